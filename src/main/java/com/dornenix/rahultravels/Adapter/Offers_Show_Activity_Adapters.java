/*
 * Shows offers as cards with the vehicle name, total price, validity text and a vehicle photo
 * loaded with Picasso. Tapping a card starts Book_Offer with that row's offer id and offer. No row
 * is filtered or blanked: every item in the list is bound the same way.
 */
package com.dornenix.rahultravels.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.Activity.Book_Offer;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Offers_Show_Activity_Adapters extends RecyclerView.Adapter<Offers_Show_Activity_Adapters.RecycleViewHolder> {

    ArrayList<DataModel> list_s;
    Context context;
    RecycleViewHolder holder;
    LayoutInflater inflater;


    /**
     * Keeps the caller's list, not a copy, and builds the inflater from the given context.
     */
    public Offers_Show_Activity_Adapters(Context context, ArrayList<DataModel> list_s) {
        this.context = context;
        this.list_s = list_s;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custview_booking_offers, parent, false);
        return new RecycleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecycleViewHolder holder, int position) {
        this.holder = holder;
        final DataModel data = list_s.get(position);
        this.holder = holder;
        holder.tview_carname.setText(data.getVehicle() );
        // The price view shows the row total, and the seats view is reused for the validity text.
        holder.tview_price.setText(data.getTotal());
        holder.tview_seats.setText(data.getValid());


        // The photo name is appended to a fixed base address. The car icon shows while loading and
        // stays if the load fails.
        Picasso.get()
                .load("https://cabs.example/admin/uploaded/vehicle/" + data.getVehiclePhoto())
                .placeholder(R.drawable.ic_car_compact)
                .error(R.drawable.ic_car_compact)
                .into(holder.imageView);

        // Each bind sets a new listener holding that row's data, so a recycled card books its
        // current row.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), Book_Offer.class);
                i.putExtra("offer_id", data.getOfferId());
                i.putExtra("offer", data.getOffer());
                // This flag lets startActivity work even when the view's context is not an
                // Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list_s.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tview_carname, tview_seats, tview_price;
        ImageView imageView;
        CardView card_view;

        public RecycleViewHolder(@NonNull View itemView) {
            super(itemView);
            tview_carname = itemView.findViewById(R.id.tview_carname);
            tview_seats = itemView.findViewById(R.id.tview_seats);
            tview_price = itemView.findViewById(R.id.tview_price);
            imageView = itemView.findViewById(R.id.imageView);
            card_view = itemView.findViewById(R.id.card_view);

        }
    }
}
