/*
 * Callback that, when invoked, hands a permission result stored at construction (request code,
 * permission names, grant results) to the delegate's current permission listener. The listener is
 * dropped only when it returns true; a false return keeps it for a later result. With no listener
 * set, invoke does nothing, and invoke's own arguments play no part.
 */
package app.tasks;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.PermissionListener;

public final class PermissionResultCallback implements Callback {
    public final ReactActivityDelegate activity;
    public final int[] grantResults;
    public final String[] permissions;
    public final int requestCode;

    public PermissionResultCallback(ReactActivityDelegate reactActivityDelegate, int requestCode, String[] permissions, int[] grantResults) {
        this.activity = reactActivityDelegate;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public final void invoke(Object[] args) {
        ReactActivityDelegate reactActivityDelegate = this.activity;
        PermissionListener permissionListener = reactActivityDelegate.c;
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(this.requestCode, this.permissions, this.grantResults)) {
            reactActivityDelegate.c = null;
        }
    }
}
