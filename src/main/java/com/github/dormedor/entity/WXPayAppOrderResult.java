/*
 * Holds an app payment order returned for WeChat Pay. The @SerializedName annotations let Gson map
 * the lower-case JSON keys, such as appid, partnerid and noncestr, onto camel-case fields. Each
 * setter returns this, so a result can also be built in one chained expression.
 */
package com.github.dormedor.entity;

import com.google.gson.annotations.SerializedName;

/**
 * APP支付微信申请订单返回结果
 */
public class WXPayAppOrderResult {

    /**
     * 应用的appid
     */
    @SerializedName("appid")
    private String appId;

    /**
     * 商家号
     */
    @SerializedName("partnerid")
    private String partnerId;

    /**
     * 微信返回的支付交易会话ID
     */
    @SerializedName("prepayid")
    private String prepayId;

    /**
     * 商家根据财付通文档填写的数据和签名
     */
    private String packageValue;

    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    private String timeStamp;

    /**
     * 随机串
     */
    @SerializedName("noncestr")
    private String nonceStr;

    /**
     * 签名
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The timestamp is kept and returned as a String; nothing here parses it into a number.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Returns this so calls chain, as in new
     * WXPayAppOrderResult().setAppId(a).setPrepayId(p).setSign(s).
     */
    public WXPayAppOrderResult setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public WXPayAppOrderResult setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
        return this;
    }

    public WXPayAppOrderResult setPackageValue(String packageValue) {
        this.packageValue = packageValue;
        return this;
    }

    public WXPayAppOrderResult setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public WXPayAppOrderResult setPrepayId(String prepayId) {
        this.prepayId = prepayId;
        return this;
    }

    public WXPayAppOrderResult setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public WXPayAppOrderResult setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

}
