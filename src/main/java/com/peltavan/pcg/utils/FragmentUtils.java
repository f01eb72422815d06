/*
 * Adds a fragment to a container in one committed transaction and puts it on the back stack, using
 * the fragment's simple class name as both its tag and its back-stack entry name, so two fragments
 * of the same class share a tag.
 */
package com.peltavan.pcg.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

//Fragment 工具
public class FragmentUtils {

    public static void addFragmentToBackStack(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }
}
