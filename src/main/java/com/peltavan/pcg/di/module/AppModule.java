/*
 * Holds the App passed in at construction and supplies that same instance as the singleton App
 * binding; null is not checked here.
 */
package com.peltavan.pcg.di.module;

import com.peltavan.pcg.app.App;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * App级别内容提供
 */
@Module
public class AppModule {
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    /**
     * 提供App
     */
    @Singleton
    @Provides
    App provideApp() {
        return app;
    }
}
