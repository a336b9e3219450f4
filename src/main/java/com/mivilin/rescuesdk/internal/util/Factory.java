package com.mivilin.rescuesdk.internal.util;

/**
 * Generic factory with no arguments. Whether create returns new or shared instances is up to the
 * implementation.
 */
public interface Factory<T>
{
    /**
     * Creates instances of type T.
     */
    T create();
}
