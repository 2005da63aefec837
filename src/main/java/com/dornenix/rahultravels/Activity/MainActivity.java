/*
 * Shows the activity_main layout and, each time the activity is created, adds a new Login_Fragment
 * into the fram_layout container, so the login screen is the first thing this activity displays.
 */
package com.dornenix.rahultravels.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dornenix.rahultravels.Fragment.Login_Fragment;
import com.dornenix.rahultravels.R;

public class MainActivity extends AppCompatActivity {
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        Login_Fragment login_fragment = new Login_Fragment();
        // The fragment is added into the container rather than replacing anything, and it appears
        // only once commit schedules the transaction.
        fragmentTransaction.add(R.id.fram_layout, login_fragment);
        fragmentTransaction.commit();
    }
}
