/*
 * Collects a trip offer request and posts it to the server. Vehicle, source city and destination
 * are picked in a chain: GetVehicle fills the vehicle dialog, picking a vehicle calls GetFromCity
 * with its id, and picking a source calls GetTocity with that city id. Each pick stores an id in a
 * field (Vehicle_Id, fromcityid, tocityid), and sendRequest reads those fields later. The single
 * progressDialog is shown before requests and dismissed in their callbacks. Submitting checks the
 * required fields and, when the date is today, that the chosen time is later than now, and only
 * then calls sendRequest.
 */
package com.dornenix.rahultravels.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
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

public class Offer_Request extends Fragment {
    Button btntocity, btnfromcity, btn_vehicle, btn_pricetype, btn_start_date;
    Spinner btn_start_time;
    EditText et_pickup_point, et_d_fare, et_g_type, et_g_name, et_c_name, et_c_mo_no, et_g_mo_no;
    /**
     * spinnerDialog serves the source button, spinnerDialog1 the destination, spinnerDialog2 the
     * price type and spinnerDialog3 the vehicle. Each is rebuilt whenever its list is fetched
     * again.
     */
    SpinnerDialog spinnerDialog, spinnerDialog1, spinnerDialog2, spinnerDialog3;
    /**
     * Id of the last picked vehicle. GetTocity and sendRequest both read it, so it must be set
     * before either runs.
     */
    String Vehicle_Id;
    /**
     * fromcityid is set by GetTocity and tocityid by the destination pick. selectcityid,
     * select_vehicleid and select_price_type are written only by getPrice.
     */
    String selectcityid, select_vehicleid, fromcityid, tocityid, select_price_type;
    /**
     * An empty string stands for the "All" price type in getPrice.
     */
    String Price_Id = "";
    ProgressDialog progressDialog;
    Button btn_submit;
    /**
     * These field initializers run once, when the fragment instance is created, so the time used
     * to preselect the spinner is that moment and not the moment the view is inflated.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH");
    String currentTime = sdf.format(new Date());
    SimpleDateFormat sdf11 = new SimpleDateFormat("HH:ss");
    String currentTime1 = sdf11.format(new Date());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_fragment_layout, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Offer Request");

        // Shown immediately and dismissed when GetVehicle's callback finishes, so the user waits
        // for the vehicle list.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading");
        progressDialog.show();

        // Today's date as dd-MM-yyyy. It is the default start date and is later compared as plain
        // text with the date button to decide whether the time-of-day check applies.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String aaj_ka_date = sdf.format(new Date());

        btntocity = view.findViewById(R.id.btntocity);
        btnfromcity = view.findViewById(R.id.btnfromcity);
        btn_vehicle = view.findViewById(R.id.btn_vehicle);
        et_pickup_point = view.findViewById(R.id.et_pickup_point);
        et_d_fare = view.findViewById(R.id.et_d_fare);
        et_g_type = view.findViewById(R.id.et_g_type);
        et_g_name = view.findViewById(R.id.et_g_name);
        et_c_name = view.findViewById(R.id.et_c_name);
        et_c_mo_no = view.findViewById(R.id.et_c_mo_no);
        et_g_mo_no = view.findViewById(R.id.et_g_mo_no);
        btn_submit = view.findViewById(R.id.btn_submit);

        btn_start_time = view.findViewById(R.id.btn_start_time);
        btn_start_date = view.findViewById(R.id.btn_start_date);
        btn_start_date.setText(aaj_ka_date);

        List<String> timings = Arrays.asList(getResources().getStringArray(R.array.select_time));

        // Every entry is checked, so a later match overrides an earlier one. An entry matching
        // only the hour string selects the entry before it. For example, if currentTime is "14"
        // and index 6 holds the first entry containing it, the selection becomes 5. Any exception
        // stops the loop and is ignored.
        try {
            int i = 0;
            for (String w : timings) {
                if (w.contains(currentTime1)) {
                    btn_start_time.setSelection(i);
                } else if (w.contains(currentTime)) {
                    btn_start_time.setSelection(i - 1);
                }
                i++;
            }
        } catch (Exception e) {

        }
        // Keeps the guest name equal to the client name on every edit. Clearing et_c_name after a
        // successful send therefore also clears et_g_name through this watcher.
        et_c_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                et_g_name.setText(et_c_name.getText().toString());

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String st_date_time = btn_start_date.getText().toString();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String currentTime = sdf.format(new Date());
                Log.d("CurrentTime", currentTime + "");

                // Every listed field must be non-empty. The vehicle and city buttons only get text
                // from a pick in the dialogs, so this also requires all three picks.
                if (!btn_vehicle.getText().toString().equals("")
                        && !btnfromcity.getText().toString().equals("")
                        && !btntocity.getText().toString().equals("")
                        && !btn_start_date.getText().toString().equals("")
                        && !btn_start_time.getSelectedItem().equals("")
                        && !et_g_mo_no.getText().toString().equals("")
                        && !et_c_mo_no.getText().toString().equals("")
                        && !et_c_name.getText().toString().equals("")
                        && !et_g_name.getText().toString().equals("")
                        && !et_d_fare.getText().toString().equals("")) {
                    // checktimings is true only when now is strictly before the selected time, so
                    // an equal, earlier or unparsable time is rejected, but only if the date text
                    // equals the date captured when the view was built. Example: now 14:30,
                    // selected "14:00" with today's date gives a toast; the same time on another
                    // date is sent.
                    if (!(checktimings(currentTime, btn_start_time.getSelectedItem().toString())) && st_date_time.equals(aaj_ka_date)) {
                        Toast.makeText(getContext(), "Request Time can not be smaller than current Time ", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // Catches exceptions thrown while building the call. Network and
                            // server errors arrive later in the callbacks, not here.
                            sendRequest();
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "Please Fill All Required Fields ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global_Method.SELECTDATE(getContext(), btn_start_date);
            }
        });

        try {
            // Starts the pick chain. Its callback attaches the click listener to the vehicle
            // button.
            GetVehicle(getContext(), view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Reads the form fields and the stored ids and passes them positionally to SendOfferRequest,
     * with "" in the slots this form does not fill. The "" + prefix turns a null id into the text
     * "null" instead of passing null.
     */
    public void sendRequest() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        Call<DataArrayList> call = Retrofit_call.getApi().SendOfferRequest("" + et_g_name.getText().toString(),
                "" + et_g_mo_no.getText().toString(), "" + Vehicle_Id, "" + fromcityid, "" + tocityid,
                "" + et_d_fare.getText().toString(), "", "", "", "" + btn_start_date.getText().toString(),
                "" + btn_start_time.getSelectedItem().toString(), "", "", "", "", "" + et_c_mo_no.getText().toString(),
                "" + et_c_name.getText().toString(), "" + et_g_type.getText().toString());
        // Logs the same values as a query string for debugging only; the actual request is the
        // call built above.
        Log.d("sendRequest:", "offer request " + Global_data.BASE_URL + "rahultravels_api/offer_request.php?guest_name="
                + et_g_name.getText().toString() + "&guestmobileno=" + et_g_mo_no.getText().toString() + "&vrequired=" + Vehicle_Id + ""
                + "&source=" + fromcityid + "&destination=" + tocityid + "&given_amount=" + et_d_fare.getText().toString() + "&tdate=" + btn_start_date.getText().toString() + "&ttime="
                + btn_start_time.getSelectedItem().toString() + "&client_mobno=" + et_c_mo_no.getText().toString() + "&client_name=" + et_c_name.getText().toString() + "&guest_type="
                + et_g_type.getText().toString());
        // Retrofit calls onResponse for any HTTP status. The form is cleared and thanks shown
        // only when the reply's success is "TRUE"; otherwise the form keeps what was entered.
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // The fragment may be detached by the time the reply arrives. Returning early
                // avoids touching views or showing a Toast without a context.
                if (getContext() == null) return;
                Log.d("gggggggggggggggggg", "Send Request" + new Gson().toJson(response));
                DataArrayList dataArrayList = response.body();
                // Retrofit's body() is null for a non-2xx or unconvertible reply. Any success
                // value other than "TRUE" is treated as a failure, and the server's msg is shown.
                if (dataArrayList == null || !"TRUE".equals(dataArrayList.getSuccess())) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), dataArrayList == null ? "Error" : "" + dataArrayList.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The vehicle button and the stored ids are kept. The date button is emptied, so
                // the next submission fails the required-field check until a date is picked again.
                et_c_name.setText("");
                et_c_mo_no.setText("");
                btn_start_date.setText("");
                et_d_fare.setText("");
                btntocity.setText("");
                et_g_mo_no.setText("");
                et_g_type.setText("");
                btnfromcity.setText("");
                Toast.makeText(getContext(), "Thank You..", Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                if (getContext() == null) return;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getContext(), "Error" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Clears the source, then fetches the cities offered for the given vehicle. The source button
     * gets its click listener only once a response arrives.
     */
    public void GetFromCity(Context context, View view, String Vehicle_id) {
        btnfromcity.setText("");
        btnfromcity.setHint("Source");
        Call<DataArrayList> call = Retrofit_call.getApi().getOfferCity(Vehicle_id);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                if (getContext() == null) return;
                DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "getfromcity" + new Gson().toJson(response));
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getFrom();
                ArrayList<String> list = new ArrayList<>();

                // Names that are null or already present are skipped, so the dialog shows each
                // city name once.
                for (DataModel dm : arrayList) {
                    if (dm.getName() != null) {
                        if (!list.contains(dm.getName())) {
                            list.add(dm.getName());
                        }
                    }
                }
                try {
                    spinnerDialog = new SpinnerDialog((Activity) context, list, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");
                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {
                            String city_id = null;
                            // Finds the id by name. If several cities share a name the last one's
                            // id wins, and if none match, null is passed on to GetTocity.
                            for (DataModel dm : arrayList) {
                                if (item.equals(dm.getName())) {
                                    city_id = dm.getCity_id();
                                }
                            }
                            // GetTocity runs before the source text is set. It stores the id as
                            // fromcityid and clears the destination, so a changed source always
                            // needs a new destination pick.
                            GetTocity(context, view, city_id);
                            btnfromcity.setText(item);
                        }
                    });
                    view.findViewById(R.id.btnfromcity).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
     * Records the source id before the request, so fromcityid is set even if the fetch fails. The
     * destination text is cleared, but tocityid keeps its old value until a new pick; the
     * required-field check on the destination text blocks submission meanwhile.
     */
    public void GetTocity(Context context, View view, String city_id) {
        progressDialog.show();
        this.fromcityid = city_id;
        btntocity.setText("");
        btntocity.setHint("Destination");
        Log.d("AAAAAAAAAAAA", "city_id : " + city_id + ",Vehicle_Id:" + Vehicle_Id);
        Call<DataArrayList> call = Retrofit_call.getApi().getOfferTocity(city_id, Vehicle_Id);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                if (getContext() == null) return;
                DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "vehicle:" + new Gson().toJson(response));
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Destinations are read from the same getFrom list as the sources, filtered on the
                // server by the source city and vehicle.
                ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getFrom();

                ArrayList<String> list = new ArrayList<>();

                for (DataModel dm : arrayList) {
                    if (dm.getName() != null) {
                        if (!list.contains(dm.getName())) {
                            list.add(dm.getName());
                        }
                    }
                }
                try {
                    spinnerDialog1 = new SpinnerDialog((Activity) context, list, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");
                    spinnerDialog1.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {
                            try {
                                // The last entry with a matching name sets tocityid. If nothing
                                // matches, the previous id remains.
                                for (DataModel dm : arrayList) {
                                    if (item.equals(dm.getName())) {
                                        tocityid = dm.getCity_id();
                                        Log.d("tocityid", "" + tocityid);
                                    }
                                }

                            } catch (Exception e) {

                            }

                            btntocity.setText(item);
                        }
                    });
                    view.findViewById(R.id.btntocity).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
     * Fetches the vehicle list. Unlike the city lists, duplicate names are not removed here.
     */
    public void GetVehicle(Context context, View view) {
        progressDialog.show();
        Call<DataArrayList> call = Retrofit_call.getApi().getLocalVehicle();
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                if (getContext() == null) return;
                DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "vehicle:" + new Gson().toJson(response));
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getLocal_Vehicle();
                ArrayList<String> list = new ArrayList<>();

                for (DataModel dm : arrayList) {
                    if (dm.getName() != null) {
                        list.add(dm.getName());
                    }
                }
                spinnerDialog3 = new SpinnerDialog((Activity) context, list, "Select or Search Vehicle", R.style.DialogAnimations_SmileWindow, "Close");
                spinnerDialog3.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(String item, int position) {
                        // Finds the vehicle id by name, with the last match winning. If nothing
                        // matches, Vehicle_Id keeps its earlier value and that value is passed to
                        // GetFromCity.
                        for (DataModel dm : arrayList) {
                            if (item.equals(dm.getName())) {
                                Vehicle_Id = dm.getVehicle_Id();
                            }
                        }
                        GetFromCity(getContext(), view, Vehicle_Id);
                        btn_vehicle.setText(item);
                    }
                });
                view.findViewById(R.id.btn_vehicle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spinnerDialog3.showSpinerDialog();
                    }
                });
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
     * Stores the city and vehicle ids, then fetches price types for a "local" trip into
     * spinnerDialog2.
     */
    public void getPrice(Context context, View view, String selectcityid, String select_vehicleid) {
        progressDialog.show();
        this.selectcityid = selectcityid;
        this.select_vehicleid = select_vehicleid;
        Call<DataArrayList> call = Retrofit_call.getApi().getLocalPrice("local", "" + selectcityid, "" + select_vehicleid);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                if (getContext() == null) return;
                DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "" + new Gson().toJson(response));
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getLocal_Vehicle();
                ArrayList<String> list = new ArrayList<>();
                // "All" takes index 0, so dialog positions are one ahead of arrayList indexes. The
                // listener therefore matches by name rather than by position.
                list.add("All");
                // Reset so that a freshly loaded list means "All" until a type is picked.
                select_price_type = "";
                for (DataModel dm : arrayList) {
                    list.add(dm.getName());
                }
                try {
                    btn_pricetype.setText(list.get(0));
                    spinnerDialog2 = new SpinnerDialog((Activity) context, list, "Select or Search City", "Close Button Text");
                    spinnerDialog2 = new SpinnerDialog((Activity) context, list, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close Button Text");
                    spinnerDialog2.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {
                            try {
                                // Picking a named type stores that entry's Price_Id. Picking "All"
                                // matches no entry and sets "" through the else branch.
                                for (DataModel dm : arrayList) {
                                    if (item.equals(dm.getName())) {
                                        Price_Id = dm.getPrice_Id();
                                    } else {
                                        if (item.equals("All")) {
                                            Price_Id = "";
                                        }
                                    }
                                }
                                select_price_type = Price_Id;
                            } catch (Exception e) {

                            }
                            btn_pricetype.setText(item);
                        }
                    });
                    view.findViewById(R.id.btn_pricetype).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spinnerDialog2.showSpinerDialog();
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

    // True when cTime lies before sTime (both "HH:mm"); false on parse failure
    private boolean checktimings(String cTime, String sTime) {
        Date currentTime1, selected;
        // Both strings are parsed with the same pattern onto the same base day, so only the time
        // of day is compared. Example: ("09:15", "10:00") gives true; ("10:00", "10:00") gives
        // false.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        boolean exceeded = false;
        try {
            currentTime1 = sdf.parse(cTime);
            selected = sdf.parse(sTime);
            if (currentTime1.before(selected)) {
                exceeded = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning false here makes the submit handler reject the selection as not later than
            // now whenever the date is today.
            return false;
        }

        if (exceeded) {
            return true;
        } else {
            return false;
        }
    }
}
