/*
 * Share button listener that passes the host activity to WeChatShare.shareArticle and then calls
 * startShare on it, in that order, on every click.
 */
package com.stone.wechatcleaner.view.card;

import android.view.View;

import com.stone.wechatcleaner.base.helper.WeChatShare;
import com.stone.wechatcleaner.view.activity.ShareActivity;

final class ShareOpenListener implements View.OnClickListener {
    private final ShareActivity activity;

    private ShareOpenListener(ShareActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ShareActivity activity) {
        return new ShareOpenListener(activity);
    }

    @Override
    public void onClick(View view) {
        WeChatShare.shareArticle(activity);
        activity.startShare();
    }
}
