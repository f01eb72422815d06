/*
 * Uploads stored tracking events in the background. Each start reads the cached JSON list off the
 * main thread. It sends the list when forced or when at least EVENT_CACHE_SIZE events are waiting,
 * and otherwise stops. The injected presenter makes the request and calls back onUploaded or
 * onUploadError. Both callbacks clear the busy flag and stop the service. On success, exactly the
 * uploaded count is also removed from storage. Starts that arrive during an upload are ignored.
 */
package com.peltavan.pcg.buriedPoint;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.SpUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * 上传埋点数据服务
 */
public class BuriedPointService extends Service implements BuriedPointContract.BuriedPointView {
    public static String LOG_TAG = "";
    @Inject
    BuriedPointPresenter presenter;

    /**
     * The list as read at the start of this upload.
     */
    private CopyOnWriteArrayList<BuriedPointBean> cachedEvents;
    /**
     * Set when a start begins loading. Later starts return immediately until an upload callback
     * clears it.
     */
    private boolean uploading;
    /**
     * Taken from the isUpload extra; true makes any non-empty list upload.
     */
    private boolean forceUpload;
    /**
     * Number of events sent. Removing only this many keeps events recorded during the request.
     */
    private int pendingCount;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before attachView, because presenter is null until injected.
        App.getAppComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logDebugFormat(LOG_TAG + "");
        // A busy service or a null intent returns without reading or uploading anything.
        if (uploading || intent == null) {
            return START_REDELIVER_INTENT;
        }
        forceUpload = intent.getBooleanExtra("isUpload", false);
        uploading = true;
        // The stored list is read on an IO thread, and the result is handled on the main thread.
        Observable.create(new ObservableOnSubscribe<CopyOnWriteArrayList<BuriedPointBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<CopyOnWriteArrayList<BuriedPointBean>> emitter) throws Exception {
                try {
                    String jsonStr = SpUtils.getString(BuriedPointManager.KEY);
                    CopyOnWriteArrayList<BuriedPointBean> events = DensityUtils.fromJson(jsonStr, new TypeToken<CopyOnWriteArrayList<BuriedPointBean>>() {
                    });
                    if (events == null)
                        events = new CopyOnWriteArrayList<>();
                    emitter.onNext(events);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CopyOnWriteArrayList<BuriedPointBean>>() {
                    @Override
                    public void accept(CopyOnWriteArrayList<BuriedPointBean> events) throws Exception {
                        cachedEvents = events;
                        // With 0 events the service stops. With 10 events unforced it stops; with
                        // 10 events forced, or 15 unforced, it uploads.
                        if (cachedEvents.isEmpty() || (!forceUpload && cachedEvents.size() < BuriedPointManager.EVENT_CACHE_SIZE)) {
                            BuriedPointService.this.stopSelf();
                        } else {
                            LogUtils.logDebugFormat(BuriedPointService.LOG_TAG + "" + DensityUtils.toJson(cachedEvents));
                            // Captured before sending, so onUploaded removes exactly the events in
                            // this request.
                            pendingCount = cachedEvents.size();
                            uploadData(DensityUtils.toJson(cachedEvents));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If reading or parsing fails, the service stops without uploading.
                        BuriedPointService.this.stopSelf();
                    }
                });
        return START_REDELIVER_INTENT;
    }

    /**
     * appType joins a fixed prefix and the version name with a bar. userAgent joins the device id
     * and the trimmed model.
     */
    private void uploadData(String eventsJson) {
        //打点信息
        presenter.upload(eventsJson, "aAPP|" + DeviceUtils.getVersionName(App.getContext()), "",
                DeviceUtils.getVersionName(App.getContext()), DeviceUtils.getDeviceId(getApplicationContext()) + "" + DeviceUtils.getModel().trim());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onUploaded() {
        // Removes only the events sent, so any added during the request stay stored.
        BuriedPointManager.getInstance().removeEvents(pendingCount);
        LogUtils.logDebugFormat(LOG_TAG + "");
        uploading = false;
        stopSelf();
    }

    @Override
    public void onUploadError(String message) {
        // Stored events are left untouched, so the next start can try again.
        LogUtils.logDebugFormat(LOG_TAG + "" + message);
        uploading = false;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter no longer calls back into a destroyed service.
        presenter.detachView();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
