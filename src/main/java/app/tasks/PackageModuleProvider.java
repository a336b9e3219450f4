/*
 * Adapts a BaseReactPackage to the module-provider interface by forwarding each getModule(name) to
 * the package's getModule, together with the ReactApplicationContext fixed at construction. The
 * same context therefore reaches every lookup, and an unknown name gets whatever the package
 * returns for it.
 */
package app.tasks;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public final class PackageModuleProvider implements ReactPackageTurboModuleManagerDelegate.ModuleProvider {
    public final BaseReactPackage basePackage;
    public final ReactApplicationContext context;

    public PackageModuleProvider(BaseReactPackage baseReactPackage, ReactApplicationContext reactApplicationContext) {
        this.basePackage = baseReactPackage;
        this.context = reactApplicationContext;
    }

    @Override
    public final NativeModule getModule(String name) {
        int delegateValue = ReactPackageTurboModuleManagerDelegate.a;
        return this.basePackage.getModule(name, this.context);
    }
}
