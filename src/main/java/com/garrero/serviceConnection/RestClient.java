/*
 * Builds the Retrofit service once and keeps it in a static field. getInstance creates it on first
 * use; get then returns the same service. Until getInstance has run, get returns null.
 */
package com.garrero.serviceConnection;

import android.content.Context;

import com.garrero.R;
import com.google.gson.Gson;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Builds the store's Retrofit service once, on the server address of the setting R.string.server_url.
 * Callers call getInstance before get.
 */
public class RestClient {

    private static RestClient mInstance;
    private static APIServices apiServices;

    /**
     * The endpoint is read from the first context's resources only; later calls to getInstance
     * ignore their context.
     */
    private RestClient(Context context) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.server_url))
                .setConverter(new GsonConverter(new Gson()))
                .build();
        apiServices = restAdapter.create(APIServices.class);
    }

    /**
     * synchronized, so two threads calling at the same time cannot build two adapters.
     */
    public static synchronized RestClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RestClient(context);
        }
        return mInstance;
    }

    public static APIServices get() {
        return apiServices;
    }
}
