/*
 * Runs as a bound Android service that polls for push messages and rebroadcasts each result. On
 * creation it is injected, attaches itself as the PushManager's view, and starts a Timer whose
 * task calls requestPush. Successful data is posted on the default EventBus as a PushEvent, while
 * failures are only logged. Binding returns a LocalBinder that exposes the service instance.
 * Destruction detaches the view and cancels the timer.
 */
package com.peltavan.pcg.push;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.events.PushEvent;
import com.peltavan.pcg.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class PushMsgService extends Service implements PushContract.PushView {
    public static String TAG = "PushMsgService=";

    private final IBinder binder = new LocalBinder();
    @Inject
    PushManager presenter;
    private Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because presenter is null until the component fills it, and
        // both attachView and the timer task use it.
        App.getAppComponent().inject(this);
        presenter.attachView(this);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                presenter.requestPush();
            }
        };
        timer = new Timer();
        // A delay of 0 runs the first request at once; after that it repeats with a period of 60 *
        // 1000 = 60000 ms.
        timer.schedule(timerTask, 0, 60 * 1000);
    }

    @Override
    public void showPushData(PushDataBean pushDataBean) {
        LogUtils.logVerbose(TAG + "获取成功");
        org.greenrobot.eventbus.EventBus.getDefault().post(new PushEvent(pushDataBean));
    }

    @Override
    public void showFetchError(String msg) {
        LogUtils.logVerbose(TAG + "获取失败：" + msg);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logVerbose(TAG + "启动了推送消息获取service");
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // timer is set in onCreate, so the null check only matters if destruction happens without
        // a completed onCreate.
        if (null != timer) timer.cancel();
    }

    public class LocalBinder extends Binder {
        public PushMsgService getService() {
            return PushMsgService.this;
        }
    }
}
