/*
 * Base RxJava Observer that maps errors to ErrorBean codes by the same rules as ErrorConsumer. It
 * also gives subclasses a single onCompleted hook for both ways a stream ends. onSubscribe and
 * onNext stay for subclasses to implement.
 */
package com.peltavan.pcg.http;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.events.LogoutEvent;
import com.peltavan.pcg.utils.NetworkUtils;

import io.reactivex.Observer;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 统一处理请求中抛出的错误
 */
public abstract class HttpObserver<T> implements Observer<T> {
    private String errorMessage = "";

    @Override
    public void onError(Throwable e) {
        // The stack trace is printed for every error before mapping, including errors that produce
        // no ErrorBean callback.
        e.printStackTrace();
        // 未联网
        if (!NetworkUtils.isNetworkAvailable(App.getContext())) {
            onError(new ErrorBean(-4, ""));
        } else if (e instanceof ApiException) {  // 请求返回的错误
            if (((ApiException) e).getCode() == -2) { // 用户登录过期
                EventBus.getDefault().post(new LogoutEvent());
                onError(new ErrorBean(((ApiException) e).getCode(), ""));
            } else if (((ApiException) e).getCode() != -3) { // code为-3时不回调
                onError(new ErrorBean(((ApiException) e).getCode(), e.getMessage()));
            }
        } else if (e instanceof HttpException) { // 其他http请求错误
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 401) { // token过期
                EventBus.getDefault().post(new LogoutEvent());
                onError(new ErrorBean(-2, ""));
            } else if (httpException.code() == 500) { // 服务器
                onError(new ErrorBean(-1, errorMessage));
            } else { // 其他http请求错误
                onError(new ErrorBean(-1, errorMessage));
            }
        } else if (e instanceof SocketTimeoutException) { //连接超时
            onError(new ErrorBean(-5, "连接超时，请稍后再试"));
        } else { // 功能性错误
            onError(new ErrorBean(-1, errorMessage));
        }
        // Runs after every branch, including code -3, where no onError(ErrorBean) is made, so
        // onCompleted still fires when the stream fails.
        onCompleted();
    }

    @Override
    public void onComplete() {
        // RxJava delivers either onComplete or onError to end a stream, so onCompleted runs once
        // per stream end.
        onCompleted();
    }

    protected abstract void onCompleted();

    /**
     * Overloads onError by parameter type: the Throwable version is RxJava's callback, and this
     * one receives the mapped ErrorBean.
     */
    protected abstract void onError(ErrorBean error);
}
