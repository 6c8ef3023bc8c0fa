/*
 * A thin wrapper over a FragmentManager that swaps the fragment shown in a container view.
 */
package com.raltedex.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Puts fragments into containers of a screen.
 */
public class SDFragmentManager {

    private final FragmentManager mFragmentManager;

    public SDFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void replace(int containerId, Fragment fragment) {
        // This commit goes through even after the host's state was saved, where commit would
        // throw. The change may be lost when that state is restored.
        mFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
