/*
 * Declares every HTTP request the app makes as a Retrofit interface, from which Retrofit_call
 * builds a proxy. Each method only describes a request and returns an unexecuted Call, which the
 * caller must run with execute() or enqueue(). Every argument is a String placed in the URL query
 * string under the key named in its annotation; the one exception is Login, which sends a
 * form-encoded POST body. The Gson converter parses every reply into DataArrayList, except
 * SUCCESS_BEAN_CALL, which yields User_bean. Several methods share one script and differ only in
 * which keys they send, usually with a tag value that the server reads to choose an action.
 */
package com.dornenix.rahultravels.Api;

import com.dornenix.rahultravels.DataModel.DataArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;


/**
 * Paths have no leading slash, so Retrofit resolves them against the path of the base URL rather
 * than the host root. A Call object runs only once, so a retry needs clone().
 */
public interface Api_Interface {
    @FormUrlEncoded
    @POST("rahultravels_api/login.php")
    Call<DataArrayList> Login(@Field("username") String user, @Field("password") String password, @Field("fb_token") String fb_token);

    /**
     * Both the mobile number and the new password go out as query parameters, and Retrofit
     * URL-encodes each value, so characters such as & or spaces arrive as typed.
     */
    @GET("rahultravels_api/forgot_password.php")
    Call<DataArrayList> f_pass(@Query("mobile") String mobile, @Query("pass") String pass);

    /**
     * Uses the same script as signup but sends a single mobile key instead of mobiles plus the
     * registration fields.
     */
    @GET("rahultravels_api/check_register.php")
    Call<DataArrayList> check_register(@Query("mobile") String mobile);

    /**
     * Posts to the check_register script under the key mobiles, not mobile, and sends the OTP as
     * otp_no next to the profile fields. Retrofit leaves out any key whose argument is null.
     */
    @GET("rahultravels_api/check_register.php")
    Call<DataArrayList> signup(@Query("mobiles") String mobiles, @Query("name") String name, @Query("email") String email, @Query("register") String register, @Query("fb_token") String fb_token, @Query("otp_no") String otp_no);

    /**
     * Unlike Login, sends the mobile number and otp_no as query parameters instead of a password,
     * together with fb_token.
     */
    @GET("rahultravels_api/login_with_otp.php")
    Call<DataArrayList> LoginOTP(@Query("mobile") String mobile, @Query("otp_no") String otp_no, @Query("fb_token") String fb_token);

    /**
     * The query key itself contains a space, which Retrofit encodes in the URL. The Java parameter
     * name plays no part in the request.
     */
    @GET("rahultravels_api/registration_fees.php")
    Call<DataArrayList> reg_fee(@Query("Client Data") String name);

    /**
     * The only endpoint typed to User_bean: the reply is read as an object whose success array
     * fills User_bean.getLogin(). The eight payment-result values are forwarded by position, so
     * two swapped Strings still compile and go out under each other's keys.
     */
    @GET("rahultravels_api/success.php")
    Call<User_bean> SUCCESS_BEAN_CALL(@Query("PAY123") String pay123, @Query("type") String type, @Query("status") String status,
                                      @Query("message") String message, @Query("result") String result, @Query("postBackParamId") String postBackParamId,
                                      @Query("mihpayid") String mihpayid, @Query("paymentId") String paymentId);

    @GET("rahultravels_api/monthly_summary.php")
    Call<DataArrayList> getSummery(@Query("mobileno") String mobileno);

    /**
     * Takes six pairs of values, each an *_rate key followed by its companion key. Because all
     * twelve arguments are positional Strings, each rate must come just before its matching value,
     * or the pair is sent under the wrong keys.
     */
    @GET("rahultravels_api/feedback.php")
    Call<DataArrayList> sendFeedback(@Query("mobile") String mobile, @Query("sno") String sno, @Query("about_rate") String about_rate, @Query("about") String about,
                                     @Query("car_rate") String car_rate, @Query("car") String car, @Query("fare_rate") String fare_rate, @Query("fare") String fare,
                                     @Query("help_rate") String help_rate, @Query("help") String help, @Query("rahul_rate") String rahul_rate, @Query("rahul") String rahul);

    @GET("rahultravels_api/trip_list.php")
    Call<DataArrayList> getTripList(@Query("mobileno") String mobileno);

