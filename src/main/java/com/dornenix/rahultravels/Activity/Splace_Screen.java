/*
 * Shows a splash layout for three seconds, then opens A_Homepage when the saved USER_LOGIN value
 * is "TRUE" and MainActivity otherwise. Both routes clear the task, so Back never returns to the
 * splash.
 */
package com.dornenix.rahultravels.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

public class Splace_Screen extends AppCompatActivity {

    /**
     * 3000 ms is a three-second delay before routing.
     */
    private static int SPLASH_TIME_OUT = 3000;
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    String USER_LOGIN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace__screen);
        MYPRIF = getApplication().getSharedPreferences(Global_data.MYPRIF, MODE_PRIVATE);
        editor = MYPRIF.edit();

        Log.d("LLLLLLLLLLLLLLL",  "devlog"+MYPRIF.getString(Global_data.USER_LOGIN_FIREBASE_REG,""));
        // The login flag is read once, before the delay, so a change made during those three
        // seconds is not seen.
        USER_LOGIN = MYPRIF.getString(Global_data.USER_LOGIN, "");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (USER_LOGIN.equals("TRUE")) {
                    Intent i = new Intent(Splace_Screen.this, A_Homepage.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    Intent i = new Intent(Splace_Screen.this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }
        }, SPLASH_TIME_OUT);
    }
}
