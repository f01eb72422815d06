/*
 * Wraps NetworkModule.provideRetrofit as a Factory that combines a Retrofit builder and an
 * OkHttpClient from two providers. Each get() calls both providers and the module again, then
 * throws NullPointerException if the module returns null.
 */
package com.peltavan.pcg.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public ProvideRetrofitFactory(
      NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public Retrofit provideRetrofit() {
    // Java evaluates arguments left to right, so the builder provider is called before the client
    // provider, and any setup either triggers runs in that order.
    Retrofit retrofit =
        module.provideRetrofit(retrofitBuilderProvider.get(), okHttpClientProvider.get());
    if (retrofit == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return retrofit;
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ProvideRetrofitFactory(module, retrofitBuilderProvider, okHttpClientProvider);
  }
}
