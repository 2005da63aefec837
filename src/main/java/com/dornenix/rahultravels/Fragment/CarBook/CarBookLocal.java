/*
 * Shows the price breakdown for one local car booking, collects client and passenger details, and
 * submits the booking through one of three payment paths. onCreateView wires the form and then
 * calls getCarBookDetail. That method's response fills the labels, stores the prices in fields,
 * and only then attaches the three pay-button listeners. Each listener runs the same validation,
 * records its path in select_type, and opens a terms dialog whose OK button calls SetBookingCar or
 * set_book_car_by_reward. Those booking callbacks start the next screen, and a guest booking saves
 * the server's customer record into shared preferences as a logged-in user.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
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
import com.dornenix.rahultravels.paymentGetway.Sucess_Page;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that holds one booking's state in plain fields: the four request parameters, the prices
 * copied from the detail response, and select_type, which ties the pressed pay button to the
 * screen opened after the booking succeeds.
 */
public class CarBookLocal extends Fragment {
    LottieAnimationView animation_view;
    /**
     * Price fields are filled in the detail callback. The terms dialogs later read amount, gst,
     * timelimit and km_charge to build the booking request, and those dialogs are reachable only
     * through listeners attached in that same callback.
     */
    String sno, seate, extrakm, timelimit, kmlimit, fulldat, amount, total, gst, select_type, km_charge;
    /**
     * select_type becomes "1" after the reward or reward-money button and "2" after the pay-now
     * button. login_or_not is the login flag, read once in onCreateView.
     */
    String select_date, select_time, time, type1, carmodel, from, to, login_or_not, price_type;
    String btn_onword_date, btn_onword_time;
    EditText et_pickup_location, et_drop_location, et_email, et_client_name, et_client_mobile, et_pess_name, et_pass_mo;
    Button btn_reset, btn_pay_now, pay_r_money, btn_pay_partial;
    Spinner et_how_do_know;
    /**
     * Editor for MYPRIF. The booking callbacks write a guest's new login details through it and
     * commit them.
     */
    SharedPreferences.Editor editor;
    LinearLayout llout_r_money, reward_layout, llout_progress, partial_ll, llout_festival_chrg, llout_night_charge, btn_partial_ll;
    EditText partial_amount_edt;
    SharedPreferences MYPRIF;
    Button btn_pay_to_driver;
    ShareUtils shareUtils;
    TextView show_points, tview_night_charge, tview_festival_chrg, tview_car_model, tview_cityname, tview_price_type,
            tview_pickup_time, base_amount, tview_j_date, btn_pay_reward_point, tview_seat, tview_car_extra_km_charge, tview_car_extra_time_charge, tview_time_limit, tview_km_limit, tview_fullday, tview_gst, tview_total_amount;
    TextLengthValidator textLengthValidator, textLengthValidator2;

