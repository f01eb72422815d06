/*
 * Base fragment that inflates getLayoutId into rootView, binds the views, builds a TitleBar when
 * the host is an AppCompatActivity, then runs initViews and initData. The context and activity
 * fields come from onAttach and must be set before openActivity or adjustPaddingForStatusBar is
 * called. onDestroyView releases the binding, and onBackPressed reports the key as not handled
 * unless a subclass overrides it.
 */
package com.peltavan.pcg.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.TitleBar;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类Fragment
 * onCreateView中依次：加载布局、ButterKnife绑定、标题栏、initViews、initData；onDestroyView解绑
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Activity activity;
    protected View rootView;
    // 标题栏(布局中包含R.id.toolbar时可用)
    protected TitleBar pageHelper;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here rather than in onCreateView, so openActivityWithBundle and
        // adjustPaddingForStatusBar can use them while the fragment is attached.
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // With any other host pageHelper stays null, so subclasses must check it before use.
        if (getActivity() instanceof AppCompatActivity) {
            pageHelper = new TitleBar((AppCompatActivity) getActivity(), rootView);
        }
        // The hooks run after binding, so bound fields are ready; they run again each time the
        // view is recreated.
        initViews(inflater);
        initData();
        return rootView;
    }

    /**
     * 布局文件
     */
    protected abstract int getLayoutId();

    protected void initViews(LayoutInflater inflater) {
    }

    protected void initData() {
    }

    /**
     * 返回键处理，返回true表示已处理
     */
    public boolean onBackPressed() {
        return false;
    }

    public void openActivity(Class<?> cls) {
        openActivityWithBundle(cls, null);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        // Uses the context saved in onAttach, so the fragment must be attached when this is
        // called.
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 结束下拉刷新
     */
    public void finishRefreshOrLoad(SwipeToLoadLayout refreshLayout) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 沉浸式状态栏下，给顶部的View加上状态栏高度的paddingTop
     */
    public void adjustPaddingForStatusBar(View view) {
        // Adds to the existing top padding, so calling it twice on one view adds the height twice;
        // for example 10 px padding with a 24 px status bar gives 34.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + DeviceUtils.getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding so a second call does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
