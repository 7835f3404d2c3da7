/*
 * Passes a BlockCanaryContext with all default settings to BlockCanary.install in App.
 */
package com.stone.wechatcleaner.base;

import com.github.moduth.blockcanary.BlockCanaryContext;

class AppBlockCanaryContext extends BlockCanaryContext {
    // 不需要进行实现任何方法的回调
}
