/*
 * Loads the signed-in user's bookings by the mobile number kept in shared preferences, lets the
 * user pick one trip from a searchable dialog, and posts five star ratings with comments for that
 * trip. onCreateView binds the views and calls start, which reads the mobile and calls GetData.
 * GetData's reply fills three parallel lists and builds the SpinnerDialog. Picking an item labels
 * btntrip and only then gives btn_submit, in this code, a click listener that calls Send with that
 * item's booking number. Send reads every rating bar and text field at tap time and posts them,
 * and the shared progress dialog covers each request.
 */
package com.dornenix.rahultravels.Fragment.User_Fargment;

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
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Feedback_Fragment extends Fragment {
    Button btn_submit, btntrip;
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    /**
     * Dialog rows, one per booking, with the date on a second line; kept in the same order as
     * arrayList_sno and data so one position indexes all three.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Booking numbers; the entry at the picked position is what Send posts as sno.
     */
    ArrayList<String> arrayList_sno = new ArrayList<>();
    /**
     * Short label for each booking, shown on btntrip after a pick.
     */
    ArrayList<String> data = new ArrayList<>();
    SpinnerDialog spinnerDialog;
    /**
     * Each rating bar pairs with the EditText of the same name below, one pair per feedback
     * category.
     */
    RatingBar et_about_feedback_rate, et_car_condition_feedback_rate, et_fare_payment_rate, et_help_desk_rate, et_rahul_tra_rate;
    EditText et_about_feedback, et_car_condition_feedback, et_fare_payment, et_help_desk, et_rahul_tra;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_fragment_layout, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("FeedBack");
        // USERMOBILE_MO holds the user's mobile; a missing value reads as "".
        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();
        // A single dialog serves both requests: it is shown before each call and dismissed in each
        // callback.
        progressDialog = new ProgressDialog(getContext(), R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please wait ...");
        progressDialog.setTitle("Loading");

        btn_submit = view.findViewById(R.id.btn_submit);
        et_about_feedback_rate = view.findViewById(R.id.et_about_feedback_rate);
        et_car_condition_feedback_rate = view.findViewById(R.id.et_car_condition_feedback_rate);
        et_fare_payment_rate = view.findViewById(R.id.et_fare_payment_rate);
        et_help_desk_rate = view.findViewById(R.id.et_help_desk_rate);
        et_rahul_tra_rate = view.findViewById(R.id.et_rahul_tra_rate);

        btntrip = view.findViewById(R.id.btntrip);
        et_about_feedback = view.findViewById(R.id.et_about_feedback);
        et_car_condition_feedback = view.findViewById(R.id.et_car_condition_feedback);
        et_fare_payment = view.findViewById(R.id.et_fare_payment);
        et_help_desk = view.findViewById(R.id.et_help_desk);
        et_rahul_tra = view.findViewById(R.id.et_rahul_tra);
        // Runs after every view is bound, because the reply handlers use btntrip and btn_submit.
        start(view);
        return view;
    }


    private void start(View view) {
        try {
            // An exception thrown here or while starting the request is swallowed, and the screen
            // is left with no trip picker.
            String mobile = MYPRIF.getString(Global_data.USERMOBILE_MO, "");
            GetData(mobile);
        } catch (Exception e) {

        }

    }

    private void GetData(String mobile) {
        progressDialog.show();
        // Only the mobile is given; the other two arguments are sent as "".
        Call<DataArrayList> dataArrayListCall = Retrofit_call.getApi().getBookingList(mobile, "", "");
        dataArrayListCall.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, final Response<DataArrayList> response) {
                progressDialog.dismiss();
                // A failed reply or a user with no bookings leaves btntrip without a picker, as
                // onFailure does.
                if (response.body() == null || response.body().getBookingList().isEmpty()) return;
                List<DataModel> dataModel = response.body().getBookingList();
                // The first item's code gates the whole list. If it is not "TRUE", the lists stay
                // empty, yet the dialog below is still built.
                if (dataModel.get(0).getCode().equals("TRUE")) {
                    for (DataModel dataModel1 : dataModel
                    ) {
                        // For example, sno "12", source "Delhi" and destination "Agra" give
                        // "12(Delhi to Agra)".
                        data.add(dataModel1.getSno() + "(" + dataModel1.getSource() + " to " + dataModel1.getDestination() + ")");
                        arrayList_sno.add(dataModel1.getSno());
                        // Same text as in data, plus "\n Date :" and the trip date, so the dialog
                        // shows two lines for each booking.
                        arrayList.add(dataModel1.getSno() + "(" + dataModel1.getSource() + " to " + dataModel1.getDestination() + ") " + "\n " + "Date :" + dataModel1.getTdate());
                    }
                }
                String json = new Gson().toJson(response);
                Log.d("aaaaaaaaaaaaaaaaa", "getfromcity" + json);
                // The library dialog needs an Activity, so the context is cast to one.
                spinnerDialog = new SpinnerDialog((Activity) getContext(), arrayList, "Select or Search City",
                        R.style.DialogAnimations_SmileWindow, "Close");
                spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(String item, final int position) {
                        // The position the dialog reports indexes data here and arrayList_sno
                        // below.
                        btntrip.setText(data.get(position));
                        // Each pick replaces the submit listener, so only the most recent pick's
                        // booking number is sent.
                        btn_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The mobile is read again at tap time, not taken from start.
                                Send("" + MYPRIF.getString(Global_data.USERMOBILE_MO, ""), arrayList_sno.get(position));
                            }
                        });
                    }
                });
                // btntrip opens the picker only after a reply has arrived.
                btntrip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spinnerDialog.showSpinerDialog();
                    }
                });
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // A failed request only hides the progress dialog, so btntrip gets no picker.
                progressDialog.dismiss();
            }
        });
    }

    private void Send(String mobile, String sno) {
        progressDialog.show();
        // getRating returns a float, so a rating of 4 is sent as "4.0".
        String about_feedback_rate = String.valueOf(et_about_feedback_rate.getRating());
        String about_feedback = et_about_feedback.getText().toString();
        String car_condition_feedback_rate = String.valueOf(et_car_condition_feedback_rate.getRating());
        String car_condition_feedback = et_car_condition_feedback.getText().toString();

        String fare_payment_rate = String.valueOf(et_fare_payment_rate.getRating());
        String fare_payment = et_fare_payment.getText().toString();
        String help_desk_rate = String.valueOf(et_help_desk_rate.getRating());
        String help_desk = et_help_desk.getText().toString();
        String rahul_tra_rate = String.valueOf(et_rahul_tra_rate.getRating());
        String rahul_tra = et_rahul_tra.getText().toString();
        // Arguments go in rate, comment pairs in category order, and they must match the parameter
        // order of sendFeedback.
        Call<DataArrayList> dataArrayListCall = Retrofit_call.getApi().
                sendFeedback(mobile,
                        sno,
                        about_feedback_rate + "",
                        about_feedback + "",
                        car_condition_feedback_rate + "",
                        car_condition_feedback + "",
                        fare_payment_rate + "",
                        fare_payment + "",
                        help_desk_rate + "",
                        help_desk + "",
                        rahul_tra_rate + "",
                        rahul_tra + "");
        dataArrayListCall.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // A null context means the fragment is no longer attached, and Toast cannot run
                // without one.
                if (getContext() == null) return;
                progressDialog.dismiss();
                // The comments are cleared only when the reply says the feedback was saved; else
                // they stay for another try. The rating bars keep their values either way.
                if (response.body() == null || !"TRUE".equals(response.body().getSuccess())) {
                    Toast.makeText(getContext(), "Feedback not sent, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the comment fields are cleared here.
                et_about_feedback.setText("");
                et_car_condition_feedback.setText("");
                et_fare_payment.setText("");
                et_help_desk.setText("");
                et_rahul_tra.setText("");
                Toast.makeText(getContext(), "Thankyou for Feedback", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // Same detached check as in onResponse.
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Feedback not sent, please try again", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

}
