/*
 * A share-taxi booking form that chains three server lookups as the user picks a route.
 * GetFromCity fills the origin suggestions. Picking an origin maps the shown name to its code
 * through fromCityList and calls GetTocity for that code. Picking a destination stores toCityId
 * and calls GetFareAmount, which shows the time limit, km limit and rate for the pair. The pay
 * button runs checkValidation and, on success, only shows a toast. fromCityId and toCityId are
 * written by the item listeners and read by GetFareAmount, so the fare lookup always uses the
 * latest two selections.
 */
package com.dornenix.rahultravels.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.CityModel;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Method.Global_Method;
import com.dornenix.rahultravels.R;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareTaxiActivity extends AppCompatActivity {
    private static final String TAG = ShareTaxiActivity.class.getSimpleName();
    /**
     * Empty until a suggestion is picked; the item listeners set them and GetFareAmount reads
     * them.
     */
    String fromCityId = "", toCityId = "";
    AutoCompleteTextView act_from, act_to, act_pick_time;
    TextInputEditText tiet_client_name, tiet_client_mobile, tiet_client_emaild, tiet_passenger_name, tiet_passenger_mobile, tiet_passenger_emaild, tiet_pick_location, tiet_drop_location, tiet_journey_date;
    TextView tv_paynow, tview_time_limit, tview_km_limit, tview_rate;
    /**
     * Back the autocomplete adapters with names only; the matching codes live in fromCityList and
     * toCityList.
     */
    String[] fromCityArry, toCityAry;
    SpinnerDialog spinnerDialog, spinnerDialog1;
    Global_Method global_method;
    /**
     * Map displayed city names to city codes; the listeners search them by exact name.
     */
    List<CityModel> fromCityList, toCityList;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_taxi);
        // init must run before proceess, because the listeners refer to views and lists that init
        // creates; the city fetch comes last.
        init();
        proceess();
        GetFromCity();
    }

    public void init() {
        tview_rate = findViewById(R.id.tview_rate);
        tview_km_limit = findViewById(R.id.tview_km_limit);
        tview_time_limit = findViewById(R.id.tview_time_limit);
        global_method = new Global_Method();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Share Taxi");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Replaces the default up arrow with the app's own back icon; tapping it finishes the
        // activity.
        toolbar.setNavigationIcon(R.drawable.img_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_paynow = findViewById(R.id.tv_paynow);

        act_from = findViewById(R.id.act_from);
        act_to = findViewById(R.id.act_to);

        tiet_client_name = findViewById(R.id.tiet_client_name);
        tiet_client_mobile = findViewById(R.id.tiet_client_mobile);
        tiet_client_emaild = findViewById(R.id.tiet_client_emaild);

        tiet_passenger_name = findViewById(R.id.tiet_passenger_name);
        tiet_passenger_mobile = findViewById(R.id.tiet_passenger_mobile);
        tiet_passenger_emaild = findViewById(R.id.tiet_passenger_emaild);
        tiet_pick_location = findViewById(R.id.tiet_pick_location);
        tiet_drop_location = findViewById(R.id.tiet_drop_location);

        tiet_journey_date = findViewById(R.id.tiet_journey_date);
        act_pick_time = findViewById(R.id.act_pick_time);

        // Created here so the network callbacks always have a list to append to.
        fromCityList = new ArrayList<>();
        toCityList = new ArrayList<>();
    }

    public void proceess() {

        // Defaults the journey date to today, formatted as two-digit day, month and year joined by
        // dashes.
        String currentDateTimeString = new SimpleDateFormat("dd-MM-yy").format(Calendar.getInstance().getTime());

        tiet_journey_date.setText(currentDateTimeString);


        act_to.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Matches on the chosen text rather than position, because position refers to the
                // filtered drop-down, not to toCityList.
                String name = act_to.getText().toString();

                for (int i = 0; i < toCityList.size(); i++) {

                    // The first entry with the same name wins, so duplicate names resolve to the
                    // earliest code.
                    if (name.equals(toCityList.get(i).getCityName())) {
                        toCityId = toCityList.get(i).getCityCode();
                        // The fare lookup runs only after a destination is chosen and pairs it
                        // with the origin picked earlier.
                        GetFareAmount();
                        break;
                    }
                }


            }
        });

        act_from.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String name = act_from.getText().toString();

                for (int i = 0; i < fromCityList.size(); i++) {

                    if (name.equals(fromCityList.get(i).getCityName())) {
                        fromCityId = fromCityList.get(i).getCityCode();
                        // The destination list depends on the chosen origin's code, so it is
                        // fetched only after this match.
                        GetTocity(fromCityId);
                        break;
                    }
                }

            }
        });


        tiet_journey_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global_method.SELECTDATEText(ShareTaxiActivity.this, tiet_journey_date);
            }
        });


        act_pick_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The pickup times come from a fixed string-array resource rather than the server.
        ArrayAdapter<CharSequence> adapter_with = ArrayAdapter.createFromResource(getApplicationContext(), R.array.select_time, android.R.layout.simple_list_item_1);

        act_pick_time.setAdapter(adapter_with);

        act_pick_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the whole list on tap, so a time can be picked without typing a filter.
                act_pick_time.showDropDown();
            }
        });


        tv_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure checkValidation has already focused the offending field and set its
                // error text.
                if (checkValidation()) {
                    Toast.makeText(ShareTaxiActivity.this, "api call", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    public void GetFromCity() {


        // The app version is sent as a string; prefixing it with "" converts whatever type
        // Global_data holds.
        Call<DataArrayList> call = Retrofit_call.getApi().getFromCity("" + Global_data.app_version);

        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                DataArrayList cityList1 = response.body();
                // With a null body the origin field gets no suggestions and no error is shown.
                if (cityList1 == null) return;
                ArrayList<DataModel> modelArrayList = (ArrayList<DataModel>) cityList1.getFrom();
                // Sized to the response so that index i lines up with the same city in
                // fromCityList.
                fromCityArry = new String[modelArrayList.size()];

                for (int i = 0; i < modelArrayList.size(); i++) {
                    CityModel cityModel = new CityModel();
                    DataModel dataModel = modelArrayList.get(i);
                    fromCityArry[i] = dataModel.getName();
                    cityModel.setCityCode(dataModel.getCity_id());
                    cityModel.setCityName(dataModel.getName());
                    fromCityList.add(cityModel);
                }

                ArrayAdapter adapterfrom = new ArrayAdapter(ShareTaxiActivity.this, android.R.layout.simple_list_item_1, fromCityArry);

                act_from.setAdapter(adapterfrom);
                Log.d(TAG, "onResponse: city name" + fromCityArry.toString());

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d("GGGGGGGGGGG", "GK " + t.toString());

            }
        });

    }

    /**
     * Loads the destinations reachable from city_id into act_to, keeping each name's code in
     * toCityList.
     */
    public void GetTocity(String city_id) {
        Call<DataArrayList> call = Retrofit_call.getApi().getTocityShareTaxi(city_id);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList array = response.body();
                Log.d(TAG, "vehicle:" + new Gson().toJson(response));
                if (array == null) return;
                ArrayList<DataModel> data = (ArrayList<DataModel>) array.getData();
                ArrayList<DataModel> vehicle = new ArrayList<>();
                // Each response builds a new array and adapter, so the suggestions shown are only
                // those for the latest origin.
                toCityAry = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    DataModel model = data.get(i);
                    toCityAry[i] = model.getName();
                    CityModel models = new CityModel();
                    models.setCityName(model.getName());
                    models.setCityCode(model.getCity_id());
                    toCityList.add(models);
                }


                ArrayAdapter adapterTo = new ArrayAdapter(ShareTaxiActivity.this, android.R.layout.simple_list_item_1, toCityAry);

                act_to.setAdapter(adapterTo);

                Log.d(TAG, "onResponse: city name" + act_to.toString());
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {

            }
        });

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, focusing it and setting
     * its error; returns true only when all checks pass. A 9-digit mobile number fails at the
     * length check, and the passenger email is checked only after every client field passes.
     */
    public boolean checkValidation() {
        boolean isValid = true;
        if (act_from.getText().toString().isEmpty()) {
            act_from.requestFocus();
            act_from.setError("Please enter from city");
            isValid = false;
        } else if (act_to.getText().toString().isEmpty()) {
            act_to.requestFocus();
            act_to.setError("Please enter to city");
            isValid = false;
        } else if (tiet_client_name.getText().toString().isEmpty()) {
            tiet_client_name.requestFocus();
            tiet_client_name.setError("Please enter client name");
            isValid = false;
        } else if (tiet_client_mobile.getText().toString().isEmpty()) {
            tiet_client_mobile.requestFocus();
            tiet_client_mobile.setError("Please enter client Mobile No");
            isValid = false;
        } else if (tiet_client_mobile.getText().toString().length() != 10) {
            tiet_client_mobile.requestFocus();
            tiet_client_mobile.setError("Please enter valid client Mobile No");
            isValid = false;
        } else if (tiet_client_emaild.getText().toString().isEmpty()) {
            tiet_client_emaild.requestFocus();
            tiet_client_emaild.setError("Please enter client emaild");
            isValid = false;
        } else if (tiet_passenger_emaild.getText().toString().isEmpty()) {
            tiet_passenger_emaild.requestFocus();
            tiet_passenger_emaild.setError("Please enter passenger emaild");
            isValid = false;
        }
        return isValid;
    }

    /**
     * Requests the fare for the current fromCityId and toCityId pair and shows the first returned
     * row.
     */
    public void GetFareAmount() {
        Log.d(TAG, "GetFareAmount: form id:"+fromCityId+" to id: "+toCityId );
        Call<DataArrayList> call = Retrofit_call.getApi().getFareAmount(fromCityId,   toCityId);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList array = response.body();
                Log.d(TAG, "onResponse: GetFareAmount "+new Gson().toJson(array));
                // A null body or empty data returns early, leaving any previously shown fare text
                // unchanged.
                if (array == null || array.getData().isEmpty()) return;
                ArrayList<DataModel> dataModelArrayList = (ArrayList<DataModel>) array.getData();
                // Only the first row is used, even if the server returns several for the pair.
                tview_time_limit.setText("Time Limit: "+dataModelArrayList.get(0).getT_limit());
                tview_km_limit.setText("KM Limit: "+dataModelArrayList.get(0).getKm_limit());
                tview_rate.setText("Rate: "+dataModelArrayList.get(0).getFare());
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d(TAG, "GK " + t.toString());

            }
        });
    }

}
