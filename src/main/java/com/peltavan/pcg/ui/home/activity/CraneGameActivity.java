/*
 * Full-screen crane game room that stacks a game page over a detail page inside a PullUpToLoadMore
 * container and shows the coin balance in the title bar. Room data, coin balance and the
 * practice-room flag come from saved state or the launching Intent, and initData needs roomData,
 * finishing the screen without it. The presenter's loadUserInfo result arrives in showUserInfo,
 * which stores gameCoin and rewrites the right title text; a RechargeEvent on EventBus triggers
 * the same refresh. Back, from the title or handleBack, first scrolls to the game page and only
 * then lets the game page handle it.
 */
package com.peltavan.pcg.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.events.RechargeEvent;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.fragment.CraneGameDetailFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameFragment;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.ui.my.bean.MyUserInfoBean;
import com.peltavan.pcg.ui.my.contract.UserInfoContract;
import com.peltavan.pcg.ui.my.presenter.MyInfoPresenter;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.FragmentUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.PullUpToLoadMore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能： 娃娃机游戏页 全屏
 */
public class CraneGameActivity extends BaseMvpActivity<MyInfoPresenter> implements UserInfoContract.View{
    //头部页面
    private CraneGameFragment gameFragment;
    //尾部页面
    public CraneGameDetailFragment detailFragment;
    /**
     * Required: without it initData shows a toast and finishes; it comes from saved state or the
     * Intent extra "roomData".
     */
    private HomeBean.RoomListBean roomData;//房间数据
    //游戏币
    private int gameCoin = -1;
    @BindView(R.id.pull_load_more)
    PullUpToLoadMore pullUpToLoadMore;
    //是否是体验房间
    private boolean isExerciseRoom;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_crane_gme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //恢复保存的房间信息
        if (savedInstanceState != null) {
            roomData = savedInstanceState.getParcelable("roomData");
            gameCoin = savedInstanceState.getInt("gameCoin");
            isExerciseRoom = savedInstanceState.getBoolean("isExerciseRoom");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here must match those read in onCreate and onRestoreInstanceState.
        outState.putParcelable("roomData", roomData);
        outState.putInt("gameCoin", gameCoin);
        outState.putBoolean("isExerciseRoom", isExerciseRoom);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            roomData = savedInstanceState.getParcelable("roomData");
            gameCoin = savedInstanceState.getInt("gameCoin");
            isExerciseRoom = savedInstanceState.getBoolean("isExerciseRoom");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Intent extras override earlier values only when present: a null roomData extra or a
        // gameCoin extra of 0 keeps the earlier value, so an Intent with 0 coins leaves -1 and
        // leads to a fetch in initData. isExerciseRoom is always taken from the Intent, defaulting
        // to false.
        if (getIntent().getParcelableExtra("roomData") != null) {
            roomData = getIntent().getParcelableExtra("roomData");
        }
        if (getIntent().getIntExtra("gameCoin", 0) != 0) {
            gameCoin = getIntent().getIntExtra("gameCoin", 0);
        }
        isExerciseRoom = getIntent().getBooleanExtra("isExerciseRoom", false);

    }

