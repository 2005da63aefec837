/*
 * Lists notifications, each with a title, message and date. A tap opens Notificaton_Show_Activity
 * with those same three values. A long press shows a popup menu whose delete item calls
 * Notification_List_Activity.DeleteData with the row id, removes the row from list_s and redraws
 * the list. The no-argument constructor leaves context, list and inflater null, so
 * onCreateViewHolder, getItemCount and the popup all need the two-argument constructor.
 */
package com.dornenix.rahultravels.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.Activity.Notification_List_Activity;
import com.dornenix.rahultravels.Activity.Notificaton_Show_Activity;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

public class Notification_Adapter extends RecyclerView.Adapter<Notification_Adapter.RecycleViewHolder> {

    ArrayList<DataModel> list_s;
    Context context;
    LayoutInflater inflater;
    RecycleViewHolder holder;

    public Notification_Adapter() {
    }

    /**
     * The list is kept by reference; delete removes items from this same list.
     */
    public Notification_Adapter(Context context, ArrayList<DataModel> list_s) {
        this.context = context;
        this.list_s = list_s;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the inflater built from the constructor's context, not the parent's.
        View view = inflater.inflate(R.layout.cust_view_noti, parent, false);
        return new RecycleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecycleViewHolder holder, int position) {
        this.holder = holder;
        final DataModel data = list_s.get(position);
        this.holder = holder;
        holder.position = position;
        // Title comes from getNametitle, body from getMessage and date from getPos. The same three
        // are passed to Notificaton_Show_Activity as title, msg and date.
        holder.tview_title.setText(data.getNametitle());
        holder.tview_msg.setText(data.getMessage());
        holder.tview_date.setText(data.getPos());

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), Notificaton_Show_Activity.class);
                i.putExtra("title", data.getNametitle());
                i.putExtra("msg", data.getMessage());
                i.putExtra("date", data.getPos());
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(i);
            }
        });

        // Returning true consumes the long press, so the tap listener does not also open the
        // notification.
        holder.card_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {

                try {
                    // The popup is anchored to this row's card and built with the adapter's
                    // context.
                    PopupMenu popup = new PopupMenu(context, holder.card_view);
                    //Inflating the Popup using xml file
                    popup.inflate(R.menu.menudelete);

                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.action_delete) {
                                // DeleteData is called on a newly created
                                // Notification_List_Activity instance, with the row id and the
                                // adapter context.
                                Notification_List_Activity notification_list_ativity = new Notification_List_Activity();
                                notification_list_ativity.DeleteData(data.getId(), context);
                                // position was captured when the row was bound.
                                // notifyDataSetChanged rebinds every row, so each listener then
                                // holds its shifted position. For example, after deleting row 2
                                // the old row 3 is bound again as 2.
                                list_s.remove(position);
                                notifyDataSetChanged();
                                Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
                            }
                            // Returning false reports the menu click as not handled.
                            return false;
                        }
                    });

                    popup.show(); //showing popup menu
                } catch (Exception e) {
                    // Any failure while building or showing the popup is reported in a short toast
                    // that includes the exception text.
                    Toast.makeText(v.getContext(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        return list_s.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tview_title, tview_msg, tview_date;
        CardView card_view;

        int position;

        public RecycleViewHolder(@NonNull View itemView) {
            super(itemView);
            card_view = itemView.findViewById(R.id.card_view);
            tview_title = itemView.findViewById(R.id.tview_title);
            tview_msg = itemView.findViewById(R.id.tview_msg);
            tview_date = itemView.findViewById(R.id.tview_date);
        }
    }
}
