/*
 * Shows the booking form for a single offer and submits it in two network steps. onCreate reads
 * the offer id and offer text from the intent, pre-fills the client fields from shared preferences
 * when the user is logged in, and mirrors the client name and mobile into the passenger fields. It
 * then calls getCarBookDetail, whose response fills the trip summary, stores the amount and the
 * end time, and only then wires the time check and both pay buttons. Each button validates the
 * form and opens show_Dialogabc, whose OK calls SetBookingCar. That response then opens the next
 * screen based on select_type, which the button set earlier.
 */
package com.dornenix.rahultravels.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Method.Global_Method;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the views plus the state the two network calls share. That state is amount, select_type,
 * the s_time/e_time bounds and the static Global_data.CKICK_ENDTIME.
 */
public class Book_Offer extends AppCompatActivity {
    TextView tview_car_model1, tview_seat, tview_from_city, tview_to_city, tview_j_date,
            tview_pickup_time, tview_toll, tview_rate, tview_time_limit,
            tview_km_limit, tview_gst, tview_total_amount;
    EditText et_client_name, et_email, et_client_mobile, et_pess_name, et_drop_location,
            et_pickup_location, et_pass_mo, et_date;
    Spinner btn_select_time, et_how_do_know;
    Button btn_reset, btn_pay_now, pay_r_money;
    SharedPreferences MYPRIF;
    /**
     * amount is set from the detail response and later sent as the booking amount. select_type is
     * "1" for the r-money button and "2" for pay now. It is read when the booking response
     * arrives. s_time and e_time are the trimmed pickup bounds used by the spinner check.
     */
    String offers_id, offers, login_or_not, no_of_days, time, amount, e_time, s_time, select_type;
    LottieAnimationView animation_view;
    LinearLayout llout_r_money, llout_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offres);
        // The same preference file supplies the login flag, the prefilled client details and the
        // mobile number sent with the detail request.
        MYPRIF = getApplicationContext().getSharedPreferences(Global_data.MYPRIF, MODE_PRIVATE);

        animation_view = findViewById(R.id.animation_view);
        llout_progress = findViewById(R.id.llout_progress);

        // getExtras() is dereferenced directly, so the starting intent must carry extras. A
        // missing key falls back to an empty string.
        offers_id = getIntent().getExtras().getString("offer_id", "");
        offers = getIntent().getExtras().getString("offer", "");

        // Only the exact string "TRUE" counts as logged in. Any other value, including a missing
        // key, takes the guest branch.
        login_or_not = MYPRIF.getString(Global_data.USER_LOGIN, "");

        llout_r_money = findViewById(R.id.llout_r_money);
        tview_car_model1 = findViewById(R.id.tview_car_model1);
        tview_seat = findViewById(R.id.tview_seat);
        tview_from_city = findViewById(R.id.tview_from_city);
        tview_to_city = findViewById(R.id.tview_to_city);
        tview_j_date = findViewById(R.id.tview_j_date);
        tview_pickup_time = findViewById(R.id.tview_pickup_time);
        tview_toll = findViewById(R.id.tview_toll);
        tview_rate = findViewById(R.id.tview_rate);
        tview_time_limit = findViewById(R.id.tview_time_limit);
        tview_km_limit = findViewById(R.id.tview_km_limit);
        tview_gst = findViewById(R.id.tview_gst);
        tview_total_amount = findViewById(R.id.tview_total_amount);
        et_client_name = findViewById(R.id.et_client_name);
        et_email = findViewById(R.id.et_email);
        et_client_mobile = findViewById(R.id.et_client_mobile);
        et_pess_name = findViewById(R.id.et_pess_name);
        et_pass_mo = findViewById(R.id.et_pass_mo);
        et_pickup_location = findViewById(R.id.et_pickup_location);
        et_drop_location = findViewById(R.id.et_drop_location);
        et_how_do_know = findViewById(R.id.et_how_do_know);
        btn_select_time = findViewById(R.id.btn_select_time);
        et_date = findViewById(R.id.et_date);
        // Both spinners are filled from string-array resources. The pay buttons treat the "HH:MM"
        // time item and position 0 of the how-do-you-know list as unselected.
        ArrayAdapter arrayAdapter_b = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.select_time, R.layout.spinner_item_new);
        arrayAdapter_b.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        btn_select_time.setAdapter(arrayAdapter_b);
        ArrayAdapter arrayAdapter_a = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.select_how_do_you_know, R.layout.spinner_item_new);
        arrayAdapter_a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        et_how_do_know.setAdapter(arrayAdapter_a);

        btn_reset = findViewById(R.id.btn_reset);
        btn_pay_now = findViewById(R.id.btn_pay_now);
        pay_r_money = findViewById(R.id.pay_r_money);
        // A logged-in user gets the r-money panel and locked name and mobile fields filled from
        // preferences. A guest gets the panel hidden and editable fields.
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
        // Every edit of the client mobile overwrites the passenger mobile, so the passenger copy
        // follows the client value. Any manual change to the passenger field is replaced on the
        // next client edit.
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
        // Same mirroring for the name: each client name edit rewrites the passenger name field.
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
        // The logged-in setText calls above ran before the watchers were attached, so the
        // passenger fields are copied once here by hand.
        et_pess_name.setText(et_client_name.getText().toString());
        et_pass_mo.setText(et_client_mobile.getText().toString());
        // This catch only covers errors thrown while building or enqueuing the call. Errors inside
        // the async callbacks are not caught here.
        try {
            getCarBookDetail("Offer", "" + offers_id, "" + no_of_days, "" + time);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the offer's trip details and builds the rest of the screen from the reply. The pay
     * buttons get their listeners only inside a successful response, so before that they do
     * nothing.
     */
    public void getCarBookDetail(String type, String sno, String no_of_days, String time) {
        Call<DataArrayList> call = Retrofit_call.getApi().
                Booking("" + type, "" + sno, "", "" + no_of_days, "" + time, "" + MYPRIF.getString(Global_data.USERMOBILE_MO, ""));
        Log.d("TAG", "getCarBookDetail: " + Global_data.BASE_URL + "rahultravels_api/booking_backup_04nov23.php?type=" + type + "&" + "sno=" + sno + "&" + "no_of_days=" + no_of_days + "&" + "time=" + time + "&" + "mobile=" + MYPRIF.getString(Global_data.USERMOBILE_MO, ""));
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "getBook" + new Gson().toJson(response));
                Log.d("aaaaaaaaaaaaaaaaa", sno + "   " + type);
                // A null body or an empty booking list stops here. Only the animation is hidden,
                // and the progress layout stays as it was.
                if (dataArrayList == null || dataArrayList.getBooking().isEmpty()) { animation_view.setVisibility(View.GONE); return; }
                ArrayList<DataModel> dataArray = (ArrayList<DataModel>) dataArrayList.getBooking();
                // Success is judged from the first row's code alone, compared case-sensitively
                // with "TRUE".
                String code = dataArray.get(0).getCode();
                if (code.equals("TRUE")) {
                    // Each row rewrites the same views, fields and listeners, so with several rows
                    // the values and handlers from the last row remain.
                    for (DataModel data : dataArray) {
                        // This end time is stored statically and later sent as end_time by
                        // SetBookingCar, so the booking must come after this response.
                        Global_data.CKICK_ENDTIME = data.getEnd_time();
                        tview_car_model1.setText("Car Model : " + data.getCarModel());
                        tview_from_city.setText("From : " + data.getSource());
                        tview_to_city.setText("To :" + data.getDestination());
                        s_time = "" + data.getPickupTime();
                        e_time = data.getEtime();
                        // Both bounds drop their last three characters before the integer
                        // comparison in the spinner listener.
                        s_time = s_time.substring(0, s_time.length() - 3);
                        e_time = e_time.substring(0, e_time.length() - 3);
                        // The listener closes over this row's data only for the toast text. The
                        // bounds it compares are the s_time/e_time fields.
                        btn_select_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                try {
                                    String time_a = String.valueOf(btn_select_time.getSelectedItem());
                                    // The selected item also loses its last three characters
                                    // before parsing. An item such as "09:00" becomes "09", which
                                    // parses to 9.
                                    time_a = time_a.substring(0, time_a.length() - 3);
                                    int a_s_time = Integer.parseInt(time_a);
                                    int a_e_time = Integer.parseInt(e_time);
                                    int s_t = Integer.parseInt(s_time);
                                    // The range is inclusive at both ends. For example, with
                                    // bounds 9 and 18, a pick of 18 is kept and a pick of 20
                                    // resets the spinner.
                                    if (a_s_time >= s_t && a_s_time <= a_e_time) {
                                    } else {
                                        // Resetting to position 0 fires this listener again. A
                                        // parse failure there lands in the empty catch, so the
                                        // reset does not loop.
                                        btn_select_time.setSelection(0);
                                        Toast.makeText(getApplicationContext(), "Please Select valid time between " + data.getPickupTime() + " to " + data.getEtime(),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception ignored) {
                                }
                                Log.d("aaaaaaaaaaaaaaaaa", "Data Spin : " + btn_select_time.getSelectedItem());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                Log.d("aaaaaaaaaaaaaaaaa", "Data Spin : " + btn_select_time.getSelectedItem());
                            }
                        });
                        tview_j_date.setText("Journery Date : " + data.getJourneyDate());
                        et_date.setText("" + data.getJourneyDate());

                        tview_pickup_time.setText("Pickup Time : " + data.getPickupTime());
                        tview_seat.setText("Seats : " + data.getSeats());
                        tview_time_limit.setText("Car Extra Over Time Charge: " + data.getExtraTimeCharge());
                        tview_km_limit.setText("Km Limit : " + data.getKmLimit());
                        tview_gst.setText("GST (12%) : " + data.getgST5());
                        // The total is shown with ".00 RS" appended to the raw string from the
                        // server.
                        tview_total_amount.setText("Total Amount : " + data.getTotal() + ".00 RS");
                        tview_toll.setText("Offer : " + offers);

                        // Keeps the total for SetBookingCar, which sends it as the amount. The
                        // non-r-money path also forwards it to the web view.
                        amount = data.getTotal();

                        /////************************************Set Cloick**************************///////////////////////////////

                        Global_Method global_method = new Global_Method();
                        // Passes the total, the trimmed client mobile at this moment, and the
                        // r-money layout to Global_Method.getR_Monney.
                        global_method.getR_Monney(amount, et_client_mobile.getText().toString().trim(), getApplicationContext(), llout_r_money);
                        // The r-money path needs the same fields as pay now but does not check the
                        // how-do-you-know spinner.
                        pay_r_money.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A booking is refused if any text field is empty or the time
                                // spinner still shows the "HH:MM" placeholder.
                                if (et_pess_name.getText().toString().equals("") || et_pass_mo.getText().toString().equals("") || et_pickup_location.getText().toString().equals("") || et_drop_location.getText().toString().equals("") || et_client_name.getText().toString().equals("") || et_email.getText().toString().equals("") || et_client_mobile.getText().toString().equals("") || et_pass_mo.getText().toString().equals("") || btn_select_time.getSelectedItem().equals("HH:MM")) {
                                    Toast.makeText(getApplicationContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                } else {
                                    show_Dialogabc();
                                    // show() does not block, so select_type is already "1" by the
                                    // time the dialog's OK handler runs.
                                    select_type = "1";
                                }
                            }
                        });
                        // Pay now sets select_type to "2" before its extra check. A rejected
                        // how-do-you-know choice still leaves "2" set.
                        btn_pay_now.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (et_pess_name.getText().toString().equals("") || et_pass_mo.getText().toString().equals("") || et_pickup_location.getText().toString().equals("") || et_drop_location.getText().toString().equals("") || et_client_name.getText().toString().equals("") || et_email.getText().toString().equals("") || et_client_mobile.getText().toString().equals("") || et_pass_mo.getText().toString().equals("") || btn_select_time.getSelectedItem().equals("HH:MM")) {
                                    Toast.makeText(getApplicationContext(), "Please Feed All Box", Toast.LENGTH_LONG).show();
                                } else {
                                    select_type = "2";
                                    if (et_how_do_know.getSelectedItemPosition() == 0) {
                                        Toast.makeText(Book_Offer.this, "Please tell how do you know", Toast.LENGTH_SHORT).show();
                                    } else {
                                        show_Dialogabc();
                                    }
                                }
                            }
                        });
                    }
                    // The progress layout is hidden only on the success path. The failing-code
                    // path hides just the animation.
                    llout_progress.setVisibility(View.GONE);
                } else {
                    animation_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                animation_view.setVisibility(View.GONE);
                Toast.makeText(Book_Offer.this.getApplicationContext(), "Network Error...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the terms and calls SetBookingCar only when OK is pressed. Dismissing the dialog sends
     * nothing.
     */
    private void show_Dialogabc() {
        AlertDialog alertDialog = new AlertDialog.Builder(Book_Offer.this).create();
        alertDialog.setTitle("Terms & Conditions");
        alertDialog.setMessage(Global_data.Terms_and_condi);
        alertDialog.setIcon(R.drawable.logo);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The arguments are positional. The client mobile fills both mobileno and phone,
                // and the journey date is empty. The time comes from the spinner, no_of_days is
                // "1", the passenger name and mobile fill gname and gmob, and type is "Offer".
                SetBookingCar("" + offers_id, "" + et_client_mobile.getText().toString(), "" + et_client_mobile.getText().toString(), "" + et_client_name.getText().toString(), "" + et_email.getText().toString(), "" + et_pickup_location.getText().toString(), "" + et_drop_location.getText().toString(), "", "" + btn_select_time.getSelectedItem(), "" + amount, "", "1", "", "", "", "", "", "" + et_pess_name.getText().toString(), "" + et_pass_mo.getText().toString(), "", "", "", "" + et_how_do_know.getSelectedItem(), "", "", "", "", "Offer");

            }
        });
        alertDialog.show();
    }

    /**
     * Posts the booking, then opens either the r-money success page or the payment web view
     * depending on select_type. It shows the progress layout until the response arrives.
     */
    public void SetBookingCar(String sno, String mobileno, String phone, String firstname, String email, String pickup_loc, String drop_loc, String jour_date, String pickup_time, String amount, String drop_time, String no_of_days, String client_gstno, String link1, String send_driver, String end_date, String time_limit, String gname, String gmob, String gst_amt, String no_of_vehicle, String night_rent, String how_do_know, String night_amt, String driveramt, String fesamt, String km_charge, String type) {

        llout_progress.setVisibility(View.VISIBLE);
        // Two values are added after the parameters: the end time saved by getCarBookDetail and a
        // partial amount of "0".
        Call<DataArrayList> call = Retrofit_call.getApi().BookingTravelsAll("" + sno, "" + mobileno, "" + phone, "" + firstname, "" + email, "" + pickup_loc, "" + drop_loc, "" + jour_date, "" + pickup_time, "" + amount, "" + drop_time, "" + no_of_days, "" + client_gstno, "" + link1, "" + send_driver, "" + end_date, "" + time_limit, "" + gname, "" + gmob, "" + gst_amt, "" + no_of_vehicle, "" + night_rent, "" + how_do_know, "" + night_amt, "" + driveramt, "" + fesamt, "" + km_charge, "" + type, "" + Global_data.CKICK_ENDTIME, "0");

        Log.d("TAG", "SetBookingCar:" + Global_data.BASE_URL + "rahultravels_api/booking_insert_sh.php?"
                + "sno=" + sno + "&mobileno=" + mobileno + "&phone=" + phone + "&firstname=" + firstname + "&email=" + email + "&pickup_loc=" + pickup_loc + "&drop_loc=" + drop_loc + "&jour_date=" + jour_date + "&pickup_time=" + pickup_time + "&amount=" + amount + "&drop_time=" + drop_time + "&no_of_days=" + no_of_days + "&client_gstno=" + client_gstno + "&linksid1=" + link1 + "&send_driver=" + send_driver + "&end_date=" + end_date + "&time_limit=" + time_limit + "&gname=" + gname + "&gmob=" + gmob + "&gst_amt=" + gst_amt + "&no_of_vehicle=" + no_of_vehicle + "&night_rent=" + night_rent + "&how_do_know=" + how_do_know + "&night_amt=" + night_amt + "&driveramt=" + driveramt + "&fesamt=" + fesamt + "&km_charge=" + km_charge + "&type=" + type + "&end_time=" + Global_data.CKICK_ENDTIME + "&partial_amount=" + 0);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();
                Log.d("bbbbbbbbbbbbbb", "Book " + new Gson().toJson(response));
                try {
                    // A null body or an empty list throws here. The catch below then shows the
                    // failure toast.
                    ArrayList<DataModel> dataArray = (ArrayList<DataModel>) dataArrayList.getBooking_now();
                    String responceCode = dataArray.get(0).getCode();
                    // This reply uses "True", while the detail reply is checked for "TRUE", and
                    // the comparison is case-sensitive.
                    if (responceCode.equals("True")) {
                        for (DataModel data : dataArray) {
                            // select_type picks the flow. "1" (r-money) opens event_page with a
                            // fixed success URL carrying send_rmoney=1, and any other value opens
                            // the web view for payment. The break below opens it once, for the
                            // first row.
                            if (select_type.equals("1")) {
                                Intent i = new Intent(Book_Offer.this, event_page.class);
                                i.putExtra(Global_data.USER_EMAIL, "" + email);
                                i.putExtra(Global_data.USERMOBILE_MO, "" + mobileno);
                                i.putExtra(Global_data.USER_NAME, "" + firstname);
                                i.putExtra("enquiry_id", "" + data.getEnquiry_id());
                                i.putExtra("link1", "" + data.getLink1());
                                i.putExtra("offer1", "" + data.getOffer1());
                                i.putExtra("URL_GO", "https://booking-portal.example/app/success.php?enquiry_id=" + data.getEnquiry_id() + "&send_rmoney=1");
                                // FLAG_ACTIVITY_NEW_TASK is set on both intents. This activity is
                                // not finished, so it stays on the back stack.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);

                            } else {
                                Intent i = new Intent(Book_Offer.this, Web_View_Activity.class);
                                i.putExtra(Global_data.USER_EMAIL, "" + email);
                                i.putExtra(Global_data.USERMOBILE_MO, "" + mobileno);
                                i.putExtra(Global_data.Amount_Pay, "" + amount);
                                i.putExtra(Global_data.USER_NAME, "" + firstname);
                                i.putExtra("enquiry_id", "" + data.getEnquiry_id());
                                i.putExtra("link1", "" + data.getLink1());
                                i.putExtra("offer1", "" + data.getOffer1());
                                // The payment URL comes from the second row of the reply. If that
                                // row is missing, an exception is thrown and the failure toast is
                                // shown.
                                i.putExtra("URL_GO", dataArrayList.getBooking_now().get(1).getPath());
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                            break;
                        }
                        llout_progress.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(Book_Offer.this, "Not Sucessfully", Toast.LENGTH_SHORT).show();
                        animation_view.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                    Toast.makeText(Book_Offer.this, "Not Sucessfully", Toast.LENGTH_SHORT).show();
                }
                // Runs after every response outcome, including the caught exception, so the
                // progress layout is always hidden once a reply arrives.
                llout_progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // On failure only the animation is hidden. The progress layout shown at the start
                // of the call stays visible.
                animation_view.setVisibility(View.GONE);
                Toast.makeText(Book_Offer.this.getApplicationContext(), "Network Error...", Toast.LENGTH_SHORT).show();
            }

        });
    }
}
