package com.mivilin.rescuesdk.internal.util;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A proxy of an interface that records the last method called on it.
 */
public class MethodInvocationCaptor<T> {

    private final T proxy;
    private Method invokedMethod;

    @SuppressWarnings("unchecked")
    public MethodInvocationCaptor(Class<T> type) {
        proxy = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, method, args) -> {
            invokedMethod = method;
            return null;
        });
    }

    public T getProxy() {
        return proxy;
    }

    public Method getInvokedMethod() {
        return invokedMethod;
    }
}
