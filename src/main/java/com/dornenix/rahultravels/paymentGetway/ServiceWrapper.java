/*
 * Builds a Retrofit client on Global_data.BASE_URL with long timeouts and a lenient Gson
 * converter, and creates the ServiceInterface from it once in the constructor. newHashCall wraps
 * six strings as text/plain multipart parts and returns an unexecuted Call for the hash endpoint,
 * which the caller must enqueue or execute.
 */
package com.dornenix.rahultravels.paymentGetway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dornenix.rahultravels.DataModel.Global_data;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceWrapper
{
    private final ServiceInterface mServiceInterface;

    public ServiceWrapper(Interceptor interceptor) {
        Retrofit retrofit = getRetrofit(interceptor);
        // The service is created once here and reused by every newHashCall.
        mServiceInterface = retrofit.create(ServiceInterface.class);
    }

    public Retrofit getRetrofit(Interceptor headerAuthorizationInterceptor)
    {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Timeouts are in seconds: 1201 to connect and 901 to read.
        client.connectTimeout(1201, TimeUnit.SECONDS);
        client.readTimeout(901, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = client.build();
        // Lenient Gson accepts loosely formed JSON in replies instead of rejecting it.
        Gson gson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder()
                .baseUrl(Global_data.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }


    public Call<String> newHashCall(String key, String txnid, String amount, String productinfo, String firstname, String email) {

        return mServiceInterface.getHashCall(
                convertPlainString(key),
                convertPlainString(txnid),
                convertPlainString(amount),
                convertPlainString(productinfo),
                convertPlainString(firstname),
                convertPlainString(email)

        );
    }


    /**
     * Wraps a string as a text/plain body so each multipart part carries the raw value.
     */
    public RequestBody convertPlainString(String data) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), data);
        return requestBody;
    }
}
