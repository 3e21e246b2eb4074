// Stands in for com.tencent.connect.auth.QQToken (QQ open SDK, not served here): the open id and access token
// of a QQ sign-in.
package com.tencent.connect.auth;

public class QQToken {
    public String openId;
    public String accessToken;
}
