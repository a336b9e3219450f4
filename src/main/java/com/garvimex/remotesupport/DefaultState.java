/*
 * Stateless singleton subtype of AbstractState, shared through INSTANCE.
 */
package com.garvimex.remotesupport;

public final class DefaultState extends AbstractState {
    public static final DefaultState INSTANCE = new DefaultState();
}
