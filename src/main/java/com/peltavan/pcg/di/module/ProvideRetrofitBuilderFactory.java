/*
 * Exposes NetworkModule.provideRetrofitBuilder as a Factory that calls the module on each get()
 * and converts a null builder into a NullPointerException. The assert in the constructor runs only
 * when assertions are enabled.
 */
package com.peltavan.pcg.di.module;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder();
  }

  public ProvideRetrofitBuilderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  public Retrofit.Builder provideRetrofitBuilder() {
    Retrofit.Builder builder = module.provideRetrofitBuilder();
    if (builder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return builder;
  }

  public static Factory<Retrofit.Builder> create(NetworkModule module) {
    return new ProvideRetrofitBuilderFactory(module);
  }
}