    @GET("rahultravels_api/get_crm_manager.php")
    Call<DataArrayList> getManager(@Query("tag") String tag, @Query("manager_id") String manager_id, @Query("mobile") String mobile);

    @GET("rahultravels_api/show_offer.php")
    Call<DataArrayList> getOffer();

    @GET("rahultravels_api/verify_member.php")
    Call<DataArrayList> verify(@Query("mobile_no") String mobile_no, @Query("tag") String tag);

    /**
     * prime, primeSuccess and primeCheck all call the same script and differ only in the keys they
     * send; this one sends a single data value and no tag.
     */
    @GET("rahultravels_api/prime_member.php")
    Call<DataArrayList> prime(@Query("data") String data);

    /**
     * Sends the tag with an id and a pay_id on the shared prime script.
     */
    @GET("rahultravels_api/prime_member.php")
    Call<DataArrayList> primeSuccess(@Query("tag") String tag, @Query("id") String id, @Query("pay_id") String pay_id);

    @GET("rahultravels_api/prime_member.php")
    Call<DataArrayList> primeCheck(@Query("mobile") String mobile, @Query("tag") String tag);

    /**
     * The date range goes out as two plain strings in whatever format the caller builds, since
     * nothing here parses them.
     */
    @GET("rahultravels_api/booking_list.php")
    Call<DataArrayList> getBookingList(@Query("mobileno") String mobileno, @Query("fromdate") String fromdate, @Query("todate") String todate);

    /**
     * Sends exactly the same request as getBillinglist: the same script and the single mobileno
     * key. The two methods differ only in name.
     */
    @GET("rahultravels_api/billing_list.php")
    Call<DataArrayList> getFeedback(@Query("mobileno") String mobileno);

    @GET("rahultravels_api/billing_list.php")
    Call<DataArrayList> getBillinglist(@Query("mobileno") String mobileno);

    @GET("rahultravels_api/rmony_balance_view.php")
    Call<DataArrayList> getRMoney(@Query("mobileno") String mobileno);

    /**
     * The booking_modify script serves six methods here, each sending a tag. This one-argument
     * overload differs from getVehicle(city, type), which calls local_vehicle_available instead.
     */
    @GET("rahultravels_api/booking_modify.php")
    Call<DataArrayList> getVehicle(@Query("tag") String tag);

    /**
     * Sends a request of the same shape as the one-argument getVehicle, so only the tag value the
     * caller passes tells the two apart.
     */
    @GET("rahultravels_api/booking_modify.php")
    Call<DataArrayList> getPriceType(@Query("tag") String tag);

    @GET("rahultravels_api/booking_modify.php")
    Call<DataArrayList> getPrice(@Query("tag") String tag, @Query("from_id") String from_id, @Query("to_id") String to_id, @Query("vehicle_id") String vehicle_id, @Query("gtype") String gtype);

    /**
     * Overloads getLocalPrice(type, cityid, vehicleid), and Java picks the overload by argument
     * count. Five Strings reach booking_modify with city_id and price_type_id; three reach
     * from_local_pricetype with cityid and vehicleid.
     */
    @GET("rahultravels_api/booking_modify.php")
    Call<DataArrayList> getLocalPrice(@Query("tag") String tag, @Query("city_id") String city_id, @Query("price_type_id") String price_type_id, @Query("vehicle_id") String vehicle_id, @Query("gtype") String gtype);

    @GET("rahultravels_api/booking_modify.php")
    Call<DataArrayList> reschedule(@Query("tag") String tag, @Query("gtype") String gtype, @Query("sno") String sno);

    /**
     * bookingModify and addOffers take the same eleven keys in the same order but call different
     * scripts.
     */
    @GET("rahultravels_api/booking_modify.php")
    Call<DataArrayList> bookingModify(@Query("tag") String tag, @Query("car_no") String car_no, @Query("owner_name") String owner_name, @Query("owner_mobile") String owner_mobile,
                                      @Query("vehicle_id") String vehicle_id, @Query("from_id") String from_id, @Query("to_id") String to_id, @Query("offer_date") String offer_date,
                                      @Query("from_time") String from_time, @Query("to_time") String to_time, @Query("amount") String amount);

