/*
 * Wraps FragmentModule.provideActivity as a Factory. A null Activity, as happens when the fragment
 * is not attached, becomes a NullPointerException here. In FragmentComponentImpl this factory sits
 * behind a DoubleCheck, so a failed call caches nothing and a later call can try again.
 */
package com.peltavan.pcg.di.module;

import android.app.Activity;

import dagger.internal.Factory;

public final class FragmentProvideActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  @Override
  public Activity get() {
    return provideActivity();
  }

  public FragmentProvideActivityFactory(FragmentModule module) {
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

  public static Factory<Activity> create(FragmentModule module) {
    return new FragmentProvideActivityFactory(module);
  }
}
