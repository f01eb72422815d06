/*
 * Shows the user's prizes as a paged, pull-to-refresh list in which tapping a row ticks it for
 * mailing, and keeps a count label and a postage label for the ticked rows. PrizePresenter loads
 * pages and quotes postage, and AddressInfoPresenter's loadAddress runs on every resume.
 * PostagePresenter receives calculatePostage, payPostage and applyMail in turn, and PayPresenter's
 * startWxPay gets the pay info together with the shared IWXAPI. Each of those steps calls
 * joinSelectedIds again, so changing the ticks part-way through changes what the later steps send.
 * Results come back through the View callbacks and, for WeChat payment, through an EventBus event.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.config.ThirdPartyKeys;
import com.peltavan.pcg.events.RechargeEvent;
import com.peltavan.pcg.events.WechatPayEvent;
import com.peltavan.pcg.ui.my.adapter.CashPrizesAdapter;
import com.peltavan.pcg.ui.my.bean.AddressInfoBean;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.contract.AddressContract;
import com.peltavan.pcg.ui.my.contract.PayContract;
import com.peltavan.pcg.ui.my.contract.PrizeContract;
import com.peltavan.pcg.ui.my.contract.WxPayContract;
import com.peltavan.pcg.ui.my.dialog.PaymentDialog;
import com.peltavan.pcg.ui.my.presenter.AddressInfoPresenter;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.presenter.PostagePresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.utils.DeviceUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.widgets.CustomLoadMoreView;
import com.peltavan.pcg.widgets.loading.LoadingLayout;
import com.peltavan.pcg.widgets.refresh.base.RefreshListener;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邮寄奖品
 */

