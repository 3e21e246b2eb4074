package org.nordaren.easyads.bean;

/**
 * Taku广告平台
 */
public final class TakuADN extends ADN {
}
