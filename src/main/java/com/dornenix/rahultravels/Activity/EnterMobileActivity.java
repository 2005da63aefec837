/*
 * Collects a mobile number, asks the server to send an OTP for it, and routes the user by the
 * reply: to OTP verification when the server reports success, or to the sign-up screen otherwise.
 * Booking details such as offer, dates and times arrive as extras and are copied onto whichever
 * screen comes next. Screens share state through static fields in Global_data: ENTER_TYPE picks
 * the title and flow, Mobile_No holds the entered number, and FINAL_AMT is set to the guest or
 * prime amount before moving on. checkRegister chains into SendOTP or verifyMembership, and
 * verifyMembership either goes on to verification or offers a membership dialog.
 */
package com.dornenix.rahultravels.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Method.ShareUtils;
import com.dornenix.rahultravels.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterMobileActivity extends AppCompatActivity {
    EditText mobile_no ;
    TextView btnContinue ;
    /**
     * One dialog is shared by SendOTP and verifyMembership. Each shows it before its request and
     * dismisses it on every exit path of its callbacks.
     */
    ProgressDialog progressDialog ;
    private ShareUtils shareUtils;
    Toolbar toolbar;
    ImageView checkIcon ;
    TextView otp_text ;
    private static final String TAG = "OTP Code";
    SharedPreferences MYPRIF ;
    /**
     * Holds the stored login flag from preferences, or an empty string when none has been stored.
     */
    String login_or_not = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_mobile);

        // This must run before Init, because Init reads MYPRIF when it loads the login flag.
        MYPRIF = getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);

        // Init has to come first because Start attaches listeners to the views that Init looks up.
        Init();
        Start();
    }

    public void  Init(){
        shareUtils = new ShareUtils(getApplicationContext());
        toolbar = findViewById(R.id.toolbar);
        // ENTER_TYPE is a static value set by the screen that opened this one. Any value other
        // than "Login" gets the second title.
        if(Global_data.ENTER_TYPE.equals("Login")){
            toolbar.setTitle("Login with OTP");
        }else{
            toolbar.setTitle("City Cabs");
        }
        // setSupportActionBar must run before getSupportActionBar, or the calls below would have
        // no action bar to configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.img_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow just closes this screen and returns to whatever launched it.
                finish();
            }
        });

        btnContinue = findViewById(R.id.btnContinue);
        mobile_no = findViewById(R.id.mobile_no);
        checkIcon = findViewById(R.id.checkIcon);
        otp_text = findViewById(R.id.otp_text);
        login_or_not = MYPRIF.getString(Global_data.USER_LOGIN, "");

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setIcon(R.drawable.rahultravels_logo_new);
        progressDialog.setMessage("Loading...");

        findViewById(R.id.btnCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:"+shareUtils.getStringData("call_num")));
                startActivity(callIntent);


            }
        });
    }

    public void  Start(){
        // In the booking flow the OTP hint text is hidden. Every other ENTER_TYPE keeps it
        // visible.
        if (Global_data.ENTER_TYPE.equals("Booking")){
            otp_text.setVisibility(View.GONE);
        }

        mobile_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check icon only shows when exactly ten characters are present: 9 hides it,
                // 10 shows it, and 11 hides it again. It is purely visual, since the continue
                // button does not check the length.
                if(s.length() == 10)
                    checkIcon.setVisibility(View.VISIBLE);
                else
                    checkIcon.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A number that is empty after trimming, such as "   ", is rejected with an inline
                // error. Any other text goes ahead whatever its length.
                if (mobile_no.getText().toString().trim().equals("")) {
                    mobile_no.requestFocus();
                    mobile_no.setError("Please Enter Number");
                }else
                {
                            // The number is stored globally before the request, so later screens
                            // can read it without an extra.
                            Global_data.Mobile_No = mobile_no.getText().toString().trim();

                            // The "normal" value is passed as the second argument of the send-OTP
                            // call.
                            SendOTP("" + mobile_no.getText().toString().trim(), "normal");
                }
            }
        });

    }

    /**
     * Sends the OTP request asynchronously. Retrofit on Android delivers onResponse and onFailure
     * on the main thread, so the callbacks can touch views and start activities directly.
     */
    public void SendOTP(String mob, String guest){
        progressDialog.show();
        Call<DataArrayList> call = Retrofit_call.getApi().SendOTP(""+mob,""+guest);

        call.enqueue(new Callback<DataArrayList>() {

            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // Logs the whole response object serialised to JSON, for debugging.
                Log.d(TAG,"OTP Code : "+new Gson().toJson(response));
                DataArrayList dataArrayList = response.body();
                // Retrofit returns a null body for non-2xx replies as well as empty ones. Both
                // cases end here with the generic connection toast and no navigation.
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Please Connect Internet ",Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = getIntent();
                // Only the exact, case-sensitive string "TRUE" counts as success. In that case the
                // number is treated as registered and sent on to OTP verification.
                if(dataArrayList.getSuccess().equals("TRUE")) {
                    Toast.makeText(getApplicationContext(),""+dataArrayList.getMsg(),Toast.LENGTH_SHORT).show();
//                   Start OTP Verification
    //                       Registered Users
                        if (intent.getStringExtra("mobileActivity").equals("firstlogin")){

                            Global_data.FINAL_AMT = Global_data.GUEST_AMOUNT;
                            Intent i = new Intent(EnterMobileActivity.this, OTPVarification.class);
                            i.putExtra("mob",mob);
                            i.putExtra("mobileActivity", getIntent().getExtras().getString("mobileActivity",""));
                            // CLEAR_TOP with NEW_TASK removes any activities above an existing OTP
                            // screen in the task, instead of stacking a second copy on top.
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        if (intent.getStringExtra("mobileActivity").equals("secondlogin")){

                           Global_data.FINAL_AMT = Global_data.GUEST_AMOUNT;
                           Intent i = new Intent(EnterMobileActivity.this, OTPVarification.class);
                           i.putExtra("mob",mob);
                           intent.putExtra("offer_id", getIntent().getExtras().getString("offer_id",""));
                           i.putExtra("mobileActivity", getIntent().getExtras().getString("mobileActivity",""));
                           i.putExtra("type", getIntent().getExtras().getString("type",""));
                           i.putExtra("offer_id", getIntent().getExtras().getString("offer_id",""));
                           i.putExtra("offer", getIntent().getExtras().getString("offer",""));
                           i.putExtra("select_time", getIntent().getExtras().getString("select_time",""));
                           i.putExtra("select_date", getIntent().getExtras().getString("select_date",""));
                           i.putExtra("no_of_days", getIntent().getExtras().getString("no_of_days",""));

                           i.putExtra("drop_date", getIntent().getExtras().getString("drop_date",""));
                           i.putExtra("drop_time", getIntent().getExtras().getString("drop_time",""));
                           i.putExtra("pickup_time", getIntent().getExtras().getString("pickup_time",""));
                           i.putExtra("NO_OF_DAYS", getIntent().getExtras().getString("NO_OF_DAYS",""));
                           i.putExtra("sno", getIntent().getExtras().getString("sno",""));

                           i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                           startActivity(i);

                       }


                }else {
                    // Any reply other than "TRUE" is treated as an unregistered number. A separate
                    // sign-up OTP request goes out and the sign-up screen opens at once, without
                    // waiting for it, so that request's toast may appear after navigation.
                    Global_data.Mobile_No = mob.trim();
                    SendOTP_signup(""+ mob.trim());

                    if (intent.getStringExtra("mobileActivity").equals("firstlogin")){

                        Global_data.FINAL_AMT = Global_data.GUEST_AMOUNT;
                        Intent i = new Intent(EnterMobileActivity.this, Sign_Up_Activity.class);
                        i.putExtra("mob",mob);
                        i.putExtra("mobileActivity", getIntent().getExtras().getString("mobileActivity",""));
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                    // This branch forwards the same booking extras as the registered path. The
                    // only difference is the target screen, which here is Sign_Up_Activity.
                    if (intent.getStringExtra("mobileActivity").equals("secondlogin")){

                        Global_data.FINAL_AMT = Global_data.GUEST_AMOUNT;
                        Intent i = new Intent(EnterMobileActivity.this, Sign_Up_Activity.class);
                        i.putExtra("mob",mob);
                        intent.putExtra("offer_id", getIntent().getExtras().getString("offer_id",""));
                        i.putExtra("mobileActivity", getIntent().getExtras().getString("mobileActivity",""));
                        i.putExtra("type", getIntent().getExtras().getString("type",""));
                        i.putExtra("offer_id", getIntent().getExtras().getString("offer_id",""));
                        i.putExtra("offer", getIntent().getExtras().getString("offer",""));
                        i.putExtra("select_time", getIntent().getExtras().getString("select_time",""));
                        i.putExtra("select_date", getIntent().getExtras().getString("select_date",""));
                        i.putExtra("no_of_days", getIntent().getExtras().getString("no_of_days",""));

                        i.putExtra("drop_date", getIntent().getExtras().getString("drop_date",""));
                        i.putExtra("drop_time", getIntent().getExtras().getString("drop_time",""));
                        i.putExtra("pickup_time", getIntent().getExtras().getString("pickup_time",""));
                        i.putExtra("NO_OF_DAYS", getIntent().getExtras().getString("NO_OF_DAYS",""));
                        i.putExtra("sno", getIntent().getExtras().getString("sno",""));

                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                    }
                }

                // The dialog is dismissed after navigation on both the success and the sign-up
                // branch.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // Reached on network errors or when the response cannot be converted. The user
                // sees the same connection toast, and the screen stays open.
                Log.d("onFailure",t.toString());
                Toast.makeText(getApplicationContext(),"Please Connect Internet ",Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Checks whether the number belongs to a prime member. On "TRUE" the prime amount is applied
     * and the user goes to OTP verification with the member details. Otherwise a dialog offers to
     * join the membership or continue as a guest.
     */
    public void verifyMembership(String mob){
        progressDialog.show();
        // The second argument of verify is passed as an empty string.
        Call<DataArrayList> call = Retrofit_call.getApi().verify(""+mob,"");

        call.enqueue(new Callback<DataArrayList>() {

            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d(TAG,"OTP Code received");
                DataArrayList dataArrayList = response.body();
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Please Connect Internet ",Toast.LENGTH_SHORT).show();
                    return;
                }

            if(dataArrayList.getSuccess().equals("TRUE")) {
                Toast.makeText(getApplicationContext(),""+dataArrayList.getMsg(),Toast.LENGTH_SHORT).show();
                // Prime members are charged PRIME_AMOUNT instead of the guest amount used
                // everywhere else in this screen.
                Global_data.FINAL_AMT = Global_data.PRIME_AMOUNT;
                Intent i = new Intent(EnterMobileActivity.this, OTPVarification.class);
                i.putExtra("type", getIntent().getExtras().getString("type",""));
                i.putExtra("mob",mob);
                // The "prime" extra set to "1" marks this hand-off as coming from a verified
                // member.
                i.putExtra("prime","1");
                // The reply's data list must hold at least one entry. Name, number and email are
                // all read from the first one.
                i.putExtra("name",((DataModel) dataArrayList.getData().get(0)).getName());
                // Putting "mob" a second time replaces the typed number set above, so the number
                // forwarded is the one the server returned.
                i.putExtra("mob",((DataModel) dataArrayList.getData().get(0)).getMobile_No());
                i.putExtra("email",((DataModel) dataArrayList.getData().get(0)).getEmail());
               i.putExtra("offer_id", getIntent().getExtras().getString("offer_id",""));
               i.putExtra("offer", getIntent().getExtras().getString("offer",""));
               i.putExtra("select_time", getIntent().getExtras().getString("select_time",""));
               i.putExtra("select_date", getIntent().getExtras().getString("select_date",""));
               i.putExtra("no_of_days", getIntent().getExtras().getString("no_of_days",""));

               i.putExtra("drop_date", getIntent().getExtras().getString("drop_date",""));
               i.putExtra("drop_time", getIntent().getExtras().getString("drop_time",""));
               i.putExtra("pickup_time", getIntent().getExtras().getString("pickup_time",""));
               i.putExtra("NO_OF_DAYS", getIntent().getExtras().getString("NO_OF_DAYS",""));
               i.putExtra("sno", getIntent().getExtras().getString("sno",""));
                startActivity(i);
                // This screen is finished after the member hand-off, so pressing back does not
                // return to number entry.
                finish();


            }else {
                // This dialog appears for non-members. It can be dismissed by touching outside it
                // or pressing back, which leaves the user on this screen.
                final Dialog dialog = new Dialog(EnterMobileActivity.this, R.style.Theme_Dialog);
                dialog.setContentView(R.layout.join_membership_dialog);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);

                final TextView join_btn = dialog.findViewById(R.id.btnJoin);
                // This local variable shadows the activity's btnContinue field, so the listener
                // below is attached to the dialog's button only.
                final TextView btnContinue = dialog.findViewById(R.id.btnContinue);

                join_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Joining opens the membership screen with "gust" set to "0" and closes
                        // this screen.
                        Intent i = new Intent(EnterMobileActivity.this, PrimeMemberActivity.class);
                        i.putExtra("gust","0");
                        startActivity(i);
                        finish();

                    }
                });
                btnContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Continuing as a guest applies the guest amount and opens booking details
                        // with the booking extras. This screen and the dialog are left open
                        // underneath.
                        Global_data.FINAL_AMT = Global_data.GUEST_AMOUNT;
                        Intent i = new Intent(EnterMobileActivity.this, Car_Book_Detail.class);
                        i.putExtra("mob",mob);


                        i.putExtra("type", getIntent().getExtras().getString("type",""));
                        i.putExtra("offer_id", getIntent().getExtras().getString("offer_id",""));
                        i.putExtra("offer", getIntent().getExtras().getString("offer",""));
                        i.putExtra("select_time", getIntent().getExtras().getString("select_time",""));
                        i.putExtra("select_date", getIntent().getExtras().getString("select_date",""));
                        i.putExtra("no_of_days", getIntent().getExtras().getString("no_of_days",""));

                        i.putExtra("drop_date", getIntent().getExtras().getString("drop_date",""));
                        i.putExtra("drop_time", getIntent().getExtras().getString("drop_time",""));
                        i.putExtra("pickup_time", getIntent().getExtras().getString("pickup_time",""));
                        i.putExtra("NO_OF_DAYS", getIntent().getExtras().getString("NO_OF_DAYS",""));
                        i.putExtra("sno", getIntent().getExtras().getString("sno",""));

                        startActivity(i);
                    }
                });

                dialog.show();
            }
                // The progress dialog is dismissed on both branches. On the non-member branch, the
                // membership dialog is already showing by this point.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d("onFailure",t.toString());
                Toast.makeText(getApplicationContext(),"Please Connect Internet ",Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Asks the server whether the entered number is registered. A "1" leads to SendOTP for logins
     * or verifyMembership otherwise, and anything else goes straight to booking as a guest. No
     * progress dialog is shown, and a null body or a failure ends silently.
     */
    public void checkRegister(){
        // The number is sent exactly as typed, untrimmed, while the follow-up calls below use the
        // trimmed text.
        Call<DataArrayList> call = Retrofit_call.getApi().check_register(""+mobile_no.getText().toString());

        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                DataArrayList dataArrayList = response.body();
                if (dataArrayList == null) return;
                // Only the exact string "1" counts as registered. Every other value, including an
                // empty one, takes the guest branch.
                if(dataArrayList.getRegister_user().equals("1")) {

                    Global_data.Mobile_No = mobile_no.getText().toString().trim();

                    if (Global_data.ENTER_TYPE.equals("Login")) {

                        SendOTP(""+ mobile_no.getText().toString().trim(), "normal");
                    }else {
                        verifyMembership(""+ mobile_no.getText().toString().trim());
                    }
                }else {

                    // Unregistered users skip OTP entirely and go to booking details at the guest
                    // amount, with every booking extra copied over.
                    Global_data.FINAL_AMT = Global_data.GUEST_AMOUNT;
                    Intent i = new Intent(EnterMobileActivity.this, Car_Book_Detail.class);
                    i.putExtra("mob", mobile_no.getText().toString().trim());
                    i.putExtra("type", getIntent().getExtras().getString("type",""));
                    i.putExtra("offer_id", getIntent().getExtras().getString("offer_id",""));
                    i.putExtra("offer", getIntent().getExtras().getString("offer",""));
                    i.putExtra("select_time", getIntent().getExtras().getString("select_time",""));
                    i.putExtra("select_date", getIntent().getExtras().getString("select_date",""));
                    i.putExtra("no_of_days", getIntent().getExtras().getString("no_of_days",""));

                    i.putExtra("drop_date", getIntent().getExtras().getString("drop_date",""));
                    i.putExtra("drop_time", getIntent().getExtras().getString("drop_time",""));
                    i.putExtra("pickup_time", getIntent().getExtras().getString("pickup_time",""));
                    i.putExtra("NO_OF_DAYS", getIntent().getExtras().getString("NO_OF_DAYS",""));
                    i.putExtra("sno", getIntent().getExtras().getString("sno",""));

                    startActivity(i);
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {

            }
        });
    }

    /**
     * Requests a sign-up OTP through a separate endpoint. This method only reports the result by
     * toast: it shows no progress dialog and starts no screen.
     */
    public void SendOTP_signup(String mob){

        Call<DataArrayList> call = Retrofit_call.getApi().SendOTP_new(""+mob);
        Log.d("ddd","https://cabs.example/app/cabs_api/send_otp.php?mobile_no="+mob);
        call.enqueue(new Callback<DataArrayList>() {

            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("TAG","OTP Code : "+new Gson().toJson(response));
                // A null body shows the connection toast. Because the sign-up screen may already
                // be open by then, the toast can appear over it.
                DataArrayList dataArrayList = response.body();
                if (dataArrayList == null) {
                    Toast.makeText(EnterMobileActivity.this,"Please Connect Internet ",Toast.LENGTH_SHORT).show();
                    return;
                }

                // On success the toast repeats the number the OTP went to. Otherwise the server's
                // own message is shown.
                if(dataArrayList.getSuccess().equals("TRUE")) {
                    Toast.makeText(EnterMobileActivity.this,"OTP sent to "+ mob,Toast.LENGTH_SHORT).show();
                     }else {
                    Toast.makeText(EnterMobileActivity.this,""+dataArrayList.getMsg(),Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // A network or conversion failure is logged and reported by toast only, with no
                // retry.
                Log.d("onFailure",t.toString());
                Toast.makeText(EnterMobileActivity.this,"Please Connect Internet ",Toast.LENGTH_SHORT).show();
            }
        });

    }

}