    //依赖注入
    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }
    @Override
    protected void initData() {
        // Registration comes before the roomData check, so the unregister in onDestroy has a
        // matching registration even when the activity finishes at once.
        EventBus.getDefault().register(this);
        if (roomData == null) {
            ToastUtils.show("房间信息获取失败，请重新进入");
            finish();
        } else {
            //头部标题栏
            pageHelper.setTitle(roomData.getRoomName())
                    .setLeftIcon(R.mipmap.icon_white_back)//返回按钮
                    .setLeftText("返回")//左标题
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule as handleBack; any RuntimeException, such as one from a
                            // null gameFragment, is printed and the activity finishes instead.
                            try {
                                if (isAtTop()) {
                                    gameFragment.onBackPressed();
                                } else {
                                    resetLoadMore();
                                }
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                finish();
                            }
                        }
                    })
                    .setRightText(gameCoin + "")//右图标，左文字
                    .setRightIcons(R.mipmap.home_title_icon, R.mipmap.home_recharge)
                    .setRightBackground(R.drawable.selector_home_recharge)//右标题背景
                    .setRightPaddings(DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5), 0)
                    .setRightSize(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 24))
                    .setRightDrawablePadding(DensityUtils.dp2px(context, 6))
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转充值页面
                            BuriedPointManager.getInstance().recordClick("e_room_toRecharge");
                            openActivity(RechargeActivity.class);
                        }
                    });
            // The right text shows gameCoin as it is now; while it is still -1 a fetch starts and
            // showUserInfo later replaces the text.
            if (gameCoin < 0) {
                //获取最新游戏币
                refreshGameCoin();
            }


            // After a recreation the restored pages are still in their containers and are reused.
            gameFragment = (CraneGameFragment) getSupportFragmentManager().findFragmentById(R.id.fl_top_page);
            detailFragment = (CraneGameDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fl_bottom_page);
            // Both pages are created and added together only when no game page is found in
            // fl_top_page. The game page gets the whole room and the practice flag, the detail
            // page only the room id and product id.
            if (gameFragment == null) {
                gameFragment = CraneGameFragment.newInstance(roomData, isExerciseRoom);
                detailFragment = CraneGameDetailFragment.newInstance(roomData.getRoomId(), roomData.getProductId());
                FragmentUtils.addFragmentToBackStack(getSupportFragmentManager(), gameFragment, R.id.fl_top_page);
                FragmentUtils.addFragmentToBackStack(getSupportFragmentManager(), detailFragment, R.id.fl_bottom_page);
            }
        }
    }

    @Override
    protected void initListener() {
        pullUpToLoadMore.setOnTouchEventListener(new PullUpToLoadMore.OnTouchEventListener() {
            @Override
            public void onTouchEvent() {
                // Any touch on the pull container hides the game page's ice hint, once that page
                // exists.
                if (gameFragment != null) {
                    gameFragment.hideIceHint();
                }
            }
        });
    }



    /**
     *重置上拉加载控件
     */
    public void resetLoadMore(){
        pullUpToLoadMore.scrollToTop();
    }

    /**
     * 显示公仔介绍
     *
     */
    public void showIntroduction() {
        BuriedPointManager.getInstance().recordClick("e_room_introductionShow");
        pullUpToLoadMore.scrollToBottom();
    }
    /**
     * 判断fl_top_page是否处于顶部
     * @return
     */
    public boolean isAtTop() {
        // Position 0 of the pull container is the game page in fl_top_page; any other value means
        // the detail page is showing.
        return pullUpToLoadMore.getCurrPosition() == 0;
    }
    /**处理返回键,主要是用户调用了叉返回键的时候统一调用
     */
    @Override
    public void handleBack() {
        // From the detail page, back returns to the game page instead of leaving.
        if (isAtTop()) {
            gameFragment.onBackPressed();
        }else{
            resetLoadMore();
        }
    }
    /**
     * 获取最新游戏币
     *
     */
    public void refreshGameCoin() {
        // The result arrives in showUserInfo; this runs on first display when the balance is
        // unknown and after each RechargeEvent.
        presenter.loadUserInfo();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUserInfo(MyUserInfoBean data) {
        // The stored value is what getGameCoin returns afterwards.
        gameCoin = data.getGameCoin();
        pageHelper.setRightText(gameCoin + "");
    }

    @Override
    public void showError(String e) {

    }

    @Override
    public void showMessageCount(int count) {

    }
    /**收到充值成功通知，刷新余额
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeSuccessEvent(RechargeEvent event) {
        // The MAIN thread mode means refreshGameCoin is called on the main thread.
        refreshGameCoin();
    }

    /** 返回游戏币
     *
     */
    public int getGameCoin() {
        return gameCoin;
    }

    /**
     * 刷新尾部详情
     */
    public void refreshDetail() {
        // Does nothing until initData has set detailFragment.
        if (detailFragment != null) {
            detailFragment.loadRecords();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initData, then records the "p_room" page event
        // with the inherited startTime and destroyTime.
        EventBus.getDefault().unregister(this);
        BuriedPointManager.getInstance().recordEvent("p_room"
                , startTime
                , destroyTime);
    }
}
