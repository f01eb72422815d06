/*
 * Application-wide singleton Dagger graph built from AppModule and NetworkModule. Dependent
 * components such as ActivityComponent can reach only the two provision methods, App and HttpApis;
 * the inject methods fill services and helpers from the same singleton graph.
 */
package com.peltavan.pcg.di.component;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.buriedPoint.BuriedPointService;
import com.peltavan.pcg.di.module.AppModule;
import com.peltavan.pcg.di.module.NetworkModule;
import com.peltavan.pcg.http.HttpApis;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.push.PushMsgService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * App 全局 单例 管理类
 */
@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {

    /**
     * 获取Application
     */
    App getApp();



    /**
     * 获取Http服务接口
     */
    HttpApis getHttpApis();

    /**
     * 注入埋点服务类
     */
    void inject(BuriedPointService mBuriedPointService);

    /**
     * 注入Retrofit服务帮助类
     */
    void inject(RetrofitHelper mRetrofitHelper);
    // Fills the push service's @Inject members from this singleton graph.
    void inject(PushMsgService mPushMsgService);


}
