/*
 * Fills rows of the all_transition_item layout from a list of DataModel entries, one row per
 * entry, with no click handling. onBindViewHolder takes the entry at the given position and copies
 * its date, ledger name, inward, outward and balance strings into the five TextViews that the
 * ViewHolder looked up once when its view was inflated.
 */
package com.dornenix.rahultravels.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.R;

import java.util.List;

public class All_transition_adapter extends RecyclerView.Adapter<All_transition_adapter.ViewHolder> {
    Context context;
    TextView total_balance;
    List <DataModel> arrayList;
    /**
     * Keeps the caller's list reference, not a copy, so getItemCount follows that list's current
     * size.
     */
    public All_transition_adapter(List <DataModel> arrayList, Context context) {
        this.arrayList=arrayList;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_transition_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so position stays within 0 to
        // size minus 1.
        DataModel data=arrayList.get(position);
        holder.date.setText(data.getDates());
        holder.purticular.setText(data.getLedger_name());
        holder.inward.setText(data.getInward());
        holder.outward.setText(data.getOutward());
        holder.balance.setText(data.getBalance());
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView date,purticular,inward,outward,balance;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date=itemView.findViewById(R.id.date);
            purticular=itemView.findViewById(R.id.ledger_name);
            // Inward goes to the view with id cr and outward to the view with id dr.
            inward=itemView.findViewById(R.id.cr);
            outward=itemView.findViewById(R.id.dr);
            balance=itemView.findViewById(R.id.balance);

        }
    }
}
