/*
 * Main screen that hosts four bottom-tab fragments and the intensify ("dimension door") button.
 * initData binds PushMsgService, registers with EventBus, reuses any fragments the FragmentManager
 * restored, selects the saved tab and asks the presenter to load data; onDestroy releases the
 * binding, the registration and the countdown. A tab's fragment is added the first time it is
 * selected and is later shown or hidden, so it stays attached. The presenter drives the button
 * through showIntensifyCountdown and, after a tap, either opens a crane game room or reports an
 * error, and push events are shown as dialogs through PushDialogManager.
 */
package com.peltavan.pcg.ui.main.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.events.PushEvent;
import com.peltavan.pcg.push.PushDataBean;
import com.peltavan.pcg.push.PushMsgService;
import com.peltavan.pcg.ui.discover.fragment.DiscoverFragment;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.dialog.PushDialogManager;
import com.peltavan.pcg.ui.home.fragment.HomeFragment;
import com.peltavan.pcg.ui.main.presenter.MainActivityPresenter;
import com.peltavan.pcg.ui.main.contract.MainContract;
import com.peltavan.pcg.ui.my.fragment.MyFragment;
import com.peltavan.pcg.ui.treasure.fragment.TreasureFragment;
import com.peltavan.pcg.utils.AppUtils;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 主页面，包含底部导航栏，以及抓娃娃房间按钮（强化房间时，按钮有其它样式）
 *
 */
