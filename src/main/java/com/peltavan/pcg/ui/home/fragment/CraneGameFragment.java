/*
 * Runs one live crane-game room: it streams two camera feeds through Tencent live players, talks
 * to the game server through a GameClient socket, and joins the room's IM group for bullet chat
 * and user events. Socket messages go through createSocketObserver to handlers that set gameState,
 * the play button label and which of three panels is visible. Taps and held direction buttons send
 * numbered commands back, each built on buildRoomParams. Price state comes from the room bean in
 * onCreate, is reduced in startGame and is shown by updatePlayCoinText. Switching to play mode 5
 * restarts both streams, and the visible stream's first decoded frame then sends command 1, so
 * several callers send 1 themselves only when switchPlayMode returns false.
 */
package com.peltavan.pcg.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.base.ShareResultListener;
import com.peltavan.pcg.bean.IMUserBean;
import com.peltavan.pcg.bean.SocketBean;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.im.ImManager;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.activity.ShareGameResultActivity;
import com.peltavan.pcg.ui.home.adapter.AudienceListAdapter;
import com.peltavan.pcg.ui.home.bean.GameErrorBean;
import com.peltavan.pcg.ui.home.bean.GameInfoBean;
import com.peltavan.pcg.ui.home.bean.GameResultBean;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.bean.RoomUserBean;
import com.peltavan.pcg.ui.home.contract.RoomUserContract;
import com.peltavan.pcg.ui.home.dialog.CatchSuccessDialog;
import com.peltavan.pcg.ui.home.dialog.DanMuInputDialog;
import com.peltavan.pcg.ui.home.dialog.GameCoinMatureDialog;
import com.peltavan.pcg.ui.home.dialog.GameReadyDialog;
import com.peltavan.pcg.ui.home.dialog.NotCatchDialog;
import com.peltavan.pcg.ui.home.dialog.NotCatchRewardDialog;
import com.peltavan.pcg.ui.home.dialog.PenguinDialog;
import com.peltavan.pcg.ui.home.presenter.RoomUserPresenter;
import com.peltavan.pcg.ui.main.dialog.DimensionDoorDialog;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.ui.my.bean.ShareInfoBean;
import com.peltavan.pcg.ui.my.contract.ShareContract;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;
import com.peltavan.pcg.user.SessionManager;
import com.peltavan.pcg.utils.BgmPlayer;
import com.peltavan.pcg.utils.CountDownUtils;
import com.peltavan.pcg.utils.DanmakuHelper;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.AppUtils;
import com.peltavan.pcg.utils.GameClient;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.NetworkUtils;
import com.peltavan.pcg.utils.SoundEffectPlayer;
import com.peltavan.pcg.utils.SpUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.utils.VibratorUtils;
import com.peltavan.pcg.widgets.StatusVideoLayout;
import com.peltavan.pcg.widgets.glide.GlideCircleTransform;
import com.tencent.imsdk.TIMMessage;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：直播抓娃娃游戏
 */
