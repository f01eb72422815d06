/*
 * Dagger MembersInjector that fills the httpApis field of an existing RetrofitHelper from a
 * Provider<HttpApis>, with create as its factory.
 */
package com.peltavan.pcg.http;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetrofitHelper_MembersInjector implements MembersInjector<RetrofitHelper> {
    private final Provider<HttpApis> httpApisProvider;

    public RetrofitHelper_MembersInjector(Provider<HttpApis> httpApisProvider) {
        assert httpApisProvider != null;
        this.httpApisProvider = httpApisProvider;
    }

    // 依赖注入方法，用于将生成的Service注入到RetrofitHelper
    @Override
    public void injectMembers(RetrofitHelper instance) {
        if (instance == null) {
            // A null target fails at once with a clear message instead of at the field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is queried on each injection, not at construction, so its binding
            // decides whether injected instances are shared.
            instance.httpApis = this.httpApisProvider.get();
        }
    }

    public static MembersInjector<RetrofitHelper> create(Provider<HttpApis> httpApisProvider) {
        return new RetrofitHelper_MembersInjector(httpApisProvider);
    }
}
