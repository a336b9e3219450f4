/*
 * Exposes one shared instance of this field-less ScreenState subclass.
 */
package com.garvimex.remotesupport;

public final class IdleState extends ScreenState {
    public static final IdleState instance = new IdleState();
}