    @GET("rahultravels_api/add_offers.php")
    Call<DataArrayList> addOffers(@Query("tag") String tag, @Query("car_no") String car_no, @Query("owner_name") String owner_name, @Query("owner_mobile") String owner_mobile,
                                  @Query("vehicle_id") String vehicle_id, @Query("from_id") String from_id, @Query("to_id") String to_id, @Query("offer_date") String offer_date,
                                  @Query("from_time") String from_time, @Query("to_time") String to_time, @Query("amount") String amount);

    @GET("rahultravels_api/from_city.php")
    Call<DataArrayList> getFromCity(@Query("app_version") String app_version);

    /**
     * Keyed only by vehicle_id, whereas getFromCity sends only app_version.
     */
    @GET("rahultravels_api/offer_from_city.php")
    Call<DataArrayList> getOfferCity(@Query("vehicle_id") String vehicle_id);

    /**
     * Sends the same single cityid key as getTocity and getTocity_New, but each of the three calls
     * a different script.
     */
    @GET("rahultravels_api/taxi_to_city.php")
    Call<DataArrayList> getTocityShareTaxi(@Query("cityid") String cityid);

    @GET("rahultravels_api/to_city.php")
    Call<DataArrayList> getTocity(@Query("cityid") String cityid);

    @GET("rahultravels_api/offer_to_city.php")
    Call<DataArrayList> getOfferTocity(@Query("cityid") String cityid, @Query("vehicle_id") String vehicle_id);


    @GET("rahultravels_api/from_local_city.php")
    Call<DataArrayList> getLocalFromcity(@Query("type") String type);

    @GET("rahultravels_api/from_local_pricetype.php")
    Call<DataArrayList> getLocalPrice(@Query("type") String type, @Query("cityid") String cityid, @Query("vehicleid") String vehicleid);

    /**
     * Takes no arguments, so every request to this script, and to the one below, is the same URL.
     */
    @GET("rahultravels_api/from_local_vehicle.php")
    Call<DataArrayList> getLocalVehicle();

    @GET("rahultravels_api/from_to_vehicle.php")
    Call<DataArrayList> getfromtovehicle();

    /**
     * Overloads the one-argument getVehicle by count: two Strings reach local_vehicle_available
     * with city and type.
     */
    @GET("rahultravels_api/local_vehicle_available.php")
    Call<DataArrayList> getVehicle(@Query("city") String city, @Query("type") String type);

    @GET("rahultravels_api/get_taxi_info.php")
    Call<DataArrayList> getFareAmount(@Query("from_id") String from_id, @Query("to_id") String to_id);

    @GET("rahultravels_api/reward_api.php")
    Call<DataArrayList> getRewardsPoints(@Query("tag")String tag, @Query("agency_id")String agency_id, @Query("customer")String customer);

    /**
     * Shares reward_api with getRewardsPoints. Both send tag and agency_id, and this method also
     * sends selected_month plus a from_date/to_date range.
     */
    @GET("rahultravels_api/reward_api.php")
    Call<DataArrayList> getTransaction(@Query("tag")String tag, @Query("agency_id")String agency_id, @Query("selected_month")String selected_month, @Query("from_date")String from_date, @Query("to_date")String to_date);


    /**
     * Takes thirty positional String arguments in a fixed order. The first twenty-nine match
     * BookingTravelsAll key for key, and the last is pay_by_reward instead of partial_amount.
     * Amounts and dates must already be text, since nothing here converts them.
     */
    @GET("rahultravels_api/booking_insert_sh.php")
    Call<DataArrayList> Bookbyreward(@Query("sno") String sno, @Query("mobileno") String mobileno, @Query("phone") String phone, @Query("firstname") String firstname,
                                @Query("email") String email, @Query("pickup_loc") String pickup_loc, @Query("drop_loc") String drop_loc, @Query("jour_date") String jour_date,
                                @Query("pickup_time") String pickup_time, @Query("amount") String amount, @Query("drop_time") String drop_time, @Query("no_of_days") String no_of_days,
                                @Query("client_gstno") String client_gstno, @Query("linksid1") String linksid1, @Query("send_driver") String send_driver, @Query("end_date") String end_date,
                                @Query("time_limit") String time_limit, @Query("gname") String gname, @Query("gmob") String gmob, @Query("gst_amt") String gst_amt,
                                @Query("no_of_vehicle") String no_of_vehicle, @Query("night_rent") String night_rent, @Query("how_do_know") String how_do_know , @Query("night_amt") String night_amt,
                                @Query("driveramt") String driveramt, @Query("fesamt") String fesamt, @Query("km_charge") String km_charge, @Query("type") String type, @Query("end_time") String end_time, @Query("pay_by_reward") String pay_by_reward);



