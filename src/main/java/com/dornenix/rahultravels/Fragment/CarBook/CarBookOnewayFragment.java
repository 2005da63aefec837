/*
 * Shows a one-way car booking quote fetched from the server, collects client and passenger
 * details, and submits the booking through one of four pay buttons. onCreateView binds and
 * prefills the form from ShareUtils, then calls getCarBookDetail with the type, sno, select_date
 * and select_time fields, so those have to be set through CarBookOnewayFragment(...) before the
 * view is created. The quote callback fills the fare rows, computes total_amount and attaches
 * every pay handler; each handler validates the form and opens a confirmation dialog whose OK
 * calls SetBookingCar or set_book_car_by_reward. Those two post the booking and then open
 * Web_View_Activity or event_page. State shared across these steps lives in the MYPRIF
 * preferences, in static Global_data fields such as CKICK_ENDTIME and PARTIAL_AMOUNT, and in the
 * select_type field.
 */
package com.dornenix.rahultravels.Fragment.CarBook;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Activity.Car_Book_Detail;
import com.dornenix.rahultravels.Activity.PrimeMemberActivity;
import com.dornenix.rahultravels.Activity.TextLengthValidator;
import com.dornenix.rahultravels.Activity.Web_View_Activity;
import com.dornenix.rahultravels.Activity.event_page;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Method.Global_Method;
import com.dornenix.rahultravels.Method.ShareUtils;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment holding the whole booking form; views are looked up in onCreateView, but the pay
 * buttons get their click handlers from this class only after a quote response with a TRUE code
 * arrives, so until then this class gives them no action.
 */
public class CarBookOnewayFragment extends Fragment {
    /**
     * Loading animation that the callbacks hide on their failure branches; llout_progress is the
     * separate overlay shown while a booking request is in flight.
     */
    LottieAnimationView animation_view;

    /**
     * Preferences file named by Global_data.MYPRIF; read for the login flag, the stored mobile,
     * the call number, the reward balance and the chosen journey date and time.
     */
    SharedPreferences MYPRIF;
    /**
     * One editor reused by the booking and login callbacks; they write the profile keys and then
     * commit() so the values are on disk before the next activity starts.
     */
    SharedPreferences.Editor editor;
    TextView btn_pay_reward_point;

    /**
     * Client fields hold the booking owner, the pess and pass fields hold the passenger; pickup
     * and drop texts are range-checked before any booking is sent.
     */
    EditText et_client_name, et_email, et_client_mobile,
            et_pess_name, et_pass_mo, et_pickup_location,
            et_drop_location,partial_amount_edt;
    /**
     * amount holds the adjusted total sent by the r-money and reward buttons; select_type is set
     * by each confirmation OK handler and read back in SetBookingCar's callback; no_of_days has no
     * assignment in this class, so the quote request receives the text null for it.
     */
    String gst, km_limit, time_limit, toll_park, oneway_rate, amount, sno, type, select_date, select_time, no_of_days,login_or_not,select_type;
    TextView tview_car_model1, tview_seat, tview_from_city, tview_to_city,base_amount,tview_gst,
            tview_j_date, tview_pickup_time, tview_toll,pg_amount, tview_rate, tview_time_limit, tview_km_limit,tview_festival_chrg,tview_night_charge, tview_total_amount;
    LinearLayout partial_ll,btn_partial_ll,llout_progress,llout_festival_chrg,llout_night_charge;
    Button btn_reset, btn_pay_now,btn_pay_partial;
    Button pay_r_money,text_terms;
    LinearLayout llout_r_money,reward_layout;
    ImageView checkIcon;
    TextView show_points;
    String USER_LOGIN;
    String generatedPassword;
    /**
     * Payable amount after night and festival charges are added; it starts from
     * Global_data.PRIME_AMOUNT or FINAL_AMT and is shown in the r-money and reward confirmation
     * dialogs.
     */
    private String total_amount;
    private ShareUtils shareUtils;
    /**
     * Length checkers for the pickup and drop texts, both built with bounds 12 and 30, which match
     * the limits quoted in the pay handlers' toasts.
     */
    TextLengthValidator textLengthValidator,textLengthValidator2;

    /**
     * Declaring void makes Java treat this as an ordinary method rather than a constructor, so
     * creating the fragment leaves these four fields null; it must be called before onCreateView
     * runs, otherwise the quote request is built from the text "null" for each of them.
     */
    public void CarBookOnewayFragment(String type, String sno, String select_date, String select_time) {
        this.type = type;
        this.sno = sno;
        this.select_date = select_date;
        this.select_time = select_time;
  }

