/*
 * Shows one car-booking form chosen by the trip type the launching intent passes. The activity
 * reads the type and trip values from the intent extras. It builds the matching fragment, hands it
 * those values through a method call before attaching it to fram_layout, and then sets up a
 * toolbar. Both the toolbar's up arrow and the back key close the activity.
 */
package com.dornenix.rahultravels.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dornenix.rahultravels.Fragment.CarBook.CarBookLocal;
import com.dornenix.rahultravels.Fragment.CarBook.CarBookOnewayFragment;
import com.dornenix.rahultravels.Fragment.CarBook.CarBookOutState_Fragment;
import com.dornenix.rahultravels.R;

public class Car_Book_Detail extends AppCompatActivity {

    Toolbar toolbar;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Copied from the intent extras in onCreate and only passed on to the fragment; drop_date and
     * drop_time are used by the multiday case alone.
     */
    String type,sno,select_date,select_time,drop_time,drop_date;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carbookshow);

        // The launching intent must carry an extras bundle, since getExtras() is dereferenced
        // directly. Each missing key yields "", never null. Only type is trimmed, so "local "
        // still matches its case below.
        type=getIntent().getExtras().getString("type","").trim();
        sno=getIntent().getExtras().getString("sno","");
        select_time=getIntent().getExtras().getString("select_time","");
        select_date=getIntent().getExtras().getString("select_date","");
        drop_date=getIntent().getExtras().getString("drop_date","");
        drop_time=getIntent().getExtras().getString("drop_time","");

        Log.d("GGGGGGGGGGG","type  "+type+" sno"+sno+" select_time"+select_time+"select_date"+select_date);

        // Pick the booking fragment for the trip type. replace() also drops a fragment the system
        // restored after a configuration change, since it has lost the values passed below, so
        // only this fresh one, carrying them, is shown; commitNow() drops it before it builds its
        // view and loads with those lost values.
        switch (type){
            // A type of "" or any value not listed here matches no case, so no fragment is
            // attached and only the toolbar appears.
            case "local":
                fragmentManager=getSupportFragmentManager();
                fragmentTransaction=fragmentManager.beginTransaction();
                // Animations apply only to operations added after this call, so it must come
                // before replace().
                fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                        R.anim.fragment_slide_left_exit,
                        R.anim.fragment_slide_right_enter,
                        R.anim.fragment_slide_right_exit);
                CarBookLocal carBookLocal=new CarBookLocal();
                // The values go in through this call on the new instance rather than through
                // setArguments, so they exist only on this object.
                carBookLocal.CarBookLocal(type+"",sno,select_date,select_time);
                fragmentTransaction.replace(R.id.fram_layout,carBookLocal);
                fragmentTransaction.commitNow();
                break;

            // "outstate" and "oneway" build the same fragment class; the type string passed with
            // the values is the only thing that tells them apart inside it.
            case "outstate":
                fragmentManager=getSupportFragmentManager();
                fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                        R.anim.fragment_slide_left_exit,
                        R.anim.fragment_slide_right_enter,
                        R.anim.fragment_slide_right_exit);
                CarBookOnewayFragment carbook= new CarBookOnewayFragment();
                carbook.CarBookOnewayFragment(type,sno,select_date,select_time);
                fragmentTransaction.replace(R.id.fram_layout,carbook);
                fragmentTransaction.commitNow();
                break;

            case "oneway":
                fragmentManager=getSupportFragmentManager();
                fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                        R.anim.fragment_slide_left_exit,
                        R.anim.fragment_slide_right_enter,
                        R.anim.fragment_slide_right_exit);
               CarBookOnewayFragment carbookone= new CarBookOnewayFragment();
                carbookone.CarBookOnewayFragment(type,sno,select_date,select_time);
                fragmentTransaction.replace(R.id.fram_layout,carbookone);
                fragmentTransaction.commitNow();


                break;

            // Only this case uses CarBookOutState_Fragment and also passes the drop date and time
            // read from the intent.
            case "multiday":
                fragmentManager=getSupportFragmentManager();
                fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                        R.anim.fragment_slide_left_exit,
                        R.anim.fragment_slide_right_enter,
                        R.anim.fragment_slide_right_exit);

               CarBookOutState_Fragment car=new CarBookOutState_Fragment();
                car.CarBookOutState_Fragment(type,sno,select_date,select_time,drop_date,drop_time);

                fragmentTransaction.replace(R.id.fram_layout, car);
                fragmentTransaction.commitNow();
                break;



        }
        // The toolbar is set up after the switch, so it runs whether or not a fragment was
        // attached. getSupportActionBar() is non-null here because setSupportActionBar has just
        // been called.
        toolbar=findViewById(R.id.tab);
        toolbar.setTitle("Car Detail");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the screen and returns to whichever activity is below it on the task
                // stack, rather than navigating to a declared parent.
                finish();
            }
        });
    }

    /**
     * No transaction above is added to the back stack, so back has no fragment to pop; finishing
     * directly keeps it the same as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
