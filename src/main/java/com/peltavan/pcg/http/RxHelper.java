/*
 * Supplies one reusable transformer that unwraps BaseResponse envelopes and sets the threading for
 * requests such as those in HttpApis. A successful response becomes its data, and a failed one
 * becomes an ApiException. ErrorConsumer and HttpObserver then interpret its code, for example -2
 * to log out or -3 to stay silent.
 */
package com.peltavan.pcg.http;

import android.text.TextUtils;

import com.peltavan.pcg.bean.BaseResponse;
import com.peltavan.pcg.bean.CommonResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 *
 * 描述: 一些对RxJava便捷操作的封装
 */
public class RxHelper {

    /**
     * 对服务器返回的数据进行预处理，转化为T，对返回错误码进行处理并抛出异常，以及对Observable的线程调度进行封装
     *
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> transformer() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                // The request runs on the io scheduler and results reach subscribers on the
                // Android main thread, so they may touch views; unsubscription also runs on io.
                return upstream
                        .flatMap(tBaseResponse -> {
                            Observable<T> result;
                            // success() picks the branch. A CommonResponse payload also gets the
                            // envelope's code, parsed to int, and msg copied in, because only the
                            // payload is emitted downstream.
                            if (tBaseResponse.success()) {
                                //成功则返回发射成功后对的数据的Observable
                                if (tBaseResponse.getData() instanceof CommonResponse) {
                                    ((CommonResponse) tBaseResponse.getData()).setCode(Integer.parseInt(tBaseResponse.getCode()));
                                    ((CommonResponse) tBaseResponse.getData()).setMsg(tBaseResponse.getMsg());
                                }
                                result = Observable.just(tBaseResponse.getData());
                            } else {
                                //失败则返回ApiException，请求成功，但是业务错误，让下游观察者收到一个ApiException而不是服务器返回真正的数据
                                result = Observable.error(new ApiException(tBaseResponse.getMsg(), TextUtils.isEmpty(tBaseResponse.getCode()) ? -1 : Integer.parseInt(tBaseResponse.getCode())));
                            }
                            // On failure the stream errors with the server message and code, and
                            // an empty code becomes -1; for example, code "1001" yields an
                            // ApiException with code 1001.
                            return result;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io());
            }
        };
    }

}
