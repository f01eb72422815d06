/*
 * Shows one prize's shipping details taken from the launching intent. start packs the prize detail
 * as a parcelable and its status text as a separate string. initView reads both back, and initData
 * writes them into five text views, turning any null value into empty text.
 */
package com.peltavan.pcg.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseActivity;
import com.peltavan.pcg.ui.my.bean.PrizeDetailBean;
import com.peltavan.pcg.utils.StringUtils;

/**
 * 物流信息：快递公司、快递单号、收货人、收货地址和状态
 */
public class LogisticsInfoActivity extends BaseActivity {

    private static final String EXTRA = "detail";
    private static final String EXTRA_STATUS = "statusStr";
    @BindView(R.id.tv_express_company)
    TextView mTvExpressCompany;
    @BindView(R.id.tv_express_number)
    TextView mTvExpressNumber;
    @BindView(R.id.tv_consignee)
    TextView mTvConsignee;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    private PrizeDetailBean prizeDetail;
    private String statusStr;

    /**
     * prizeDetail must not be null, because its status is read here.
     */
    public static void start(Context context, PrizeDetailBean prizeDetail) {
        Intent starter = new Intent(context, LogisticsInfoActivity.class);
        starter.putExtra(EXTRA, prizeDetail);
        // statusStr is not written to the parcel, so it travels on its own.
        starter.putExtra(EXTRA_STATUS, prizeDetail.getStatusStr());
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both extras are read here and used in initData; that method assumes prizeDetail is
        // present.
        prizeDetail = getIntent().getParcelableExtra(EXTRA);
        statusStr = getIntent().getStringExtra(EXTRA_STATUS);
    }

    @Override
    protected void initData() {
        super.initData();
        pageHelper.setTitle("物流信息");
        mTvExpressCompany.setText(StringUtils.nullToEmpty(prizeDetail.getExpressCompay()));
        mTvExpressNumber.setText(StringUtils.nullToEmpty(prizeDetail.getExpressNo()));
        // Name and phone are joined by four spaces. A null name with phone 123 gives four spaces
        // followed by 123, and with both null only the four spaces remain.
        mTvConsignee.setText(StringUtils.nullToEmpty(prizeDetail.getConsigneeName()) + "    " + StringUtils.nullToEmpty(prizeDetail.getConsigneePhone()));
        mTvAddress.setText(StringUtils.nullToEmpty(prizeDetail.getConsigneeAddress()));
        mTvStatus.setText(StringUtils.nullToEmpty(statusStr));
    }
}
