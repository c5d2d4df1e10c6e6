package com.garrero.serviceConnection;

import android.content.Context;

import com.garrero.R;
import com.google.gson.Gson;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * The preview's Retrofit service, on the same server as RestClient. ROOT is the server address
 * with its trailing "/", which DownloadPreview joins with "API/...".
 */
public class RestClientForPreview {

    public static String ROOT;
    private static RestClientForPreview mInstance;
    private static APIServicesForPreview apiServices;

    private RestClientForPreview(Context context) {
        ROOT = context.getString(R.string.server_url);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ROOT)
                .setConverter(new GsonConverter(new Gson()))
                .build();
        apiServices = restAdapter.create(APIServicesForPreview.class);
    }

    public static synchronized RestClientForPreview getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RestClientForPreview(context);
        }
        return mInstance;
    }

    public static APIServicesForPreview get() {
        return apiServices;
    }
}
