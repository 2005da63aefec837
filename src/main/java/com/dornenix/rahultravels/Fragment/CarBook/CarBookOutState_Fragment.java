/*
 * Shows the fare breakdown for a multi-day outstation car booking, collects client and passenger
 * details, and submits the booking through one of two server calls. onCreateView binds the views,
 * pre-fills and mirrors the contact fields, and calls getCarBookDetail, whose response fills the
 * fare labels and wires the four pay buttons. Each pay button runs the same form check, sets
 * select_type, and opens a terms dialog whose OK runs SetBookingCar (full, partial or reward-money
 * payment) or set_book_car_by_reward (reward points). Those calls read select_type, login_or_not
 * and Global_data.CKICK_ENDTIME, which earlier steps set, and on success start another activity
 * carrying the booking's enquiry id. The values passed to CarBookOutState_Fragment(...) must be
 * stored before the view is created, because the drop labels and the booking requests read them.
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

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state lives in fields because the detail response, the button listeners it installs and the
 * terms dialogs all run at different times and share the fare values, the selected payment route
 * and the form views.
 */
public class CarBookOutState_Fragment extends Fragment {

    /**
     * Labels filled from the detail response with the gateway amount and the amount before GST.
     */
    TextView pg_amount;

    TextView base_amount;

    /**
     * Validators attached to the pickup and drop fields with bounds 12 and 30; the pay handlers
     * query the first one for both fields before deciding whether to open the terms dialog.
     */
    TextLengthValidator textLengthValidator;

    TextLengthValidator textLengthValidator2;


    /**
     * Drop location text, sent as drop_loc in both booking requests and required to be non-empty
     * and of valid length before any pay button proceeds.
     */
    EditText et_drop_location;

    /**
     * Row holding the partial-payment button; hidden when the server's partial amount rounds to 0.
     */
    LinearLayout btn_partial_ll;
    /**
     * Night rent and night charge labels; both are hidden when the response's night charge is the
     * string "0" or the string "null".
     */
    TextView tview_night_rent, tview_night_charge;

    /**
     * Used only to read the prime-member flag, which decides whether the passenger fields can be
     * edited.
     */
    ShareUtils shareUtils;

    /**
     * The festival charge label shares the night-charge rule: hidden for "0" or "null".
     */
    TextView tview_car_model, tview_festival_chrg;

    TextView tview_seat;

    TextView tview_from_city;

    TextView tview_to_city;

    TextView tview_j_date;

    TextView tview_pickup_time;

    TextView tview_time_limit;

    TextView tview_km_limit;

    TextView tview_gst;

    TextView tview_total_amount;

    TextView tview_toll;

    TextView tview_kmcharge;

    TextView tview_nightrent;

    TextView tview_outstaterate;

    TextView tview_noofdays;

    TextView tview_pernightrent;

    TextView tview_perdayrent;

    TextView tview_perkmrent;

    /**
     * llout_r_money is shown only for logged-in users and is also handed to
     * Global_Method.getR_Monney together with the total and the client mobile.
     */
    LinearLayout llout_r_money, llout_festival_chrg,llout_night_charge;

    /**
     * Loading animation; every branch in this file that touches it hides it, on network failure,
     * an empty body, a non-TRUE detail entry or a failed booking.
     */
    LottieAnimationView animation_view;
    Button btn_pay_partial;
    LinearLayout partial_ll;
    EditText partial_amount_edt;
    // drop data
    TextView tview_drop_time;
    TextView tview_drop_date;
    /**
     * llout_progress covers the screen while data loads; it is hidden once a detail entry succeeds
     * and is shown again at the start of each booking request.
     */
    LinearLayout llout_progress, reward_layout;


    /**
     * Preferences file Global_data.MYPRIF holds the login flag, user profile, reward balance, call
     * number and selected onward/return date and time; editor writes the guest's new profile after
     * a successful booking.
     */
    SharedPreferences sharedPreferences;

    Button btn_reset;

    Button btn_pay_now;

    Button pay_r_money;

    SharedPreferences.Editor editor;

    EditText et_client_name;

    EditText et_client_mobile;

    EditText et_email;

    EditText et_pess_name;

    EditText et_pass_mo;

    EditText et_pickup_location;

    /**
     * btn_pay_reward_point is enabled only when the stored reward balance covers the total;
     * show_points then shows that balance, otherwise an insufficiency message in red.
     */
    TextView btn_pay_reward_point, show_points;


    /**
     * Spinner of how the customer heard about the service; position 0 counts as no answer and
     * blocks every pay button.
     */
    Spinner et_how_do_know;

    /**
     * Snapshot of the login flag taken in onCreateView. The booking callbacks branch on this
     * snapshot, so a guest who gets logged in by a booking response is still treated as a guest
     * for the rest of this fragment's life.
     */
    String login_or_not;

    /**
     * type, sno, select_date, select_time, drop_date and drop_time come from
     * CarBookOutState_Fragment(...); no_of_days is read from the host activity's intent instead.
     * Unset fields stay null and reach requests as the text "null" through the "" + concatenation.
     */
    String type, sno, select_date, select_time, drop_date, no_of_days, drop_time;

    /**
     * Filled from the accepted detail entry and forwarded by show_Dialogabc; they stay null if no
     * entry with code "TRUE" arrives.
     */
    String timelimit, gst, amount, km_charge;

    /**
     * Payment route chosen by the last pay button that passed validation: "1" for reward money or
     * reward points, "2" for full or partial payment. SetBookingCar reads it to pick the next
     * activity.
     */
    String select_type;

    /**
     * Onward and return date and time as stored in preferences by an earlier screen; the reward
     * booking reads the onward pair from preferences again instead of using these fields.
     */
    String onworddate;

