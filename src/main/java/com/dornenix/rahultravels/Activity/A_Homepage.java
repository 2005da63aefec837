/*
 * Runs the home screen: a drawer of clickable text rows and a tab row swap fragments into one
 * frame, while server calls fill the drawer header, the prime-member row and the account-manager
 * section. Profile, manager and session data flow through one private SharedPreferences store,
 * MYPRIF, which init() opens; every later step reads or writes it through the shared editor, so
 * init() must run before any of them. The profile fetch caches the prime flags and dates, and the
 * click handler on the prime row is rebuilt from those cached values. The manager list fills a
 * spinner inside a reusable dialog, and confirming it saves the chosen manager and rebinds the
 * call and link buttons. Two independent update checks run at start: a server call that can raise
 * a blocking update dialog, and a background read of the store page compared with the installed
 * version name.
 */
package com.dornenix.rahultravels.Activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Fragment.AddOfferFragment;
import com.dornenix.rahultravels.Fragment.Home_Fragment;
import com.dornenix.rahultravels.Fragment.Interciy_Travel_Fragment;
import com.dornenix.rahultravels.Fragment.Local_Fragment;
import com.dornenix.rahultravels.Fragment.Offer_Request;
import com.dornenix.rahultravels.Fragment.Out_Station_Fragment;
import com.dornenix.rahultravels.Fragment.Today_Offer_Fragment;
import com.dornenix.rahultravels.Fragment.User_Fargment.Billing_List_Fragment;
import com.dornenix.rahultravels.Fragment.User_Fargment.Booking_List_Fragment;
import com.dornenix.rahultravels.Fragment.User_Fargment.Booking_Report_Fragment;
import com.dornenix.rahultravels.Fragment.User_Fargment.Cancle_Edit_Fragment;
import com.dornenix.rahultravels.Fragment.User_Fargment.Feedback_Fragment;
import com.dornenix.rahultravels.Fragment.User_Fargment.R_Money_Fragment;
import com.dornenix.rahultravels.Fragment.User_Fargment.Trip_List_Fragment;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also registered as the drawer's item-selection listener, but that callback only closes the
 * drawer; page switching is done by the click listeners on the TextViews set up in init().
 */
