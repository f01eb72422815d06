/*
 * Turns any Throwable from an RxJava stream into one ErrorBean of code and message, which it hands
 * to the subclass's onError. Codes used are -4 offline, -2 login expired, -5 socket timeout, -1
 * for other HTTP and unknown failures, and the server's own code for other ApiExceptions. Both
 * expiry cases also post a LogoutEvent on the default EventBus.
 */
package com.peltavan.pcg.http;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.events.LogoutEvent;
import com.peltavan.pcg.utils.NetworkUtils;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 统一处理请求中抛出的错误
 */
public abstract class ErrorConsumer implements Consumer<Throwable> {

    private String defaultMessage = "";

    @Override
    public void accept(Throwable throwable) throws Exception {
        // 未联网
        if (!NetworkUtils.isNetworkAvailable(App.getContext())) {
            // Connectivity is checked first, so when offline every throwable reports -4; for
            // example, a timeout while offline gives -4, not -5.
            onError(new ErrorBean(-4, ""));
            return;
        }

        if (throwable instanceof ApiException) {  // 请求返回的错误
            if (((ApiException) throwable).getCode() == -2) { // 用户登录过期
                // An expired login reports -2 with an empty message, so the caller gets no server
                // text, only the code.
                EventBus.getDefault().post(new LogoutEvent());
                onError(new ErrorBean(((ApiException) throwable).getCode(), ""));
            } else if (((ApiException) throwable).getCode() != -3) { // code为-3时不回调
                onError(new ErrorBean(((ApiException) throwable).getCode(), throwable.getMessage()));
            }
        } else if (throwable instanceof HttpException) { // 其他http请求错误
            HttpException httpException = (HttpException) throwable;
            // A 401 maps to the same -2 as an expired ApiException, so callers can handle both
            // with one check.
            if (httpException.code() == 401) { // token过期
                EventBus.getDefault().post(new LogoutEvent());
                onError(new ErrorBean(-2, ""));
            } else if (httpException.code() == 500) { // 服务器
                onError(new ErrorBean(-1, defaultMessage));
            } else { // 其他http请求错误
                onError(new ErrorBean(-1, defaultMessage));
            }
        } else if (throwable instanceof SocketTimeoutException) { //连接超时
            onError(new ErrorBean(-5, "连接超时，请稍后再试"));
        } else { // 功能性错误
            onError(new ErrorBean(-1, defaultMessage));
        }
    }

    protected abstract void onError(ErrorBean error);
}
