/*
 * Shows the details of one booking, taken from the shared Global_data.Booking_App object, and
 * adapts the screen to the booking's status. onCreate binds the views and copies the booking's
 * values into fields. It then fills the common text, and a status branch decides which panels
 * appear: the driver card, the trip time card, the bill download, the support call row and the
 * edit/cancel row. The cancel and edit buttons call getCancelAmt and getModifyAmt. Each fetches a
 * charge with Retrofit, shows it in a confirmation dialog and, on YES, opens either a web page in
 * event_page or BookingModifyActivity. One ProgressDialog is shared by both requests: it is shown
 * before each call and dismissed in both callbacks.
 */
package com.dornenix.rahultravels.Activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Diver_and_vechile_Details;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All booking state sits in fields filled once in onCreate. Click listeners and network callbacks
 * read those fields later, so they always act on the booking that was loaded when the screen was
 * created.
 */
public class ListclickShow_Activity extends AppCompatActivity {

    String select_Fragment, getSno, getSource, getDestination, getBdate, getBookingFrom, getBookingTo, getTdate, getTotalKms, getTotalkm, getVoucherNo;
    TextView tview_start_time,
            tview_status1, tview_status, tview_dBehavior, tview_dlang, tview_dname, tview_amount, d_mobiletx, tview_enqno, tview_from_city, tview_to_city, tview_bdate, tview_tdate, tview_client_name, tview_client_name1, tview_guest, tview_vehicle_reg, tview_agency, tview_speedlimit,
            tview_enqno1, tview_from_city1, tview_bdate1, tview_vehicle_reg1, tview_agency1, tview_speedlimit1, tview_guest1,
            partial_amt, balance_amt;