    // Sets the booking parameters; a plain method, not a constructor.
    public void CarBookLocal(String type1, String sno, String select_date, String select_time) {
        // These four fields feed the getCarBookDetail call in onCreateView, so this method has to
        // run before the view is created. Nothing in this class copies them into fragment
        // arguments or saved instance state.
        this.type1 = type1;
        this.sno = sno;
        this.select_date = select_date;
        this.select_time = select_time;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_local_book_detail, container, false);
        // Private preferences file read through the Global_data key names. The login flag, saved
        // user details, reward balance, call number, and onward date and time are all read from
        // here.
        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();
        // Read once here. The booking callbacks test this cached copy, while the reward check in
        // the detail callback re-reads the preference itself.
        login_or_not = MYPRIF.getString(Global_data.USER_LOGIN, "");
        shareUtils = new ShareUtils(getContext());
        view.findViewById(R.id.btnCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. If call_num is missing, the dialer gets a bare tel: URI.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + MYPRIF.getString("call_num", "")));
                startActivity(intent);
            }
        });
        llout_r_money = view.findViewById(R.id.llout_r_money);
        animation_view = view.findViewById(R.id.animation_view);
        llout_progress = view.findViewById(R.id.llout_progress);
        llout_festival_chrg = view.findViewById(R.id.llout_festival_chrg);
        llout_night_charge = view.findViewById(R.id.llout_night_charge);
        tview_night_charge = view.findViewById(R.id.tview_night_charge);
        tview_festival_chrg = view.findViewById(R.id.tview_festival_chrg);
        partial_ll = view.findViewById(R.id.partial_payment);
        partial_amount_edt = view.findViewById(R.id.partial_amounts_edt);
        tview_car_model = view.findViewById(R.id.tview_car_model);
        tview_cityname = view.findViewById(R.id.tview_cityname);
        btn_pay_partial = view.findViewById(R.id.btn_pay_partial);
        btn_partial_ll = view.findViewById(R.id.btn_partial_ll);
        btn_pay_reward_point = view.findViewById(R.id.btn_pay_reward_point);
        reward_layout = view.findViewById(R.id.reward_layout);
        show_points = view.findViewById(R.id.show_points);
        tview_pickup_time = view.findViewById(R.id.tview_pickup_time);
        tview_seat = view.findViewById(R.id.tview_seat);
        tview_car_extra_km_charge = view.findViewById(R.id.tview_car_extra_km_charge);
        tview_car_extra_time_charge = view.findViewById(R.id.tview_car_extra_time_charge);
        tview_time_limit = view.findViewById(R.id.tview_time_limit);
        tview_km_limit = view.findViewById(R.id.tview_km_limit);
        tview_fullday = view.findViewById(R.id.tview_fullday);
        tview_gst = view.findViewById(R.id.tview_gst);
        tview_total_amount = view.findViewById(R.id.tview_total_amount);
        et_client_name = view.findViewById(R.id.et_client_name);
        et_email = view.findViewById(R.id.et_email);
        et_client_mobile = view.findViewById(R.id.et_client_mobile);
        et_pess_name = view.findViewById(R.id.et_pess_name);
        et_pass_mo = view.findViewById(R.id.et_pass_mo);
        et_pickup_location = view.findViewById(R.id.et_pickup_location);
        et_drop_location = view.findViewById(R.id.et_drop_location);
        et_how_do_know = view.findViewById(R.id.et_how_do_know);
        base_amount = view.findViewById(R.id.base_amount);
        // The validator watches the field as it changes. The pay listeners later ask whether the
        // text length lies between 12 and 30, and block the booking with a toast if it does not.
        textLengthValidator = new TextLengthValidator(et_pickup_location, 12, 30);
        et_pickup_location.addTextChangedListener(textLengthValidator);
        textLengthValidator2 = new TextLengthValidator(et_drop_location, 12, 30);
        et_drop_location.addTextChangedListener(textLengthValidator2);
        // Spinner choices come from a string-array resource. The pay listeners reject position 0,
        // so the first array entry can never be submitted as the answer.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.select_how_do_you_know,
                R.layout.spinner_item_new);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        et_how_do_know.setAdapter(adapter);
        btn_reset = view.findViewById(R.id.btn_reset);
        btn_pay_now = view.findViewById(R.id.btn_pay_now);

        // The flag must equal the exact text TRUE. Prime members cannot edit the passenger fields,
        // but the watchers below still copy the client name and mobile into them.
        if (shareUtils.getStringData(Global_data.PRIME_MEMBER).equals("TRUE")) {
            et_pess_name.setEnabled(false);
            et_pass_mo.setEnabled(false);
        } else {
            et_pess_name.setEnabled(true);
            et_pass_mo.setEnabled(true);
        }

        // A logged-in user gets the saved name, email and mobile, with name and mobile locked and
        // email still editable. Guests type all three, and the reward-money row is hidden for
        // them.
        if (login_or_not.equals("TRUE")) {
            llout_r_money.setVisibility(View.VISIBLE);
            et_client_name.setText(MYPRIF.getString(Global_data.USER_NAME, ""));
            et_email.setText(MYPRIF.getString(Global_data.USER_EMAIL, ""));
            et_client_mobile.setText(MYPRIF.getString(Global_data.USERMOBILE_MO, ""));
            et_client_mobile.setEnabled(false);
            et_client_name.setEnabled(false);
        } else {
            llout_r_money.setVisibility(View.GONE);
            et_client_mobile.setEnabled(true);
            et_client_name.setEnabled(true);
        }

        // Every edit of the client mobile overwrites the passenger mobile. A passenger number
        // typed first is therefore replaced by the next change to the client field.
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

        // Same mirroring for the name: each change to the client name replaces whatever is in the
        // passenger name.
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

        // The saved values above were set before these watchers were attached, so the watchers did
        // not fire. These two lines copy the values across once by hand.
        et_pess_name.setText(et_client_name.getText().toString());
        et_pass_mo.setText(et_client_mobile.getText().toString());
        pay_r_money = view.findViewById(R.id.pay_r_money);
        try {
            // Parameter order is type, sno, date, no_of_days, time, so the time field fills the
            // no_of_days slot and select_time fills the time slot. Concatenating with an empty
            // string sends a null field as the text null. The call only queues the request, so
            // this catch covers building it, not handling the response.
            getCarBookDetail("" + type1, "" + sno, "" + select_date, "" + time, "" + select_time);

        } catch (Exception e) {
            animation_view.setVisibility(View.GONE);
        }
        return view;

    }

    /**
     * Fetches price details for one car and, on success, fills the screen and attaches all three
     * pay listeners. Until this response arrives, none of the pay buttons react. The customer
     * mobile sent comes from preferences, not from the form.
     */
    public void getCarBookDetail(String type, String sno, String date, String no_of_days, String time) {
        Call<DataArrayList> call = Retrofit_call.getApi().Booking(type + "", sno + "", date + "", no_of_days + "", time + "", MYPRIF.getString(Global_data.USERMOBILE_MO, "") + "");
        Log.d("TAG", "getCarBooklocal: " + Global_data.BASE_URL + "rahultravels_api/booking_backup_19dec23.php?type=" + type + "&sno=" + sno + "&date=" + date + "&no_of_days=" + no_of_days + "&time=" + time + "&mobileno=" + MYPRIF.getString(Global_data.USERMOBILE_MO, ""));
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // Retrofit leaves the body null on an HTTP error status. That case and an empty
                // booking list both stop here with a toast, after hiding the animation.
                DataArrayList dataArrayList = response.body();
                if (dataArrayList == null || dataArrayList.getBooking().isEmpty()) {
                    animation_view.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Network Error...", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("aaaaaaaaaaaaaaaaa", "getBook" + new Gson().toJson(response));
                Log.d("aaaaaaaaaaaaaaaaa", sno + "   " + type);
                // Raw cast of the booking list. Every element is read as a DataModel below.
                ArrayList<DataModel> arrayList = (ArrayList) dataArrayList.getBooking();
                // Only the first element's code decides success, and the comparison is
                // case-sensitive against TRUE. The booking-insert callbacks below compare with
                // True instead. Any other code hides only the animation.
                if (arrayList.get(0).getCode().equals("TRUE")) {
                    // Every element runs the whole block. With several elements, the fields,
                    // labels and listeners end up holding the last element's values.
                    for (DataModel dataModel : arrayList) {
                        // The first assignment is replaced at once by the rounded value. A partial
                        // of 1250.5 becomes 1251 and is stored as the text 1251. Non-numeric text
                        // makes Double.valueOf throw NumberFormatException, and a null partial
                        // makes it throw NullPointerException.
                        Global_data.PARTIAL_AMOUNT = dataModel.getPartial();
                        Global_data.PARTIAL_AMOUNT = String.valueOf(Math.round(Double.valueOf(dataModel.getPartial())));
                        carmodel = dataModel.getCarModel();
                        from = dataModel.getFrom();
                        to = dataModel.getTimeLimit();
                        btn_onword_date = MYPRIF.getString("btn_onword_date", "");
                        btn_onword_time = MYPRIF.getString("btn_onword_time", "");
                        seate = dataModel.getSeats();
                        extrakm = dataModel.getExtraKmCharge();
                        timelimit = dataModel.getTimeLimit();
                        kmlimit = dataModel.getKmLimit();
                        fulldat = dataModel.getFullDayCharge();
                        // gst and total are kept as text because they are sent back as request
                        // arguments by the terms dialogs.
                        gst = String.valueOf(dataModel.getgST5());
                        total = String.valueOf(dataModel.getTotal());
                        km_charge = dataModel.getExtraKmCharge();

                        // Hands the total, the trimmed mobile from the form and the reward-money
                        // layout to Global_Method.getR_Monney. This uses the form mobile, whereas
                        // the request above used the saved one.
                        new Global_Method().getR_Monney(total, et_client_mobile.getText().toString().trim(), getContext(), llout_r_money);

                        tview_car_model.setText("Car Model : " + dataModel.getCarModel());
                        tview_cityname.setText("City Name : " + dataModel.getFrom());
                        // The pickup time shown is the onward time saved in preferences, not the
                        // select_time sent in the request.
                        tview_pickup_time.setText("Pickup Time : " + MYPRIF.getString("btn_onword_time", ""));

                        tview_car_extra_km_charge.setText("Car Extra Km : " + dataModel.getExtraKm());
                        tview_seat.setText("Seats : " + dataModel.getSeats());
                        tview_car_extra_time_charge.setText("Car Extra Over Time Charge : " + dataModel.getExtraKmCharge());
                        tview_time_limit.setText("Time Limit : " + dataModel.getTimeLimit());
                        tview_km_limit.setText("Km Limit : " + dataModel.getKmLimit());
                        tview_fullday.setText("Full Day Charge : " + dataModel.getFullDayCharge());
                        tview_gst.setText("GST (" + dataModel.getGst_per() + "%) : " + dataModel.getgST5());
                        // Appends .00 to the total, so a total of 2400 reads 2400.00 RS.
                        tview_total_amount.setText("Total Amount : " + dataModel.getTotal() + ".00 RS");
                        // This local shadows the total field for the rest of the loop body. Both
                        // hold the same getTotal value at this point.
                        String total = dataModel.getTotal();
                        // A non-zero partial hides btn_partial_ll and writes the amount into
                        // btn_pay_partial's label. Because the value was rounded first, a partial
                        // of 0.4 becomes 0 and leaves the layout unchanged.
                        if (!Global_data.PARTIAL_AMOUNT.equals("0")) {
                            btn_partial_ll.setVisibility(View.GONE);
                            btn_pay_partial.setText("Part Amount :- " + Global_data.PARTIAL_AMOUNT);
                        }
                        // Re-reads the login preference here rather than using the login_or_not
                        // copy.
                        if (MYPRIF.getString(Global_data.USER_LOGIN, "").equals("TRUE")) {
                            // parseInt needs a whole number: 2400 works, but 2400.50 throws
                            // NumberFormatException. With a total of 2400 and a balance of 1800,
                            // 2400 > 1800, so the reward layout is hidden and its button disabled.
                            // A balance of 2400 or more enables it. A missing balance counts as 0.
                            int amount = Integer.parseInt(total);
                            int reward = Integer.parseInt(MYPRIF.getString(Global_data.MyPRIF_Reward_Balance, "0"));
                            if (amount > reward) {
                                reward_layout.setVisibility(View.GONE);
                                show_points.setText("Insufficient Reward Points");
                                show_points.setTextColor(getResources().getColor(R.color.cb_errorRed));
                                btn_pay_reward_point.setEnabled(false);
                            } else {
                                reward_layout.setVisibility(View.VISIBLE);
                                show_points.setText("Reward Points : ₹ " + reward);
                                show_points.setTextColor(getResources().getColor(R.color.persian_green_accent));
                                btn_pay_reward_point.setEnabled(true);
                            }
                        }
                        // amount is the value both terms dialogs send as the booking amount.
                        amount = dataModel.getTotal();
                        base_amount.setText("Base Amount : " + dataModel.getAmt_wgst());
                        // Only the exact text 1 opens the membership dialog with the server's
                        // alert message. Any other text skips it.
                        if (dataModel.getShow_alert().equals("1")) {
                            show_primemember(dataModel.getAlertMsg());
                        }
                        // Night and festival rows are hidden when the value is 0 or the literal
                        // text null. The labels are set even when hidden. A null value throws at
                        // equals; the empty catch swallows it, and every later step in the block
                        // is skipped, including both setText calls.
                        try {
                            if(dataModel.getNight_Charge().equals("0")) {
                                tview_night_charge.setVisibility(View.GONE);
                                llout_night_charge.setVisibility(View.GONE);
                            }
                           if(dataModel.getNight_Charge().equals("null")) {
                                llout_night_charge.setVisibility(View.GONE);
                                tview_night_charge.setVisibility(View.GONE);
                            }
                            if(dataModel.getFestival_Charge().equals("0")) {
                                llout_festival_chrg.setVisibility(View.GONE);
                                tview_festival_chrg.setVisibility(View.GONE);
                            }
                            if(dataModel.getFestival_Charge().equals("null")) {
                                llout_festival_chrg.setVisibility(View.GONE);
                                tview_festival_chrg.setVisibility(View.GONE);
                            }
                            tview_night_charge.setText("Night Charge :" + dataModel.getNight_Charge());
                            tview_festival_chrg.setText("Festival Charge :" + dataModel.getFestival_Charge());
                        } catch (Exception e) {

                        }

                        // Reward-points path: the same checks as the other two buttons, then the
                        // reward terms dialog. Both location results are computed first but only
                        // consulted after the field and phone checks pass.
                        btn_pay_reward_point.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean pickupValid = textLengthValidator.isEditTextValidated(et_pickup_location);
                                boolean dropValid = textLengthValidator.isEditTextValidated(et_drop_location);
                                // First gate: all listed fields non-empty and both mobiles exactly
                                // 10 characters before trimming. A client mobile of 9876543210
                                // with a passenger mobile of 98765 fails here and falls to the
                                // else branch.
                                if (!et_pess_name.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") && !et_pickup_location.getText().toString().equals("") && !et_drop_location.getText().toString().equals("") && !et_client_name.getText().toString().equals("") && !et_email.getText().toString().equals("")
                                        && !et_client_mobile.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") && et_pass_mo.getText().toString().length() == 10 && et_client_mobile.getText().toString().length() == 10) {
                                    // The regex runs only once length 10 is known. It then rejects
                                    // a 10-character value whose first digit is below 6 or that
                                    // holds a non-digit.
                                    if (isValidPhone(et_client_mobile.getText().toString())) {
                                        if (isValidPhone(et_pass_mo.getText().toString())) {
                                            // select_type is set before the spinner and location
                                            // checks. It keeps this value even if one of those
                                            // checks stops the booking.
                                            select_type = "1";
                                            // Spinner position 0 counts as no answer and is
                                            // rejected before the location lengths are considered.
                                            if (et_how_do_know.getSelectedItemPosition() == 0) {
                                                Toast.makeText(getContext(), "Please tell how do you know", Toast.LENGTH_SHORT).show();
                                            } else if (!pickupValid) {
                                                Toast.makeText(getContext(), "Pickup location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                            } else if (!dropValid) {
                                                Toast.makeText(getContext(), "Drop location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                            } else {
                                                show_dialogrewardsterms();
                                            }
                                        } else {
                                            et_pass_mo.requestFocus();
                                            et_pass_mo.setError("Please Enter Currect Mobile No.");
                                        }
                                    } else {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile No.");
                                    }
                                } else {
                                    // Chooses the message for a failed first gate. The trimmed
                                    // passenger mobile is checked first, so 98765 there puts the
                                    // error on that field. Otherwise the toast covers the rest,
                                    // such as an empty field or a mobile that is 10 long only
                                    // after trimming.
                                    if (et_pass_mo.getText().toString().trim().length() != 10) {
                                        et_pass_mo.requestFocus();
                                        et_pass_mo.setError("Please Enter Currect Mobile Number");
                                    } else if (et_client_mobile.getText().toString().trim().length() != 10) {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile Number");
                                    } else {
                                        Toast.makeText(getContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });

                        // Reward-money path: same validation, then select_type 1 and the standard
                        // terms dialog with partial amount 0. SetBookingCar later sees select_type
                        // 1 and starts event_page.
                        pay_r_money.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean pickupValid = textLengthValidator.isEditTextValidated(et_pickup_location);
                                boolean dropValid = textLengthValidator.isEditTextValidated(et_drop_location);
                                if (!et_pess_name.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") && !et_pickup_location.getText().toString().equals("") && !et_drop_location.getText().toString().equals("") && !et_client_name.getText().toString().equals("") && !et_email.getText().toString().equals("")
                                        && !et_client_mobile.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") && et_pass_mo.getText().toString().length() == 10 && et_client_mobile.getText().toString().length() == 10) {
                                    if (isValidPhone(et_client_mobile.getText().toString())) {
                                        if (isValidPhone(et_pass_mo.getText().toString())) {
                                            select_type = "1";
                                            if (et_how_do_know.getSelectedItemPosition() == 0) {
                                                Toast.makeText(getContext(), "Please tell how do you know", Toast.LENGTH_SHORT).show();
                                            } else if (!pickupValid) {
                                                Toast.makeText(getContext(), "Pickup location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                            } else if (!dropValid) {
                                                Toast.makeText(getContext(), "Drop location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                            } else {
                                                show_Dialogabc("0");
                                            }
                                        } else {
                                            et_pass_mo.requestFocus();
                                            et_pass_mo.setError("Please Enter Currect Mobile No.");
                                        }
                                    } else {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile No.");
                                    }
                                } else {
                                    if (et_pass_mo.getText().toString().trim().length() != 10) {
                                        et_pass_mo.requestFocus();
                                        et_pass_mo.setError("Please Enter Currect Mobile Number");
                                    } else if (et_client_mobile.getText().toString().trim().length() != 10) {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile Number");
                                    } else {
                                        Toast.makeText(getContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });
                        // Pay-now path: same validation with select_type 2, which makes
                        // SetBookingCar open Web_View_Activity.
                        btn_pay_now.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean pickupValid = textLengthValidator.isEditTextValidated(et_pickup_location);
                                boolean dropValid = textLengthValidator.isEditTextValidated(et_drop_location);
                                if (!et_pess_name.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") && !et_pickup_location.getText().toString().equals("") && !et_drop_location.getText().toString().equals("") && !et_client_name.getText().toString().equals("") && !et_email.getText().toString().equals("")
                                        && !et_client_mobile.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") && et_pass_mo.getText().toString().length() == 10 && et_client_mobile.getText().toString().length() == 10) {
                                    if (isValidPhone(et_client_mobile.getText().toString())) {
                                        if (isValidPhone(et_pass_mo.getText().toString())) {
                                            select_type = "2";
                                            if (et_how_do_know.getSelectedItemPosition() == 0) {
                                                Toast.makeText(getContext(), "Please tell how do you know", Toast.LENGTH_SHORT).show();
                                            } else if (!pickupValid) {
                                                Toast.makeText(getContext(), "Pickup location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                            } else if (!dropValid) {
                                                Toast.makeText(getContext(), "Drop location text length should be between 12 and 30 alphabet", Toast.LENGTH_SHORT).show();
                                            } else {
                                                show_Dialogabc("0");
                                            }
                                        } else {
                                            et_pass_mo.requestFocus();
                                            et_pass_mo.setError("Please Enter Currect Mobile No.");
                                        }
                                    } else {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile No.");
                                    }
                                } else {
                                    if (et_pass_mo.getText().toString().trim().length() != 10) {
                                        et_pass_mo.requestFocus();
                                        et_pass_mo.setError("Please Enter Currect Mobile Number");
                                    } else if (et_client_mobile.getText().toString().trim().length() != 10) {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile Number");
                                    } else {
                                        Toast.makeText(getContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });
                    }
                    // Runs only after the first code was TRUE. In the other branch only the
                    // animation is hidden.
                    llout_progress.setVisibility(View.GONE);
                } else {
                    animation_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // On a transport failure only the animation is hidden, and a toast is shown.
                animation_view.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Network Error...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits a booking with a final partial argument of 0. On success it opens Sucess_Page with
     * the given name, email, mobile and amount, plus the enquiry and transaction ids from the
     * first response element.
     */
    public void SetBookingCar_Pay_Driver(String sno, String mob_no, String phone_no, String name, String email_id, String pick_loc, String drop_loc, String pick_date, String pick_time, String avg_amount,
                                         String drop_time, String no_of_days, String
                                                 client_gstno, String linksid1,
                                         String send_driver, String end_date,
                                         String time_limit,
                                         String gname, String gmob, String gst_amt, String no_of_vehicle, String night_ren, String how_do_know, String night_amt,
                                         String driver_amt, String fes_amt, String km_charge, String type) {
        // The progress layout is shown before queueing. onResponse hides it on every path, but
        // onFailure does not.
        llout_progress.setVisibility(View.VISIBLE);
        // Every argument is turned into text by concatenation, so a null argument is sent as null.
        // The end time comes from the static Global_data.CKICK_ENDTIME.
        Call<DataArrayList> call = Retrofit_call.getApi().BookingTravelsAll(sno + "", mob_no + "", phone_no + "", name + "", email_id + "", pick_loc + "", drop_loc + "",
                pick_date + "", pick_time + "", avg_amount + "", drop_time + "", no_of_days + "", client_gstno + "", linksid1 + "", send_driver + "", end_date + "", time_limit + "", gname + "", gmob + "",
                gst_amt + "", no_of_vehicle + "", night_ren + "", how_do_know + "", night_amt + "", driver_amt + "", fes_amt + "", km_charge + "", type + "", Global_data.CKICK_ENDTIME + "", "0");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();
                Log.d("bbbbbbbbbbbbbb", "Book " + new Gson().toJson(response));
                try {
                    // A null body throws NullPointerException here, and an empty list throws at
                    // get(0). The catch turns both into the same toast as a failed code.
                    ArrayList<DataModel> arrayList = (ArrayList) dataArrayList.getBooking_now();
                    // This endpoint's success code is compared with True, case-sensitive.
                    if (arrayList.get(0).getCode().equals("True")) {
                        // The break stops after the first element, so only one result screen
                        // opens.
                        for (DataModel dataModel : arrayList) {
                            Intent intent = new Intent(getContext(), Sucess_Page.class);
                            intent.putExtra("name", name + "");
                            intent.putExtra("email", email_id + "");
                            intent.putExtra("mobile", mob_no + "");
                            intent.putExtra("amount", avg_amount + "");
                            intent.putExtra("enqueryId", dataModel.getEnquiry_id() + "");
                            intent.putExtra("txn_id", dataModel.getTxn());
                            // FLAG_ACTIVITY_NEW_TASK makes the start valid even from a context
                            // that is not an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                        }
                        llout_progress.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getContext(), "Not Sucessfully", Toast.LENGTH_SHORT).show();
                        animation_view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Not Sucessfully", Toast.LENGTH_SHORT).show();
                }
                // Repeats the hide so the progress layout also goes away after the catch.
                llout_progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // On failure the progress layout shown at the start of this method stays visible;
                // only the animation is hidden.
                animation_view.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Network Error...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the booking for the reward-money and pay-now paths, and select_type decides the next
     * screen. The response list is read by index: element 0 holds the code, enquiry id, link and
     * offer; element 1 the web-view path; element 2 a guest's customer record.
     */
    public void SetBookingCar(String sno, String mob_no, String phone_no, String
            name, String email_id, String pick_loc, String drop_loc, String pick_date, String pick_time, String avg_amount,
                              String drop_time, String no_of_days, String
                                      client_gstno, String linksid1,
                              String send_driver, String end_date,
                              String time_limit,
                              String gname, String gmob, String gst_amt, String no_of_vehicle, String night_ren, String how_do_know, String night_amt,
                              String driver_amt, String fes_amt, String km_charge, String type, String partial_amount) {
        llout_progress.setVisibility(View.VISIBLE);
        // partial_amount is the last argument sent. show_Dialogabc passes 0 for it.
        Call<DataArrayList> call = Retrofit_call.getApi().BookingTravelsAll(sno + "", mob_no + "", phone_no + "", name + "", email_id + "", pick_loc + "", drop_loc + "",
                pick_date + "", pick_time + "", avg_amount + "", drop_time + "", no_of_days + "", client_gstno + "", linksid1 + "", send_driver + "", end_date + "", time_limit + "", gname + "", gmob + "",
                gst_amt + "", no_of_vehicle + "", night_ren + "", how_do_know + "", night_amt + "", driver_amt + "", fes_amt + "", km_charge + "", type + "", Global_data.CKICK_ENDTIME + "", partial_amount);
        Log.d("bbbbbbbbbbbbbb", "api is  https://www.travels.example/app/travels_api/booking_insert_sh.php?sno=" + sno + "&mobileno=" + mob_no + "&phone=" + phone_no + "&firstname=" + name + "&email=" + email_id + "&pickup_loc=" + pick_loc + "&drop_loc=" + drop_loc + "&jour_date=" + pick_date + "&pickup_time=" +
                pick_time + "&amount=" + avg_amount + "&drop_time=" + drop_time + "&no_of_days=" + no_of_days + "&client_gstno=" + client_gstno + "&linksid1=" + linksid1 + "&send_driver=" + send_driver + "&end_date=" + end_date +
                "&time_limit=" + time_limit + "&gname=" + gname + "&gmob=" + gmob + "&gst_amt=" + gst_amt + "&no_of_vehicle=" + no_of_vehicle + "&night_ren=" + night_ren +
                "&how_do_know=" + how_do_know + "&night_amt=" + night_amt + "&driveramt=" + driver_amt + "&fesamt=" + fes_amt + "&km_charge=" + km_charge + "&type=" + type + "&end_time=" + Global_data.CKICK_ENDTIME + "&partial_amount=" + partial_amount);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();
                Log.d("bbbbbbbbbbbbbb", "Book " + new Gson().toJson(response));
                try {
                    // A null body, too few elements or a null code all land in the catch, which
                    // shows the same toast as a failed code.
                    ArrayList<DataModel> arrayList = (ArrayList) dataArrayList.getBooking_now();
                    if (arrayList.get(0).getCode().equals("True")) {
                        for (DataModel dataModel : arrayList) {
                            // select_type 1 opens event_page with a success URL built from the
                            // enquiry id. Any other value, such as 2 from pay-now, goes to the web
                            // view.
                            if (select_type.equals("1")) {
                                Intent intent = new Intent(getContext(), event_page.class);
                                intent.putExtra(Global_data.USER_EMAIL, email_id + "");
                                intent.putExtra(Global_data.USERMOBILE_MO, mob_no + "");
                                intent.putExtra(Global_data.Amount_Pay, avg_amount + "");
                                intent.putExtra(Global_data.USER_NAME, name + "");
                                intent.putExtra("enquiry_id", dataModel.getEnquiry_id() + "");
                                intent.putExtra("link1", dataModel.getLink1() + "");
                                intent.putExtra("offer1", dataModel.getOffer1() + "");
                                intent.putExtra("URL_GO", "https://travels.example/app/success.php?enquiry_id=" + dataModel.getEnquiry_id() + "&send_rmoney=1");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), Web_View_Activity.class);
                                // Uses the login flag cached in onCreateView. Both branches open
                                // the web view at the path from element 1, so a response with
                                // fewer than two elements throws into the catch.
                                if (login_or_not.equals("TRUE")) {
                                    intent.putExtra(Global_data.USER_EMAIL, email_id + "");
                                    intent.putExtra(Global_data.USERMOBILE_MO, mob_no + "");
                                    intent.putExtra(Global_data.Amount_Pay, avg_amount + "");
                                    intent.putExtra(Global_data.USER_NAME, name + "");
                                    intent.putExtra("enquiry_id", dataModel.getEnquiry_id() + "");
                                    intent.putExtra("link1", dataModel.getLink1() + "");
                                    intent.putExtra("offer1", dataModel.getOffer1() + "");
                                    intent.putExtra("URL_GO", arrayList.get(1).getPath());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    // A guest booking becomes a logged-in user using element 2 of
                                    // the response. commit writes synchronously, before the web
                                    // view starts. The intent still carries the values typed in
                                    // the form, not the ones just saved.
                                    editor.putString(Global_data.USER_LOGIN, "TRUE");
                                    editor.putString(Global_data.CUST_ID, dataArrayList.getBooking_now().get(2).getCustomer_id());
                                    editor.putString(Global_data.USER_NAME, dataArrayList.getBooking_now().get(2).getFirstname() + "");
                                    editor.putString(Global_data.USER_EMAIL, dataArrayList.getBooking_now().get(2).getemail() + "");
                                    editor.putString(Global_data.USERMOBILE_MO, dataArrayList.getBooking_now().get(2).getMobileno() + "");
                                    editor.commit();
                                    intent.putExtra(Global_data.USER_EMAIL, email_id + "");
                                    intent.putExtra(Global_data.USERMOBILE_MO, mob_no + "");
                                    intent.putExtra(Global_data.Amount_Pay, avg_amount + "");
                                    intent.putExtra(Global_data.USER_NAME, name + "");
                                    intent.putExtra("enquiry_id", dataModel.getEnquiry_id() + "");
                                    intent.putExtra("link1", dataModel.getLink1() + "");
                                    intent.putExtra("offer1", dataModel.getOffer1() + "");
                                    intent.putExtra("URL_GO", arrayList.get(1).getPath());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                            // Only the first element is used.
                            break;
                        }
                        llout_progress.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getContext(), "Not Sucessfully", Toast.LENGTH_SHORT).show();
                        animation_view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Not Sucessfully", Toast.LENGTH_SHORT).show();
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
     * Shows the terms and, on OK, submits positionally. The form mobile fills both mob_no and
     * phone_no, the passenger name and mobile fill gname and gmob, and no_of_days is 1. Date and
     * time are the values given to CarBookLocal, and the spinner choice is sent as text. Unused
     * slots get empty strings.
     */
    private void show_Dialogabc(String partial_amount) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle("Terms & Conditions");
        alertDialog.setMessage(Global_data.Terms_and_condi);
        alertDialog.setIcon(R.drawable.rahultravels_logo);
        // The dialog closes when OK is pressed. There is no cancel button, but back dismisses it
        // without booking.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SetBookingCar("" + sno, et_client_mobile.getText().toString() + "", et_client_mobile.getText().toString() + "", et_client_name.getText().toString() + "", et_email.getText().toString() + "", et_pickup_location.getText().toString() + "", et_drop_location.getText().toString() + "",
                        select_date + "", select_time + "", amount + "", "", "1", "", "", "", "", timelimit + "", et_pess_name.getText().toString() + "", et_pass_mo.getText().toString() + "", gst + "", "", "", et_how_do_know.getSelectedItem() + "", "", "", "", km_charge + "", type1 + "", partial_amount);
            }
        });

        alertDialog.show();
    }

    // Checks for a 10-digit mobile number starting with 6-9
    public boolean isValidPhone(CharSequence target) {
        // Matches exactly ten digits with the first from 6 to 9. 9876543210 matches, 5876543210
        // fails on the first digit, and 98765432101 fails on length. The pattern is compiled on
        // every call.
        String expression = "^[6-9]\\d{9}$";
        Pattern pattern = Pattern.compile(expression);

        Matcher matcher = pattern.matcher(target);
        // Logs the matcher's description, not the match result.
        Log.d("PHONECHECKKKKKKK", "XY  " + matcher.toString());
        return matcher.matches();
    }

    /**
     * Membership prompt showing the server's alert message. Touching outside, back or Continue
     * closes it.
     */
    private void show_primemember(String msg) {
        Dialog myDialog = new Dialog(getContext(), R.style.Theme_Dialog);
        myDialog.setContentView(R.layout.join_membership_dialog);
        // setLayout comes after setContentView so the dialog spans the screen width, with height
        // fitting its content.
        myDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.setCancelable(true);

        TextView btnJoin = myDialog.findViewById(R.id.btnJoin);
        TextView btnContinue = myDialog.findViewById(R.id.btnContinue);
        TextView alertMsg = myDialog.findViewById(R.id.alertMsg);
        alertMsg.setText(msg);
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Join starts PrimeMemberActivity with the extra gust set to 1 and leaves this
                // dialog open behind it.
                Intent intent = new Intent(getContext(), PrimeMemberActivity.class);
                intent.putExtra("gust", "1");
                getContext().startActivity(intent);
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Terms dialog for the reward path. Unlike show_Dialogabc, it sends the onward date and time
     * from preferences, leaves no_of_days, time_limit and km_charge empty, and passes 1 as the
     * last argument.
     */
    private void show_dialogrewardsterms() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle("Terms & Conditions");
        alertDialog.setMessage(Global_data.Terms_and_condi);
        alertDialog.setIcon(R.drawable.logo);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // getSelectedItem is converted with toString here. The listener has already
                // rejected position 0 before this dialog opens.
                set_book_car_by_reward("" + sno, et_client_mobile.getText().toString() + "", et_client_mobile.getText().toString() + "", et_client_name.getText().toString() + "", et_email.getText().toString() + "", et_pickup_location.getText().toString() + "", et_drop_location.getText().toString() + "",
                        MYPRIF.getString("btn_onword_date", "") + "", MYPRIF.getString("btn_onword_time", "") + "", amount + "", "", "", "", "", "", "", "", et_pess_name.getText().toString() + "", et_pass_mo.getText().toString() + "", gst + "", "", "", et_how_do_know.getSelectedItem().toString() + "",
                        "", "", "", "", type1 + "", "1");
            }
        });

        alertDialog.show();
    }

    /**
     * Books through the reward endpoint and opens the web view at the path from element 1,
     * whatever select_type holds. Element 2 is read only for a guest, whose details are saved the
     * same way as in SetBookingCar.
     */
    private void set_book_car_by_reward(String sno, String mob_no, String phone_no, String
            name, String email_id, String pick_loc, String drop_loc, String pick_date, String pick_time, String avg_amount,
                                        String drop_time, String no_of_days, String
                                                client_gstno, String linksid1, String
                                                send_driver, String end_date,
                                        String time_limit,
                                        String gname, String gmob, String gst_amt, String no_of_vehicle, String night_ren, String how_do_know, String night_amt,
                                        String driver_amt, String fes_amt, String km_charge, String type, String partial_amount) {
        llout_progress.setVisibility(View.VISIBLE);
        Log.d("bbbbbbbbbbbbbb", "apireward_book  https://www.travels.example/app/travels_api/booking_insert_sh.php?sno=" + sno + "&mobileno=" + mob_no + "&phone=" + phone_no + "&firstname=" + name + "&email=" + email_id + "&pickup_loc=" + pick_loc + "&drop_loc=" + drop_loc + "&jour_date=" + pick_date + "&pickup_time=" +
                pick_time + "&amount=" + avg_amount + "&drop_time=" + drop_time + "&no_of_days=" + no_of_days + "&client_gstno=" + client_gstno + "&linksid1=" + linksid1 + "&send_driver=" + send_driver + "&end_date=" + end_date +
                "&time_limit=" + time_limit + "&gname=" + gname + "&gmob=" + gmob + "&gst_amt=" + gst_amt + "&no_of_vehicle=" + no_of_vehicle + "&night_ren=" + night_ren +
                "&how_do_know=" + how_do_know + "&night_amt=" + night_amt + "&driveramt=" + driver_amt + "&fesamt=" + fes_amt + "&km_charge=" + km_charge + "&type=" + type + "&end_time=" + Global_data.CKICK_ENDTIME + "&pay_by_reward=1");
        // The request is queued after the debug log. Its success code is compared with True,
        // case-sensitive, below.
        Call<DataArrayList> call = Retrofit_call.getApi().Bookbyreward(sno + "", mob_no + "", phone_no + "", name + "", email_id + "", pick_loc + "", drop_loc + "",
                pick_date + "", pick_time + "", avg_amount + "", drop_time + "", no_of_days + "", client_gstno + "", linksid1 + "", send_driver + "", end_date + "", time_limit + "", gname + "", gmob + "",
                gst_amt + "", no_of_vehicle + "", night_ren + "", how_do_know + "", night_amt + "", driver_amt + "", fes_amt + "", km_charge + "", type + "", Global_data.CKICK_ENDTIME + "", "1");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();
                Log.d("bbbbbbbbbbbbbb", "Book " + new Gson().toJson(response));
                try {
                    ArrayList<DataModel> arrayList = (ArrayList) dataArrayList.getBooking_now();
                    // A failed code shows a toast and hides the animation; the progress layout is
                    // hidden after the try either way.
                    if (arrayList.get(0).getCode().equals("True")) {
                        for (DataModel dataModel : arrayList) {
                            Intent intent = new Intent(getContext(), Web_View_Activity.class);
                            if (login_or_not.equals("TRUE")) {
                                intent.putExtra(Global_data.USER_EMAIL, email_id + "");
                                intent.putExtra(Global_data.USERMOBILE_MO, mob_no + "");
                                intent.putExtra(Global_data.Amount_Pay, avg_amount + "");
                                intent.putExtra(Global_data.USER_NAME, name + "");
                                intent.putExtra("enquiry_id", dataModel.getEnquiry_id() + "");
                                intent.putExtra("link1", dataModel.getLink1() + "");
                                intent.putExtra("offer1", dataModel.getOffer1() + "");
                                intent.putExtra("URL_GO", arrayList.get(1).getPath());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                editor.putString(Global_data.USER_LOGIN, "TRUE");
                                editor.putString(Global_data.CUST_ID, dataArrayList.getBooking_now().get(2).getCustomer_id());
                                editor.putString(Global_data.USER_NAME, dataArrayList.getBooking_now().get(2).getFirstname() + "");
                                editor.putString(Global_data.USER_EMAIL, dataArrayList.getBooking_now().get(2).getemail() + "");
                                editor.putString(Global_data.USERMOBILE_MO, dataArrayList.getBooking_now().get(2).getMobileno() + "");
                                editor.commit();
                                intent.putExtra(Global_data.USER_EMAIL, email_id + "");
                                intent.putExtra(Global_data.USERMOBILE_MO, mob_no + "");
                                intent.putExtra(Global_data.Amount_Pay, avg_amount + "");
                                intent.putExtra(Global_data.USER_NAME, name + "");
                                intent.putExtra("enquiry_id", dataModel.getEnquiry_id() + "");
                                intent.putExtra("link1", dataModel.getLink1() + "");
                                intent.putExtra("offer1", dataModel.getOffer1() + "");
                                intent.putExtra("URL_GO", arrayList.get(1).getPath());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            break;
                        }
                        llout_progress.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getContext(), "Not Sucessfully", Toast.LENGTH_SHORT).show();
                        animation_view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // The exception text is logged and also shown in the toast, unlike the other
                    // two booking callbacks.
                    Log.d("error ", "first else  " + e);
                    Toast.makeText(getContext(), "Not Sucessfully " + e, Toast.LENGTH_SHORT).show();
                }
                llout_progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // Only the animation is hidden on failure. The progress layout shown at the start
                // of this method stays visible.
                animation_view.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Network Error...", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
