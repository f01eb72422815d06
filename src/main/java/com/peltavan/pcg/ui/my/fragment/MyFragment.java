/*
 * Shows the user's profile screen: avatar, name, ID, piece count, game coins, a VIP-dependent ice
 * count or lock icon, an unread message badge, and two sound switches stored in preferences. Data
 * comes from MyInfoPresenter, whose loadUserInfo and loadMessageCount run on every resume and on
 * pull-to-refresh, with user info also reloaded on each GameCoinChangeEvent. Results come back
 * through showUserInfo, showMessageCount, hideLoading and showError. The isVip flag set in
 * showUserInfo decides whether the ice entry opens MyIceActivity or a recharge prompt. EventBus
 * registration in initViews is paired with unregistration in onDestroyView.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.events.GameCoinChangeEvent;
import com.peltavan.pcg.events.LogoutEvent;
import com.peltavan.pcg.ui.home.dialog.PenguinDialog;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.ui.my.contract.UserInfoContract;
import com.peltavan.pcg.ui.my.activity.InviteActivity;
import com.peltavan.pcg.ui.my.activity.MyFragmentActivity;
import com.peltavan.pcg.ui.my.activity.MyGameCoinActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordActivity;
import com.peltavan.pcg.ui.my.activity.MyIceActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.ui.my.presenter.MyInfoPresenter;
import com.peltavan.pcg.ui.my.bean.MyUserInfoBean;
import com.peltavan.pcg.ui.my.dialog.LockIceDialog;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.utils.UrlUtils;
import com.peltavan.pcg.widgets.NumberTextView;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseMvpFragment<MyInfoPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, CompoundButton.OnCheckedChangeListener,
        UserInfoContract.View {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.iv_xunzhang)
    ImageView mIvXunZhang;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_number)
    TextView mTvUserNumber;
    @BindView(R.id.tv_game_currency)
    NumberTextView mTvGameCurrency;
    @BindView(R.id.sv_my_background_music)
    SwitchCompat mSvMyBackgroundMusic;
    @BindView(R.id.sv_my_sound_effect)
    SwitchCompat mSvMySoundEffect;
    @BindView(R.id.tv_fragment_number)
    NumberTextView tvFragmentNumber;
    @BindView(R.id.tv_message_number)
    TextView tvMessageNumber;
    @BindView(R.id.tv_ice_number)
    NumberTextView tvIceNumber;
    @BindView(R.id.iv_ice_lock)
    ImageView ivIceLock;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    /**
     * False until the first showUserInfo call, so a tap on the ice entry before user info loads
     * shows the lock dialog.
     */
    private boolean isVip;//是否vip

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().injectMyFragment(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        adjustPaddingForStatusBar(mLlHead);
        // EventBus rejects a second registration of the same subscriber, so this relies on
        // onDestroyView unregistering before the view is created again.
        EventBus.getDefault().register(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.theme_color));
        refreshLayout.setOnRefreshListener(this);
        // Both switches default to on when no preference is stored. They are set before their
        // listeners are attached, so restoring the state neither records a click nor writes the
        // value back.
        mSvMyBackgroundMusic.setChecked(SpUtils.getBoolean("backgroundMusic", true));
        mSvMySoundEffect.setChecked(SpUtils.getBoolean("sound_effect", true));
        mSvMyBackgroundMusic.setOnCheckedChangeListener(this);
        mSvMySoundEffect.setOnCheckedChangeListener(this);
    }


    /**
     * The background music and sound effect rows are bound here but fall through to default and do
     * nothing; changes to those settings arrive through onCheckedChanged instead.
     */
    @OnClick({R.id.tv_recharge, R.id.layout_my_game_currency, R.id.layout_fragment_number,
            R.id.layout_ice_lock, R.id.layout_my_prize, R.id.layout_my_game_record,
            R.id.layout_my_background_music, R.id.layout_my_sound_effect,
            R.id.layout_my_invite,
            R.id.layout_my_message_center, R.id.layout_my_hellp_center, R.id.btn_login_out})
    public void onClick(View v) {
        // Runs in addition to the debouncing listener in the generated binding; a click judged too
        // fast is dropped with no action.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_recharge:
                // Uses the same event name as the recharge path in showIceLockDialog, so both
                // entries count together.
                BuriedPointManager.getInstance().recordClick("e_roomSelect_toRecharge");
                openActivity(RechargeActivity.class);
                break;
            case R.id.layout_my_game_currency:
                BuriedPointManager.getInstance().recordClick("e_my_gameCurrency");
                openActivity(MyGameCoinActivity.class);
                break;
            case R.id.layout_fragment_number://碎片
                openActivity(MyFragmentActivity.class);
                break;
            case R.id.layout_ice_lock:
                // Reads the flag from the most recent showUserInfo; non-VIP users get a dialog
                // offering recharge instead of the ice screen.
                if (isVip) {
                    openActivity(MyIceActivity.class);//锁定冰块
                } else {
                    showIceLockDialog();
                }
                break;
            case R.id.layout_my_prize:
                BuriedPointManager.getInstance().recordClick("e_my_price");
                openActivity(MyPrizeActivity.class);
                break;
            case R.id.layout_my_game_record:
                BuriedPointManager.getInstance().recordClick("e_my_gameRecord");
                openActivity(MyGameRecordActivity.class);
                break;
            case R.id.layout_my_invite:
                openActivity(InviteActivity.class);
                break;
            case R.id.layout_my_message_center:
                BuriedPointManager.getInstance().recordClick("e_my_messageCenter");
                // Both web pages get device and app parameters appended by buildUrl before
                // opening.
                WebViewActivity.openUrl(context, buildUrl("http://game.example/user/msgCenter"));
                break;
            case R.id.layout_my_hellp_center:
                BuriedPointManager.getInstance().recordClick("e_my_helpCenter");
                WebViewActivity.openUrl(context, buildUrl("http://game.example/user/helpCenter"));
                break;
            case R.id.btn_login_out:

                // Logout only happens after the user confirms in the dialog.
                showLogoutDialog();
                break;
            default:
                break;


        }
    }

    /**
     * Fills the header from one bean. The avatar goes through Glide with the same mipmap as
     * placeholder and error image and a circular transform. Only vip == 1 counts as VIP: for
     * example vip 1 with iceNum 5 hides the lock icon and shows "5", while vip 0 or any other
     * value shows the lock and hides the count.
     */
    @Override
    public void showUserInfo(MyUserInfoBean bean) {
        Glide.with(activity).load(bean.getIconurl()).placeholder(R.mipmap.touxiang).error(R.mipmap.touxiang)
                .transform(new GlideCircleTransform(context)).into(mIvHeadPortrait);

        mTvUserName.setText(bean.getName());
        // The label uses a full-width colon before the user number.
        mTvUserNumber.setText("ID：" + bean.getUserNo());
        tvFragmentNumber.setContent(String.valueOf(bean.getPieceNum()));
        if (bean.getVip() == 1) {
            isVip = true;
            imgVip.setImageResource(R.mipmap.vip_icon);
            ivIceLock.setVisibility(View.GONE);
            tvIceNumber.setVisibility(View.VISIBLE);
            tvIceNumber.setContent(String.valueOf(bean.getIceNum()));
        } else {
            isVip = false;
            imgVip.setImageResource(R.mipmap.non_vip_icon);
            ivIceLock.setVisibility(View.VISIBLE);
            tvIceNumber.setVisibility(View.GONE);
        }
        mTvGameCurrency.setContent(String.valueOf(bean.getGameCoin()));
    }

    /**
     * Collects the trimmed device name, device ID and app version, then lets UrlUtils append them
     * with a fixed appType as four parameters. The values are final so the anonymous HashMap
     * initializer can capture them. HashMap gives no ordering, so parameter order in the result is
     * not fixed.
     */
    private String buildUrl(String urlString) {
        final String deviceName = DeviceUtils.getDeviceName().trim();
        final String deviceId = DeviceUtils.getDeviceId(getContext());
        final String appVersion = DeviceUtils.getAppVersion(App.getContext());
        return UrlUtils.appendParams(urlString, new HashMap<String, Object>() {
            {
                put("appType", "aAPP");
                put("deviceId", deviceId);
                put("appVersion", appVersion);
                put("deviceName", deviceName);
            }

        });
    }

    /**
     * 显示退出登录dialog
     */
    private void showLogoutDialog() {
        // Cancel only dismisses the dialog. Confirming dismisses it, shows a loading indicator and
        // posts LogoutEvent, leaving the logout work to that event's subscribers. The dialog is
        // attached to the child fragment manager under its class name as tag.
        new PenguinDialog.Builder()
                .setTitle("退出提示")
                .setContent("是否退出登录？")
                .setCancelBtnText("取消")
                .setCancelListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onDialogClick(PenguinDialog dialog) {
                        dialog.dismiss();


                    }
                })
                .setEnterBtnText("退出")
                .setEnterListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onDialogClick(PenguinDialog dialog) {
                        dialog.dismiss();
                        DeviceUtils.showLoading(activity, "退出中");
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                })
                .setCancelable(true)
                .build()
                .show(getChildFragmentManager(), PenguinDialog.class.getSimpleName());
    }

    /**
     * MAIN delivery keeps the presenter call on the UI thread whatever thread posted the event.
     * Only user info is reloaded, not the message count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameCoinChangeEvent(GameCoinChangeEvent event) {
        presenter.loadUserInfo();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initViews so a destroyed view no longer receives coin
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void hideLoading() {
        // Only stops the pull-to-refresh spinner when it is running; other loading indicators are
        // not touched here.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessageCount(int num) {
        // Counts above 99 are capped for the badge: 150 shows "99+", 7 shows "7", and zero or a
        // negative count hides the badge.
        if (num > 0) {
            tvMessageNumber.setVisibility(View.VISIBLE);
            String text;
            if (num > 99) {
                text = "99+";
            } else {
                text = String.valueOf(num);
            }
            tvMessageNumber.setText(text);
        } else {
            tvMessageNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner started by the pull stays until the presenter calls hideLoading.
        presenter.loadUserInfo();
        presenter.loadMessageCount();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Compares by identity against the two bound switches, and writes the same preference keys
        // that initViews reads.
        if (buttonView == mSvMyBackgroundMusic) {
            BuriedPointManager.getInstance().recordClick("e_my_bgm");
            SpUtils.putBoolean("backgroundMusic", isChecked);
        } else if (buttonView == mSvMySoundEffect) {
            BuriedPointManager.getInstance().recordClick("e_my_sound");
            SpUtils.putBoolean("sound_effect", isChecked);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips loading when no presenter has been injected.
        if (presenter != null) {
            presenter.loadUserInfo();
            presenter.loadMessageCount();

        }
    }

    /**
     * 显示锁定冰块dialog
     */
    private void showIceLockDialog() {
        // The dialog has only an enter action: it dismisses itself and opens recharge, logging the
        // same event as the recharge button.
        new LockIceDialog.Builder()
                .setListener(new LockIceDialog.ButtonClickListener() {
                    @Override
                    public void onEnter(LockIceDialog dialog) {
                        dialog.dismiss();
                        BuriedPointManager.getInstance().recordClick("e_roomSelect_toRecharge");
                        openActivity(RechargeActivity.class);
                    }
                })
                .build()
                .show(getChildFragmentManager(), LockIceDialog.class.getSimpleName());
    }
}
