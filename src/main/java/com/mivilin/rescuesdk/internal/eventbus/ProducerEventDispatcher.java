package com.mivilin.rescuesdk.internal.eventbus;

import com.annimon.stream.Stream;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Producer;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * An event bus whose newly added listeners receive the events that the other listeners'
 * {@link Producer} methods give.
 */
public class ProducerEventDispatcher extends EventDispatcher {

    @Override
    public void add(Object listener) {
        if (getListeners().contains(listener)) {
            return;
        }
        super.add(listener);
        for (Object producer : getListeners()) {
            if (producer != listener) {
                produceFor(producer, listener);
            }
        }
    }

    private static void produceFor(Object producer, Object listener) {
        Stream.of(Arrays.asList(producer.getClass().getMethods()))
                .filter(ProducerEventDispatcher::isProducerMethod)
                .forEach(method -> {
                    Object event = produce(producer, method);
                    if (event != null) {
                        deliver(listener, event);
                    }
                });
    }

    public static boolean isProducerMethod(Method method) {
        return method.getParameterTypes().length == 0 && isProducer(method.getAnnotation(Producer.class));
    }

    public static boolean isProducer(Producer producer) {
        return producer != null;
    }

    private static Object produce(Object producer, Method method) {
        try {
            return method.invoke(producer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
