// Stand-in for the Tencent QQ SDK's com.tencent.tauth.Tencent (the QQ open SDK is not served).
// login() hands the sign-in to the QQ app (an activity started for result, request code 11101);
// onActivityResultData() reads the QQ app's answer (token, expiry, openid as JSON, or an error) for the listener;
// the app then carries them to the account server.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class Tencent {
    private final QQTokenAccess token;
    private final String appId;

    private Tencent(String appId) {
        token = new QQTokenAccess(appId);
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN) return false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.getIntExtra("key_error_code", 0) != 0) {
            listener.onError(new UiError(data.getIntExtra("key_error_code", 0), data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
        } else {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
            } catch (JSONException | NullPointerException e) {
                listener.onError(new UiError(-4, e.getMessage(), data.getStringExtra("key_response")));
            }
        }
        return true;
    }

    public QQToken getQQToken() { return token; }

    public void setAccessToken(String accessToken, String expiresIn) { token.setAccessToken(accessToken); }

    public void setOpenId(String openId) { token.setOpenId(openId); }

    public boolean isSessionValid() { return token.getAccessToken() != null && token.getOpenId() != null; }

    public String getAccessToken() { return token.getAccessToken(); }

    public String getOpenId() { return token.getOpenId(); }

    public int login(Activity activity, IUiListener listener, Map<String, Object> params) {
        activity.startActivityForResult(new Intent().setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity")
                .putExtra("key_action", "action_login").putExtra("client_id", appId)
                .putExtra("scope", String.valueOf(params.get(Constants.KEY_SCOPE))), Constants.REQUEST_LOGIN);
        return 0;
    }

    private static class QQTokenAccess extends QQToken {
        QQTokenAccess(String appId) { super(appId); }

        void setAccessToken(String t) { accessToken = t; }

        void setOpenId(String o) { openId = o; }
    }
}
