/*
 * Provider whose get builds a DataCollectionConfigStorage from the stored context, the app's f()
 * result and the Publisher looked up by class through the app's d field.
 */
package firebase.config;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class DataCollectionConfigProvider implements Provider {
    public final FirebaseApp app;
    public final Context context;

    public DataCollectionConfigProvider(FirebaseApp firebaseApp, Context context) {
        this.app = firebaseApp;
        this.context = context;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        Object obj = FirebaseApp.k;
        FirebaseApp firebaseApp = this.app;
        // A new storage object is created on each get call; this provider caches nothing.
        return new DataCollectionConfigStorage(this.context, firebaseApp.f(), (Publisher) firebaseApp.d.get(Publisher.class));
    }
}
