// Stand-in for Fast Android Networking's request (com.androidnetworking.common.ANRequest): posts
// its JSON body through OkHttp on OkHttp's background threads and answers on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    public static OkHttpClient defaultClient;
    private static final Set<Call> running = new HashSet<>();

    private final Call call;

    private ANRequest(PostRequestBuilder builder) {
        // With no client of its own and none from initialize(), each request builds a new
        // OkHttpClient, whereas the library shares one default client.
        OkHttpClient client = builder.okHttpClient != null ? builder.okHttpClient
                : defaultClient != null ? defaultClient : new OkHttpClient();
        Request request = new Request.Builder()
                .url(builder.url)
                .tag(builder.tag)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        builder.jsonObject.toString()))
                .build();
        call = client.newCall(request);
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        synchronized (running) {
            running.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(null, new ANError("connectionError", e), listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        answer(new JSONObject(body), null, listener);
                    } else {
                        // The library's error for this case also carries the HTTP status code and
                        // the response body; this one carries neither.
                        answer(null, new ANError("responseFromServerError", null), listener);
                    }
                } catch (IOException | JSONException e) {
                    answer(null, new ANError("parseError", e), listener);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void answer(final JSONObject result, final ANError error, final JSONObjectRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (running) {
                    running.remove(call);
                }
                if (call.isCanceled()) {
                    listener.onError(new ANError("requestCancelledError", null));
                } else if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResponse(result);
                }
            }
        });
    }

    public static void cancelAll() {
        synchronized (running) {
            for (Call call : running) {
                call.cancel();
            }
        }
    }

    public static class PostRequestBuilder {
        private final String url;
        private JSONObject jsonObject = new JSONObject();
        private Object tag;
        private OkHttpClient okHttpClient;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** OkHttp has no request priority; the value is accepted and not used. */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public PostRequestBuilder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