    /**
     * Position 0 of this spinner counts as no answer; every pay path stops with a toast until
     * another entry is picked.
     */
    Spinner et_how_do_know;
    CardView cardView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_book_detail_layout, container, false);
        // getContext() is non-null here because onCreateView only runs while the fragment is
        // attached.
        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();
        // ShareUtils is the source of the prefilled name, mobile and email and of the PRIME_MEMBER
        // and PRIME flags read later.
        shareUtils=new ShareUtils(getContext());
        animation_view=view.findViewById(R.id.animation_view);
        llout_progress=view.findViewById(R.id.llout_progress);
        USER_LOGIN = MYPRIF.getString(Global_data.USER_LOGIN, "");

        view.findViewById(R.id.btnCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callintent = new Intent(Intent.ACTION_DIAL);
                // Dials the number stored under "call_num"; with nothing stored the dialer opens
                // with an empty "tel:" URI and the user types the number.
                callintent.setData(Uri.parse("tel:" + MYPRIF.getString("call_num","")));
                startActivity(callintent);
            }
        });
        llout_festival_chrg=view.findViewById(R.id.llout_festival_chrg);
        llout_night_charge=view.findViewById(R.id.llout_night_charge);
        tview_night_charge=view.findViewById(R.id.tview_night_charge);
        tview_festival_chrg=view.findViewById(R.id.tview_festival_chrg);
        partial_ll = view.findViewById(R.id.partial_payment);
        partial_amount_edt=view.findViewById(R.id.partial_amounts_edt);
        btn_pay_partial=view.findViewById(R.id.btn_pay_partial);
        btn_partial_ll=view.findViewById(R.id.btn_partial_ll);
        // login_or_not is read once here and not refreshed; both booking callbacks use it to
        // decide whether to save the returned customer profile, while the reward check in the
        // quote callback reads the preference afresh.
        login_or_not = MYPRIF.getString(Global_data.USER_LOGIN, "");
        llout_r_money=view.findViewById(R.id.llout_r_money);
        tview_car_model1 = view.findViewById(R.id.tview_car_model1);
        tview_seat = view.findViewById(R.id.tview_seat);
        tview_from_city = view.findViewById(R.id.tview_from_city);
        tview_to_city = view.findViewById(R.id.tview_to_city);
        tview_j_date = view.findViewById(R.id.tview_j_date);
        tview_pickup_time = view.findViewById(R.id.tview_pickup_time);
        tview_toll = view.findViewById(R.id.tview_toll);
        tview_rate = view.findViewById(R.id.tview_rate);
        tview_time_limit = view.findViewById(R.id.tview_time_limit);
        tview_km_limit = view.findViewById(R.id.tview_km_limit);
        tview_gst=view.findViewById(R.id.tview_gst);
        tview_total_amount = view.findViewById(R.id.tview_total_amount);
        et_client_name = view.findViewById(R.id.et_client_name);
        et_email = view.findViewById(R.id.et_email);
        et_client_mobile = view.findViewById(R.id.et_client_mobile);

        et_pess_name = view.findViewById(R.id.et_pess_name);
        et_pass_mo = view.findViewById(R.id.et_pass_mo);

        btn_pay_reward_point=view.findViewById(R.id.btn_pay_reward_point);
        reward_layout=view.findViewById(R.id.reward_layout);
        show_points=view.findViewById(R.id.show_points);
        et_pickup_location = view.findViewById(R.id.et_pickup_location);
        et_drop_location = view.findViewById(R.id.et_drop_location);
        et_how_do_know=view.findViewById(R.id.et_how_do_know);
        checkIcon=view.findViewById(R.id.checkIcon);
        pg_amount=view.findViewById(R.id.pg_amount);
        cardView=view.findViewById(R.id.card_v);
        base_amount=view.findViewById(R.id.base_amount);

        // The watcher reacts while the user types; the pay handlers later ask the validator
        // through isEditTextValidated whether the current text lies in the 12 to 30 range.
        textLengthValidator = new TextLengthValidator(et_pickup_location, 12, 30);
        et_pickup_location.addTextChangedListener(textLengthValidator);

        textLengthValidator2 = new TextLengthValidator(et_drop_location, 12, 30);
        et_drop_location.addTextChangedListener(textLengthValidator2);

        text_terms=view.findViewById(R.id.text_terms);
        text_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any empty client or passenger field blocks the terms dialog; the location
                // lengths are not checked on this path.
                if (et_pess_name.getText().toString().equals("") || et_pass_mo.getText().toString().equals("") ||
                        et_pickup_location.getText().toString().equals("") ||
                        et_drop_location.getText().toString().equals("") || et_client_name.getText().toString().equals("") ||
                        et_email.getText().toString().equals("") ||
                        et_client_mobile.getText().toString().equals("") ||
                        et_pass_mo.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();

                } else {

                    // Terms are informational only; dismissing them does not enable or send
                    // anything.
                    show_Dialogabc();
                }

            }
        });

        // Entries come from the select_how_do_you_know array, whose first entry acts as the
        // placeholder rejected by the pay handlers.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.select_how_do_you_know, R.layout.spinner_item_new);
        adapter.setDropDownViewResource(R.layout.spinner_item_new);
        et_how_do_know.setAdapter(adapter);

        btn_reset = view.findViewById(R.id.btn_reset);
        btn_pay_now = view.findViewById(R.id.btn_pay_now);
        pay_r_money=view.findViewById(R.id.pay_r_money);
        // The "mob" extra from the hosting activity is written and then replaced two statements
        // later by the stored mobile, so the client mobile field ends up with the ShareUtils
        // value.
        Intent intent = getActivity().getIntent();
        et_client_mobile.setText(intent.getStringExtra("mob"));
        et_client_name.setText(shareUtils.getStringData(Global_data.USER_NAME));
        et_client_mobile.setText(shareUtils.getStringData(Global_data.USERMOBILE_MO));
        et_pess_name.setText(shareUtils.getStringData(Global_data.USER_NAME));
        et_pass_mo.setText(shareUtils.getStringData(Global_data.USERMOBILE_MO));
        et_email.setText(shareUtils.getStringData(Global_data.USER_EMAIL));

        // Client name and mobile are locked to the stored profile so that only the passenger
        // fields may differ from the account holder.
        et_client_name.setEnabled(false);
        et_client_mobile.setEnabled(false);
        // Only the exact text TRUE under PRIME_MEMBER, which Login stores from the server
        // response, locks the passenger fields as well; any other value, including an empty one,
        // leaves them editable.
        if (shareUtils.getStringData(Global_data.PRIME_MEMBER).equals("TRUE")){
            et_pess_name.setEnabled(false);
            et_pass_mo.setEnabled(false);
        }else {
            et_pess_name.setEnabled(true);
            et_pass_mo.setEnabled(true);
        }
        login_or_not.equals("TRUE");

        // Mirrors the client mobile into the passenger mobile on each later change; because the
        // client field is disabled, such changes come from setText calls rather than from typing.
        et_client_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                et_pass_mo.setText(et_client_mobile.getText().toString());
            }
        });

        // Mirrors the client name into the passenger name in the same way as the mobile watcher
        // above.
        et_client_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                et_pess_name.setText(et_client_name.getText().toString());
            }
        });

        // Passenger fields are forced to start as copies of the client fields; the watchers were
        // attached after the prefill, so they do not cover that first value.
        et_pess_name.setText(et_client_name.getText().toString());
        et_pass_mo.setText(et_client_mobile.getText().toString());


        // Only exceptions thrown while building or enqueuing the request reach this block;
        // failures inside the response callback happen later on the main thread and are not caught
        // here.
        try {
            getCarBookDetail(type, "" + sno, "" + select_date, "" + select_time, "" + no_of_days);
        }catch (Exception e){
            animation_view.setVisibility(View.GONE);
        }

        return view;
    }
    /**
     * Asks the server for the quote of the chosen car, then fills the fare breakdown and attaches
     * the four pay handlers. Every entry whose code is TRUE repeats the same work on the same
     * views, so when several match, the last one decides the texts shown and the DataModel the
     * handlers capture.
     */
    public void getCarBookDetail(String type, String sno, String select_date, String select_time,String no_of_days) {
        // Arguments reach Booking in the order type, sno, date, no_of_days, time, mobile, which
        // differs from this method's parameter order; the mobile is taken from preferences, not
        // from the form.
        Call<DataArrayList> call = Retrofit_call.getApi().Booking("" + type, "" + sno, "" + select_date, "" + no_of_days, "" + select_time
                , "" +  MYPRIF.getString(Global_data.USERMOBILE_MO, ""));
        // Logs the equivalent GET query so the request can be reproduced by hand.
        Log.d("TAG", "getCarBookDetail: " + Global_data.BASE_URL+"travels_api/booking_backup_19dec23.php?type=" + type + "&sno=" + sno + "&date=" + select_date + "&no_of_days=" +no_of_days + "&time=" + select_time + "&mobileno="+MYPRIF.getString(Global_data.USERMOBILE_MO, ""));
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // body() is null when the HTTP status is not successful; the following check
                // treats that the same as an empty booking list.
                DataArrayList dataArrayList = response.body();
                if (dataArrayList == null || dataArrayList.getBooking().isEmpty()) {
                    animation_view.setVisibility(View.GONE);
                    // getContext() may be null if the fragment was detached before the response
                    // came back; the callback does not check for that.
                    Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("aaaaaaaaaaaaaaaaa", "getBook" + new Gson().toJson(response));
                Log.d("aaaaaaaaaaaaaaaaa", sno+"   "+type);
                // The raw cast assumes getBooking returns an ArrayList of DataModel entries.
                ArrayList<DataModel> dataModelArrayList = (ArrayList) dataArrayList.getBooking();
                String Total = null;
                // Only the first entry's code gates the whole list; if it is not TRUE the else
                // branch just hides the animation, with no message to the user.
                if (dataModelArrayList.get(0).getCode().equals("TRUE")) {
                    for (DataModel dataModel : dataModelArrayList) {
                        if (dataModel.getCode().equals("TRUE")) {
                            // Stored statically because both booking methods send it as end_time,
                            // so a booking always carries the end time of the most recently loaded
                            // quote.
                            Global_data.CKICK_ENDTIME=dataModel.getEnd_time();
                            // The partial amount is rounded to a whole number, e.g. "1249.6"
                            // becomes 1250 and is stored as "1250"; a non-numeric value makes
                            // Double.valueOf throw NumberFormatException inside the callback.
                            Global_data.PARTIAL_AMOUNT=String.valueOf(Math.round(Double.valueOf(dataModel.getPartial())));

                            tview_car_model1.setText("Car Model : " + dataModel.getCarModel());
                            tview_seat.setText("Seats : " + dataModel.getSeats());
                            tview_from_city.setText("City Name : " + dataModel.getFrom());
                            tview_to_city.setText("To City : " + dataModel.getTo());
                            // The journey date and time shown come from the preference keys
                            // btn_onword_date and btn_onword_time, not from the select_date and
                            // select_time fields sent in the request.
                            tview_j_date.setText("Journery Date : " + MYPRIF.getString("btn_onword_date",""));
                            tview_pickup_time.setText("Pickup Time : " +MYPRIF.getString("btn_onword_time",""));
                            // Toll and parking come from the static Global_data.TOLL_FARE rather
                            // than from this response.
                            tview_toll.setText("Toll & Parking :" + Global_data.TOLL_FARE);
                            tview_rate.setText("One Way Rate: " + dataModel.getOneWayRate());
                            tview_time_limit.setText("Time Limit : " + dataModel.getTimeLimit());
                            tview_km_limit.setText("KM Limit : " + dataModel.getKmLimit());
                            tview_gst.setText("GST (" + dataModel.getGst_per() + "%) : " + dataModel.getgST5());
                            tview_total_amount.setText("Total Amount : " + dataModel.getTotal());
                            // Total keeps the server total as text; the reward check below parses
                            // it.
                            Total=dataModel.getTotal();

                           // PARTIAL_AMOUNT comes from a rounded long, so a zero partial is always
                           // the text "0" here and hides the part-payment button; the button label
                           // is set either way.
                           if (Global_data.PARTIAL_AMOUNT.equals("0")){
                               btn_pay_partial.setVisibility(View.GONE);
                           }
                           btn_pay_partial.setText("Part Payment :- "+Global_data.PARTIAL_AMOUNT);
                            // The reward check runs only for logged-in users; both Total and the
                            // stored balance must be integer text, because Integer.parseInt
                            // rejects values such as "2400.50" with NumberFormatException.
                            if (MYPRIF.getString(Global_data.USER_LOGIN, "").equals("TRUE")){
                                   int totals = Integer.parseInt(Total);
                                int reward_balance = Integer.parseInt(MYPRIF.getString(Global_data.MyPRIF_Reward_Balance, "0"));
                                // A total above the balance hides the reward row and disables its
                                // button, while equal values pass: total 2000 with balance 2000
                                // shows the balance and enables the button, total 2400 against
                                // 2000 shows "Insufficient Reward Points".
                                if (totals > reward_balance ){
                                    reward_layout.setVisibility(View.GONE);
                                    show_points.setText("Insufficient Reward Points");
                                    show_points.setTextColor(getResources().getColor(R.color.cb_errorRed));
                                    btn_pay_reward_point.setEnabled(false);
                                }else {
                                    reward_layout.setVisibility(View.VISIBLE);
                                    show_points.setText("Reward Points : " + "\u20b9 "+reward_balance );
                                    show_points.setTextColor(getResources().getColor(R.color.persian_green_accent));
                                    btn_pay_reward_point.setEnabled(true);
                                }

                            }

                            // PG and base amounts are shown as the server sends them and do not
                            // enter any calculation in this class.
                            pg_amount.setText("PG Amount : "+dataModel.getPgamt());
                            base_amount.setText("Base Amount : "+dataModel.getAmt_wgst());
                            // The starting payable amount comes from static Global_data values
                            // this class reads but never assigns: PRIME_AMOUNT when ShareUtils
                            // holds TRUE under "PRIME", otherwise FINAL_AMT.
                            if (shareUtils.getStringData("PRIME").equals("TRUE")){
                                total_amount=Global_data.PRIME_AMOUNT;
                            }
                            else {
                                total_amount=Global_data.FINAL_AMT;
                            }


                            // A charge of "0" or the literal text "null" hides both the label and
                            // its row; the texts below are still set but stay invisible.
                            if (dataModel.getNight_Charge().equals("0"))
                            {
                                tview_night_charge.setVisibility(View.GONE);
                                llout_night_charge.setVisibility(View.GONE);
                            }
                            if (dataModel.getNight_Charge().equals("null")){
                                llout_night_charge.setVisibility(View.GONE);
                                tview_night_charge.setVisibility(View.GONE);
                            }
                            if (dataModel.getFestival_Charge().equals("0"))
                            {
                                llout_festival_chrg.setVisibility(View.GONE);
                                tview_festival_chrg.setVisibility(View.GONE);
                            }
                            if (dataModel.getFestival_Charge().equals("null")){
                                llout_festival_chrg.setVisibility(View.GONE);
                                tview_festival_chrg.setVisibility(View.GONE);
                            }
                            // Texts are set after the visibility checks, so a hidden row still
                            // carries the latest charge value.
                            tview_night_charge.setText("Night Charge :" + dataModel.getNight_Charge());
                            tview_festival_chrg.setText("Festival Charge :" + dataModel.getFestival_Charge());

                            // Only the exact text "1" shows the membership dialog with the
                            // server's alert message.
                            if (dataModel.getShow_alert().equals("1")){
                                show_primemember(dataModel.getAlertMsg());
                            }


                            // The night charge is added to the running total as an integer, e.g. a
                            // base "3000" plus night "250" gives "3250"; both strings must parse
                            // as int or parseInt throws.
                            if (!dataModel.getNight_Charge().equals("0") && !dataModel.getNight_Charge().equals("null")){
                                int valueOne = Integer.parseInt(dataModel.getNight_Charge());
                                int valueTwo =  Integer.parseInt(total_amount);
                                valueTwo += valueOne;
                                total_amount = String.valueOf(valueTwo);
                            }


                            // The festival charge is added after the night charge, so with
                            // festival "300" the example above becomes "3550".
                            if (!dataModel.getFestival_Charge().equals("0") && !dataModel.getFestival_Charge().equals("null")){
                                int value=Integer.parseInt(dataModel.getFestival_Charge());
                                int value2=Integer.parseInt(total_amount);
                                value2 += value;
                                total_amount = String.valueOf(value2);
                            }


                            // amount is what the r-money and reward buttons send; the pay-now and
                            // part-payment buttons send dataModel.getTotal() instead, which does
                            // not go through the additions above.
                            amount = total_amount;
                            time_limit = dataModel.getTimeLimit();
                            toll_park = String.valueOf(Global_data.TOLL_FARE);
                            oneway_rate = String.valueOf(dataModel.getOneWayRate());
                            // gst, sent with every booking, is the static Global_data.GST_AMT and
                            // not the GST figure displayed from this response.
                            gst = String.valueOf(Global_data.GST_AMT);
                            km_limit = dataModel.getKmLimit();
                            // The progress overlay is hidden once the views are filled; the
                            // animation view is left as it is on this success path.
                            llout_progress.setVisibility(View.GONE);

                            Global_Method mthod=new Global_Method();
                            mthod. getR_Monney(amount,et_client_mobile.getText().toString().trim(),getContext(),llout_r_money);

                            // r-money path: validates the form, confirms, then calls SetBookingCar
                            // with select_type "1", so its success callback opens event_page.
                            pay_r_money.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.d("aaaaaaaaaaaaaaaaa", sno+"   "+amount);
                                    // Both range checks ask textLengthValidator, passing the field
                                    // to test each time; the results are computed up front but
                                    // only consulted after the emptiness, phone and spinner
                                    // checks.
                                    boolean isEditTextValid = textLengthValidator.isEditTextValidated(et_pickup_location);
                                    boolean isEditTextValid2 = textLengthValidator.isEditTextValidated(et_drop_location);

                                    // One combined check catches any empty field and any mobile
                                    // whose length is not 10; the nested branch below then picks
                                    // which message to show.
                                    if (et_pess_name.getText().toString().equals("") || et_pass_mo.getText().toString().equals("") || et_pass_mo.getText().toString().length() != 10
                                            || et_client_mobile.getText().toString().length() != 10|| et_pickup_location.getText().toString().equals("") ||
                                            et_drop_location.getText().toString().equals("") || et_client_name.getText().toString().equals("") ||
                                            et_email.getText().toString().equals("") ||
                                            et_client_mobile.getText().toString().equals("") ||
                                            et_pass_mo.getText().toString().equals("")) {

                                        // The passenger mobile is reported first, then the client
                                        // mobile, then a generic toast; these lengths are trimmed,
                                        // so "9876543210 " with a trailing space fails the outer
                                        // check yet passes both trimmed checks and ends at the
                                        // generic toast.
                                        if (et_pass_mo.getText().toString().trim().length() != 10) {

                                            et_pass_mo.requestFocus();
                                            et_pass_mo.setError("Please Enter Currect Mobile Number");
                                        }else if (et_client_mobile.getText().toString().trim().length() != 10) {
                                            et_client_mobile.requestFocus();
                                            et_client_mobile.setError("Please Enter Currect Mobile Number");
                                        }else {
                                            Toast.makeText(getContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                        }

                                    } else {
                                        // The pattern check comes after the length check:
                                        // "5876543210" has 10 digits but fails here because it
                                        // starts with 5.
                                        if (isValidPhone(et_client_mobile.getText().toString())) {

                                            if (isValidPhone(et_pass_mo.getText().toString())) {
                                                // The spinner check runs only after both mobiles are
                                                // valid, so the user sees one problem at a time.
                                                if (et_how_do_know.getSelectedItemPosition() == 0) {
                                                    Toast.makeText(getContext(), "Please tell how do you know", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // Pickup length is reported before drop length,
                                                    // matching the field order on the form.
                                                    if (!isEditTextValid) {
                                                        Toast.makeText(getContext(), "Pickup location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                                    } else if (!isEditTextValid2) {
                                                        Toast.makeText(getContext(), "Drop location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // Confirmation dialog with the booking summary;
                                                        // nothing is sent until its OK button is pressed.
                                                        final Dialog dialog = new Dialog(getContext());
                                                        dialog.setContentView(R.layout.booking_confirmation);
                                                        dialog.setTitle("Custom Dialog");
                                                        TextView car_model = dialog.findViewById(R.id.car_model);
                                                        TextView from_city = dialog.findViewById(R.id.from_city);
                                                        TextView to_city = dialog.findViewById(R.id.to_city);
                                                        TextView journey_date = dialog.findViewById(R.id.journey_date);
                                                        TextView journey_time = dialog.findViewById(R.id.journey_time);
                                                        TextView client_nam = dialog.findViewById(R.id.client_name);
                                                        TextView email = dialog.findViewById(R.id.email);
                                                        TextView mobile_no = dialog.findViewById(R.id.mobile_no);
                                                        TextView pickup_location = dialog.findViewById(R.id.pickup_location);
                                                        TextView drop_location = dialog.findViewById(R.id.drop_location);
                                                        // This local TextView named total_amount shadows the
                                                        // field, which is why the field is reached through
                                                        // CarBookOnewayFragment.this when filling it.
                                                        TextView total_amount = dialog.findViewById(R.id.total_amounts);
                                                        TextView ok_btn = dialog.findViewById(R.id.ok_btn);

                                                        car_model.setText(dataModel.getCarModel());
                                                        from_city.setText(dataModel.getFrom());
                                                        to_city.setText(dataModel.getTo());
                                                        journey_date.setText(MYPRIF.getString("btn_onword_date",""));
                                                        journey_time.setText(MYPRIF.getString("btn_onword_time",""));
                                                        total_amount.setText(CarBookOnewayFragment.this.total_amount);
                                                        String name = et_client_name.getText().toString();
                                                        client_nam.setText(name);
                                                        Log.d("TAG", name);
                                                        email.setText(et_email.getText().toString());
                                                        Log.d("TAG", name);
                                                        mobile_no.setText(et_client_mobile.getText().toString());
                                                        Log.d("TAG", name);
                                                        pickup_location.setText(et_pickup_location.getText().toString());
                                                        Log.d("TAG", name);
                                                        drop_location.setText(et_drop_location.getText().toString());
                                                        Log.d("TAG", name);
                                                        ok_btn.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // select_type "1" makes SetBookingCar's callback
                                                                // open event_page instead of the web view.
                                                                select_type = "1";
                                                                // The client mobile goes in as both mobileno and
                                                                // phone, the passenger name and mobile as gname and
                                                                // gmob, the spinner text as how_do_know, and "0" as
                                                                // partial_amount; empty strings fill the remaining
                                                                // slots.
                                                                SetBookingCar("" + sno, "" + et_client_mobile.getText().toString(), "" + et_client_mobile.getText().toString(),
                                                                        "" + et_client_name.getText().toString(), "" + et_email.getText().toString()
                                                                        , "" + et_pickup_location.getText().toString(),
                                                                        "" + et_drop_location.getText().toString(), "" + MYPRIF.getString("btn_onword_date",""),
                                                                        "" + MYPRIF.getString("btn_onword_time",""), "" + amount, "", "", "", "", "",
                                                                        "", "", ""+et_pess_name.getText().toString(),""+ et_pass_mo.getText().toString(),""+gst,"","",
                                                                        ""+et_how_do_know.getSelectedItem().toString(),"","","","","oneway","0");
                                                                // The dialog closes as soon as the request is
                                                                // enqueued; the progress overlay shown by
                                                                // SetBookingCar covers the wait.
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        dialog.show();
                                                    }
                                                }
                                            } else {
                                                et_pass_mo.requestFocus();
                                                et_pass_mo.setError("Please Enter Currect Mobile No.");
                                            }
                                        } else {
                                            et_client_mobile.requestFocus();
                                            et_client_mobile.setError("Please Enter Currect Mobile No.");
                                        }

                                    }
                                }
                            });
                            // Reward path: identical checks and dialog to the r-money path, but it
                            // submits through set_book_car_by_reward and leaves select_type
                            // untouched.
                            btn_pay_reward_point.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.d("aaaaaaaaaaaaaaaaa", sno+"   "+amount);
                                    boolean isEditTextValid = textLengthValidator.isEditTextValidated(et_pickup_location);
                                    boolean isEditTextValid2 = textLengthValidator.isEditTextValidated(et_drop_location);
                                    if (et_pess_name.getText().toString().equals("") || et_pass_mo.getText().toString().equals("") || et_pass_mo.getText().toString().length() != 10
                                            || et_client_mobile.getText().toString().length() != 10|| et_pickup_location.getText().toString().equals("") ||
                                            et_drop_location.getText().toString().equals("") || et_client_name.getText().toString().equals("") ||
                                            et_email.getText().toString().equals("") ||
                                            et_client_mobile.getText().toString().equals("") ||
                                            et_pass_mo.getText().toString().equals("")) {

                                        if (et_pass_mo.getText().toString().trim().length() != 10) {

                                            et_pass_mo.requestFocus();
                                            et_pass_mo.setError("Please Enter Currect Mobile Number");
                                        }else if (et_client_mobile.getText().toString().trim().length() != 10) {
                                            et_client_mobile.requestFocus();
                                            et_client_mobile.setError("Please Enter Currect Mobile Number");
                                        }else {
                                            Toast.makeText(getContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                        }

                                    } else {
                                        if (isValidPhone(et_client_mobile.getText().toString())) {

                                            if (isValidPhone(et_pass_mo.getText().toString())) {
                                                if (et_how_do_know.getSelectedItemPosition() == 0) {
                                                    Toast.makeText(getContext(), "Please tell how do you know", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    if (!isEditTextValid) {
                                                        Toast.makeText(getContext(), "Pickup location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                                    } else if (!isEditTextValid2) {
                                                        Toast.makeText(getContext(), "Drop location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        final Dialog dialog = new Dialog(getContext());
                                                        dialog.setContentView(R.layout.booking_confirmation);
                                                        dialog.setTitle("Custom Dialog");
                                                        TextView car_model = dialog.findViewById(R.id.car_model);
                                                        TextView from_city = dialog.findViewById(R.id.from_city);
                                                        TextView to_city = dialog.findViewById(R.id.to_city);
                                                        TextView journey_date = dialog.findViewById(R.id.journey_date);
                                                        TextView journey_time = dialog.findViewById(R.id.journey_time);
                                                        TextView client_nam = dialog.findViewById(R.id.client_name);
                                                        TextView email = dialog.findViewById(R.id.email);
                                                        TextView mobile_no = dialog.findViewById(R.id.mobile_no);
                                                        TextView pickup_location = dialog.findViewById(R.id.pickup_location);
                                                        TextView drop_location = dialog.findViewById(R.id.drop_location);
                                                        TextView total_amount = dialog.findViewById(R.id.total_amounts);
                                                        TextView ok_btn = dialog.findViewById(R.id.ok_btn);

                                                        car_model.setText(dataModel.getCarModel());
                                                        from_city.setText(dataModel.getFrom());
                                                        to_city.setText(dataModel.getTo());
                                                        journey_date.setText(MYPRIF.getString("btn_onword_date",""));
                                                        journey_time.setText(MYPRIF.getString("btn_onword_time",""));
                                                        total_amount.setText(CarBookOnewayFragment.this.total_amount);
                                                        String name = et_client_name.getText().toString();
                                                        client_nam.setText(name);
                                                        Log.d("TAG", name);
                                                        email.setText(et_email.getText().toString());
                                                        Log.d("TAG", name);
                                                        mobile_no.setText(et_client_mobile.getText().toString());
                                                        Log.d("TAG", name);
                                                        pickup_location.setText(et_pickup_location.getText().toString());
                                                        Log.d("TAG", name);
                                                        drop_location.setText(et_drop_location.getText().toString());
                                                        Log.d("TAG", name);
                                                        ok_btn.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // The final "1" matches the literal pay_by_reward
                                                                // value that set_book_car_by_reward sends regardless
                                                                // of this argument.
                                                                set_book_car_by_reward("" + sno, "" + et_client_mobile.getText().toString(), "" + et_client_mobile.getText().toString(),
                                                                        "" + et_client_name.getText().toString(), "" + et_email.getText().toString()
                                                                        , "" + et_pickup_location.getText().toString(),
                                                                        "" + et_drop_location.getText().toString(), "" + MYPRIF.getString("btn_onword_date",""),
                                                                        "" + MYPRIF.getString("btn_onword_time",""), "" + amount, "", "", "", "", "",
                                                                        "", "", ""+et_pess_name.getText().toString(),""+ et_pass_mo.getText().toString(),""+gst,"","",
                                                                        ""+et_how_do_know.getSelectedItem().toString(),"","","","","oneway","1");
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        dialog.show();
                                                    }
                                                }
                                            } else {
                                                et_pass_mo.requestFocus();
                                                et_pass_mo.setError("Please Enter Currect Mobile No.");
                                            }
                                        } else {
                                            et_client_mobile.requestFocus();
                                            et_client_mobile.setError("Please Enter Currect Mobile No.");
                                        }

                                    }
                                }
                            });
                            // Pay-now path: the dialog shows and sends the server total rather
                            // than the adjusted amount, and select_type "2" sends the user to
                            // Web_View_Activity after booking.
                            btn_pay_now.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.d("aaaaaaaaaaaaaaaaa", sno+"   "+amount);
                                    boolean isEditTextValid = textLengthValidator.isEditTextValidated(et_pickup_location);
                                    boolean isEditTextValid2 = textLengthValidator.isEditTextValidated(et_drop_location);
                                    if (et_pess_name.getText().toString().equals("") || et_pass_mo.getText().toString().equals("") || et_pass_mo.getText().toString().length() != 10
                                            || et_client_mobile.getText().toString().length() != 10|| et_pickup_location.getText().toString().equals("") ||
                                            et_drop_location.getText().toString().equals("") || et_client_name.getText().toString().equals("") ||
                                            et_email.getText().toString().equals("") ||
                                            et_client_mobile.getText().toString().equals("") ||
                                            et_pass_mo.getText().toString().equals("")) {

                                        if (et_pass_mo.getText().toString().trim().length() != 10) {

                                            et_pass_mo.requestFocus();
                                            et_pass_mo.setError("Please Enter Currect Mobile Number");
                                        }else if (et_client_mobile.getText().toString().trim().length() != 10) {
                                            et_client_mobile.requestFocus();
                                            et_client_mobile.setError("Please Enter Currect Mobile Number");
                                        }else {
                                            Toast.makeText(getContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                        }


                                    } else {
                                        if (isValidPhone(et_client_mobile.getText().toString())) {

                                            if (isValidPhone(et_pass_mo.getText().toString())) {
                                                if (et_how_do_know.getSelectedItemPosition() == 0) {
                                                    Toast.makeText(getContext(), "Please tell how do you know", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    if (!isEditTextValid) {
                                                        Toast.makeText(getContext(), "Pickup location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                                    } else if (!isEditTextValid2) {
                                                        Toast.makeText(getContext(), "Drop location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        final Dialog dialog = new Dialog(getContext());
                                                        dialog.setContentView(R.layout.booking_confirmation);
                                                        dialog.setTitle("Custom Dialog");
                                                        TextView car_model = dialog.findViewById(R.id.car_model);
                                                        TextView from_city = dialog.findViewById(R.id.from_city);
                                                        TextView to_city = dialog.findViewById(R.id.to_city);
                                                        TextView journey_date = dialog.findViewById(R.id.journey_date);
                                                        TextView journey_time = dialog.findViewById(R.id.journey_time);
                                                        TextView client_nam = dialog.findViewById(R.id.client_name);
                                                        TextView email = dialog.findViewById(R.id.email);
                                                        TextView mobile_no = dialog.findViewById(R.id.mobile_no);
                                                        TextView pickup_location = dialog.findViewById(R.id.pickup_location);
                                                        TextView drop_location = dialog.findViewById(R.id.drop_location);
                                                        TextView total_amount = dialog.findViewById(R.id.total_amounts);
                                                        TextView ok_btn = dialog.findViewById(R.id.ok_btn);

                                                        car_model.setText(dataModel.getCarModel());
                                                        from_city.setText(dataModel.getFrom());
                                                        to_city.setText(dataModel.getTo());
                                                        journey_date.setText(MYPRIF.getString("btn_onword_date",""));
                                                        journey_time.setText(MYPRIF.getString("btn_onword_time",""));
                                                        // The server total is shown here, not the field
                                                        // total_amount used by the r-money and reward
                                                        // dialogs.
                                                        total_amount.setText(dataModel.getTotal());
                                                        String name = et_client_name.getText().toString();
                                                        client_nam.setText(name);
                                                        Log.d("TAG", name);
                                                        email.setText(et_email.getText().toString());
                                                        Log.d("TAG", name);
                                                        mobile_no.setText(et_client_mobile.getText().toString());
                                                        Log.d("TAG", name);
                                                        pickup_location.setText(et_pickup_location.getText().toString());
                                                        Log.d("TAG", name);
                                                        drop_location.setText(et_drop_location.getText().toString());
                                                        Log.d("TAG", name);
                                                        ok_btn.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // select_type "2" is any value other than "1", so
                                                                // SetBookingCar takes its web-view branch.
                                                                select_type = "2";
                                                                // The amount argument reads the dialog's local
                                                                // total_amount TextView, so the server total just
                                                                // shown is sent, e.g. "3000" even when night and
                                                                // festival charges raised the field to "3550".
                                                                SetBookingCar("" + sno, "" + et_client_mobile.getText().toString(), "" + et_client_mobile.getText().toString(),
                                                                        "" + et_client_name.getText().toString(), "" + et_email.getText().toString()
                                                                        , "" + et_pickup_location.getText().toString(),
                                                                        "" + et_drop_location.getText().toString(), "" + MYPRIF.getString("btn_onword_date",""),
                                                                        "" + MYPRIF.getString("btn_onword_time",""), "" + total_amount.getText().toString(), "", "", "", "", "",
                                                                        "", "", ""+et_pess_name.getText().toString(),""+ et_pass_mo.getText().toString(),""+gst,"","",
                                                                        ""+et_how_do_know.getSelectedItem().toString(),"","","","","oneway","0");
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        dialog.show();
                                                    }
                                                }
                                            } else {
                                                et_pass_mo.requestFocus();
                                                et_pass_mo.setError("Please Enter Currect Mobile No.");
                                            }
                                        } else {
                                            et_client_mobile.requestFocus();
                                            et_client_mobile.setError("Please Enter Currect Mobile No.");
                                        }

                                    }
                                }
                            });
                            // Part payment: an info dialog first states the balance, its OK then
                            // runs the same validation, and a final confirmation sends the full
                            // total as amount with PARTIAL_AMOUNT as partial_amount.
                            btn_pay_partial.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Dialog myDialog = new Dialog(getContext(), R.style.Theme_Dialog);
                                    myDialog.setContentView(R.layout.partial_amount_dialog);
                                    Window window = myDialog.getWindow();
                                    myDialog.show();
                                    // Width is stretched to the full screen after the dialog is
                                    // shown; the height still follows its content.
                                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    TextView partial_msg=myDialog.findViewById(R.id.partial_msg);
                                    TextView ok_btn_dialog=myDialog.findViewById(R.id.ok_btn_dialog);
                                    // Balance is the total minus the partial as doubles, e.g.
                                    // "5000" minus "1250" gives 3750.0, printed with its ".0".
                                    Double balance_amount=Double.valueOf(dataModel.getTotal())-Double.valueOf(Global_data.PARTIAL_AMOUNT);
                                    partial_msg.setText("Your Balance Amount is RS : "+balance_amount+", Kindly Pay The Drive After Completing Your Journey.");
                                    ok_btn_dialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The info dialog closes before validation, so a
                                            // failed check leaves the user on the form with only
                                            // the error mark or toast.
                                            myDialog.dismiss();


                                            Log.d("aaaaaaaaaaaaaaaaa", sno+"   "+amount);
                                            boolean isEditTextValid = textLengthValidator.isEditTextValidated(et_pickup_location);
                                            boolean isEditTextValid2 = textLengthValidator.isEditTextValidated(et_drop_location);
                                            if (et_pess_name.getText().toString().equals("") || et_pass_mo.getText().toString().equals("") || et_pass_mo.getText().toString().length() != 10
                                                    || et_client_mobile.getText().toString().length() != 10|| et_pickup_location.getText().toString().equals("") ||
                                                    et_drop_location.getText().toString().equals("") || et_client_name.getText().toString().equals("") ||
                                                    et_email.getText().toString().equals("") ||
                                                    et_client_mobile.getText().toString().equals("") ||
                                                    et_pass_mo.getText().toString().equals("")) {

                                                if (et_pass_mo.getText().toString().trim().length() != 10) {

                                                    et_pass_mo.requestFocus();
                                                    et_pass_mo.setError("Please Enter Currect Mobile Number");
                                                }else if (et_client_mobile.getText().toString().trim().length() != 10) {
                                                    et_client_mobile.requestFocus();
                                                    et_client_mobile.setError("Please Enter Currect Mobile Number");
                                                }else {
                                                    Toast.makeText(getContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                                }


                                            } else {
                                                if (isValidPhone(et_client_mobile.getText().toString())) {

                                                    if (isValidPhone(et_pass_mo.getText().toString())) {
                                                        if (et_how_do_know.getSelectedItemPosition() == 0) {
                                                            Toast.makeText(getContext(), "Please tell how do you know", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            if (!isEditTextValid) {
                                                                Toast.makeText(getContext(), "Pickup location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                                            } else if (!isEditTextValid2) {
                                                                Toast.makeText(getContext(), "Drop location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                // Second dialog: the booking summary for the part
                                                                // payment, sent only from its OK button.
                                                                final Dialog dialog = new Dialog(getContext());
                                                                dialog.setContentView(R.layout.booking_confirmation);
                                                                dialog.setTitle("Custom Dialog");
                                                                TextView car_model = dialog.findViewById(R.id.car_model);
                                                                TextView from_city = dialog.findViewById(R.id.from_city);
                                                                TextView to_city = dialog.findViewById(R.id.to_city);
                                                                TextView journey_date = dialog.findViewById(R.id.journey_date);
                                                                TextView journey_time = dialog.findViewById(R.id.journey_time);
                                                                TextView client_nam = dialog.findViewById(R.id.client_name);
                                                                TextView email = dialog.findViewById(R.id.email);
                                                                TextView mobile_no = dialog.findViewById(R.id.mobile_no);
                                                                TextView pickup_location = dialog.findViewById(R.id.pickup_location);
                                                                TextView drop_location = dialog.findViewById(R.id.drop_location);
                                                                TextView total_amounts = dialog.findViewById(R.id.total_amounts);
                                                                TextView ok_btn = dialog.findViewById(R.id.ok_btn);
                                                                TextView paid_amounts=dialog.findViewById(R.id.paid_amounts);
                                                                LinearLayout paid_layout=dialog.findViewById(R.id.paid_layout);
                                                                // The balance row appears only for a non-zero
                                                                // partial; its value repeats the info dialog's
                                                                // calculation.
                                                                if (!Global_data.PARTIAL_AMOUNT.equals("0")){
                                                                   paid_layout.setVisibility(View.VISIBLE);
                                                                    paid_amounts.setText(String.valueOf(Double.valueOf(dataModel.getTotal())-Double.valueOf(Global_data.PARTIAL_AMOUNT)));
                                                                }


                                                                car_model.setText(dataModel.getCarModel());
                                                                from_city.setText(dataModel.getFrom());
                                                                to_city.setText(dataModel.getTo());
                                                                journey_date.setText(MYPRIF.getString("btn_onword_date",""));
                                                                journey_time.setText(MYPRIF.getString("btn_onword_time",""));
                                                                // The total field shows the part-payment amount,
                                                                // while the full server total is what goes out as
                                                                // amount.
                                                                total_amounts.setText(Global_data.PARTIAL_AMOUNT);
                                                                String name = et_client_name.getText().toString();
                                                                client_nam.setText(name);
                                                                Log.d("TAG", name);
                                                                email.setText(et_email.getText().toString());
                                                                Log.d("TAG", name);
                                                                mobile_no.setText(et_client_mobile.getText().toString());
                                                                Log.d("TAG", name);
                                                                pickup_location.setText(et_pickup_location.getText().toString());
                                                                Log.d("TAG", name);
                                                                drop_location.setText(et_drop_location.getText().toString());
                                                                Log.d("TAG", name);
                                                                ok_btn.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // select_type "2" routes the success callback to
                                                                        // Web_View_Activity, like the pay-now path.
                                                                        select_type = "2";
                                                                        // Full total as amount and PARTIAL_AMOUNT as the
                                                                        // last argument, so the server receives both
                                                                        // figures.
                                                                        SetBookingCar("" + sno, "" + et_client_mobile.getText().toString(), "" + et_client_mobile.getText().toString(),
                                                                                "" + et_client_name.getText().toString(), "" + et_email.getText().toString()
                                                                                , "" + et_pickup_location.getText().toString(),
                                                                                "" + et_drop_location.getText().toString(), "" + MYPRIF.getString("btn_onword_date",""),
                                                                                "" + MYPRIF.getString("btn_onword_time",""),""+ dataModel.getTotal(), "", "", "", "", "",
                                                                                "", "", ""+et_pess_name.getText().toString(),""+ et_pass_mo.getText().toString(),""+gst,"","",
                                                                                ""+et_how_do_know.getSelectedItem().toString(),"","","","","oneway",Global_data.PARTIAL_AMOUNT);
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                dialog.show();
                                                            }
                                                        }
                                                    } else {
                                                        et_pass_mo.requestFocus();
                                                        et_pass_mo.setError("Please Enter Currect Mobile No.");
                                                    }
                                                } else {
                                                    et_client_mobile.requestFocus();
                                                    et_client_mobile.setError("Please Enter Currect Mobile No.");
                                                }

                                            }

                                        }
                                    });

                                }
                            });
                        }
                    }
                } else {
                    // Reached when the first entry's code is not TRUE; the form stays without pay
                    // handlers.
                    animation_view.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // Network or conversion failure: hides the animation and shows a generic error,
                // leaving the form without pay handlers.
                animation_view.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits a reward-point booking and on success opens Web_View_Activity with the payment path
     * from the response. The pay_by_reward parameter is not forwarded: the request and its log
     * both carry the literal "1". end_time comes from Global_data.CKICK_ENDTIME, so a quote must
     * have loaded before this is called.
     */
    private void set_book_car_by_reward(String sno, String mobileno, String phone, String firstname, String email,
                                String pickup_loc, String drop_loc, String jour_date, String pickup_time,
                                String amount, String drop_time, String no_of_days, String client_gstno, String linksid1,
                                String send_driver, String end_date, String time_limit, String gname,
                                String gmob, String gst_amt, String no_of_vehicle, String night_ren,
                                String how_do_know,String night_amt,String driveramt,String fesamt,String km_charge,String type,String pay_by_reward ) {

        // The overlay is hidden after the callback's try block whatever its outcome, but onFailure
        // hides only the animation and leaves the overlay visible.
        llout_progress.setVisibility(View.VISIBLE);

        Log.d("bbbbbbbbbbbbbb", "apireward_book  https://www.travels-app.example/app/travels_api/booking_insert_sh.php?sno=" + sno +
                "&mobileno=" + mobileno + "&phone=" + phone + "&firstname=" + firstname + "&email=" + email +
                "&pickup_loc=" + pickup_loc + "&drop_loc=" + drop_loc + "&jour_date=" + jour_date + "&pickup_time=" + pickup_time + "&amount=" + amount +
                "&drop_time=" + drop_time + "&no_of_days=" + no_of_days + "&client_gstno=" + client_gstno + "&linksid1=" + linksid1 + "&send_driver=" + send_driver +
                "&end_date=" + end_date + "&time_limit=" + time_limit + "&gname=" + gname + "&gmob=" + gmob + "&gst_amt=" + gst_amt +
                "&no_of_vehicle=" + no_of_vehicle + "&night_ren=" + night_ren +"&how_do_know="+how_do_know+"&night_amt="+night_amt+
                "&driveramt="+driveramt+"&fesamt="+fesamt+"&km_charge="+km_charge+"&type="+type+"&end_time="+Global_data.CKICK_ENDTIME+"&pay_by_reward="+1
        );

        Retrofit_call.getApi().Bookbyreward(
                "" + sno, "" + mobileno, "" + phone, "" + firstname, "" + email,
                "" + pickup_loc, "" + drop_loc, "" + jour_date, "" + pickup_time,
                "" + amount, "" + drop_time, "" + no_of_days, "" + client_gstno, "" + linksid1,
                "" + send_driver, "" + end_date, "" + time_limit, "" + gname,
                "" + gmob, "" + gst_amt, "" + no_of_vehicle, "" + night_ren, "" + how_do_know,
                "" + night_amt, "" + driveramt, "" + fesamt, "" + km_charge, "" + type, "" + Global_data.CKICK_ENDTIME, "1"
        ).enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // A null body makes the next lines throw NullPointerException, which the catch
                // below turns into a toast.
                DataArrayList dataArrayList = response.body();

                Log.d("bbbbbbbbbbbbbb", "Book " + new Gson().toJson(response));

                try {
                    ArrayList<DataModel> dataModelArrayList = (ArrayList) dataArrayList.getBooking_now();
                    // Success here is the mixed-case text "True", unlike the "TRUE" checked on the
                    // quote response.
                    if (dataModelArrayList.get(0).getCode().equals("True")) {


                        // The loop breaks after its first pass, so only the first entry's
                        // enquiry_id, link1 and offer1 are used; entry 1 supplies the payment path
                        // and entry 2 the customer profile.
                        for (DataModel dataModel : dataModelArrayList) {
                            Intent intent = new Intent(CarBookOnewayFragment.this.getContext(), Web_View_Activity.class);
                            // login_or_not is the value read in onCreateView; when the user was
                            // not logged in then, the customer from entry 2 is saved and
                            // committed, marking the user logged in before the payment page opens.
                            if (login_or_not.equals("TRUE")) {
                                intent.putExtra(Global_data.USER_EMAIL, "" + email);
                                intent.putExtra(Global_data.USERMOBILE_MO, "" + mobileno);
                                intent.putExtra(Global_data.Amount_Pay, "" + amount);
                                intent.putExtra(Global_data.USER_NAME, "" + firstname);
                                intent.putExtra("enquiry_id", "" + dataModel.getEnquiry_id());
                                intent.putExtra("link1", "" + dataModel.getLink1());
                                intent.putExtra("offer1", "" + dataModel.getOffer1());
                                // A response with fewer than two entries throws
                                // IndexOutOfBoundsException here, and fewer than three on the
                                // not-logged-in branch; both end in the catch below.
                                intent.putExtra("URL_GO", dataArrayList.getBooking_now().get(1).getPath());
                                // NEW_TASK lets the start succeed from the fragment's context
                                // outside a normal activity launch chain.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                editor.putString(Global_data.USER_LOGIN, "TRUE");
                                editor.putString(Global_data.CUST_ID, dataArrayList.getBooking_now().get(2).getCustomer_id());
                                editor.putString(Global_data.USER_NAME, "" + dataArrayList.getBooking_now().get(2).getFirstname());
                                editor.putString(Global_data.USER_EMAIL, "" + dataArrayList.getBooking_now().get(2).getemail());
                                editor.putString(Global_data.USERMOBILE_MO, "" + dataArrayList.getBooking_now().get(2).getMobileno());
                                editor.commit();

                                intent.putExtra(Global_data.USER_EMAIL, "" + email);
                                intent.putExtra(Global_data.USERMOBILE_MO, "" + mobileno);
                                intent.putExtra(Global_data.Amount_Pay, "" + amount);
                                intent.putExtra(Global_data.USER_NAME, "" + firstname);
                                intent.putExtra("enquiry_id", "" + dataModel.getEnquiry_id());
                                intent.putExtra("link1", "" + dataModel.getLink1());
                                intent.putExtra("offer1", "" + dataModel.getOffer1());
                                intent.putExtra("URL_GO", dataArrayList.getBooking_now().get(1).getPath());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            break;
                        }
                        llout_progress.setVisibility(View.GONE);
                    } else {
                        // A non-success code only shows a toast and hides the animation; the form
                        // stays as filled so the user can try again.
                        Toast.makeText(getContext(), "Not Sucessfully", Toast.LENGTH_SHORT).show();
                        animation_view.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Log.d("error ", "first else  " + e);
                    // The exception's text is appended to the toast, so the user sees the raw
                    // error description.
                    Toast.makeText(getContext(), "Not Sucessfully " + e, Toast.LENGTH_SHORT).show();

                }


                llout_progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
               animation_view.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Network Error...", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Submits a booking for the r-money, pay-now and part-payment paths; it mirrors
     * set_book_car_by_reward but calls BookingTravelsAll, forwards partial_amount and picks the
     * next screen from select_type.
     */
    public void SetBookingCar(String sno, String mobileno, String phone, String firstname, String email,
                              String pickup_loc, String drop_loc, String jour_date, String pickup_time,
                              String amount, String drop_time, String no_of_days, String client_gstno, String linksid1,
                              String send_driver, String end_date, String time_limit, String gname,
                              String gmob, String gst_amt, String no_of_vehicle, String night_ren,
                              String how_do_know,String night_amt,String driveramt,String fesamt,
                              String km_charge,String type,String partial_amount) {

        // Same overlay handling as the reward booking: hidden after the try block, left showing by
        // onFailure.
        llout_progress.setVisibility(View.VISIBLE);

        Log.d("bbbbbbbbbbbbbb", "api is  https://www.travels-app.example/app/travels_api/booking_insert_sh.php?sno=" + sno +
                "&mobileno=" + mobileno + "&phone=" + phone + "&firstname=" + firstname + "&email=" + email +
                "&pickup_loc=" + pickup_loc + "&drop_loc=" + drop_loc + "&jour_date=" + jour_date + "&pickup_time=" + pickup_time + "&amount=" + amount +
                "&drop_time=" + drop_time + "&no_of_days=" + no_of_days + "&client_gstno=" + client_gstno + "&linksid1=" + linksid1 + "&send_driver=" + send_driver +
                "&end_date=" + end_date + "&time_limit=" + time_limit + "&gname=" + gname + "&gmob=" + gmob + "&gst_amt=" + gst_amt +
                "&no_of_vehicle=" + no_of_vehicle + "&night_ren=" + night_ren +"&how_do_know="+how_do_know+"&night_amt="+night_amt+
                "&driveramt="+driveramt+"&fesamt="+fesamt+"&km_charge="+km_charge+"&type="+type+"&end_time="+Global_data.CKICK_ENDTIME+"&partial_amount="+partial_amount
        );
        Retrofit_call.getApi().BookingTravelsAll(
                "" + sno, "" + mobileno, "" + phone, "" + firstname, "" + email,
                "" + pickup_loc, "" + drop_loc, "" + jour_date, "" + pickup_time,
                "" + amount, "" + drop_time, "" + no_of_days, "" + client_gstno, "" + linksid1,
                "" + send_driver, "" + end_date, "" + time_limit, "" + gname,
                "" + gmob, "" + gst_amt, "" + no_of_vehicle, "" + night_ren, "" + how_do_know,
                "" + night_amt, "" + driveramt, "" + fesamt, "" + km_charge, "" + type, "" + Global_data.CKICK_ENDTIME, "" + partial_amount
        ).enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();

                Log.d("bbbbbbbbbbbbbb", "Book " + new Gson().toJson(response));

                try {
                    ArrayList<DataModel> dataModelArrayList = (ArrayList) dataArrayList.getBooking_now();
                    // The success check is the mixed-case "True", as in the reward booking.
                    if (dataModelArrayList.get(0).getCode().equals("True")) {


                        for (DataModel dataModel : dataModelArrayList) {
                            // select_type "1" (r-money) opens event_page with a success-page
                            // address built from the enquiry id; any other value takes the
                            // web-view branch. A null select_type would throw here and be caught
                            // below as a toast.
                            if (select_type.equals("1")) {
                                Intent intent = new Intent(CarBookOnewayFragment.this.getContext(), event_page.class);
                                intent.putExtra(Global_data.USER_EMAIL, "" + email);
                                intent.putExtra(Global_data.USERMOBILE_MO, "" + mobileno);
                                intent.putExtra(Global_data.Amount_Pay, "" + amount);
                                intent.putExtra(Global_data.USER_NAME, "" + firstname);
                                intent.putExtra("enquiry_id", "" + dataModel.getEnquiry_id());
                                intent.putExtra("link1", "" + dataModel.getLink1());
                                intent.putExtra("offer1", "" + dataModel.getOffer1());
                                intent.putExtra("URL_GO", "https://travels-app.example/app/success.php?enquiry_id=" + dataModel.getEnquiry_id() + "&send_rmoney=1");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(CarBookOnewayFragment.this.getContext(), Web_View_Activity.class);
                                // Same login handling as the reward booking: a user not logged in
                                // at onCreateView gets the profile from entry 2 saved before the
                                // payment page opens.
                                if (login_or_not.equals("TRUE")) {
                                    intent.putExtra(Global_data.USER_EMAIL, "" + email);
                                    intent.putExtra(Global_data.USERMOBILE_MO, "" + mobileno);
                                    intent.putExtra(Global_data.Amount_Pay, "" + amount);
                                    intent.putExtra(Global_data.USER_NAME, "" + firstname);
                                    intent.putExtra("enquiry_id", "" + dataModel.getEnquiry_id());
                                    intent.putExtra("link1", "" + dataModel.getLink1());
                                    intent.putExtra("offer1", "" + dataModel.getOffer1());
                                    intent.putExtra("URL_GO", dataArrayList.getBooking_now().get(1).getPath());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    editor.putString(Global_data.USER_LOGIN, "TRUE");
                                    editor.putString(Global_data.CUST_ID, dataArrayList.getBooking_now().get(2).getCustomer_id());
                                    editor.putString(Global_data.USER_NAME, "" + dataArrayList.getBooking_now().get(2).getFirstname());
                                    editor.putString(Global_data.USER_EMAIL, "" + dataArrayList.getBooking_now().get(2).getemail());
                                    editor.putString(Global_data.USERMOBILE_MO, "" + dataArrayList.getBooking_now().get(2).getMobileno());
                                    editor.commit();

                                    intent.putExtra(Global_data.USER_EMAIL, "" + email);
                                    intent.putExtra(Global_data.USERMOBILE_MO, "" + mobileno);
                                    intent.putExtra(Global_data.Amount_Pay, "" + amount);
                                    intent.putExtra(Global_data.USER_NAME, "" + firstname);
                                    intent.putExtra("enquiry_id", "" + dataModel.getEnquiry_id());
                                    intent.putExtra("link1", "" + dataModel.getLink1());
                                    intent.putExtra("offer1", "" + dataModel.getOffer1());
                                    intent.putExtra("URL_GO", dataArrayList.getBooking_now().get(1).getPath());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                            }
                            // Only the first entry is used, as the break ends the loop after one
                            // launch.
                            break;
                        }
                        llout_progress.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getContext(), "Not Sucessfully", Toast.LENGTH_SHORT).show();
                        animation_view.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Log.d("error ", "first else  " + e);
                    Toast.makeText(getContext(), "Not Sucessfully " + e, Toast.LENGTH_SHORT).show();

                }


                llout_progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
               animation_view.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Network Error...", Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Shows the terms text held in Global_data.Terms_and_condi with a single OK button that only
     * dismisses it.
     */
    private void show_Dialogabc() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle("Terms & Conditions");
        alertDialog.setMessage(Global_data.Terms_and_condi);
        alertDialog.setIcon(R.drawable.logo);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();

    }
    /**
     * Accepts exactly ten digits whose first digit is 6 to 9; matches() must cover the whole
     * input, so "9876543210" passes while "+919876543210" and "5876543210" fail.
     */
    public boolean isValidPhone(CharSequence phone) {

        // The pattern is compiled on each call; the pay handlers call this twice per click.
        Pattern patt = Pattern.compile("^[6-9]\\d{9}$");
        Matcher matcher = patt.matcher(phone);
        Log.d("PHONECHECKKKKKKK", "PV  " + matcher.toString());

        return matcher.matches();
    }
    /**
     * Requests an OTP for mobile_no; only that number is sent, otp_no and text take no part in the
     * request. A success value of exactly "TRUE" gives a confirmation toast, anything else shows
     * the server's message.
     */
    public void SendOTP(String mobile_no, String otp_no, String text) {

        Call<DataArrayList> call = Retrofit_call.getApi().SendOTP_new("" + mobile_no);
        Log.d("ddd", "https://travels-app.example/app/travels_api/send_otp.php?mobile_no=" + mobile_no);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("TAG", "OTP Code : " + new Gson().toJson(response));
                DataArrayList dataArrayList = response.body();
                // A null body would throw here, as the callback does not check for it.
                if (dataArrayList.getSuccess().equals("TRUE")) {
                    Toast.makeText(getContext(), "OTP sent to " + mobile_no, Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getContext(), "" + dataArrayList.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d("onFailure", t.toString());
                Toast.makeText(getContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Logs in by mobile number via LoginOTP with two empty extras; each entry whose code is TRUE
     * saves the profile and restarts Car_Book_Detail for type "oneway".
     */
    public void Login(String client_num) {
        Call<DataArrayList> call = Retrofit_call.getApi().LoginOTP("" + client_num, "", "");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();

                   Log.d("aaaaaaaaaaaaaaaaa", "" + new Gson().toJson(response));
                    ArrayList<DataModel> dataModelArrayList = (ArrayList) dataArrayList.getLogin();
                    for (DataModel dataModel : dataModelArrayList) {
                        if (dataModel.getCode().equals("TRUE")) {
                            editor.putString(Global_data.USER_LOGIN, "TRUE");
                            editor.putString(Global_data.USER_NAME, "" + dataModel.getName());
                            editor.putString(Global_data.USER_EMAIL, "" + dataModel.getEmail());
                            editor.putString(Global_data.USERMOBILE_MO, "" + dataModel.getMobile_No());
                            editor.putString(Global_data.CRM_NAME, dataModel.getCrmName());
                            editor.putString(Global_data.CRM_MOBILE, dataModel.getCrmMobile());
                            editor.putString(Global_data.CRM_FB, dataModel.getCrmFb());
                            editor.putString(Global_data.CUST_ID, dataModel.getSsnoo());
                            // PRIME_MEMBER saved here is what onCreateView later reads to lock the
                            // passenger fields.
                            editor.putString(Global_data.PRIME_MEMBER, dataModel.getPrime());
                            editor.commit();

                            Intent intent = new Intent(getContext(), Car_Book_Detail.class);
                            intent.putExtra("type", "oneway");
                            // CLEAR_TASK with NEW_TASK removes the existing activities, this
                            // fragment's host included, so the booking form is rebuilt from the
                            // freshly saved profile.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Toast.makeText(getContext(), "Please Connect Internet", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Offers membership with the server's message; the dialog can be closed by back or an outside
     * touch. Join opens PrimeMemberActivity with "gust" set to "1" and leaves the dialog open
     * behind it, while Continue only dismisses it.
     */
    private void show_primemember(String msg) {
        final Dialog myDialog = new Dialog(getContext(), R.style.Theme_Dialog);
        myDialog.setContentView(R.layout.join_membership_dialog);
        // The width is set before show() here, unlike the part-payment dialog; the window already
        // exists once the content view is set.
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.setCancelable(true);
        TextView btnJoin = myDialog.findViewById(R.id.btnJoin);
        TextView btnContinue = myDialog.findViewById(R.id.btnContinue);
        TextView alertMsg = myDialog.findViewById(R.id.alertMsg);
        alertMsg.setText(msg);
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), PrimeMemberActivity.class);
                i.putExtra("gust", "1");
                getContext().startActivity(i);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

}
