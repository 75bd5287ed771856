// Stand-in for the Tencent QQ SDK's com.tencent.tauth.IUiListener (the QQ open SDK is not served).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
