/*
 * Builds the intercity search screen: a date button set to today, a time spinner preselected from
 * the clock, origin and destination pickers filled from the server, and a search button that
 * validates the choices and opens Show_Activity. onCreateView shows the shared progress dialog and
 * calls GetFromCity. Picking an origin calls GetTocity, which records fromcityid, loads
 * destinations and defaults tocityid to the first one. The city buttons get their click listeners
 * only once their lists have arrived, so tapping them earlier does nothing. The ids chosen in the
 * dialogs are kept in fields and read by the search handler.
 */
package com.dornenix.rahultravels.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Activity.Show_Activity;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Method.Global_Method;
import com.dornenix.rahultravels.R;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Interciy_Travel_Fragment extends Fragment {


    Button btn_select_date;
    Button btnfromcity, btntocity, btn_search;
    /**
     * fromcityid is set by GetTocity before its request goes out. tocityid is set to the first
     * destination and then overwritten by a pick in the destination dialog.
     */
    String fromcityid, tocityid;
    Spinner btn_select_time;

    /**
     * Opened in onCreateView. The search handler uses the editor to store the chosen date and
     * time.
     */
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;

    /**
     * Shared by both city loads: shown in onCreateView and again in GetTocity, and dismissed by
     * whichever response or failure follows.
     */
    ProgressDialog progressDialog;

    /**
     * spinnerDialog lists origins and spinnerDialog1 lists destinations. Both are built inside
     * network callbacks.
     */
    SpinnerDialog spinnerDialog, spinnerDialog1;

    /**
     * Field initialisers run once, when the fragment object is created, so these texts hold that
     * moment and are not refreshed. At 14:05 currentTime is "14".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH"); //24hr format
    String currentTime = sdf.format(new Date());

    /**
     * The pattern is hour and seconds, so at 14:05:30 currentTime1 is "14:30".
     */
    SimpleDateFormat sdf11 = new SimpleDateFormat("HH:ss"); //24hr format
    String currentTime1 = sdf11.format(new Date());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.intercity_fragment_layout, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Intercity Travel");


        // Today's date as dd-MM-yyyy. The same text is the default date and is compared in the
        // search handler to decide whether the time check applies, so that comparison only matches
        // a selected date written in this exact format.
        String aaj_ka_date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();


        // Shown before the origin request; the GetFromCity callback dismisses it.
        progressDialog = new ProgressDialog(getContext(), R.style.MyAlertDialogStyle);

        progressDialog.setMessage("Please wait ...");
        progressDialog.setTitle("Loading");
        progressDialog.show();


        btn_select_date = view.findViewById(R.id.btn_select_date);
        btn_select_time = view.findViewById(R.id.btn_select_time);
        btn_select_date.setText(aaj_ka_date);

        List<String> given = Arrays.asList(getResources().getStringArray(R.array.select_time));

        // preselect the time slot that matches the current time
        try {
            // i tracks each item's position in the array, which the spinner is assumed to mirror.
            int i = 0;

            // Every item is checked and later matches overwrite earlier selections, so the last
            // matching item decides. An exact hour-and-seconds match selects that item; a match on
            // the hour alone selects the item before it. For example, with currentTime "14", an
            // item containing "14" at index 5 selects index 4.
            for (String item : given) {


                if (item.contains(currentTime1)) {
                    btn_select_time.setSelection(i);


                } else if (item.contains(currentTime)) {
                    btn_select_time.setSelection(i - 1);

                }

                i++;
            }
        } catch (Exception e) {

        }
        btn_search = view.findViewById(R.id.btn_search);
        btnfromcity = view.findViewById(R.id.btnfromcity);
        btntocity = view.findViewById(R.id.btntocity);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Selected_date = "";
                Selected_date = btn_select_date.getText().toString();

                String timeNow = new SimpleDateFormat("HH:mm").format(new Date());

                Log.d("CurrentTime", "" + timeNow);

                try {

                    // Any empty date, origin, destination or time text stops the search with a
                    // toast.
                    if (btn_select_date.getText().toString().equals("") || btnfromcity.getText().equals("") || btntocity.getText().equals("") || btn_select_time.getSelectedItem().toString().equals("")) {
                        Toast.makeText(getContext(), "Please Select All Feed", Toast.LENGTH_SHORT).show();

                    } else if (btn_select_date.getText().toString().equals("") && btn_select_time.getSelectedItem().toString().equals("") && btn_select_time.getSelectedItem().equals("NULL") && btntocity.getText().equals("") && btnfromcity.getText().equals("")) {
                        Toast.makeText(getContext(), "Please Select All Feed", Toast.LENGTH_SHORT).show();

                    } else if (!checktimings(timeNow,btn_select_time.getSelectedItem().toString()) && Selected_date.equals(aaj_ka_date)) {

                        Toast.makeText(getContext(), "Travel Time can not be smaller than current Time ", Toast.LENGTH_SHORT).show();

                    } else {

                        // commit writes synchronously, so the stored date and time are in place
                        // before Show_Activity starts.
                        editor.putString("btn_onword_date", "" + btn_select_date.getText().toString());
                        editor.putString("btn_onword_time", "" + btn_select_time.getSelectedItem().toString());
                        editor.commit();

                        Intent intent = new Intent(getContext(), Show_Activity.class);
                        intent.putExtra("select_Fragment", "Intercity Travel");
                        // Concatenating with "" turns a null id into the text "null" rather than
                        // leaving the extra null.
                        intent.putExtra("fromcityid", "" + fromcityid);
                        intent.putExtra("tocityid", "" + tocityid);
                        intent.putExtra("select_date", "" + btn_select_date.getText().toString());
                        intent.putExtra("select_time", "" + btn_select_time.getSelectedItem().toString());

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                    // Any exception while validating or launching lands here, for example a null
                    // selected item when the spinner has no entries, and is reported with the same
                    // network-error text.
                    Toast.makeText(getContext(), "Network Error ", Toast.LENGTH_SHORT).show();
                }

            }
        });
        btn_select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global_Method.SELECTDATE(getContext(), btn_select_date);
            }
        });
        try {
            // Exceptions thrown while starting the request are swallowed; the callbacks handle
            // request outcomes.
            GetFromCity(getContext(), view);
        } catch (Exception e) {

        }

        return view;
    }

    /**
     * Requests the origin list for the app version, builds the origin search dialog from it and
     * wires btnfromcity to open that dialog. The view argument is the inflated layout, used to
     * find the button again inside the callback.
     */
    public void GetFromCity(final Context context, final View view) {

        Retrofit_call.getApi().getFromCity("" + Global_data.app_version)
                .enqueue(new Callback<DataArrayList>() {
                    @Override
                    public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                        // When the fragment has no context, the callback returns before touching
                        // any views or dialogs.
                        if (getContext() == null) return;
                        DataArrayList dataArrayList = response.body();


                        // Logs the whole Retrofit response serialised to JSON.
                        Log.d("aaaaaaaaaaaaaaaaa", "getfromcity" + new Gson().toJson(response));
                        if (dataArrayList == null) {
                            progressDialog.dismiss();
                            Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        final ArrayList<DataModel> cityList;

                        // The cast requires getFrom to return an ArrayList; any other List type
                        // throws ClassCastException inside this callback.
                        cityList = (ArrayList<DataModel>) dataArrayList.getFrom();


                        // Entries without a name are dropped here. Dialog positions therefore need
                        // not match cityList, which is why the click handler looks the id up
                        // by name.
                        ArrayList<String> cityNames = new ArrayList<>();
                        for (DataModel item : cityList) {
                            if (item.getName() != null) {
                                cityNames.add(item.getName());
                            }
                        }
                        try {
                            // The context is cast to Activity for the dialog. If building the
                            // dialog throws, the exception is swallowed and btnfromcity never gets
                            // a listener.
                            spinnerDialog = new SpinnerDialog((Activity) context, cityNames, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");
                            spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                                @Override
                                public void onClick(String item, int position) {
                                    try {
                                        // If several entries match, the last one's id is used. If
                                        // none match, city_id stays null and GetTocity receives
                                        // the text "null".
                                        String city_id = null;
                                        for (DataModel city : cityList) {
                                            if (item.equals(city.getName())) {
                                                city_id = city.getCity_id();
                                            }
                                        }
                                        // The destination list is requested before the button
                                        // texts change.
                                        GetTocity(context, view, "" + city_id);

                                    } catch (Exception e) {

                                    }

                                    btnfromcity.setText(item);
                                    // Clearing the destination text blocks the search until a
                                    // destination is shown again. tocityid keeps its earlier value
                                    // until GetTocity's response replaces it.
                                    btntocity.setText("");


                                }


                            });

                            // The listener is attached only here, after the origin list has been
                            // loaded.
                            view.findViewById(R.id.btnfromcity).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    spinnerDialog.showSpinerDialog();
                                }
                            });


                        } catch (Exception e) {

                        }
                        progressDialog.dismiss();
                    }


                    @Override
                    public void onFailure(Call<DataArrayList> call, Throwable t) {
                        if (getContext() == null) return;
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Records the origin id, shows the progress dialog and requests destinations for that origin.
     * It then defaults the destination to the first result and wires btntocity to a dialog listing
     * all results.
     */
    public void GetTocity(final Context context, final View view, String cityid) {

        progressDialog.show();
        // Stored at request time, so fromcityid reflects the latest pick even if this request
        // fails.
        fromcityid = cityid;

        Retrofit_call.getApi().getTocity(cityid + "")

                .enqueue(new Callback<DataArrayList>() {
                    @Override
                    public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                        DataArrayList dataArrayList = response.body();
                        Log.d("aaaaaaaaaaaaaaaaa", "vehicle:" + new Gson().toJson(response));
                        // A null or empty result only dismisses the dialog. The destination text
                        // stays empty from the origin pick, so the search refuses to run.
                        if (dataArrayList == null || dataArrayList.getFrom().isEmpty()) {
                            progressDialog.dismiss();
                            return;
                        }

                        final ArrayList<DataModel> cityList;

                        cityList = (ArrayList<DataModel>) dataArrayList.getFrom();
                        // The first destination is preselected: its id here and its name on
                        // btntocity below.
                        tocityid = cityList.get(0).getCity_id();

                        ArrayList<String> cityNames = new ArrayList<>();
                        // Unlike the origin list, names are added without a null filter. The
                        // lookup below still works because item is the receiver of equals.
                        for (DataModel item : cityList) {
                            cityNames.add(item.getName());
                        }
                        try {
                            btntocity.setText(cityNames.get(0));
                            // A new dialog is built for each origin pick and the button's listener
                            // is replaced, so the dialog always lists destinations for the current
                            // origin.
                            spinnerDialog1 = new SpinnerDialog((Activity) context, cityNames, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");
                            spinnerDialog1.bindOnSpinerListener(new OnSpinerItemClick() {
                                @Override
                                public void onClick(String item, int position) {
                                    try {
                                        String city_id = null;
                                        for (DataModel city : cityList) {
                                            if (item.equals(city.getName())) {
                                                city_id = city.getCity_id();
                                            }
                                        }
                                        // If no name matches, tocityid becomes null, which the
                                        // search handler sends as the text "null".
                                        tocityid = city_id;
                                    } catch (Exception e) {

                                    }


                                    btntocity.setText(item);
                                }


                            });
                            view.findViewById(R.id.btntocity).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    spinnerDialog1.showSpinerDialog();
                                }
                            });

                        } catch (Exception e) {

                        }


                        progressDialog.dismiss();
                    }


                    @Override
                    public void onFailure(Call<DataArrayList> call, Throwable t) {
                        if (getContext() == null) return;
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Parses both texts as HH:mm on the same base day and reports whether StartTime is strictly
     * earlier. "09:30" against "10:00" gives true; "10:00" against "10:00" gives false. A
     * ParseException is printed and leaves the result false.
     */
    private boolean checktimings(String StartTime, String EndTime) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        boolean b = false;
        try {
            b = dateFormat.parse(StartTime).before(dateFormat.parse(EndTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (b == true) {
            return true;
        } else {
            return false;
        }
    }
}
