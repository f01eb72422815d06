/*
 * Wraps NetworkModule.provideOkHttpClient as a Factory. Each get() fetches a builder from
 * okHttpBuilderProvider and runs the whole client setup on it, throwing NullPointerException if
 * the module returns null.
 */
package com.peltavan.pcg.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public ProvideOkHttpClientFactory(
      NetworkModule module, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    assert module != null;
    this.module = module;
    assert okHttpBuilderProvider != null;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  public OkHttpClient provideOkHttpClient() {
    // If the builder provider hands back the same builder object twice, this second setup adds
    // another set of interceptors to it.
    OkHttpClient client = module.provideOkHttpClient(okHttpBuilderProvider.get());
    if (client == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return client;
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    return new ProvideOkHttpClientFactory(module, okHttpBuilderProvider);
  }
}