public class MainActivity extends BaseMvpActivity<MainActivityPresenter>
        implements RadioGroup.OnCheckedChangeListener, MainContract.MainView {

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer; // fragment容器
    @BindView(R.id.rb_home)
    RadioButton mRbHome; // 娃娃机首页Radio
    @BindView(R.id.rb_invite)
    RadioButton mRbInvite; // 邀请页Radio
    @BindView(R.id.rb_discover)
    RadioButton mRbDiscover; // 发现Radio
    @BindView(R.id.rb_my)
    RadioButton mRbMy; // 我的Radio
    @BindView(R.id.rg_menu)
    RadioGroup mRgMenu; // 底部导航栏
    @BindView(R.id.tv_intensify)
    TextView mTvIntensify; // 任意门*时间
    @BindView(R.id.pr_intensify)
    ProgressBar mPrIntensify; // 强化Progress
    @BindView(R.id.ll_dimension_door)
    LinearLayout mLlDimensionDoor; // 强化Container
    @BindView(R.id.pr_intensify_inside)
    ProgressBar mPrIntensifyInside; // 内部强化Progress
    /**
     * Each fragment field is null until that tab is first selected or until initData finds a
     * restored instance.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private HomeFragment homeFragment;
    private TreasureFragment treasureFragment;
    private DiscoverFragment discoverFragment;
    private MyFragment myFragment;
    /**
     * Countdown ticker for the intensify button; showIntensifyCountdown disposes any previous one
     * before starting another, so at most one runs.
     */
    private Disposable countdownSubscription;
    /**
     * Zero means the first back press always falls outside the two-second window and only shows
     * the prompt.
     */
    private long lastBackPressTime = 0;
    /**
     * Radio id of the tab currently shown; the initial 0 matches no tab, so hideFragment does
     * nothing on the first switch.
     */
    private int currentTab = 0;
    private int selectedTabId = R.id.rb_home;
    /**
     * Set by the service connection once bound and cleared on disconnect, so it can be null.
     */
    private PushMsgService pushService;

    /**
     * 获取布局文件
     *
     * @return 布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 初始化Dagger
     */
    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        bindPushService();
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        // 页面重建时（如旋转屏幕）沿用系统恢复的fragment，不再重复添加
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof HomeFragment) homeFragment = (HomeFragment) fragment;
            else if (fragment instanceof DiscoverFragment) discoverFragment = (DiscoverFragment) fragment;
            else if (fragment instanceof TreasureFragment) treasureFragment = (TreasureFragment) fragment;
            else if (fragment instanceof MyFragment) myFragment = (MyFragment) fragment;
        }
        // The listener is set before selectTab so that a change made by check reaches
        // onCheckedChanged and adds the fragment.
        mRgMenu.setOnCheckedChangeListener(this);
        selectTab(selectedTabId);
        mLlDimensionDoor.setVisibility(View.GONE);
        presenter.loadData();
    }

    private ServiceConnection pushServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            pushService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PushMsgService.LocalBinder localBinder = (PushMsgService.LocalBinder) service;
            pushService = localBinder.getService();
        }
    };

    private void bindPushService() {
        Intent intent = new Intent(this, PushMsgService.class);
        bindService(intent, pushServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindPushService() {
        if (pushServiceConnection != null) {
            unbindService(pushServiceConnection);
        }
    }

    //选择导航栏
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Selecting the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (currentTab == checkedId) {
            return;
        }

        selectedTabId = checkedId;
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.rb_home:
                BuriedPointManager.getInstance().recordClick("e_login_tab_play");
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_container, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                //通知Home页面Tab被选中
                homeFragment.onRefresh();
                break;

            case R.id.rb_discover:
                BuriedPointManager.getInstance().recordClick("e_login_tab_find");
                if (discoverFragment == null) {
                    discoverFragment = DiscoverFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_container, discoverFragment);
                } else {
                    fragmentTransaction.show(discoverFragment);
                }
                break;
            case R.id.rb_invite:
                BuriedPointManager.getInstance().recordClick("e_login_tab_invitation");
                if (treasureFragment == null) {
                    treasureFragment = TreasureFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_container, treasureFragment);
                } else {
                    fragmentTransaction.show(treasureFragment);
                }

                break;
            case R.id.rb_my:
                BuriedPointManager.getInstance().recordClick("e_login_tab_my");
                if (myFragment == null) {
                    myFragment = MyFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_container, myFragment);
                } else {
                    fragmentTransaction.show(myFragment);
                }
                break;
            default:
                break;
        }
        // The old tab is hidden in the same transaction that adds or shows the new one, so both
        // changes apply together; currentTab is updated only after the commit.
        hideFragment(currentTab, fragmentTransaction);
        fragmentTransaction.commitAllowingStateLoss();
        currentTab = checkedId;
    }

    private void hideFragment(int tabId, FragmentTransaction fragmentTransaction) {
        switch (tabId) {
            case R.id.rb_home:
                if (homeFragment != null) {
                    fragmentTransaction.hide(homeFragment);
                }
                break;
            case R.id.rb_discover:
                if (discoverFragment != null) {
                    fragmentTransaction.hide(discoverFragment);
                }
                break;
            case R.id.rb_invite:
                if (treasureFragment != null) {
                    fragmentTransaction.hide(treasureFragment);
                }
                break;
            case R.id.rb_my:
                if (myFragment != null) {
                    fragmentTransaction.hide(myFragment);
                }
                break;

            default:
                break;
        }
    }

    public void selectTab(int tabId) {
        mRgMenu.check(tabId);
    }

    //按两次退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within two seconds exit: a press at t=0 shows the prompt and records 0,
            // a press at t=1500 ms exits, and a press at t=2500 ms would just show the prompt
            // again.
            if (System.currentTimeMillis() - lastBackPressTime > DateUtils.SECOND_IN_MILLIS * 2) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.show("再按一次退出应用");
            } else {
                App.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * push 消息接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushSuccessEvent(PushEvent pushEvent) {
        // A push carrying data shows one dialog per entry; otherwise the plain info text is shown
        // when it is not empty.
        if (pushEvent.getPushDataBean() != null) {
            List<PushDataBean.DataBean> mDataBeanResult = pushEvent.getPushDataBean().getData();
            if (mDataBeanResult != null && mDataBeanResult.size() > 0) {
                for (int i = 0; i < mDataBeanResult.size(); i++) {
                    PushDialogManager.getInstance().show(mDataBeanResult.get(i).getContent());
                }
            }
        } else {
            if (!pushEvent.getInfo().isEmpty()) {
                PushDialogManager.getInstance().show(pushEvent.getInfo());
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        PushDialogManager.getInstance().hideIfNoActivities();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushDialogManager.getInstance().hideHint();
        // Stops the countdown so its consumer no longer updates views of a destroyed activity.
        if (null != countdownSubscription && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        BuriedPointManager.getInstance().recordEvent("p_roomSelect", startTime, destroyTime);
        BuriedPointManager.getInstance().startUpload();
        EventBus.getDefault().unregister(this);
        App.getInstance().unregisterActivity(this);
        // Unregistering from EventBus and unbinding the service here pair with the registration
        // and binding in initData.
        unbindPushService();
    }

    /**
     * 显示任意门&强化
     *
     * @param second 距离强化时间
     */
    @Override
    public void showIntensifyCountdown(long second) {
        mLlDimensionDoor.setVisibility(View.VISIBLE);
        // Any running countdown is cancelled first, including when this method calls itself from
        // the countdown's own consumer.
        if (null != countdownSubscription && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        // Above zero the button shows the waiting state with a ticking label; zero or below
        // switches to the intensified state and starts no new countdown.
        if (second > 0) {
            mPrIntensifyInside.setVisibility(View.GONE);
            Drawable notIntensifyDrawable = ContextCompat.getDrawable(context, R.drawable.rotate_not_intensify);
            notIntensifyDrawable.setBounds(0, 0, DensityUtils.dpToPx(context, 44.0F), DensityUtils.dpToPx(context, 44.0F));
            mPrIntensify.setIndeterminateDrawable(notIntensifyDrawable);
            mPrIntensify.setBackgroundResource(R.mipmap.not_intensify_bg);
            mTvIntensify.setText(formatCountdown(second));
            countdownSubscription = AppUtils.countdown(second, new Consumer<Long>() {
                @Override
                public void accept(Long countdown) throws Exception {
                    if (countdown > 0) {
                        mTvIntensify.setText(formatCountdown(countdown));
                    } else {
                        // Reaching zero re-enters this method with that value, which takes the
                        // intensified branch and disposes the finished countdown.
                        showIntensifyCountdown(countdown);
                    }
                }
            });
        } else {
            mPrIntensifyInside.setVisibility(View.VISIBLE);
            Drawable intensifyDrawable = ContextCompat.getDrawable(context, R.drawable.rotate_intensify);
            intensifyDrawable.setBounds(0, 0, DensityUtils.dpToPx(context, 44.0F), DensityUtils.dpToPx(context, 44.0F));
            mPrIntensify.setIndeterminateDrawable(intensifyDrawable);
            mPrIntensify.setBackgroundResource(R.mipmap.intensify_bg);
            mTvIntensify.setText("强化任意门");
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds; 3725 gives 1h2m后强化, and 125 gives 2m5s后强化,
     * seconds being shown only when there are no whole hours.
     */
    private String formatCountdown(long second) {
        Integer secondsInMinute = 60;
        Integer secondsInHour = 60 * secondsInMinute;
        long hour = second / secondsInHour, minute = (second - hour * secondsInHour) / secondsInMinute, sec = second - (hour * secondsInHour) - (minute * secondsInMinute);

        return hour > 0 ? hour + "h" + minute + "m后强化" : minute + "m" + sec + "s后强化";
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showErrorToast(String msg) {
        // The loading dialog opened by onViewClicked is closed here or in openCraneGame, depending
        // on how the dimension-door request ends.
        DeviceUtils.dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void openCraneGame(HomeBean.RoomListBean roomBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("roomData", roomBean);
        openActivityWithBundle(CraneGameActivity.class, bundle);
        // Data is reloaded as the game screen opens so the home and intensify state are fresh on
        // return.
        presenter.loadData();// reload data
        DeviceUtils.dismissLoading();
    }

    @OnClick(R.id.ll_dimension_door)
    public void onViewClicked() {
        // Repeated taps are dropped so that only one dimension-door request and loading dialog are
        // started.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        BuriedPointManager.getInstance().recordClick("e_login_tab_arbitraryGate");
        DeviceUtils.showLoading(activity, "传送中");
        presenter.openDimensionDoor();
    }

}
