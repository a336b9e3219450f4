/*
 * Builds Firebase components from a ComponentContainer and chooses what to build by kind. Kind 0
 * assembles a DefaultHeartBeatController from the app context, a string from the FirebaseApp, the
 * heartbeat consumers, a user-agent publisher provider and an executor. Any other kind delegates
 * to RemoteConfigRegistrar.a. The stored qualifier serves both paths: it is the executor lookup
 * key in the first and a direct argument in the second.
 */
package app.firebase.components;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.Set;
import java.util.concurrent.Executor;

public final class FirebaseComponentFactory implements ComponentFactory {
    public final int kind;
    public final Qualified qualifier;
    public FirebaseComponentFactory(Qualified qualified, int kind) {
        this.kind = kind;
        this.qualifier = qualified;
    }
    @Override
    public final Object c(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0: {
                Qualified qualified = this.qualifier;
                Context context = (Context) componentContainer.get(Context.class);
                FirebaseApp firebaseApp = (FirebaseApp) componentContainer.get(FirebaseApp.class);
                String string = firebaseApp.f();
                // Every HeartBeatConsumer registered under the qualified key is collected as a
                // set. The user-agent publisher is taken as a Provider, so the controller obtains
                // it through get() when it needs it.
                Set set = componentContainer.b(Qualified.a(HeartBeatConsumer.class));
                Provider provider = componentContainer.getProvider(UserAgentPublisher.class);
                // The executor is looked up with the qualifier given to the constructor, so the
                // factory must be created with a Qualified that names a registered Executor.
                Executor executor = (Executor) componentContainer.d(qualified);
                return new DefaultHeartBeatController(context, string, set, provider, executor);
            }
            default: {
                break;
            }
        }
        return RemoteConfigRegistrar.a(this.qualifier, componentContainer);
    }
}
