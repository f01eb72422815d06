/*
 * Runs the login screen. It plays looping background animations and collects a phone number and
 * SMS code, or starts WeChat/QQ authorization through UMShareAPI, then passes each request to the
 * injected presenter. The presenter answers through the LoginView callbacks. On success the
 * activity first logs into IM with the returned identifier and signature, and only when that
 * succeeds does it post LoginEvent, open MainActivity and finish. One CountDownTimer is shared by
 * the send-code click, the send-error callback and onDestroy, and readInputs refreshes the phone
 * and code fields before every validation.
 */
package com.peltavan.pcg.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.events.LoginEvent;
import com.peltavan.pcg.im.IMLoginManager;
import com.peltavan.pcg.ui.login.contract.LoginContract;
import com.peltavan.pcg.ui.login.presenter.LoginPresenter;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.utils.AppUtils;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.PhoneUtils;
import com.peltavan.pcg.utils.StatusBarUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter calls go out from onClick and authListener, and results return through the four
 * LoginView methods below.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.iv_body)
    ImageView mIvBody;
    @BindView(R.id.iv_light)
    ImageView mIvLight;
    @BindView(R.id.iv_projection)
    ImageView mIvProjection;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.tv_open_login)
    TextView      tvOpenLogin;
    @BindView(R.id.tv_send_code)
    TextView      tvSendCode;
    @BindView(R.id.tv_input_hint)
    TextView      tvInputHint;
    @BindView(R.id.tv_login)
    TextView      tvLogin;
    @BindView(R.id.et_phone_number)
    AppCompatEditText etPhoneNumber;
    @BindView(R.id.et_phone_code)
    AppCompatEditText etPhoneCode;
    @BindView(R.id.phone_login_layout)
    LinearLayout phoneLoginLayout;

    /**
     * Length in milliseconds of one leg of each reversing animation, so one full up-and-back cycle
     * takes 6 seconds.
     */
    private final long     animationDuration = 3000;
    /**
     * Snapshots of the two input fields, filled by readInputs and left stale until the next
     * send-code or login click.
     */
    private       String   phone;
    private       String   code;
    /**
     * Runs 60000 ms in 1000 ms ticks and shows whole seconds left, e.g. 59000 ms becomes "还剩59 s".
     * The single instance is reused: each start() restarts it from 60 s.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The timer keeps firing after the activity starts finishing, so view updates are
            // skipped once it is going away.
            if (isFinishing()){
                return;
            }
            // Keeps the button disabled for the whole countdown so a second code cannot be
            // requested.
            tvSendCode.setEnabled(false);
            tvSendCode.setText("还剩" + millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            if (isFinishing()){
                return;
            }
            // After the full 60 s the button is usable again with resend text.
            tvSendCode.setEnabled(true);
            tvSendCode.setText("重新发送");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInjector() {
        // Must run before any click reaches presenter, because the presenter used by onClick and
        // authListener comes from this injection.
        getActivityComponent().inject(this);
    }


    @Override
    protected void initData() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setStatusBarPadding(context, mRlBg);

        // Moves the light image up by 75 dp and back, since negative y is upward. Converting dp to
        // pixels keeps the distance the same on any screen density.
        TranslateAnimation lightAnimation = new TranslateAnimation(0, 0, 0, DensityUtils.dpToPx(context, -75));
        lightAnimation.setDuration(animationDuration);
        lightAnimation.setRepeatMode(Animation.REVERSE);
        lightAnimation.setRepeatCount(Animation.INFINITE);
        mIvLight.setAnimation(lightAnimation);

        // The body rises only 26 dp with the same duration, so it moves in step with the light but
        // less far.
        TranslateAnimation bodyAnimation = new TranslateAnimation(0, 0, 0, DensityUtils.dpToPx(context, -26));
        bodyAnimation.setDuration(animationDuration);
        bodyAnimation.setRepeatMode(Animation.REVERSE);
        bodyAnimation.setRepeatCount(Animation.INFINITE);
        mIvBody.setAnimation(bodyAnimation);

        // The projection fades to 20% opacity while the images rise and returns as they fall,
        // matching the same 3 s legs.
        AlphaAnimation projectionAnimation = new AlphaAnimation(1, 0.2f);
        projectionAnimation.setDuration(animationDuration);
        projectionAnimation.setRepeatMode(Animation.REVERSE);
        projectionAnimation.setRepeatCount(Animation.INFINITE);
        mIvProjection.setAnimation(projectionAnimation);

        UMShareConfig config = new UMShareConfig();
        // Requests authorization whenever user info is fetched, so getPlatformInfo in onClick
        // always goes through the platform's auth step.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    private void readInputs() {
        phone = etPhoneNumber.getText().toString();
        code = etPhoneCode.getText().toString();
    }

    /**
     * 校验手机号码
     */
    private boolean validatePhone(String phone) {
        // Returns true only for a non-empty number that passes PhoneUtils.isValidPhone. Otherwise
        // it shows the matching hint. On success the hint becomes INVISIBLE rather than GONE, so
        // the layout keeps its space.
        boolean flag = false;
        if (TextUtils.isEmpty(phone)) {
            tvInputHint.setVisibility(View.VISIBLE);
            tvInputHint.setText("请输入您的手机号");
        } else if (!PhoneUtils.isValidPhone(phone)) {
            tvInputHint.setVisibility(View.VISIBLE);
            tvInputHint.setText("请输入11位手机号");
        } else {
            tvInputHint.setVisibility(View.INVISIBLE);
            flag = true;
        }
        return flag;
    }

    /**
     * 校验验证码
     */
    private boolean validateCode(String code) {
        boolean flag = false;
        if (TextUtils.isEmpty(code)) {
            tvInputHint.setVisibility(View.VISIBLE);
            tvInputHint.setText("请输入您的验证码");
        } else if (code.length() < 6) {
            tvInputHint.setVisibility(View.VISIBLE);
            tvInputHint.setText("请输入正确的验证码");
        } else {
            tvInputHint.setVisibility(View.INVISIBLE);
            flag = true;
        }

        return flag;
    }

    @OnClick({R.id.iv_wechat_login, R.id.iv_qq_login, R.id.tv_open_login, R.id.tv_register_agreement, R.id.tv_send_code, R.id.tv_login})
    public void onClick(View view) {
        // Drops repeated taps inside DeviceUtils' fast-click window, on top of the debouncing the
        // view binding already applies.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_wechat_login://微信登录
                // Authorization starts only if the app is installed; otherwise the user just sees
                // a toast.
                if (AppUtils.isWeChatInstalled(context)){
                    UMShareAPI.get(this).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
                }else {
                    ToastUtils.show("请先安装微信");
                }
                break;
            case R.id.iv_qq_login://qq登录
                if (AppUtils.isQqInstalled(context)){
                    UMShareAPI.get(this).getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener);
                }else {
                    ToastUtils.show("请先安装QQ");
                }
                break;
            case R.id.tv_open_login:
                // Shows the phone form; nothing here hides it again.
                if (!phoneLoginLayout.isShown()) {
                    phoneLoginLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_register_agreement://用户注册协议
                // The click is recorded before the agreement page opens.
                BuriedPointManager.getInstance().recordClick("e_login_protocol");
                WebViewActivity.openUrl(context, "http://game.example/user/protocol");
                break;
            case R.id.tv_send_code://发送验证码
                readInputs();
                if (validatePhone(phone)) {
                    // The timer starts before the request so the button locks at once.
                    // onSendCodeError cancels it and re-enables the button if sending fails.
                    countDownTimer.start();
                    presenter.sendCode(phone);
                }
                break;
            case R.id.tv_login://登录
                readInputs();
                // Short-circuit order means an invalid phone hides the code check, so the hint
                // always reports the phone problem first.
                if (validatePhone(phone) && validateCode(code)) {
                    String deviceId = DeviceUtils.getDeviceId(context);
                    // This loading dialog stays up until onLoginError or one of the IM callbacks
                    // in onLoginSuccess dismisses it.
                    DeviceUtils.showLoading(activity, "登录中");
                    presenter.loginByPhone(deviceId, phone, code);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so a third-party authorization that returns here reaches
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share SDK store its own state next to the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling first stops ticks from arriving after destroy. The SDK is then released, and
        // the page visit is recorded with startTime and destroyTime.
        cancelCountDown();
        UMShareAPI.get(this).release();
        BuriedPointManager.getInstance().recordEvent("p_login", startTime, destroyTime);
    }

    /**
     * One listener serves both WeChat and QQ, with share_media telling them apart.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.logInfo("onStart");
            LogUtils.logTagged("xlh*Login","onStart"+share_media.name());
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Loading is shown only here, so onError and onCancel have no dialog to dismiss.
            DeviceUtils.showLoading(activity,"登录中");
            LogUtils.logInfo("authorization_data=" + map.keySet());
            LogUtils.logTagged("xlh*Login","onComplete authorization_data=" + map.keySet());
            String uid = map.get("uid");
            String unionId = map.get("unionid");
            String name = map.get("name");
            String iconUrl = map.get("iconurl");
            // Gender defaults to "2". "男" maps to "1" and "女" to "0", and any other value,
            // including a missing key, stays "2".
            String gender = "2";
            String genderTxt = map.get("gender");
            // Account type is "1" for WEIXIN and "2" for every other platform, and QQ is the only
            // other one onClick starts.
            String account_type = "1";
            if ("男".equals(genderTxt)) {
                gender = "1";
            } else if ("女".equals(genderTxt)) {
                gender = "0";
            }

            //微信登录
            if (share_media == SHARE_MEDIA.WEIXIN)
                account_type = "1";
                //QQ登录
            else
                account_type = "2";


            // Device id and phone number go to the presenter together with the profile fields read
            // from the map above.
            String deviceId = DeviceUtils.getDeviceId(context);
            String phoneNumber = DeviceUtils.getPhoneNumber(context);
            presenter.loginByThirdParty(unionId, uid, name, iconUrl, gender, account_type, deviceId, phoneNumber);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtils.logInfo("onError" + throwable.getMessage());
            // Failures are only logged, and the user stays on the login screen.
            LogUtils.logAndroidError("xlh*Login","onError" + throwable.getMessage()+"/action="+i);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtils.logInfo("onCancel");
            LogUtils.logAndroidError("xlh*Login","onCancel action="+i);
        }
    };

    /**
     * Also used by onSendCodeError and onDestroy. The null check makes it harmless to call at any
     * point.
     */
    public void cancelCountDown(){
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void onCodeSent() {

    }

    @Override
    public void onSendCodeError(String msg) {
        // Skips toast and view updates once the activity is finishing.
        if (isFinishing()){
            return;
        }
        ToastUtils.show("发送失败");
        // Stops the countdown and restores the button at once instead of waiting the full 60 s.
        cancelCountDown();

        tvSendCode.setEnabled(true);
        tvSendCode.setText("重新发送");
    }

    @Override
    public void onLoginSuccess(final UserInfo userInfo) {
        LogUtils.logInfo("userInfo=", userInfo.toString());

        // The loading dialog from the login click stays up through the IM login, and each outcome
        // below dismisses it.
        IMLoginManager.login(userInfo.getIdentifier(), userInfo.getImUserSign(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                DeviceUtils.dismissLoading();
                ToastUtils.show(desc);
                // On IM failure the user stays on this screen with the error text, even though the
                // server login succeeded.
                LogUtils.logInfo("IM登录失败id：" + code + "message:" + desc);
            }

            @Override
            public void onSuccess() {
                DeviceUtils.dismissLoading();
                LogUtils.logInfo("IM登录成功");

                // The event is posted before MainActivity opens and this activity finishes, so
                // subscribers get the user info first.
                EventBus.getDefault().post(new LoginEvent(userInfo));
                openActivity(MainActivity.class);

                finish();
            }
        });
    }

    @Override
    public void onLoginError(String msg) {
        // Closes the loading dialog shown by the login click or by authListener.onComplete.
        DeviceUtils.dismissLoading();
        ToastUtils.show(msg);
    }

}
