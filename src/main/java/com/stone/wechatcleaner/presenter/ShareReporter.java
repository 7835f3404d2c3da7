/*
 * Sends MobclickAgent events for the share and rate-us prompts: a share click with its size and
 * language, and separate events for the rate-us prompt being shown, accepted and put off. Each
 * method sends exactly one event and keeps no state between calls.
 */
package com.stone.wechatcleaner.presenter;

import com.stone.wechatcleaner.contract.ShareContract;
import com.stone.wechatcleaner.base.App;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ShareReporter {

    private final ShareContract.ShareListener contract;

    public ShareReporter(ShareContract.ShareListener contract) {
        this.contract = contract;
    }

    /**
     * The event for choosing to rate, sent with no parameters.
     */
    public void reportRateUsClick() {
        MobclickAgent.onEvent(App.getAppContext(),
                "sc_appear_rateus_clickrateus");
    }

    public void reportShare(long size) {
        Map<String, String> map = new HashMap<>();
        map.put("click", "1");
        // The position value "1" marks this caller; the clean presenter sends the same cw_share
        // event with "0".
        map.put("position", "1");
        map.put("size", String.valueOf(size));
        map.put("lan", Locale.getDefault().getLanguage());
        MobclickAgent.onEvent(App.getAppContext(), "cw_share", map);
    }

    public void reportRateLater() {
        MobclickAgent.onEvent(App.getAppContext(),
                "sc_appear_rateus_clickletmethink");
    }

    public void reportRateUsShown() {
        MobclickAgent.onEvent(App.getAppContext(),
                "sc_appear_rateus");
    }
}