    String btn_onword_date;
    String onwordtime;

    String btn_onword_time;

    String returndate;
    String returntime;
    String from, to, price_type, carmodel, seate, total, extrakm, kmlimit, nod;

    String fulldat;

    /**
     * Plain method, not a constructor: it only stores the booking selection in fields and must be
     * called on the instance before onCreateView, which reads drop_date and drop_time and passes
     * sno, select_date and select_time to the detail request.
     */
    public void CarBookOutState_Fragment(String type, String sno, String select_date, String select_time, String drop_date, String drop_time) {

        this.type = type;
        this.sno = sno;
        this.select_date = select_date;
        this.select_time = select_time;
        this.drop_date = drop_date;
        this.drop_time = drop_time;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared booking layout; every findViewById below depends on its ids.
        View view = inflater.inflate(R.layout.car_book, container, false);
        sharedPreferences = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        shareUtils=new ShareUtils(getContext());

        // Precondition: the host activity's intent must carry extras, since getExtras() returns
        // null without them; a missing NO_OF_DAYS key gives a null string that is later sent as
        // "null".
        no_of_days = getActivity().getIntent().getExtras().getString("NO_OF_DAYS");
        Log.d("GGGGGGGGGGGGGGG", "sno " + sno + " type " + type + ", NO Od Days  " + no_of_days);
        // Any stored value other than exactly "TRUE", including the empty default, counts as not
        // logged in.
        login_or_not = sharedPreferences.getString(Global_data.USER_LOGIN, "");
        animation_view = view.findViewById(R.id.animation_view);
        llout_progress = view.findViewById(R.id.llout_progress);
        view.findViewById(R.id.btnCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; with no stored
                // call_num the number is empty.
                intent.setData(Uri.parse("tel:" + sharedPreferences.getString("call_num", "")));
                startActivity(intent);
            }
        });

        // These four reads use literal keys rather than Global_data constants; they must match
        // what the earlier screen stored.
        onworddate = sharedPreferences.getString("btn_onword_date", "");
        returndate = sharedPreferences.getString("btn_return_date", "");
        onwordtime = sharedPreferences.getString("btn_onword_time", "");
        returntime = sharedPreferences.getString("btn_return_time", "");
        llout_festival_chrg = view.findViewById(R.id.llout_festival_chrg);
        llout_night_charge = view.findViewById(R.id.llout_night_charge);
        tview_night_charge = view.findViewById(R.id.tview_night_charge);
        tview_night_rent = view.findViewById(R.id.tview_night_rent);
        tview_festival_chrg = view.findViewById(R.id.tview_festival_chrg);

        partial_ll = view.findViewById(R.id.partial_payment);
        partial_amount_edt = view.findViewById(R.id.partial_amounts_edt);
        btn_pay_reward_point = view.findViewById(R.id.btn_pay_reward_point);
        reward_layout = view.findViewById(R.id.reward_layout);
        show_points = view.findViewById(R.id.show_points);
        tview_car_model = view.findViewById(R.id.tview_car_model);

        tview_seat = view.findViewById(R.id.tview_seat);

        tview_from_city = view.findViewById(R.id.tview_from_city);

        tview_to_city = view.findViewById(R.id.tview_to_city);

        tview_j_date = view.findViewById(R.id.tview_j_date);

        tview_pickup_time = view.findViewById(R.id.tview_pickup_time);

        tview_toll = view.findViewById(R.id.tview_toll);
        tview_drop_time = view.findViewById(R.id.tview_drop_time);
        // drop_time and drop_date come from the fields set by CarBookOutState_Fragment(...);
        // without that call the labels read "null".
        tview_drop_time.setText("Drop Time : " + drop_time);


        tview_drop_date = view.findViewById(R.id.tview_drop_date);
        tview_drop_date.setText("Return Date: " + drop_date);

        tview_time_limit = view.findViewById(R.id.tview_time_limit);

        tview_km_limit = view.findViewById(R.id.tview_km_limit);

        tview_gst = view.findViewById(R.id.tview_gst);

        tview_total_amount = view.findViewById(R.id.tview_total_amount);

        llout_r_money = view.findViewById(R.id.llout_r_money);

        btn_pay_partial = view.findViewById(R.id.btn_pay_partial);
        btn_partial_ll = view.findViewById(R.id.btn_partial_ll);
        tview_kmcharge = view.findViewById(R.id.tview_kmcharge);

        tview_nightrent = view.findViewById(R.id.tview_nightrent);

        tview_outstaterate = view.findViewById(R.id.tview_outstaterate);

        tview_noofdays = view.findViewById(R.id.tview_noofdays);

        tview_pernightrent = view.findViewById(R.id.tview_pernightrent);

        tview_perdayrent = view.findViewById(R.id.tview_perdayrent);

        tview_perkmrent = view.findViewById(R.id.tview_perkmrent);
        pg_amount = view.findViewById(R.id.pg_amount);
        base_amount = view.findViewById(R.id.base_amount);
        et_client_name = view.findViewById(R.id.et_client_name);

        et_email = view.findViewById(R.id.et_email);

        et_client_mobile = view.findViewById(R.id.et_client_mobile);
        et_pess_name = view.findViewById(R.id.et_pess_name);

        et_pass_mo = view.findViewById(R.id.et_pass_mo);

        et_pickup_location = view.findViewById(R.id.et_pickup_location);

        et_drop_location = view.findViewById(R.id.et_drop_location);

        et_how_do_know = view.findViewById(R.id.et_how_do_know);


        // Prime members cannot edit passenger name or mobile; the text watchers below still copy
        // the client values into them, so the passenger always equals the client for them.
        if (shareUtils.getStringData(Global_data.PRIME_MEMBER).equals("TRUE")){
            et_pess_name.setEnabled(false);
            et_pass_mo.setEnabled(false);
        }else {
            et_pess_name.setEnabled(true);
            et_pass_mo.setEnabled(true);
        }

        // Text length Calculator

        textLengthValidator = new TextLengthValidator(et_pickup_location, 12, 30);
        // Each validator watches its own field as the user types; the pay handlers later ask for
        // the final verdict.
        et_pickup_location.addTextChangedListener(textLengthValidator);
        textLengthValidator2 = new TextLengthValidator(et_drop_location, 12, 30);
        et_drop_location.addTextChangedListener(textLengthValidator2);

        //Spiner Select How do you know

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.select_how_do_you_know, R.layout.spinner_item_new);
        adapter.setDropDownViewResource(R.layout.spinner_item_new);
        et_how_do_know.setAdapter(adapter);

        btn_reset = view.findViewById(R.id.btn_reset);

        btn_pay_now = view.findViewById(R.id.btn_pay_now);

        // Logged-in users get their stored name, email and mobile pre-filled and locked, and see
        // the reward-money row; guests type them and the row is hidden.
        if (login_or_not.equals("TRUE")) {
            llout_r_money.setVisibility(View.VISIBLE);
            et_client_name.setText(sharedPreferences.getString(Global_data.USER_NAME, ""));
            et_email.setText(sharedPreferences.getString(Global_data.USER_EMAIL, ""));
            et_client_mobile.setText(sharedPreferences.getString(Global_data.USERMOBILE_MO, ""));
            et_client_mobile.setEnabled(false);
            et_client_name.setEnabled(false);
        } else {
            llout_r_money.setVisibility(View.GONE);
            et_client_mobile.setEnabled(true);
            et_client_name.setEnabled(true);
        }
        // Every change to the client mobile overwrites the passenger mobile, so a passenger number
        // typed earlier is lost if the client number is edited afterwards.
        et_client_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                et_pass_mo.setText(et_client_mobile.getText().toString());
            }
        });
        // Same mirroring for the name: each edit of the client name replaces the passenger name.
        et_client_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                et_pess_name.setText(et_client_name.getText().toString());
            }
        });

        // Set inFor..
        et_pess_name.setText(et_client_name.getText().toString());
        et_pass_mo.setText(et_client_mobile.getText().toString());

        pay_r_money = view.findViewById(R.id.pay_r_money);

        // The detail request always uses type "multiday", not the type field. The catch only
        // covers exceptions thrown while building and queuing the call; errors inside the
        // callbacks are not caught here.
        try {
            getCarBookDetail("multiday", "" + sno, "" + select_date, "" + no_of_days, "" + select_time);

        } catch (Exception e) {
            animation_view.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Requests fare details for the chosen car and dates, with the stored mobile number appended.
     * The asynchronous response fills the labels, stores the fare fields and installs the
     * pay-button listeners, so no pay button does anything until a "TRUE" entry arrives.
     */
    public void getCarBookDetail(String type, String sno, String date, String no_of_days, String time) {

        // Every argument is turned into a string by "" + concatenation, so nulls travel as the
        // text "null".
        Call<DataArrayList> call = Retrofit_call.getApi().Booking(
                "" + type,
                "" + sno,
                "" + date,
                "" + no_of_days,
                "" + time,
                "" + sharedPreferences.getString(Global_data.USERMOBILE_MO, ""));

        Log.d("TAG", "getCarBookDetail: " + Global_data.BASE_URL + "travels_api/booking_backup_19dec23.php" + "?type=" + type + "&sno=" + sno + "&date=" + date + "&no_of_days=" + no_of_days + "&time=" + time + "&mobileno=" + sharedPreferences.getString(Global_data.USERMOBILE_MO, ""));
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // Retrofit may deliver the response after the fragment is detached; getContext()
                // is then null and touching views or toasts must be skipped.
                if (getContext() == null) return;
                // A null body covers unsuccessful HTTP responses and undecodable payloads alike;
                // both show the same network-error toast.
                DataArrayList dataArrayList = response.body();
                if (dataArrayList == null) {
                    animation_view.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Network Error ", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d("aaaaaaaaaaaaaaaaa", "getBook1 " + new Gson().toJson(response));
                Log.d("aaaaaaaaaaaaaaaaa", sno + "   " + type);

                // Each entry is handled independently. An entry with code "TRUE" rebinds all
                // labels and listeners, so with several such entries the last one decides the
                // final state; any other code hides only the animation.
                for (DataModel dataModel : dataArrayList.getBooking()) {
                    if (dataModel.getCode().equals("TRUE")) {
                        // Stored globally because both booking requests send it as the end time,
                        // which is read long after this callback returns.
                        Global_data.CKICK_ENDTIME=dataModel.getEnd_time();
                        // The partial amount is rounded to a whole number before being stored as
                        // text, for example "1250.6" becomes 1251 and is stored as "1251", and
                        // "0.4" becomes "0", which later hides the partial row.
                        Global_data.PARTIAL_AMOUNT= String.valueOf(Math.round(Double.valueOf(dataModel.getPartial())));
                        // These four values are kept for show_Dialogabc, which forwards them as
                        // time limit, number of days, GST amount and km charge.
                        timelimit = dataModel.getTimeLimit();
                        nod = dataModel.getNoOfDays();
                        gst = dataModel.getgST5();
                        km_charge = dataModel.getKmCharge();

                        tview_car_model.setText("Car Model :" + dataModel.getCarModel());

                        tview_seat.setText("Seats : " + dataModel.getSeats());

                        tview_from_city.setText("From City:" + dataModel.getFrom());

                        tview_to_city.setText("To City :" + dataModel.getTo());

                        tview_j_date.setText("Journey Date:" + dataModel.getJourneyDate());
                        Log.e("drop", "" + returntime);
                        tview_pickup_time.setText("Pickup Time :" + dataModel.getPickupTime());

                        tview_toll.setText("Toll & Parking :" + dataModel.getTollRate());

                        tview_time_limit.setText("Time Limit :" + dataModel.getTimeLimit());

                        tview_perkmrent.setText("Per Km Rent :" + dataModel.getPerKmRate());

                        tview_pernightrent.setText("Per Night Rent :" + dataModel.getPerNightRate());

                        tview_perdayrent.setText("Per Day Rent :" + dataModel.getPerDayRate());

                        tview_outstaterate.setText("Out State Rate :" + dataModel.getOutStateRate());

                        tview_noofdays.setText("No. of Days :" + dataModel.getNoOfDays());
                        Log.e("drop", "" + dataModel.getNoOfDays());
                        tview_kmcharge.setText("Km Charge :" + dataModel.getKmCharge());
                        // Shows both the percentage and the amount, for example "GST (5%) : 125"
                        // when gst_per is 5 and GST5 is 125.
                        tview_gst.setText("GST (" + dataModel.getGst_per() + "%) : " + dataModel.getgST5());
                        tview_total_amount.setText("Total Amount :₹ " + dataModel.getTotal());
                        String total=dataModel.getTotal();
                        // A partial amount of "0" hides btn_partial_ll; any other amount labels
                        // the partial button with it.
                        if ((Global_data.PARTIAL_AMOUNT).equals("0")){
                            btn_partial_ll.setVisibility(View.GONE);
                        }
                        // The label is set even when the row is hidden, so the text stays
                        // consistent if the row is shown elsewhere.
                        btn_pay_partial.setText("Part Amount :- "+Global_data.PARTIAL_AMOUNT);
                        // The reward option is only evaluated for logged-in users. The total may
                        // have decimals ("2500.50"); the stored reward balance is a plain integer
                        // and counts as 0 when none is stored.
                        if ((sharedPreferences.getString(Global_data.USER_LOGIN, "")).equals("TRUE")){
                            // For a total of "2500.50" and a stored balance of "3000", 2500.5 >
                            // 3000 is false, so the reward option is shown and enabled; with a
                            // total of 3500 it is hidden and the button disabled. A balance stored
                            // with decimals would make Integer.parseInt throw.
                            double total1=Double.parseDouble(total);
                            int reward_bal=Integer.parseInt(sharedPreferences.getString(Global_data.MyPRIF_Reward_Balance,"0"));
                            if(total1>reward_bal) {
                                reward_layout.setVisibility(View.GONE);
                                show_points.setText("Insufficient Reward Points");
                                show_points.setTextColor(getResources().getColor(R.color.cb_errorRed));
                                btn_pay_reward_point.setEnabled(false);
                            }else {
                                reward_layout.setVisibility(View.VISIBLE);
                                show_points.setText("Reward Points : ₹ " + reward_bal);
                                show_points.setTextColor(getResources().getColor(R.color.persian_green_accent));
                                btn_pay_reward_point.setEnabled(true);
                            }
                        }

                        tview_km_limit.setText("Km Limit :" + dataModel.getKmLimit());
                        pg_amount.setText("PG Amount : " + dataModel.getPgamt());

                        base_amount.setText("Base Amount : " + dataModel.getAmt_wgst());
                        // The server may send the literal text "null" as well as "0" for no night
                        // charge; both hide the night rows, while any other value leaves them as
                        // the layout sets them.
                        if (dataModel.getNight_Charge().equals("0")) {
                            tview_night_charge.setVisibility(View.GONE);
                            tview_night_rent.setVisibility(View.GONE);
                            llout_night_charge.setVisibility(View.GONE);
                        }
                        if (dataModel.getNight_Charge().equals("null")) {
                            llout_night_charge.setVisibility(View.GONE);
                            tview_night_charge.setVisibility(View.GONE);
                            tview_night_rent.setVisibility(View.GONE);
                        }
                        if (dataModel.getFestival_Charge().equals("0")) {
                            llout_festival_chrg.setVisibility(View.GONE);
                            tview_festival_chrg.setVisibility(View.GONE);
                        }
                        if (dataModel.getFestival_Charge().equals("null")) {
                            llout_festival_chrg.setVisibility(View.GONE);
                            tview_festival_chrg.setVisibility(View.GONE);
                        }
                        // A show_alert of "1" opens the membership prompt with the server's
                        // message; the booking form stays usable behind it.
                        if (dataModel.getShow_alert().equals("1")){
                            show_primemember(dataModel.getAlertMsg());
                        }
                        tview_night_rent.setText("Night Rent :" + dataModel.getNightRent());
                        tview_night_charge.setText("Night Charge :" + dataModel.getNight_Charge());
                        tview_festival_chrg.setText("Festival Charge :" + dataModel.getFestival_Charge());
                        // amount is the total sent to the booking requests; for the partial route
                        // the partial amount travels separately in partial_amount.
                        amount = dataModel.getTotal();
                        Global_Method global_method = new Global_Method();
                        // getR_Monney receives the total, the current client mobile, the context
                        // and the reward-money row; what it shows is decided there.
                        global_method.getR_Monney(amount, et_client_mobile.getText().toString().trim(), getContext(), llout_r_money);
                        //Pay Now intet

                        btn_pay_now.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both verdicts come from the first validator's
                                // isEditTextValidated, called once for each field.
                                boolean pickupValid = textLengthValidator.isEditTextValidated(et_pickup_location);
                                boolean dropValid = textLengthValidator.isEditTextValidated(et_drop_location);
                                // The combined condition needs every field non-empty and both
                                // mobiles exactly 10 characters; isValidPhone then adds the
                                // starting-digit rule. For example "98765 4321" has 10 characters
                                // and passes here but fails isValidPhone.
                                if (!et_pess_name.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") &&
                                        !et_pickup_location.getText().toString().equals("") && !et_drop_location.getText().toString().equals("") && !et_client_name.getText().toString().equals("") &&
                                        !et_email.getText().toString().equals("") && !et_client_mobile.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") &&
                                        et_pass_mo.getText().toString().length() == 10 && et_client_mobile.getText().toString().length() == 10) {
                                    if (isValidPhone(et_client_mobile.getText().toString())) {
                                        if (isValidPhone(et_pass_mo.getText().toString())) {
                                            select_type = "2";
                                            // select_type is already set when the spinner or
                                            // length checks fail, so an aborted attempt still
                                            // changes the stored route; the next successful button
                                            // press sets it again.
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
                                    // When the combined check fails, a client mobile of the wrong
                                    // trimmed length gets a field error; any other missing field
                                    // gives only a generic toast.
                                    if (et_client_mobile.getText().toString().trim().length() != 10) {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile Number");
                                    } else if (et_client_mobile.getText().toString().trim().length() != 10) {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile Number");
                                    } else {
                                        Toast.makeText(getContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });
                        // Partial payment: first shows the remaining balance, and only the
                        // dialog's OK button runs validation and the terms dialog with the stored
                        // partial amount.
                        btn_pay_partial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dialog myDialog = new Dialog(getContext(), R.style.Theme_Dialog);
                                myDialog.setContentView(R.layout.partial_amount_dialog);
                                Window window = myDialog.getWindow();
                                // The window size is applied after show() so the dialog fills the
                                // screen width.
                                myDialog.show();
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                TextView msg = myDialog.findViewById(R.id.partial_msg);
                                TextView button = myDialog.findViewById(R.id.ok_btn_dialog);
                                // Balance is total minus partial as doubles, for example 5000 -
                                // 1500 prints as "3500.0". A non-numeric total would throw here.
                                msg.setText("Your Balance Amount is RS : " + (Double.valueOf(Double.valueOf(dataModel.getTotal()) - Double.valueOf(Global_data.PARTIAL_AMOUNT))) + ", Kindly Pay The Drive After Completing Your Journey.");

                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog closes before validation, so a failed check
                                        // leaves the user on the form with the error shown there.
                                        myDialog.dismiss();
                                        boolean pickupValid = textLengthValidator.isEditTextValidated(et_pickup_location);
                                        boolean dropValid = textLengthValidator.isEditTextValidated(et_drop_location);
                                        if (!et_pess_name.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") &&
                                                !et_pickup_location.getText().toString().equals("") && !et_drop_location.getText().toString().equals("") && !et_client_name.getText().toString().equals("") &&
                                                !et_email.getText().toString().equals("") && !et_client_mobile.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") &&
                                                et_pass_mo.getText().toString().length() == 10 && et_client_mobile.getText().toString().length() == 10) {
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
                                                        // The rounded partial amount from the detail
                                                        // response becomes the partial_amount sent to
                                                        // SetBookingCar.
                                                        show_Dialogabc(Global_data.PARTIAL_AMOUNT);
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
                                            if (et_client_mobile.getText().toString().trim().length() != 10) {
                                                et_client_mobile.requestFocus();
                                                et_client_mobile.setError("Please Enter Currect Mobile Number");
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
                        });
                        // rmoney_btn
                        pay_r_money.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean pickupValid = textLengthValidator.isEditTextValidated(et_pickup_location);
                                boolean dropValid = textLengthValidator.isEditTextValidated(et_drop_location);
                                if (!et_pess_name.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") &&
                                        !et_pickup_location.getText().toString().equals("") && !et_drop_location.getText().toString().equals("") && !et_client_name.getText().toString().equals("") &&
                                        !et_email.getText().toString().equals("") && !et_client_mobile.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") &&
                                        et_pass_mo.getText().toString().length() == 10 && et_client_mobile.getText().toString().length() == 10) {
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
                                            show_Dialogabc("0");                                        }
                                        } else {
                                            et_pass_mo.requestFocus();
                                            et_pass_mo.setError("Please Enter Currect Mobile No.");
                                        }
                                    } else {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile No.");
                                    }
                                } else {
                                    if (et_client_mobile.getText().toString().trim().length() != 10) {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile Number");
                                    } else if (et_client_mobile.getText().toString().trim().length() != 10) {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile Number");
                                    } else {
                                        Toast.makeText(getContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                    }
                                }

                            }
                        });
                        // Reward-points payment: route "1", but the terms dialog leads to
                        // set_book_car_by_reward, which ignores select_type and always opens the
                        // web view.
                        btn_pay_reward_point.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                boolean pickupValid = textLengthValidator.isEditTextValidated(et_pickup_location);
                                boolean dropValid = textLengthValidator.isEditTextValidated(et_drop_location);
                                if (!et_pess_name.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") &&
                                        !et_pickup_location.getText().toString().equals("") && !et_drop_location.getText().toString().equals("") && !et_client_name.getText().toString().equals("") &&
                                        !et_email.getText().toString().equals("") && !et_client_mobile.getText().toString().equals("") && !et_pass_mo.getText().toString().equals("") &&
                                        et_pass_mo.getText().toString().length() == 10 && et_client_mobile.getText().toString().length() == 10) {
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
                                    if (et_client_mobile.getText().toString().trim().length() != 10) {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile Number");
                                    } else if (et_client_mobile.getText().toString().trim().length() != 10) {
                                        et_client_mobile.requestFocus();
                                        et_client_mobile.setError("Please Enter Currect Mobile Number");
                                    } else {
                                        Toast.makeText(getContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                    }
                                }

                            }
                        });
                        // Hidden only after listeners are installed, so the buttons are live once
                        // the overlay disappears.
                        llout_progress.setVisibility(View.GONE);

                    } else {
                        // A non-TRUE entry leaves llout_progress visible, so the screen stays
                        // covered.
                        animation_view.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // Same detached-fragment guard as onResponse.
                if (getContext() == null) return;
                animation_view.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Network Error ", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sends the full booking for the full, partial and reward-money routes. Empty strings from
     * show_Dialogabc fill the unused slots, Global_data.CKICK_ENDTIME from the detail response is
     * added as end time, and partial_amount is the only argument passed without "" + conversion.
     * On success it starts the next activity chosen by select_type.
     */
    public void SetBookingCar(String sno, String mobileno, String phone, String firstname, String email, String pickup_loc,
                              String drop_loc, String jour_date, String pickup_time, String amount, String drop_time, String no_of_days, String client_gstno, String linksid1, String send_driver, String end_date, String time_limit, String gname, String gmob, String gst_amt, String no_of_vehicle, String night_ren, String how_do_know, String night_amt, String driveramt, String fesamt,
                              String km_charge, String type, String partial_amount) {
        // The progress overlay stays visible until a response arrives. A network failure hides
        // it as well as the animation.
        llout_progress.setVisibility(View.VISIBLE);
        // Argument order must match the BookingTravelsAll declaration exactly, since every
        // parameter is a String and a swap would not be caught at compile time.
        Call<DataArrayList> call = Retrofit_call.getApi().BookingTravelsAll("" + sno, "" + mobileno,
                "" + phone,
                "" + firstname,
                "" + email,
                "" + pickup_loc,
                "" + drop_loc,
                "" + jour_date,
                "" + pickup_time,
                "" + amount,
                "" + drop_time,
                "" + no_of_days,
                "" + client_gstno,
                "" + linksid1,
                "" + send_driver,
                "" + end_date,
                "" + time_limit,
                "" + gname,
                "" + gmob,
                "" + gst_amt,
                "" + no_of_vehicle,
                "" + night_ren,
                "" + how_do_know,
                "" + night_amt,
                "" + driveramt,
                "" + fesamt,
                "" + km_charge, "" + type,"" +Global_data.CKICK_ENDTIME,partial_amount);

        // Logs the whole request, including name, email, mobile and addresses, under a debug tag.
        Log.d("bbbbbbbbbbbbbb", "api is  https://www.booking-site.example/app/travels_api/booking_insert_sh.php?sno=" + sno + "&mobileno=" + mobileno + "&phone=" + phone + "&firstname=" + firstname + "&email=" + email + "&pickup_loc=" + pickup_loc + "&drop_loc=" + drop_loc + "&jour_date=" + jour_date + "&pickup_time=" + pickup_time + "&amount=" + amount + "&drop_time=" + drop_time
                + "&no_of_days=" + no_of_days + "&client_gstno=" + client_gstno + "&linksid1=" + linksid1 + "&send_driver=" + send_driver + "&end_date=" + end_date + "&time_limit=" + time_limit + "&gname=" + gname + "&gmob=" + gmob + "&gst_amt=" + gst_amt + "&no_of_vehicle=" + no_of_vehicle + "&night_ren=" + night_ren + "&how_do_know=" + how_do_know + "&night_amt=" + night_amt + "&driveramt=" + driveramt + "&fesamt=" + fesamt + "&km_charge=" + km_charge + "&type=" + type + "&end_time="+Global_data.CKICK_ENDTIME+"&partial_amount="+partial_amount );
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // Same detached-fragment guard; a response after leaving the screen is dropped
                // without feedback.
                if (getContext() == null) return;
                DataArrayList dataArrayList = response.body();
                Log.d("bbbbbbbbbbbbbb", "Book " + new Gson().toJson(response));
                // The list is expected to hold the result at index 0, the payment path at index 1
                // and customer details at index 2. A missing body or a shorter list throws inside
                // the try and shows the failure toast.
                try {
                    // Raw cast of the booking_now list; a null body throws a NullPointerException
                    // here, which the catch turns into the failure toast.
                    ArrayList<DataModel> dataModelArrayList = (ArrayList) dataArrayList.getBooking_now();
                    // Success needs the exact text "True" in the first entry, a different case
                    // from the "TRUE" checked in the detail response.
                    if (dataModelArrayList.get(0).getCode().equals("True")) {
                        // One activity is started, for the first list entry; the loop stops
                        // after it.
                        for (DataModel dataModel : dataModelArrayList) {
                            // Route "1" opens event_page with a success URL built from the enquiry
                            // id; route "2" opens the web view with the path the server returns at
                            // index 1.
                            if (select_type.equals("1")) {
                                Intent intent = new Intent(getContext(), event_page.class);
                                intent.putExtra(Global_data.USER_EMAIL, "" + email);
                                intent.putExtra(Global_data.USERMOBILE_MO, "" + mobileno);
                                intent.putExtra(Global_data.Amount_Pay, "" + amount);
                                intent.putExtra(Global_data.USER_NAME, "" + firstname);
                                intent.putExtra("enquiry_id", "" + dataModel.getEnquiry_id());
                                intent.putExtra("link1", "" + dataModel.getLink1());
                                intent.putExtra("offer1", "" + dataModel.getOffer1());
                                // The URL carries the enquiry id and a send_rmoney flag so the
                                // next screen can open the result page directly.
                                intent.putExtra("URL_GO", "https://booking-site.example/app/success.php?enquiry_id=" + dataModel.getEnquiry_id() + "&send_rmoney=1");
                                // FLAG_ACTIVITY_NEW_TASK lets the activity start in a new task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), Web_View_Activity.class);
                                // Both branches put the same extras; the guest branch first stores
                                // the server's customer record so the user is logged in from now
                                // on.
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
                                    // Profile fields come from index 2 of the response; a list
                                    // with fewer than three entries throws here and ends in the
                                    // failure toast before the activity starts.
                                    editor.putString(Global_data.USER_LOGIN, "TRUE");
                                    editor.putString(Global_data.CUST_ID, dataArrayList.getBooking_now().get(2).getCustomer_id());
                                    editor.putString(Global_data.USER_NAME, "" + dataArrayList.getBooking_now().get(2).getFirstname());
                                    editor.putString(Global_data.USER_EMAIL, "" + dataArrayList.getBooking_now().get(2).getemail());
                                    editor.putString(Global_data.USERMOBILE_MO, "" + dataArrayList.getBooking_now().get(2).getMobileno());
                                    // commit() writes synchronously, so the login flag and profile
                                    // are stored before the next activity starts and reads them.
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
                            // Only the first list entry is used for starting an activity, even
                            // though the list holds further entries.
                            break;
                        }
                        // Hidden here and again after the try, so the overlay is cleared on
                        // success, on a non-"True" code and on an exception.
                        llout_progress.setVisibility(View.GONE);

                    } else {

                        // Server rejected the booking; the form stays filled so the user can
                        // retry.
                        Toast.makeText(getContext(), "Not Sucessfully", Toast.LENGTH_SHORT).show();
                        animation_view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Catches a null body, a short list or a null field from the response; the
                    // overlay is still hidden below.
                    Toast.makeText(getContext(), "Not Sucessfully", Toast.LENGTH_SHORT).show();
                }
                llout_progress.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // A network failure hides both the animation and the overlay, then tells the user;
                // no retry is attempted.
                if (getContext() == null) return;
                animation_view.setVisibility(View.GONE);
                llout_progress.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Network Error...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Terms dialog for paying with reward points; OK runs set_book_car_by_reward with the form
     * values.
     */
    private void show_dialogrewardsterms() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle("Terms & Conditions");
        alertDialog.setMessage(Global_data.Terms_and_condi);
        alertDialog.setIcon(R.drawable.logo);

        // Tapping OK sends the request; an AlertDialog button also dismisses the dialog.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Journey date and pickup time come from preferences, not select_date and
                // select_time; drop time, days, time limit and km charge go empty, type is
                // "multiday", and the final "1" is not sent on, since set_book_car_by_reward
                // always sends "1" as its last request value.
                set_book_car_by_reward("" + sno, "" + et_client_mobile.getText().toString(),
                        "" + et_client_mobile.getText().toString(), "" + et_client_name.getText().toString(),
                        "" + et_email.getText().toString(), "" + et_pickup_location.getText().toString(),
                        "" + et_drop_location.getText().toString(), "" + sharedPreferences.getString("btn_onword_date", ""),
                        "" + sharedPreferences.getString("btn_onword_time", ""),
                        "" + amount, "", "", "", "", "", "",
                        "", "" + et_pess_name.getText().toString(), "" + et_pass_mo.getText().toString(), "" + gst, "", "", "" +
                                "" + et_how_do_know.getSelectedItem().toString(), "", "", "", "", "multiday","1");

            }
        });
        alertDialog.show();
    }
    /**
     * Terms dialog for the SetBookingCar routes; partial_ is "0" for full and reward-money payment
     * and the rounded partial amount for the partial route.
     */
    private void show_Dialogabc(String partial_) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle("Terms & Conditions");
        alertDialog.setMessage(Global_data.Terms_and_condi);
        alertDialog.setIcon(R.drawable.logo);

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Uses the fragment's own date and time fields plus drop_time, nod, timelimit, gst
                // and km_charge from the detail response; the spinner's selected item becomes text
                // through concatenation.
                SetBookingCar("" + sno, "" + et_client_mobile.getText().toString(),
                        "" + et_client_mobile.getText().toString(), "" + et_client_name.getText().toString(),
                        "" + et_email.getText().toString(), "" + et_pickup_location.getText().toString(),
                        "" + et_drop_location.getText().toString(), "" + select_date,
                        "" + select_time,
                        "" + amount, "" + drop_time, "" + nod, "", "", "", "", "" + timelimit,
                        "" + et_pess_name.getText().toString(), "" + et_pass_mo.getText().toString(), "" + gst, "", "", "" +
                                "" + et_how_do_know.getSelectedItem(), "", "", "", "" + km_charge, "multiday",partial_);

            }
        });
        alertDialog.show();
    }

    /**
     * Accepts exactly ten digits with the first from 6 to 9: "9876543210" matches, "5876543210"
     * and "98765" do not. matches() needs the whole input to fit, and the pattern is compiled on
     * every call.
     */
    public boolean isValidPhone(CharSequence phone) {
        String expression = "^[6-9]\\d{9}$";
        Pattern p = Pattern.compile(expression);
        Matcher m = p.matcher(phone);
        // Matcher.toString() describes the pattern and region, not the match result.
        Log.d("PHONE_CHECK", "match  " + m.toString());
        return m.matches();
    }

    /**
     * Membership prompt shown when the detail response asks for it; it can be closed by tapping
     * outside, pressing back or Continue.
     */
    private void show_primemember(String msg) {
        Dialog myDialog = new Dialog(getContext(), R.style.Theme_Dialog);
        myDialog.setContentView(R.layout.join_membership_dialog);
        myDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.setCancelable(true);

        TextView btnJoin = myDialog.findViewById(R.id.btnJoin);
        TextView btnContinue = myDialog.findViewById(R.id.btnContinue);
        TextView alertMsg = myDialog.findViewById(R.id.alertMsg);
        // The message text comes straight from the server response.
        alertMsg.setText(msg);


        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PrimeMemberActivity.class);
                // Passes a flag marked "gust" with value "1" to PrimeMemberActivity; the prompt
                // stays open behind the new activity.
                intent.putExtra("gust", "1");
                getContext().startActivity(intent);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue just closes the prompt and returns to the booking form.
                myDialog.dismiss();
            }
        });

        myDialog.show();
    }

    /**
     * Sends a booking paid with reward points to the Bookbyreward endpoint, with the stored end
     * time and a final value of "1". On success it always opens Web_View_Activity, storing the
     * guest's new profile first if needed, just as SetBookingCar does for route "2".
     */
    private void set_book_car_by_reward(String sno, String mobileno, String phone, String firstname, String email,
                                        String pickup_loc, String drop_loc, String jour_date, String pickup_time,
                                        String amount, String drop_time, String no_of_days, String client_gstno,
                                        String linksid1, String send_driver, String end_date, String time_limit,
                                        String gname, String gmob, String gst_amt, String no_of_vehicle, String night_ren,
                                        String how_do_know, String night_amt, String driveramt, String fesamt,
                                        String km_charge, String type,String partial_amount) {
        // Covers the form until a response or failure arrives.
        llout_progress.setVisibility(View.VISIBLE);

        // Logs the full reward request, including personal details, under a debug tag.
        Log.d("bbbbbbbbbbbbbb","apireward_book  https://www.booking-site.example/app/travels_api/booking_insert_sh.php?sno=" + sno + "&mobileno=" +
                mobileno + "&phone=" + phone + "&firstname=" + firstname + "&email=" + email +
                "&pickup_loc=" + pickup_loc + "&drop_loc=" + drop_loc + "&jour_date=" + jour_date +
                "&pickup_time=" + pickup_time + "&amount=" + amount + "&drop_time=" + drop_time + "&no_of_days=" +
                no_of_days + "&client_gstno=" + client_gstno + "&linksid1=" + linksid1 + "&send_driver=" +
                send_driver + "&end_date=" + end_date + "&time_limit=" + time_limit + "&gname=" + gname + "&gmob=" +
                gmob + "&gst_amt=" + gst_amt + "&no_of_vehicle=" + no_of_vehicle + "&night_ren=" + night_ren +
                "&how_do_know=" + how_do_know + "&night_amt=" + night_amt + "&driveramt=" + driveramt +
                "&fesamt=" + fesamt + "&km_charge=" + km_charge + "&type=" + type + "&end_time="+Global_data.CKICK_ENDTIME+"&pay_by_reward=1");
        // The last argument is the literal "1", so the partial_amount parameter of this method is
        // not sent.
        Call<DataArrayList> call = Retrofit_call.getApi().Bookbyreward("" + sno, "" + mobileno,
                "" + phone, "" + firstname, "" + email, "" + pickup_loc, "" + drop_loc, "" + jour_date,
                "" + pickup_time, "" + amount, "" + drop_time, "" + no_of_days, "" + client_gstno,
                "" + linksid1, "" + send_driver, "" + end_date, "" + time_limit, "" + gname,
                "" + gmob, "" + gst_amt, "" + no_of_vehicle, "" + night_ren, "" + how_do_know,
                "" + night_amt, "" + driveramt, "" + fesamt, "" + km_charge, "" + type, "" + Global_data.CKICK_ENDTIME, "1");

        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // Same detached-fragment guard as the other callbacks.
                if (getContext() == null) return;
                DataArrayList dataArrayList = response.body();
                Log.d("bbbbbbbbbbbbbb", "Book " + new Gson().toJson(response));
                // Expects the same list layout as SetBookingCar: result at 0, path at 1, customer
                // at 2. A missing body throws inside the try and shows the failure toast.
                try {
                    // Same response layout as SetBookingCar: result at index 0, path at 1,
                    // customer record at 2.
                    ArrayList<DataModel> dataModelArrayList = (ArrayList) dataArrayList.getBooking_now();
                    if (dataModelArrayList.get(0).getCode().equals("True")) {
                        // No select_type branch here: a successful reward booking always opens the
                        // web view with the server path from index 1.
                        for (DataModel dataModel : dataModelArrayList) {
                            Intent intent = new Intent(getContext(), Web_View_Activity.class);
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
                                // A guest's customer record from index 2 is stored and marked
                                // logged in, then committed synchronously before the next activity
                                // starts.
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
                            // Only the first entry is used for starting the activity.
                            break;
                        }
                        llout_progress.setVisibility(View.GONE);

                    } else {

                        Toast.makeText(getContext(), "Not Sucessfully", Toast.LENGTH_SHORT).show();
                        animation_view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Unlike SetBookingCar, the toast text includes the exception message.
                    Log.d("error ", "first else  " + e);
                    Toast.makeText(getContext(), "Not Sucessfully "+e, Toast.LENGTH_SHORT).show();                }
                // Runs after both success and failure paths inside the try, so the overlay never
                // stays up after a response.
                llout_progress.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // Network failure hides the animation and overlay and shows a toast; the form
                // keeps its values for another try.
                if (getContext() == null) return;
                animation_view.setVisibility(View.GONE);
                llout_progress.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Network Error...", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
