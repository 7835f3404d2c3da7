/*
 * Click listener for the share card's install button. It first logs the click through the
 * fragment, then opens the market page with the host activity. Taps on the surrounding card reach
 * here too through CardInstallClickListener, so both paths log the same event.
 */
package com.stone.wechatcleaner.view.card;

import android.view.View;

import com.stone.wechatcleaner.base.helper.MarketLauncher;
import com.stone.wechatcleaner.view.activity.ShareActivity;

final class ShareInstallClickListener implements View.OnClickListener {
    private final ShareCardFragment fragment;

    private final ShareActivity activity;

    private ShareInstallClickListener(ShareCardFragment fragment, ShareActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public static View.OnClickListener create(ShareCardFragment fragment, ShareActivity activity) {
        return new ShareInstallClickListener(fragment, activity);
    }

    @Override
    public void onClick(View view) {
        fragment.reportAdClick();
        MarketLauncher.openMarketPage(activity);
    }
}
