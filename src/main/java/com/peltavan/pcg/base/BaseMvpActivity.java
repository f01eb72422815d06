/*
 * Activity base for MVP screens. A subclass's initInjector must fill presenter; the presenter is
 * then attached to this activity, if the activity implements MvpView, before BaseActivity's
 * onCreate runs its init hooks. getActivityComponent builds the injection component on first use
 * and reuses it. onDestroy detaches the presenter after the parent's teardown.
 */
package com.peltavan.pcg.base;

import android.os.Bundle;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.di.component.ActivityComponent;
import com.peltavan.pcg.di.component.ActivityComponentImpl;
import com.peltavan.pcg.di.module.ActivityModule;

/**
 * 基类：MVP结构Activity
 * 注入presenter并绑定View后才执行BaseActivity的初始化，onDestroy时解绑
 */
public abstract class BaseMvpActivity<T extends MvpPresenter> extends BaseActivity {
    protected T presenter;

    private ActivityComponent activityComponent;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the presenter exists and is attached when initView,
        // initData and the other hooks use it.
        initInjector();
        // Attaching is skipped when injection left presenter null or the subclass is not an
        // MvpView.
        if (presenter != null && this instanceof MvpView) {
            presenter.attachView((MvpView) this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 依赖注入
     */
    protected abstract void initInjector();

    public ActivityComponent getActivityComponent() {
        // Built once per activity instance from the app component and an ActivityModule holding
        // this activity.
        if (activityComponent == null) {
            activityComponent = ActivityComponentImpl.builder()
                    .setAppComponent(App.getAppComponent())
                    .setActivityModule(new ActivityModule(this))
                    .build();
        }
        return activityComponent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach runs only when a presenter was injected.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
