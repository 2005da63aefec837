/*
 * Loads each row that DBAdapter.getAllPlayers returns into DataModel objects and shows them in a
 * single-column RecyclerView, reversed so the last row returned comes first. Loading runs in
 * onResume, not onCreate, so the list is rebuilt every time the screen comes back to the
 * foreground. When there are no rows, a placeholder layout is shown instead. DeleteData removes
 * one row by id through its own DBAdapter, which it opens and closes itself, and does not reload
 * the list.
 */
package com.dornenix.rahultravels.Activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dornenix.rahultravels.Adapter.Notification_Adapter;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.R;
import com.dornenix.rahultravels.Sqlite_Database.DBAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class Notification_List_Activity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView rview;
    LinearLayout llout_progress;
    LottieAnimationView animation_view;
    /**
     * Reused across resumes; retrieve clears it first so rows are not appended twice.
     */
    ArrayList<DataModel> dataModels=new ArrayList<>();
    /**
     * Replaced with a data-backed adapter in retrieve whenever at least one row exists.
     */
    Notification_Adapter notification_adapter= new Notification_Adapter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_layout);
        llout_progress=findViewById(R.id.llout_progress);
        animation_view=findViewById(R.id.animation_view);
        rview=findViewById(R.id.rview);
        toolbar = findViewById(R.id.tab);
        toolbar.setTitle("Notification");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notification_List_Activity.this.finish();
            }
        });

    }

    @Override
    protected void onResume() {
        // Reloading here means changes to the table made while another screen was open appear on
        // return.
        retrieve();
        super.onResume();
    }
    private void retrieve() {
        DBAdapter db = new DBAdapter(this);
        db.openDB();
        dataModels.clear();
        Cursor c = db.getAllPlayers();
        while (c.moveToNext()) {
            int id=c.getInt(0);
            String name   = c.getString(1);
            String title   = c.getString(2);
            String msg = c.getString(3);
            String position = c.getString(4);
            Log.d("ggggggggg","id="+id+",name="+name+",title="+title+",msg="+msg+",position="+position);
            // Cursor columns 0 to 4 are id, name, title, msg and position, but the constructor
            // takes them as name, position, id, title, msg.
            DataModel dataModel=new DataModel(name,""+position,id,""+title,""+msg);
            dataModels.add(dataModel);

        }
        if (dataModels.size()>=1)
        {
            // Rows are reversed after loading; a cursor yielding A, B, C is shown as C, B, A.
            Collections.reverse(dataModels);
            notification_adapter=new Notification_Adapter(getApplicationContext(),dataModels);
            notification_adapter.notifyDataSetChanged();
            rview.setAdapter(notification_adapter);
            rview.setHasFixedSize(true);
            GridLayoutManager gridLayoutManagerVertical =
                    new GridLayoutManager(getApplicationContext(), 1);
            rview.setLayoutManager(gridLayoutManagerVertical);
            llout_progress.setVisibility(View.GONE);
        }else
        {
            // Empty case: the progress layout becomes the placeholder and its animation is hidden.
            llout_progress.setVisibility(View.VISIBLE);
            animation_view.setVisibility(View.GONE);
        }
    }
    /**
     * Deletes the row whose id is s, using the caller's context so it can be called without this
     * activity's own database handle.
     */
    public void DeleteData(int s,Context context)
    {
        DBAdapter db = new DBAdapter(context);
        db.openDB();
        db.Delete(s);
        db.close();

    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
