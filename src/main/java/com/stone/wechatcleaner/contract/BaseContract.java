/*
 * Two empty interfaces, Listener and Callback, which other types implement or hold.
 */
package com.stone.wechatcleaner.contract;

public interface BaseContract {

    interface Listener {
    }

    interface Callback {
    }
}
