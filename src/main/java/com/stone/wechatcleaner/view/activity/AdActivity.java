/*
 * Shows a full-screen ad with a close image, an install image and a background image, and logs a
 * show event once per creation through MobclickAgent. Clicking install logs a click event, opens a
 * market page through MarketLauncher and finishes the activity, while close only finishes it. The
 * static handlers take the activity or view as parameters, so code outside the instance can call
 * them. The back key is consumed, so the screen can only be left through the ad's own views.
 */
package com.stone.wechatcleaner.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.stone.wechatcleaner.base.App;
import com.stone.wechatcleaner.base.helper.MarketLauncher;
import com.stone.wechatcleaner.base.helper.ViewAnimations;
import com.stone.wechatcleaner.tangdou.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AdActivity extends BaseActivity {

    /**
     * Fires whatever listener is attached to the install image, so the click takes the same path
     * as tapping install directly.
     */
    static void performInstallClick(ImageView installView, View view) {
        installView.callOnClick();
    }

    /**
     * Logs first, then opens the market page, then finishes. The click is recorded before the app
     * leaves for the market, and the ad screen is closed behind it.
     */
    static void onInstallClick(AdActivity activity, View view) {
        activity.trackAdClick();
        MarketLauncher.openMarketPage(activity);
        activity.finish();
    }

    static void onCloseClick(AdActivity activity, View view) {
        activity.finish();
    }

    @Override
    protected boolean isBackExitEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        initViews();
        // Runs on every onCreate, so each recreation of the activity logs another show event.
        trackAdShow();
    }

    private void initViews() {
        ImageView closeActivityAd = findViewById(R.id.iv_close_activity_ad);
        ImageView installActivityAd = findViewById(R.id.iv_install_activity_ad);
        ImageView backgroundActivityAd = findViewById(R.id.background_activity_ad);
        closeActivityAd.setOnClickListener(AdCloseClickListener.create(this));
        backgroundActivityAd.setOnClickListener(AdBackgroundClickListener.create(installActivityAd));
        installActivityAd.setOnClickListener(AdInstallClickListener.create(this));
        ViewAnimations.startPulse(installActivityAd);
    }

    /**
     * Not private, so the static onInstallClick can call it. Both events carry the same single
     * position entry of "0" and are sent with the application context rather than the activity.
     */
    final void trackAdClick() {
        Map<String, String> adData = new HashMap<>();
        adData.put("position", "0");
        MobclickAgent.onEvent(App.getAppContext(), "cw_advdaoliu_click", adData);
    }

    private void trackAdShow() {
        Map<String, String> adData = new HashMap<>();
        adData.put("position", "0");
        MobclickAgent.onEvent(App.getAppContext(), "cw_advdaoliu_show", adData);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed; the ad is left through its own buttons
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
