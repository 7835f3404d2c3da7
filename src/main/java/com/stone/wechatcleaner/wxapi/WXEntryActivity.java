/*
 * Records analytics for successful WeChat shares and then closes itself. The WeChat SDK delivers
 * its result in an intent. Both onCreate and onNewIntent hand that intent to the SDK, and the SDK
 * calls back onResp on this activity. onResp reports the share target, either Moments or a chat,
 * and finishes the activity.
 */
package com.stone.wechatcleaner.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.stone.wechatcleaner.base.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    /**
     * Sends one event with the parameter ok=1. The target picks which of the two event names is
     * used.
     */
    private void reportShareSuccess(boolean toMoments) {
        Context context = App.getAppContext();
        Map<String, String> params = new HashMap<>();
        params.put("ok", "1");
        if (toMoments) {
            MobclickAgent.onEvent(context, "cw_share_pengyouquan_ok", params);
            return;
        }
        MobclickAgent.onEvent(context, "cw_share_weixin_ok", params);
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWxApi();
        try {
            // Passing this as the handler routes the SDK's response into onResp below.
            wxApi.handleIntent(getIntent(), this);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent means later getIntent calls see it rather than the launching
        // intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode 0 counts as success. Any other code skips reporting but still reaches
        // finish.
        if (resp.errCode == 0) {
            // A transaction ending in "moments" marks a share to Moments
            if (resp.transaction.endsWith("moments")) {
                reportShareSuccess(true);
            } else {
                reportShareSuccess(false);
            }
        }
        // Runs for every response, so the activity closes once the result is handled.
        finish();
    }
}
