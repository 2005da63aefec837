package com.dornenix.rahultravels.Adapter.FragmentAdapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Activity.ListclickShow_Activity;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter for booking rows that can be filtered by source or destination text. Views are filled
 * and the click listener is set only when type is "Booking" and the row's code is "TRUE"; other
 * "Booking" rows are cleared.
 */
public class BillingListAdapter extends RecyclerView.Adapter<BillingListAdapter.RecycleViewHolder> implements Filterable {               // create Filterable adapter
    Context context;                                                        // create context variable which one is hold app context
    ArrayList<DataModel> list_s;                                          // create array list of dataModel
    RecycleViewHolder holder;                                               // create RecycleViewHolder
    LayoutInflater inflater ;                                               // create LayoutInflater
    private ArrayList<DataModel> mArrayList;                              //create array list of DataModel
    String type;                                                            // type of list to show

    /**
     * list_s and mArrayList start as the same list object. mArrayList stays the unfiltered source
     * for every search. list_s is what the adapter shows and counts, and filtering swaps it for a
     * new list rather than editing the caller's list.
     */
    public BillingListAdapter(Context context, ArrayList<DataModel> list, String type) {
        this.type=type;                                                     // set data
        this.context=context;                                               // set context hold data
        this.list_s=list;                                                   //set data hold in list
        this.mArrayList=list;                                              // set mArrayList data
        inflater= LayoutInflater.from(context);                             // initialise  inflater
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.cust_bokking_list_dtl,parent,false);        // set our design
        RecycleViewHolder viewHolder = new RecycleViewHolder(view);                           // set view recycleview
        return viewHolder;
    }

    /**
     * Binds one row. For any other type the holder is left as it is; a "Booking" row whose code is
     * not exactly "TRUE" is shown blank and without a click.
     */
    @Override
    public void onBindViewHolder(@NonNull RecycleViewHolder holder, int position) {
        this.holder = holder;                                                               // set  RecycleViewHolder
        final DataModel data = list_s.get(position);                                      // assign DataModel at position of list_s
        this.holder = holder;                                                               // set holder
        // type is dereferenced here, so a null type passed to the constructor throws on the first
        // bind.
        if (type.equals("Booking"))                                                         // conditio to check type
        {
            // Exact, case-sensitive match: "true" or "True" do not count.
            if (data.getCode().equals("TRUE"))                                            //check condition for checking data
            {

                holder.tvie_tdate.setText(data.getTdate());                                   // set data of TDate
                holder.tvie_enq_no.setText(data.getSno());                                    // set data of SNO
                holder.tview_tocity.setText(data.getDestination());                           // set data of Destination
                holder.tview_fromcity.setText(data.getSource());                              // set data of data of soucres
                String cancel_type =data.getCancel_type();                                    // set data of cancel type

                data.getEnquiry_id();

                String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());   // get current date
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    Date d2 = sdf.parse(data.getTdate());
                } catch (ParseException e) {                              //condition for check parse error
                    e.printStackTrace();
                }
                // Status strings are matched exactly. The branches set the button text and whether
                // the number is labelled as an enquiry or a booking. Any status not listed falls
                // to "Waiting.." with the enquiry label.
                if (data.getStatus().equals("Cancelled"))                                   // condition for check status Cancel
                {
                    // Only cancel_type "1" is labelled as an enquiry; any other value shows as a
                    // booking. cancel_type is dereferenced, so it must be non-null for cancelled
                    // rows.
                    if (cancel_type.equals("1")) {                                                  // check condition for cancel type =1;
                        holder.label_no.setText("Enquiries No :");                              // set label Enquries
                        holder.btn_status.setText("Cancelled");                                 // set status "cancle"
                    } else {
                        holder.label_no.setText("Booking No :");                                    // set data Booking No :
                        holder.btn_status.setText("Cancelled");                                     // set status cancelled
                    }

                } else  if (data.getStatus().equals("Confirmed")) {                                    // check condition for status Confirmed
                    holder.btn_status.setText("Confirmed");                                        // set status "confirmed "
                    holder.label_no.setText("Booking No :");                                        // set Label Booking No :
                }  else  if (data.getStatus().equals("Trip_Created")) {                              // check condition for status Trip_created
                    holder.btn_status.setText("Driver Assign");                                     // set driver assigned on status
                    holder.label_no.setText("Booking No :");                                        // set Label Booking No :
                } else  if (data.getStatus().equals("Journey_Start")) {                              // check codition for status jouney_Start
                    holder.btn_status.setText("Trip Start");                                        // set status
                    holder.label_no.setText("Booking No :");                                        // set label  Booking No :
                } else  if (data.getStatus().equals("Trip_Completed")) {                                 // check condition for status Trip_compleyed
                    holder.btn_status.setText("Journey Completed");                                     // set data    status
                    holder.label_no.setText("Booking No :");                                            // set data on  Booking No :
                } else {                                                                                    // else condition if all condion fails
                    holder.btn_status.setText("Waiting..");                                                 //set data Waiting
                    holder.label_no.setText("Enquiries No :");                                              // set Enquries No :
                }
                // The tapped row is handed over through the static Global_data.Booking_App, not as
                // intent extras. It is assigned before the activity is started.
                holder.cardviewshow.setOnClickListener(new View.OnClickListener() {                     // set data Cardviewshow on click masthod
                    @Override
                    public void onClick(View v) {
                        Global_data.Booking_App = data;

                        Log.d("DDDDDDDD", new Gson().toJson(Global_data.Booking_App));

                        // No FLAG_ACTIVITY_NEW_TASK is set here. The context given to the
                        // constructor therefore needs to be an Activity context for startActivity
                        // to work.
                        Intent intent = new Intent(context, ListclickShow_Activity.class);         // set data for ListclickShow_Activity
                        context.startActivity(intent);                                              // go to new activity
                    }
                });
            } else {
                holder.tvie_tdate.setText("");
                holder.tvie_enq_no.setText("");
                holder.tview_tocity.setText("");
                holder.tview_fromcity.setText("");
                holder.btn_status.setText("");
                holder.label_no.setText("");
                holder.cardviewshow.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return list_s.size();                                                                          // return list size
    }

    /**
     * Each call builds a new Filter. The search text is matched as a substring of source or
     * destination, and case is ignored.
     */
    @Override
    public Filter getFilter()
    {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence)
            {
                // A null constraint throws here. Empty text restores the whole unfiltered list.
                // This runs on a background thread, so list_s is left alone here and is swapped
                // only in publishResults.
                String charString = charSequence.toString();                                            // get string sequence
                ArrayList<DataModel> shownList;
                if (charString.isEmpty()) {
                    shownList =mArrayList;                                                              // restore full list when search text is empty
                } else {
                    ArrayList<DataModel> filteredList = new ArrayList<>();
                    for (DataModel row : mArrayList) {
                        // Example: the query "pun" keeps rows whose source or destination is
                        // "Pune" or "PUNE". Source and destination must be non-null, or the loop
                        // throws.
                        if (row.getSource().toLowerCase().contains(charString.toLowerCase()) ||           // check condtion fur sourc and charstring
                                row.getSource().toUpperCase().contains(charString.toUpperCase()) ||
                                row.getDestination().toLowerCase().contains(charString.toLowerCase()) ||           // check condition for destination and char string
                                row.getDestination().toUpperCase().contains(charString.toUpperCase())) {
                            filteredList.add(row);                                           // add data in filterList
                        }
                    }

                    // The filtered list is a new list built from mArrayList, so the full list is
                    // never shrunk and a later empty query can bring it back.
                    shownList = filteredList;                                                           //add data in list lIST
                }
                FilterResults filterResults = new FilterResults();                                      // set filtered result
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // results.values is always the ArrayList built in performFiltering, so this cast
                // holds. The list is reassigned on the main thread before the view is told to
                // redraw.
                list_s = (ArrayList<DataModel>) results.values;

                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views of cust_bokking_list_dtl. Each looked-up id must exist in that layout, or
     * the binding calls throw.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tview_fromcity,tview_tocity,tvie_tdate,tview_date,tvie_enq_no,label_no;
        TextView  btn_status;
        ImageView status_img;
        CardView cardviewshow;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            btn_status =  itemView.findViewById(R.id.btn_status);                               // get view from cust_bokking_list_dtl design

            cardviewshow =  itemView.findViewById(R.id.cardviewshow);                           // get view from cust_bokking_list_dtl design
            tvie_tdate=  itemView.findViewById(R.id.tvie_tdate);                                // get view from cust_bokking_list_dtl design
            tvie_enq_no =  itemView.findViewById(R.id.tvie_enq_no);                             // get view from cust_bokking_list_dtl design
            tview_tocity = itemView.findViewById(R.id.tview_tocity);                            // get view from cust_bokking_list_dtl design
            tview_fromcity = itemView.findViewById(R.id.tview_fromcity);                        // get view from cust_bokking_list_dtl design
            label_no = itemView.findViewById(R.id.label_no);                                    // get view from cust_bokking_list_dtl design
        }
    }
}
