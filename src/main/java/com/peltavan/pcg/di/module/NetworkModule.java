/*
 * Supplies the app's networking stack as singletons. Data moves through the methods in order: the
 * OkHttp builder becomes a configured OkHttpClient, the client and the Retrofit builder become the
 * Retrofit instance bound under HttpUrl, and that Retrofit produces the HttpApis implementation.
 * Each method receives the previous method's output as a parameter.
 */
package com.peltavan.pcg.di.module;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.di.qualifier.HttpUrl;
import com.peltavan.pcg.http.HttpApis;
import com.peltavan.pcg.user.AppConstants;
import com.peltavan.pcg.user.SessionManager;
import com.peltavan.pcg.utils.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络相关module
 */
@Module
public class NetworkModule {
    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @Provides
    @HttpUrl
    Retrofit provideRetrofit(Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient) {
        // The base URL comes from the system property "pcg.baseUrl", or the default when that
        // property is unset. Retrofit rejects a base URL whose path does not end in "/" with
        // IllegalArgumentException, so any value set through the property must end that way too.
        return createRetrofit(retrofitBuilder, okHttpClient, System.getProperty("pcg.baseUrl", "https://api.example/"));
    }

    @Singleton
    @Provides
    HttpApis provideHttpApis(@HttpUrl Retrofit retrofit) {
        // Retrofit builds a proxy implementing HttpApis and requires HttpApis to be an interface.
        return retrofit.create(HttpApis.class);
    }

    /**
     * Configures the builder it is given rather than a copy, so a second call with the same
     * builder would add a second set of interceptors. Application interceptors run in the order of
     * their addInterceptor calls.
     */
    @Singleton
    @Provides
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        // 日志拦截器
        if (SessionManager.getInstance().isDebugMode()) {
            // Because this logger is added before the header interceptor, the requests it logs do
            // not yet carry userToken or Connection.
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(httpLoggingInterceptor);
        }

        // http cache
        File httpCacheDirectory = new File(AppConstants.netCachePath);
        // 50 × 1024 × 1024 = 52,428,800 bytes on disk.
        int cacheSize = 50 * 1024 * 1024; // 50 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        // Online responses are rewritten to max-age=0, so a cached copy is stale at once and is
        // not served without going back to the network.
        int maxAge = 0;
        // 60 × 60 × 24 × 28 = 2,419,200 seconds.
        int maxStale = 60 * 60 * 24 * 28; // 离线时缓存保存4周,单位为秒
        Interceptor netCacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // With FORCE_CACHE, OkHttp serves only from the cache and answers 504 when nothing
                // is cached.
                if (!NetworkUtils.isConnected()) {
                    // 没网时改写请求的缓存控制
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }
                Response response = null;
                // The catch prints the error and rethrows it, so callers still see the failure and
                // response is non-null once this block finishes.
                try {
                    response = chain.proceed(request);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                if (NetworkUtils.isConnected()) {
                    response = response.newBuilder().header("Cache-Control", "public, max-age=" + maxAge).removeHeader("Pragma").build();
                } else {
                    response = response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).removeHeader("Pragma").build();
                }
                return response;
            }
        };

        // log 拦截器
        if (SessionManager.getInstance().isDebugMode()) {
            // In debug mode this BODY logger runs alongside the BASIC one added earlier, so each
            // exchange is logged twice, once to the "http" Logger tag.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    com.orhanobut.logger.Logger.t("http").d(message, new Object[0]);
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        builder.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                // The token is sent only while logged in. addHeader appends, so a request that
                // already has userToken ends up with two.
                if (App.getInstance().isLogin()) {
                    requestBuilder.addHeader("userToken", SessionManager.getInstance().getUserInfo().getUserToken());
                }
                // Asks the server to close the connection after each response, so connections are
                // not kept for reuse.
                requestBuilder.addHeader("Connection", "close");
                return chain.proceed(requestBuilder.build());
            }
        });
        //cookie
        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL stores cookies from any host. The default CookieManager keeps them in memory
        // only, so they are lost when the process ends.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        // The same cache interceptor is registered twice, as a network and as an application interceptor.
        builder.addNetworkInterceptor(netCacheInterceptor);
        builder.addInterceptor(netCacheInterceptor);
        // After these settings the client also uses a 10 s connect timeout and 20 s read and write
        // timeouts.
        builder.cache(cache);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        return builder.build();
    }

    private Retrofit createRetrofit(Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient, String baseUrl) {

        // Dates in request and response JSON are written and parsed with this one pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // The RxJava 2 adapter lets HttpApis methods return RxJava types, and Gson turns bodies
        // into objects. The shared Retrofit builder is changed in place.
        return retrofitBuilder.baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
