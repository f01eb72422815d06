/*
 * Runs a phone-login screen whose verification button shows a 60-second countdown. The countdown
 * works by posting a message to a Handler once per second, and the handler and
 * updateVerificationState share the countdown field. The confirm button opens MainActivity, and
 * the WeChat and QQ buttons start UMShareAPI authorization with authListener. onDestroy removes
 * pending countdown messages so the chain stops.
 */
package com.peltavan.pcg.ui.login.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.utils.StatusBarUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 手机登录
 */
public class PhoneLoginActivity extends BaseMvpActivity {
    @BindView(R.id.tv_quick_login)
    TextView  mTvQuickLogin;
    @BindView(R.id.tv_confirm_login)
    TextView  mTvConfirmLogin;
    @BindView(R.id.tv_verification)
    TextView  mTvVerification;
    @BindView(R.id.et_verification_code)
    EditText  mEtVerificationCode;
    @BindView(R.id.et_user_phone)
    EditText  mEtUserPhone;

    private String phone;

    /**
     * Seconds still to show. updateVerificationState resets it to 60 on both paths.
     */
    private int                    countdown;//验证码获取倒计时,总共60秒
    private static final int       MSG_COUNTDOWN = 1;//消息获取倒计时

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    /**
     * Left empty, so this screen gets nothing from the activity component.
     */
    @Override
    protected void initInjector() {

    }

    @Override
    protected void initData() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Breaks the self-reposting message chain so the handler stops updating the button after
        // destroy.
        handler.removeMessages(MSG_COUNTDOWN);
    }

    @OnClick({R.id.tv_verification, R.id.tv_confirm_login, R.id.tv_wechat_login, R.id.tv_qq_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verification://获取验证码
                updateVerificationState(true);
                break;
            case R.id.tv_confirm_login://登录
                openActivity(MainActivity.class);
                break;
            case R.id.tv_wechat_login://微信登录
                // The cast requires context to be this activity, as getPlatformInfo needs an
                // Activity.
                UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN,authListener);
                break;
            case R.id.tv_qq_login://qq登录
                UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.QQ,authListener);
                break;
        }
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };



    //更新验证码
    private void updateVerificationState(boolean start) {
        // Resetting here means a later start always counts from 60 again.
        countdown = 60;//总共60秒
        if (start) {
            // The first message is handled right away and shows "60秒", then the handler repeats
            // every second.
            handler.sendEmptyMessage(MSG_COUNTDOWN);
            mTvVerification.setEnabled(false);
        } else {
            mTvVerification.setText("获取验证码");
            mTvVerification.setEnabled(true);
        }
    }

    /**
     * 倒计时
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    // Trace: the handler shows 60, 59 and so on down to 1, one second apart. When
                    // countdown reaches 0, the next message calls updateVerificationState(false),
                    // which re-enables the button.
                    if (countdown > 0) {
                        mTvVerification.setText(countdown + "秒");

                        // The next tick is queued before the decrement, so the value just shown
                        // stays on screen for one second.
                        handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, DateUtils.SECOND_IN_MILLIS);
                        countdown--;
                    } else {
                        updateVerificationState(false);
                    }
                    break;
            }
        }
    };
}
