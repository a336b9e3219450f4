/*
 * Returns a module-info map based on the one given at construction, chosen by kind: kinds 0 and 1
 * return that map as it is, kind 2 returns whatever ReanimatedPackage.a builds from it, and any
 * other kind returns it after a cast to LinkedHashMap.
 */
package app.tasks;

import com.facebook.react.CoreModulesPackage;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.swmansion.reanimated.ReanimatedPackage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PackageModuleInfoProvider implements ReactModuleInfoProvider {
    public final int kind;
    public final HashMap modules;

    public PackageModuleInfoProvider(HashMap modules, int kind) {
        this.kind = kind;
        this.modules = modules;
    }

    @Override
    public final Map getReactModuleInfos() {
        Map map;
        switch (this.kind) {
            case 0:
                // Static read of CoreModulesPackage; the value itself is unused.
                int coreModulesValue = CoreModulesPackage.d;
                map = this.modules;
                break;
            case 1:
                map = this.modules;
                break;
            case 2:
                return ReanimatedPackage.a(this.modules);
            default:
                // A stored map that is not a LinkedHashMap throws ClassCastException here.
                return (LinkedHashMap) this.modules;
        }
        return map;
    }
}
