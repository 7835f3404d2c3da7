package com.stone.wechatcleaner.contract;

/**
 * ShareListener is the share page as its cards see it; ShareReporter only stores it.
 */
public interface ShareContract {

    interface ShareListener {
        void startShare();

        void finishAllActivities();
    }
}
