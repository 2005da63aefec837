/*
 * Declares a Retrofit multipart POST that sends six payment fields as named parts to a hash
 * endpoint; the absolute URL makes Retrofit use it in place of the base URL.
 */
package com.dornenix.rahultravels.paymentGetway;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ServiceInterface
{
    @Multipart
    @POST("https://www.booking.example/app/booking_api/new_hash.php")
    Call<String> getHashCall(

            @Part("key") RequestBody key,
            @Part("txnid") RequestBody txnid,
            @Part("amount") RequestBody amount,
            @Part("productinfo") RequestBody productinfo,
            @Part("firstname") RequestBody firstname,
            @Part("email") RequestBody email
            );
}
