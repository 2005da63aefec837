/*
 * Shows bookable cars as cards, filling each one from a DataModel whose code is "TRUE" and
 * blanking it otherwise. The trip type given to the constructor decides which fare and label show.
 * For local the card shows the price type. For oneway it shows the prime fare to prime members and
 * a "Guest Fare" label to others. For outstate and multiday it shows the total. Tapping a card
 * copies that row's fare values into static Global_data fields. It then starts Car_Book_Detail
 * when the stored login flag is "TRUE" and EnterMobileActivity otherwise, and passes the trip
 * details as extras. verifyMembership opens a dialog that either goes to PrimeMemberActivity or
 * books at the guest amount.
 */
package com.dornenix.rahultravels.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.Activity.Car_Book_Detail;
import com.dornenix.rahultravels.Activity.EnterMobileActivity;
import com.dornenix.rahultravels.Activity.PrimeMemberActivity;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Method.ShareUtils;
import com.dornenix.rahultravels.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CarShow_Adapter extends RecyclerView.Adapter<CarShow_Adapter.RecycleViewHolder> {

    ArrayList<DataModel> list_s;
    Context context;
    RecycleViewHolder holder;
    LayoutInflater inflater;
    /**
     * Set once in the constructor and sent unchanged with every booking.
     */
    String select_date, select_time, type;
    /**
     * Each bind overwrites these, so between binds they hold the values of the row bound last.
     */
    String login_or_not, drop_date, drop_time;
    SharedPreferences MYPRIF;
    String no_of_days,pickup_time;
    /**
     * Built from the constructor's context; it is read only for the prime member flag during
     * binding.
     */
    private final ShareUtils shareUtils;
    /**
     * Starts at "1" and changes only when a "multiday" row binds. A row's tap sends the value its
     * own bind stored.
     */
    String No_of_days = "1";

    public CarShow_Adapter(Context context, ArrayList<DataModel> list_s, String select_date, String select_time, String type) {
        this.context = context;
        this.list_s = list_s;
        inflater = LayoutInflater.from(context);
        this.select_date = select_date;
        this.select_time = select_time;
        this.type = type;
        shareUtils = new ShareUtils(context);
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custview_booking_car, parent, false);
        return new RecycleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecycleViewHolder holder, int position) {
        this.holder = holder;
        final DataModel data = list_s.get(position);
        // Preferences are read again on every bind, so a change to the login flag appears at the
        // next bind.
        MYPRIF = context.getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        login_or_not = MYPRIF.getString(Global_data.USER_LOGIN, "");
        drop_date = data.getDropDate();
        drop_time = data.getDropTime();
        // Rows whose code is not "TRUE" get their text, photo and click listener cleared.
        if (data.getCode().equals("TRUE")) {

            holder.tview_carname.setText(data.getVehicle() );
            holder.tview_price.setText(data.getAmount());
            // An exception anywhere in this block, for example equals on a null type, ends it
            // early and the empty catch goes on, so the photo and listener below are still set.
            try {
                if (this.type.equals("local")) {
                    holder.tview_seats.setVisibility(View.VISIBLE);
                    holder.tview_seats.setText(data.getPriceType());
                }
                else{
                    holder.tview_seats.setVisibility(View.GONE);
                }
                // "local" and any other unmatched type leave the price as the amount set above.
                switch (this.type) {
                    case "oneway":
                        // Only the exact string "TRUE" counts as a prime member; any other stored
                        // value takes the guest branch.
                        if (shareUtils.getStringData(Global_data.PRIME_MEMBER).equals("TRUE")){
                            holder.primeLayout.setVisibility(View.VISIBLE);
                            holder.primeFare.setText(data.getPrime_fare());
                            holder.tview_seats.setVisibility(View.GONE);
                            holder.tview_price.setVisibility(View.GONE);
                        }
                        else {
                            holder.tview_seats.setVisibility(View.VISIBLE);
                            holder.tview_seats.setText("Guest Fare");
                            holder.tview_price.setText(data.getAmount());
                        }
                        break;
                    case "outstate":
                        holder.tview_price.setText(data.getTotal());
                        break;
                    case "multiday":
                        No_of_days= data.getNoOfDays();
                        holder.tview_price.setText(data.getTotal());
                        break;

                }
            } catch (Exception e) {
            }
            // The row's photo name is appended to a fixed base address. The car icon shows while
            // loading and stays if the load fails.
            Picasso.get()
                    .load("https://cabs.example/admin/uploaded/vehicle/" + data.getVehiclePhoto())
                    .placeholder(R.drawable.ic_car_compact)
                    .error(R.drawable.ic_car_compact)
                    .into(holder.imageView);

            // The tap books this row: its own drop date, drop time and day count, not the last bound row's.
            final String drop_date = this.drop_date, drop_time = this.drop_time, No_of_days = this.No_of_days;
            // The listener holds this row's data, so the fares and ids it sends belong to the row
            // tapped.
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // login_or_not is read at tap time as a field, so it holds the flag from the
                    // most recent bind of any row.
                    if (login_or_not.equals("TRUE")) {
                        // FINAL_AMT and GUEST_AMOUNT both take the row amount. These statics are
                        // set before the activity starts.
                        Global_data.FINAL_AMT = data.getAmount();
                        Global_data.GST_AMT = data.getgST5();
                        Global_data.TOLL_FARE = data.getTollRate();
                        Global_data.GUEST_AMOUNT = data.getAmount();
                        Global_data.PRIME_AMOUNT= data.getPrime_fare();
                        Global_data.ENTER_TYPE = "Booking";
                        Intent i = new Intent(view.getContext(), Car_Book_Detail.class);
                        i.putExtra("mob", MYPRIF.getString(Global_data.USERMOBILE_MO, ""));
                        i.putExtra("type", "" + type);
                        i.putExtra("offer_id", data.getOfferId());
                        i.putExtra("offer", data.getOffer());
                        i.putExtra("select_time", select_time);
                        i.putExtra("select_date", select_date);
                        i.putExtra("no_of_days", no_of_days);
                        i.putExtra("drop_date", drop_date);
                        i.putExtra("drop_time", drop_time);
                        i.putExtra("pickup_time", pickup_time);
                        i.putExtra("NO_OF_DAYS", No_of_days);
                        i.putExtra("sno", data.getSno());
                        // This flag lets startActivity work even when the view's context is not an
                        // Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(i);
                    }
                    else {
                        // This sends the same static fares and extras as the logged-in branch,
                        // except that it has no mob extra and adds mobileActivity set to
                        // "secondlogin".
                        Global_data.FINAL_AMT = data.getAmount();
                        Global_data.GST_AMT = data.getgST5();
                        Global_data.TOLL_FARE = data.getTollRate();
                        Global_data.GUEST_AMOUNT = data.getAmount();
                        Global_data.PRIME_AMOUNT= data.getPrime_fare();
                        Global_data.ENTER_TYPE = "Booking";
                        Intent i = new Intent(view.getContext(), EnterMobileActivity.class);
                        i.putExtra("mobileActivity", "secondlogin");
                        i.putExtra("type", "" + type);
                        i.putExtra("offer_id", data.getOfferId());
                        i.putExtra("offer", data.getOffer());
                        i.putExtra("select_time", select_time);
                        i.putExtra("select_date", select_date);
                        i.putExtra("no_of_days", no_of_days);
                        i.putExtra("drop_date", drop_date);
                        i.putExtra("drop_time", drop_time);
                        i.putExtra("pickup_time", pickup_time);
                        i.putExtra("NO_OF_DAYS", No_of_days);
                        i.putExtra("sno", data.getSno());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(i);
                    }
                }
            });
        } else {
            // The prime fare text is also blanked, so a recycled holder keeps no text from an
            // earlier row.
            holder.tview_carname.setText("");
            holder.tview_price.setText("");
            holder.tview_seats.setText("");
            holder.primeFare.setText("");
            // Cancelling the pending Picasso load stops a late image for an earlier row from
            // landing in this reused view.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
            holder.card_view.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list_s.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tview_carname, tview_seats, tview_price, primeFare;
        ImageView imageView;
        CardView card_view;
        RelativeLayout primeLayout;

        public RecycleViewHolder(@NonNull View itemView) {
            super(itemView);
            tview_carname = itemView.findViewById(R.id.tview_carname);
            tview_seats = itemView.findViewById(R.id.tview_seats);
            tview_price = itemView.findViewById(R.id.tview_price);
            imageView = itemView.findViewById(R.id.imageView);
            primeLayout= itemView.findViewById(R.id.primeLayout);
            primeFare = itemView.findViewById(R.id.primeFare);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }

    /**
     * Reads the row at position from list_s, so position must be below its size. The booking
     * intent takes select_date and select_time from the adapter's fields rather than from these
     * parameters.
     */
    public void verifyMembership(String select_date, String select_time, int position){
        DataModel data = list_s.get(position);
        final Dialog dialog = new  Dialog(context,R.style.Theme_Dialog);
        dialog.setContentView(R.layout.join_membership_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The dialog closes on an outside touch or on back. Neither button dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView btnJoin = dialog.findViewById(R.id.btnJoin);
        TextView btnContinue = dialog.findViewById(R.id.btnContinue);
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts PrimeMemberActivity with the adapter's context and gust set to "0".
                Intent intent = new Intent(context, PrimeMemberActivity.class);
                intent.putExtra("gust","0");
                context.startActivity(intent);
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        // FINAL_AMT takes whatever GUEST_AMOUNT holds; card taps in this class set
                        // it to the tapped row's amount.
                        Global_data.FINAL_AMT= Global_data.GUEST_AMOUNT ;
                        Intent i = new Intent(context, Car_Book_Detail.class);
                        i.putExtra("type", "" + type);
                        i.putExtra("offer_id", data.getOfferId());
                        i.putExtra("offer", data.getOffer());
                        i.putExtra("select_time", CarShow_Adapter.this.select_time);
                        i.putExtra("select_date", CarShow_Adapter.this.select_date);
                        i.putExtra("no_of_days", no_of_days);
                        // These fields hold the drop values of the row bound most recently, not
                        // necessarily the row at position.
                        i.putExtra("drop_date", drop_date);
                        i.putExtra("drop_time", drop_time);
                        i.putExtra("pickup_time", pickup_time);
                        i.putExtra("NO_OF_DAYS", No_of_days);
                        i.putExtra("sno", data.getSno());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
            }

        });

        dialog.show();
    }
}
