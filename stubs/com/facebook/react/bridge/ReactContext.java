// Stand-in for React Native (react-android): see README, "Stand-ins".
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The React context: it holds the registered native modules, the bridge that calls them as
 * JavaScript does, and the calls made to JavaScript modules (events), which are kept in order.
 */
public class ReactContext extends ContextWrapper {
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private final List<List<Object>> jsCalls = new ArrayList<>();
    private final CatalystInstance catalystInstance = new CatalystInstance(this);
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void registerModules(List<NativeModule> modules) {
        for (NativeModule module : modules) {
            nativeModules.put(module.getName(), module);
        }
    }

    public NativeModule getNativeModule(String moduleName) {
        return nativeModules.get(moduleName);
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean hasCurrentActivity() {
        return currentActivity != null;
    }

    /** A JavaScript module: each call is kept as [module, method, arguments...]. */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        Object proxy = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                (self, method, args) -> {
                    List<Object> call = new ArrayList<>(Arrays.asList(jsInterface.getSimpleName(), method.getName()));
                    if (args != null) {
                        call.addAll(Arrays.asList(args));
                    }
                    jsCalls.add(call);
                    return null;
                });
        return jsInterface.cast(proxy);
    }

    public List<List<Object>> getJSCalls() {
        return Collections.unmodifiableList(jsCalls);
    }
}
