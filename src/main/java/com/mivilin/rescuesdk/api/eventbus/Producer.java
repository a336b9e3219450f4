package com.mivilin.rescuesdk.api.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method without arguments of a listener that returns the latest event of a kind,
 * or null: a listener added later receives it at once, as if it had been dispatched then.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Producer {
}
