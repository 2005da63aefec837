/*
 * Shows travel search results for a search made on an earlier screen. onCreate reads a heading
 * string ("select_Fragment") and the search fields from the launching Intent's extras, then sets
 * up the toolbar and the call button. It compares the heading with four fixed strings to choose
 * one of three request methods. Each method builds a Retrofit call from its arguments plus values
 * saved in the preferences file named by Global_data.MYPRIF, then enqueues it. Its callback fills
 * rview with a CarShow_Adapter and hides the progress layout, and one-way searches may also fill
 * rview1 with offers.
 */
package com.dornenix.rahultravels.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Adapter.CarShow_Adapter;
import com.dornenix.rahultravels.Adapter.Offers_Show_Activity_Adapters;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Show_Activity extends AppCompatActivity {
    /**
     * rview shows the search results; rview1 shows offers and gets an adapter only for one-way
     * searches whose offer list starts with code "TRUE".
     */
    RecyclerView rview, rview1;
    /**
     * Hidden when a request fails or has no body, and in getlist also when the list is empty or
     * its first code is not "TRUE".
     */
    LottieAnimationView animation_view;
    /**
     * Shown as soon as the screen is created; only the callbacks that bind a non-empty result list
     * hide it.
     */
    LinearLayout llout_progress;
    /**
     * The heading text sent by the earlier screen, which also decides which request is sent.
     */
    String select_Fragment;
    /**
     * Each bound response replaces this with a new adapter.
     */
    CarShow_Adapter carShow_adapter;

    TextView tviewhead;
    Toolbar toolbar;

    /**
     * Holds the number to dial and the user mobile and registration values that requests send.
     */
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_activity_layout);

        // This must run before any request method, because each one reads MYPRIF while it builds
        // its call.
        MYPRIF = getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();

        toolbar=findViewById(R.id.tab);
        animation_view =  findViewById(R.id.animation_view);
        tviewhead=findViewById(R.id.tviewhead);


        llout_progress=findViewById(R.id.llout_progress);
        llout_progress.setVisibility(View.VISIBLE);

        Bundle args = getIntent().getExtras();
        // Defaults to "" when the key is missing; a heading that matches none of the four literals
        // below sends no request and leaves both lists empty.
        select_Fragment = args.getString("select_Fragment", "");

        tviewhead.setText(select_Fragment);

        rview= findViewById(R.id.rview);
        rview1= findViewById(R.id.rview1);

        toolbar.setTitle(select_Fragment);

        findViewById(R.id.btnCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is read when the button is tapped, not when the screen is created, so
                // a value saved later is used; if none is stored the URI is just "tel:".
                intent.setData(Uri.parse("tel:"+MYPRIF.getString("call_num","")));
                startActivity(intent);
            }
        });

        // getSupportActionBar returns this toolbar only after this call, so the two lines after it
        // depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The separate ifs act as one choice, because the four literals differ and at most one can
        // match. The match is exact, including case. The catch only covers work done here;
        // callback code runs later and throws outside it.
        try {
            if (select_Fragment.equals("Local Travel")){

                 String select_time = getIntent().getExtras().getString("select_time", "");
                 String jour_date = getIntent().getExtras().getString("select_date", "");
                 String pickup_city = getIntent().getExtras().getString("selectcityid", "");
                 String owno_of_vehicle = getIntent().getExtras().getString("select_vehicleid", "");
                 String price_type_id = getIntent().getExtras().getString("select_price_type", "");

                 // getlist takes the time before the price type, and it passes them to SearchBook
                 // in the opposite order. The "" + prefix turns a null into the text "null".
                 getlist("local", "", ""+ pickup_city,""+ owno_of_vehicle, ""+ jour_date,
                        ""+ select_time,""+ price_type_id );

            }if (select_Fragment.equals("One Way Travel")){

                String from = getIntent().getExtras().getString("fromcityid", "");
                String to = getIntent().getExtras().getString("tocityid", "");
                String jour_date = getIntent().getExtras().getString("select_date", "");
                String select_time = getIntent().getExtras().getString("select_time", "");
                // The vehicle count is fixed at one for one-way and intercity searches.
                String v_count = "1";

                Log.d("TAG" ," onewaylist");

                // The arguments are positional: type, empty search1, from, time, to, count, date.
                getBookList("oneway", "", ""+ from, ""+select_time, ""+ to,
                        v_count, ""+ jour_date);

            }if (select_Fragment.equals("Intercity Travel")){

                String from = getIntent().getExtras().getString("fromcityid", "");
                String to = getIntent().getExtras().getString("tocityid", "");
                String jour_date = getIntent().getExtras().getString("select_date", "");
                String select_time = getIntent().getExtras().getString("select_time", "");
                String v_count = "1";

                // Same request as one-way but with type "outstate", so getBookList skips its
                // offers branch.
                getBookList("outstate", "", ""+ from, ""+select_time, ""+ to,
                        v_count, ""+ jour_date);

            }if (select_Fragment.equals("Out Station")){

                String from = getIntent().getExtras().getString("fromcityid", "");
                String to = getIntent().getExtras().getString("tocityid", "");
                // Out-station searches read the onward and return keys instead of select_date and
                // select_time.
                String jour_date = getIntent().getExtras().getString("onword_date", "");
                String select_time = getIntent().getExtras().getString("onword_time", "");
                String return_date = getIntent().getExtras().getString("return_date", "");
                String return_time = getIntent().getExtras().getString("return_time", "");

                // The arguments fill type, three empty search fields, pickup time, from, to, empty
                // search4, journey date, empty search5, return date and return time; of the empty
                // ones, only search2 reaches the request.
                getBookListmulti("multiday", "", "","", ""+select_time, ""+ from,
                        ""+ to, "", ""+jour_date, "", ""+ return_date , ""+return_time);

            }

        }catch (Exception e){
            Toast.makeText(getApplicationContext(), ""+e,Toast.LENGTH_LONG).show(); }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen without other handling.
        finish();
    }
    /**
     * Sends a local search through SearchBook with the stored registration value. It binds results
     * only when the list is non-empty and its first item's code is "TRUE".
     */
    public void getlist(String type, String search1, String city, String vehicle_id, String jour_date,
                        String pickup_time, String price_type_id) {

        Call<DataArrayList> getUserDATA = Retrofit_call.getApi().SearchBook(""+type,
                ""+search1, ""+city, ""+vehicle_id, ""+jour_date,
                ""+price_type_id,
                ""+pickup_time, MYPRIF.getString(Global_data.USER_LOGIN_FIREBASE_REG,""));

        Log.d("getlist", " api is ==== "+
                "https://www.travels.example/app/travels_api/travel_search_new_backup_03nov23.php?type="+type+"&search1="+
                        search1+"&city="+city+
                        "&vehicle_id="+vehicle_id+"&jour_date="+jour_date+
                        "&price_type_id="+price_type_id+"&pickup_time="+pickup_time);


        getUserDATA.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                // Serialises the whole Retrofit response with Gson for the log.
                Log.d("GGGGGGGGGGGGGGGGGGGGGG", "Todayoffer= " + new Gson().toJson(response));
                DataArrayList modi = response.body();
                // Retrofit gives a null body when the HTTP status is not successful or the body is
                // empty, and this stops before the list is read.
                if (modi == null) {
                    animation_view.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<DataModel> data = (ArrayList<DataModel>) modi.getTravelSearch();

                // Only the first item's code is checked; for example, a list coded [TRUE, FALSE]
                // is bound whole.
                if (!data.isEmpty() && data.get(0).getCode().equals("TRUE")) {

                    // The adapter gets the date, time and type this method received, which the
                    // anonymous callback captures as effectively final parameters.
                    carShow_adapter = new CarShow_Adapter(getApplicationContext(), data, jour_date , pickup_time, type);

                    carShow_adapter.notifyDataSetChanged();
                    rview.setAdapter(carShow_adapter);
                    // setHasFixedSize tells RecyclerView that changes to its items will not change
                    // its own size. A one-column GridLayoutManager lays the items out as a single
                    // vertical list.
                    rview.setHasFixedSize(true);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    rview.setLayoutManager(gridLayoutManager);
                    llout_progress.setVisibility(View.GONE);

                } else {
                    // Only the animation is hidden here; the progress layout stays as it was.
                    animation_view.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                animation_view.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Network Error" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sends a one-way or intercity search through SearchBook1 with the stored mobile and
     * registration values. Unlike getlist, it binds any non-empty result list without checking
     * codes.
     */
    public void getBookList(String type, String search1, String from, String pickup_time,
                            String to, String vehicle_count, String jour_date) {
        Call<DataArrayList> getUserDATA = Retrofit_call.getApi().SearchBook1(""+type,
                ""+search1, ""+from, ""+pickup_time, ""+to,
                ""+vehicle_count,
                ""+jour_date, ""+MYPRIF.getString(Global_data.USERMOBILE_MO,""), ""+MYPRIF.getString(Global_data.USER_LOGIN_FIREBASE_REG,""));

        Log.d("getBookList", "onewayapi "+ Global_data.BASE_URL+
                "travels_api/travel_search_new.php?type="+type+
                "&search2="+search1+"&from="+from+"&pickup_time="+pickup_time+
                "&to="+to+"&owno_of_vehicle="+vehicle_count+
                "&jour_date="+jour_date);

        getUserDATA.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                Log.d("GGGGGGGGGGGGGGGGGGGGGG", "Todayoffer= " + new Gson().toJson(response));
                DataArrayList modi = response.body();
                if (modi == null) {
                    animation_view.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<DataModel> data = (ArrayList<DataModel>) modi.getTravelSearch();

                // With an empty list nothing changes on screen, and the progress layout stays
                // visible.
                if (!data.isEmpty()) {

                        // Offers are only shown for one-way searches
                        if (type.equals("oneway")) {
                            // The offer list comes from the same response, and its first item's
                            // code decides whether offers are shown.
                            ArrayList<DataModel> data1 = (ArrayList<DataModel>) modi.getOfferlist();

                            Log.d("MMMMMMMMMMMM", "onResponse: "+new Gson().toJson(modi.getOfferlist()));
                            if (!data1.isEmpty()) {
                                if(data1.get(0).getCode().equals("TRUE")) {

                                    // This local variable has the same name as the field, so the
                                    // field still ends up holding the results adapter created
                                    // below.
                                    Offers_Show_Activity_Adapters carShow_adapter = new Offers_Show_Activity_Adapters(getApplicationContext(), data1);
                                    carShow_adapter.notifyDataSetChanged();
                                    rview1.setAdapter(carShow_adapter);
                                    rview1.setHasFixedSize(true);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                                    rview1.setLayoutManager(gridLayoutManager);

                                }
                            }
                        }
                        // The results are bound whatever happened with the offers.
                        carShow_adapter = new CarShow_Adapter(getApplicationContext(), data,jour_date ,  pickup_time , type);
                        carShow_adapter.notifyDataSetChanged();

                        rview.setAdapter(carShow_adapter);
                        rview.setHasFixedSize(true);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                        rview.setLayoutManager(gridLayoutManager);
                        llout_progress.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                animation_view.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Network Error" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Sends an out-station round-trip search through SearchBookOUTStation. It sends search2 but
     * not search1, search3, search4 or search5.
     */
    public void getBookListmulti(String type, String search1, String search2, String search3, String pickup_time, String from,
                            String to, String search4, String jour_date, String search5, String drop_date, String drop_time) {
        // The arguments are positional: type, search2, pickup time, drop time, from, to, journey
        // date, drop date, registration value.
        Call<DataArrayList> getUserDATA = Retrofit_call.getApi().SearchBookOUTStation(""+type,
                ""+search2,
                ""+pickup_time, ""+drop_time,""+from, ""+to, ""+jour_date, ""+drop_date, ""+MYPRIF.getString(Global_data.USER_LOGIN_FIREBASE_REG,""));
        String api=Global_data.BASE_URL + "travels_api/travel_search_new_backup_03nov23.php?type="+type+
                "&search2="+search2+"&pickup_time="+pickup_time+
                "&drop_time="+drop_time+"&from="+from+"&to="+to+
                "&jour_date="+jour_date+"&drop_date="+drop_date;
        Log.d("TAG", "getBookListmulti: "+api);

        getUserDATA.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                Log.d("GGGGGGGGGGGGGGGGGGGGGG", "Todayoffer= " + new Gson().toJson(response));
                DataArrayList modi = response.body();
                // A null body makes getTravelSearch throw, and the empty catch absorbs it, so
                // nothing is shown and the progress layout stays visible.
                try {

                    ArrayList<DataModel> data = (ArrayList<DataModel>) modi.getTravelSearch();
                    if (!data.isEmpty()) {

                        // Items are checked one by one and each "TRUE" code is logged, but the
                        // list below is bound whatever the codes are.
                        for (DataModel dataModel : data) {

                            if (dataModel.getCode().equals("TRUE")) {
                                Log.d(Global_data.TAG, "getCode" + dataModel.getCode());
                                llout_progress.setVisibility(View.GONE);
                            }
                        }

                        carShow_adapter = new CarShow_Adapter(getApplicationContext(), data,jour_date ,  pickup_time , type);
                        carShow_adapter.notifyDataSetChanged();

                        rview.setAdapter(carShow_adapter);
                        rview.setHasFixedSize(true);

                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                        rview.setLayoutManager(gridLayoutManager);
                        llout_progress.setVisibility(View.GONE);

                    }

                }catch (Exception e){ }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // On a network or conversion failure, the animation is hidden and the error text
                // is shown.
                animation_view.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Network Error" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
