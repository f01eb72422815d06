/*
 * Exposes NetworkModule.provideOkHttpBuilder as a Factory. Each get() returns whatever builder the
 * module creates, which is a new one per call in the shown module, and a null result is turned
 * into a NullPointerException.
 */
package com.peltavan.pcg.di.module;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilder();
  }

  public ProvideOkHttpBuilderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  public OkHttpClient.Builder provideOkHttpBuilder() {
    OkHttpClient.Builder builder = module.provideOkHttpBuilder();
    if (builder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return builder;
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new ProvideOkHttpBuilderFactory(module);
  }
}
