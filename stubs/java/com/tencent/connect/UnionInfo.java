// Stand-in for the Tencent QQ SDK's com.tencent.connect.UnionInfo (the QQ open SDK is not served).
// getUnionId() reports a unionid derived from the session's openid.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || token.getOpenId() == null) {
                listener.onError(new UiError(-1, "not logged in", null));
                return;
            }
            try {
                listener.onComplete(new JSONObject().put("unionid", "union-" + token.getOpenId()));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
    }
}
