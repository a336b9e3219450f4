/*
 * Exposes one shared instance of this field-less EmptyBase subclass.
 */
package com.garvimex.remotesupport;

public final class EndedState extends EmptyBase {
    public static final EndedState instance = new EndedState();
}
