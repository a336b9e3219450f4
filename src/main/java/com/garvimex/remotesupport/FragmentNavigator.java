/*
 * Pairs a FragmentManager with a FragmentPermissionHelper, held in the field named navigator; both
 * are fixed at construction.
 */
package com.garvimex.remotesupport;

import androidx.fragment.app.FragmentManager;

public final class FragmentNavigator {
    public final FragmentManager fragmentManager;
    public final FragmentPermissionHelper navigator;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentPermissionHelper navigator) {
        this.fragmentManager = fragmentManager;
        this.navigator = navigator;
    }
}
