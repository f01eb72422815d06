/*
 * Builds the application-wide bindings: the App instance, a network chain (OkHttp builder, OkHttp
 * client, Retrofit builder, Retrofit, HttpApis) and members injectors for RetrofitHelper,
 * BuriedPointService and PushMsgService. The builder requires an AppModule and falls back to a new
 * NetworkModule when none is set. The single initialize pass assigns each provider before the
 * provider or injector that consumes it, and every public method afterwards only reads those
 * fields.
 */
package com.peltavan.pcg.di.component;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.buriedPoint.BuriedPointPresenter;
import com.peltavan.pcg.buriedPoint.BuriedPointPresenter_Factory;
import com.peltavan.pcg.buriedPoint.BuriedPointService;
import com.peltavan.pcg.buriedPoint.BuriedPointService_MembersInjector;
import com.peltavan.pcg.di.module.AppModule;
import com.peltavan.pcg.di.module.AppProvideFactory;
import com.peltavan.pcg.di.module.NetworkModule;
import com.peltavan.pcg.di.module.ProvideHttpApisFactory;
import com.peltavan.pcg.di.module.ProvideOkHttpBuilderFactory;
import com.peltavan.pcg.di.module.ProvideOkHttpClientFactory;
import com.peltavan.pcg.di.module.ProvideRetrofitBuilderFactory;
import com.peltavan.pcg.di.module.ProvideRetrofitFactory;
import com.peltavan.pcg.http.HttpApis;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RetrofitHelper_MembersInjector;
import com.peltavan.pcg.push.PushManager;
import com.peltavan.pcg.push.PushManagerFactory;
import com.peltavan.pcg.push.PushMsgService;
import com.peltavan.pcg.push.PushMsgServiceMembersInjector;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponentImpl implements AppComponent {
    private Provider<App> appProvider;
    private Provider<Retrofit.Builder> retrofitBuilderProvider;
    private Provider<OkHttpClient.Builder> okHttpBuilderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<HttpApis> httpApisProvider;
    private dagger.MembersInjector<RetrofitHelper> retrofitHelperInjector;
    private Provider<BuriedPointPresenter> buriedPointPresenterProvider;
    private dagger.MembersInjector<BuriedPointService> buriedPointServiceInjector;
    private Provider<PushManager> pushManagerProvider;
    private dagger.MembersInjector<PushMsgService> pushMsgServiceInjector;

    /**
     * Construction runs the whole wiring at once, so all providers exist before any getter or
     * inject call.
     */
    private AppComponentImpl(AppComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponentBuilder builder) {
        // Every provider in the network chain is wrapped in DoubleCheck.provider. The buried-point
        // and push providers below are the exception and go straight through their factories.
        this.appProvider =
                dagger.internal.DoubleCheck.provider(AppProvideFactory.create(builder.appModule));
        this.retrofitBuilderProvider =
                dagger.internal.DoubleCheck.provider(
                        ProvideRetrofitBuilderFactory.create(builder.httpModule));
        this.okHttpBuilderProvider =
                dagger.internal.DoubleCheck.provider(
                        ProvideOkHttpBuilderFactory.create(builder.httpModule));
        // The client is built from the cached OkHttp builder, so every client request within this
        // component starts from the same builder object.
        this.okHttpClientProvider =
                dagger.internal.DoubleCheck.provider(
                        ProvideOkHttpClientFactory.create(
                                builder.httpModule, okHttpBuilderProvider));
        // Needs both the Retrofit builder and the client providers, which is why those two are
        // assigned first.
        this.retrofitProvider =
                dagger.internal.DoubleCheck.provider(
                        ProvideRetrofitFactory.create(
                                builder.httpModule,
                                retrofitBuilderProvider,
                                okHttpClientProvider));
        // HttpApis sits at the end of the chain; the first getHttpApis or RetrofitHelper injection
        // triggers building the client, Retrofit and the API object once.
        this.httpApisProvider = dagger.internal.DoubleCheck.provider(ProvideHttpApisFactory.create(builder.httpModule, retrofitProvider));

        // Every RetrofitHelper injected through this component receives the same cached HttpApis.
        this.retrofitHelperInjector =
                RetrofitHelper_MembersInjector.create(httpApisProvider);

        this.buriedPointPresenterProvider =
                BuriedPointPresenter_Factory.create(
                        MembersInjectors.noOp());

        // Because buriedPointPresenterProvider is not cached, each BuriedPointService injected can
        // get its own presenter.
        this.buriedPointServiceInjector =
                BuriedPointService_MembersInjector.create(
                        MembersInjectors.noOp(),
                        buriedPointPresenterProvider);

        this.pushManagerProvider =
                PushManagerFactory.create(MembersInjectors.noOp());

        // As with buried points, each PushMsgService injection may get a separate PushManager.
        this.pushMsgServiceInjector =
                PushMsgServiceMembersInjector.create(
                        MembersInjectors.noOp(), pushManagerProvider);
    }

    @Override
    public App getApp() {
        return appProvider.get();
    }

    @Override
    public HttpApis getHttpApis() {
        return httpApisProvider.get();
    }

    @Override
    public void inject(RetrofitHelper helper) {
        retrofitHelperInjector.injectMembers(helper);
    }

    @Override
    public void inject(BuriedPointService service) {
        buriedPointServiceInjector.injectMembers(service);
    }

    @Override
    public void inject(PushMsgService service) {
        pushMsgServiceInjector.injectMembers(service);
    }

    public static final class AppComponentBuilder {
        private AppModule appModule;
        private NetworkModule httpModule;

        private AppComponentBuilder() {
        }

        /**
         * Only appModule is mandatory. For example, builder().setAppModule(m).build() succeeds and
         * uses a default NetworkModule for the network chain.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            if (httpModule == null) {
                this.httpModule = new NetworkModule();
            }
            return new AppComponentImpl(this);
        }

        public AppComponentBuilder setAppModule(AppModule appModule) {
            if (appModule == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = appModule;
            return this;
        }

        /**
         * Overrides the default NetworkModule; null is rejected with a NullPointerException rather
         * than silently replaced by the default.
         */
        public AppComponentBuilder setHttpModule(NetworkModule httpModule) {
            if (httpModule == null) {
                throw new NullPointerException("httpModule");
            }
            this.httpModule = httpModule;
            return this;
        }
    }
}