public class MailPrizeActivity extends BaseMvpActivity<PrizePresenter> implements
        PayContract.View, AddressContract.View, PrizeContract.View,
        WxPayContract.View, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_pinkage_message)
    TextView mTvPinkageMessage;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.tv_selected_number)
    TextView mTvSelectedNumber;
    @BindView(R.id.tv_consignee)
    TextView mTvConsignee;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_postage)
    TextView mTvPostage;
    @Inject
    PostagePresenter deliveryPresenter;
    @Inject
    AddressInfoPresenter addressPresenter;
    @Inject
    PayPresenter wechatPayPresenter;
    /**
     * Sent unchanged with every prize page request.
     */
    private int prizeStatus = 1;
    /**
     * One-based page cursor. onRefresh resets it, onLoadMoreRequested raises it before asking, and
     * showToast lowers it again when a later page fails. showPrizes uses the value 1 to choose
     * between replacing the list and appending to it.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private CashPrizesAdapter prizesAdapter;
    /**
     * Kept in step with selectedOrderIds by the row click handler, and both are cleared together
     * when page one reloads. Only the count, the postage check and requestPostage read this list;
     * every server call that needs ids reads the string list instead.
     */
    private List<MyPrizeBean.OrderListBean> selectedOrders = new ArrayList<>();
    private List<String> selectedOrderIds = new ArrayList<>();
    /**
     * Stays 0 until showFreeShippingCount sets it, so any non-empty selection counts as free shipping
     * before that.
     */
    private int freeShippingCount;
    /**
     * Null until the first showAddress. checkAddressComplete treats null as an incomplete address,
     * so postage shows "--" until an address has arrived.
     */
    private AddressInfoBean addressInfo;
    /**
     * Created and registered in initData, passed to startWxPay in showPayInfo, and released and
     * nulled in onDestroy.
     */
    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_prize;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
        // These three presenters are detached again in onDestroy.
        deliveryPresenter.attachView(this);
        addressPresenter.attachView(this);
        wechatPayPresenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Needed for wechatPayEvent to receive events. It is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        pageHelper.setTitleRes(R.string.my_prize);
        mRefresh.setOnRefreshListener(this);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(context));
        prizesAdapter = new CashPrizesAdapter(R.layout.list_item_cash_prize);
        // Flips the tapped row's selected flag, then adds the row and its id to the two selection
        // lists or removes them. For example, tapping an unticked row whose game order id is 42
        // adds the bean and "42". Tapping it again removes the bean by equality and removes the
        // first "42".
        prizesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //更改勾选状态
                prizesAdapter.getData().get(position).setSelected(!prizesAdapter.getData().get(position).isSelected());
                prizesAdapter.notifyItemChanged(position);
                if (prizesAdapter.getData().get(position).isSelected()) {
                    selectedOrders.add(prizesAdapter.getData().get(position));
                    selectedOrderIds.add(prizesAdapter.getData().get(position).getGameOrderId() + "");
                } else {
                    selectedOrders.remove(prizesAdapter.getData().get(position));
                    selectedOrderIds.remove(prizesAdapter.getData().get(position).getGameOrderId() + "");
                }
                updateSelectedCount();
                updatePostage();
            }
        });
        prizesAdapter.setOnLoadMoreListener(this, mSwipeTarget);
        prizesAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSwipeTarget.setAdapter(prizesAdapter);

        // Draws "已经勾选：0 个" before any data has loaded.
        updateSelectedCount();

        //微信支付
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        wxApi.registerApp(ThirdPartyKeys.wechatAppId);

        // Deferred with post, so the refreshing state is set after initData returns. onMailApplied
        // makes the same call after a mail request succeeds.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Shows "--" with no selection or an incomplete address, "free" once the selection reaches
     * freeShippingCount, and otherwise asks the presenter to price the selection; the answer
     * arrives in showPostage.
     */
    private void updatePostage() {
        if (selectedOrders.size() == 0 || !checkAddressComplete(false)) {
            mTvPostage.setText("邮费：--");
            return;
        }
        // With a threshold of 3, ticking 3 or more rows shows the free label without asking the
        // server. Ticking 2 rows asks the presenter for a price.
        if (selectedOrders.size() >= freeShippingCount) {
            mTvPostage.setText("邮费：免邮费");
        } else {
            if (checkAddressComplete(false) && selectedOrders.size() > 0) {
                presenter.requestPostage(selectedOrders);
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so the response lands on the new page. If the request fails,
        // showToast steps it back.
        pageNum++;
        presenter.requestPrizes(prizeStatus, pageNum, pageSize);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        presenter.requestPrizes(prizeStatus, pageNum, pageSize);
    }

    @Override
    public void showPrizes(List<MyPrizeBean.OrderListBean> myPrizeBean) {
        // Page one replaces the whole list and drops every tick, so the selection never points at
        // rows that are no longer shown. Later pages append and keep the ticks.
        if (pageNum == 1) {
            prizesAdapter.setNewData(myPrizeBean);
            if (myPrizeBean.size() == 0) {
                LoadingLayout loadingLayout = new LoadingLayout(context);
                loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingLayout.setEmptyText("您还没有获得奖品哦").setStatus(LoadingLayout.EMPTY);
                prizesAdapter.setEmptyView(loadingLayout);
            }

            //重新加载第一页后清空勾选项
            selectedOrders.clear();
            selectedOrderIds.clear();
            updateSelectedCount();
            updatePostage();
        } else {
            prizesAdapter.addData(myPrizeBean);
        }
    }

    @Override
    public void showPrizePage(int totalPages, int currentPage) {
        // More can load below the last page; a single page hides the end footer.
        if (totalPages > currentPage) {
            prizesAdapter.loadMoreComplete();
        } else {
            // For example, 3 pages with the current page 3 calls loadMoreEnd(false), which keeps
            // the end footer visible.
            prizesAdapter.loadMoreEnd(totalPages == 1);
        }
    }

    @Override
    public void showGameSummary(String summary) {
    }

    @Override
    public void showPostage(int postAge) {
        // Zero is shown as free. Any other amount is shown in yuan, so 8 gives "邮费：8元".
        if (postAge == 0)
            mTvPostage.setText("邮费：免邮费");
        else
            mTvPostage.setText("邮费：" + postAge + "元");
    }

    @Override
    public void showFreeShippingCount(int freeShippingCount) {
        // Only stores the threshold and updates the note. The postage label changes the next time
        // updatePostage runs, which happens on a tick, a page-one load or an address update.
        this.freeShippingCount = freeShippingCount;
        mTvPinkageMessage.setText("(注:" + freeShippingCount + "个起包邮)");
    }

    private void updateSelectedCount() {
        // Only the digits are coloured pink. The prefix "已经勾选：" is 5 characters long, so 12 ticked
        // rows colour characters 5 to 7.
        SpannableString spannableString = new SpannableString("已经勾选：" + selectedOrders.size() + " 个");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_pink)),
                "已经勾选：".length(), "已经勾选：".length() + String.valueOf(selectedOrders.size()).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSelectedNumber.setText(spannableString);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
        // A later page that failed marks the load-more footer failed and is asked again; page one
        // and a failed postage quote leave the list as it was.
        if (pageNum > 1 && prizesAdapter.isLoading()) {
            pageNum--;
            prizesAdapter.loadMoreFail();
        }
    }

    //校验收货地址是否完善
    private boolean checkAddressComplete(boolean hintSwitch) {
        boolean valid = true;
        do {
            if (addressInfo == null || TextUtils.isEmpty(addressInfo.getConsigneeName()) ||
                    TextUtils.isEmpty(addressInfo.getConsigneePhone()) ||
                    TextUtils.isEmpty(addressInfo.getProvince()) ||
                    TextUtils.isEmpty(addressInfo.getCity()) ||
                    TextUtils.isEmpty(addressInfo.getDistrict()) ||
                    TextUtils.isEmpty(addressInfo.getAddress())) {
                if (hintSwitch) ToastUtils.show("请先填写收货信息");
                valid = false;
            }
        } while (false);
        return valid;
    }

    @Override
    public void hideLoading() {
        finishRefreshOrLoad(mRefresh);
    }

    @OnClick({R.id.iv_edit_address, R.id.tv_confirm_change})
    public void onViewClicked(View view) {
        // Extra guard against repeated taps, on top of the binding's debouncing listener.
        if (DeviceUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_edit_address:
                BuriedPointManager.getInstance().recordClick("e_my_pric_details_editAddress");
                //编辑收货地址
                openActivity(EditAddressActivity.class);
                break;
            case R.id.tv_confirm_change:
                //确认兑换（邮寄）
                if (selectedOrderIds.size() == 0) {
                    ToastUtils.show("请先勾选奖品");
                    return;
                }
                if(!checkAddressComplete(true)) return;
                // Dismissed through dismissLoading or onPayFailed.
                DeviceUtils.showLoading(this, "提交中");
                // Starts the mail flow; the presenter's reply comes back through
                // showPostageDue, which opens the payment dialog.
                deliveryPresenter.calculatePostage(joinSelectedIds());
                break;
        }
    }

    /**
     * Joins the ids in tick order without a trailing comma, so "12" and "15" become "12,15" and an
     * empty selection gives "". The same string goes to calculatePostage, payPostage and
     * applyMail.
     */
    private String joinSelectedIds() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedOrderIds.size(); i++) {
            if (i > 0) sb.append(",");
            sb.append(selectedOrderIds.get(i));
        }
        return sb.toString();
    }


    @Override
    public void onMailApplied(String msg) {
        // After a successful mail request, sets the refresh indicator on again, the same call
        // initData makes at start.
        ToastUtils.show(msg);
        mRefresh.setRefreshing(true);
    }

    @Override
    public void showPayInfo(PayInfoBean payInfo) {
        wechatPayPresenter.startWxPay(this, payInfo, wxApi);
    }

    @Override
    public void onMailFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void dismissLoading() {
        DeviceUtils.dismissLoading();
    }

    @Override
    public void onPayDone() {
        BuriedPointManager.getInstance().recordClick("e_my_pric_details_confirmToDeliver");
        deliveryPresenter.applyMail(joinSelectedIds());
    }

    @Override
    public void showPostageDue(String fee, String desc) {
        showPaymentDialog(fee, desc);
    }

    @Override
    protected void onDestroy() {
        // Releases the WeChat API, stops receiving EventBus events and detaches the three
        // presenters attached in initInjector.
        super.onDestroy();
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        EventBus.getDefault().unregister(this);
        deliveryPresenter.detachView();
        addressPresenter.detachView();
        wechatPayPresenter.detachView();
    }

    @Override
    public void showAddress(AddressInfoBean addressInfoBean) {
        // Stores the bean even when it is incomplete, so checkAddressComplete judges the latest
        // data. Each label changes only when all of its own parts are present, so a partly filled
        // address leaves the earlier text on screen. updatePostage then runs because postage
        // depends on the address.
        addressInfo = addressInfoBean;
        if (!TextUtils.isEmpty(addressInfoBean.getConsigneeName()) && !TextUtils.isEmpty(addressInfoBean.getConsigneePhone())) {
            mTvConsignee.setText(addressInfoBean.getConsigneeName() + "    " + addressInfoBean.getConsigneePhone());
        }
        if (!TextUtils.isEmpty(addressInfoBean.getProvince()) && !TextUtils.isEmpty(addressInfoBean.getCity()) && !TextUtils.isEmpty(addressInfoBean.getDistrict()) && !TextUtils.isEmpty(addressInfoBean.getAddress()))
            mTvAddress.setText(addressInfoBean.getProvince() + addressInfoBean.getCity() + addressInfoBean.getDistrict() + addressInfoBean.getAddress());
        updatePostage();
    }

    @Override
    public void onAddressError(String errorMsg) {
    }

    /**
     * The fee becomes the dialog's amount and the description becomes its content text. Choosing a
     * payment sends the joined ids and the chosen pay type, as a string, to payPostage.
     */
    private void showPaymentDialog(String message, String payLimitDate) {
        new PaymentDialog.PaymentDialogBuilder()
                .setTitle("支付运费")
                .setAmount(message).setContent(payLimitDate)
                .setListener(new PaymentDialog.OnPayListener() {
                    @Override
                    public void onPay(PaymentDialog dialog, int payType) {
                        deliveryPresenter.payPostage(joinSelectedIds(), String.valueOf(payType), "4");
                    }
                })
                .build()
                .show(getSupportFragmentManager(), PaymentDialog.class.getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from EditAddressActivity picks up the edited
        // address.
        addressPresenter.loadAddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(WechatPayEvent event) {
        // A pay code of 0 counts as success; any other code clears the pending fee so the user can
        // retry.
        if (event.getPayCode() == 0) {
            BuriedPointManager.getInstance().recordClick("p_recharge_success");
            ToastUtils.show("支付成功");
            // A successful WeChat payment reloads page one, which also clears the ticks. It posts
            // a RechargeEvent with 1, whereas onPaySuccess posts one with 2.
            onRefresh();

            EventBus.getDefault().post(new RechargeEvent(1));
        } else {
            BuriedPointManager.getInstance().recordClick("p_recharge_failed");
            ToastUtils.show("支付失败");
            deliveryPresenter.clearPendingFee();
        }
    }

    @Override
    public void onPaySuccess() {
        ToastUtils.show("支付成功");
        BuriedPointManager.getInstance().recordClick("p_recharge_success");
        onRefresh();

        EventBus.getDefault().post(new RechargeEvent(2));
    }

    @Override
    public void onPayCancel() {
        BuriedPointManager.getInstance().recordClick("p_recharge_failed");
        ToastUtils.show("支付失败");
        deliveryPresenter.clearPendingFee();
    }

    @Override
    public void onPayFailed() {
        DeviceUtils.dismissLoading();
    }
}
