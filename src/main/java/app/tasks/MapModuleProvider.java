/*
 * Looks up a native module by name in a map given at construction, reading it one of two ways
 * chosen by kind. Kind 0 treats each value as a Provider and calls get() on it, while any other
 * kind returns the stored value itself as the module. An unknown name yields null either way.
 */
package app.tasks;

import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.NativeModule;

import java.util.LinkedHashMap;

import javax.inject.Provider;

public final class MapModuleProvider implements ReactPackageTurboModuleManagerDelegate.ModuleProvider {
    public final int kind;
    public final LinkedHashMap modules;

    public MapModuleProvider(LinkedHashMap modules, int kind) {
        this.kind = kind;
        this.modules = modules;
    }

    @Override
    public final NativeModule getModule(String name) {
        switch (this.kind) {
            case 0:
                // The map holds providers that create the module on demand.
                int delegateValue = ReactPackageTurboModuleManagerDelegate.a;
                // get() runs on every lookup, so whether repeated calls share one instance is up
                // to the provider.
                Provider provider = (Provider) this.modules.get(name);
                if (provider != null) {
                    return (NativeModule) provider.get();
                }
                return null;
            default:
                // The map holds ready module instances.
                int delegateValue2 = ReactPackageTurboModuleManagerDelegate.a;
                return (NativeModule) this.modules.get(name);
        }
    }
}
