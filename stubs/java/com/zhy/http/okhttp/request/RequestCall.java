// Stand-in for okhttputils' com.zhy.http.okhttp.request.RequestCall (the library is not served by any
// registry): one built request, run now (execute) or on OkHttp's threads (enqueue). Callbacks run on
// OkHttp's worker thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Call call;

    public RequestCall(OkHttpClient client, Request request) {
        this.call = client.newCall(request);
    }

    public Response execute() throws IOException {
        return call.execute();
    }

    public <T> void enqueue(final Callback<T> callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onError(c, e, 0);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    if (!callback.validateReponse(r, 0)) {
                        callback.onError(c, new IOException("request failed, response's code is : " + r.code()), 0);
                        return;
                    }
                    T result = callback.parseNetworkResponse(r, 0);
                    callback.onResponse(result, 0);
                } catch (Exception e) {
                    callback.onError(c, e, 0);
                }
            }
        });
    }
}
