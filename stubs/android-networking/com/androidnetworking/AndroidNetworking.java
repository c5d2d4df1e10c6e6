// Stand-in for Fast Android Networking's entry point (com.androidnetworking.AndroidNetworking),
// which no registry serves. Requests go through OkHttp; see ANRequest.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.jacksonandroidnetworking.JacksonParserFactory;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** The client for requests that don't set their own. */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        ANRequest.defaultClient = okHttpClient;
    }

    /** Only object parsing would use a parser factory; JSONObject answers need none. */
    public static void setParserFactory(JacksonParserFactory parserFactory) {
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** Cancels every request still running; each answers with "requestCancelledError". */
    public static void cancelAll() {
        ANRequest.cancelAll();
    }
}
