package com.dornenix.rahultravels.Adapter.FragmentAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

/**
 * Read-only adapter for the booking report: one row per DataModel, with no filtering and no click
 * handling.
 */
public class BookingReportAdapter extends RecyclerView.Adapter<BookingReportAdapter.RecycleViewHolder> {           // create bookingReportAdapter Class
     Context context;                                                           // create context variable hold app context
    ArrayList<DataModel> list_s;                                // Create Array List Of data model
    RecycleViewHolder holder;                                   // create recycleview holder
    LayoutInflater inflater = null;                             // create Layout inflater


    /**
     * The caller's list is kept by reference, so changes to it show up after the caller notifies
     * the adapter.
     */
    public BookingReportAdapter(Context context, ArrayList<DataModel> list) {
        this.context=context;                               // set context which hold data
        this.list_s=list;                               // set list data
        inflater= LayoutInflater.from(context);                 // set inflater to customise our design
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v=inflater.inflate(R.layout.cust_view_book_report,parent,false);       // set eur design
        RecycleViewHolder viewHolder = new RecycleViewHolder(v);                            // set design hold recycleview
        return viewHolder;
    }

    /**
     * Every text view is written on every bind, so a recycled holder never keeps values from an
     * earlier row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecycleViewHolder holder, int position) {
        this.holder=holder;                                                                 // set data holder
        DataModel model = list_s.get(position);                                             // get data at position
        this.holder=holder;
        // Records the position at bind time only. It is not updated if items move without a
        // rebind.
        holder.position=position;                                                           // set data hold position
        // Appending "" makes the argument a CharSequence. If a getter returns an int, plain
        // setText(int) would take it as a string resource id. A null value shows as "null".
        holder.tview_pay.setText(model.getPayments()+"");                               // print data  of Payment
        holder.tview_recipt.setText(model.getReceipt()+"");                             // print data  of Reciept
        holder.tview_amount.setText(model.getBills()+"");                               // print data  of Amount
        holder.tview_bill.setText(model.getBill()+"");                                  // print data  of Bill
        holder.tview_trip.setText(model.getTrip()+"");                                  // print data  of Trip
        holder.tview_booking.setText(model.getBooking()+"");                            // print data  of Booking
        holder.tview_month.setText(model.getMonth()+"");                                // print data  of Month

    }

    @Override
    public int getItemCount() {
        return list_s.size();                                                                       // return size of array
    }

    /**
     * Holds the views of cust_view_book_report; all seven ids must exist in that layout.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {    // create class of RecycleViewHolder
        TextView tview_month,tview_booking,tview_trip,tview_bill,tview_amount,tview_recipt,tview_pay; // set all text view with view
        int position;                                   // set viewholder to data and position

        public RecycleViewHolder(View v) {
            super(v);
            tview_pay = v.findViewById(R.id.tview_pay);                     // get tview_pay from cust_view_book_report
            tview_recipt = v.findViewById(R.id.tview_recipt);               // get tview_recipt from cust_view_book_report
            tview_amount = v.findViewById(R.id.tview_amount);               // get tview_amount from cust_view_book_report
            tview_bill = v.findViewById(R.id.tview_bill);                   // get tview_bill from cust_view_book_report
            tview_trip = v.findViewById(R.id.tview_trip);                   // get tview_trip from cust_view_book_report
            tview_booking = v.findViewById(R.id.tview_booking);             // get tview_booking from cust_view_book_report
            tview_month = v.findViewById(R.id.tview_month);                 // get tview_month from cust_view_book_report
        }
    }
}
