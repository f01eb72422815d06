/*
 * Drives the launch screen. loadAdvertisement checks the network, waits 1.5 seconds on an IO
 * thread, then on the main thread either looks for a cached advertisement or goes straight to the
 * login check, depending on when an advertisement was last shown. checkAdvertisement walks the
 * cached list and shows the first entry whose window contains the current date; if none matches,
 * it falls back to checkLogin. The isShown flag and the saved "spShowTime" value are shared by
 * these steps, so at most one advertisement is shown per presenter, with at least 30 minutes
 * between displays.
 */
package com.peltavan.pcg.ui.main.presenter;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.cache.ObjectCache;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;
import com.peltavan.pcg.ui.main.bean.AdvertisementList;
import com.peltavan.pcg.ui.main.contract.LaunchContract;
import com.peltavan.pcg.utils.DateTools;
import com.peltavan.pcg.utils.NetworkUtils;
import com.peltavan.pcg.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class LaunchPresenter extends RxPresenter<LaunchContract.LaunchView> implements LaunchContract.Presenter {
    /**
     * Once true, loadAdvertisement does nothing more and no further advertisement can be shown by
     * this presenter.
     */
    private boolean isShown = false;
    /**
     * Subscription to the advertisement list, kept so that iteration can stop at the first match.
     */
    private Disposable disposable;

    @Inject
    public LaunchPresenter() {
    }

    @Override
    public void loadAdvertisement() {
        // Without a network connection only the error is shown; neither the delay nor any
        // navigation happens.
        if (!NetworkUtils.isNetworkConnected(App.getContext())) {
            mView.showNetworkError();
        } else if (!isShown) {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // Keep the splash screen up briefly before moving on
                    Thread.sleep(1500);
                    // The emitted empty string is only a signal; its value is not used.
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onSplashFinished((String) o);
                        }

                        public void onSplashFinished(String result) throws Exception {
                            // The view may have been detached during the 1.5-second wait, in which
                            // case nothing happens.
                            if (mView != null) {
                                long showTime = SpUtils.getLong("spShowTime");
                                // The advertisement is shown at most once every 30 minutes
                                if (System.currentTimeMillis() - showTime > 30 * 60000) {
                                    checkAdvertisement();
                                } else {
                                    checkLogin();
                                }
                            }
                        }
                    });
        }
    }


    @Override
    public void checkLogin() {
        if (App.getInstance().isLogin()) {
            mView.navigateToMain();
        } else {
            mView.navigateToLogin();
        }
    }

    @Override
    public void checkAdvertisement() {
        // Reads the list cached under the key "launcher"; if there is no list, or the list is
        // null, the login check runs instead.
        AdvertisementList advertisementList = (AdvertisementList) ObjectCache.loadObject("launcher");
        if (advertisementList != null && advertisementList.getList() != null) {
            // Each cached entry is emitted on the IO scheduler and delivered in order on the main
            // thread.
            Observable.fromIterable(advertisementList.getList())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Object value) {
                            onAdvertisement((AdvertisementBean) value);
                        }

                        public void onAdvertisement(AdvertisementBean advertisement) {
                            if (advertisement == null) {
                                return;
                            }
                            // Entries missing either end of their time window are never shown.
                            if (advertisement.getEffectiveTime() == null || advertisement.getInvalidTime() == null) {
                                return;
                            }
                            boolean isIn = DateTools.isInStartEnd(DateTools.getCurrentDate(), advertisement.getEffectiveTime(), advertisement.getInvalidTime());
                            if (!isShown && isIn) {//满足正在的显示范围
                                // Disposing stops the remaining emissions and also prevents
                                // onComplete, so checkLogin does not run after an advertisement is
                                // shown.
                                disposable.dispose();
                                isShown = true;
                                // Records the display time read by the 30-minute check in
                                // loadAdvertisement.
                                SpUtils.putLong("spShowTime", System.currentTimeMillis());
                                mView.showAdvertisement(advertisement);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Reached only when every entry has been checked without a match, so
                            // the launch continues to main or login.
                            if (!isShown) {
                                checkLogin();
                            }
                        }
                    });
        } else {
            checkLogin();
        }


    }
}
