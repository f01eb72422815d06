/*
 * Sells game-coin recharges. initData registers for bus events and with the WeChat API, sets up a
 * three-column grid of price options and asks the presenter to load them. The presenter answers
 * through showBalance, showFirstRecharge and showGradients. A pay tap checks the selection, may
 * ask for confirmation, and has the presenter create an order with pay type 1 for WeChat or 2 for
 * Alipay; the returned PayInfoBean goes to PayPresenter.startWxPay. Results arrive as a
 * WechatPayEvent or through the onPay callbacks, and both success paths refresh the balance and
 * post a RechargeEvent.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.events.RechargeEvent;
import com.peltavan.pcg.events.WechatPayEvent;
import com.peltavan.pcg.ui.home.dialog.PenguinDialog;
import com.peltavan.pcg.ui.my.adapter.RechargeListAdapter;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.ui.my.contract.RechargeContract;
import com.peltavan.pcg.ui.my.contract.WxPayContract;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.presenter.RechargePresenter;
import com.peltavan.pcg.config.ThirdPartyKeys;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.GridItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseMvpActivity<RechargePresenter> implements WxPayContract.View, RechargeContract.View {
    @BindView(R.id.tv_account_balance)
    TextView mTvAccountBalance;
    @BindView(R.id.rv_recharge)
    RecyclerView mRvRecharge;
    /**
     * Second presenter, attached to this view in initInjector straight after injection, so
     * injection must come first.
     */
    @Inject
    PayPresenter wechatPayPresenter;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private RechargeListAdapter rechargeAdapter;

    /**
     * The option a payment uses; set by the first load in showGradients or by tapping a different
     * grid item. While it is null, startPay only shows a toast.
     */
    private RechangeInfoBean.GradientListBean selectedGradient;
    /**
     * Created in initData and released in onDestroy; used both to check WeChat support and to hand
     * to the WeChat pay presenter.
     */
    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
        wechatPayPresenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so wechatPayEvent is delivered only while
        // this screen exists.
        EventBus.getDefault().register(this);
        pageHelper.setTitle("游戏币充值").setRightText("充值记录").setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(RechargeRecordActivity.class);
            }
        });
        // The API object must be created and registered with the app id before the support check
        // or a WeChat payment can use it.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        wxApi.registerApp(ThirdPartyKeys.wechatAppId);

        // Three options per row.
        mRvRecharge.setLayoutManager(new GridLayoutManager(context, 3));
        mRvRecharge.addItemDecoration(new GridItemDecoration(context, DensityUtils.dip2px(context, 5.0F), R.color.transparent));
        rechargeAdapter = new RechargeListAdapter();
        mRvRecharge.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the item already selected does nothing, so a click is recorded only when
                // the choice changes; a price of 6 is logged as p_recharge_6.
                if (rechargeAdapter.getSelectedPosition() != position) {
                    RechangeInfoBean.GradientListBean item = rechargeAdapter.getData().get(position);
                    BuriedPointManager.getInstance().recordClick("p_recharge_" + item.getPrice());
                    rechargeAdapter.select(position);
                    selectedGradient = rechargeAdapter.getData().get(position);
                }
            }
        });
        llContent.setFocusableInTouchMode(true);
        llContent.requestFocus();
        // The loading dialog is closed later by hideLoading or onLoadFailed.
        DeviceUtils.showLoading(activity, "加载中");
        presenter.loadRecharge();
    }

    @OnClick({R.id.iv_wechat_pay, R.id.iv_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_alipay:
                BuriedPointManager.getInstance().recordClick("p_recharge_alipay");
                // Pay type 2 is Alipay and 1 is WeChat; the value goes to the order request as
                // text.
                startPay(2);
                break;
            case R.id.iv_wechat_pay:
                // Lowest WeChat API level that supports payment
                boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
                if (isPaySupported) {
                    BuriedPointManager.getInstance().recordClick("p_recharge_wechatpay");
                    startPay(1);
                } else {
                    ToastUtils.show("您的手机暂不支持微信支付");
                }
                break;
        }
    }

    private void startPay(int payType) {
        // With nothing selected, no order is made.
        if (selectedGradient == null) {
            ToastUtils.show("请选择充值金额!");
        } else {
            // Weekly and monthly cards need a confirmation first
            if (selectedGradient.getRechargeType() != 3) {
                // Any type other than 1 gets the monthly-card label, so only type 1 reads as a
                // weekly card.
                final String tag = selectedGradient.getRechargeType() == 1 ? "周卡" : "月卡";
                final int amount = selectedGradient.getAmount();
                int giveAmount = selectedGradient.getGiveAmount();
                String showImg = selectedGradient.getShowImg();
                // amount and giveAmount fill the coin counts and showImg is placed where the
                // number of days goes; amount 100 and giveAmount 10 read as 100 coins at once and
                // 10 per daily login.
                new PenguinDialog.Builder().setTitle("温馨提示").setCancelBtnText("取消").setContent("购买" + tag + "后，" + amount + "币立即到账。\n" +
                        "\n" +
                        "次日起，每天登录赠送" + giveAmount + "币，共" + showImg + "天。\n" +
                        "\n" +
                        "在生效期间若某一天没有登录领取，则当天的赠币作废，不会在下次登录时返回。\n" +
                        "\n" +
                        "重复购买月卡，赠送部分游戏币将顺延到下一个周期，不会在同一周期内累加返币。").setCancelListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onDialogClick(PenguinDialog dialog) {
                        dialog.dismiss();
                    }
                }).setEnterBtnText("果断购买").setEnterListener(new PenguinDialog.ButtonClickListener() {
                    @Override
                    public void onDialogClick(PenguinDialog dialog) {
                        // The loading dialog covers the wait for the order, which ends in
                        // showPayInfo or onRechargeFailed.
                        DeviceUtils.showLoading(activity, "支付中");
                        dialog.dismiss();
                        if (selectedGradient.getRechargeType() == 1) {
                            BuriedPointManager.getInstance().recordClick("p_recharge_weeklyPriceConfirm");
                        } else {
                            BuriedPointManager.getInstance().recordClick("p_recharge_monthlyPriceConfirm");
                        }
                        // Ids go to the presenter as strings built by concatenation: gradient 12
                        // paid by WeChat sends "12" and "1".
                        presenter.createRechargeOrder("" + selectedGradient.getGradientId(), "" + payType, selectedGradient.getRechargeType());
                    }
                }).setCancelable(true).build().show(getSupportFragmentManager(), PenguinDialog.class.getSimpleName());
            } else {
                // Type 3 skips the confirmation and orders at once.
                DeviceUtils.showLoading(activity, "支付中");
                if (selectedGradient.getRechargeType() == 1) {
                    BuriedPointManager.getInstance().recordClick("p_recharge_weeklyPriceConfirm");
                } else {
                    BuriedPointManager.getInstance().recordClick("p_recharge_monthlyPriceConfirm");
                }
                presenter.createRechargeOrder("" + selectedGradient.getGradientId(), "" + payType, selectedGradient.getRechargeType());
            }
        }
    }


    /**
     * 微信支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(WechatPayEvent wechatPayBean) {
        // Only pay code 0 counts as success; any other code is reported as a failure.
        if (wechatPayBean.getPayCode() == 0) {
            BuriedPointManager.getInstance().recordClick("p_recharge_success");
            ToastUtils.show("支付成功");
            presenter.refreshBalance();
            // The bus path posts RechargeEvent(1), while onPaySuccess posts RechargeEvent(2).
            EventBus.getDefault().post(new RechargeEvent(1));
        } else {
            BuriedPointManager.getInstance().recordClick("p_recharge_failed");
            ToastUtils.show("支付失败");
        }
    }

    @Override
    public void showBalance(String balance) {
        mTvAccountBalance.setText(balance);
    }

    @Override
    public void showFirstRecharge(String isFirst) {
        // An empty value gives mode 0; other text must parse as an integer or this throws.
        rechargeAdapter.setMode(TextUtils.isEmpty(isFirst) ? 0 : Integer.valueOf(isFirst));
    }

    @Override
    public void showGradients(List<RechangeInfoBean.GradientListBean> gradientList) {
        // The grid data is replaced on every load, but a default is picked only while nothing is
        // selected, so a later load keeps the user's earlier choice.
        rechargeAdapter.setNewData(gradientList);
        // The presenter chooses which index is preselected.
        int i = presenter.findGradientIndex(gradientList);
        if (selectedGradient == null) {
            rechargeAdapter.select(i);
            selectedGradient = gradientList.get(i);

        }

    }

    @Override
    public void updateGradients(List<RechangeInfoBean.GradientListBean> gradientList) {

    }

    @Override
    public void onLoadFailed(String msg) {
        ToastUtils.show(msg);
        DeviceUtils.dismissLoading();
    }

    @Override
    public void hideLoading() {
        DeviceUtils.dismissLoading();
    }

    @Override
    public void onRechargeFailed(String errMsg) {
        DeviceUtils.dismissLoading();
        ToastUtils.show(errMsg);
    }

    @Override
    public void showPayInfo(PayInfoBean payInfoBean) {
        // Passes the order's pay info and the registered wxApi to PayPresenter.startWxPay.
        wechatPayPresenter.startWxPay(this, payInfoBean, wxApi);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData has created the API.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
        // Runs after super.onDestroy, and so does unregistering from the bus.
        wechatPayPresenter.cancelPay();
        EventBus.getDefault().unregister(this);
        // Logs the time this page was open, using the start and destroy times.
        BuriedPointManager.getInstance().recordEvent("p_recharge", startTime, destroyTime);
    }

    @Override
    public void onPaySuccess() {
        // The same success steps as a code-0 WechatPayEvent, except for the event number posted.
        ToastUtils.show("支付成功");
        BuriedPointManager.getInstance().recordClick("p_recharge_success");
        presenter.refreshBalance();
        EventBus.getDefault().post(new RechargeEvent(2));
    }

    @Override
    public void onPayCancel() {
        // Logged under the same failure key as a failed WeChat event.
        BuriedPointManager.getInstance().recordClick("p_recharge_failed");
        ToastUtils.show("支付失败");
    }

    @Override
    public void onPayFailed() {
        DeviceUtils.dismissLoading();
    }

}
