/*
 * Wraps a FragmentManager in a final field so one manager reference can be handed along.
 */
package com.garvimex.remotesupport;

import androidx.fragment.app.FragmentManager;

/**
 * Holds a reference to a FragmentManager
 */
public final class FragmentManagerHolder {
    public final FragmentManager fragmentManager;

    public FragmentManagerHolder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
