/*
 * Wraps AppModule.provideApp as a Factory. Every get() calls the module again and throws
 * NullPointerException if the App is null, and the constructor's assert applies only when
 * assertions are enabled.
 */
package com.peltavan.pcg.di.module;

import com.peltavan.pcg.app.App;

import dagger.internal.Factory;

public final class AppProvideFactory implements Factory<App> {
  private final AppModule module;

  @Override
  public App get() {
    return provideApp();
  }

  public AppProvideFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public App provideApp() {
    App app = module.provideApp();
    if (app == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return app;
  }

  public static Factory<App> create(AppModule module) {
    return new AppProvideFactory(module);
  }
}
