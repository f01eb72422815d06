/*
 * Acts on session events. A LoginEvent stores its UserInfo in SessionManager; a LogoutEvent clears
 * the session, logs out through IMLoginManager, asks the server to log out and stops the
 * BuriedPointManager upload service. The singleton is the view of a LogoutPresenter, so the server
 * result comes back to logoutSuccess, which closes all activities and opens LoginActivity, or to
 * logoutFaild, which shows the message; both hide the loading indicator.
 */
package com.peltavan.pcg.events;

import android.content.Intent;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.im.IMLoginManager;
import com.peltavan.pcg.ui.login.activity.LoginActivity;
import com.peltavan.pcg.ui.login.contract.LogoutContract;
import com.peltavan.pcg.ui.login.presenter.LogoutPresenter;
import com.peltavan.pcg.user.SessionManager;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;

public class EventController implements LogoutContract.LogoutView {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static EventController instance = null;

    public static EventController getInstance() {
        if (instance == null) {
            synchronized (EventController.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new EventController();
                }
            }
        }
        return instance;
    }

    /**
     * Events of any other BaseEvent subtype are ignored.
     */
    public void handleMessage(BaseEvent event) {
        if (event instanceof LoginEvent) {
            saveUserInfo(((LoginEvent) event).getInfo());
        } else if (event instanceof LogoutEvent) {
            clearUserInfo();
        }
    }

    private void saveUserInfo(UserInfo info) {
        SessionManager.getInstance().setUserInfo(info);
    }


    private void clearUserInfo() {
        SessionManager.getInstance().setUserInfo(null);
        IMLoginManager.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.logDebug("" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.logDebug("");
            }
        });
        // A new presenter is built and attached to this singleton on each logout, so its result
        // lands in logoutSuccess or logoutFaild below.
        LogoutPresenter presenter = new LogoutPresenter();
        presenter.attachView(this);
        presenter.logout();
        BuriedPointManager.getInstance().stopUploadService();
    }

    @Override
    public void logoutSuccess() {
        App.getInstance().clearAllAct();
        Intent intent = new Intent(App.getContext(), LoginActivity.class);
        // Starting an Activity from a context that is not an Activity needs the NEW_TASK flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
        DeviceUtils.dismissLoading();
    }

    @Override
    public void logoutFaild(String message) {
        ToastUtils.show(message);
        DeviceUtils.dismissLoading();
    }

}
