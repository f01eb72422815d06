/*
 * Presenter base that keeps the attached view and collects request disposables in one
 * CompositeDisposable, so detachView drops the view and cancels every tracked request. toSubscribe
 * casts a response stream, applies RxHelper.transformer and subscribes the given observer.
 */
package com.peltavan.pcg.http;

import com.peltavan.pcg.base.MvpPresenter;
import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基类：持有View，统一管理请求的订阅，View解绑时取消所有请求
 */
public class RxPresenter<T extends MvpView> implements MvpPresenter<T> {
    protected T mView;
    protected CompositeDisposable mCompositeDisposable;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        // clear rather than dispose keeps the container usable, so requests added after a later
        // attach are still tracked.
        unSubscribe();
    }

    protected void addSubscribe(Disposable disposable) {
        // Created on the first subscription, so a presenter that never subscribes allocates none.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Cancels the tracked requests but keeps mView; a null container means nothing was ever added.
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * 对接口返回做统一处理(RxHelper)后订阅
     */
    @SuppressWarnings("unchecked")
    protected <R> void toSubscribe(Observable<? extends BaseResponse> observable, Observer<R> observer) {
        ((Observable<BaseResponse<R>>) observable)
                .compose(RxHelper.<R>transformer())
                .subscribe(observer);
    }
}
