/*
 * Lets the user reschedule or cancel an existing booking. It fills the vehicle, route, fare, date
 * and time fields from the launching Intent's extras, then loads vehicle, source-city and
 * price-type lists from the server into searchable dialogs. Choosing a source loads its
 * destinations, and choosing a destination or price type requests a new fare, which is written
 * into fare_amount. A text watcher compares that fare with the original fare to switch the action
 * button between paying and cancelling; cancelling asks the server for the deduction and then
 * opens a cancellation page in event_page. Every request is an asynchronous Retrofit call whose
 * callbacks update the shared id fields and one shared progress dialog.
 */
package com.dornenix.rahultravels.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingModifyActivity extends AppCompatActivity {
    /**
     * Travel-type spinner. Its selected position, not its text, is sent as the gtype argument of
     * both price requests, and position 0 switches the form to the price-type layout.
     */
    private Spinner user_type;
    private Button vehicle_required;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    private Button btnSource, btnDestination, end_date;
    private Button travel_date;
    private TextView fare_amount,info_message;
    private Spinner btn_start_time, btn_end_time;
    /**
     * Ids of the current choices, used as request parameters. They start from Intent extras and
     * are overwritten by dialog picks. Requests read them when they are built, and each is
     * concatenated with "", so a null id is sent as the text "null".
     */
    private String  select_vehicle_id, from_id,to_id,pricetype_id;
    /**
     * Each dialog is created only inside a network callback, and that is also where its button
     * gets the listener that opens it. Until the matching list has loaded, tapping that button
     * does nothing.
     */
    private SpinnerDialog spinnerDialog, spinnerDialog1, spinnerDialog2, spinnerDialog3;
    private SharedPreferences MYPRIF;
    private SharedPreferences.Editor editor;
    private LinearLayout destinationLayout,priceTypeLayout;
    private Button btn_pricetype,btn_pay_now;
    /**
     * Serial number, travel date and fare of the booking being changed, taken from the Intent.
     * getAmount is the baseline that every newly fetched fare is compared with.
     */
    private String getSno,getTdateb,getAmount;
    private  ArrayAdapter adapter2, adapter3,adapter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before start, because start uses the views, the preferences and the
        // progress dialog that init creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_modify);
        init();
        start();
    }

    private void init() {
        MYPRIF = getApplication().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();
        toolbar = findViewById(R.id.toolbar);
        user_type = findViewById(R.id.user_type);
        vehicle_required =  findViewById(R.id.vehicle_required);
        btnSource = findViewById(R.id.btnSource);
        btnDestination = findViewById(R.id.btnDestination);
        destinationLayout = findViewById(R.id.destinationLayout);
        priceTypeLayout = findViewById(R.id.priceTypeLayout);
        btn_pricetype = findViewById(R.id.btn_pricetype);
        fare_amount = findViewById(R.id.fare_amount);
        travel_date = findViewById(R.id.travel_date);
        btn_start_time = findViewById(R.id.btn_start_time);
        end_date = findViewById(R.id.end_date);
        btn_end_time = findViewById(R.id.btn_end_time);
        info_message = findViewById(R.id.info_message);
        btn_pay_now = findViewById(R.id.btn_pay_now);
        // The dialog shown here stays up until a network callback dismisses it. There is one
        // shared instance, so whichever request returns first hides it, even while others are
        // still pending.
        progressDialog = new ProgressDialog(this); progressDialog.setMessage("Loading");
        progressDialog.show();
    }

    private void start() {
        toolbar.setTitle("Reschedule");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.img_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Both requests are only enqueued here and run at the same time. This catch sees errors
        // thrown while the calls are built, while network failures arrive in each callback's
        // onFailure instead.
        try {
            getVehicle();
            GetFromCity();
        }catch (Exception e){progressDialog.dismiss();
            Toast.makeText(getApplicationContext()
                    ," Error" +e.toString() , Toast.LENGTH_SHORT).show();
        }

        // The adapter is set before gtype is read, so getPosition can look up the Intent's text in
        // the travel_type array.
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text_style,
                Arrays.asList(getResources().getStringArray(R.array.travel_type)));
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        user_type.setAdapter(adapter);


        // The "Local User" text chooses the same layout and price-type loading that spinner
        // position 0 chooses below. Any other non-null value shows the destination picker instead.
        if(getIntent().getStringExtra("gtype")!=null) {
            if (getIntent().getStringExtra("gtype").equals("Local User")) {
                priceTypeLayout.setVisibility(View.VISIBLE);
                destinationLayout.setVisibility(View.GONE);
                getPriceType();
            } else {
                priceTypeLayout.setVisibility(View.GONE);
                destinationLayout.setVisibility(View.VISIBLE);
            }
            int mPosition = adapter.getPosition(getIntent().getStringExtra("gtype"));
            user_type.setSelection(mPosition);
        }

        //spinner item select listener
        user_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only position 0 fetches a fare here, through getPriceType and then
                // getLocalPrice. Other positions just show the destination picker and keep the
                // current fare until a destination is picked.
                if(position==0) {
                    priceTypeLayout.setVisibility(View.VISIBLE);
                    destinationLayout.setVisibility(View.GONE);
                    getPriceType();
                }
                else {
                    priceTypeLayout.setVisibility(View.GONE);
                    destinationLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // These extras become the ids that the first price request uses unless a dialog pick
        // replaces them first. The texts set just below are labels only.
        getSno = getIntent().getStringExtra("getSno");
        getAmount = getIntent().getStringExtra("fare");
        getTdateb = getIntent().getStringExtra("t_date");
        select_vehicle_id = getIntent().getStringExtra("vehicle_id");
        pricetype_id = getIntent().getStringExtra("price_type_id");
        from_id = getIntent().getStringExtra("from_id");
        to_id = getIntent().getStringExtra("to_id");
        vehicle_required.setText(getIntent().getStringExtra("vehicle"));
        btnSource.setText(getIntent().getStringExtra("source"));
        btnDestination.setText(getIntent().getStringExtra("destination"));
        // The fare is set before the text watcher is attached further down, so this prefill does
        // not flip the button or the info message.
        fare_amount.setText(getIntent().getStringExtra("fare"));
        travel_date.setText(getIntent().getStringExtra("t_date"));

        adapter2 = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text_style,
                Arrays.asList(getResources().getStringArray(R.array.select_time)));
        adapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        btn_start_time.setAdapter(adapter2);
        // The stored start time is matched by its exact text against the select_time array.
        // end_time below is matched the same way against a separate adapter over the same array.
        if(getIntent().getStringExtra("start_time")!=null) {
            int mPosition = adapter2.getPosition(getIntent().getStringExtra("start_time"));
            btn_start_time.setSelection(mPosition);
        }
        end_date.setText(getIntent().getStringExtra("end_date"));

        adapter3 = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text_style,
                Arrays.asList(getResources().getStringArray(R.array.select_time)));
        adapter3.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        btn_end_time.setAdapter(adapter3);
        if(getIntent().getStringExtra("end_time")!=null) {
            int mPosition = adapter3.getPosition(getIntent().getStringExtra("end_time"));
            btn_end_time.setSelection(mPosition);
        }


        fare_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped. Otherwise the new fare is compared numerically with the
                // original. Example: with an original of 1200, a fare of 1000 gives "Cancel Now"
                // and shows info_message, while 1200 or 1500 gives "Pay Now" and hides it.
                if(!s.toString().equals("")) {
                    if (Integer.parseInt(s.toString()) < Integer.parseInt(getAmount)) {
                        btn_pay_now.setText("Cancel Now");
                        info_message.setVisibility(View.VISIBLE);
                    } else {
                        btn_pay_now.setText("Pay Now");
                        info_message.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts only when the shown fare is below the original, and then it
                // sends the original serial, fare and date, not the new fare. In the "Pay Now"
                // state the click does nothing.
                if (Integer.parseInt(fare_amount.getText().toString()) < Integer.parseInt(getAmount)) {
                    getCancelAmt(getSno,getAmount,getTdateb);
                }

            }
        });

    }


    /**
     * Loads the source cities, tagged with the app version. It relies on the progress dialog shown
     * in init, because it does not show the dialog itself.
     */
    public void GetFromCity(){
        Call<DataArrayList> call = Retrofit_call.getApi().getFromCity(
                "" + Global_data.app_version);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call , Response<DataArrayList> response) {
                DataArrayList dataArrays = response.body();
                if (dataArrays == null) { progressDialog.dismiss(); return; }
                Log.d("aaaaaaaaaaaaaaaaa","getfromcity" + new Gson().toJson(response));
                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrays.getFrom();
                ArrayList<String> lang = new ArrayList<>();
                for (DataModel lngg : arrayList) {
                    // Entries with a null name are left out of the dialog, because the dialog list
                    // is searched by name.
                    if(lngg.getName()!=null)
                    lang.add(lngg.getName());
                }
                spinnerDialog = new SpinnerDialog(BookingModifyActivity.this, lang, "Select or Search City",
                        R.style.DialogAnimations_SmileWindow,"Close");
                spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                    public void onClick(String item, int position) {
                        try {
                            String id = null;
                            // The lookup goes by display name, and the last matching entry wins.
                            // If no name matches, from_id becomes null and GetTocity is called
                            // with null.
                            for (DataModel mm : arrayList) {
                                if (item.equals(mm.getName())) {
                                    id = mm.getCity_id();
                                }
                            }
                            from_id = id;
                            GetTocity(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The label is set after the try block, so it shows the picked name even
                        // when the lookup or the destination request throws.
                        btnSource.setText( item);
                    }
                });
                // The source button opens the dialog only after this response has arrived, because
                // spinnerDialog is created in this callback.
                btnSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spinnerDialog.showSpinerDialog();
                    }
                });
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<DataArrayList> call , Throwable t) {
                progressDialog.dismiss();
                Log.d("GGGGGGGGGGG","GK " +t.toString());

                Toast.makeText(getApplicationContext()
                        ,"Network Error" ,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the destinations for the chosen source and preselects the first, so a route price is
     * requested at once.
     */
    public void GetTocity(String id){
        progressDialog.show();
        // Requests the destinations reachable from the given source city id.
        Call<DataArrayList> call = Retrofit_call.getApi().getTocity_New(id);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call , Response<DataArrayList> response) {
                DataArrayList dataArrays = response.body();
                if (dataArrays == null) { progressDialog.dismiss(); return; }
                Log.d("aaaaaaaaaaaaaaaaa","vehicle:" + new Gson().toJson(response));
                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrays.getFrom();
                ArrayList<String> lang = new ArrayList<>();
                // to_id and the label are reset before the dialog exists, and getPrice then uses
                // this to_id with the current from_id and vehicle. A source with no destinations
                // keeps them as they were.
                if (!arrayList.isEmpty()) {
                    to_id = arrayList.get(0).getCity_id();
                    btnDestination.setText(arrayList.get(0).getName());
                    getPrice();
                }
                for (DataModel lngg : arrayList) {
                    if (!lang.contains(lngg.getCity_id())) {
                        if(lngg.getName()!=null)
                        lang.add(lngg.getName());
                    }
                }
                spinnerDialog1 = new SpinnerDialog(BookingModifyActivity.this, lang, "Select or Search City",
                        R.style.DialogAnimations_SmileWindow,"Close");


                // Picking a destination sets to_id from the last entry whose name matches, then
                // requests the route fare. If no name matches, to_id keeps its previous value.
                spinnerDialog1.bindOnSpinerListener(new OnSpinerItemClick() {
                    public void onClick(String item, int position) {
                        try {
                            for (DataModel mm : arrayList) {
                                if (item.equals(mm.getName())) {
                                    to_id = mm.getCity_id();
                                }
                            }
                            getPrice();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        btnDestination.setText(item);
                    }
                });

                // The listener is replaced on every source change, so the button always opens the
                // dialog built for the latest source.
                btnDestination.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spinnerDialog1.showSpinerDialog();
                    }
                });
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call , Throwable t) {
                progressDialog.dismiss();

                Toast.makeText(getApplicationContext()
                        ,"Network Error" ,Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getVehicle(){
        progressDialog.show();
        // The "get_vehicle" tag selects the server action. The list comes from getData, while the
        // city lists come from getFrom.
        Call<DataArrayList> call = Retrofit_call.getApi().getVehicle("get_vehicle");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call , Response<DataArrayList> response) {
                DataArrayList dataArrays = response.body();
                if (dataArrays == null) { progressDialog.dismiss(); return; }
                Log.d("aaaaaaaaaaaaaaaaa","get_vehicle" + new Gson().toJson(response));
                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrays.getData();
                ArrayList<String> lang = new ArrayList<>();
                for (DataModel lngg : arrayList) {
                    // Null names are not filtered here, unlike the city lists.
                    lang.add(lngg.getName());
                }
                spinnerDialog2 = new SpinnerDialog(BookingModifyActivity.this, lang, "Select or Search Vehicle",
                        R.style.DialogAnimations_SmileWindow,"Close ");

                spinnerDialog2.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(String item, int position) {
                        // Clearing the id first means a picked name with no matching entry leaves
                        // no vehicle id, instead of the previous one.
                        select_vehicle_id = null;
                        try {
                            for (DataModel mm : arrayList) {
                                if (mm.getName().equals(item)) {
                                    select_vehicle_id = mm.getSno();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Picking a vehicle does not request a new fare. The new id is used by the
                        // next getPrice or getLocalPrice call.
                        vehicle_required.setText(item);
                    }
                });

                vehicle_required.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spinnerDialog2.showSpinerDialog();
                    }
                });
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call , Throwable t) {
                progressDialog.dismiss();
                Log.d("GGGGGGGGGGG","GK " +t.toString());

                Toast.makeText(getApplicationContext()
                        ,"Please Connect Internet" ,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the price types used for local travel. It does not show or dismiss the progress
     * dialog, though the getLocalPrice call it makes does.
     */
    public void getPriceType(){
        Call<DataArrayList> call = Retrofit_call.getApi().getPriceType("price_type");

        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call , Response<DataArrayList> response) {
                DataArrayList dataArrays = response.body();
                if (dataArrays == null) return;
                Log.d("aaaaaaaaaaaaaaaaa","get_vehicle" + new Gson().toJson(response));
                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrays.getData();
                ArrayList<String> lang = new ArrayList<>();
                // The first type is preselected and its fare requested at once, so choosing local
                // travel replaces the fare without any tap on the price-type button.
                pricetype_id = arrayList.get(0).getSno();
                btn_pricetype.setText(arrayList.get(0).getName());
                getLocalPrice();
                for (DataModel lngg : arrayList) {
                    lang.add(lngg.getName());
                }
                spinnerDialog3 = new SpinnerDialog(BookingModifyActivity.this, lang, "Select or Search Type",
                        R.style.DialogAnimations_SmileWindow,"Close ");

                spinnerDialog3.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(String item, int position) {

                        try {
                            for (DataModel mm : arrayList) {
                                // Matches by name, keeps the last match, and then requests the
                                // local fare for the chosen type.
                                if (mm.getName().equals(item)) {
                                    pricetype_id = mm.getSno();
                                }
                            }
                            getLocalPrice();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        btn_pricetype.setText(item);
                    }
                });

                btn_pricetype.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spinnerDialog3.showSpinerDialog();
                    }
                });
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d("GGGGGGGGGGG","GK " +t.toString());

                Toast.makeText(getApplicationContext()
                        ,"Please Connect Internet" ,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the route fare for the current from_id, to_id and vehicle. The gtype argument is
     * the spinner position as text; for example, position 1 is sent as "1".
     */
    public void getPrice() {
        progressDialog.show();
        Log.d("FFFFFFFFFF","?tag=get_price&from_id="+from_id+"&to_id="+to_id+"vehicle_id="+select_vehicle_id+"&gtype="+user_type.getSelectedItemPosition());

            Call<DataArrayList> call = Retrofit_call.getApi().getPrice("get_price",""+from_id,""+to_id,""+select_vehicle_id,
                    ""+user_type.getSelectedItemPosition());
            call.enqueue(new Callback<DataArrayList>() {
                @Override
                public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                    DataArrayList dataArrays = response.body();
                    if (dataArrays == null) { progressDialog.dismiss(); return; }
                    // Only the exact text "TRUE" counts as success. getMsg then holds the fare as
                    // text, and setting it fires the fare watcher, which may switch the button to
                    // "Cancel Now".
                    if(dataArrays.getSuccess().equals("TRUE")){
                        fare_amount.setText(dataArrays.getMsg());
                    }else{Toast.makeText(BookingModifyActivity.this, "Price not set for selected source and destination.", Toast.LENGTH_SHORT).show();}
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<DataArrayList> call, Throwable t) {
                    progressDialog.dismiss();
                    Log.d("GGGGGGGGGGG", "GK " + t.toString());

                    Toast.makeText(getApplicationContext()
                            , "Please Connect Internet", Toast.LENGTH_SHORT).show();
                }
            });
        }


    /**
     * Local counterpart of getPrice. It sends from_id as the city together with the price type,
     * and no destination.
     */
    public void getLocalPrice(){
        progressDialog.show();
        Log.d("FFFFFFFFFF","?tag=get_price&city_id="+from_id+"&price_type_id="+pricetype_id+"vehicle_id="+select_vehicle_id+"&gtype="+user_type.getSelectedItemPosition());
        Call<DataArrayList> call = Retrofit_call.getApi().getLocalPrice("get_price",""+from_id,""+pricetype_id,""+select_vehicle_id,
                ""+user_type.getSelectedItemPosition());
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrays = response.body();
                if (dataArrays == null) { progressDialog.dismiss(); return; }
                // Success is handled as in getPrice, writing the fare into fare_amount, which
                // triggers the watcher's comparison with getAmount.
                if(dataArrays.getSuccess().equals("TRUE")){
                    fare_amount.setText(dataArrays.getMsg());
                }else{Toast.makeText(BookingModifyActivity.this, "Price not set for selected source", Toast.LENGTH_SHORT).show();}
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("GGGGGGGGGGG", "GK " + t.toString());

                Toast.makeText(getApplicationContext()
                        , "Please Connect Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends the "get_price" tag, an empty second argument and the booking serial. On success it
     * writes the returned message into fare_amount, the same way the price requests do.
     */
    public void reschedule() {
        progressDialog.show();

            Call<DataArrayList> call = Retrofit_call.getApi().reschedule("get_price","",""+getSno);
            call.enqueue(new Callback<DataArrayList>() {
                @Override
                public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                    DataArrayList dataArrays = response.body();
                    if (dataArrays == null) { progressDialog.dismiss(); return; }
                    if (dataArrays.getSuccess().equals("TRUE")) {
                        fare_amount.setText(dataArrays.getMsg());
                    } else {
                        Toast.makeText(BookingModifyActivity.this, "Price not set for selected source", Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<DataArrayList> call, Throwable t) {
                    progressDialog.dismiss();
                    Log.d("GGGGGGGGGGG", "GK " + t.toString());

                    Toast.makeText(getApplicationContext()
                            , "Please Connect Internet", Toast.LENGTH_SHORT).show();
                }

        });

        }

    /**
     * Compares two "HH:mm" times and returns true only when start is strictly earlier. Example:
     * "09:30" and "10:00" gives true, while equal times or unparseable text give false.
     */
    private boolean checktimings(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date1, date2;
        try {
            date1 = format.parse(start);
            date2 = format.parse(end);
            if (date1.before(date2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Asks the server what cancelling the booking would cost, then asks the user to confirm before
     * opening the cancellation page.
     */
    public void getCancelAmt(final String sno , final String amount , final String tdate){
        progressDialog.show();
        Call<DataArrayList> call = Retrofit_call.getApi().GetCancelAmount(sno,amount,tdate);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrays = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "Data: " + new Gson().toJson(response));
                try {
                    // Reads only the first row, which carries the hour difference, the deduction
                    // amount and the travel time shown in the dialog and used in the page address.
                    final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrays.getData();


                    AlertDialog.Builder builder = new AlertDialog.Builder(BookingModifyActivity.this);
                    builder.setTitle("Cancel Booking");
                    builder.setMessage("Are you sure want to cancel your booking. Your time diiference is -" + arrayList.get(0).getHour() + " hours and due to cancellation your fare deduction will be - Rs " + arrayList.get(0).getAmount());
                    builder.setIcon(R.drawable.logo);
                    builder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent in = new Intent(getApplicationContext(), event_page.class);
                                    // The page address carries the original serial, fare and date,
                                    // the travel time from the server, and the stored user name.
                                    // The name is URL-encoded and falls back to an empty string
                                    // when it is not saved.
                                    in.putExtra("URL_GO", "https://bookings.example/admin/client/booking_cancel.php?id=" + getSno + "&fare=" + getAmount + "&tdate=" + getTdateb + "&ttime=" + arrayList.get(0).getTtime() + "&uname=" + Uri.encode(MYPRIF.getString(Global_data.USER_NAME, "")));

                                    // The activity is started from the application context, not
                                    // from this activity, so Android needs FLAG_ACTIVITY_NEW_TASK.
                                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(in);
                                }
                            });

                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }catch (Exception w){}
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // A failed request reports the error text in a toast and leaves the booking and
                // the button state unchanged.
                Toast.makeText(getApplicationContext()
                        , "Network Error"+t.toString(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

}
