// Stand-in for the Tencent QQ SDK's com.tencent.tauth.Tencent (the QQ open SDK is not served).
// login() authorizes a local test QQ account at once and reports its token and openid to the listener;
// the app then carries them to the account server.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class Tencent {
    private final QQTokenAccess token;

    private Tencent(String appId) {
        token = new QQTokenAccess(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public QQToken getQQToken() { return token; }

    public void setAccessToken(String accessToken, String expiresIn) { token.setAccessToken(accessToken); }

    public void setOpenId(String openId) { token.setOpenId(openId); }

    public boolean isSessionValid() { return token.getAccessToken() != null && token.getOpenId() != null; }

    public String getAccessToken() { return token.getAccessToken(); }

    public String getOpenId() { return token.getOpenId(); }

    public int login(Activity activity, IUiListener listener, Map<String, Object> params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onComplete(new JSONObject()
                        .put("access_token", "qq-token-2002")
                        .put("expires_in", "7776000")
                        .put("openid", "qq-openid-2002"));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
        return 0;
    }

    private static class QQTokenAccess extends QQToken {
        QQTokenAccess(String appId) { super(appId); }

        void setAccessToken(String t) { accessToken = t; }

        void setOpenId(String o) { openId = o; }
    }
}
