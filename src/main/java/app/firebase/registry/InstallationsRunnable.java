/*
 * Runs FirebaseInstallations.a() on the held instance, for use as a task handed to an executor or
 * thread. Both kind values reach the same call, so kind only tells instances apart and does not
 * change what run does.
 */
package app.firebase.registry;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {
    public final FirebaseInstallations fid;
    public final int kind;

    public InstallationsRunnable(FirebaseInstallations fid, int kind) {
        this.kind = kind;
        this.fid = fid;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FirebaseInstallations firebaseInstallations = this.fid;
                Object object = FirebaseInstallations.m;
                firebaseInstallations.a();
                break;
            }
            default: {
                FirebaseInstallations firebaseInstallations = this.fid;
                Object object = FirebaseInstallations.m;
                firebaseInstallations.a();
            }
        }
    }
}
