/*
 * Immutable pair of a FragmentManager and a FragmentPermissionHelper, both supplied by the
 * constructor and exposed as public final fields.
 */
package com.garvimex.remotesupport;

import androidx.fragment.app.FragmentManager;

public final class FragmentNavigation {
    public final FragmentManager fragmentManager;
    public final FragmentPermissionHelper navigator;

    public FragmentNavigation(FragmentManager fragmentManager, FragmentPermissionHelper navigator) {
        this.fragmentManager = fragmentManager;
        this.navigator = navigator;
    }
}
