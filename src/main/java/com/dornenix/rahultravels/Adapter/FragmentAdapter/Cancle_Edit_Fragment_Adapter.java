/*
 * Shows rows of the custview_bookinglist layout from a DataModel list in one of two modes, picked
 * by the type string passed to the constructor. onCreateViewHolder inflates a row and
 * RecycleViewHolder looks up its views once. onBindViewHolder reads the row at the given position
 * and then does one of two things: it fills the views and sets a card click that opens
 * ListclickShow_Activity with the row's fields as extras, or it blanks the row through clearRow.
 * The list is kept by reference, so getItemCount reflects whatever size it has at the time of the
 * call.
 */
package com.dornenix.rahultravels.Adapter.FragmentAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.Activity.ListclickShow_Activity;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

public class Cancle_Edit_Fragment_Adapter extends RecyclerView.Adapter<Cancle_Edit_Fragment_Adapter.RecycleViewHolder> {

    Context context;
    ArrayList<DataModel> list_s;
    RecycleViewHolder holder;
    LayoutInflater inflater = null;
    /**
     * Compared with equals on every bind, so a null type throws on the first row bound.
     */
    String type;

    public Cancle_Edit_Fragment_Adapter(Context context, ArrayList<DataModel> list, String type) {
        this.type = type;
        this.context = context;
        this.list_s = list;
        // Created once from the given context and reused for every row inflated in
        // onCreateViewHolder.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // RecyclerView to attach the view itself.
        View view = inflater.inflate(R.layout.custview_bookinglist, parent, false);
        RecycleViewHolder viewHolder = new RecycleViewHolder(view);
        return viewHolder;
    }

