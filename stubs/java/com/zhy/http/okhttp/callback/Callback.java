// Stand-in for okhttputils' com.zhy.http.okhttp.callback.Callback (the library is not served by any
// registry): the callback RequestCall.enqueue reports to. Only the members the app overrides.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** False turns the response into onError. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
