/*
 * Stateless BaseState singleton, shared through INSTANCE; it declares no fields.
 */
package com.garvimex.remotesupport;

public final class EmptyState extends BaseState {
    public static final EmptyState INSTANCE = new EmptyState();
}
