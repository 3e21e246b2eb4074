// Stand-in for com.bytedance.sdk.open.aweme.authorize.model.Authorization (DouYin open SDK; no registry
// serves it): only the response type that com.github.dormedor.entity.DouYinAuthResult holds. No DouYin
// authorisation runs here (DouYinLogin answers "not installed").
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {
    /**
     * Empty here, unlike the DouYin SDK's response, which carries the auth code, state and granted
     * permissions.
     */
    public static class Response {
    }
}
