/*
 * Stateless ScreenState singleton exposed as INSTANCE; SecondaryState is its counterpart.
 */
package com.garvimex.remotesupport;

public final class PrimaryState extends ScreenState {
    public static final PrimaryState INSTANCE = new PrimaryState();
}
