package app.background;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.Personalization;

/**
 * Logs each parameter read, with the configuration it came from, to the Personalization it is
 * built with.
 */
public final class PersonalizationConsumer implements BiConsumer {
    public final Personalization personalization;

    public PersonalizationConsumer(Personalization personalization) {
        this.personalization = personalization;
    }

    @Override
    public void accept(Object key, Object configContainer) {
        personalization.logArmActive((String) key, (ConfigContainer) configContainer);
    }
}
