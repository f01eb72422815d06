/*
 * Shows one game record, fetched by its gameOrderId. start puts the id into the launching Intent,
 * initView reads it back and initData asks the presenter for the detail. The presenter answers
 * through showPrizeDetail, which fills the views and keeps the detail and its video URL for the
 * two click targets, or through showError with a toast. Until the detail arrives, the video button
 * only shows a toast and the appeal button does nothing.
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
import com.peltavan.pcg.utils.ToastUtils;

/**
 * @description:我的游戏对战详情
 */
public class MyGameRecordDetailActivity extends BaseMvpActivity<PrizeDetailPresenter> implements PrizeDetailContract.View {

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_catch_time)
    TextView mTvCatchTime;
    @BindView(R.id.tv_game_number)
    TextView mTvGameNumber;
    @BindView(R.id.tv_game_result)
    TextView mTvGameResult;
    @BindView(R.id.tv_hint_message)
    TextView mTvHintMessage;
    @BindView(R.id.rl_appeal)
    RelativeLayout mRlAppeal;

    /**
     * Id of the record to show; 0 when the Intent carried no id.
     */
    private int gameOrderId;

    /**
     * Null until showPrizeDetail runs; the appeal click checks it.
     */
    private PrizeDetailBean prizeDetail;
    private String videoUrl;

    /**
     * The id travels as an int extra under the same key that initView reads.
     */
    public static void start(Context context, int gameOrderId) {
        Intent intent = new Intent(context, MyGameRecordDetailActivity.class);
        intent.putExtra("gameOrderId", gameOrderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_game_record_detail;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // This relies on the base class calling initView before initData, where the id is sent. A
        // missing extra gives 0, which is still sent.
        gameOrderId = getIntent().getIntExtra("gameOrderId", 0);
    }

    @Override
    protected void initData() {
        super.initData();
        pageHelper.setTitle("企鹅抓娃娃");
        presenter.requestDetail(gameOrderId);
    }

    @OnClick({R.id.tv_appeal, R.id.tv_catch_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_catch_video:
                // An empty or null URL, including the case where the detail has not arrived yet,
                // shows a toast instead of opening the player.
                if (TextUtils.isEmpty(videoUrl)) {
                    ToastUtils.show("暂无视频");
                } else {
                    BuriedPointManager.getInstance().recordClick("e_my_gameRecord_playVideo");
                    PlayVideoActivity.start(context, videoUrl);
                }
                break;
            case R.id.tv_appeal:
                // The appeal screen receives the whole detail object, so the click is ignored
                // until one has been loaded.
                if (prizeDetail != null) {
                    BuriedPointManager.getInstance().recordClick("e_my_gameRecord_toAppeal");
                    AppealActivity.start(context, prizeDetail);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showPrizeDetail(PrizeDetailBean data) {
        prizeDetail = data;
        videoUrl = data.getVideoUrl();
        // The same default image is used as the placeholder while loading and as the image on a
        // failed load.
        Glide.with(this).load(data.getProductImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into(mIvPic);
        mTvName.setText(data.getProductName());
        mTvCatchTime.setText(data.getSuccessTimeStr());
        mTvGameNumber.setText(data.getGameNo());
        // Status 0 is shown as a failed catch with the appeal row visible; every other value
        // counts as success and hides the appeal row.
        if (data.getStatus() == 0) {
            mTvGameResult.setText("抓取失败");
            mRlAppeal.setVisibility(View.VISIBLE);
        } else {
            mTvGameResult.setText("抓取成功");
            mRlAppeal.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }
}
