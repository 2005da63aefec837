/*
 * Shows today's offers as a line of text with a book button. Only rows whose code is "TRUE" get
 * their offer text and a button listener that starts Book_Offer with the offer id and offer.
 * getCode must not return null, because equals is called on it.
 */
package com.dornenix.rahultravels.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.Activity.Book_Offer;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

public class ToDay_Offer_Adapter extends RecyclerView.Adapter<ToDay_Offer_Adapter.RecycleViewHolder> {

    ArrayList<DataModel> list_s;
    Context context;
    RecycleViewHolder holder;
    LayoutInflater inflater;

    /**
     * Keeps the caller's list by reference and builds the inflater from the given context.
     */
    public ToDay_Offer_Adapter(Context context, ArrayList<DataModel> list_s) {
        this.context = context;
        this.list_s = list_s;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates each row from cust_view_today_offer, which must contain the tview_offer and
        // btn_book views.
        View view = inflater.inflate(R.layout.cust_view_today_offer, parent, false);
        return new RecycleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecycleViewHolder holder, int position) {
        this.holder = holder;
        final DataModel data = list_s.get(position);
        this.holder = holder;

        // Rows whose code is not "TRUE" get no text and no button listener, so a recycled holder
        // shows and books nothing of an earlier row.
        if (data.getCode().equals("TRUE")) {
            holder.tview_offer.setText(data.getOffer());

            // A new listener is set on each bind, so the button always books the offer last bound
            // to this holder.
            holder.btn_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), Book_Offer.class);
                    i.putExtra("offer_id", data.getOfferId());
                    i.putExtra("offer", data.getOffer());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This flag lets startActivity work even when the view's context is not an
                    // Activity.
                    view.getContext().startActivity(i);
                }
            });
        } else {
            holder.tview_offer.setText("");
            holder.btn_book.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Rows that are not "TRUE" still count here and take up an empty slot in the list.
        return list_s.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {

        TextView tview_offer;
        Button btn_book;

        public RecycleViewHolder(@NonNull View itemView) {
            super(itemView);
            tview_offer = itemView.findViewById(R.id.tview_offer);
            btn_book = itemView.findViewById(R.id.btn_book);
        }
    }
}
