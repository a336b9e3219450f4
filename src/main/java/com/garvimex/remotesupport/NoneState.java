/*
 * Stateless BaseState singleton exposed as INSTANCE, like EmptyState.
 */
package com.garvimex.remotesupport;

public final class NoneState extends BaseState {
    public static final NoneState INSTANCE = new NoneState();
}
