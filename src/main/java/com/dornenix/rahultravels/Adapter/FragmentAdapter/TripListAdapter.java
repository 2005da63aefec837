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

/**
 * Adapter for trip rows. There is no type switch; only rows whose code is exactly "TRUE" get text
 * and a click listener, and other rows are cleared.
 */
public class TripListAdapter extends RecyclerView.Adapter<TripListAdapter.RecycleViewHolder> {                  //create class for  trip list  adapter
    Context context;                                                // variable which hold data of context in app
    ArrayList<DataModel> list_s;                                   // create list of data model
    RecycleViewHolder holder;                                       // create recycleview holder
    LayoutInflater inflater ;
    public TripListAdapter(Context context, ArrayList<DataModel> list) {
        this.context=context;                                       // set context in context variable
        this.list_s=list;                                           // set data hold in list_s
        inflater= LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view=inflater.inflate(R.layout.cust_view_trip_list,parent,false);            // set our design
        RecycleViewHolder viewHolder = new RecycleViewHolder(view);               // set our view in recycle view
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecycleViewHolder holder, int position) {
        this.holder = holder;                                                   // set holder
        final DataModel data = list_s.get(position);                            // set data at position
        this.holder = holder;
        // Rows with any other code are shown blank and without a click, so a recycled holder
        // keeps nothing of the row it showed before. A null code throws.
        if(data.getCode().equals("TRUE"))
        {
            holder.tvie_tdate.setText(data.getTdate());                         // set data of TDate
            holder.tvie_enq_no.setText(data.getVoucherNo());                    // set data of VoucherNo
            holder.tview_tocity.setText(data.getDestination());                 // set data of destination
            holder.tview_fromcity.setText(data.getSource());                    // set data of Source
            // Shows the booking date after the fixed prefix "Date:=".
            holder.tview_date.setText("Date:=" + data.getBdate());      // set data of Date:=BDATE
            // The status button shows the offer text, not a status field.
            holder.btn_status.setText(data.getOffer());                          // var- at btn status set text by offer
            holder.cardviewshow.setOnClickListener(new View.OnClickListener() {            // create action when click on cardviewshow
                @Override
                public void onClick(View v) {
                    Global_data.Booking_App = data;
                     // Uses the tapped view's own context instead of the stored one. Together with
                     // FLAG_ACTIVITY_NEW_TASK, the start works whatever that context is.
                     Intent intent=new Intent(v.getContext(), ListclickShow_Activity.class);           // intent for ListclickShow_Activity
                    // Every value is sent as a String through the "" prefix, so null fields arrive
                    // as "null". "type123" = "Trip" marks this key set.
                    intent.putExtra("type123","Trip");                  // set type,code,VoucherNo,BDATE,
                    intent.putExtra("getCode",""+data.getCode());
                    intent.putExtra("getVoucherNo",""+data.getVoucherNo());
                    intent.putExtra("getBdate",""+data.getBdate());
                    intent.putExtra("getTdate",""+data.getTdate());
                    intent.putExtra("getName",""+data.getName());      //set name
                    intent.putExtra("getGuestName",""+data.getGuestName());     // set guest name
                    intent.putExtra("getVehicleDetail",""+data.getVehicleDetail()); // set vihicle detail to next activity
                    intent.putExtra("getSource",""+data.getSource());             // set source in intent
                    intent.putExtra("getDestination",""+data.getDestination());             // set  destination in intetn
                    intent.putExtra("getTotalKms",""+data.getTotalKms());                   // set  total kilometers in intent
                    intent.putExtra("getStart_Time",""+data.getStart_Time());               // set start time
                    // The key spelling ("getClose_Time") differs from the getter name. The
                    // receiving side must use the key exactly as written here.
                    intent.putExtra("getClose_Time",""+data.getClose_time());               // set close time
                    intent.putExtra("getOver_Time",""+data.getOver_time());                 // set over_time
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                        // creaste flag of new activity
                    v.getContext().startActivity(intent);                                   //start activity
                }
            });
        } else {
            holder.tvie_tdate.setText("");
            holder.tvie_enq_no.setText("");
            holder.tview_tocity.setText("");
            holder.tview_fromcity.setText("");
            holder.tview_date.setText("");
            holder.btn_status.setText("");
            holder.cardviewshow.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list_s.size();                          // get size of list
    }

    /**
     * Holds the views of cust_view_trip_list; all six ids must exist in that layout.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tview_fromcity,tview_tocity,tvie_tdate,tview_date,tvie_enq_no;
        Button  btn_status;
        CardView cardviewshow;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            btn_status =  itemView.findViewById(R.id.btn_status);  // get btn_status from cust_view_trip_list design
            cardviewshow =  itemView.findViewById(R.id.cardviewshow); // get cardviewshow from cust_view_trip_list design
            tvie_tdate=  itemView.findViewById(R.id.tvie_tdate);    // get tvie_tdate from cust_view_trip_list design
            tvie_enq_no =  itemView.findViewById(R.id.tvie_enq_no); // get tvie_enq_no from cust_view_trip_list design
            tview_tocity = itemView.findViewById(R.id.tview_tocity); // get tview_tocity from cust_view_trip_list design
            tview_fromcity = itemView.findViewById(R.id.tview_fromcity); // get tview_fromcity from cust_view_trip_list design
            tview_date = itemView.findViewById(R.id.tview_date); // get tview_date from cust_view_trip_list design
        }
    }
}
