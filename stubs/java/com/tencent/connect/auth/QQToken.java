// Stand-in for the Tencent QQ SDK's com.tencent.connect.auth.QQToken (the QQ open SDK is not served).
package com.tencent.connect.auth;

public class QQToken {
    protected String appId;
    protected String accessToken;
    protected String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAccessToken() { return accessToken; }

    public String getOpenId() { return openId; }
}
