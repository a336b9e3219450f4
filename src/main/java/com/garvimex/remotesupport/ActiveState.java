/*
 * Exposes one shared instance of this field-less EmptyBase subclass.
 */
package com.garvimex.remotesupport;

public final class ActiveState extends EmptyBase {
    public static final ActiveState instance = new ActiveState();
}
