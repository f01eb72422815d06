/*
 * Binds Activity for fragment-scoped injection by asking the wrapped fragment at call time.
 * Android's Fragment.getActivity returns null while the fragment is not attached.
 */
package com.peltavan.pcg.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.peltavan.pcg.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 提供Activity
     */
    @FragmentScope
    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
