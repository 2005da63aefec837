/*
 * Runs an out-station trip search form: onward and return dates and time slots, plus from and to
 * cities picked from searchable dialogs that are filled by network calls. onCreateView shows a
 * shared progress dialog, fills in today's date, preselects time slots near the current hour and
 * requests the from-city list. Picking a from city requests its to-city list and records
 * fromcityid; picking a to city records tocityid. The search button checks the fields and the date
 * and time order, saves the four date and time values to shared preferences, and starts
 * Show_Activity with the cities, the dates in yyyy-MM-dd and the times. onStart separately fetches
 * and shows a reward balance when the stored login flag is "TRUE".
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
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment holding the form views, the two city dialogs and the chosen city ids that the search
 * handler reads when it builds the Intent.
 */
public class Out_Station_Fragment extends Fragment {
    /**
     * One dialog shared by both city requests: created and shown in onCreateView, shown again by
     * GetTocity, and dismissed by the response and failure callbacks.
     */
    ProgressDialog progressDialog;
    Button btn_search, btn_onword_date, btn_return_date, btnfromcity, btntocity;
    Spinner btn_onword_time, btn_return_time;
    /**
     * fromcityid is set in GetTocity and tocityid in the to-city dialog listener; both are sent as
     * Intent extras through "" +, so a null id travels as the text "null".
     */
    String onworddate, returndate, fromcityid, tocityid;
    /**
     * From-city dialog, rebuilt on each successful from-city response and opened by btnfromcity.
     */
    SpinnerDialog spinnerDialog;
    /**
     * To-city dialog, rebuilt on each successful to-city response and opened by btntocity.
     */
    SpinnerDialog spinnerDialog1;
    /**
     * Set in onCreateView and read in onStart, which the fragment lifecycle calls after the view
     * is created.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    LinearLayout reward_layout;
    TextView reward_points;
    /**
     * Field initializers run once, when the fragment object is built, so these strings keep that
     * moment's time even if the view is created again later; currentTime is the two-digit hour,
     * such as "14".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH");
    String currentTime = sdf.format(new Date());
    /**
     * SimpleDateFormat reads "ss" as seconds, so this gives the hour followed by the seconds, such
     * as "14:07" at 14:31:07.
     */
    SimpleDateFormat sdf11 = new SimpleDateFormat("HH:ss");
    String currentTime1 = sdf11.format(new Date());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.out_station_fragment_layout, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Out Station");
        // Preferences file named by Global_data.MYPRIF, opened private to the app; the editor is
        // reused for every write below.
        sharedPreferences = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        progressDialog = new ProgressDialog(getContext(), R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please wait ...");
        progressDialog.setTitle("Loading");
        // Shown before the from-city request starts; GetFromCity's callbacks dismiss it.
        progressDialog.show();
        // Same dd-MM-yyyy pattern that the search handler uses to parse the date buttons.
        String toDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        btn_search = view.findViewById(R.id.btn_search);
        btn_onword_date = view.findViewById(R.id.btn_onword_date);
        btn_onword_time = view.findViewById(R.id.btn_onword_time);
        btn_return_date = view.findViewById(R.id.btn_return_date);
        btn_return_time = view.findViewById(R.id.btn_return_time);
        btnfromcity = view.findViewById(R.id.btnfromcity);
        btntocity = view.findViewById(R.id.btntocity);
        reward_layout = view.findViewById(R.id.reward_layout);
        reward_points = view.findViewById(R.id.reward_points);

        //set data
        btn_onword_date.setText(toDate);
        // Entries are matched by substring against the current-time strings, so each entry is
        // expected to contain an hour such as "14".
        String[] timings = getResources().getStringArray(R.array.select_time);
        // For each entry, an entry containing the hour:second text is selected directly; otherwise
        // one containing the hour selects the next slot, capped at the last index. Each match
        // calls setSelection again, so the last match in the array wins. For example, with
        // "13:30", "14:00" and "14:30" at indexes 3 to 5 and hour "14", index 4 selects 5, then
        // index 5 selects 6. Any exception is swallowed and the spinner keeps its default
        // selection.
        try {
            int i = 0;
            for (String s : timings) {

                if (s.contains(currentTime1))
                    btn_onword_time.setSelection(i);
                else {
                    if (s.contains(currentTime))
                        btn_onword_time.setSelection(Math.min(i + 1, timings.length - 1));
                }
                i++;
            }
        } catch (Exception e) {
        }
        // Same preselection applied to the return spinner, so both spinners start on the same
        // slot.
        try {
            int i = 0;
            for (String s : timings) {

                if (s.contains(currentTime1))
                    btn_return_time.setSelection(i);
                else {
                    if (s.contains(currentTime))
                        btn_return_time.setSelection(Math.min(i + 1, timings.length - 1));
                }
                i++;
            }
        } catch (Exception e) {
        }


        btn_onword_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Global_Method.SELECTDATE gets this button; the search handler later parses this
                // button's text as dd-MM-yyyy.
                Global_Method.SELECTDATE(getContext(), btn_onword_date);
            }
        });
        btn_return_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global_Method.SELECTDATE(getContext(), btn_return_date);
            }
        });


        // Search runs in stages: empty-field check, then return date not before onward date, then
        // time checks only for same-day trips or trips leaving today, then saving the values and
        // starting Show_Activity.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because && binds tighter than ||, the long && group only repeats checks already
                // covered by the || terms. In effect the search is refused when the from city, the
                // to city, either date, or either time is empty.
                if (btntocity.getText().toString().equals("") && btnfromcity.getText().toString().equals("") &&
                        btn_onword_date.getText().toString().equals("") && btn_onword_time.getSelectedItem().toString().equals("") &&
                        btn_return_date.getText().toString().equals("") && btn_return_time.getSelectedItem().toString().equals("") ||
                        btnfromcity.getText().toString().equals("") || btntocity.getText().toString().equals("") ||
                        btn_onword_date.getText().toString().equals("") || btn_onword_time.getSelectedItem().toString().equals("") ||
                        btn_return_date.getText().toString().equals("") || btn_return_time.getSelectedItem().toString().equals("")) {
                    // Nothing is saved and no screen opens while any field is empty.
                    Toast.makeText(getContext(), "Please Select All Feed", Toast.LENGTH_SHORT).show();

                } else {
                    // Both button texts are parsed with the pattern used to fill them, giving Date
                    // values at midnight of each day for comparison.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Date date1 = null, date2 = null;
                    try {
                        date1 = sdf.parse(btn_onword_date.getText().toString());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {

                        date2 = sdf.parse(btn_return_date.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Re-formatting the parsed onward date gives a dd-MM-yyyy string that can be
                    // compared as text with today's date below.
                    String date_onward = sdf.format(date1);
                    System.out.println("MMMMMMMMMMMMMMM : " + sdf.format(date1));
                    System.out.println("date2 : " + sdf.format(date2));
                    Log.d("MMMMMMMMMMMMMMM", "date1 " + sdf.format(date1));
                    Log.d("MMMMMMMMMMMMMMM", "date2 " + sdf.format(date2));
                    // Return date must be equal to or later than the onward date; for example,
                    // onward on the 10th and return on the 9th of the same month falls through to
                    // the toast at the end.
                    if (date1.before(date2) || date1.equals(date2)) {
                        // Today's date in the same dd-MM-yyyy form as date_onward, so an equal
                        // string means the trip leaves today.
                        String aaj = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                        Log.d("MMMMMMMMMMMMMMM", "aaj " + aaj);
                        // Time checks are needed only when both legs fall on one day or the trip
                        // leaves today; any other valid pair goes straight to the launch in the
                        // final else.
                        if (date1.equals(date2) || aaj.equals(date_onward)) {

                            // A local HH:mm time, such as "14:25", that hides the hour-only field
                            // of the same name inside this block.
                            String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
                            Log.d("CurrentTime", "" + currentTime);
                            // A trip leaving today must use an onward slot later than the current
                            // time; with current time "14:25", slot "14:00" gives the toast below
                            // and slot "15:00" passes.
                            if (aaj.equals(date_onward)) {
                                if (checktimings(currentTime, btn_onword_time.getSelectedItem().toString())) {
                                    String time1 = btn_onword_time.getSelectedItem().toString();
                                    String time2 = btn_return_time.getSelectedItem().toString();

                                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                    Date date1_t = null, date2_t = null;
                                    try {
                                        date1_t = format.parse(time1);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        date2_t = format.parse(time2);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Both times parse onto the same base day, so this is the
                                    // return slot minus the onward slot in seconds; "09:00" to
                                    // "11:30" gives 9000, and equal slots give 0.
                                    long diffTime = (date2_t.getTime() - date1_t.getTime()) / 1000;
                                    Log.d("diffffff", "" + diffTime);
                                    // On a same-day trip the return slot must be strictly later
                                    // than the onward slot; a zero or negative difference shows
                                    // the toast.
                                    if (date1.equals(date2)) {
                                        if (diffTime > 0) {
                                            // The raw dd-MM-yyyy texts and slot strings are saved
                                            // under fixed keys before the next screen opens;
                                            // commit writes them synchronously.
                                            editor.putString("btn_onword_date", "" + btn_onword_date.getText().toString());
                                            editor.putString("btn_onword_time", "" + btn_onword_time.getSelectedItem().toString());
                                            editor.putString("btn_return_date", "" + btn_return_date.getText().toString());
                                            editor.putString("btn_return_time", "" + btn_return_time.getSelectedItem().toString());
                                            editor.commit();
                                            // The dates are parsed again and re-formatted from
                                            // day-month-year into year-month-day order for the
                                            // extras.
                                            String date = btn_return_date.getText().toString();
                                            String date_one = btn_onword_date.getText().toString();

                                            Date date12 = null;
                                            try {
                                                date12 = new SimpleDateFormat("dd-MM-yyyy").parse(date);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            String date_ret = new SimpleDateFormat("yyyy-MM-dd").format(date12);

                                            Date date22 = null;
                                            try {
                                                date22 = new SimpleDateFormat("dd-MM-yyyy").parse(date_one);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            String date_one_new = new SimpleDateFormat("yyyy-MM-dd").format(date22);
                                            // Extras carry the form name, both city ids, the
                                            // converted dates and the slot strings;
                                            // FLAG_ACTIVITY_NEW_TASK is set because the start goes
                                            // through the context rather than the fragment.
                                            Intent intent = new Intent(getContext(), Show_Activity.class);
                                            intent.putExtra("select_Fragment", "Out Station");
                                            intent.putExtra("tocityid", "" + tocityid);
                                            intent.putExtra("fromcityid", "" + fromcityid);
                                            intent.putExtra("onword_date", "" + date_one_new);
                                            Log.e("DATE", "" + date_one_new);
                                            intent.putExtra("onword_time", "" + btn_onword_time.getSelectedItem().toString());
                                            intent.putExtra("return_date", "" + date_ret);
                                            intent.putExtra("return_time", "" + btn_return_time.getSelectedItem().toString());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            getContext().startActivity(intent);
                                        } else {
                                            Toast.makeText(getContext(), "To Time should be greater than From Time ", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // Leaving today but returning on a later day: only the
                                        // onward slot was checked against the current time, and no
                                        // return-time check applies.
                                        editor.putString("btn_onword_date", "" + btn_onword_date.getText().toString());
                                        editor.putString("btn_onword_time", "" + btn_onword_time.getSelectedItem().toString());
                                        editor.putString("btn_return_date", "" + btn_return_date.getText().toString());
                                        editor.putString("btn_return_time", "" + btn_return_time.getSelectedItem().toString());
                                        editor.commit();
                                        String date = btn_return_date.getText().toString();
                                        String date_one = btn_onword_date.getText().toString();

                                        Date date12 = null;
                                        try {
                                            date12 = new SimpleDateFormat("dd-MM-yyyy").parse(date);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        String date_ret = new SimpleDateFormat("yyyy-MM-dd").format(date12);

                                        Date date22 = null;
                                        try {
                                            date22 = new SimpleDateFormat("dd-MM-yyyy").parse(date_one);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        String date_one_new = new SimpleDateFormat("yyyy-MM-dd").format(date22);
                                        Intent intent = new Intent(getContext(), Show_Activity.class);
                                        intent.putExtra("select_Fragment", "Out Station");
                                        intent.putExtra("tocityid", "" + tocityid);
                                        intent.putExtra("fromcityid", "" + fromcityid);
                                        intent.putExtra("onword_date", "" + date_one_new);
                                        Log.e("DATE", "" + date_one_new);
                                        intent.putExtra("onword_time", "" + btn_onword_time.getSelectedItem().toString());

                                        intent.putExtra("return_date", "" + date_ret);
                                        intent.putExtra("return_time", "" + btn_return_time.getSelectedItem().toString());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(intent);
                                    }
                                } else {
                                    // Reached when checktimings returns false, which covers a slot
                                    // equal to or before now and any slot that fails to parse as
                                    // HH:mm.
                                    Toast.makeText(getContext(), "Start Time can not be smaller than current Time ", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Both legs on one future day: the current time is not checked,
                                // only that the return slot comes after the onward slot.
                                String time1 = btn_onword_time.getSelectedItem().toString();
                                String time2 = btn_return_time.getSelectedItem().toString();

                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                Date date1_t = null, date2_t = null;
                                try {
                                    date1_t = format.parse(time1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    date2_t = format.parse(time2);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Same seconds difference as above, computed from slot strings
                                // parsed as HH:mm on the same base day.
                                long diffTime = (date2_t.getTime() - date1_t.getTime()) / 1000;
                                Log.d("diffffff", "" + diffTime);
                                if (date1.equals(date2)) {
                                    if (diffTime > 0) {
                                        editor.putString("btn_onword_date", "" + btn_onword_date.getText().toString());
                                        editor.putString("btn_onword_time", "" + btn_onword_time.getSelectedItem().toString());
                                        editor.putString("btn_return_date", "" + btn_return_date.getText().toString());
                                        editor.putString("btn_return_time", "" + btn_return_time.getSelectedItem().toString());
                                        editor.commit();
                                        String date = btn_return_date.getText().toString();
                                        String date_one = btn_onword_date.getText().toString();

                                        Date date12 = null;
                                        try {
                                            date12 = new SimpleDateFormat("dd-MM-yyyy").parse(date);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        String date_ret = new SimpleDateFormat("yyyy-MM-dd").format(date12);

                                        Date date22 = null;
                                        try {
                                            date22 = new SimpleDateFormat("dd-MM-yyyy").parse(date_one);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        String date_one_new = new SimpleDateFormat("yyyy-MM-dd").format(date22);
                                        Intent intent = new Intent(getContext(), Show_Activity.class);
                                        intent.putExtra("select_Fragment", "Out Station");
                                        intent.putExtra("tocityid", "" + tocityid);
                                        intent.putExtra("fromcityid", "" + fromcityid);
                                        intent.putExtra("onword_date", "" + date_one_new);
                                        Log.e("DATE", "" + date_one_new);
                                        intent.putExtra("onword_time", "" + btn_onword_time.getSelectedItem().toString());

                                        intent.putExtra("return_date", "" + date_ret);
                                        intent.putExtra("return_time", "" + btn_return_time.getSelectedItem().toString());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), "To Time should be greater than From Time ", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    editor.putString("btn_onword_date", "" + btn_onword_date.getText().toString());
                                    editor.putString("btn_onword_time", "" + btn_onword_time.getSelectedItem().toString());
                                    editor.putString("btn_return_date", "" + btn_return_date.getText().toString());
                                    editor.putString("btn_return_time", "" + btn_return_time.getSelectedItem().toString());
                                    editor.commit();
                                    String date = btn_return_date.getText().toString();
                                    String date_one = btn_onword_date.getText().toString();

                                    Date date12 = null;
                                    try {
                                        date12 = new SimpleDateFormat("dd-MM-yyyy").parse(date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    String date_ret = new SimpleDateFormat("yyyy-MM-dd").format(date12);

                                    Date date22 = null;
                                    try {
                                        date22 = new SimpleDateFormat("dd-MM-yyyy").parse(date_one);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    String date_one_new = new SimpleDateFormat("yyyy-MM-dd").format(date22);
                                    Intent intent = new Intent(getContext(), Show_Activity.class);
                                    intent.putExtra("select_Fragment", "Out Station");
                                    intent.putExtra("tocityid", "" + tocityid);
                                    intent.putExtra("fromcityid", "" + fromcityid);
                                    intent.putExtra("onword_date", "" + date_one_new);
                                    Log.e("DATE", "" + date_one_new);
                                    intent.putExtra("onword_time", "" + btn_onword_time.getSelectedItem().toString());

                                    intent.putExtra("return_date", "" + date_ret);
                                    intent.putExtra("return_time", "" + btn_return_time.getSelectedItem().toString());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getContext().startActivity(intent);
                                }
                            }
                        } else {
                            // Onward day is later than today and the return is on another day, so
                            // no time checks apply and the search launches directly.
                            Log.d("CurrentTime", "" + new SimpleDateFormat("HH:mm").format(new Date()));
                            editor.putString("btn_onword_date", "" + btn_onword_date.getText().toString());
                            editor.putString("btn_onword_time", "" + btn_onword_time.getSelectedItem().toString());
                            editor.putString("btn_return_date", "" + btn_return_date.getText().toString());
                            editor.putString("btn_return_time", "" + btn_return_time.getSelectedItem().toString());
                            editor.commit();
                            String date = btn_return_date.getText().toString();
                            String date_one = btn_onword_date.getText().toString();

                            Date date12 = null;
                            try {
                                date12 = new SimpleDateFormat("dd-MM-yyyy").parse(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String date_ret = new SimpleDateFormat("yyyy-MM-dd").format(date12);

                            Date date22 = null;
                            try {
                                date22 = new SimpleDateFormat("dd-MM-yyyy").parse(date_one);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String date_one_new = new SimpleDateFormat("yyyy-MM-dd").format(date22);
                            Intent intent = new Intent(getContext(), Show_Activity.class);
                            intent.putExtra("select_Fragment", "Out Station");
                            intent.putExtra("tocityid", "" + tocityid);
                            intent.putExtra("fromcityid", "" + fromcityid);
                            intent.putExtra("onword_date", "" + date_one_new);
                            Log.e("DATE", "" + date_one_new);
                            intent.putExtra("onword_time", "" + btn_onword_time.getSelectedItem().toString());
                            intent.putExtra("return_date", "" + date_ret);
                            intent.putExtra("return_time", "" + btn_return_time.getSelectedItem().toString());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    } else {
                        // Shown when the return date is earlier than the onward date; nothing is
                        // saved.
                        Toast.makeText(getContext(), "End date should not be smaller than Start date ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        //city
        try {
            // Starts the from-city request; any exception thrown while starting it is swallowed
            // and the form stays without a from-city dialog.
            GetFromCity(getContext(), view);
        } catch (Exception e) {
        }
        return view;

    }


    /**
     * Requests the from-city list for the app version, builds a searchable dialog of names, binds
     * btnfromcity to open it and dismisses the progress dialog; until a successful response
     * arrives btnfromcity has no click action from this class.
     */
    public void GetFromCity(Context context, View view) {
        Call<DataArrayList> call = Retrofit_call.getApi().getFromCity("" + Global_data.app_version);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, final Response<DataArrayList> response) {
                // A null context means the fragment is no longer attached, so the callback stops
                // before touching any view or showing a toast.
                if (getContext() == null) return;
                DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "getfromcity" + new Gson().toJson(response));
                // A missing body, such as one from an error reply or an unreadable one, is
                // reported the same way as a failed call.
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cast expects getFrom to return an ArrayList; the list is final so the dialog
                // listener below can read it.
                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getFrom();
                ArrayList<String> listItems = new ArrayList<String>();
                for (DataModel item : arrayList) {
                    // Entries without a name are skipped, so a dialog position may not match the
                    // position in arrayList; this is why the listener looks up the id by name
                    // instead of by index.
                    if (item.getName() != null) {
                        listItems.add(item.getName());
                    }

                }
                try {
                    // The Context passed in is cast to Activity for the dialog; if building or
                    // binding throws, it is swallowed and btnfromcity keeps its earlier action.
                    spinnerDialog = new SpinnerDialog((Activity) context, listItems, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");
                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String s, int i) {
                            try {
                                String city_id = null;
                                // The city id is found by matching the picked name. With duplicate
                                // names the last match wins. With no match city_id stays null and the
                                // to-city request is sent with "null".
                                for (DataModel item1 : arrayList) {
                                    if (s != null && s.equals(item1.getName())) {
                                        city_id = item1.getCity_id();
                                    }
                                }
                                // The to-city list for the picked city is requested; GetTocity
                                // also stores this id as fromcityid.
                                GetTocity(context, view, "" + city_id);
                            } catch (Exception ex) {
                            }
                            // Runs even when the id lookup or the to-city request throws, so the
                            // shown name always follows the pick.
                            btnfromcity.setText(s);
                            // The to-city text and id are cleared because the earlier pick may not
                            // belong to the new from city.
                            btntocity.setText("");
                            tocityid = null;
                        }
                    });
                    (view.findViewById(R.id.btnfromcity)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spinnerDialog.showSpinerDialog();
                        }
                    });
                } catch (Exception e) {

                }
                // Dismissed after a successful list whether or not the dialog could be built.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                if (getContext() == null) return;
                // Failed call: the loading dialog is closed and a network error is shown;
                // btnfromcity stays without a from-city dialog.
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the loading dialog again, records the from-city id and requests its to-city list; on
     * success it builds and binds the to-city dialog just as GetFromCity does for from cities.
     */
    public void GetTocity(Context context, View view, String id) {
        progressDialog.show();
        // Recorded before the request, so fromcityid holds the new id even if the to-city call
        // fails.
        fromcityid = id;
        Call<DataArrayList> call = Retrofit_call.getApi().getTocity("" + id);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, final Response<DataArrayList> response) {
                if (getContext() == null) return;
                DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "vehicle:" + new Gson().toJson(response));
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getFrom();
                ArrayList<String> listItems = new ArrayList<String>();
                // Unlike the from-city list, null names are not filtered here, so dialog positions
                // match arrayList positions.
                for (DataModel item : arrayList) {
                    listItems.add(item.getName());
                }
                try {
                    spinnerDialog1 = new SpinnerDialog((Activity) context, listItems, "Select or Search City", "Close Button Text");
                    spinnerDialog1 = new SpinnerDialog((Activity) context, listItems, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");
                    // As with from cities, the id comes from the last entry whose name equals the
                    // pick and stays null when none match.
                    spinnerDialog1.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String s, int i) {
                            try {
                                String city_id = null;
                                for (DataModel item1 : arrayList) {
                                    if (s != null && s.equals(item1.getName())) {
                                        city_id = item1.getCity_id();
                                    }
                                }
                                // The to-city id is set only from this dialog. It stays unset after
                                // a from-city pick until a to city is picked from the new list.
                                tocityid = city_id;
                            } catch (Exception ex) {
                            }
                            btntocity.setText(s);
                        }
                    });
                    (view.findViewById(R.id.btntocity)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spinnerDialog1.showSpinerDialog();
                        }
                    });
                } catch (Exception e) {

                }
                // Dismisses the dialog that GetTocity showed at its start.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                if (getContext() == null) return;
                // Failed call: tocityid stays as cleared by the from-city pick, and btntocity
                // keeps any earlier dialog.
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Parses both HH:mm strings onto the same base day and returns true only when the current time
     * is strictly before the slot; "14:25" with "15:00" gives true, while an equal time or a parse
     * failure gives false.
     */
    private boolean checktimings(String curr_hr, String bustime) {
        SimpleDateFormat dates = new SimpleDateFormat("HH:mm");
        try {
            Date current_time = dates.parse(curr_hr);
            Date bus_time = dates.parse(bustime);
            return (current_time.before(bus_time));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs each time the fragment starts, so the balance is fetched again when the user comes back
     * to this screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The stored login flag is compared with the exact text "TRUE"; a missing flag reads as ""
        // and hides the reward row.
        if (sharedPreferences.getString(Global_data.USER_LOGIN, "").equals("TRUE")) {
            reward_layout.setVisibility(View.VISIBLE);
            // The agency id comes from the stored customer id and is "" when none is stored; the
            // last argument is the fixed text "1".
            Call<DataArrayList> call = Retrofit_call.getApi().getRewardsPoints("get_agency_balance_amt", sharedPreferences.getString(Global_data.CUST_ID, ""), "1");
            // Only logs the request as a URL string built by hand; the request itself is the
            // Retrofit call above.
            Log.d("TAG", "getPoint123 " + Global_data.BASE_URL + "rahultravels_api/reward_api.php?tag=get_agency_balance_amt&agency_id=" + sharedPreferences.getString(Global_data.CUST_ID, "") + "&customer=1");
            call.enqueue(new Callback<DataArrayList>() {
                @Override
                public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                    DataArrayList value = response.body();
                    // The success flag is also compared as the string "TRUE". Any other value, no
                    // reply body or an empty result leaves the shown balance and the click action
                    // as they were.
                    if (value != null && "TRUE".equals(value.getSuccess()) && !value.getResult1().isEmpty()) {
                        Log.d("TAg", "dataaa " + new Gson().toJson(value.getResult()));
                        // The first result's balance is shown with a rupee sign and also saved
                        // under Global_data.MyPRIF_Reward_Balance.
                        reward_points.setText("₹ " + value.getResult1().get(0).getBalance_amount());
                        editor.putString(Global_data.MyPRIF_Reward_Balance, value.getResult1().get(0).getBalance_amount());
                        editor.commit();
                        // The reward row opens the transaction list only after a balance has
                        // loaded successfully at least once.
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
                    // Skips the toast once the fragment is detached; otherwise the failure's
                    // localized message is shown as it is.
                    if (getContext() == null) return;
                    Toast.makeText(getActivity(), "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Not logged in: the reward row is hidden and no balance request is made.
            reward_layout.setVisibility(View.GONE);
        }
    }
}
