/*
 * Sets up a round-trip search screen: it fetches the from-city list when the view is created and
 * shows it in a searchable dialog. Picking a from-city stores its id, requests the to-cities for
 * it and clears the to-city, dates and times. The search button checks every field, saves the
 * dates and times to shared preferences, rewrites the dates from dd-MM-yyyy to yyyy-MM-dd and
 * starts Show_Activity with the ids, dates and times as extras. The city buttons get their click
 * listeners only inside the network callbacks, so each list must arrive before its button opens
 * anything.
 */
package com.dornenix.rahultravels.Fragment.User_Fargment;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Round_Travel_Fragment extends Fragment {
    Button btn_search;
    Button btn_onword_date,btn_onword_time,btn_return_date,btn_return_time,btnfromcity,btntocity;
    SpinnerDialog spinnerDialog,spinnerDialog1;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * fromcityid is set in GetTocity and tocityid by the to-city picker, and the search reads
     * both; until set they are null, which the search sends as the text "null".
     */
    String fromcityid,tocityid;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.round_travel_fragment_layout,container,false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Round Travel");
        // The same preference file later receives the four date and time strings when a search
        // starts.
        sharedPreferences=getContext().getSharedPreferences(Global_data.MYPRIF,Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        // One progress dialog is shared by both city requests: it is shown here and again in
        // GetTocity, and each response and failure path below dismisses it.
        progressDialog=new ProgressDialog(getContext(),R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please wait ...");
        progressDialog.setTitle("Loading");
        progressDialog.show();
        init(v);
        // Any exception thrown while queuing the request is discarded, and the view is still
        // returned.
        try {
            GetFromCity(getContext(),v);
        } catch (Exception e) {
        }
        return v;
    }

    private void init(View v) {
        btn_search=v.findViewById(R.id.btn_search);
        btn_onword_date=v.findViewById(R.id.btn_onword_date);
        btn_onword_time=v.findViewById(R.id.btn_onword_time);
        btn_return_date=v.findViewById(R.id.btn_return_date);
        btn_return_time=v.findViewById(R.id.btn_return_time);
        btnfromcity=v.findViewById(R.id.btnfromcity);
        btntocity=v.findViewById(R.id.btntocity);

        // The pickers write into the buttons themselves, so the button text is the only record of
        // the chosen dates and times, and the search handler reads it back.
        btn_onword_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global_Method.SELECTDATE(getContext(),btn_onword_date);
            }
        });
        btn_onword_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_onword_time.setText(Global_Method.SELECTTIME(getContext(),btn_onword_time));
            }
        });
        btn_return_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global_Method.SELECTDATE(getContext(),btn_return_date);
            }
        });
        btn_return_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_return_time.setText(Global_Method.SELECTTIME(getContext(),btn_return_time));
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search goes ahead only when the from-city, the to-city, both dates and both
                // times are non-empty. Every blocked case shows the same toast. Picking a from-city
                // empties the to-city, so a to-city id from an earlier from-city is never sent.
                if ((btntocity.getText().toString().equals(""))&&(btnfromcity.getText().toString().equals(""))&&(btn_onword_date.getText().toString().equals(""))&&(btn_onword_time.getText().toString().equals(""))&&(btn_return_date.getText().toString().equals(""))&&(btn_return_time.getText().toString().equals(""))) {
                    Toast.makeText(getContext(), "Please Select All Feed", Toast.LENGTH_SHORT).show();
                } else if ((btntocity.getText().toString().equals(""))||(btnfromcity.getText().toString().equals(""))||(btn_onword_date.getText().toString().equals(""))||(btn_onword_time.getText().toString().equals(""))||(btn_return_date.getText().toString().equals(""))||(btn_return_time.getText().toString().equals(""))) {
                    Toast.makeText(getContext(), "Please Select All Feed", Toast.LENGTH_SHORT).show();
                } else {
                    // The raw button text, still in day-month-year form, is saved; commit writes
                    // synchronously before the activity is started.
                    editor.putString("btn_onword_date", "" + btn_onword_date.getText().toString());
                    editor.putString("btn_onword_time", "" + btn_onword_time.getText().toString());
                    editor.putString("btn_return_date", "" + btn_return_date.getText().toString());
                    editor.putString("btn_return_time", "" + btn_return_time.getText().toString());
                    editor.commit();
                    String returndate = btn_return_date.getText().toString();
                    String onworddate=btn_onword_date.getText().toString();
                    Date returnDate = null;
                    try {
                        // Parsing expects dd-MM-yyyy text; the result is formatted again as
                        // yyyy-MM-dd for the extras, so day, month and year keep their digits but
                        // the year moves to the front.
                        returnDate = new SimpleDateFormat("dd-MM-yyyy").parse(returndate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String datereturnformat = new SimpleDateFormat("yyyy-MM-dd").format(returnDate);
                    Date onwordDate = null;
                    try {
                        onwordDate = new SimpleDateFormat("dd-MM-yyyy").parse(onworddate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String dateonwordformat = new SimpleDateFormat("yyyy-MM-dd").format(onwordDate);
                    // The extras carry both city ids, the reformatted dates and the time text
                    // unchanged; each value is concatenated onto an empty string, so a null id
                    // arrives as "null".
                    Intent intent = new Intent(getContext(), Show_Activity.class);
                    intent.putExtra("select_Fragment","Out Station");
                    intent.putExtra("tocityid", "" + tocityid);
                    intent.putExtra("fromcityid", "" + fromcityid);
                    intent.putExtra("onword_date", "" + dateonwordformat);
                    intent.putExtra("onword_time", "" + btn_onword_time.getText().toString());
                    intent.putExtra("return_date", "" + datereturnformat);
                    intent.putExtra("return_time", "" + btn_return_time.getText().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        });
    }
    /**
     * Requests the from-city list, sending the app version as text, and builds a searchable dialog
     * of the city names; the from-city button gets its listener only here, so tapping it before
     * the response does nothing.
     */
    public void GetFromCity(Context context,View view)
    {
        Call<DataArrayList> call= Retrofit_call.getApi().getFromCity(Global_data.app_version+"");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList=response.body();
                Log.d("aaaaaaaaaaaaaaaaa","getfromcity"+new Gson().toJson(response));
                // A null body, which Retrofit returns for a non-success status, ends the call with
                // the same toast as a network failure.
                if (dataArrayList == null) { progressDialog.dismiss(); Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show(); return; }
                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getFrom();
                final ArrayList<String> fromCitylist=new ArrayList<String>();
                // Names are added in list order, but the picker finds the chosen city by name
                // rather than by position.
                for (DataModel dataModel : arrayList)
                {
                    fromCitylist.add(dataModel.getName());
                }
                try
                {
                    // The context must be an Activity; a failed cast or any other exception in
                    // this block is swallowed, leaving the button without a listener, and the
                    // progress dialog is still dismissed below.
                    spinnerDialog=new SpinnerDialog((Activity) context,fromCitylist,"Select or Search City",R.style.DialogAnimations_SmileWindow,"Close Button Text");
                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {
                            try {
                                // This local hides the field of the same name, which GetTocity
                                // sets instead. The loop keeps the id of the last city whose name
                                // equals the item; if none matches, the id stays null and
                                // GetTocity receives the text "null".
                                String fromcityid = null;
                                for(DataModel model : arrayList) {
                                    if (item.equals(model.getName())) {
                                        fromcityid = model.getCity_id();
                                    }
                                }
                                GetTocity(context,view,fromcityid+"");
                            }catch (Exception e){}
                            // These resets sit after the catch, so they run even if starting the
                            // to-city request failed; both dates and both times must be picked
                            // again for the new city.
                            btnfromcity.setText(item);
                            btntocity.setText("");
                            btn_return_date.setText("");
                            btn_return_time.setText("");
                            btn_onword_date.setText("");
                            btn_onword_time.setText("");
                        }
                    });
                    view.findViewById(R.id.btnfromcity).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spinnerDialog.showSpinerDialog();
                        }
                    });
                }catch (Exception e){}
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Shows the shared progress dialog, records the from-city id in the field the search reads,
     * and requests the cities reachable from it.
     */
    public void GetTocity(final Context context, final View view, String fromcityId)
    {
        progressDialog.show();
        fromcityid=fromcityId;
        Call<DataArrayList> call= Retrofit_call.getApi().getTocity(fromcityId+"");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList=response.body();
                Log.d("aaaaaaaaaaaaaaaaa","vehicle:"+new Gson().toJson(response));
                if (dataArrayList == null) { progressDialog.dismiss(); Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show(); return; }
                // The to-city names are read from getFrom() of this response as well.
                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) dataArrayList.getFrom();
                ArrayList<String> fromCitylist=new ArrayList<String>();
                for (DataModel dataModel : arrayList)
                {
                    fromCitylist.add(dataModel.getName());
                }
                try
                {
                    spinnerDialog1=new SpinnerDialog((Activity) context,fromCitylist,"Select or Search City","Close Button Text");
                    spinnerDialog1=new SpinnerDialog((Activity) context,fromCitylist,"Select or Search City",R.style.DialogAnimations_SmileWindow,"Close Button Text");
                    // Picking a to-city sets the tocityid field to the id of the last entry with
                    // that name, or null if none matches, and puts the name on the button.
                    spinnerDialog1.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {
                            try {
                                String tocity = null;
                                for(DataModel model : arrayList) {
                                    if (item.equals(model.getName())) {
                                        tocity = model.getCity_id();
                                    }
                                }
                                tocityid=tocity;
                            }catch (Exception e){}
                            btntocity.setText(item);
                        }
                    });
                    // Each from-city pick rebinds this button, so it opens the dialog built from
                    // the latest response; before the first response it has no listener.
                    view.findViewById(R.id.btntocity).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spinnerDialog1.showSpinerDialog();
                        }
                    });
                }catch (Exception e){}
                progressDialog.dismiss();
            }

            // On failure the to-city button keeps any listener and list bound for an earlier
            // from-city.
            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
