package com.mivilin.rescuesdk.api.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's event bus: delivers each event, on the dispatching thread, to the {@link Subscribe}
 * methods of the added listeners whose parameter type the event is an instance of.
 */
public class EventDispatcher {

    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();

    /**
     * Adding a listener twice has no further effect.
     */
    public void add(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    public void dispatch(Object event) {
        for (Object listener : listeners) {
            deliver(listener, event);
        }
    }

    protected List<Object> getListeners() {
        return listeners;
    }

    /**
     * Hands the event to those of the listener's subscriber methods that take it.
     */
    protected static void deliver(Object listener, Object event) {
        for (Method method : subscribers(listener.getClass())) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                invoke(listener, method, event);
            }
        }
    }

    private static List<Method> subscribers(Class<?> type) {
        List<Method> methods = new ArrayList<Method>();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        return methods;
    }

    protected static void invoke(Object listener, Method method, Object event) {
        try {
            method.invoke(listener, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
