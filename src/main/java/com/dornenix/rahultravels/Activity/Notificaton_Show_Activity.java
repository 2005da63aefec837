/*
 * Displays one notification whose message, title and date come as string extras on the launching
 * intent. The OK button, the toolbar's navigation icon and the back key each simply finish the
 * activity.
 */
package com.dornenix.rahultravels.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dornenix.rahultravels.R;

public class Notificaton_Show_Activity extends AppCompatActivity {
    Button btn_ok;
    TextView tview_msg,tview_title,tview_date;
    String title;
    String date;
    String msg;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_show_layout);
        btn_ok=findViewById(R.id.btn_ok);
        tview_msg=findViewById(R.id.tview_msg);
        tview_title=findViewById(R.id.tview_title);
        tview_date=findViewById(R.id.tview_date);
        // The intent must carry an extras bundle; a missing key makes getString return null, which
        // concatenation renders as text, e.g. "MSG: null".
        tview_msg.setText("MSG: "+getIntent().getExtras().getString("msg"));
        tview_title.setText("Title: "+getIntent().getExtras().getString("title"));
        tview_date.setText("Date: "+getIntent().getExtras().getString("date"));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notificaton_Show_Activity.this.finish();
            }
        });

        // The toolbar is set up after the text fields, so a crash reading extras happens before it
        // is configured.
        toolbar = findViewById(R.id.tab);
        toolbar.setTitle("Notification show");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notificaton_Show_Activity.this.finish();
            }
        });

    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