public class CraneGameFragment extends BaseMvpFragment<RoomUserPresenter>
        implements View.OnTouchListener, CompoundButton.OnCheckedChangeListener, ImManager.ImListener, RoomUserContract.RoomUserView, ShareContract.View {
    public static final String SOCKET_TAG = "socket_";
    /**
     * Copied from the room bean in onCreate; initViews uses host and port to build the GameClient.
     */
    public String host;
    public int port;
    public static final String PLAY_TAG = "play";
    @BindView(R.id.sv_video)
    StatusVideoLayout mSvVideo;
    @BindView(R.id.sv_sub_video)
    StatusVideoLayout mSvSubVideo;
    @BindView(R.id.iv_game_user)
    ImageView mIvGameUser;
    @BindView(R.id.tv_game_user)
    TextView mTvGameUser;
    @BindView(R.id.rl_game_user)
    RelativeLayout mRlGameUser;
    @BindView(R.id.tv_play)
    TextView mTvPlay;
    @BindView(R.id.ll_play_btn)
    LinearLayout mLlPlayBtn;
    @BindView(R.id.tv_play_coin)
    TextView mTvPlayCoin;
    @BindView(R.id.rv_people_list)
    RecyclerView mRvPeopleList;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.btn_lookat_doll)
    Button mBtnLookatDoll;
    @BindView(R.id.tv_headcount)
    TextView mTvHeadcount;
    @BindView(R.id.tv_line_up)
    TextView mTvLineUp;
    @BindView(R.id.btn_again)
    Button mBtnAgain;
    @BindView(R.id.ll_catch_success)
    LinearLayout mLlCatchSuccess;
    @BindView(R.id.rl_not_play)
    RelativeLayout mRlNotPlay;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.btn_operation_up)
    ImageButton mBtnOperationUp;
    @BindView(R.id.btn_operation_down)
    ImageButton mBtnOperationDown;
    @BindView(R.id.btn_operation_left)
    ImageButton mBtnOperationLeft;
    @BindView(R.id.btn_operation_right)
    ImageButton mBtnOperationRight;
    @BindView(R.id.tv_ice_number)
    TextView mTvIceNumber;
    @BindView(R.id.tv_ice_hint)
    TextView mTvIceHint;
    @BindView(R.id.ll_ice_hint)
    LinearLayout mLlIceHint;
    /**
     * Replaced on every type-17 socket message, and set to null when that message fails to parse.
     * startGame reads its timeout and sendMoveCommand reads its order id, so both depend on the
     * latest game info.
     */
    private GameInfoBean gameInfo = null;
    private final int STATE_NONE = 0;//该房间没有排队，没有预约
    private final int STATE_QUEUED = 1;//前面有人
    private final int STATE_READY = 2;//通知抓娃娃，准备中
    private final int STATE_STARTED = 3;//开始抓娃娃
    /**
     * Starts at STATE_NONE (0). It is set only by handleGameInfo and startGame. onBackPressed
     * picks its exit prompt from it, and LivePlayListener checks it against STATE_STARTED before
     * sending command 1.
     */
    private int gameState;
    /**
     * Starts at 1 to match the FLV URLs used by startFrontPlayer and startSubPlayer. Only
     * switchPlayMode changes it afterwards.
     */
    private int playMode = 1;//播放类型，1：FLV，5：RTMP加速
    /**
     * Captured in the observer's onSubscribe so that onDestroyView can dispose the socket
     * subscription.
     */
    private Disposable socketDisposable;
    /**
     * Holds the running game-time countdown. startGame and handleGameResult cancel it before a new
     * game or a result replaces it.
     */
    private Disposable countDownDisposable;
    @BindView(R.id.ibtn_danmu_input)
    ImageButton mBtnDanmuInput;
    @BindView(R.id.switch_danmu)
    SwitchCompat mSwitchDanMu;
    /**
     * Repeating 30-second sender created in onSocketConnected. It is disposed before each
     * reconnect re-creates it, and again in onDestroyView.
     */
    private Disposable queueTimeoutDisposable;
    @BindView(R.id.danmuku_view)
    DanmakuView mDanmukuView;
    private String groupId;
    private AudienceListAdapter audienceAdapter;
    private DanMuInputDialog danMuInputDialog;
    /**
     * Both players are created lazily by the posted start methods. stopPlayers sets them to null
     * again.
     */
    private TXLivePlayer mainPlayer;    //正面摄像头播放器
    private TXLivePlayer subPlayer; //侧面摄像头播放器
    /**
     * Toggled by the camera switch button. It decides which stream's first frame sends command 1,
     * and how each direction button maps to a wire direction in sendMoveForView and
     * trackPressStart.
     */
    private boolean isFrontCamera = true;//是否显示正面摄像头画面
    /**
     * These strings are the exact "direction" values sent by sendMoveCommand. Up is "FRONT", down
     * is "BACK", and the claw drop is "DOWN".
     */
    private String directionUp = "FRONT";
    private String directionDown = "BACK";
    private String directionLeft = "LEFT";
    private String directionRight = "RIGHT";
    private String directionCatch = "DOWN";

    /**
     * Passed to CountDownUtils.startInterval while a direction button is held. onCreate sets it to
     * 100 when the room gives zero or less.
     */
    private long touchInterval;//定时操作的间隔时间
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. The interval callback checks it, so
     * a tick after release sends nothing.
     */
    private boolean isPressing;

    private long vibrateDuration = 500L;//震动的持续时间

    /**
     * Created in initViews and set to null in onDestroyView. onGroupEvent ignores events once it
     * is null.
     */
    private DanmakuHelper danmakuHelper;
    private HomeBean.RoomListBean roomBean;
    private CraneGameActivity gameActivity;
    /**
     * Both flags are read once in onCreate. Changing the preferences later has no effect on an
     * open room.
     */
    private boolean musicEnabled;
    private boolean soundEnabled;

    //为1时开启了折扣机
    private int anywayGate;
    private String discountRate;//这个是折扣
    /**
     * discountPrice is the per-game price while discount tries remain. remainingDiscountTimes
     * drops by one in each startGame while anywayGate is 1, whereas roomBean.getDiscountTimes()
     * keeps the original total and is shown as the denominator.
     */
    private int discountPrice;
    private int remainingDiscountTimes;//剩余折扣机次数

    /**
     * For a free room (roomPrice 0) this counts the tries left. startGame reduces it and
     * updatePlayCoinText clamps it at 0.
     */
    private int freeTimes;//免费次数

    /**
     * Zero marks a free room throughout this class: updatePlayCoinText, startGame and
     * handleGameResult all branch on roomPrice == 0.
     */
    private int roomPrice;//真实的价格

    /**
     * When both are set, buildRoomParams adds roomNo as practiceNo to every command.
     */
    private boolean isExerciseRoom;
    private String roomNo;
    /**
     * The bundle keys "roomBean" and "isExerciseRoom" must match the ones onCreate reads back.
     */
    public static CraneGameFragment newInstance(HomeBean.RoomListBean roomBean, boolean isExerciseRoom) {
        CraneGameFragment craneGameFragment = new CraneGameFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("roomBean", roomBean);
        bundle.putBoolean("isExerciseRoom", isExerciseRoom);
        craneGameFragment.setArguments(bundle);
        return craneGameFragment;
    }

    private CatchSuccessDialog catchSuccessDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every room-dependent field is copied from the arguments here, before initViews uses
        // them. Later changes happen only in these fields, which is why labels still read the
        // original discount total from roomBean.
        roomBean = getArguments().getParcelable("roomBean");
        groupId = roomBean.getImGroupId();
        host = roomBean.getTargetIp();
        port = roomBean.getTargetPort();
        // The cast requires the fragment to be hosted by CraneGameActivity; any other host throws
        // ClassCastException.
        gameActivity = (CraneGameActivity) getActivity();
        // For example, an interval of 0 or -5 becomes 100, while 250 stays 250.
        touchInterval = roomBean.getIntervalTime() <= 0 ? 100 : roomBean.getIntervalTime();
        // Both preferences default to true when they have never been stored.
        musicEnabled = SpUtils.getBoolean("backgroundMusic", true);
        soundEnabled = SpUtils.getBoolean("sound_effect", true);

        anywayGate = roomBean.getIsAnywayGate();
        discountPrice = roomBean.getDiscountPrice();
        discountRate = roomBean.getDiscountRate();
        remainingDiscountTimes = roomBean.getDiscountTimes();//剩余多少次折扣机

        freeTimes = roomBean.getUserFreeTimes();
        roomPrice = roomBean.getRoomPrice();//真实的价格
        isExerciseRoom = getArguments().getBoolean("isExerciseRoom");
        roomNo = roomBean.getRoomNo();
        // Read here so that setupIceHint, called later from initViews, has the count.
        iceBrickNum = roomBean.getDropIceNum();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crane_game;
    }

    @Override
    protected void initInjector() {
        // Injection has to run first, because sharePresenter is an injected field and is null
        // until then.
        getFragmentComponent().injectCraneGameFragment(this);
        /**
         * share
         */
        sharePresenter.attachView(this);
    }

    private GameClient gameClient;

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        //设置人气榜单的View
        audienceAdapter = new AudienceListAdapter();
        // A horizontal linear layout that is not reversed, so the audience avatars scroll
        // sideways.
        mRvPeopleList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvPeopleList.setAdapter(audienceAdapter);

        //初始化弹幕视图
        danmakuHelper = new DanmakuHelper(mDanmukuView);
        // The helper must be prepared before onGroupEvent starts adding danmaku to it.
        danmakuHelper.prepare();

        // Registered before joinGroup so this fragment is already a listener when the group's
        // callbacks, such as onJoinGroupResult, arrive.
        ImManager.getInstance().addListener(this);
        //加入群
        ImManager.getInstance().joinGroup(groupId);

        mSwitchDanMu.setOnCheckedChangeListener(this);

        // post defers player creation to the view's message queue, after the views are attached,
        // so getTxCloudVideoView has a view to render into.
        mSvVideo.post(new Runnable() {
            @Override
            public void run() {
                startFrontPlayer();
            }
        });
        mSvSubVideo.post(new Runnable() {
            @Override
            public void run() {
                startSubPlayer();
            }
        });

        // The loading dialog stays up until onSocketConnected dismisses it, or until onDestroyView
        // does.
        DeviceUtils.showLoading(activity, "连接中", true);
        gameClient = new GameClient(host, port);
        // Every socket event, including connect, disconnect and failure, reaches
        // handleSocketMessage through this observer.
        gameClient.connect(createSocketObserver());

        if (musicEnabled) {
            int[] musics = {R.raw.bgm1, R.raw.bgm2, R.raw.bgm3};
            // nextInt(3) yields 0, 1 or 2, so one of the three tracks is chosen at random and
            // played in a loop.
            int index = new Random().nextInt(musics.length);
            BgmPlayer.getInstance(context).playMusic(musics[index], true);
        }

        // Only the four direction buttons get press-and-hold handling. The catch button is handled
        // solely in onViewClicked.
        mBtnOperationLeft.setOnTouchListener(this);
        mBtnOperationUp.setOnTouchListener(this);
        mBtnOperationRight.setOnTouchListener(this);
        mBtnOperationDown.setOnTouchListener(this);
        // showDimensionDoor also calls updatePlayCoinText at its end, so the price label is set on
        // every start, whether or not the discount gate is open.
        showDimensionDoor();//判断是不是开启了时间折扣机
        initEmpty();
        setupIceHint();

        if (!NetworkUtils.isWifi(context)) {
            ToastUtils.show("您正在使用流量进行游戏");
        }
    }

    private int iceBrickNum;//冰砖数量

    /**
     * Does nothing when no ice bricks drop. For 3 bricks the badge reads "x 3" and the span covers
     * index 12 to 13, the digit after the 12-character prefix. For 12 bricks it covers 12 to 14.
     */
    private void setupIceHint() {
        if (iceBrickNum > 0) {
            mTvIceNumber.setVisibility(View.VISIBLE);
            mTvIceNumber.setText("x " + iceBrickNum);
            String tipPrefix = "本房间每次游戏失败可掉落";
            String tipStr = tipPrefix + iceBrickNum + "块冰砖";
            SpannableString styledText = new SpannableString(tipStr);
            //设置color
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_hint)), tipPrefix.length(), tipPrefix.length() + String.valueOf(iceBrickNum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvIceHint.setText(styledText);
            // The hint is visible only while the finger is down and hides on ACTION_UP. Returning
            // true consumes the gesture, so the UP event reaches this listener.
            mTvIceNumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (!mLlIceHint.isShown()) {
                                mLlIceHint.setVisibility(View.VISIBLE);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            hideIceHint();
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Does nothing when the view is unbound or the hint is already hidden.
     */
    public void hideIceHint() {
        if (mLlIceHint != null && mLlIceHint.isShown()) {
            mLlIceHint.setVisibility(View.GONE);
        }
    }

    private void initEmpty() {
    }

    /**
     * 显示次元折扣机弹窗
     */
    private void showDimensionDoor() {
        if (anywayGate == 1) {
            new DimensionDoorDialog.Builder()
                    .setContent(roomBean.getAnyDesc())
                    .setListener(new DimensionDoorDialog.StartClickListener() {
                        @Override
                        public void onStartClick(DimensionDoorDialog dialog) {
                            // The play button's label doubles as the room state here, because
                            // handleGameInfo writes one of a fixed set of strings into it.
                            if ("开始游戏".equals(mTvPlay.getText().toString())) {
                                mTvPlay.setText("准备中");
                                // When the mode actually changes, both streams restart and command
                                // 1 is sent later by LivePlayListener on the first decoded frame.
                                // Otherwise it is sent right away.
                                if (!switchPlayMode(5)) {
                                    gameClient.send(1, buildRoomParams().toString());
                                }
                            } else if ("排队抓娃娃".equals(mTvPlay.getText().toString())) {
                                gameClient.send(1, buildRoomParams().toString());
                            }
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show(getChildFragmentManager(), DimensionDoorDialog.class.getSimpleName());
        }
        updatePlayCoinText();
    }

    /**
     * 更新显示有没有折扣，有没有免费次数,正常显示普通价格
     */
    private void updatePlayCoinText() {
        if (roomPrice == 0) {
            // Clamps to 0 because startGame can reduce freeTimes below 0.
            freeTimes = freeTimes < 0 ? 0 : freeTimes;
            mTvPlayCoin.setText(freeTimes + "/3次");
            if (freeTimes == 0) {      //置灰开始游戏按钮
                mLlPlayBtn.setClickable(false);
                mLlPlayBtn.setBackgroundResource(R.mipmap.room_play_gray_btn);
                mTvPlay.setTextColor(getResources().getColor(R.color.black_9));
                mTvPlayCoin.setTextColor(getResources().getColor(R.color.black_9));
            }
        } else {
            if (anywayGate == 1 && remainingDiscountTimes > 0) {//更新折扣价格
                if (discountPrice == 0) {
                    mTvPlayCoin.setText("免费" + "(" + remainingDiscountTimes + "/" + roomBean.getDiscountTimes() + ")");
                } else {
                    mTvPlayCoin.setText(discountPrice + "币/次" + "(" + discountRate + "折 " + remainingDiscountTimes + "/" + roomBean.getDiscountTimes() + ")");
                }
            } else {
                mTvPlayCoin.setText(roomBean.getRoomPrice() + "币/次");
            }
        }
    }

    /**
     * 切换播放类型，类型未变化时返回false
     */
    private boolean switchPlayMode(int playModeParam) {
        // Example: going from mode 1 to 5 stops both players, restarts them on the RTMP URLs and
        // returns true. Asking for 5 while already in 5 touches nothing and returns false, which
        // callers take as the cue to send command 1 themselves.
        if (playMode != playModeParam) {
            mSvVideo.getTxCloudVideoView().onDestroy();
            mSvSubVideo.getTxCloudVideoView().onDestroy();

            // The main player clears its last frame while the side player keeps its own, then both
            // restart with hardware decoding on.
            mainPlayer.stopPlay(true);
            mainPlayer.enableHardwareDecode(true);

            subPlayer.stopPlay(false);
            subPlayer.enableHardwareDecode(true);

            playMode = playModeParam;
            if (playMode == 5) {
                mainPlayer.startPlay(roomBean.getFirstRtmpViewUrl(), playMode);
                subPlayer.startPlay(roomBean.getSecondRtmpViewUrl(), playMode);
            } else if (playMode == 1) {
                mainPlayer.startPlay(roomBean.getFirstViewUrl(), playMode);
                subPlayer.startPlay(roomBean.getSecondViewUrl(), playMode);
            }
            return true;
        }
        return false;
    }

    /**
     * socket相关
     */
    private Observer<SocketBean> createSocketObserver() {
        return new Observer<SocketBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so onDestroyView can dispose the subscription and stop further deliveries.
                socketDisposable = disposable;
            }

            @Override
            public void onNext(SocketBean socketBean) {
                handleSocketMessage(socketBean);
            }

            // Types not listed here are dropped silently. Disconnect (0) and connection failure
            // (201) differ only in the message shown in the reconnect dialog.
            public void handleSocketMessage(SocketBean socketBean) {
                if (200 == socketBean.getType()) {      //连接成功
                    onSocketConnected();
                } else if (socketBean.getType() == 17) {   //获取游戏状态成功
                    handleGameInfo(socketBean.getJson());
                } else if (18 == socketBean.getType()) { //游戏结果
                    handleGameResult(socketBean.getJson());
                } else if (socketBean.getType() == 19) { //游戏错误
                    handleGameError(socketBean.getJson());
                } else if (socketBean.getType() == 0) {    //连接断开
                    showReconnectDialog("您已断开连接，是否重新连接？");
                } else if (socketBean.getType() == 201) {     //连接失败
                    showReconnectDialog("连接失败，是否重新连接？");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Runs on every type-200 message, including after a reconnect. It sends type 0 with the room
     * params and starts the 30-second type-4 sender.
     */
    private void onSocketConnected() {
        DeviceUtils.dismissLoading();
        gameClient.send(0, buildRoomParams().toString());

        // Disposing any earlier sender first means a reconnect never leaves two senders running.
        if (queueTimeoutDisposable != null && !queueTimeoutDisposable.isDisposed()) {
            queueTimeoutDisposable.dispose();
        }
        //每30秒定时发送一次
        queueTimeoutDisposable = AppUtils.interval(30000L, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                gameClient.send(4, buildRoomParams().toString());
            }
        });
    }


    /**
     * On a parse failure only a toast appears. The panels, the label and gameState stay as they
     * were, but gameInfo itself is now null.
     */
    private void handleGameInfo(String json) {
        gameInfo = DensityUtils.fromJson(json, GameInfoBean.class);
        if (gameInfo == null) {
            ToastUtils.show("解析游戏信息失败");
            return;
        }
        // The current player's row appears only when both the name and the avatar URL are
        // non-empty, and is hidden otherwise.
        if (!TextUtils.isEmpty(gameInfo.getPlayerName()) && !TextUtils.isEmpty(gameInfo.getPlayerHeadImgUrl())) {
            mRlGameUser.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(gameInfo.getPlayerHeadImgUrl())
                    .placeholder(R.mipmap.touxiang)
                    .error(R.mipmap.touxiang)
                    .transform(new GlideCircleTransform(context))
                    .into(mIvGameUser);
            mTvGameUser.setText(gameInfo.getPlayerName());
        } else {
            mRlGameUser.setVisibility(View.GONE);
        }

        // Status NONE with queue 0 gives "开始游戏". NONE with queue above 0 and index -1 gives
        // "排队抓娃娃" with the queue size. NONE with index above 0 gives "取消预约": for instance, size 4
        // and index 2 reads "前面2人". READY opens the ready dialog, and STARTED with index 0 starts
        // the game. Any other combination leaves the state and the label unchanged.
        if ("NONE".equals(gameInfo.getStatus()) && gameInfo.getQueueSize() == 0) {
            gameState = STATE_NONE;
            mTvPlay.setText("开始游戏");
            mTvLineUp.setText("");
        } else if ("NONE".equals(gameInfo.getStatus()) && gameInfo.getQueueSize() > 0 && gameInfo.getQueueIndex() == -1) {
            gameState = STATE_NONE;
            mTvPlay.setText("排队抓娃娃");
            mTvLineUp.setText(gameInfo.getQueueSize() + "人排队中");
        } else if ("NONE".equals(gameInfo.getStatus()) && gameInfo.getQueueIndex() > 0) {
            gameState = STATE_QUEUED;
            mTvPlay.setText("取消预约");
            mTvLineUp.setText("前面" + (gameInfo.getQueueIndex()) + "人");
        } else if ("READY".equals(gameInfo.getStatus())) {
            gameState = STATE_READY;
            mTvPlay.setText("准备中");
            mTvLineUp.setText("");
            showGameReadyDialog();
        } else if ("STARTED".equals(gameInfo.getStatus()) && gameInfo.getQueueIndex() == 0) {
            startGame();
        }

        // Any status other than STARTED or READY returns to FLV mode and the idle panel and
        // resumes music. So the next type-17 message after a game ends restores the watching view.
        if (!"STARTED".equals(gameInfo.getStatus()) && !"READY".equals(gameInfo.getStatus())) {
            switchPlayMode(1);
            showOnlyPanel(mRlNotPlay);

            if (musicEnabled) {
                BgmPlayer.getInstance(context).resumeMusic();
            }
        }
    }

    /**
     * 开始游戏
     */
    private void startGame() {
        gameState = STATE_STARTED;
        if (musicEnabled) {
            BgmPlayer.getInstance(context).pauseMusic();
        }
        // resetLoadMore is called only when the host activity says it is not at top, and that
        // happens before the play panel is shown.
        if (!gameActivity.isAtTop()) {
            gameActivity.resetLoadMore();
        }
        showOnlyPanel(mRlPlay);
        // Any open bullet-chat input is closed so it does not cover the controls.
        if (danMuInputDialog != null) {
            danMuInputDialog.dismiss();
        }
        cancelCountDown();
        // A negative timeout becomes 0, while for example 30 starts the countdown at 30.
        int timeout = gameInfo.getTimeout() <= 0 ? 0 : gameInfo.getTimeout();
        if (soundEnabled) {
            BgmPlayer.getInstance(context).playEffect(R.raw.game_start, false);
        }
        startCountDown(timeout);
        switchPlayMode(5);
        gameActivity.refreshGameCoin();

        //如果是折扣机模式，则将剩余折扣次数-1
        if (anywayGate == 1) {
            remainingDiscountTimes--;
            updatePlayCoinText();
        }
        //如果是免费模式，则将免费次数-1
        if (roomPrice == 0) {
            // Example: going from 1 free try to 0 makes updatePlayCoinText grey out the play
            // button.
            freeTimes = freeTimes - 1;
            updatePlayCoinText();
        }
    }

    /**
     * 10s再来一把倒计时
     */
    private Disposable tryAgainDisposable;

    /**
     * Ticks ten times. Each tick value is written into the button, and the tick equal to 0 sends
     * type 3 with the room params. The raw Consumer receives Object, so accept casts it to Long.
     */
    private void startTryAgainCountdown() {
        tryAgainDisposable = AppUtils.countdown(10, new Consumer() {
            public void onTryAgainTick(Long time) throws Exception {
                BuriedPointManager.getInstance().recordClick("e_room_winToTryAgain");
                mBtnAgain.setText("再来一把" + "(" + time + ")");
                if (time == 0) {
                    gameClient.send(3, buildRoomParams().toString());
                }
            }

            @Override
            public void accept(Object o) throws Exception {
                onTryAgainTick((Long) o);
            }
        });
    }

    /**
     * Disposes only a live countdown. Calling it again, or before any countdown exists, does
     * nothing.
     */
    private void cancelTryAgainCountdown() {
        if (tryAgainDisposable != null && !tryAgainDisposable.isDisposed()) {
            tryAgainDisposable.dispose();
        }
    }

    /**
     * 游戏倒计时，剩余10秒时出音效
     */
    private void startCountDown(long timeSec) {
        countDownDisposable = AppUtils.countdown(timeSec, new Consumer() {
            public void onCountDownTick(Long time) throws Exception {
                mTvCountDown.setText(time + "s");
                if (time == 10 && soundEnabled) {//游戏剩余10秒，出音效
                    BgmPlayer.getInstance(context).playEffect(R.raw.game_count_down, false);
                }
            }

            @Override
            public void accept(Object o) throws Exception {
                onCountDownTick((Long) o);
            }
        });
    }

    /**
     * Called before every new countdown and on each result, so at most one game timer writes to
     * mTvCountDown.
     */
    private void cancelCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    /**
     * 游戏结果：成功展示抓中页面，失败展示未抓中弹窗
     */
    private void handleGameResult(String json) {
        if (musicEnabled) {
            BgmPlayer.getInstance(context).pauseMusic();
        }
        GameResultBean gameResult = DensityUtils.fromJson(json, GameResultBean.class);
        cancelCountDown();
        if (gameResult != null) {
            // On a win the catch-success panel replaces the play panel, the 10-tick try-again
            // countdown starts, a logged-in user's success is posted to the group, and the success
            // dialog opens.
            if (gameResult.isSuccess()) {
                showOnlyPanel(mLlCatchSuccess);
                startTryAgainCountdown();
                if (App.getInstance().isLogin()) {
                    ImManager.getInstance().sendSuccessMessage("恭喜"
                            + SessionManager.getInstance().getUserInfo().getName()
                            + "抓中娃娃！");
                }
                if (soundEnabled) {
                    BgmPlayer.getInstance(context).playEffect(R.raw.game_success, false);
                }
                showCatchSuccessDialog();
            } else {
                if (App.getInstance().isLogin()) {
                    ImManager.getInstance().sendMessage(SessionManager.getInstance().getUserInfo().getName() + "没有抓中娃娃～～");
                }
                if (soundEnabled) {
                    BgmPlayer.getInstance(context).playEffect(R.raw.game_defeat, false);
                }

                String tipMsg;
                // Uses >= 0 because startGame has already used up this game's try, so 0 means the
                // last one was just spent. Example: price 5, rate "8", 1 left gives
                // "您还剩1次8折机会，是否继续?" plus "下次游戏：5币/次". With 0 left it reads "您的8折机会用完啦,是否再来一把".
                if (anywayGate == 1 && remainingDiscountTimes >= 0) {
                    String flag;
                    if (discountPrice == 0) {
                        flag = "免费";
                    } else {
                        flag = discountRate + "折";
                    }
                    String nextPrice = discountPrice == 0 ? "免费" : discountPrice + "币/次";
                    tipMsg = remainingDiscountTimes == 0 ? "您的" + flag + "机会用完啦,是否再来一把" : "您还剩" + remainingDiscountTimes + "次" + flag + "机会，是否继续?" + "\n\n下次游戏：" + nextPrice;
                } else {
                    // Without discount tries left, the prompt shows the coin count the activity
                    // currently holds.
                    tipMsg = "您还有" + gameActivity.getGameCoin() + "个游戏币，是否再来一把?";
                }
                // The checks run in order of priority: a free room with no tries left always gets
                // the no-free-tries dialog. Then a loss with no ice bricks and no pieces gets the
                // plain retry dialog. Any reward gets the reward dialog.
                if (roomPrice == 0 && freeTimes == 0) {
                    showNoFreeTimesDialog();
                } else if (gameResult.getIceBrickNum() == 0 && gameResult.getPieceNum() == 0) {
                    showNotCatchDialog(tipMsg);
                } else {
                    showNotCatchRewardDialog(gameResult.getIceBrickNum(), gameResult.getPieceNum());
                }
            }

        }
    }

    /**
     * 游戏发生错误，报错
     */
    private void handleGameError(String json) {
        GameErrorBean errorBean = DensityUtils.fromJson(json, GameErrorBean.class);
        if ("BALANCE_NOT_ENOUGH".equals(errorBean.getCode())) {
            showCoinNotEnoughDialog();
            gameClient.send(3, buildRoomParams().toString());
        } else if ("ROOM_NOT_EXIST".equals(errorBean.getCode())) {
            ToastUtils.show("房间不存在");
            activity.finish();
        } else if ("FREE_TIMES_USEUP".equals(errorBean.getCode())) {
            showNoFreeTimesDialog();
        }
    }

    /**
     * 准备中弹窗
     */
    private void showGameReadyDialog() {
        new GameReadyDialog.GameReadyBuilder()
                .setCancelCallback(new GameReadyDialog.ReadyCallback() {
                    @Override
                    public void onDialogAction(GameReadyDialog dialog) {
                        BuriedPointManager.getInstance().recordClick("e_room_cancelLineUp");
                        gameClient.send(3, buildRoomParams().toString());
                        // also the dialog's 10 s timeout, which can end in the background
                        dialog.dismissAllowingStateLoss();
                    }
                })
                .setEnterCallback(new GameReadyDialog.ReadyCallback() {
                    @Override
                    public void onDialogAction(GameReadyDialog dialog) {
                        BuriedPointManager.getInstance().recordClick("e_room_loseToTryAgain");
                        if (!switchPlayMode(5)) {
                            gameClient.send(1, buildRoomParams().toString());
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager(), GameReadyDialog.class.getSimpleName());
    }

    /**
     * 重连弹窗
     */
    private void showReconnectDialog(String msg) {
        new PenguinDialog.Builder()
                .setTitle("温馨提示")
                .setContent(msg)
                .setCancelBtnText("退出")
                .setCancelListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onDialogClick(PenguinDialog dialog) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setEnterBtnText("重新连接")
                .setEnterListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onDialogClick(PenguinDialog dialog) {
                        dialog.dismiss();
                        gameClient.reset();
                        DeviceUtils.showLoading(activity, "连接中", true);
                    }
                })
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager(), PenguinDialog.class.getSimpleName());
    }

    /**
     * 免费次数用完弹窗
     */
    private void showNoFreeTimesDialog() {
        new PenguinDialog.Builder()
                .setTitle("温馨提示")
                .setContent("您今日的3次免费试抓次数已耗尽，还有更多精彩奖品等你来抓，赶紧来体验吧！")
                .setCancelBtnText("留下围观")
                .setCancelListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onDialogClick(PenguinDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setEnterBtnText("更多房间")
                .setEnterListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onDialogClick(PenguinDialog dialog) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager(), PenguinDialog.class.getSimpleName());
    }

    /**
     * 币不足提示框
     */
    private void showCoinNotEnoughDialog() {
        new GameCoinMatureDialog.Builder()
                .setLeftListener(new GameCoinMatureDialog.ButtonClickListener() {
                    @Override
                    public void onClick(GameCoinMatureDialog dialog) {
                        if (shareInfo == null) {
                            BuriedPointManager.getInstance().recordClick("e_room_toShare");
                            sharePresenter.requestShare();
                        } else {
                            BuriedPointManager.getInstance().recordClick("e_room_startGame_lackMoneyToInvite");
                            shareGameInvite(shareInfo);
                        }
                        dialog.dismiss();
                    }
                })
                .setRightListener(new GameCoinMatureDialog.ButtonClickListener() {
                    @Override
                    public void onClick(GameCoinMatureDialog dialog) {
                        BuriedPointManager.getInstance().recordClick("e_room_startGame_lackMoneyToRecharge");
                        openActivity(RechargeActivity.class);
                        dialog.dismiss();
                    }
                })
                .build()
                .show(getChildFragmentManager(), GameCoinMatureDialog.class.getSimpleName());
    }

    /**
     * A null bean does nothing. Otherwise it builds a web link with title, thumbnail and
     * description, and opens the share panel for four platforms, with results going to
     * ShareResultListener.
     */
    private void shareGameInvite(ShareInfoBean data) {
        if (data != null) {
            UMWeb web = new UMWeb(data.getShareUrl());
            web.setTitle(data.getTitle());//标题
            UMImage logo = new UMImage(context, data.getShareLogo());
            web.setThumb(logo);  //缩略图
            web.setDescription(data.getContent2());//描述
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(new ShareResultListener())
                    .open();
        }
    }

    /**
     * 抓中弹窗
     */
    private void showCatchSuccessDialog() {
        catchSuccessDialog = new CatchSuccessDialog.Builder()
                .setListener(new CatchSuccessDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CatchSuccessDialog dialog) {
                        BuriedPointManager.getInstance().recordClick("e_room_toSeePrice");
                        ShareGameResultActivity.start(context, roomBean.getRoomId());
                        gameClient.send(3, buildRoomParams().toString());
                        dialog.dismiss();
                    }
                })
                .build();
        catchSuccessDialog.show(getChildFragmentManager(), CatchSuccessDialog.class.getSimpleName());
    }

    /**
     * 游戏失败弹窗
     */
    private void showNotCatchDialog(String msg) {
        new NotCatchDialog.NotCatchDialogBuilder()
                .setTitle("尴尬，没有抓到...")
                .setContent(msg)
                .setCancelBtnText("稍后再试")
                .setCancelListener(new NotCatchDialog.NotCatchListener() {
                    @Override
                    public void onClick(NotCatchDialog dialog) {
                        BuriedPointManager.getInstance().recordClick("e_room_wait");
                        gameClient.send(3, buildRoomParams().toString());
                        dialog.dismiss();
                    }
                })
                .setEnterBtnText("再来一把")
                .setEnterListener(new NotCatchDialog.NotCatchListener() {
                    @Override
                    public void onClick(NotCatchDialog dialog) {
                        if (!switchPlayMode(5)) {
                            BuriedPointManager.getInstance().recordClick("e_room_loseToTryAgain");
                            gameClient.send(1, buildRoomParams().toString());
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager(), "penguinDialog");
    }

    /**
     * 没有中奖，但是有冰砖或者碎片奖励
     */
    private void showNotCatchRewardDialog(int iceBrickNum, int pieceNum) {
        new NotCatchRewardDialog.Builder()
                .setIceBrickNum(iceBrickNum)
                .setPieceNum(pieceNum)
                .setGoListener(new NotCatchRewardDialog.ClickListener() {
                    @Override
                    public void onDialogClick(NotCatchRewardDialog dialog) {
                        BuriedPointManager.getInstance().recordClick("e_room_wait");
                        gameClient.send(3, buildRoomParams().toString());
                        dialog.dismiss();
                    }
                })
                .setEnterBtnText("再来一把")
                .setEnterListener(new NotCatchRewardDialog.ClickListener() {
                    @Override
                    public void onDialogClick(NotCatchRewardDialog dialog) {
                        if (!switchPlayMode(5)) {
                            BuriedPointManager.getInstance().recordClick("e_room_loseToTryAgain");
                            gameClient.send(1, buildRoomParams().toString());
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager(), "NotCatchRewardDialog");
    }

    /**
     * 仅显示其中一个Panel
     *
     * @param showPanel
     */
    private void showOnlyPanel(View showPanel) {
        if (mRlNotPlay != showPanel && mRlNotPlay.getVisibility() == View.VISIBLE) {
            mRlNotPlay.setVisibility(View.GONE);
        }
        if (mRlPlay != showPanel && mRlPlay.getVisibility() == View.VISIBLE) {
            mRlPlay.setVisibility(View.GONE);
        }
        if (mLlCatchSuccess != showPanel && mLlCatchSuccess.getVisibility() == View.VISIBLE) {
            mLlCatchSuccess.setVisibility(View.GONE);
        }
        if (showPanel.getVisibility() != View.VISIBLE) {
            showPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按钮点击
     */
    @OnClick({R.id.ll_play_btn, R.id.btn_lookat_doll, R.id.btn_again, R.id.btn_operation_left,
            R.id.btn_operation_up, R.id.btn_operation_right, R.id.btn_operation_down, R.id.ibtn_danmu_input,
            R.id.btn_operation_catch, R.id.iv_to_next_page, R.id.iv_switch_live})
    public void onViewClicked(View view) {
        // Taps the fast-click filter flags are dropped before any branch runs.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_switch_live://切换摄像头
                BuriedPointManager.getInstance().recordClick("e_room_cameraChange");
                // Example: with the front view showing, the front view becomes INVISIBLE and the
                // side view VISIBLE, and isFrontCamera turns false. Both players keep playing.
                mSvVideo.setVisibility(isFrontCamera ? View.INVISIBLE : View.VISIBLE);
                mSvSubVideo.setVisibility(isFrontCamera ? View.VISIBLE : View.INVISIBLE);
                isFrontCamera = mSvVideo.getVisibility() == View.VISIBLE;
                break;
            case R.id.ibtn_danmu_input://弹幕输入
                // Created on the first tap and reused afterwards, so the send listener is attached
                // only once.
                if (danMuInputDialog == null) {
                    danMuInputDialog = new DanMuInputDialog();
                    danMuInputDialog.setOnSendListener(new DanMuInputDialog.OnSendListener() {
                        @Override
                        public void onSend(String message) {
                            BuriedPointManager.getInstance().recordClick("e_room_sendMessage");
                            ImManager.getInstance().sendMessage(message);
                        }
                    });
                }
                danMuInputDialog.show(getChildFragmentManager(), DanMuInputDialog.TAG);
                break;
            case R.id.ll_play_btn:      //开始游戏
                // The coin check uses the discount price only while discount tries remain.
                // Otherwise it uses the full room price. For a free room the price is 0, so the
                // check always passes. Cancelling a reservation needs no coins.
                int currentPrice;
                if (anywayGate == 1 && remainingDiscountTimes > 0) {
                    currentPrice = discountPrice;
                } else {
                    currentPrice = roomBean.getRoomPrice();
                }
                // Example: 3 coins against a current price of 5 opens the coin dialog and returns
                // before anything is sent.
                if (!"取消预约".equals(mTvPlay.getText().toString()) && gameActivity.getGameCoin() < currentPrice) {
                    showCoinNotEnoughDialog();
                    return;
                }
                String text = mTvPlay.getText().toString();
                // The label decides the command: "开始游戏" shows "准备中" and starts via mode 5 or
                // command 1, "排队抓娃娃" sends 1, and "取消预约" sends 3.
                if ("开始游戏".equals(text)) {
                    mTvPlay.setText("准备中");
                    if (!switchPlayMode(5)) {
                        BuriedPointManager.getInstance().recordClick("e_room_startGame");
                        gameClient.send(1, buildRoomParams().toString());
                    }
                } else if ("排队抓娃娃".equals(text)) {
                    BuriedPointManager.getInstance().recordClick("e_room_lineUp");
                    gameClient.send(1, buildRoomParams().toString());
                } else if ("取消预约".equals(text)) {
                    BuriedPointManager.getInstance().recordClick("e_room_cancelLineUp");
                    gameClient.send(3, buildRoomParams().toString());
                }
                break;
            case R.id.iv_to_next_page:    //下一页
                ((CraneGameActivity) getActivity()).showIntroduction();
                break;
            case R.id.btn_operation_catch:      //抓取按钮
                BuriedPointManager.getInstance().recordClick("e_room_grab");
                sendMoveCommand(directionCatch);
                break;
            case R.id.btn_lookat_doll:      //查看娃娃
                openActivity(MyPrizeActivity.class);
                // Opening the prize list also sends type 3 for this room.
                gameClient.send(3, buildRoomParams().toString());
                break;
            case R.id.btn_again: //再来一把
                // The countdown is cancelled first so its final tick cannot send type 3 after a
                // new game has been requested.
                cancelTryAgainCountdown();
                if (!switchPlayMode(5)) {
                    gameClient.send(1, buildRoomParams().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The catch direction plays effect 4 and the moves play effect 3. The command is type 2: the
     * room params plus orderId from gameInfo and the direction string. A JSONException is only
     * printed.
     */
    private void sendMoveCommand(String direction) {
        if (soundEnabled) {
            if (!direction.equals(directionCatch)) {
                SoundEffectPlayer.getInstance(context).play(3, false);
            } else {
                SoundEffectPlayer.getInstance(context).play(4, false);
            }
        }
        try {
            gameClient.send(2, buildRoomParams().put("orderId", gameInfo.getOrderId()).put("direction", direction).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new object on each call, so callers such as sendMoveCommand can add keys to it.
     * userToken is included only when logged in, and practiceNo only for an exercise room with a
     * room number.
     */
    private JSONObject buildRoomParams() {
        JSONObject object = new JSONObject();
        try {
            if (App.getInstance().isLogin()) {
                object.put("userToken", SessionManager.getInstance().getUserInfo().getUserToken());
            }
            object.put("roomId", roomBean.getRoomId());

            if (isExerciseRoom && roomNo != null) {//含有练习房间的编号
                object.put("practiceNo", roomNo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Creates the front player once and tags its events with type 0. Later calls, such as the
     * retry in LivePlayListener, reuse it and start the first-view URL with the current playMode.
     */
    private void startFrontPlayer() {  //开启正面播放器
        if (mainPlayer == null) {
            mainPlayer = new TXLivePlayer(App.getContext());
            mainPlayer.setPlayerView(mSvVideo.getTxCloudVideoView());
            mainPlayer.setRenderRotation(0);
            mainPlayer.setRenderMode(0);
            mainPlayer.setPlayListener(new LivePlayListener(0));
            mainPlayer.enableHardwareDecode(true);
        }
        mainPlayer.startPlay(roomBean.getFirstViewUrl(), playMode);
    }

    /**
     * Same as startFrontPlayer for the side camera, with listener type 1 and the second-view URL.
     */
    private void startSubPlayer() { //开启侧面播放器
        if (subPlayer == null) {
            subPlayer = new TXLivePlayer(App.getContext());
            subPlayer.setPlayerView(mSvSubVideo.getTxCloudVideoView());
            subPlayer.setRenderRotation(0);
            subPlayer.setRenderMode(0);
            subPlayer.setPlayListener(new LivePlayListener(1));
            subPlayer.enableHardwareDecode(true);
        }
        subPlayer.startPlay(roomBean.getSecondViewUrl(), playMode);
    }
    /**
     * 终止直播
     */
    protected void stopPlayers(boolean clearLastFrame) {
        if (mainPlayer != null) {
            mainPlayer.setPlayListener(null);
            mainPlayer.stopPlay(clearLastFrame);
            mainPlayer = null;
        }
        if (subPlayer != null) {
            subPlayer.setPlayListener(null);
            subPlayer.stopPlay(clearLastFrame);
            subPlayer = null;
        }
    }

    @Override
    public void onJoinGroupResult(int code, String msg) {
        LogUtils.logDebug("onJoinGroup_code=" + code);
        LogUtils.logDebug("onJoinGroup_msg=" + msg);
        // Every join result, success or failure, is followed by enterRoom.
        if (presenter != null && roomBean != null && roomBean.getRoomId() != null) {
            presenter.enterRoom(roomBean.getRoomId());
        }
    }

    /**
     * Im接受消息的回调
     */
    @Override
    public void onNewMessage(int code, TIMMessage timMessage) {
        // Only the first element of a message, and its sender profile, are handed to ImManager. A
        // message without one is dropped.
        if (timMessage != null && timMessage.getElement(0) != null) {
            ImManager.getInstance().handleMessage(timMessage.getElement(0), timMessage.getSenderProfile());
        }
    }

    @Override
    public void onGroupEvent(int event, IMUserBean imUser, String msg) {

        // Room events are shown only when logged in. Join and leave by someone else also refresh
        // the user list. A catch notice additionally refreshes the activity's details.
        if (danmakuHelper != null && imUser != null) {
            if (App.getInstance().isLogin()) {
                String userId = SessionManager.getInstance().getUserInfo().getIdentifier();
                switch (event) {
                    case ImManager.EVENT_ENTER://进入房间
                        // The second argument is true when the event's user is the logged-in user,
                        // so that user's own entries can be marked apart from others.
                        danmakuHelper.addDanmaku(imUser.getNickname() + "进入房间", TextUtils.equals(imUser.getIdentifier(), userId));
                        if (!TextUtils.equals(imUser.getIdentifier(), userId)) {
                            presenter.loadRoomUsers(roomBean.getRoomId());
                        }
                        break;
                    case ImManager.EVENT_QUIT://退出房间
                        danmakuHelper.addDanmaku(imUser.getNickname() + "退出房间", TextUtils.equals(imUser.getIdentifier(), userId));
                        if (!TextUtils.equals(imUser.getIdentifier(), userId)) {
                            presenter.loadRoomUsers(roomBean.getRoomId());
                        }
                        break;
                    case ImManager.EVENT_TEXT:
                        danmakuHelper.addDanmaku(msg, TextUtils.equals(imUser.getIdentifier(), userId));
                        break;
                    case ImManager.EVENT_SUCCESS:
                        danmakuHelper.addDanmaku(msg, TextUtils.equals(imUser.getIdentifier(), userId));
                        gameActivity.refreshDetail();
                        break;
                }
            }
        }

    }
    @Override
    public void onGroupDeleted() {
        // Only logs; the room screen stays open.
        LogUtils.logDebug("onGroupDelete=退出房间");
    }

    @Override
    public void onStop() {
        // Both players pause even though only one camera is visible, matching onResume, which
        // resumes both.
        super.onStop();
        if (mainPlayer != null) {
            mainPlayer.pause();
        }
        if (subPlayer != null) {
            subPlayer.pause();
        }
        if (musicEnabled) {
            BgmPlayer.getInstance(context).pauseMusic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both players are resumed, as both were paused in onStop and either camera can be
        // switched to.
        if (mainPlayer != null && !mainPlayer.isPlaying()) {
            // isPlaying is checked so that a player already running is not resumed again.
            mainPlayer.resume();
        }
        if (subPlayer != null && !subPlayer.isPlaying()) {
            subPlayer.resume();
        }

        if (musicEnabled) {
            BgmPlayer.getInstance(context).resumeMusic();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, so the back press is consumed here. When the activity is not at
        // top, nothing happens in this method.
        if (gameActivity.isAtTop()) {
            if (gameState == STATE_NONE) {
                // Example: with 2 discount tries left at price 5 and rate "8", the prompt warns
                // that 2 8折 tries will be lost. With no tries left, or with the gate off, the
                // activity finishes at once.
                if (anywayGate == 1 && remainingDiscountTimes > 0) {
                    String flag;
                    if (discountPrice == 0) {
                        flag = "免费";
                    } else {
                        flag = discountRate + "折";
                    }
                    String msg = "您还剩" + remainingDiscountTimes + "次" + flag + "机会未使用，确认退出房间?(退出房间失效)";
                    new PenguinDialog.Builder()
                            .setTitle("温馨提示")
                            .setContent(msg)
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
                                    activity.finish();
                                }
                            })
                            .build()
                            .show(getChildFragmentManager(), PenguinDialog.class.getSimpleName());
                } else {
                    activity.finish();
                }
            } else {
                // Queued players and players who are ready or in a game each get their own
                // wording; any other state keeps the generic prompt.
                String msg = "确认退出房间？";
                if (gameState == STATE_QUEUED) {
                    msg = "您正在排队中，确认退出房间？";
                } else if (gameState == STATE_READY || gameState == STATE_STARTED) {
                    msg = "您正在游戏中，确认退出房间？";
                }
                showExitDialog(msg);
            }
        }
        return true;
    }

    /**
     * 退出弹窗
     */
    private void showExitDialog(String msg) {
        // Confirming sends type 3, then finishes 200 ms later. Teardown in onDestroyView closes
        // the socket, so the delay leaves time between the send and the close.
        new PenguinDialog.Builder()
                .setTitle("温馨提示")
                .setContent(msg)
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
                        gameClient.send(3, buildRoomParams().toString());
                        getView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        }, 200);
                    }
                })
                .build()
                .show(getChildFragmentManager(), PenguinDialog.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        // Leaving the room comes first, while presenter and roomBean are still in place.
        presenter.leaveRoom(roomBean.getRoomId());

        // Players stop and clear their last frame before their video layouts are released.
        stopPlayers(true);
        mSvVideo.release();
        mSvSubVideo.release();
        super.onDestroyView();

        //离开群
        ImManager.getInstance().quitGroup(groupId);

        if (mDanmukuView != null) {
            mDanmukuView.release();
            mDanmukuView = null;
            // Setting the helper to null makes onGroupEvent ignore any group events that still
            // arrive.
            danmakuHelper = null;
        }

        // The socket closes before its subscription and all three timers are disposed, so no later
        // tick or message sends through the client.
        gameClient.close();

        if (socketDisposable != null && !socketDisposable.isDisposed()) {
            socketDisposable.dispose();
        }
        cancelCountDown();
        cancelTryAgainCountdown();
        if (queueTimeoutDisposable != null && !queueTimeoutDisposable.isDisposed()) {
            queueTimeoutDisposable.dispose();
        }
        // The shared music and effect players are released, so a new room screen starts with fresh
        // ones.
        BgmPlayer.getInstance(context).release();
        SoundEffectPlayer.getInstance(context).release();
        DeviceUtils.dismissLoading();

        if (sharePresenter != null) {
            sharePresenter.detachView();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mSwitchDanMu) {
            mDanmukuView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mBtnDanmuInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            if (!isChecked) BuriedPointManager.getInstance().recordClick("e_room_closeBarrage");
        }
    }

    @Override
    public void onConnected() {
        // Presenter callback; it loads the current audience list for this room.
        presenter.loadRoomUsers(roomBean.getRoomId());
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void showUsers(List<RoomUserBean> list) {
        // Replaces the adapter's whole list with the new one.
        audienceAdapter.setNewData(list);
    }

    @Override
    public void showQueueCount(int queueCount) {
        // Writes the count followed by "人" into the headcount label.
        mTvHeadcount.setText(queueCount + "人");
    }

    @Override
    public void showUsersError(String info) {
        ToastUtils.show(info);
    }

    @Override
    public void showSeatState(int index, int state) {

    }

    @Override
    public void onUsersLoadFinished() {

    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isPressing = true;
            if (soundEnabled) {
                VibratorUtils.vibrate(activity, vibrateDuration);
            }
            trackPressStart(view.getId());
            sendMoveForView(view.getId());
            CountDownUtils.startInterval(touchInterval, new CountDownUtils.RepeatCallback() {

                @Override
                public void onTick(long count) {
                    if (isPressing) {
                        sendMoveForView(view.getId());
                    }
                }
            });
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            isPressing = false;
            if (soundEnabled) {
                VibratorUtils.cancelVibrate(activity);
            }
            CountDownUtils.cancel();
        }
        return false;
    }

    /**
     * Front camera records left, up, right and bottom for the left, up, right and down buttons.
     * Side camera records bottom, left, up and right for the same buttons.
     */
    private void trackPressStart(int viewId) {

        switch (viewId) {
            case R.id.btn_operation_left:  //LEFT
                if (isFrontCamera) {
                    BuriedPointManager.getInstance().recordClick("e_room_left");
                } else {
                    BuriedPointManager.getInstance().recordClick("e_room_bottom");
                }
                break;
            case R.id.btn_operation_up:     //FRONT
                if (isFrontCamera) {
                    BuriedPointManager.getInstance().recordClick("e_room_up");
                } else {
                    BuriedPointManager.getInstance().recordClick("e_room_left");
                }
                break;
            case R.id.btn_operation_right: //RIGHT
                if (isFrontCamera) {
                    BuriedPointManager.getInstance().recordClick("e_room_right");
                } else {
                    BuriedPointManager.getInstance().recordClick("e_room_up");
                }
                break;
            case R.id.btn_operation_down://BACK
                if (isFrontCamera) {
                    BuriedPointManager.getInstance().recordClick("e_room_bottom");
                } else {
                    BuriedPointManager.getInstance().recordClick("e_room_right");
                }
                break;
        }

    }

    /**
     * Front camera sends LEFT, BACK, RIGHT and FRONT for the left, up, right and down buttons.
     * Side camera sends FRONT, LEFT, BACK and RIGHT for the same buttons.
     */
    private void sendMoveForView(int viewId) {
        switch (viewId) {
            case R.id.btn_operation_left:  //LEFT
                if (isFrontCamera) {

                    sendMoveCommand(directionLeft);
                } else {

                    sendMoveCommand(directionUp);
                }
                break;
            case R.id.btn_operation_up:     //FRONT
                if (isFrontCamera) {
                    sendMoveCommand(directionDown);
                } else {

                    sendMoveCommand(directionLeft);
                }
                break;
            case R.id.btn_operation_right: //RIGHT
                if (isFrontCamera) {

                    sendMoveCommand(directionRight);
                } else {
                    sendMoveCommand(directionDown);
                }
                break;
            case R.id.btn_operation_down://BACK
                if (isFrontCamera) {
                    sendMoveCommand(directionUp);
                } else {
                    sendMoveCommand(directionRight);
                }
                break;
        }
    }

    /**
     * playerType 0 is the front player and 1 the side player, as set by the two start methods.
     * Each branch only updates its own layout's status.
     */
    private class LivePlayListener implements ITXLivePlayListener {

        private int playerType;

        public LivePlayListener(int playerType) {
            this.playerType = playerType;
        }

        @Override
        public void onPlayEvent(int event, Bundle param) {
            LogUtils.logDebug("liveType=" + playerType + "onPlayEvent=" + event + "bundle=" + param.toString());
            if (playerType == 0) {
                if (event == 2003) {         //解码第一帧，取消封面
                    mSvVideo.hideStatus();
                    // Sends command 1 only in mode 5, before the game has started, and only from
                    // the visible camera's player. So a restart from switchPlayMode sends one
                    // command, not two.
                    if (playMode == 5 && isFrontCamera && gameState != STATE_STARTED) {
                        gameClient.send(1, buildRoomParams().toString());
                    }
                } else if (event == 2007) {       //视频播放开始,播放视频过程中的加载loading
                    // In mode 5 before a game starts, buffering shows the ready image; otherwise
                    // it shows the loading image.
                    if (playMode == 5 && gameState != STATE_STARTED) {
                        mSvVideo.showStatus(R.mipmap.game_ready);
                    } else {
                        mSvVideo.showStatus(R.mipmap.jiazai);
                    }
                } else if (event == -2301) {      //视频流断开
                    // The retry calls startFrontPlayer, which reuses the existing player and
                    // restarts the stream.
                    mSvVideo.showError("正面摄像头连接失败", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startFrontPlayer();
                        }
                    });
                }
            } else {
                // Mirrors the front branch for the side player, with the command sent only while
                // the side view is the one shown.
                if (event == 2003) {         //解码第一帧，取消封面
                    mSvSubVideo.hideStatus();
                    if (playMode == 5 && !isFrontCamera && gameState != STATE_STARTED) {
                        gameClient.send(1, buildRoomParams().toString());
                    }
                } else if (event == 2007) {       //视频播放开始,播放视频过程中的加载loading
                    if (playMode == 5 && gameState != STATE_STARTED) {
                        mSvSubVideo.showStatus(R.mipmap.game_ready);
                    } else {
                        mSvSubVideo.showStatus(R.mipmap.jiazai);
                    }
                } else if (event == -2301) {      //视频流断开
                    mSvSubVideo.showError("侧面摄像头连接失败", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startSubPlayer();
                        }
                    });
                }
            }
        }

        @Override
        public void onNetStatus(Bundle status) {

        }

    }

    /**
     * 分享入口
     */
    @Inject
    ShareInfoPresenter sharePresenter;
    /**
     * Cached from the first successful share request; showCoinNotEnoughDialog then shares directly
     * with it.
     */
    private ShareInfoBean shareInfo;
    @Override
    public void showShareInfo(ShareInfoBean data) {
        DeviceUtils.dismissLoading();
        this.shareInfo = data;
        shareGameInvite(data);
    }

    @Override
    public void showShareError(String error) {
        DeviceUtils.dismissLoading();
        ToastUtils.show(error);
    }
}
