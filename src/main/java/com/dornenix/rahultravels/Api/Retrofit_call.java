/*
 * Builds the Retrofit proxy for Api_Interface on an OkHttp client, with Gson turning each JSON
 * reply into the interface's return type.
 */
package com.dornenix.rahultravels.Api;

import com.dornenix.rahultravels.DataModel.Global_data;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit_call {
    /**
     * Every call builds a fresh OkHttpClient and Retrofit, so separate calls share no connection
     * pool. Both timeouts are 5000 seconds, about 83 minutes.
     */
    public static Api_Interface getApi(){
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.SECONDS)
                .readTimeout(5000, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Global_data.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(Api_Interface.class);
    }
}
