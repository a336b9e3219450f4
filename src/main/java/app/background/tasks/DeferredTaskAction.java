/*
 * One object backs three unrelated callbacks, each reading owner and payload under its own casts
 * and passing offsetMillis through. handleDeferred expects a String owner and a StaticSessionData
 * payload. then expects a ConfigFetchHandler owner and a HashMap payload, and execute expects the
 * Uploader and TransportContext set by the second constructor. Only the callback matching how the
 * object was built may be called; any other throws ClassCastException on its first cast.
 */
package app.background.tasks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.e;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

public final class DeferredTaskAction implements Continuation, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {

    public final Object owner;
    public final long offsetMillis;
    public final Object payload;

    /**
     * Argument order differs from the field order: the long comes first, then owner, then payload.
     */
    public DeferredTaskAction(long j, Object obj, Object obj2) {
        this.owner = obj;
        this.offsetMillis = j;
        this.payload = obj2;
    }

    public DeferredTaskAction(Uploader uploader, TransportContext transportContext, long j) {
        this.owner = uploader;
        this.payload = transportContext;
        this.offsetMillis = j;
    }

    @Override
    public void handleDeferred(Provider provider) {
        // The native component is fetched from the provider on each call, and the owner string,
        // offsetMillis and session data go to its c.
        String str = (String) owner;
        StaticSessionData staticSessionData = (StaticSessionData) payload;
        NativeSessionFileProvider nativeSessionFileProvider = CrashlyticsNativeComponentDeferredProxy.c;
        ((CrashlyticsNativeComponent) provider.get()).c(str, offsetMillis, staticSessionData);
    }

    @Override
    public Object then(Task task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) owner;
        HashMap map = (HashMap) payload;
        int[] values = ConfigFetchHandler.k;
        // The incoming task and offsetMillis go straight to handler.c, and whatever c returns
        // becomes this continuation's result.
        return handler.c(task, offsetMillis, map);
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) owner;
        TransportContext transportContext = (TransportContext) payload;
        EventStore eventStore = uploader.c;
        // The time is offsetMillis added to uploader.g.a(), e.g. 1000 + 500 = 1500. It is then
        // wrapped with the context in an e and passed to w.
        long time = uploader.g.a() + offsetMillis;
        SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) eventStore;
        sQLiteEventStore.getClass();
        sQLiteEventStore.w(new e(time, transportContext));
        return null;
    }
}
