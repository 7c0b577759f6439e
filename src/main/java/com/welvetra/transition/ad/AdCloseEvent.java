package com.welvetra.transition.ad;

/**
 * 广告关闭事件
 */
public class AdCloseEvent {
}
