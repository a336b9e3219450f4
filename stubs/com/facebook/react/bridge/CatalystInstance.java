// Stand-in for React Native (react-android): see README, "Stand-ins".
package com.facebook.react.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The bridge as JavaScript uses it: a call names a module and a method; numbers arrive as
 * doubles, a trailing Promise parameter is supplied by the bridge and returned to the caller.
 */
public class CatalystInstance {
    private final ReactContext reactContext;

    CatalystInstance(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    /** Returns the Promise for a promise method, else what the method returned. */
    public Object callNativeMethod(String moduleName, String methodName, Object... jsArgs) {
        NativeModule module = reactContext.getNativeModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || !method.isAnnotationPresent(ReactMethod.class)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            PromiseImpl promise = null;
            int next = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Promise.class && i == types.length - 1) {
                    promise = new PromiseImpl();
                    args[i] = promise;
                } else {
                    if (next >= jsArgs.length) {
                        throw new IllegalArgumentException(methodName + " got " + jsArgs.length + " arguments");
                    }
                    args[i] = convert(jsArgs[next++], types[i]);
                }
            }
            try {
                method.setAccessible(true);
                Object result = method.invoke(module, args);
                return promise != null ? promise : result;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
        }
        throw new IllegalArgumentException("No method " + methodName + " on " + moduleName);
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == float.class || type == Float.class) return number.floatValue();
            if (type == long.class || type == Long.class) return number.longValue();
        }
        if (value != null && !type.isPrimitive() && !type.isInstance(value)) {
            throw new IllegalArgumentException(value.getClass().getSimpleName() + " is not a " + type.getSimpleName());
        }
        return value;
    }
}