    TextView tview_totalKMS, tview_close_time, tview_over_time, tview_start_time1, tview_close_time1, tview_over_time1;
    /**
     * Of these, onCreate fills only getSourceb, getDestinationb, getBdateb, getTdateb, getNameb,
     * getGuestNameb, getVehicle, getAgencyNameb, getAmount and getStatusb. The dialogs and the
     * edit intent later read the same fields.
     */
    String getEnquiryNo, getVehicleDetail, getVehicle, getGuestName, getClientName, getStart_Time, getClose_Time, getOver_Time, getStatus, getAgency, getSourcet, getDestinationb, getSourceb, getBdateb, getTdateb, getNameb, getGuestNamet, getVehicleDetailt, getAmount, getGuestNameb, getAgencyNameb, getStatusb;
    LinearLayout downloadLayout;
    LinearLayout l2, llout_edit, bal_ll, partial_ll;
    Toolbar toolbar;
    /**
     * cancle_type and enqurey_id come from the booking. cancle_type picks the label for a
     * cancelled booking, and enqurey_id is sent in the edit and cancel requests.
     */
    String getName, getAgencyName, getSpeedLimit, getDriver, type123, enqurey_id, cancle_type;
    /**
     * Preferences are read for the support phone number and for the user name sent with a
     * cancellation.
     */
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    TextView call_now, con_tt, btn_can, btn_edit;
    private static final int REQUEST_CALL = 1;
    /**
     * d_list holds the driver details of the booking. Element 0 is the only driver shown, so the
     * trip statuses expect at least one entry.
     */
    ArrayList<Diver_and_vechile_Details> d_list = null;
    ArrayList<Diver_and_vechile_Details> c_list = null;
    /**
     * card_view_layout_Time starts hidden and is shown only for Journey_Start and Trip_Completed.
     * dirver_card is made visible only for Trip_Created and Journey_Start.
     */
    CardView card_view_layout_Time, dirver_card;
    private CardView statusLayout;
    ImageView diver_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_list_details);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");

        MYPRIF = getApplication().getSharedPreferences(Global_data.MYPRIF, MODE_PRIVATE);
        editor = MYPRIF.edit();
        toolbar = findViewById(R.id.tab);
        toolbar.setTitle("List of Booking ");
        llout_edit = findViewById(R.id.llout_edit);
        btn_edit = findViewById(R.id.btn_edit);
        btn_can = findViewById(R.id.btn_can);
        setSupportActionBar(toolbar);


        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        statusLayout = findViewById(R.id.statusLayout);
        card_view_layout_Time = findViewById(R.id.card_view_layout_Time);
        // The trip time card is hidden first so that statuses which never touch it leave it
        // hidden.
        card_view_layout_Time.setVisibility(View.GONE);

        tview_start_time1 = findViewById(R.id.tview_start_time1);
        tview_close_time1 = findViewById(R.id.tview_close_time1);
        tview_over_time1 = findViewById(R.id.tview_over_time1);


        tview_totalKMS = findViewById(R.id.tview_totalKMS);
        tview_start_time = findViewById(R.id.tview_start_time);
        tview_close_time = findViewById(R.id.tview_close_time);
        tview_over_time = findViewById(R.id.tview_over_time);


        tview_enqno1 = findViewById(R.id.tview_enqno1);
        tview_from_city1 = findViewById(R.id.tview_from_city1);
        tview_bdate1 = findViewById(R.id.tview_bdate1);
        tview_client_name1 = findViewById(R.id.tview_client_name1);
        tview_vehicle_reg1 = findViewById(R.id.tview_vehicle_reg1);
        tview_agency1 = findViewById(R.id.tview_agency1);
        tview_speedlimit1 = findViewById(R.id.tview_speedlimit1);
        tview_guest1 = findViewById(R.id.tview_guest1);
        tview_status1 = findViewById(R.id.tview_status1);


        tview_enqno = findViewById(R.id.tview_enqno);
        tview_from_city = findViewById(R.id.tview_from_city);
        tview_to_city = findViewById(R.id.tview_to_city);
        tview_bdate = findViewById(R.id.tview_bdate);
        tview_tdate = findViewById(R.id.tview_tdate);
        tview_client_name = findViewById(R.id.tview_client_name);
        tview_guest = findViewById(R.id.tview_guest);
        tview_vehicle_reg = findViewById(R.id.tview_vehicle_reg);
        tview_agency = findViewById(R.id.tview_agency);
        tview_speedlimit = findViewById(R.id.tview_speedlimit);
        bal_ll = findViewById(R.id.bal_ll);
        partial_ll = findViewById(R.id.pa_ll);
        partial_amt = findViewById(R.id.partial_amt);
        balance_amt = findViewById(R.id.bal_amt);



        tview_status = findViewById(R.id.tview_status);
        dirver_card = findViewById(R.id.dirver_card);

        tview_amount = findViewById(R.id.tview_amount);
        tview_dname = findViewById(R.id.tview_dname);
        tview_dlang = findViewById(R.id.tview_dlang);
        tview_dBehavior = findViewById(R.id.tview_dBehavior);
        tview_amount = findViewById(R.id.tview_amount);
        diver_img = findViewById(R.id.diver_img);
        d_mobiletx = findViewById(R.id.d_mobiletx);
        l2 = findViewById(R.id.l2);
        downloadLayout = findViewById(R.id.downloadLayout);


        call_now = findViewById(R.id.call_now);
        con_tt = findViewById(R.id.con_tt);


        // The edit/cancel row starts visible. Cancelled, Journey_Start, Trip_Completed and the
        // fallback status hide it again. Confirmed and Trip_Created leave it visible.
        llout_edit.setVisibility(View.VISIBLE);


        select_Fragment = "List of Booking ";
        // Global_data.Booking_App must already hold the selected booking when this activity
        // starts, since every read here dereferences it.
        getSno = Global_data.Booking_App.getSno();
        getSourceb = Global_data.Booking_App.getSource();
        getDestinationb = Global_data.Booking_App.getDestination();
        getBdateb = Global_data.Booking_App.getBdate();
        getTdateb = Global_data.Booking_App.getTdate();
        getNameb = Global_data.Booking_App.getName();
        getGuestNameb = Global_data.Booking_App.getGuestName();
        getVehicle = Global_data.Booking_App.getVehicle();
        getAgencyNameb = Global_data.Booking_App.getAgencyName();
        getAmount = Global_data.Booking_App.getAmount();
        getStatusb = Global_data.Booking_App.getStatus();
        cancle_type = Global_data.Booking_App.getCancel_type();
        enqurey_id = Global_data.Booking_App.getEnquiry_id();
        getTotalkm = Global_data.Booking_App.getTotalKms();

        // Logs the whole booking as JSON, including its nested driver and vehicle lists.
        Log.d("BBBBBBB", new Gson().toJson(Global_data.Booking_App));
        d_list = Global_data.Booking_App.getDd_detail();
        c_list = Global_data.Booking_App.getVehicle_Details();



        // Any partial value other than exactly "0" switches the payment panels: partial_ll is
        // hidden, and bal_ll is shown with the partial and balance amounts. getPartial must not
        // return null, or equals is called on null.
        if(!Global_data.Booking_App.getPartial().equals("0")){
            partial_ll.setVisibility(View.GONE);
            bal_ll.setVisibility(View.VISIBLE);
            partial_amt.setText(Global_data.Booking_App.getPartial());
            balance_amt.setText(Global_data.Booking_App.getBal_amt());
        }



        // Concatenating with "" turns a null value into the visible text "null" instead of
        // failing. The two date fields below are passed as they are.
        tview_enqno.setText("" + getSno);
        tview_from_city.setText("" + getSourceb);
        tview_to_city.setText("" + getDestinationb);
        tview_bdate.setText(getBdateb);
        tview_tdate.setText(getTdateb);
        tview_client_name.setText("" + getNameb);
        tview_guest.setText("" + getGuestNameb);
        tview_vehicle_reg.setText("" + getVehicle);
        tview_agency.setText("" + getAgencyNameb);
        tview_totalKMS.setText("" + getTotalkm);
        // The fare is shown with a rupee sign prefix, for example an amount "1500" displays as "₹
        // 1500".
        tview_amount.setText("₹ " + getAmount);

        // today is formatted only for the log lines below and takes no part in the status logic.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
        final Date date1 = new Date();
        final String today = dateFormat1.format(date1);

        // getTdateb is expected in dd-MM-yyyy. Parsing and reformatting it gives the same pattern
        // back, and the parser is lenient by default, so out-of-range day or month values roll
        // over rather than fail. A date that does not parse is kept as it came.
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
        Date d2 = null;
        try {
            d2 = sdf2.parse(getTdateb);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // tdate falls back to the raw string when parsing failed. It is used only in the log
        // output.
        String tdate = d2 == null ? getTdateb : sdf2.format(d2);
        Log.d("DDDDDDDD", "Aaj ka date"+today) ;
        Log.d("DDDDDDDD", "travel date "+tdate) ;
        Log.d("DDDDDDDD", "date 1"+d2);
        Log.d("DDDDDDDD", "date 2 "+date1) ;


        // Status matching is exact and case-sensitive. For example, "Trip_Created" displays
        // "Driver Assign", "Journey_Start" displays "Trip Start", "Trip_Completed" displays
        // "Journey Completed", and any unmatched value falls into the final "Waiting..." branch.
        // getStatusb must not be null.
        if (getStatusb.equals("Cancelled")) {
            // A cancelled booking with cancle_type "1" is labelled as an enquiry number, and any
            // other type as a booking number. Both variants hide the edit row, the contact row and
            // the download link.
            if (cancle_type.equals("1")) {
                tview_enqno1.setText("Enquiries No :");
                llout_edit.setVisibility(View.GONE);
                l2.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.GONE);
                tview_status.setText("Cancelled");
            } else {
                tview_enqno1.setText("Booking No :");
                llout_edit.setVisibility(View.GONE);
                l2.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.GONE);
                tview_status.setText("Cancelled");
            }

        } else if (getStatusb.equals("Confirmed") || getStatusb.equals("Not Confirmed")) {
            tview_enqno1.setText("Booking No :");
            tview_status.setText("Confirmed");
            l2.setVisibility(View.GONE);
            llout_edit.setVisibility(View.VISIBLE);
        } else if (getStatusb.equals("Trip_Created")) {
            tview_enqno1.setText("Booking No :");
            tview_status.setText("Driver Assign");
            dirver_card.setVisibility(View.VISIBLE);
            l2.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);

            // The first driver entry fills the card. The license text goes into tview_dBehavior.
            tview_dname.setText(d_list.get(0).getDriver_Name());
            tview_dlang.setText(d_list.get(0).getKnown_language());
            tview_dBehavior.setText(d_list.get(0).getLicense());
            d_mobiletx.setText(d_list.get(0).getDriver_Contact());


            // The listener reads d_list when tapped, not when set. An empty contact shows a toast.
            // Otherwise ACTION_DIAL opens the dialer with the number filled in, so no call
            // permission is needed.
            d_mobiletx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (d_list.get(0).getDriver_Contact().equals("")) {
                        Toast.makeText(getApplicationContext(), "Contact Information Invalid", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent_call = new Intent(Intent.ACTION_DIAL);
                        intent_call.setData(Uri.parse("tel:" + d_list.get(0).getDriver_Contact()));
                        startActivity(intent_call);
                    }
                }
            });

            // The driver's city is shown in tview_speedlimit1.
            tview_speedlimit1.setText(d_list.get(0).getCity());
            // An image is loaded only for a non-empty path. The logo is shown while it loads and
            // again if loading fails.
            if (!d_list.get(0).getImage().equals("")) {
                Picasso.get().load(d_list.get(0).getImage()).placeholder(R.drawable.rahultravels_logo).error(R.drawable.rahultravels_logo).into(diver_img);
            }

        } else if (getStatusb.equals("Journey_Start")) {
            tview_enqno1.setText("Booking No :");
            llout_edit.setVisibility(View.GONE);
            tview_status.setText("Trip Start");
            dirver_card.setVisibility(View.VISIBLE);
            tview_dname.setText(d_list.get(0).getDriver_Name());
            tview_dlang.setText(d_list.get(0).getKnown_language());
            tview_dBehavior.setText(d_list.get(0).getLicense());
            d_mobiletx.setText(d_list.get(0).getDriver_Contact());


            d_mobiletx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (d_list.get(0).getDriver_Contact().equals("")) {
                        Toast.makeText(getApplicationContext(), "Contact Information Invalid", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent_call = new Intent(Intent.ACTION_DIAL);
                        intent_call.setData(Uri.parse("tel:" + d_list.get(0).getDriver_Contact()));
                        startActivity(intent_call);
                    }
                }
            });
            tview_speedlimit1.setText(d_list.get(0).getCity());
            if (!d_list.get(0).getImage().equals("")) {
                Picasso.get().load(d_list.get(0).getImage()).placeholder(R.drawable.rahultravels_logo).error(R.drawable.rahultravels_logo).into(diver_img);
            }

            l2.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);

            card_view_layout_Time.setVisibility(View.VISIBLE);
            dirver_card.setVisibility(View.VISIBLE);

            tview_start_time.setText(Global_data.Booking_App.getStartTimenew());
            tview_close_time.setText("--");
            tview_over_time.setText("--");

        } else if (getStatusb.equals("Trip_Completed")) {
            tview_enqno1.setText("Booking No :");
            llout_edit.setVisibility(View.GONE);
            tview_status.setText("Journey Completed");

            // Each tap on the download link enqueues a new DownloadManager request for the bill
            // path. The file is saved in the public Downloads folder under the name "files", and
            // its notification stays after completion.
            downloadLayout.setVisibility(View.VISIBLE);
            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadManager downloadmanager = (DownloadManager)
                            getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(Global_data.Booking_App.getBill_path());
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setTitle("My File");
                    request.setDescription("Downloading");
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "files");
                    downloadmanager.enqueue(request);
                }
            });

            // This branch sets only the driver contact, city and image. It does not fill the
            // driver name, language or license, and does not change dirver_card's visibility.
            d_mobiletx.setText(d_list.get(0).getDriver_Contact());

            d_mobiletx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (d_list.get(0).getDriver_Contact().equals("")) {
                        Toast.makeText(getApplicationContext(), "Contact Information Invalid", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent_call = new Intent(Intent.ACTION_DIAL);
                        intent_call.setData(Uri.parse("tel:" + d_list.get(0).getDriver_Contact()));
                        startActivity(intent_call);
                    }
                }
            });
            tview_speedlimit1.setText(d_list.get(0).getCity());
            if (!d_list.get(0).getImage().equals("")) {
                Picasso.get().load(d_list.get(0).getImage()).placeholder(R.drawable.rahultravels_logo).error(R.drawable.rahultravels_logo).into(diver_img);
            }

            card_view_layout_Time.setVisibility(View.VISIBLE);

            // A completed trip shows all three times as stored on the booking.
            tview_start_time.setText(Global_data.Booking_App.getStartTimenew());
            tview_close_time.setText(Global_data.Booking_App.getEndTimenew());
            tview_over_time.setText(Global_data.Booking_App.getOverTimenew());

            l2.setVisibility(View.GONE);
        } else {
            tview_status.setText("Waiting...");
            tview_enqno1.setText("Enquiries No :");
            llout_edit.setVisibility(View.GONE);
            l2.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.GONE);

            // The check is on the preference key constant itself. When that constant is empty the
            // fixed number is used; otherwise the number stored under that key is shown, which is
            // an empty string if nothing was saved.
            if (Global_data.CRM_MOBILE.equals("")) {
                con_tt.setText("9000000000");
            } else {
                con_tt.setText(MYPRIF.getString(Global_data.CRM_MOBILE, ""));
            }
            // The dial target follows the same rule as the displayed number, so the text and the
            // call always agree.
            call_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Global_data.CRM_MOBILE.equals("")) {
                        Intent intent_call = new Intent(Intent.ACTION_DIAL);
                        intent_call.setData(Uri.parse("tel:" + "9000000000"));
                        startActivity(intent_call);
                    } else {
                        Intent intent_call = new Intent(Intent.ACTION_DIAL);
                        intent_call.setData(Uri.parse("tel:" + MYPRIF.getString(Global_data.CRM_MOBILE, "")));
                        startActivity(intent_call);
                    }
                }
            });


        }

        // The try only guards the start of the request; its result is handled inside
        // getCancelAmt's callbacks. Null fields are sent as the text "null" because of the ""
        // concatenation.
        btn_can.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                 getCancelAmt(""+getSno,""+getAmount, ""+getTdateb);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });



        // Only id, fare, tdate, ttime and enquiry_id come from the booking. hour_diff and
        // modify_amt are the same literals for every booking.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the Reschedule List hands on the start time: its bookings are modified in the app.
                if (getIntent().hasExtra("start_time")) {
                    getModifyAmt("" + getSno, "" + getAmount, "" + getTdateb, getIntent().getStringExtra("start_time"));
                    return;
                }

                // Without that extra, the charge is computed by the web page in event_page. The
                // new-task flag is needed because the activity is started from the application
                // context, not from this activity.
                Intent intent = new Intent(getApplicationContext(), event_page.class);
                intent.putExtra("URL_GO", "https://bookings.example/app/get_amt_after_modify.php?id=" +getSno+ "&fare=" +getAmount+ "&tdate=" +getTdateb+ "&ttime=" +Global_data.Booking_App.getStart_Time()+ "&hour_diff=713&modify_amt=200.00&is_app=1&modify="+"App"+"&enquiry_id=" +enqurey_id);
                Log.d("MMMMMMMMM", "https://bookings.example/app/get_amt_after_modify.php?id=" +getSno+ "&fare=" +getAmount+ "&tdate=" +getTdateb+ "&ttime=" +Global_data.Booking_App.getStart_Time()+ "&hour_diff=713&modify_amt=200.00&is_app=1&modify="+"App"+"&enquiry_id=" +enqurey_id);
                intent.putExtra("is_from", "Payment");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


    }

    /**
     * The back key closes this screen the same way as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Asks the server for the cancellation charge of this booking. When the response arrives, it
     * shows a dialog with the hour difference and the charge taken from the first DataModel. On
     * YES it opens event_page with the cancel request, carrying the booking fields, the response's
     * ttime and amount, and the stored user name.
     */
    public void getCancelAmt(String bookingNo, String amount, String bdate) {
        progressDialog.show();
        // enqueue runs the request off the main thread. Retrofit on Android delivers both
        // callbacks on the main thread, so they can show dialogs and touch views directly.
        Call<DataArrayList> call = Retrofit_call.getApi().GetCancelAmount(bookingNo, amount, bdate);
        Log.d("aaaaaaaaaaaaaaaaa", bookingNo + " " + amount + " " + bdate);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                // body() is null for a non-2xx response. The null dereference below is then caught
                // by the empty catch, so no dialog appears, but the progress dialog is still
                // dismissed.
                DataArrayList modelClass = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "Data: " + new Gson().toJson(response));
                try {
                    // Only element 0 of the returned list is read. An empty list throws inside the
                    // try and ends the same way as a null body.
                    final ArrayList<DataModel> dataArrayList = (ArrayList<DataModel>) modelClass.getData();

                    AlertDialog.Builder builder = new AlertDialog.Builder(ListclickShow_Activity.this);
                    builder.setTitle("Cancel Booking");
                    builder.setMessage("Are you sure want to cancel your booking. Your time difference is -" + dataArrayList.get(0).getHour() + " hours and due to cancellation your fare deduction will be - Rs " + dataArrayList.get(0).getAmount());

                    builder.setIcon(R.drawable.rahultravels_logo);
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The fields are read when YES is tapped and hold the values copied in
                            // onCreate.
                            String bookingNo1 = getSno;
                            String enquiry_id = enqurey_id;
                            String fare = getAmount;
                            String tdate = getTdateb;
                            Intent intent = new Intent(getApplicationContext(), event_page.class);
                            intent.putExtra("URL_GO", "https://bookings.example/admin/client/booking_cancel.php?id=" + bookingNo1 + "&enquiry_id=" + enquiry_id + "&fare=" + fare + "&tdate=" + tdate + "&ttime=" + dataArrayList.get(0).getTtime() + "&cancle_amt=" + dataArrayList.get(0).getAmount() + "&uname=" + MYPRIF.getString(Global_data.USER_NAME, ""));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                } catch (Exception e) {

                }


                // This dismissal sits after the try, so it runs whether or not the dialog could be
                // built.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // onFailure covers network errors and response conversion errors. The toast
                // appends the exception's text to the message.
                Toast.makeText(getApplicationContext(), "Network Error" + t.toString(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Works like getCancelAmt but also sends the booking start time to get a modification charge.
     * On YES it opens BookingModifyActivity instead of a web page.
     */
    public void getModifyAmt(String bookingNo, String amount, String bdate, String gbooktime) {
        progressDialog.show();
        Call<DataArrayList> call = Retrofit_call.getApi().getModifyAmount(bookingNo, amount, bdate, gbooktime);

        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                DataArrayList modelClass = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "Data: " + new Gson().toJson(response));
                try {
                    final ArrayList<DataModel> dataArrayList = (ArrayList<DataModel>) modelClass.getData();

                    AlertDialog.Builder builder = new AlertDialog.Builder(ListclickShow_Activity.this);
                    builder.setTitle("Modify Booking");
                    // As with cancellation, the dialog reads the hour difference and the charge
                    // from the first returned entry. A null body or an empty list is caught
                    // silently.
                    builder.setMessage("Are You Sure You want to modify your booking. Your time difference is -" + dataArrayList.get(0).getHour() + " hours and due to modification charge  will be  Rs - " + dataArrayList.get(0).getAmount());

                    builder.setIcon(R.drawable.logo);
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Booking fields come from this screen's own values. gtype, the ids,
                            // the start and end times and vehicle_id are passed through from the
                            // intent that opened this activity, so any extra the caller omitted
                            // arrives as null.
                            Intent intent = new Intent(getApplicationContext(), BookingModifyActivity.class);

                            intent.putExtra("getSno", getSno);
                            intent.putExtra("gtype", getIntent().getStringExtra("gtype"));
                            intent.putExtra("vehicle", getVehicle);
                            intent.putExtra("from_id", getIntent().getStringExtra("from_id"));
                            intent.putExtra("to_id", getIntent().getStringExtra("to_id"));
                            intent.putExtra("price_type_id", getIntent().getStringExtra("price_type_id"));
                            intent.putExtra("source", getSourceb);
                            intent.putExtra("destination", getDestinationb);
                            intent.putExtra("fare", getAmount);
                            intent.putExtra("t_date", getTdateb);
                            intent.putExtra("start_time", getIntent().getStringExtra("start_time"));
                            intent.putExtra("end_date", getIntent().getStringExtra("end_date"));
                            intent.putExtra("end_time", getIntent().getStringExtra("end_time"));
                            intent.putExtra("vehicle_id", getIntent().getStringExtra("vehicle_id"));

                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                } catch (Exception e) {

                }


                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Error" + t.toString(), Toast.LENGTH_SHORT).show();
                // The progress dialog is dismissed on failure too, so it never stays on screen
                // after a failed request.
                progressDialog.dismiss();
            }
        });

    }
}
