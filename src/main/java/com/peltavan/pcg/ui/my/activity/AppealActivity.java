/*
 * Lets the user appeal the result of one game order. start passes the prize detail as an extra,
 * initView reads it, and initData shows the prize image, name and catch time and fills a fixed
 * list of appeal reasons. Picking a reason activates its row and stores its text in appealReason,
 * while the last row opens a dialog for a typed reason. Submitting shows a loading indicator and
 * hands the order id and reason to the presenter. The result arrives through onAppealSuccess or
 * onAppealFailed.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.home.activity.PlayVideoActivity;
import com.peltavan.pcg.ui.my.adapter.AppealListAdapter;
import com.peltavan.pcg.ui.my.bean.PrizeDetailBean;
import com.peltavan.pcg.ui.my.contract.AppealContract;
import com.peltavan.pcg.ui.my.dialog.OtherAppealReasonDialog;
import com.peltavan.pcg.ui.my.presenter.AppealPresenter;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppealActivity extends BaseMvpActivity<AppealPresenter> implements AppealContract.View {

    private static final String EXTRA = "detail";
    @BindView(R.id.rv_appeal_reason)
    RecyclerView mRvAppealReason;
    private AppealListAdapter appealAdapter;
    /**
     * -1 means no row is activated yet; otherwise it holds the index of the one activated row.
     */
    private int selectedIndex = -1;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_catch_time)
    TextView mTvCatchTime;


    private PrizeDetailBean prizeDetail;
    /**
     * Text sent with the appeal, either a fixed row's text or the text typed in the dialog; while
     * empty, submitting is refused.
     */
    private String appealReason;
    /**
     * Created on the first tap of the last row and reused afterwards, so its listener keeps the
     * position from that first tap.
     */
    private OtherAppealReasonDialog reasonDialog;

    public static void start(Context context, PrizeDetailBean prizeBean) {
        Intent starter = new Intent(context, AppealActivity.class);
        // Read back with getParcelableExtra under the same key.
        starter.putExtra(EXTRA, prizeBean);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appeal;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // initData dereferences prizeDetail, so the extra must be present.
        prizeDetail = getIntent().getParcelableExtra(EXTRA);
    }

    @Override
    protected void initData() {
        super.initData();
        pageHelper.setTitle("企鹅抓娃娃");
        Glide.with(this).load(prizeDetail.getProductImg())
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .into(mIvPic);
        mTvName.setText(prizeDetail.getProductName());
        mTvCatchTime.setText(prizeDetail.getSuccessTimeStr());
        mRvAppealReason.setLayoutManager(new LinearLayoutManager(this));
        appealAdapter = new AppealListAdapter(R.layout.list_item_appeal);
        List<String> list = new ArrayList<>();
        list.add("游戏中工作人员补货影响操作");
        list.add("没能上机成功就扣币");
        list.add("爪子没反应,无法移动");
        list.add("游戏中遇到机器故障，提示断线");
        list.add("侧边摄像头故障");
        list.add("娃娃掉进洞口却显示失败");
        list.add("娃娃被爪子吊在洞口上方");
        // Must stay last: the click handler treats the final position as the typed-reason entry.
        list.add("其他原因");
        appealAdapter.setNewData(list);
        mRvAppealReason.setAdapter(appealAdapter);
        appealAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the last entry asks the user to type a custom reason
                if (position == adapter.getData().size() - 1) {
                    if (reasonDialog == null) {
                        reasonDialog = OtherAppealReasonDialog.newInstance(new OtherAppealReasonDialog.ReasonInputListener() {
                            @Override
                            public void onSubmit(String reason) {
                                appealReason = reason;
                                // Highlighting changes only when moving to this row. Example: with
                                // row 2 active, submitting the dialog activates row 7, deactivates
                                // row 2 and sets selectedIndex to 7. Submitting again only
                                // replaces appealReason.
                                if (selectedIndex != position) {
                                    appealAdapter.getViewByPosition(mRvAppealReason, position, R.id.tv_appeal).setActivated(true);
                                    if (selectedIndex >= 0) {
                                        appealAdapter.getViewByPosition(mRvAppealReason, selectedIndex, R.id.tv_appeal).setActivated(false);
                                    }
                                    selectedIndex = position;
                                    // The indexed click is recorded only when the selection moves
                                    // to the typed-reason row.
                                    BuriedPointManager.getInstance().recordIndexedClick("e_my_gameRecord_appealReasons", selectedIndex);
                                }
                            }
                        });
                    }
                    // Shown on every tap of the last row, even when that row is already selected,
                    // so the typed reason can be changed.
                    reasonDialog.show(getSupportFragmentManager(), OtherAppealReasonDialog.class.getSimpleName());
                } else if (selectedIndex != position) {
                    adapter.getViewByPosition(mRvAppealReason, position, R.id.tv_appeal).setActivated(true);
                    if (selectedIndex >= 0) {
                        adapter.getViewByPosition(mRvAppealReason, selectedIndex, R.id.tv_appeal).setActivated(false);
                    }
                    selectedIndex = position;
                    // Choosing a fixed row after typing a reason replaces the typed text with the
                    // row's text.
                    appealReason = appealAdapter.getData().get(selectedIndex);
                }
            }
        });
    }

    @Override
    public void onAppealSuccess(String message) {
        // Both outcomes dismiss the loading indicator that the commit click showed.
        DeviceUtils.dismissLoading();
        ToastUtils.show(message);
        // The screen closes only on success; on failure it stays open so the user can submit
        // again.
        finish();
    }

    @Override
    public void onAppealFailed(String message) {
        DeviceUtils.dismissLoading();
        ToastUtils.show(message);
    }

    @OnClick({R.id.tv_catch_video, R.id.btn_commit_appeal})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_catch_video:
                // A null or empty video URL shows a toast instead of opening the player.
                if (TextUtils.isEmpty(prizeDetail.getVideoUrl())) {
                    ToastUtils.show("暂无视频");
                    return;
                }
                PlayVideoActivity.start(context, prizeDetail.getVideoUrl());
                break;
            case R.id.btn_commit_appeal:
                // With no reason chosen, a toast is shown and no request is sent.
                if (TextUtils.isEmpty(appealReason)) {
                    ToastUtils.show("请选择申诉理由");
                    return;
                }
                DeviceUtils.showLoading(this, "提交中");
                BuriedPointManager.getInstance()
                        .recordIndexedClick("e_my_gameRecord_appealOtherReasonsInput_toConfirm", prizeDetail.getGameOrderId());
                // The presenter reports back through onAppealSuccess or onAppealFailed, and each
                // dismisses the loading indicator.
                presenter.appeal(prizeDetail.getGameOrderId(), appealReason);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers after the superclass onCreate; initData and
        // onViewClicked use these fields.
        ButterKnife.bind(this);
    }
}
