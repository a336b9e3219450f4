/*
 * Immutable wrapper holding a single InstructionsFragment reference, fixed at construction.
 */
package com.garvimex.remotesupport;

public final class DelegateHolder {
    public final InstructionsFragment delegate;

    public DelegateHolder(InstructionsFragment instructionsFragment) {
        this.delegate = instructionsFragment;
    }
}
