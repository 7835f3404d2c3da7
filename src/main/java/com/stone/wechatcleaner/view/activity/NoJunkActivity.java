/*
 * Shown when there is nothing to clean. It inflates one of two layout stubs, depending on the QQ
 * cleaner install flag that LauncherActivity stores. The with-QQ variant only offers a finish
 * button. The other variant pulses an install image that opens the market page, and reports the ad
 * show and click events with position 2.
 */
package com.stone.wechatcleaner.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import com.stone.wechatcleaner.base.helper.MarketLauncher;
import com.stone.wechatcleaner.base.helper.SharedPrefs;
import com.stone.wechatcleaner.base.helper.ViewAnimations;
import com.stone.wechatcleaner.tangdou.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NoJunkActivity extends BaseActivity {
    /**
     * Read once in onCreate before setupStub chooses which stub to inflate.
     */
    private boolean qqInstalled;

    private void readQqInstalled() {
        qqInstalled = SharedPrefs.getBoolean("is_qq_cleaner_installed");
    }

    /**
     * Only one of the two stubs is inflated. The other stays in the layout uninflated.
     */
    private void setupStub() {
        ViewStub withQqStub = findViewById(R.id.view_stub_activity_no_junk_with_qq);
        ViewStub withoutQqStub = findViewById(R.id.view_stub_activity_no_junk_without_qq);

        if (qqInstalled) {
            View view = withQqStub.inflate();
            Button button = view.findViewById(R.id.button_no_junk);
            button.setOnClickListener(NoJunkFinishClickListener.create(this));
        } else {
            View view = withoutQqStub.inflate();
            ImageView background = view.findViewById(R.id.iv_background_no_junk_without_qq);
            ImageView install = view.findViewById(R.id.iv_install_no_junk_without_qq);
            Button exit = view.findViewById(R.id.bt_exit_no_junk_without_qq);

            // The pulse runs on the install image only in the variant where the package is absent.
            ViewAnimations.startPulse(install);

            // Tapping the background acts like tapping the install button
            background.setOnClickListener(NoJunkBackgroundClickListener.create(install));
            install.setOnClickListener(NoJunkInstallClickListener.create(this));
            exit.setOnClickListener(NoJunkFinishClickListener.create(this));

            reportAdShow();
        }
    }

    /**
     * Sent each time the without-QQ variant is set up, which includes every time the activity is
     * created.
     */
    private void reportAdShow() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("position", "2");
        MobclickAgent.onEvent(this, "cw_advdaoliu_show", map);
    }

    /**
     * Reports the click before opening the market page.
     */
    final void openInstall() {
        reportAdClick();
        MarketLauncher.openMarketPage(this);
    }

    final void reportAdClick() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("position", "2");
        MobclickAgent.onEvent(this, "cw_advdaoliu_click", map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_junk);
        readQqInstalled();
        setupStub();
    }
}
