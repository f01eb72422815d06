/*
 * Runs the invitation page through two presenters: InvitePresenter loads the invitation info and
 * submits a friend's code, and ShareInfoPresenter fetches what the share panel needs. initData
 * shows a loading indicator and requests the info. The presenters answer through the View
 * callbacks, which fill the text views, cache the share data and open the share panel. An accepted
 * code triggers a fresh load of the info. The share SDK receives activity results and is released
 * in onDestroy.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.base.ShareResultListener;
import com.peltavan.pcg.ui.my.bean.InviteInfoBean;
import com.peltavan.pcg.ui.my.bean.ShareInfoBean;
import com.peltavan.pcg.ui.my.contract.InviteContract;
import com.peltavan.pcg.ui.my.contract.ShareContract;
import com.peltavan.pcg.ui.my.presenter.InvitePresenter;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.KeyboardUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import javax.inject.Inject;

/**
 * 邀请好友：邀请信息、填写好友的邀请码、分享邀请链接
 */
public class InviteActivity extends BaseMvpActivity<InvitePresenter> implements InviteContract.View, ShareContract.View {
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_invite_amount)
    TextView mTvInviteAmount;
    @BindView(R.id.tv_invite_coin_amount)
    TextView mTvInviteCoinAmount;
    @BindView(R.id.tv_invited_desc)
    TextView mTvInvitedDesc;
    @BindView(R.id.tv_benefit_desc)
    TextView mTvBenefitDesc;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.edt_invite_code)
    EditText mEdtInviteCode;

    @Inject
    ShareInfoPresenter sharePresenter;

    /**
     * Fetched on the first share tap and reused for later ones.
     */
    private ShareInfoBean shareInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initInjector() {
        // Injection must run first, so that sharePresenter is non-null when it is attached.
        getActivityComponent().inject(this);
        // The share presenter is attached here and detached in onDestroy.
        sharePresenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        pageHelper.setTitle("邀请好友");
        showLoading();
        // An empty string is passed here for the first load, and again when the info is reloaded
        // after a code is accepted.
        presenter.requestInvite("");
    }

    @OnClick({R.id.btn_commit_invite_code, R.id.btn_share_invite})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped here, in addition to the debouncing in the view binding.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_commit_invite_code:
                // The code is trimmed, so one made only of spaces is refused with the toast.
                String inviteCode = mEdtInviteCode.getText().toString().trim();
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtils.show("请输入邀请码");
                    return;
                }
                // The keyboard is hidden and a blocking "提交中" indicator is shown before the
                // request; hideLoading dismisses this same indicator.
                KeyboardUtils.hideSoftInput(mEdtInviteCode);
                DeviceUtils.showLoading(this, "提交中");
                presenter.submitInviteCode(inviteCode);
                break;
            case R.id.btn_share_invite:
                // The first tap fetches the share data; showShareInfo caches it and opens the
                // panel, so later taps open the panel without another request. If the fetch fails,
                // shareInfo stays null and the next tap asks again.
                if (shareInfo == null) {
                    sharePresenter.requestShare();
                } else {
                    shareInvite(shareInfo);
                }
                break;
        }
    }

    private void shareInvite(ShareInfoBean data) {
        // A null share result opens nothing.
        if (data != null) {
            UMWeb web = new UMWeb(data.getShareUrl());
            web.setTitle(data.getTitle());//标题
            web.setThumb(new UMImage(context, data.getShareLogo()));  //缩略图
            web.setDescription(data.getContent2());//描述
            // The panel offers four targets, and the share outcome is reported to
            // ShareResultListener.
            new ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(new ShareResultListener())
                    .open();
        }
    }

    @Override
    public void showInviteInfo(InviteInfoBean inviteInfoBean) {
        mTvInviteCode.setText(inviteInfoBean.getInviteCode());
        // The counts are converted to text first, because setText with an int would treat the
        // number as a resource id.
        mTvInviteAmount.setText(String.valueOf(inviteInfoBean.getInviteAmount()));
        mTvInviteCoinAmount.setText(String.valueOf(inviteInfoBean.getInviteCoinAmount()));
        mTvInvitedDesc.setText(inviteInfoBean.getInvitedDesc());
        mTvRemark.setText(inviteInfoBean.getRemark());
    }

    /**
     * Receives the invitation text (the benefit description) shown above the share button.
     */
    @Override
    public void showBenefitDesc(String benefitDesc) {
        mTvBenefitDesc.setText(benefitDesc);
    }

    /**
     * The code was accepted: the input is cleared and the invitation info reloaded, which now tells
     * that a code was entered.
     */
    @Override
    public void onInviteCodeAccepted() {
        mEdtInviteCode.setText("");
        presenter.requestInvite("");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onInviteError(int state, String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {
        DeviceUtils.dismissLoading();
    }

    @Override
    public void showLoading() {
        DeviceUtils.showLoading(this, "加载中");
    }

    @Override
    public void showShareInfo(ShareInfoBean info) {
        // The data is cached before sharing, so a later tap reuses it even if this share is
        // cancelled.
        shareInfo = info;
        shareInvite(info);
    }

    @Override
    public void showShareError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets the results of the activities it launched so it can complete its
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share presenter is detached, and the share SDK instance obtained for this activity
        // is released.
        sharePresenter.detachView();
        UMShareAPI.get(this).release();
    }
}
