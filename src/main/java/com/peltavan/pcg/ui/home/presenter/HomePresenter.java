/*
 * Loads the home screen and the launcher advertisements over HTTP and passes the results to the
 * attached HomeView. loadPageData requests indexNew and checks each part of the returned HomeBean
 * on its own. A missing part is reported through the same onError path used for request failures,
 * so one response can produce several error messages alongside partial content. loadHomeData
 * fetches the advertisement list, stores it with the current date in ObjectCache under "launcher",
 * then prefetches each advertisement image through Glide. Every subscription hands its Disposable
 * to addSubscribe of the base presenter.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.cache.ObjectCache;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.contract.HomeContract;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;
import com.peltavan.pcg.ui.main.bean.AdvertisementList;
import com.peltavan.pcg.utils.DateTools;
import com.peltavan.pcg.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends RxPresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    @Inject
    public HomePresenter() {
    }

    /**
     * Sends indexNew with the fixed argument "100". The body arrives in onNext, failures arrive in
     * onError, and completion calls onRefreshComplete.
     */
    @Override
    public void loadPageData(int gameType, int version) {
        RetrofitHelper.getHttpApis()
                .indexNew("100")
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.onRefreshComplete();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the request emits a HomeBean; any other type would
                        // throw ClassCastException here.
                        handleHome((HomeBean) o);
                    }

                    // The checks run independently. For example, with banners null but labels and
                    // rooms present, the view gets the coin balance, one error, the labels and
                    // rooms, and both alerts.
                    private void handleHome(HomeBean homeBean) {
                        if (homeBean != null) {
                            // The coin balance is shown before the banners or rooms are checked,
                            // so it still appears when either list is missing.
                            mView.showGameCoin(homeBean.getGameCoin());
                            if (homeBean.getBanners() != null) {
                                mView.showBanners(homeBean.getBanners());
                            } else {
                                // Calling onError here only runs the overridden method above, so
                                // it shows the message without stopping the stream, and the checks
                                // below still run.
                                onError(new ErrorBean("banner信息获取失败"));
                            }
                            if (homeBean.getLabelList() != null && homeBean.getRoomList() != null) {
                                // This inserts a label with id "0" at the front of the server's
                                // own list, so the list passed on is one longer than received; for
                                // example, 3 labels become 4 with "0" first.
                                homeBean.getLabelList().add(0, new HomeBean.LabelListBean("0", "全部"));
                                mView.showLabelsAndRooms(homeBean.getLabelList(), homeBean.getRoomList());
                            } else {
                                onError(new ErrorBean("房间信息获取失败"));
                            }
                            // No check guards the alerts, so they reach the view even when null.
                            mView.showAlert(homeBean.getAlert());
                            mView.showNewAlerts(homeBean.getNewAlert());
                        }else{
                            // A null body ends up here, and no other view method is called for it.
                            onError(new ErrorBean("首页信息获取失败"));
                        }

                    }
                });
    }

    /**
     * Requests the advertisement list with argument 1. The flatMap below saves the whole list
     * before any single advertisement reaches onNext, so the cache is written before any image is
     * prefetched.
     */
    @Override
    public void loadHomeData() {
        RetrofitHelper.getHttpApis()
                .getAdvertisement(1)
                .compose(RxHelper.transformer())
                .flatMap(new Function<List<AdvertisementBean>, ObservableSource<AdvertisementBean>>() {
                    @Override
                    public ObservableSource<AdvertisementBean> apply(List<AdvertisementBean> advertisementBeans) throws Exception {
                        // cache the launcher advertisements together with the current date
                        AdvertisementList advertisementList = new AdvertisementList(advertisementBeans, DateTools.getCurrentDate());
                        ObjectCache.saveObject(advertisementList, "launcher");
                        // Splits the list so that onNext sees one AdvertisementBean at a time. An
                        // empty list still saves an empty entry but emits nothing, so no image is
                        // fetched.
                        return Observable.fromIterable(advertisementBeans);
                    }
                }).subscribe(new HttpObserver() {
            // Failures of the advertisement request are dropped without telling the view.
            @Override
            protected void onError(ErrorBean errorBean) {

            }

            @Override
            protected void onCompleted() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(Object o) {
                handleAdvertisement((AdvertisementBean) o);
            }


            private void handleAdvertisement(AdvertisementBean advertisementBean) {
                showAdvertisement(advertisementBean);
            }
        });
    }

    /**
     * Fetches the image at full screen width and height into Glide's cache without showing it.
     * Glide is given the application context from App, so the load is not tied to any screen's
     * lifecycle.
     */
    private void showAdvertisement(final AdvertisementBean advertisement) {
        com.bumptech.glide.Glide.with(App.getInstance()).load(advertisement.getImg())
                .downloadOnly(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
    }


}
