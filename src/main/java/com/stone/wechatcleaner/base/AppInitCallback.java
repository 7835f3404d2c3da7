package com.stone.wechatcleaner.base;

import com.b.a.a.b_2;

/**
 * Overrides nothing, so every inherited behaviour is used as is.
 */
class AppInitCallback extends b_2 {
    // 不需要进行实现任何方法的回调
}
