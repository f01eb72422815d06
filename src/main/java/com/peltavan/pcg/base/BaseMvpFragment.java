/*
 * Fragment base for MVP screens. Each onCreateView first calls initInjector and attaches the
 * presenter when this fragment implements MvpView, then lets BaseFragment inflate and run its
 * hooks. The matching detach happens in onDestroyView, so attach and detach pair up per view even
 * when the view is rebuilt. getFragmentComponent caches one component per fragment.
 */
package com.peltavan.pcg.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.di.component.FragmentComponent;
import com.peltavan.pcg.di.component.FragmentComponentImpl;
import com.peltavan.pcg.di.module.FragmentModule;

/**
 * 基类：MVP结构Fragment
 * 创建View前注入presenter并绑定View，onDestroyView时解绑
 */
public abstract class BaseMvpFragment<T extends MvpPresenter> extends BaseFragment {
    protected T presenter;

    private FragmentComponent fragmentComponent;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, so a fragment whose view is rebuilt injects again, while
        // getFragmentComponent returns the cached component.
        initInjector();
        if (presenter != null && this instanceof MvpView) {
            presenter.attachView((MvpView) this);
        }
        // Parent inflation and the init hooks come after the attach, so initViews and initData can
        // call the presenter.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 依赖注入
     */
    protected abstract void initInjector();

    public FragmentComponent getFragmentComponent() {
        // Created once from the app component and a FragmentModule wrapping this fragment.
        if (fragmentComponent == null) {
            fragmentComponent = FragmentComponentImpl.builder()
                    .appComponent(App.getAppComponent())
                    .fragmentModule(new FragmentModule(this))
                    .build();
        }
        return fragmentComponent;
    }

    @Override
    public void onDestroyView() {
        // Detach follows the parent's unbinding; a null presenter is skipped.
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
