// Stand-in for the face SDK's HTTP client (no registry serves it): real HTTP handed on to OkHttp. The
// code's fixed https host can't be reached here: the system property "weokhttp.host" (such as
// http://127.0.0.1:8080) points every request at this machine; without it a request fails as offline.
package com.tencent.cloud.huiyansdkface.wehttp2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** One request: its callbacks run on the main thread, onStart before the request goes out. */
public class WeReq {
    private static final String TAG = "WeHttp";
    private final OkHttpClient client;
    private final Request request;
    private final String json;
    private final WeLog.Level level;

    WeReq(OkHttpClient client, String url, String json, WeLog.Level level) {
        this.client = client;
        this.json = json;
        this.level = level;
        this.request = new Request.Builder().url(url)
                .post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))).build();
    }

    /** Sends the request and hands the reply, parsed as the given type, to the callback. */
    public <T> void execute(final Class<T> type, final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        if (level == WeLog.Level.BODY) {
            Log.d(TAG, "--> POST " + request.url() + " " + json);
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> {
                    callback.onFailed(WeReq.this, ErrType.NETWORK, -1, e.toString(), e);
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                if (level == WeLog.Level.BODY) {
                    Log.d(TAG, "<-- " + code + " " + body);
                }
                main.post(() -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess(WeReq.this, JSON.parseObject(body, type));
                    } else {
                        callback.onFailed(WeReq.this, ErrType.HTTP, code, response.message(), null);
                    }
                    callback.onFinish();
                });
            }
        });
    }

    public enum ErrType {
        NETWORK, HTTP
    }

    public interface Callback<T> {
        void onStart(WeReq req);

        void onFinish();

        void onFailed(WeReq req, ErrType errType, int errCode, String msg, IOException e);

        void onSuccess(WeReq req, T t);
    }
}
