/*
 * Stateless ScreenState singleton exposed as INSTANCE, alongside PrimaryState.
 */
package com.garvimex.remotesupport;

public final class SecondaryState extends ScreenState {
    public static final SecondaryState INSTANCE = new SecondaryState();
}