public class A_Homepage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * The drawer that the toggle, the navigation handlers and the prime row close; onBackPressed
     * and onNavigationItemSelected look the same view up again into a local variable.
     */
    private DrawerLayout drawer;
    /**
     * Private preference store opened in init(); holds the session keys (user mobile, customer
     * id), the chosen manager's name, mobile and link, and the prime visibility, dates and
     * membership flag. Logging out clears all of it.
     */
    SharedPreferences MYPRIF;
    /**
     * One editor shared by every write in this class; each write path ends with commit(), so
     * values are on disk before the next read.
     */
    SharedPreferences.Editor editor;
    FragmentManager fragmentManager;
    /**
     * Overwritten by each navigation: a transaction can be committed only once, so every handler
     * begins a fresh one before calling replace.
     */
    FragmentTransaction fragmentTransaction;
    Toolbar toolbar;
    TextView nav_user, nav_Local, nav_out_station, nav_YourBooking, nav_today_offer, nav_add_offer, nav_req_offer, nav_LogOut, nav_Feedback;
    Dialog myDialog;
    /**
     * Label of the page last opened; each navigation handler and openPage() write it, and log out
     * sets it too.
     */
    String fragment = "HOME";

    LinearLayout book_vachile_ll;
    /**
     * currentVersion comes from the installed package; latestVersion is filled by the background
     * store-page read and stays null when that read fails.
     */
    String currentVersion, latestVersion;
    ImageView iv1, iv3, icon_item_up1, icon_item_up2;
    LinearLayout offerr_ll;
    /**
     * Each collapsible drawer section uses a pair: the first layout is the collapsed header, the
     * one ending in 2 is the expanded header. A tap swaps which one is visible and shows or hides
     * the section body.
     */
    RelativeLayout showOffersLayout, showOffersLayout2, showBookVehicleLayout, showBookVehicleLayout2, showCRMDetailsLayout, showCRMDetailsLayout2;
    Dialog dialog;
    TextView nav_home, tview_one_way, tview_local, tview_inter, tview_out;
    NavigationView navigationView;
    /**
     * Kept distinct from REQUEST_CALL (1) so onRequestPermissionsResult can tell the two
     * permission requests apart.
     */
    private static final int REQUEST_NOTIF = 2;
    RelativeLayout prime_member_ll;
    TextView nav_Rateus;
    LinearLayout crmDetails;
    TextView crmName, crmMobile, tview_email, crm_dt ,crm_dt2;
    ImageView crmCalling, iv_cus, icon_item_up_cus, fbLink;
    AppBarLayout appbar;
    View hView;


    TextView nav_Share, tview_mobile;
    TextView nav_billing_list, nav_booking_report, nav_reschedule_list, nav_trip_list, nav_r_money, nav_share_taxi, nav_request_callback;
    /**
     * fb_link, manager_name, manager_id and manager_mob are set by the spinner's selection
     * listener and read by updateManager(); they stay null until a selection event fires.
     */
    String fb_link;
    Spinner managerSpin;
    Button btnChange;
    String manager_name, manager_id, manager_mob;
    TextView changeCrm;
    /**
     * Installed version name parsed as a double in getpack() and sent to the server's update
     * check.
     */
    double vnameapp;
    double vnameserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Order matters: the layout must be set before any findViewById, and init() must run
        // before ProcessNow(), getProfuledata() and getManager(), which use MYPRIF and the views
        // it binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ahomepage);



        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Home");
        // The toolbar becomes the action bar so the drawer toggle below can place its icon in it.
        setSupportActionBar(toolbar);


        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Brings the toggle's icon in line with the drawer's current open or closed state.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        prime_member_ll = findViewById(R.id.prime_member_ll);
        navigationView.setNavigationItemSelectedListener(this);
        fragmentManager = getSupportFragmentManager();
        // This first transaction is committed even on a restore, when nothing has been added to
        // it.
        fragmentTransaction = fragmentManager.beginTransaction();

        Home_Fragment home_fragment = new Home_Fragment();
        // A re-created activity keeps the fragment it restored, so the home screen is added only
        // on a fresh start.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.fram_layout, home_fragment);
        }
        fragmentTransaction.commit();


        init();
        requestnotif();
        // getPackageInfo declares a checked exception; a failure here is only printed and start-up
        // continues.
        try {
            getpack();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ProcessNow();
        // onResume() runs right after onCreate(), so a fresh start sends this profile request
        // twice.
        getProfuledata();
        getManager();

        // The cached flag picks the prime row's action: "0" shows a dialog with the stored start
        // and end dates, while any other value, including the empty default before the first
        // profile reply, opens PrimeMemberActivity. getProfuledata() rebuilds this same listener
        // once the server answers.
        if (MYPRIF.getString(Global_data.PRIME_FORM_VISIBILITY, "").equals("0")) {
            prime_member_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog dialog = new Dialog(A_Homepage.this, R.style.Theme_Dialog);
                    dialog.setContentView(R.layout.check_prime);
                    final Window window = dialog.getWindow();
                    dialog.show();
                    // The width is applied after show(), giving a dialog that spans the screen
                    // width with its height wrapping the content.
                    window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView start = dialog.findViewById(R.id.start);
                    TextView end = dialog.findViewById(R.id.end);
                    // Dates come from the values getProfuledata() last stored; before any reply
                    // they are empty strings.
                    start.setText(MYPRIF.getString("prime_start_date", ""));
                    end.setText(MYPRIF.getString("prime_end_date", ""));
                }
            });
        } else {
            prime_member_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigating away hides the navigation view itself as well as closing the
                    // drawer.
                    navigationView.setVisibility(View.GONE);
                    drawer.closeDrawer(GravityCompat.START);
                    Intent intent = new Intent(A_Homepage.this, PrimeMemberActivity.class);
                    // The "gust" extra is passed as "1" on this path; the receiving activity
                    // decides what it means.
                    intent.putExtra("gust", "1");
                    startActivity(intent);
                }
            });
        }
        // Any exception from reading the version or starting the store-page task is swallowed, so
        // the home screen still opens.
        try {
            getCurrentVersion();
        } catch (Exception e) {

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the drawer header each time the screen returns, for example after the profile
        // editor opened from the header image closes.
        getProfuledata();
    }

    private void init() {
        // Opened through the application context under the key Global_data.MYPRIF, so other
        // screens that use the same key share these values.
        MYPRIF = getApplication().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();

        // Header view 0 holds the name, mobile and email labels filled by getProfuledata().
        hView = navigationView.getHeaderView(0);
        llout_tab = findViewById(R.id.llout_tab);

        tview_one_way = findViewById(R.id.tview_one_way);
        tview_local = findViewById(R.id.tview_local);
        tview_inter = findViewById(R.id.tview_inter);
        tview_out = findViewById(R.id.tview_out);
        nav_user = hView.findViewById(R.id.tview_name);
        tview_mobile = hView.findViewById(R.id.tview_mobile);
        tview_email = hView.findViewById(R.id.tview_email);
        book_vachile_ll = findViewById(R.id.book_vachile_ll);
        showBookVehicleLayout = findViewById(R.id.showBookVehicleLayout);
        showBookVehicleLayout2 = findViewById(R.id.showBookVehicleLayout2);

        iv1 = findViewById(R.id.iv1);
        icon_item_up1 = findViewById(R.id.icon_item_up1);

        // Expands the booking section: shows the option list and swaps to the expanded header.
        showBookVehicleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book_vachile_ll.setVisibility(View.VISIBLE);
                showBookVehicleLayout.setVisibility(View.GONE);
                showBookVehicleLayout2.setVisibility(View.VISIBLE);
            }
        });

        // Collapses the booking section again, reversing the three visibility changes above.
        showBookVehicleLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book_vachile_ll.setVisibility(View.GONE);
                showBookVehicleLayout.setVisibility(View.VISIBLE);
                showBookVehicleLayout2.setVisibility(View.GONE);
            }
        });

        nav_home = findViewById(R.id.nav_home);
        nav_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
                drawer.closeDrawer(GravityCompat.START);

                fragment = "HOME";
                toolbar.setTitle("HOME");
                // Replaces the current page with a new home fragment and adds a back-stack entry,
                // so Back returns to the page shown before.
                fragmentTransaction = fragmentManager.beginTransaction();
                Home_Fragment home_fragment = new Home_Fragment();
                fragmentTransaction.replace(R.id.fram_layout, home_fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        nav_Local = findViewById(R.id.nav_Local);
        nav_Local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
                drawer.closeDrawer(GravityCompat.START);

                fragment = "LOCAL";
                toolbar.setTitle("Local Travels");
                // Looks the manager up again before this transaction; it is the same manager
                // stored in onCreate.
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Local_Fragment local_fragment = new Local_Fragment();
                fragmentTransaction.replace(R.id.fram_layout, local_fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        nav_out_station = findViewById(R.id.nav_out_station);
        nav_out_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
                drawer.closeDrawer(GravityCompat.START);

                fragment = "OUT STATION";
                toolbar.setTitle("Out Station Travels");
                fragmentTransaction = fragmentManager.beginTransaction();
                Out_Station_Fragment out_fragment = new Out_Station_Fragment();
                fragmentTransaction.replace(R.id.fram_layout, out_fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        nav_YourBooking = findViewById(R.id.nav_YourBooking);
        nav_YourBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
                drawer.closeDrawer(GravityCompat.START);

                fragment = "My Bookings";
                toolbar.setTitle("My Bookings");
                fragmentTransaction = fragmentManager.beginTransaction();
                Booking_List_Fragment booking_list_fragment = new Booking_List_Fragment();
                fragmentTransaction.replace(R.id.fram_layout, booking_list_fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            }
        });

        offerr_ll = findViewById(R.id.offerr_ll);
        nav_today_offer = findViewById(R.id.nav_today_offer);
        nav_add_offer = findViewById(R.id.nav_add_offer);
        nav_req_offer = findViewById(R.id.nav_req_offer);
        iv3 = findViewById(R.id.iv3);
        showOffersLayout = findViewById(R.id.showOffersLayout);
        showOffersLayout2 = findViewById(R.id.showOffersLayout2);
        icon_item_up2 = findViewById(R.id.icon_item_up2);


        // Expands the offers section, showing its three offer entries.
        showOffersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOffersLayout.setVisibility(View.GONE);
                showOffersLayout2.setVisibility(View.VISIBLE);
                offerr_ll.setVisibility(View.VISIBLE);
            }
        });

        showOffersLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOffersLayout.setVisibility(View.VISIBLE);
                showOffersLayout2.setVisibility(View.GONE);
                offerr_ll.setVisibility(View.GONE);
            }
        });


        nav_today_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
                drawer.closeDrawer(GravityCompat.START);

                // The three offer pages and feedback use slide animations and no back-stack entry,
                // so Back pops whatever entry came before rather than returning to the page they
                // replaced; this one leaves the toolbar title as it was.
                fragment = "OFFER";
                fragmentTransaction = fragmentManager.beginTransaction();
                // The first two animations run when this transaction is applied; the last two
                // would run when it is popped.
                fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                Today_Offer_Fragment offer_fragment = new Today_Offer_Fragment();
                fragmentTransaction.replace(R.id.fram_layout, offer_fragment);

                fragmentTransaction.commit();
            }
        });

        nav_add_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
                drawer.closeDrawer(GravityCompat.START);

                toolbar.setTitle("Add Offers");
                fragment = "Add Offers";
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                AddOfferFragment offer_fragment = new AddOfferFragment();
                fragmentTransaction.replace(R.id.fram_layout, offer_fragment);

                fragmentTransaction.commit();
            }
        });

        nav_req_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
                drawer.closeDrawer(GravityCompat.START);

                toolbar.setTitle("Offer Request");
                fragment = "Offer Request";
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                Offer_Request offer_fragment = new Offer_Request();
                fragmentTransaction.replace(R.id.fram_layout, offer_fragment);

                fragmentTransaction.commit();
            }
        });

        nav_Feedback = findViewById(R.id.nav_Feedback);
        nav_Share = findViewById(R.id.nav_Share);
        nav_LogOut = findViewById(R.id.nav_LogOut);
        nav_Rateus = findViewById(R.id.nav_Rateus);
        nav_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
                drawer.closeDrawer(GravityCompat.START);

                toolbar.setTitle("Feedback");
                fragment = "Feedback";
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                Feedback_Fragment offer_fragment = new Feedback_Fragment();
                fragmentTransaction.replace(R.id.fram_layout, offer_fragment);

                fragmentTransaction.commit();
            }
        });
        nav_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a fixed plain-text message with the app's store link to any app the user
                // picks from the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download Sunrise Cabs One Way Car Rental app click this Url  https://play.google.com/store/apps/details?id=com.dornenix.rahultravels");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });
        nav_LogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = "Log Out";
                // Only shows the confirmation dialog; nothing is cleared until the user answers
                // YES.
                LogOut();
            }
        });

        nav_Rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the store's page for this package through the market: scheme in a new,
                    // cleared task; if no app handles it, the exception is swallowed and the tap
                    // does nothing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        // The tab row switches pages through openPage() directly, without touching the drawer.
        tview_one_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage("HOME", new Home_Fragment());
            }
        });
        tview_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage("Local Travels", new Local_Fragment());
            }
        });
        tview_inter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage("Intercity Travels", new Interciy_Travel_Fragment());
            }
        });
        tview_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage("Out Station Travels", new Out_Station_Fragment());
            }
        });

        // Drawer entries go through openDrawerPage(), which hides and closes the drawer and then
        // opens the page with a back-stack entry.
        nav_billing_list = findViewById(R.id.nav_billing_list);
        nav_billing_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawerPage("Billing List", new Billing_List_Fragment());
            }
        });
        nav_booking_report = findViewById(R.id.nav_booking_report);
        nav_booking_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawerPage("Booking Report", new Booking_Report_Fragment());
            }
        });
        nav_reschedule_list = findViewById(R.id.nav_reschedule_list);
        nav_reschedule_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawerPage("Reschedule List", new Cancle_Edit_Fragment());
            }
        });
        nav_trip_list = findViewById(R.id.nav_trip_list);
        nav_trip_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawerPage("Trip List", new Trip_List_Fragment());
            }
        });
        nav_r_money = findViewById(R.id.nav_r_money);
        nav_r_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawerPage("R Money", new R_Money_Fragment());
            }
        });
        // Share taxi and request callback start separate activities instead of swapping a
        // fragment.
        nav_share_taxi = findViewById(R.id.nav_share_taxi);
        nav_share_taxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(A_Homepage.this, ShareTaxiActivity.class));
            }
        });
        nav_request_callback = findViewById(R.id.nav_request_callback);
        nav_request_callback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.setVisibility(View.GONE);
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(A_Homepage.this, Request_Callback_Activity.class));
            }
        });

        // The header image opens the profile editor; onResume() refreshes the header when the user
        // comes back.
        ImageView imageView = hView.findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(A_Homepage.this, UserProfileEdit.class);
                startActivity(intent);
            }
        });

        showCRMDetailsLayout = findViewById(R.id.showCRMDetailsLayout);
        showCRMDetailsLayout2 = findViewById(R.id.showCRMDetailsLayout2);
        iv_cus = findViewById(R.id.iv_cus);
        crmDetails = findViewById(R.id.crmDetails);

        // Expands the manager section, showing the name, mobile, call and link controls.
        showCRMDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCRMDetailsLayout.setVisibility(View.GONE);
                showCRMDetailsLayout2.setVisibility(View.VISIBLE);
                crmDetails.setVisibility(View.VISIBLE);
            }
        });

        showCRMDetailsLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCRMDetailsLayout.setVisibility(View.VISIBLE);
                showCRMDetailsLayout2.setVisibility(View.GONE);
                crmDetails.setVisibility(View.GONE);
            }
        });

        // Bound last in init() because ProcessNow() fills these right after init() returns.
        crmName = findViewById(R.id.crmName);
        crmMobile = findViewById(R.id.crmMobile);
        crmCalling = findViewById(R.id.crmCalling);
        changeCrm = findViewById(R.id.changeCrm);
        fbLink = findViewById(R.id.fbLink);
    }

    /**
     * Used by drawer rows: hides the navigation view and closes the drawer before switching pages.
     */
    private void openDrawerPage(String title, Fragment page) {
        navigationView.setVisibility(View.GONE);
        drawer.closeDrawer(GravityCompat.START);
        openPage(title, page);
    }

    /**
     * Shared page switch: records the title, shows it in the toolbar and replaces the frame's
     * content with an unnamed back-stack entry. Each call must pass a new fragment, since one
     * instance cannot be added twice.
     */
    private void openPage(String title, Fragment page) {
        fragment = title;
        toolbar.setTitle(title);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fram_layout, page);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Binds the manager section from cached values and builds the change-manager dialog once, so
     * loadManager() can fill its spinner later and the change link only has to show it.
     */
    private void ProcessNow() {
        // An empty stored name means no manager has been saved yet; the labels and the call and
        // link buttons stay unbound until updateManager() succeeds.
        if (!MYPRIF.getString(Global_data.CRM_NAME, "").equals("")) {
            crmName.setText("Name : " + MYPRIF.getString(Global_data.CRM_NAME, ""));
            crmMobile.setText("Mobile : " + MYPRIF.getString(Global_data.CRM_MOBILE, ""));
            crmCalling.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    makePhoneCall();
                }
            });

            fbLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens whatever link was stored for the manager; if no app can handle it,
                        // the exception is swallowed and nothing happens.
                        String url = MYPRIF.getString(Global_data.CRM_FB, "");
                        Log.d("MMMMMMM", url);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {

                    }
                }
            });
        }

        // One dialog instance is reused for every change request; its spinner and button are bound
        // here and filled by loadManager().
        myDialog = new Dialog(A_Homepage.this, R.style.Theme_Dialog);
        myDialog.setContentView(R.layout.change_crm_dialog);
        myDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Tapping outside dismisses the dialog without sending anything.
        myDialog.setCanceledOnTouchOutside(true);
        managerSpin = myDialog.findViewById(R.id.managerSpin);
        btnChange = myDialog.findViewById(R.id.btnChange);

        changeCrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.show();

            }
        });
        tview_mobile.setVisibility(View.VISIBLE);

        // Sends the spinner's current selection; any exception thrown while building the request
        // is swallowed.
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    updateManager();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Asks for the notification permission only when it is not already granted; the answer arrives
     * in onRequestPermissionsResult under REQUEST_NOTIF.
     */
    private void requestnotif() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            // Notification permission is not granted
            // Request the necessary permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIF);
        }
    }

    /**
     * Does nothing for a blank or whitespace-only stored number. Without CALL_PHONE it asks for
     * the permission and returns; the result handler calls this method again on grant, and only
     * then is the dialer opened.
     */
    private void makePhoneCall() {
        String number = MYPRIF.getString(Global_data.CRM_MOBILE, "");
        if (number.trim().length() > 0) {
            if (ContextCompat.checkSelfPermission(A_Homepage.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(A_Homepage.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
            } else {
                String dial = "tel:" + number;
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(dial)));
            }
        }
    }

    private static final int REQUEST_CALL = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, is treated like a
        // denial and shows the toast.
        if (requestCode == REQUEST_CALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makePhoneCall();
            } else {
                Toast.makeText(A_Homepage.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == REQUEST_NOTIF) {
            if (grantResults.length > 0) {
                int notifPermission = grantResults[0];
            }
        }

    }

    LinearLayout llout_tab;

    private void getProfuledata() {
        // This URL string is built only for the log line below; the request itself goes through
        // Retrofit's GetProfile with the same mobile and customer id.
        String PROFILEDATA = Global_data.BASE_URL + "rahultravels_api/client_data.php?mobileno=" + MYPRIF.getString(Global_data.USERMOBILE_MO, "") +
                "&cus_id=" + MYPRIF.getString(Global_data.CUST_ID, "");
        Call<DataArrayList> call = Retrofit_call.getApi().GetProfile(
                MYPRIF.getString(Global_data.USERMOBILE_MO, ""), MYPRIF.getString(Global_data.CUST_ID, "")
        );
        Log.d("DDDDD", "getProfiledata " + PROFILEDATA);
        // enqueue runs the request off the main thread and delivers both callbacks back on it, so
        // the views can be updated directly.
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList reg_fee_model = response.body();
                // Retrofit gives a null body for a non-success status or an unreadable response;
                // both are reported as a connection problem and nothing changes.
                if (reg_fee_model == null) {
                    Toast.makeText(A_Homepage.this.getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The cast requires getReg_fee() to return an ArrayList at run time.
                ArrayList<DataModel> al_data = (ArrayList<DataModel>) reg_fee_model.getReg_fee();

                Log.d("DDDDD", new Gson().toJson(al_data));

                // An empty list leaves the header and every cached prime value as they were; only
                // the first record is ever used.
                if (!al_data.isEmpty()) {

                    // The "" + prefix turns a null field into the text "null" instead of throwing.
                    nav_user.setText("" + al_data.get(0).getName());
                    tview_mobile.setText("" + al_data.get(0).getMobileno());
                    tview_email.setText("" + al_data.get(0).getEmail());


                    // Caches the prime visibility and dates that the prime row's listener and
                    // dialog read later.
                    editor.putString(Global_data.PRIME_FORM_VISIBILITY, al_data.get(0).getShow_prime());
                    editor.putString("prime_start_date", al_data.get(0).getPrime_start_date());
                    editor.putString("prime_end_date", al_data.get(0).getPrime_end_date());
                    editor.commit();

                    // The prime row is shown only after a profile record arrives.
                    prime_member_ll.setVisibility(View.VISIBLE);
                    // Only the exact string "1" counts as a member; every other value is stored as
                    // "FALSE".
                    if (al_data.get(0).getPrime_member().equals("1")) {
                        editor.putString(Global_data.PRIME_MEMBER, "TRUE");
                        editor.commit();
                    } else {
                        editor.putString(Global_data.PRIME_MEMBER, "FALSE");
                        editor.commit();
                    }

                    // Rebuilds the prime row listener from the value just committed, overriding
                    // the one set in onCreate from older cached data.
                    if (MYPRIF.getString(Global_data.PRIME_FORM_VISIBILITY, "").equals("0")) {
                        prime_member_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = new Dialog(A_Homepage.this, R.style.Theme_Dialog);
                                dialog.setContentView(R.layout.check_prime);
                                final Window window = dialog.getWindow();
                                dialog.show();
                                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                TextView start = dialog.findViewById(R.id.start);
                                TextView end = dialog.findViewById(R.id.end);
                                start.setText(MYPRIF.getString("prime_start_date", ""));
                                end.setText(MYPRIF.getString("prime_end_date", ""));
                            }
                        });
                    } else {
                        prime_member_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navigationView.setVisibility(View.GONE);
                                drawer.closeDrawer(GravityCompat.START);
                                Intent intent = new Intent(A_Homepage.this, PrimeMemberActivity.class);
                                intent.putExtra("gust", "1");
                                startActivity(intent);
                            }
                        });
                    }
                }

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d("onFailure", t.toString());
                Toast.makeText(A_Homepage.this.getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
            }
        });

    }



    public void getManager() {
        // Asks the server for the manager list using the "get_manager" action with empty id and
        // mobile.
        Call<DataArrayList> call = Retrofit_call.getApi().getManager("get_manager", "", "");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("MMMMMMM", "OTP Code : " + new Gson().toJson(response));
                DataArrayList dataArrayList = response.body();
                if (dataArrayList == null) {
                    Toast.makeText(A_Homepage.this.getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only an exact "TRUE" fills the spinner; any other value is ignored without a
                // message.
                if (dataArrayList.getSuccess().equals("TRUE")) {
                    ArrayList<DataModel> result = (ArrayList<DataModel>) dataArrayList.getResult();
                    loadManager(result);
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d("onFailure", t.toString());
                Toast.makeText(A_Homepage.this.getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds four parallel lists in the server's order, so index i in each refers to result.get(i)
     * and matches spinner position i; the selection listener relies on this alignment.
     */
    public void loadManager(ArrayList<DataModel> result) {
        ArrayList<String> spListname = new ArrayList<String>();
        ArrayList<String> spListid = new ArrayList<String>();
        ArrayList<String> spListFb = new ArrayList<String>();
        ArrayList<String> mobileList = new ArrayList<String>();

        for (DataModel dataModel : result) {
            spListname.add(dataModel.getName());
            spListid.add(dataModel.getUserId());
            spListFb.add(dataModel.getFacebookId());
            mobileList.add(dataModel.getManagerMobile());

        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(A_Homepage.this, R.layout.spinner_layout, spListname);
        adapter.setDropDownViewResource(R.layout.spinner_text_drop);
        managerSpin.setAdapter(adapter);
        // Each selection event copies the entry at that position into the manager fields, which
        // updateManager() later sends and stores.
        managerSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                manager_id = spListid.get(position);
                manager_name = spListname.get(position);
                fb_link = spListFb.get(position);
                manager_mob = mobileList.get(position);

                Log.d("RRRRRRRRR", "manager_id: " + manager_id + ", manager_name" + manager_name + ", fb_link" + fb_link + ",manager_mob" + manager_mob);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(A_Homepage.this.getApplicationContext(), "Please Select Name", Toast.LENGTH_SHORT).show();
            }
        });

        if (MYPRIF.getString(Global_data.CRM_NAME, "") != null) {
            // ArrayAdapter.getPosition gives the index of the first entry equal to the stored
            // manager name, for example 2 when that name is the third entry; it gives -1 when the
            // name is not in the list.
            int spinnerPostion = adapter.getPosition(MYPRIF.getString(Global_data.CRM_NAME, ""));
            managerSpin.setSelection(spinnerPostion);
        }
    }

    public void updateManager() {
        // Sends the "update_manager" action with the spinner's manager id and the user's mobile.
        Call<DataArrayList> call = Retrofit_call.getApi().getManager("update_manager", manager_id, MYPRIF.getString(Global_data.USERMOBILE_MO, ""));
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("MMMMMMM", "OTP Code : " + new Gson().toJson(response));
                DataArrayList dataArrayList = response.body();
                if (dataArrayList == null) {
                    Toast.makeText(A_Homepage.this.getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On an exact "TRUE" the dialog closes, the chosen manager is saved and the labels
                // and buttons are rebound; any other value leaves the dialog open.
                if (dataArrayList.getSuccess().equals("TRUE")) {
                    myDialog.dismiss();
                    editor.putString(Global_data.CRM_NAME, manager_name);
                    editor.putString(Global_data.CRM_MOBILE, manager_mob);
                    editor.putString(Global_data.CRM_FB, fb_link);
                    editor.commit();
                    crmName.setText("Name : " + MYPRIF.getString(Global_data.CRM_NAME, ""));
                    crmMobile.setText("Mobile : " + MYPRIF.getString(Global_data.CRM_MOBILE, ""));
                    // Listeners are bound here as well because ProcessNow() skipped them when no
                    // manager was stored at start.
                    crmCalling.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            makePhoneCall();
                        }
                    });
                    fbLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url = MYPRIF.getString(Global_data.CRM_FB, "");
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            } catch (Exception e) {

                            }
                        }
                    });
                    Toast.makeText(A_Homepage.this, "Changed Successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d("onFailure", t.toString());
                Toast.makeText(A_Homepage.this.getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for confirmation; YES wipes every stored preference and restarts at MainActivity.
     */
    private void LogOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sunrise Cabs");
        builder.setMessage("Are you sure you want to logout your account ?");
        builder.setIcon(R.drawable.rahultravels_image);
        builder.setPositiveButton("YES", new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the whole store, not just the session keys, so manager and prime
                        // data are removed as well.
                        editor.clear();
                        editor.apply();
                        editor.commit();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // NEW_TASK with CLEAR_TASK removes this activity and its fragment back
                        // stack, so Back cannot return to the signed-in screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });

        builder.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }


    /**
     * Back first closes an open drawer; otherwise the default handling pops a fragment back-stack
     * entry or, with none left, finishes the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menua, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The notification icon in the toolbar menu opens the notification list.
        if (id == R.id.action_noti) {
            startActivity(new Intent(getApplicationContext(), Notification_List_Activity.class));
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the installed version name and starts the background store-page read that may offer an
     * update.
     */
    private void getCurrentVersion() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        // Reads versionName from the package info fetched above.
        currentVersion = pInfo.versionName;
        Log.d("GGGGGGG", "Current version " + currentVersion);
        new A_Homepage.GetLatestVersion().execute();
    }

    // Reads the version shown on the store page and offers an update when it differs
    private class GetLatestVersion extends AsyncTask<String, String, JSONObject> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a background thread, since a network read is not allowed on the main thread.
         */
        @Override
        protected JSONObject doInBackground(String... voids) {
            try {
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=com.dornenix.rahultravels")
                        .get();
                // Takes the text of the seventh element (index 6) with that CSS class; a network
                // error, a page with fewer matches or any parse problem leaves latestVersion null
                // and only prints the trace.
                latestVersion = doc.getElementsByClass("htlgb").get(6).text();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // onPostExecute reads latestVersion, not this returned object.
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            Log.d("GGGGGGG", "latestVersion version " + latestVersion);
            // Any difference between the two strings, ignoring case, raises the dialog, whether
            // the store text is newer or not. The check for a finishing activity keeps the dialog
            // from being shown on a screen that is closing.
            if (latestVersion != null) {
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    if (!isFinishing()) {
                        showUpdateDialog();
                    }
                }
            } else {
                super.onPostExecute(jsonObject);
            }
        }
    }

    /**
     * Builds a dialog that cannot be dismissed with Back; its only button opens the store page for
     * this package and then finishes this activity.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("A New Update is Available");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dornenix.rahultravels"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                dialogInterface.dismiss();
            }
        });
        builder.setCancelable(false);
        // The shown dialog is kept in the dialog field.
        dialog = builder.show();
    }

    /**
     * Closes the drawer and returns true, which marks the tapped menu item as selected; no page is
     * switched here.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * versionName must read as a plain decimal: "2.5" becomes 2.5 and is sent as "2.5", while "3"
     * becomes 3.0 and is sent as "3.0". A value such as "1.2.3" makes Double.valueOf throw
     * NumberFormatException.
     */
    public void getpack() throws PackageManager.NameNotFoundException {
        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        // Publishes the parsed version through the shared Global_data field as well as the local
        // vnameapp.
        Global_data.app_version = Double.valueOf(pInfo.versionName);
        vnameapp = Double.valueOf(pInfo.versionName);
        Call<DataArrayList> call = Retrofit_call.getApi().checkupdate(MYPRIF.getString(Global_data.USERMOBILE_MO, ""), vnameapp + "");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("GGGGGGGGGGGGGGGGGGGGGG", "Todayoffer= " + new Gson().toJson(response));
                DataArrayList dataApi = (DataArrayList) response.body();
                if (dataApi == null) {
                    Toast.makeText(A_Homepage.this.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An update_version of "0" raises the blocking update dialog; any other value
                // leaves the screen alone.
                if (dataApi.getUpdate_version().equals("0")) {
                    progessbarshowmethod();
                }
            }

            // Overrides Callback.onFailure even without the annotation; the toast includes the
            // exception text.
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Toast.makeText(A_Homepage.this.getApplicationContext(), "Network Error" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Shows the server-requested update dialog from a custom layout. It cannot be dismissed, and
     * tapping its button opens the store while the dialog stays up.
     */
    public void progessbarshowmethod() {

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.update_layout, null);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout updateapp = convertView.findViewById(R.id.updateapp);
        alertDialog.setView(convertView);
        alertDialog.show();
        // Applied after show() but still effective, so Back cannot close this dialog.
        alertDialog.setCancelable(false);

        updateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String AppPackageName = getPackageName();
                try {
                    // Tries the store app through the market: scheme first and falls back to the
                    // web page for the same package when no app handles that scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppPackageName)));
                }
            }
        });
    }
}
