/*
 * Adapts ActivityModule.provideActivity to Dagger's Factory. get() asks the module on every call
 * and turns a null result into a NullPointerException, so callers never receive null.
 */
package com.peltavan.pcg.di.module;

import android.app.Activity;

import dagger.internal.Factory;

public final class ActivityProvideFactory implements Factory<Activity> {
  private final ActivityModule module;

  @Override
  public Activity get() {
    return provideActivity();
  }

  public ActivityProvideFactory(ActivityModule module) {
    // Checked only when assertions are enabled. Otherwise a null module surfaces later, as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  public Activity provideActivity() {
    Activity activity = module.provideActivity();
    if (activity == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return activity;
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityProvideFactory(module);
  }
}
