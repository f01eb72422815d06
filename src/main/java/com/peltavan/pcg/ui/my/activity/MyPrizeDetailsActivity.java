/*
 * Shows the details of one won prize. The start helper passes a status and a game order id as
 * extras, and initView reads them back. initData hides the rows that don't fit that status and
 * asks the presenter for the detail. showPrizeDetail then fills every text field and keeps the
 * bean. The click handler uses the stored video URL and bean, so until that callback arrives both
 * buttons only show a toast.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.home.activity.PlayVideoActivity;
import com.peltavan.pcg.ui.my.bean.PrizeDetailBean;
import com.peltavan.pcg.ui.my.contract.PrizeDetailContract;
import com.peltavan.pcg.ui.my.presenter.PrizeDetailPresenter;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.utils.ToastUtils;

public class MyPrizeDetailsActivity extends BaseMvpActivity<PrizeDetailPresenter> implements PrizeDetailContract.View {
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_catch_time)
    TextView mTvCatchTime;
    @BindView(R.id.tv_game_number)
    TextView mTvGameNumber;
    @BindView(R.id.tv_convert_game_coin)
    TextView mTvConvertGameCoin;
    @BindView(R.id.rl_convert_game_coin)
    RelativeLayout mRlConvertGameCoin;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_convert_date)
    TextView mTvConvertDate;
    @BindView(R.id.tv_consignee)
    TextView mTvConsignee;
    @BindView(R.id.rl_consignee)
    RelativeLayout mRlConsignee;
    @BindView(R.id.tv_shipping_address)
    TextView mTvShippingAddress;
    @BindView(R.id.rl_shipping_address)
    RelativeLayout mRlShippingAddress;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.rl_freight)
    RelativeLayout mRlFreight;
    @BindView(R.id.tv_lookat_logistics)
    TextView mTvLookatLogistics;
    @BindView(R.id.tv_hint_message)
    TextView mTvHintMessage;
    /**
     * Read from the prize_status extra, and 1 when the extra is absent; it alone decides which
     * rows initData hides.
     */
    private int prizeStatus;
    /**
     * Order id passed to presenter.requestDetail; 0 when the extra is missing.
     */
    private int gameOrderId;
    /**
     * Set only by showPrizeDetail; while it is null or empty, the video button shows a toast
     * instead of opening the player.
     */
    private String videoUrl;
    /**
     * Last detail received, null until showPrizeDetail runs; the logistics button checks it before
     * opening LogisticsInfoActivity.
     */
    private PrizeDetailBean prizeDetail;

    /**
     * The prizeStatus value becomes the prize_status extra; initData treats 1, 2 and everything
     * else as three different layouts.
     */
    public static void start(Context context, int prizeStatus, int gameOrderId) {
        Intent intent = new Intent(context, MyPrizeDetailsActivity.class);
        intent.putExtra("prize_status", prizeStatus);
        intent.putExtra("gameOrderId", gameOrderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_prize_details;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The default of 1 means a launch without the extra gets the first layout.
        prizeStatus = getIntent().getIntExtra("prize_status", 1);
        gameOrderId = getIntent().getIntExtra("gameOrderId", 0);
    }

    @Override
    protected void initData() {
        super.initData();
        pageHelper.setTitle(getString(R.string.app_name));
        // Which rows are shown depends on what happened to the prize
        if (1 == prizeStatus) {
            // Status 1 keeps the game-coin row and hint but hides every delivery row and the
            // convert date.
            mRlFreight.setVisibility(View.GONE);
            mRlShippingAddress.setVisibility(View.GONE);
            mRlConsignee.setVisibility(View.GONE);
            mTvLookatLogistics.setVisibility(View.GONE);
            mTvConvertDate.setVisibility(View.GONE);
        } else if (2 == prizeStatus) {
            // Status 2 hides the coin and hint rows and all delivery rows, so only the convert
            // date is added to the common fields.
            mRlConvertGameCoin.setVisibility(View.GONE);
            mTvHintMessage.setVisibility(View.GONE);
            mRlFreight.setVisibility(View.GONE);
            mRlShippingAddress.setVisibility(View.GONE);
            mRlConsignee.setVisibility(View.GONE);
            mTvLookatLogistics.setVisibility(View.GONE);
        } else {
            // Any other status, for example 3, keeps consignee, address, freight and the logistics
            // button but hides the coin row, hint and convert date.
            mRlConvertGameCoin.setVisibility(View.GONE);
            mTvHintMessage.setVisibility(View.GONE);
            mTvConvertDate.setVisibility(View.GONE);
        }
        // Visibility is set before the request, and showPrizeDetail fills hidden fields too, so
        // the status, not the data, decides what the user sees.
        presenter.requestDetail(gameOrderId);
    }

    @Override
    public void showPrizeDetail(PrizeDetailBean convertBean) {
        // Stored for the logistics button, which passes the whole bean on.
        prizeDetail = convertBean;
        videoUrl = convertBean.getVideoUrl();
        Glide.with(this).load(convertBean.getProductImg()).placeholder(R.mipmap.home_img_default).error(R.mipmap.home_img_default).into(mIvPic);
        // Most text goes through StringUtils.format; the coin, consignee, address and freight
        // lines below set the bean values directly.
        mTvName.setText(StringUtils.format(convertBean.getProductName()));
        mTvCatchTime.setText(StringUtils.format(convertBean.getSuccessTimeStr()));
        mTvGameNumber.setText(StringUtils.format(convertBean.getGameNo()));
        mTvConvertGameCoin.setText(convertBean.getExStr());
        mTvStatus.setText(StringUtils.format(convertBean.getStatusStr()));
        mTvConvertDate.setText(StringUtils.format(convertBean.getExchangeTime()));
        // Name and phone share one line joined by four spaces; name A and phone 123 give "A
        // 123".
        mTvConsignee.setText(convertBean.getConsigneeName() + "    " + convertBean.getConsigneePhone());
        mTvShippingAddress.setText(convertBean.getConsigneeAddress());
        mTvFreight.setText(convertBean.getNewExpressFee());
    }

    @Override
    public void showError(String tips) {
        ToastUtils.show(tips);
    }


    @OnClick({R.id.tv_catch_video, R.id.tv_lookat_logistics})
    public void onViewClicked(View view) {
        // A rapid repeat tap, as judged by DeviceUtils.isFastClick, is dropped here, on top of the
        // debouncing in the bound listener.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_catch_video:
                // An empty URL, including the null it holds before the detail loads, shows a toast
                // and opens nothing.
                if (TextUtils.isEmpty(videoUrl)) {
                    ToastUtils.show("暂无视频");
                    return;
                }
                BuriedPointManager.getInstance().recordClick("e_my_price_details_playVideos");
                PlayVideoActivity.start(context, videoUrl);
                break;
            case R.id.tv_lookat_logistics:
                // The click is recorded before the null check, so it counts even when no detail
                // has loaded yet.
                BuriedPointManager.getInstance().recordClick("e_my_pric_ details_confirmToDeliver_checkLogistics");
                if (prizeDetail == null) {
                    ToastUtils.show("暂无信息");
                    return;
                }
                LogisticsInfoActivity.start(context, prizeDetail);
                break;
        }
    }
}