    /**
     * Calls the same booking_insert_sh script as Bookbyreward, with partial_amount as the final
     * argument. phone comes third here but fifth in BookingTravelsLocal, so an argument list
     * cannot be copied between the two methods.
     */
    @GET("rahultravels_api/booking_insert_sh.php")
    Call<DataArrayList> BookingTravelsAll(@Query("sno") String sno, @Query("mobileno") String mobileno, @Query("phone") String phone, @Query("firstname") String firstname,
                                    @Query("email") String email, @Query("pickup_loc") String pickup_loc, @Query("drop_loc") String drop_loc, @Query("jour_date") String jour_date,
                                    @Query("pickup_time") String pickup_time, @Query("amount") String amount, @Query("drop_time") String drop_time, @Query("no_of_days") String no_of_days,
                                    @Query("client_gstno") String client_gstno, @Query("linksid1") String linksid1, @Query("send_driver") String send_driver, @Query("end_date") String end_date,
                                    @Query("time_limit") String time_limit, @Query("gname") String gname, @Query("gmob") String gmob, @Query("gst_amt") String gst_amt,
                                    @Query("no_of_vehicle") String no_of_vehicle, @Query("night_rent") String night_rent, @Query("how_do_know") String how_do_know , @Query("night_amt") String night_amt,
                                    @Query("driveramt") String driveramt, @Query("fesamt") String fesamt, @Query("km_charge") String km_charge,@Query("type") String type, @Query("end_time") String end_time,
                                    @Query("partial_amount") String partial_amount);

    /**
     * Calls booking_insert rather than booking_insert_sh with eleven keys, and sends the fare
     * under amount_fare, not amount.
     */
    @GET("rahultravels_api/booking_insert.php")
    Call<DataArrayList> BookingTravelsLocal(@Query("sno") String sno, @Query("mobileno") String mobileno, @Query("firstname") String firstname,
                                       @Query("email") String email, @Query("phone") String phone, @Query("gname") String gname, @Query("pickup_loc") String pickup_loc,
                                       @Query("drop_loc") String drop_loc, @Query("pickup_time") String pickup_time,
                                       @Query("amount_fare") String amount_fare, @Query("type") String type);

    @GET("rahultravels_api/get_to_city.php")
    Call<DataArrayList> getTocity_New(@Query("cityid") String cityid);

    @GET("rahultravels_api/booking_backup_19dec23.php")
    Call<DataArrayList> Booking(@Query("type") String type, @Query("sno") String sno, @Query("date") String date,
                                @Query("no_of_days") String no_of_days, @Query("time") String time, @Query("mobileno") String mobileno);

    /**
     * SearchBook, SearchBook1 and SearchBookOUTStation share one search script. This one sends
     * search1 with city, vehicle_id and price_type_id; the other two send search2 with from and
     * to.
     */
    @GET("rahultravels_api/travel_search_new_backup_03nov23.php")
    Call<DataArrayList> SearchBook(@Query("type") String type, @Query("search1") String search, @Query("city") String city, @Query("vehicle_id") String vehicle_id,
                                   @Query("jour_date") String jour_date, @Query("price_type_id") String price_type_id, @Query("pickup_time") String pickup_time,
                                   @Query("fb_token") String fb_token);

    /**
     * Unlike SearchBook, sends mobileno along with the route, the pickup time and a vehicle-count
     * key.
     */
    @GET("rahultravels_api/travel_search_new_backup_03nov23.php")
    Call<DataArrayList> SearchBook1(@Query("type") String type, @Query("search2") String search, @Query("from") String from, @Query("pickup_time") String pickup_time,
                                    @Query("to") String to, @Query("owno_of_vehicle") String owno_of_vehicle, @Query("jour_date") String jour_date
            , @Query("mobileno") String mobileno, @Query("fb_token") String fb_token);

