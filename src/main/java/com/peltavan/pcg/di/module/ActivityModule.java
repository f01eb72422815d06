/*
 * Holds the Activity passed to its constructor and hands back that same instance as the
 * ActivityScope binding, without checking it for null.
 */
package com.peltavan.pcg.di.module;

import android.app.Activity;

import com.peltavan.pcg.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * 提供Activity
     */
    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }
}
