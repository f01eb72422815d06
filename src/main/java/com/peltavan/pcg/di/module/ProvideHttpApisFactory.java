/*
 * Turns NetworkModule.provideHttpApis into a Factory. Every get() pulls the Retrofit from
 * retrofitProvider and asks it for a new HttpApis proxy, and a null result becomes a
 * NullPointerException.
 */
package com.peltavan.pcg.di.module;

import com.peltavan.pcg.http.HttpApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideHttpApisFactory implements Factory<HttpApis> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  @Override
  public HttpApis get() {
    return provideHttpApis();
  }

  public ProvideHttpApisFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public HttpApis provideHttpApis() {
    // No caching happens here. Repeated get() calls produce separate proxies unless a scoping
    // wrapper sits around this factory.
    HttpApis apis = module.provideHttpApis(retrofitProvider.get());
    if (apis == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return apis;
  }

  public static Factory<HttpApis> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideHttpApisFactory(module, retrofitProvider);
  }
}
