/*
 * Lets the user set up a local-travel search (city, price package, date and time slot) and passes
 * the choices to Show_Activity. onCreateView fills today's date, preselects a time slot near the
 * current time, and starts getFromCity. When a city is picked, getPrice loads the price packages
 * for that city, and the fields selectcityid, select_vehicleid and select_price_type are read
 * later by the search click. A progress dialog covers both requests: it is shown before each
 * request and dismissed in its callbacks. onStart shows the reward balance when the shared
 * preferences mark the user as logged in.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Activity.All_Transaction_Activity;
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

public class Local_Fragment extends Fragment {
    ProgressDialog progressDialog;
    Button  btn_search,
            btnfromcity,
            btn_vehicle,
            btn_pricetype;
    Spinner btn_select_time;
    Button btn_select_date;
    SharedPreferences.Editor editor;
    SharedPreferences MYPRIF;
    LinearLayout reward_layout;
    TextView reward_points;
    /**
     * spinnerDialog is the city picker and spinnerDialog2 the price-package picker; each is
     * rebuilt whenever its data is fetched.
     */
    SpinnerDialog spinnerDialog, spinnerDialog1, spinnerDialog2;
    /**
     * selectcityid and select_vehicleid are assigned only inside getPrice. select_price_type holds
     * the chosen package's price id, or "" when "All" is chosen or no default package is found.
     */
    String
            selectcityid,
            select_vehicleid,
            select_price_type,
            Price_Id = "",
            select_date,
            select_time;
    String Vehicle_Id;

    /**
     * Both strings are formatted once, when the fragment instance is constructed, not each time
     * the view is created. currentTime is the hour alone ("HH") and currentTime1 is hour and
     * minute ("HH:mm").
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH");
    String currentTime = sdf.format(new Date());

    SimpleDateFormat sdf11 = new SimpleDateFormat("HH:mm");
    String currentTime1 = sdf11.format(new Date());
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.local_fragment_layout, container, false);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setTitle("Local Travel");

        // This dialog stays up until getFromCity's callback dismisses it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("loading");
        progressDialog.show();



        // Today's date as text in dd-MM-yyyy form; the search check compares the date button's
        // text against this exact string.
        final String aaj_ka_date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();

        btn_select_date = inflate.findViewById(R.id.btn_select_date);
        btn_select_time = inflate.findViewById(R.id.btn_select_time);
        reward_layout = inflate.findViewById(R.id.reward_layout);
        reward_points = inflate.findViewById(R.id.reward_points);


        btn_select_date.setText(aaj_ka_date);

        String[] arraySpinnerTime = getResources().getStringArray(R.array.select_time);

        List<String> aryt = Arrays.asList(arraySpinnerTime);

        // Preselect the time slot matching the current time
        int i = 0;
        // Any exception thrown while preselecting is swallowed, so the spinner keeps its default
        // selection.
        try {
            for (String temp : aryt) {
                if (temp.contains(currentTime1)) {
                    btn_select_time.setSelection(i);
                } else if (temp.contains(currentTime)) {
                    // The next slot is chosen because a slot in the current hour may already be
                    // past; the index is clamped so a match on the last entry stays in range.
                    btn_select_time.setSelection(Math.min(i + 1, aryt.size() - 1));
                }
                i++;
            }
        } catch (Exception e) {
        }


        btn_search = inflate.findViewById(R.id.btn_search);
        btnfromcity = inflate.findViewById(R.id.btnfromcity);
        btn_pricetype = inflate.findViewById(R.id.btn_pricetype);
        btn_vehicle = inflate.findViewById(R.id.btn_vehicle);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // The current time is recomputed here at click time, so the comparison uses the moment
            // of the tap rather than the field values captured at construction.
            String Format_of_showing = "HH:mm";
            SimpleDateFormat formatter = new SimpleDateFormat(Format_of_showing);
            String currentTime = formatter.format(new Date());
            Log. d("CurrentTime",""+  currentTime);




                String check_date_string = btn_select_date.getText().toString();

                try {
                    // All of date, city, price type and time must be non-empty, otherwise the user
                    // is prompted to fill them.
                    if (btn_select_date.getText().toString().equals("") ||
                            btnfromcity.getText().equals("") ||
                            btn_pricetype.getText().equals("") ||
                            btn_select_time.getSelectedItem().toString().equals("")) {
                        Toast.makeText(getContext(), "Please Enter All Feed", Toast.LENGTH_SHORT).show();
                    } else if (btn_select_date.getText().toString().equals("") &&
                            btn_select_time.getSelectedItem().toString().equals("") &&
                            btn_select_time.getSelectedItem().equals("NULL") && (btn_pricetype.getText().equals("") &&
                            btnfromcity.getText().equals(""))) {
                        Toast.makeText(getContext(), "Please Enter All Feed", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The search proceeds if the chosen slot is later than now, or if the
                        // chosen date text differs from today's text. For example, at 14:30 today
                        // a slot of "14:00" is refused, while the same slot on any other date
                        // passes.
                        if (checktimings(currentTime, btn_select_time.getSelectedItem().toString()) || check_date_string.equals(aaj_ka_date) == false) {
                            // Date and time are saved to preferences under the onward keys and
                            // also passed as extras.
                            editor.putString("btn_onword_date", "" + btn_select_date.getText().toString());
                            editor.putString("btn_onword_time", "" + btn_select_time.getSelectedItem().toString());
                            editor.commit();
                            Intent intent = new Intent(getContext(), Show_Activity.class);
                            intent.putExtra("select_Fragment", "Local Travel");
                            // The "" + prefix turns a null id into the text "null" instead of
                            // throwing.
                            intent.putExtra("selectcityid", "" + selectcityid);
                            intent.putExtra("select_vehicleid", "" + select_vehicleid);
                            intent.putExtra("select_date", "" + btn_select_date.getText().toString());
                            intent.putExtra("select_time", "" + btn_select_time.getSelectedItem().toString());
                            intent.putExtra("select_price_type", "" + select_price_type);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        } else {
                            Toast.makeText(getContext(), "Travel Time can not be smaller than current Time ", Toast.LENGTH_SHORT).show();
                        }


                    }
                } catch (Exception e) {
                    // Any exception raised in this block, including from reading the spinner's
                    // selected item, is reported with this toast.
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

        // Exceptions thrown while starting the city request are swallowed, and the view is still
        // returned.
        try {
            getFromCity(getContext(), inflate);
        } catch (Exception e) {
        }
        return inflate;
    }

    /**
     * Fetches the "local" city list and binds the city button to a searchable picker built from
     * the city names; nothing is bound to the button until this response arrives.
     */
    public void getFromCity(Context context, View view) {
        Call<DataArrayList> data = Retrofit_call.getApi().getLocalFromcity("local");
        data.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // Returns early if the fragment is no longer attached, since the toasts and the
                // picker need a context.
                if (getContext() == null) return;
                DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "getfromcity" + new Gson().toJson(response));
                // A missing body, such as from an error response, is treated as a network error
                // and the dialog is closed.
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getFrom();
                final ArrayList<String> cityspinnname = new ArrayList<>();

                for (DataModel d : arrayList) {
                    cityspinnname.add(d.getName());
                }
                try {
                    spinnerDialog = new SpinnerDialog((Activity) context, cityspinnname, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");
                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String s, int i) {

                            try {
                                // The city id comes from the entry whose name matches the picked
                                // text; with duplicate names, the last match wins.
                                String Location_Id = null;
                                for (DataModel d : arrayList) {
                                    if (s.equals(d.getName())) {
                                        Location_Id = d.getCity_id();
                                    }
                                }
                                // Each city pick starts a new price request.
                                getPrice(context, view, "" + Location_Id, "" + Vehicle_Id);
                            } catch (Exception e) {
                            }
                            btnfromcity.setText(s);
                            // Package and vehicle text are cleared because they belonged to the
                            // previous city; getPrice may then refill the package with its
                            // default.
                            btn_pricetype.setText("");
                            btn_vehicle.setText("");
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
     * Stores the ids used by the later search, then loads the price packages for the city and
     * vehicle. It builds the package picker with "All" first and preselects the "8 H & 80 Km"
     * package when present.
     */
    public void getPrice(final Context context, final View view, String selectcityid, String select_vehicleid) {
        progressDialog.show();
        this.selectcityid = selectcityid;
        this.select_vehicleid = select_vehicleid;
        Call<DataArrayList> data = Retrofit_call.getApi().getLocalPrice("local", "" + selectcityid, "" + select_vehicleid);
        data.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                final DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "" + new Gson().toJson(response));
                // With no body or an empty vehicle list, the dialog is closed and the previous
                // picker and selection are left unchanged.
                if (dataArrayList == null || dataArrayList.getLocal_Vehicle().isEmpty()) {
                    progressDialog.dismiss();
                    return;
                }
                final ArrayList<DataModel> p = (ArrayList<DataModel>) (dataArrayList.getLocal_Vehicle());
                // The first entry's code acts as the status flag; when it is "FALSE", no picker is
                // built, but the dialog is still dismissed below.
                if (p.get(0).getCode().equals("FALSE") == false) {

                    final ArrayList<String> pricelist = new ArrayList<>();
                    // "All" sits at position 0 and maps to an empty price id.
                    pricelist.add("All");
                    // Reset before the loop so that a list without the default package leaves no
                    // stale price id.
                    select_price_type = "";
                    for (DataModel d : p) {
                        pricelist.add(d.getName());

                        // Default to the "8 H & 80 Km" package
                        try {
                            if (d.getName() != null &&
                                    d.getName().equals("8 H & 80 Km")) {
                                btn_pricetype.setText(d.getName());
                                select_price_type = d.getPrice_Id();
                                Log.d("MMMMMMMMM", "onResponse: " + select_price_type);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    if (!p.isEmpty()) {
                        spinnerDialog2 = new SpinnerDialog((Activity) context, pricelist, "Required for", R.style.DialogAnimations_SmileWindow, "Close");
                        spinnerDialog2.bindOnSpinerListener(new OnSpinerItemClick() {
                            @Override
                            public void onClick(String s, int i) {
                                try {
                                    // Picking "All" sets the id to "". A named package takes the
                                    // id of its last matching entry. Any other text leaves
                                    // Price_Id as it was before.
                                    for (DataModel dataModel : p) {
                                        if (s.equals(dataModel.getName())) {
                                            Price_Id = dataModel.getPrice_Id();
                                        } else if (s.equals("All")) {
                                            Price_Id = "";
                                        }
                                    }
                                    select_price_type = Price_Id;
                                    Log.d("MMMMMMMM", "onClick: " + select_price_type);
                                } catch (Exception e) {                                }
                                btn_pricetype.setText(s);
                            }
                        });

                        view.findViewById(R.id.btn_pricetype).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                spinnerDialog2.showSpinerDialog();
                            }
                        });
                    }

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
     * Parses both "HH:mm" strings onto the same base day and returns true only when the current
     * time is strictly earlier. For example, now "14:30" against "14:30" gives false, and against
     * "15:00" gives true. Either string failing to parse also gives false.
     */
    private boolean checktimings(String aaj_ka_time, String btn_select_time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date now = null;
        Date selectdate = null;
        boolean checkTime = false;
        try {
            now = format.parse(aaj_ka_time);
            selectdate = format.parse(btn_select_time);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        if (now.before(selectdate)) {
            checkTime = true;
        }
        else {
            checkTime=false;
        }
        return checkTime;
    }

    /**
     * Runs on every start, so the balance is refreshed whenever the fragment becomes visible
     * again.
     */
    @Override
    public void onStart() {
        super.onStart();
        // USER_LOGIN is set to "TRUE" by Login_Fragment on a successful login; CUST_ID from the
        // same login is sent as the agency id.
        if (MYPRIF.getString(Global_data.USER_LOGIN, "").equals("TRUE")) {
            reward_layout.setVisibility(View.VISIBLE);
            Call<DataArrayList> data = Retrofit_call.getApi().getRewardsPoints("get_agency_balance_amt",
                    MYPRIF.getString(Global_data.CUST_ID, ""), "1");
            Log.d("TAG", "getPoint123 " + Global_data.BASE_URL + "rahultravels_api/reward_api.php?tag=get_agency_balance_amt&agency_id=" + MYPRIF.getString(Global_data.CUST_ID, "") + "&customer=1");
            data.enqueue(new Callback<DataArrayList>() {
                @Override
                public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                    DataArrayList dataArrayList = response.body();
                    // The balance is shown only for a "TRUE" success with at least one result row;
                    // otherwise the layout stays visible with its previous text.
                    if (dataArrayList != null && "TRUE".equals(dataArrayList.getSuccess()) && !dataArrayList.getResult1().isEmpty()) {
                        Log.d("TAg", "dataaa " + new Gson().toJson(dataArrayList.getResult()));
                        reward_points.setText("₹ " + dataArrayList.getResult1().get(0).getBalance_amount());
                        // The balance is also cached in preferences under the reward-balance key.
                        editor.putString(Global_data.MyPRIF_Reward_Balance, dataArrayList.getResult1().get(0).getBalance_amount());
                        editor.commit();

                        // The layout becomes clickable only after a successful balance load.
                        reward_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), All_Transaction_Activity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<DataArrayList> call, Throwable t) {
                    if (getContext() == null) return;
                    Toast.makeText(getActivity(), "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            reward_layout.setVisibility(View.GONE);
        }


    }


}
