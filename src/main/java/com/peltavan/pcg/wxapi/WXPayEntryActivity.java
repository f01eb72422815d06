package com.peltavan.pcg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltavan.pcg.config.ThirdPartyKeys;
import com.peltavan.pcg.events.WechatPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：WeChat opens this activity with the pay result, which is posted as a
 * WechatPayEvent (errCode 0 = paid) for RechargeActivity and MailPrizeActivity.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each instance builds its own API handle with the configured app id.
        api = WXAPIFactory.createWXAPI(this, ThirdPartyKeys.wechatAppId);
        // An intent that does not come from WeChat carries no result; nothing is left open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then see the newest intent, not the one that created the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // EventBus.post is not sticky. Only subscribers registered at this moment receive the
        // result, and errCode is passed as is.
        EventBus.getDefault().post(new WechatPayEvent(resp.errCode));
        finish();
    }
}
