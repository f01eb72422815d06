package com.peltavan.pcg.base;

/**
 * 基类：MVP结构Presenter
 *
 * @param <T> MvpView的子类。
 */
public interface MvpPresenter<T extends MvpView> {
    void attachView(T view);

    void detachView();
}
