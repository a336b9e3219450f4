/*
 * Packs a deferred call into a Runnable so it can be posted and run later: kind picks which of six
 * calls run() makes, target is the receiver, and number and payload are its arguments, cast back
 * to the types that kind expects. Any kind outside 0 to 4 takes the default call.
 */
package app.startup.dispatch;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import com.brentvatne.react.VideoManagerModule;
import com.facebook.react.modules.toast.ToastModule;

import kotlin.jvm.functions.Function1;

public final class DeferredCallRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int number;
    public final Object payload;

    /**
     * Both constructors set the same four fields and differ only in where number sits among the
     * arguments, so callers using either order build the same object.
     */
    public DeferredCallRunnable(Object target, Object payload, int number, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.number = number;
    }

    public DeferredCallRunnable(Object target, int number, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.number = number;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A target or payload of the wrong class for its kind fails with ClassCastException here,
        // when the task runs, not when it is built.
        switch (this.kind) {
            case 0:
                ((DeviceProfileWriter) this.target).b.b(this.number, this.payload);
                break;
            case 1:
                ToastModule.a((ToastModule) this.target, (String) this.payload, this.number);
                break;
            case 2:
                ActivityResultRegistry activityRegistry = (ComponentActivity$activityResultRegistry$1) this.target;
                ActivityResultContract.SynchronousResult synchronousResult = (ActivityResultContract.SynchronousResult) this.payload;
                int i = ComponentActivity$activityResultRegistry$1.j;
                // number goes in as the request code and the synchronous result's a field as the
                // result, straight into the registry.
                activityRegistry.dispatchResult(this.number, synchronousResult.a);
                break;
            case 3:
                ActivityResultRegistry senderRegistry = (ComponentActivity$activityResultRegistry$1) this.target;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.payload;
                int i2 = ComponentActivity$activityResultRegistry$1.j;
                // The failed send is reported as result code 0 (Activity.RESULT_CANCELED) with an
                // Intent whose action marks an intent-sender request and whose extra carries the
                // caught SendIntentException, so the receiver sees the failure through the normal
                // result path.
                senderRegistry.dispatchResult(this.number, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                break;
            case 4:
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.target;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) this.payload;
                int state = this.number;
                // number is forwarded as the state argument, along with the dispatcher's window
                // index and media period id.
                drmSessionEventListener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, state);
                break;
            default:
                VideoManagerModule.h((VideoManagerModule) this.target, this.number, (Function1) this.payload);
                break;
        }
    }
}
