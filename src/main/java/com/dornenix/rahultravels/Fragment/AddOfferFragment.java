/*
 * A form for adding a vehicle offer on a route. onCreateView shows a shared progress dialog and
 * starts two requests: GetFromCity loads source cities, and sendOffer with tag "get_vehicle" loads
 * vehicles. Each response builds a searchable picker. Picking a source calls GetTocity, which
 * loads that source's destinations and presets the first one. The picker callbacks store
 * fromcityid, tocityid and select_vehicle_id. Submit validates the fields and the time window,
 * then calls sendOffer with "add_offer" to post everything to the same endpoint.
 */
package com.dornenix.rahultravels.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOfferFragment extends Fragment {

    //view
    EditText carNo, ownerName, ownerMobile, enterAmount;
    /**
     * These buttons act as picker labels, and their text doubles as state: submit and reset
     * compare against placeholders such as "Select Vehicle" and "Select Date", so the placeholder
     * strings must match in both places.
     */
    Button vehicleName, btnReset, btnSubmit, btnfromcity, btntocity, btn_select_date;
    /**
     * spinnerDialog picks the source, spinnerDialog1 the destination and spinnerDialog3 the
     * vehicle. Each is created inside the response callback that supplies its items, so it stays
     * null until that response arrives.
     */
    SpinnerDialog spinnerDialog, spinnerDialog1, spinnerDialog3;
    Spinner btn_select_from_time, btn_select_to_time;
    /**
     * These ids are written only by picker callbacks and by GetTocity, and read by submit. They
     * stay null until a choice is made, and "" + null sends the text "null".
     */
    String select_vehicle_id, fromcityid, tocityid;
    ProgressDialog progressDialog;
    /**
     * Holds the destination id matched by name in the destination picker before it is copied into
     * tocityid.
     */
    String tocityid1 = null;
    /**
     * currentTime is the hour alone, e.g. "09". currentTime1 is hour and minute, e.g. "09:20".
     * Both are captured when the fragment object is constructed and are used only to preselect the
     * time spinners.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH");
    String currentTime = sdf.format(new Date());
    SimpleDateFormat sdf11 = new SimpleDateFormat("HH:mm");
    String currentTime1 = sdf11.format(new Date());


    /**
     * Opened in onCreateView from the private preferences file named by Global_data.MYPRIF.
     */
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_add_offer, container, false);


        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();

        //  Initializing dialog
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading");
        progressDialog.show();

        //find view
        carNo = rootView.findViewById(R.id.carNo);
        ownerName = rootView.findViewById(R.id.ownerName);
        ownerMobile = rootView.findViewById(R.id.ownerMobile);
        vehicleName = rootView.findViewById(R.id.vehicleName);
        enterAmount = rootView.findViewById(R.id.enterAmount);
        btnReset = rootView.findViewById(R.id.btnReset);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);

        btnfromcity = rootView.findViewById(R.id.btnfromcity);
        btntocity = rootView.findViewById(R.id.btntocity);
        btn_select_date = rootView.findViewById(R.id.btn_select_date);
        btn_select_from_time = rootView.findViewById(R.id.btn_select_from_time);
        btn_select_to_time = rootView.findViewById(R.id.btn_select_to_time);

        // Both calls only enqueue asynchronous requests, so this catch covers exceptions thrown
        // while building or enqueueing a call, not network failures, which arrive in onFailure.
        try {
            GetFromCity(getContext(), rootView);
            // Reuses the offer endpoint with the "get_vehicle" tag and empty fields; sendOffer's
            // response handler uses the tag to build the vehicle picker instead of reporting a
            // submission.
            sendOffer(getContext(), "get_vehicle", "", "", "", "", "", "", "", "", "", "");

        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(getContext(), " Error" + e.toString(), Toast.LENGTH_SHORT).show();
        }

        btn_select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit later reads this button's text as the chosen date and compares it with
                // today's date in dd-MM-yyyy form.
                Global_Method.SELECTDATE(getContext(), btn_select_date);
            }
        });
        // Entries of this resource array are matched against the current time below and later
        // parsed as HH:mm on submit.
        List<String> timeList = Arrays.asList(getResources().getStringArray(R.array.select_time));
        try {
            int i = 0;

            // The loop never breaks, so the last matching entry wins. An exact HH:mm match selects
            // that entry, while an entry that only contains the hour selects the next one, clamped
            // to the last index. With entries "09:00", "09:30" and "10:00" at 09:20, "09:00"
            // selects index 1, then "09:30" selects index 2, leaving "10:00".
            for (String item : timeList) {
                if (item.contains(currentTime1))
                    btn_select_from_time.setSelection(i);
                else if (item.contains(currentTime))
                    btn_select_from_time.setSelection(Math.min(i + 1, timeList.size() - 1));
                i++;
            }
        } catch (Exception e) {
        }

        // Same preselection for the end-time spinner, so both spinners start on the same entry;
        // submit requires the end to be later, so the user must move one of them.
        try {
            int i = 0;

            for (String item : timeList) {
                if (item.contains(currentTime1))
                    btn_select_to_time.setSelection(i);
                else if (item.contains(currentTime))
                    btn_select_to_time.setSelection(Math.min(i + 1, timeList.size() - 1));
                i++;
            }
        } catch (Exception e) {
        }


        // Restores the placeholder texts that submit checks. The stored ids and the time spinners
        // keep their previous values.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                carNo.setText("");
                ownerName.setText("");
                ownerMobile.setText("");
                vehicleName.setText("Select Vehicle");
                enterAmount.setText("");
                btnfromcity.setText("Select Source");
                btntocity.setText("Select Destination");
                btn_select_date.setText("Select Date");

            }
        });

        // Checks run in order and only the first failing one is reported. The time checks and the
        // send happen only after every field passes.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (carNo.getText().toString().trim().equals("")) {
                    carNo.requestFocus();
                    carNo.setError("Enter Car Number");
                } else if (!isValid(carNo.getText().toString().trim()) && !isValid2(carNo.getText().toString().trim())) {
                    carNo.requestFocus();
                    carNo.setError("Enter valid car number");
                } else if (ownerName.getText().toString().trim().equals("")) {
                    ownerName.requestFocus();
                    ownerName.setError("Enter Owner Name");
                } else if (ownerMobile.getText().toString().trim().equals("")) {
                    ownerMobile.requestFocus();
                    ownerMobile.setError("Enter Number");
                } else if (ownerMobile.getText().toString().trim().length() < 10) {
                    ownerMobile.requestFocus();
                    ownerMobile.setError("Enter valid Number");
                } else if (vehicleName.getText().toString().trim().equals("Select Vehicle")) {
                    Toast.makeText(getContext(), "Please Select Vehicle", Toast.LENGTH_SHORT).show();
                } else if (btnfromcity.getText().toString().trim().equals("Select Source")) {
                    Toast.makeText(getContext(), "Please select source", Toast.LENGTH_SHORT).show();
                } else if (btntocity.getText().toString().trim().equals("Select Destination")) {
                    Toast.makeText(getContext(), "Please select destination", Toast.LENGTH_SHORT).show();
                } else if (btn_select_date.getText().toString().trim().equals("Select Date")) {
                    Toast.makeText(getContext(), "Please select date", Toast.LENGTH_SHORT).show();

                } else if (enterAmount.getText().toString().trim().equals(""))
                    Toast.makeText(getContext(), "Please enter amount", Toast.LENGTH_SHORT).show();
                else {
                    try {

                        // Today's date in the same dd-MM-yyyy text is compared with the button
                        // text. Only when they are equal must the start time also be later than
                        // the current time.
                        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                        String date1 = df.format(Calendar.getInstance().getTime());
                        String date2 = btn_select_date.getText().toString();
                        Log.d("date_compare", "date1" + date1);
                        Log.d("date_compare", "date2=" + date2);

                        String myTime = "";
                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                        Calendar calendar = Calendar.getInstance();
                        myTime = dateFormat.format(calendar.getTime());
                        Log.d("CurrentTime", "" + myTime);
                        // On today's date checktimings must report the current HH:mm strictly
                        // before the chosen start; an equal minute is rejected.
                        if (date1.equals(date2)) {
                            if (checktimings(myTime, btn_select_from_time.getSelectedItem().toString())) {

                                String from_time = btn_select_from_time.getSelectedItem().toString();
                                String to_time = btn_select_to_time.getSelectedItem().toString();
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                Date date11 = null, date22 = null;
                                try {
                                    date11 = format.parse(from_time);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    date22 = format.parse(to_time);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Both times parse onto the same epoch day, so this is the window
                                // in seconds. For 10:00 to 11:30 it is 5400; for 23:00 to 01:00 it
                                // is negative and the offer is refused.
                                long difference = (date22.getTime() - date11.getTime()) / 1000;
                                Log.d("diffffff", "" + difference);
                                if (difference > 0) {
                                    // The car number is sent untrimmed while the owner fields are
                                    // trimmed. The ids come from the picker callbacks.
                                    sendOffer(getContext(), "add_offer", "" + carNo.getText().toString(), "" + ownerName.getText().toString().trim(), "" + ownerMobile.getText().toString().trim(), "" + select_vehicle_id, "" + fromcityid, "" + tocityid, "" + btn_select_date.getText().toString(), "" + btn_select_from_time.getSelectedItem(), "" + btn_select_to_time.getSelectedItem(), "" + enterAmount.getText().toString());
                                } else
                                    Toast.makeText(getContext(), "To Time should be greater than From Time ", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(getContext(), "From Time can not be smaller than current Time ", Toast.LENGTH_SHORT).show();
                        } else {
                            // On any other date only the end-after-start check applies before
                            // sending.
                            String from_time = btn_select_from_time.getSelectedItem().toString();
                            String to_time = btn_select_to_time.getSelectedItem().toString();
                            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                            Date date11 = null, date22 = null;
                            try {
                                date11 = format.parse(from_time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                date22 = format.parse(to_time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            long difference = (date22.getTime() - date11.getTime()) / 1000;
                            Log.d("diffffff", "" + difference);
                            if (difference > 0) {
                                sendOffer(getContext(), "add_offer", "" + carNo.getText().toString(), "" + ownerName.getText().toString().trim(), "" + ownerMobile.getText().toString().trim(), "" + select_vehicle_id, "" + fromcityid, "" + tocityid, "" + btn_select_date.getText().toString(), "" + btn_select_from_time.getSelectedItem(), "" + btn_select_to_time.getSelectedItem(), "" + enterAmount.getText().toString());
                            } else
                                Toast.makeText(getContext(), "To Time should be greater than From Time ", Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        // Catches any runtime exception in the branch above, including one raised
                        // when a time failed to parse and a Date stayed null.
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }


                }


            }
        });

        return rootView;
    }

    /**
     * Fetches source cities for the app version and builds the source picker from the names that
     * are not null. Choosing a name looks up its city id and calls GetTocity, which starts the
     * destination request and records fromcityid.
     */
    public void GetFromCity(Context mContext, View rootView) {
        Retrofit_call.getApi().getFromCity("" + Global_data.app_version).enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // Skips handling once the fragment is no longer attached, since the view and
                // toasts need a context.
                if (getContext() == null) return;
                DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "getfromcity" + new Gson().toJson(response));
                // A null body covers an unsuccessful status or a body that could not be converted.
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getFrom();
                ArrayList<String> items = new ArrayList<String>();
                for (DataModel dataModel : arrayList) {
                    if (dataModel.getName() != null)
                        items.add(dataModel.getName());
                }
                try {
                    // The context is cast to Activity because the dialog library takes one. If the
                    // cast or construction throws, the catch leaves the source button without a
                    // click listener.
                    spinnerDialog = new SpinnerDialog((Activity) mContext, items, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");// With	Animation
                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {

                            try {
                                String city_id = null;
                                // The lookup is by display name. With duplicate names the last
                                // match wins; with no match city_id stays null and "null" is
                                // passed on.
                                for (DataModel dataModel : arrayList) {
                                    if (item.equals(dataModel.getName())) {
                                        city_id = dataModel.getCity_id();
                                    }
                                }

                                GetTocity(mContext, rootView, "" + city_id);
                            } catch (Exception e) {

                            }
                            btnfromcity.setText(item);

                        }
                    });
                    // The listener is attached only after the cities arrive, so tapping the source
                    // button before then does nothing.
                    btnfromcity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            spinnerDialog.showSpinerDialog();
                        }
                    });
                } catch (Exception e) {
                }
                // Dismissed even when building the picker failed, so the form never stays blocked
                // by the dialog.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                if (getContext() == null) return;
                progressDialog.dismiss();
                Log.d("GGGGGGGGGGG", "GK " + t.toString());
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Shows the shared dialog, records the chosen source id and loads the destinations that belong
     * to that source.
     */
    public void GetTocity(Context mContext, View rootView, String id) {
        progressDialog.show();
        fromcityid = id;
        Retrofit_call.getApi().getTocity_New(fromcityid).enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "vehicle:" + new Gson().toJson(response));
                // With no destinations the button goes back to its placeholder, which makes submit
                // refuse the form, while tocityid keeps whatever value it had before.
                if (dataArrayList == null || dataArrayList.getFrom().isEmpty()) {
                    btntocity.setText("Select Destination");
                    progressDialog.dismiss();
                    return;
                }
                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getFrom();
                ArrayList<String> items = new ArrayList<String>();
                // The first returned city becomes the default destination, both as the id and as
                // the button text. A destination is therefore preset once a non-empty list
                // arrives.
                tocityid = arrayList.get(0).getCity_id();
                tocityid1 = arrayList.get(0).getCity_id();
                for (DataModel dataModel : arrayList) {
                    if (!items.contains(dataModel.getCity_id())) {
                        if (dataModel.getName() != null)
                            items.add(dataModel.getName());
                    }
                }
                try {
                    // Shows the first name as the default destination to match the id preset
                    // above.
                    btntocity.setText(items.get(0));

                    spinnerDialog1 = new SpinnerDialog((Activity) mContext, items, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");// With	Animation
                    spinnerDialog1.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {
                            // Matches by name; if nothing matches, tocityid1 keeps its earlier
                            // value and that value is copied into tocityid.
                            try {
                                for (DataModel dataModel : arrayList) {
                                    if (item.equals(dataModel.getName())) {
                                        tocityid1 = dataModel.getCity_id();
                                    }
                                }
                                tocityid = tocityid1;
                            } catch (Exception e) {
                            }
                            btntocity.setText(item);
                            tocityid = tocityid1;
                        }
                    });
                    // Rebinding on every source change replaces the earlier destination picker
                    // with one for the new source.
                    btntocity.setOnClickListener(new View.OnClickListener() {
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
     * Two letters, two digits, two letters and four digits, so "MH12AB1234" matches. The class
     * [A-Z a-z] also accepts a space in each letter position.
     */
    public boolean isValid(String text) {
        return text.matches("^[A-Z a-z]{2}[0-9]{2}[A-Z a-z]{2}[0-9]{4}$");
    }

    /**
     * Same as isValid but with a single letter in the third group, so "MH12A1234" matches.
     */
    public boolean isValid2(String text) {
        return text.matches("^[A-Z a-z]{2}[0-9]{2}[A-Z a-z]{1}[0-9]{4}$");
    }


    //send the data

    public void sendOffer(Context mContext, String tag, String car_no, String
            owner_name, String owner_mobile, String vehicle_id, String from_id, String
                                  to_id, String offer_date, String from_time, String to_time, String amount) {
        // Shared by the vehicle load and the offer submission. The tag picks both the server
        // action and the response branch below, and each argument is prefixed with "" so a null is
        // sent as "null".
        progressDialog.show();

        Call<DataArrayList> call = Retrofit_call.getApi().addOffers("" + tag, "" + car_no, "" + owner_name, "" + owner_mobile, "" + vehicle_id, "" + from_id, "" + to_id, "" + offer_date, "" + from_time, "" + to_time, "" + amount);
        // Logs the request as a query string for debugging; it does not affect the call.
        Log.d("MMMMMMMMMMM", "?tag=" + tag + "&car_no=" + car_no + "&owner_name=" + owner_name + "&owner_mobile=" + owner_mobile +
                "&vehicle_id=" + vehicle_id + "&from_id=" + from_id + "&to_id=" + to_id + "&offer_date=" + offer_date + "&from_time=" + from_time
                + "&to_time=" + to_time + "&amount=" + amount);

        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // Skips handling once the fragment is no longer attached.
                if (getContext() == null) return;
                DataArrayList dataArrayList = response.body();

                Log.d("aaaaaaaaaaaaaaaaa", "get_vehicle" + new Gson().toJson(response));
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Please Connect Internet", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The vehicle branch builds the vehicle picker from the data list. Any other tag
                // is treated as a submission result.
                if (tag.equals("get_vehicle")) {

                    final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getData();
                    ArrayList<String> items = new ArrayList<String>();


                    for (DataModel dataModel : arrayList) {
                        items.add(dataModel.getName());
                    }
                    try {
                        spinnerDialog3 = new SpinnerDialog((Activity) mContext, items, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close ");// With	Animation
                        spinnerDialog3.bindOnSpinerListener(new OnSpinerItemClick() {
                            @Override
                            public void onClick(String item, int position) {
                                // Cleared before the lookup so a stale id from an earlier choice
                                // is not kept when the chosen name has no match.
                                select_vehicle_id = null;
                                try {
                                    for (DataModel dataModel : arrayList) {
                                        if (item.equals(dataModel.getName())) {
                                            // The vehicle id sent with the offer is the record's
                                            // sno, found by matching the chosen display name.
                                            select_vehicle_id = dataModel.getSno();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                vehicleName.setText(item);
                            }
                        });
                        // Like the source button, the vehicle button gets its listener only after
                        // the vehicle list arrives.
                        vehicleName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                spinnerDialog3.showSpinerDialog();

                            }
                        });


                    } catch (Exception e) {
                    }
                } else {


                    // Success is recognised only by the exact string "TRUE". The form is then
                    // reset to the same placeholders as btnReset; otherwise the server's message
                    // is shown.
                    if (dataArrayList.getSuccess().equals("TRUE")) {
                        Toast.makeText(getContext(), "Offer Added Successfully", Toast.LENGTH_SHORT).show();
                        carNo.setText("");
                        ownerName.setText("");
                        ownerMobile.setText("");
                        vehicleName.setText("Select Vehicle");
                        enterAmount.setText("");
                        btnfromcity.setText("Select Source");
                        btntocity.setText("Select Destination");
                        btn_select_date.setText("Select Date");
                    } else
                        Toast.makeText(getContext(), "" + dataArrayList.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Reached after either branch, so the dialog closes whether vehicles loaded or a
                // submission was answered.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                if (getContext() == null) return;
                progressDialog.dismiss();
                Log.d("GGGGGGGGGGG", "GK " + t.toString());
                Toast.makeText(getContext(), "Please Connect Internet", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Returns true only when time1 is strictly earlier than time2 in HH:mm. At 10:30 a start of
     * 10:30 returns false and a start of 11:00 returns true, and unparseable text also returns
     * false.
     */
    private boolean checktimings(String time1, String time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        try {
            Date date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);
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
}