    /**
     * Adds drop_time and drop_date to the search2 keys and, unlike SearchBook1, sends no mobileno.
     */
    @GET("rahultravels_api/travel_search_new_backup_03nov23.php")
    Call<DataArrayList> SearchBookOUTStation(@Query("type") String type, @Query("search2") String search, @Query("pickup_time") String pickup_time, @Query("drop_time") String drop_time, @Query("from") String from, @Query("to") String to,
                                             @Query("jour_date") String jour_date, @Query("drop_date") String drop_date, @Query("fb_token") String fb_token);

    @GET("rahultravels_api/get_call_request.php")
    Call<DataArrayList> getcallBack();

    /**
     * The Java parameter mobileno_name goes out under the key mobileno, and several keys start
     * with a capital letter (Email, Name, Gst_No, City, State). Query keys are case-sensitive, so
     * they must stay exactly as written.
     */
    @GET("rahultravels_api/client_dataup.php")
    Call<DataArrayList> UpdateProfile(@Query("cus_id") String cus_id, @Query("Email") String Email, @Query("mobileno") String mobileno_name, @Query("Name") String Name,
                                      @Query("address") String address, @Query("Gst_No") String Gst_No, @Query("City") String City, @Query("State") String State);

    @GET("rahultravels_api/client_data.php")
    Call<DataArrayList> GetProfile(@Query("mobileno") String mobileno, @Query("cus_id") String cus_id);

    @GET("rahultravels_api/prime_detail.php")
    Call<DataArrayList> GetMemberProfile(@Query("mobile_no") String mobileNo);

    @GET("rahultravels_api/get_call_number.php")
    Call<DataArrayList> getNum();

    /**
     * Sends mobile_no plus a tag, while SendOTP_new below sends only mobile_no to a separate
     * script.
     */
    @GET("rahultravels_api/send_otp.php")
    Call<DataArrayList> SendOTP(@Query("mobile_no") String mobile_no, @Query("tag") String tag);

    @GET("rahultravels_api/send_otp_new.php")
    Call<DataArrayList> SendOTP_new(@Query("mobile_no") String mobile_no);

    @GET("rahultravels_api/callrequest.php")
    Call<DataArrayList> SendCallRequest(@Query("mobile") String mobile,
                                        @Query("name") String name, @Query("address") String address, @Query("msg") String msg,
                                        @Query("contact_name") String contact_name);

    @GET("rahultravels_api/offer_request.php")
    @Headers({"Cache-Control: max-age=0", "User-Agent: My-App-Name"})
    Call<DataArrayList> SendOfferRequest(@Query("guest_name") String guest_name, @Query("guestmobileno") String guestmobileno,
                                         @Query("vrequired") String vrequired, @Query("source") String source,
                                         @Query("destination") String destination, @Query("given_amount") String given_amount, @Query("time_limit") String time_limit,
                                         @Query("km_limit") String km_limit, @Query("speed_limit") String speed_limit, @Query("tdate") String tdate,
                                         @Query("ttime") String ttime, @Query("end_date") String end_date, @Query("end_time") String end_time,
                                         @Query("pickpoint") String pickpoint, @Query("droppoint") String droppoint, @Query("client_mobno") String client_mobno,
                                         @Query("client_name") String client_name, @Query("guest_type") String guest_type);

    @GET("rahultravels_api/customer_version_update.php")
    Call<DataArrayList> checkupdate(@Query("mobileno") String mobileno, @Query("app_version") String app_version);

    /**
     * The Java parameter named ttime is sent under the key tdate, so the caller must pass the trip
     * date here.
     */
    @GET("rahultravels_api/get_cancel_amt.php")
    Call<DataArrayList> GetCancelAmount(@Query("id") String id, @Query("fare") String fare, @Query("tdate") String ttime);

    /**
     * Same as GetCancelAmount plus a fourth value: the third argument goes out as tdate, and the
     * fourth, named time, as ttime.
     */
    @GET("rahultravels_api/get_modify_amount.php")
    Call<DataArrayList> getModifyAmount(@Query("id") String id, @Query("fare") String fare, @Query("tdate") String ttime, @Query("ttime") String time);

    @GET("rahultravels_api/edit_cancel_list_api.php")
    Call<DataArrayList> GetCancel_Edit(@Query("mobileno") String mobileno);

}
