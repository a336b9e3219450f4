/*
 * Wraps a MediaClientLib, and every MediaSession it returns, in dynamic proxies that run each call
 * on one shared single-thread executor, so the library is touched from only one thread and calls
 * keep their order. create() builds the raw library on that thread and blocks until it is done.
 * Proxied calls that return a value, and release(), block the caller on a ConditionVariable until
 * the executor finishes them and rethrow the target's exception; other void calls are queued and
 * return at once.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import android.content.Context;
import android.os.ConditionVariable;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.mivilin.mediaclientlibjava.MediaClientLib;
import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.util.MethodInvocationCaptor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadSafeMediaClientLibFactory implements MediaClientLibFactory {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());
    /**
     * Resolved once at class load by calling release() on the captor's proxy and reading back the
     * Method it recorded; invoke() compares each intercepted method against it so that release is
     * always waited for.
     */
    private static final Method releaseMethod = captureReleaseMethod();
    private Executor executor;
    Context context;
    private EventDispatcher dispatcher;
    private MediaClientLibFactory rawFactory;

    /**
     * Use a MethodInvocationCaptor to find the MediaClientLib.release method
     *
     * @return release method
     */
    private static Method captureReleaseMethod() {
        MethodInvocationCaptor<MediaClientLib> methodInvocationCaptor = new MethodInvocationCaptor<>(MediaClientLib.class);
        methodInvocationCaptor.getProxy().release();
        return methodInvocationCaptor.getInvokedMethod();
    }

    @Inject
    public ThreadSafeMediaClientLibFactory(@Named("raw") MediaClientLibFactory rawFactory,
                                           EventDispatcher dispatcher, Context context) {
        this.rawFactory = rawFactory;
        this.dispatcher = dispatcher;
        this.context = context;
        // One executor per factory, shared by the library proxy and by every session proxy created
        // from it.
        this.executor = createExecutor();
    }

    public static Method getReleaseMethod() {
        return releaseMethod;
    }

    /**
     * Carries a result or an error from the executor thread to the blocked caller: it is written
     * before the ConditionVariable opens and read after block() returns.
     */
    public static class Holder {

        private Object value;
        private Throwable error;

        public Object getValue() {
            return value;
        }

        public Throwable getError() {
            return error;
        }

        public void setError(Throwable error) {
            this.error = error;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }

    /**
     * A simple wrapper class for invoking a target object in a separate thread
     */
    public static class BackgroundInvoker implements InvocationHandler {
        private Object target;
        private EventDispatcher dispatcher;
        private Executor executor;

        public BackgroundInvoker(Executor executor, Object target, EventDispatcher dispatcher) {
            this.executor = executor;
            this.target = target;
            this.dispatcher = dispatcher;
        }

        /**
         * A blocking method must not be called from the executor thread itself, because the task
         * would queue behind the caller and block() would never return.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Holder holder = new Holder();
            ConditionVariable condVar = new ConditionVariable();
            // The task is queued before the code decides whether to wait, so even calls that do
            // not wait run in submission order on the single thread.
            executor.execute(() -> invokeTarget(method, args, holder, condVar));
            /*
             * Wait for the result unless the method returns nothing.
             * The target object's release() method is always waited for.
             */
            if (method.getReturnType() != Void.TYPE
                || method.equals(ThreadSafeMediaClientLibFactory.getReleaseMethod())) {
                // Waits with no timeout; for example, getTrafficReport() on a session proxy waits
                // until that call and every call queued before it have run.
                condVar.block();
                if (holder.getError() != null) {
                    // The target's own exception, unwrapped in invokeTarget, is rethrown so
                    // callers see it as if they had called the target directly.
                    throw holder.getError();
                }
            }
            // For a void call other than release this returns null at once, and any exception the
            // target throws later is not seen by the caller.
            return holder.getValue();
        }

        private void invokeTarget(Method method, Object[] args, Holder holder, ConditionVariable condVar) {
            try {
                Object returnValue = method.invoke(target, args);
                // Sessions returned by the library are wrapped too, so their calls go through the
                // same executor; a null session stays null because wrapInProxy returns null for
                // it.
                if (method.getReturnType() == MediaSession.class) {
                    // wrap returned MediaSession in a proxy
                    MediaSession mediaSession = (MediaSession) returnValue;
                    returnValue = wrapSession(mediaSession, executor, dispatcher);
                }
                holder.setValue(returnValue);
                condVar.open();
            } catch (IllegalAccessException e) {
                holder.setError(e);
                condVar.open();
            } catch (InvocationTargetException e) {
                // Stores the cause rather than the reflection wrapper.
                holder.setError(e.getCause());
                condVar.open();
            }
        }
    }

    /**
     * Wraps the passed object in a proxy that intercepts and runs the target object's methods on
     * a separate thread. Calls that return a value, and release(), wait until the work is done.
     *
     * @return The wrapper object
     */
    private static <WrapperInterface> WrapperInterface wrapInProxy(
            WrapperInterface target,
            Class<WrapperInterface> wrapperInterface,
            Executor executor,
            EventDispatcher dispatcher) {
        // A null target yields null rather than a proxy, so a failed creation shows up as null to
        // the caller.
        if (target == null) {
            return null;
        } else {
            Class[] wrapperInterfaces = new Class[]{wrapperInterface};
            return (WrapperInterface)
                    Proxy.newProxyInstance(
                            ThreadSafeMediaClientLibFactory.class.getClassLoader(),
                            wrapperInterfaces,
                            new BackgroundInvoker(executor, target, dispatcher)
                    );
        }
    }

    public static Object wrapSession(MediaSession mediaSession, Executor executor,
                                     EventDispatcher dispatcher) {
        return wrapInProxy(mediaSession, MediaSession.class, executor, dispatcher);
    }

    /**
     * Exposes only execute through a method reference, so holders of this Executor cannot shut the
     * thread down, and this class never does either.
     */
    private Executor createExecutor() {
        // Use a single thread so that method calls are in order
        return Executors.newSingleThreadExecutor()::execute;
    }

    /**
     * Runs on the executor thread, so the raw library is created on the same thread that later
     * runs its calls.
     */
    private void fillHolder(Holder holder, ConditionVariable condVar) {
        MediaClientLib mediaLib = rawFactory.create();
        if (mediaLib != null) {
            holder.setValue(wrapInProxy(mediaLib, MediaClientLib.class, executor, dispatcher));
        } else {
            logger.error("Failed to create mediaLib");
        }
        // Opened even when creation failed, so create() returns null instead of waiting forever.
        condVar.open();
    }

    @Override
    public MediaClientLib create() {
        Holder holder = new Holder();
        ConditionVariable condVar = new ConditionVariable();
        executor.execute(() -> fillHolder(holder, condVar));
        // Blocks the caller until fillHolder has run, after any calls already queued ahead of it.
        condVar.block();
        return (MediaClientLib) holder.getValue();
    }

    public Executor getExecutor() {
        return executor;
    }
}
