package com.stone.wechatcleaner.contract;

/**
 * ShareListener declares no methods; ShareReporter only stores it.
 */
public interface ShareContract {

    interface ShareListener {
    }
}