    /**
     * Only the types "Booking" and "Billing" with code exactly "TRUE" bind a row's values. Their
     * other rows are shown blank and without a click.
     */
    @Override
    public void onBindViewHolder(@NonNull RecycleViewHolder holder, int position) {
        this.holder = holder;
        final DataModel data = list_s.get(position);
        this.holder = holder;
        // For a type other than "Booking" or "Billing" nothing is set, so a recycled holder keeps
        // the previous row's text and click listener.
        if(type.equals("Booking"))
        {
            // A null code throws here. A code such as "true" in lower case does not match and is
            // blanked.
            if (data.getCode().equals("TRUE")) {

                holder.tvie_tdate.setText(data.getTdate());
                // toString throws on a null serial number, unlike the Billing branch, which
                // prefixes its values with "" and so turns a null into the text "null".
                holder.tvie_enq_no.setText(data.getSno().toString());
                holder.tview_tocity.setText(data.getDestination());
                holder.tview_fromcity.setText(data.getSource());
                holder.tview_date.setText(data.getBdate());
                holder.btn_status.setText(data.getStatus());
                holder.cardviewshow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Booking click writes the row to the shared Global_data.Booking_App,
                        // so the last clicked row replaces any earlier one. The Billing click sets
                        // no global, so its activity gets only the extras.
                        Global_data.Booking_App = data;
                        Intent intent = new Intent(context, ListclickShow_Activity.class);
                        // "type123" tells the receiving activity which set of keys follows;
                        // Booking sends getSno and getBdate while Billing sends getEnquiryNo and
                        // getBookingFrom.
                        intent.putExtra("type123", "Booking");
                        intent.putExtra("getCode", data.getCode());
                        intent.putExtra("getSno", data.getSno());
                        intent.putExtra("getBdate", data.getBdate());
                        intent.putExtra("getTdate", data.getTdate());
                        intent.putExtra("getName", data.getName());
                        intent.putExtra("getGuestName", data.getGuestName());
                        intent.putExtra("getVehicle", data.getVehicle());
                        intent.putExtra("getSpeedLimit", data.getSpeedLimit());
                        intent.putExtra("getAgencyName", data.getAgencyName());
                        intent.putExtra("getSource", data.getSource());
                        intent.putExtra("getDestination", data.getDestination());
                        intent.putExtra("getStatus", data.getStatus());
                        // Joining with "" always stores a String extra whatever type the getter
                        // returns.
                        intent.putExtra("getAmount", ""+data.getAmount());
                        intent.putExtra("gtype", data.getGtype());
                        intent.putExtra("start_time", data.getStart_Time());
                        intent.putExtra("end_time", data.getEnd_time());
                        intent.putExtra("end_date", data.getEnd_date());
                        intent.putExtra("from_id", data.getFrom_id());
                        intent.putExtra("to_id", data.getTo_id());
                        intent.putExtra("price_type_id", data.getPrice_Type_Id());
                        intent.putExtra("vehicle_id", data.getVehicle_Id());
                        // Needed because context may not be an Activity; starting an activity from
                        // a non-Activity context without this flag throws.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            } else {
                clearRow(holder);
            }
        }else  if(type.equals("Billing")){

            if (data.getCode().equals("TRUE")) {
                // Billing reuses the Booking views with other fields: BookingTo goes in the
                // travel-date view, BookingFrom in the date view and EnquiryNo in the number view.
                holder.tvie_tdate.setText(data.getBookingTo());
                holder.tvie_enq_no.setText(data.getEnquiryNo());
                holder.tview_tocity.setText(data.getDestination());
                holder.tview_fromcity.setText(data.getSource());
                holder.tview_date.setText(data.getBookingFrom());
                holder.btn_status.setText(data.getStatus());
                holder.cardviewshow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, ListclickShow_Activity.class);
                        intent.putExtra("type123","Billing");
                        intent.putExtra("getCode",""+data.getCode());
                        intent.putExtra("getEnquiryNo",""+data.getEnquiryNo());
                        intent.putExtra("getDestination",""+data.getDestination());
                        intent.putExtra("getBookingFrom",""+data.getBookingFrom());
                        intent.putExtra("getBookingTo",""+data.getBookingTo());
                        intent.putExtra("getClientName",""+data.getClientName());
                        intent.putExtra("getGuestName",""+data.getGuestName());
                        intent.putExtra("getAgencyName",""+data.getAgencyName());
                        intent.putExtra("getVehicleDetail",""+data.getVehicleDetail());
                        intent.putExtra("getSource",""+data.getSource());
                        intent.putExtra("getAgency",""+data.getAgency());
                        intent.putExtra("getDriver",""+data.getDriver());
                        // Unlike its neighbours this extra is not joined with "", so a null status
                        // is passed as null rather than as "null".
                        intent.putExtra("getStatus",data.getStatus());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                });
            } else {
                clearRow(holder);
            }
        }
    }

    /** Blanks a row whose code is not "TRUE", so a recycled holder keeps no other row's text or click. */
    private void clearRow(RecycleViewHolder holder) {
        holder.tvie_tdate.setText("");
        holder.tvie_enq_no.setText("");
        holder.tview_tocity.setText("");
        holder.tview_fromcity.setText("");
        holder.tview_date.setText("");
        holder.btn_status.setText("");
        holder.cardviewshow.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        // Counts every row, including those blanked for a code other than "TRUE", so each still
        // takes an empty slot in the list.
        return list_s.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tview_fromcity,tview_tocity,tvie_tdate,tview_date,tvie_enq_no;
        Button  btn_status;
        CardView cardviewshow;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder, and each later bind reuses these references instead
            // of searching the view tree again.
            btn_status =  itemView.findViewById(R.id.btn_status);
            cardviewshow =  itemView.findViewById(R.id.cardviewshow);
            tvie_tdate=  itemView.findViewById(R.id.tvie_tdate);
            tvie_enq_no =  itemView.findViewById(R.id.tvie_enq_no);
            tview_tocity = itemView.findViewById(R.id.tview_tocity);
            tview_fromcity = itemView.findViewById(R.id.tview_fromcity);
            tview_date = itemView.findViewById(R.id.tview_date);
        }
    }
}
