package com.mivilin.rescuesdk.internal.util;

import com.google.common.base.Defaults;
import com.mivilin.rescuesdk.internal.inject.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/**
 * Utility class to create empty proxy implementations of interfaces.
 *
 * @see #getOrNoOp(Object, Class)
 */
public final class NoOp
{
    /**
     * A single proxy implements every interface given, so getProxy returns this same instance for
     * each of them.
     */
    private final Object proxy;

    private List<Class> interfaces;

    public static class Handler implements InvocationHandler
    {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            // Each call returns the default for its return type: null for objects, 0 or false for
            // primitives. This includes equals, hashCode and toString.
            return Defaults.defaultValue(method.getReturnType());
        }
    }

    public NoOp(Class[] interfaces)
    {
        this.interfaces = Arrays.asList(interfaces);
        // Proxy.newProxyInstance throws IllegalArgumentException if any class is not an interface
        // or is not visible from this class loader.
        proxy = Proxy.newProxyInstance(NoOp.class.getClassLoader(), interfaces, new Handler());
    }

    /**
     * Returns the value provided if it is not null, a proxy of type T otherwise.
     *
     * @param value the value to return if non-null
     * @param clazz the class to proxy if {@code value} is null
     * @param <T>   the type of instance to proxy if {@code value} is null
     * @return      the value provided, or a proxy of type T if the value provided was null
     */
    public static <T> T getOrNoOp(@Nullable T value, Class<T> clazz)
    {
        return value != null ? value : createNoOp(clazz);
    }

    /**
     * Factory method to create a no-op implementation of an interface that does
     * nothing and returns default values from all methods. This is the same
     * as {@code factoryOf(clazz).getProxy(clazz)}.
     *
     * @param clazz the interface implemented by the returned proxy
     * @return      a no-op proxy implementing {@code clazz}
     */
    public static <T> T createNoOp(Class<T> clazz)
    {
        return factoryOf(clazz).getProxy(clazz);
    }

    /**
     * Factory method to create a no-op "factory" to create instances of
     * non-instantiatable classes.
     *
     * @param classes classes the "Factory" will implement
     * @return        a {@code NoOp}
     */
    public static NoOp factoryOf(Class... classes)
    {
        return new NoOp(classes);
    }

    /**
     * Gets a proxy object made from a class provided to the factory.
     *
     * @param clazz the class to proxy
     * @param <T>   the type of {@code clazz}
     * @return      a proxy object of type T.
     * @throws ClassCastException if the class wasn't in the original list of
     * classes given to the ctor.
     */
    public <T> T getProxy(Class<T> clazz)
    {
        // Only the exact classes passed to the constructor count. A superinterface of one of them
        // is refused, even though the cast would succeed.
        if (!interfaces.contains(clazz))
        {
            throw new ClassCastException("This factory does not implement " + clazz.getName());
        }
        else
        {
            // Unchecked cast; it holds because the proxy implements every listed interface.
            return (T) proxy;
        }
    }
}
