/*
 * Registers a user with the mobile number held in Global_data.Mobile_No, and with the name, email
 * and 4-digit OTP typed on this screen, then saves the returned profile to shared preferences.
 * onCreate asks Firebase Messaging for a push token without waiting for it, then Init binds views,
 * opens preferences and starts a five-minute countdown, and Start wires the buttons. Continue
 * validates the form, then either registers and forwards the booking extras to Car_Book_Detail or
 * calls Login, which opens A_Homepage. The network callbacks share progressDialog, editor and
 * fb_token with the rest of the class.
 */
package com.dornenix.rahultravels.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.mukesh.OtpView;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Sign_Up_Activity extends AppCompatActivity {
    OtpView otpView;
    TextView btnContinue, number, btnResend,et_client_name,et_email,countDown;
    /**
     * fb_token is filled in by the token listener whenever Firebase answers, so a request holds
     * whatever value has arrived by the time Continue is pressed.
     */
    String android_id,fb_token;
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    String login_or_not;
    /**
     * 5 * 60 * 1000 = 300000 ms, so the countdown runs for five minutes.
     */
    int Count_time=5*60*1000;
    private static final String TAG = "OTP Code";
    int send_count=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        try {
            // getToken is asynchronous, so Init and Start run straight after this without waiting
            // for the token.
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(new OnSuccessListener<String>() {
                        @Override
                        public void onSuccess(String token) {
                            fb_token=token;
                            Log.d("TAG", "onSuccesstoken: "+token);
                        }
                    });

        }catch (Exception e){
            e.printStackTrace();
        }

        Init();
        Start();
    }

    public void Init(){
        progressDialog=new ProgressDialog(this);
        progressDialog.setIcon(R.drawable.rahultravels_logo_new);
        progressDialog.setMessage("Verifying...");
        otpView=findViewById(R.id.otp_view);
        btnContinue=findViewById(R.id.btnContinue);
        number=findViewById(R.id.number);
        btnResend=findViewById(R.id.btnResend);
        et_client_name=findViewById(R.id.et_client_name);
        et_email=findViewById(R.id.et_email);
        countDown=findViewById(R.id.countDown);
        // The same preferences file, opened in private mode, is written through this one editor by
        // every success callback in the class.
        MYPRIF=getSharedPreferences(Global_data.MYPRIF,MODE_PRIVATE);
        editor=MYPRIF.edit();
        login_or_not=MYPRIF.getString(Global_data.USER_LOGIN,"");
        // The timer starts once each time the activity is created, and SendOTP does not restart
        // it.
        counter_START();
    }

    public void Start(){
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The +91 prefix is added for display only; the requests send Global_data.Mobile_No
        // without it.
        number.setText("+91 "+Global_data.Mobile_No);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Pattern EMAIL_ADDRESS_PATTERN = Patterns.EMAIL_ADDRESS; // android's defined regex for emails
                // The checks run in order (name, email, then OTP) and the first failure stops the
                // tap; the name test looks for an exact empty string, so a name of only spaces
                // passes.
                if (et_client_name.getText().toString().equals("")) {
                    et_client_name.setError("Please Enter Name");
                    Toast.makeText(Sign_Up_Activity.this,"Please Enter Name",Toast.LENGTH_SHORT).show();
                }else if (!EMAIL_ADDRESS_PATTERN.matcher(et_email.getText().toString()).matches()){
                    et_email.setError("Enter valid e-mail!");
                    Toast.makeText(Sign_Up_Activity.this,"Enter valid e-mail",Toast.LENGTH_SHORT).show();
                }else {
                    // The OTP is trimmed before both checks, so "" asks for an OTP and "123" fails
                    // the 4-digit rule; no request is sent until all checks pass.
                    if (otpView.getOTP().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "Please Enter OTP", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (otpView.getOTP().trim().length() != 4) {
                        Toast.makeText(getApplicationContext(), "OTP must be 4 digit", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        try {
                            // The value "secondlogin" takes the register-and-book path; any other
                            // value goes to Login, which lands on the home page instead.
                            if (getIntent().getStringExtra("mobileActivity").equals("secondlogin")) {
                                progressDialog.show();
                                // The fourth argument is the fixed register flag "true"; the
                                // Firebase token and the typed OTP travel with the name and email.
                                final Call<DataArrayList> call = Retrofit_call.getApi().signup("" + Global_data.Mobile_No, "" + et_client_name.getText().toString(), "" + et_email.getText().toString(), "true",""+fb_token,otpView.getOTP());
                                // The logged URL is built by hand only for the log; it leaves out
                                // the token and OTP that the real request carries.
                                Log.d("signup","sign up api is == "+"https://www.booking-service.example/app/booking_api/check_register.php?register=true&mobiles="+Global_data.Mobile_No+"&name="+et_client_name.getText().toString()+"&email="+et_email.getText().toString());
                                call.enqueue(new Callback<DataArrayList>() {
                                    @Override
                                    public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                                        Log.d("aaaaaaaaaaaaaaaaa", "" + new Gson().toJson(response));
                                        DataArrayList list = response.body();
                                        // Retrofit gives a null body for a non-2xx reply or an
                                        // empty body, and both show the same connection message.
                                        if (list == null) {
                                            progressDialog.dismiss();
                                            Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Success is the exact lowercase string "true"; for any
                                        // other value the text in getRegister_user is shown to the
                                        // user as the server's message.
                                        if (list.getSuccess().equals("true")) {
                                            // commit writes synchronously, so the next screen
                                            // already sees the saved login flag, profile and
                                            // customer id.
                                            editor.putString(Global_data.USER_LOGIN_FIREBASE_REG,""+fb_token);
                                            editor.putString(Global_data.USER_LOGIN, "TRUE");
                                            editor.putString(Global_data.USER_NAME, "" + et_client_name.getText().toString());
                                            editor.putString(Global_data.USER_EMAIL, "" + et_email.getText().toString());
                                            editor.putString(Global_data.USERMOBILE_MO, "" + Global_data.Mobile_No);
                                            editor.putString(Global_data.CUST_ID, list.getRegister_user());
                                            editor.commit();
                                            Intent i=new Intent(Sign_Up_Activity.this,Car_Book_Detail.class);
                                            // getExtras is not null here, because getStringExtra
                                            // already returned a value; each missing booking key
                                            // is forwarded as "".
                                            i.putExtra("type",getIntent().getExtras().getString("type",""));
                                            i.putExtra("mob",getIntent().getExtras().getString("mob",""));
                                            i.putExtra("offer_id",getIntent().getExtras().getString("offer_id",""));
                                            i.putExtra("offer",getIntent().getExtras().getString("offer",""));
                                            i.putExtra("select_time",getIntent().getExtras().getString("select_time",""));
                                            i.putExtra("select_date",getIntent().getExtras().getString("select_date",""));
                                            i.putExtra("no_of_days",getIntent().getExtras().getString("no_of_days",""));
                                            i.putExtra("drop_date",getIntent().getExtras().getString("drop_date",""));
                                            i.putExtra("drop_time",getIntent().getExtras().getString("drop_time",""));
                                            i.putExtra("pickup_time",getIntent().getExtras().getString("pickup_time",""));
                                            i.putExtra("NO_OF_DAYS",getIntent().getExtras().getString("NO_OF_DAYS",""));
                                            i.putExtra("sno",getIntent().getExtras().getString("sno",""));
                                            startActivity(i);
                                            // Finishing removes the OTP form from the back stack,
                                            // so Back from Car_Book_Detail does not return to it.
                                            finish();
                                        } else {
                                            Toast.makeText(Sign_Up_Activity.this, "" + list.getRegister_user(), Toast.LENGTH_SHORT).show();
                                        }
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(Call<DataArrayList> call, Throwable t) {
                                        progressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                Login();
                            }
                        } catch (Exception e) {
                            // a missing "mobileActivity" extra is silently ignored
                        }
                    }
                }
            }
        });

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a fresh OTP request for the same number while the countdown keeps
                // running.
                SendOTP(""+Global_data.Mobile_No);
            }
        });
    }


    private void counter_START() {

        // The timer ticks every 1000 ms; onFinish only changes the label, and Continue stays
        // usable afterwards.
        new CountDownTimer(Count_time,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds are the remainder after whole minutes: 125000 ms gives 2 minutes and
                // 125 - 120 = 5 seconds, shown as "2 min, 5 sec".
                countDown.setText(""+String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                countDown.setText("Time Out");
            }
        }.start();
    }

    public void SendOTP(String mobile) {
        progressDialog.show();
        final Call<DataArrayList> call = Retrofit_call.getApi().SendOTP_new(""+mobile);
        Log.d("DDDDD"," "+mobile);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d(TAG, "OTP Code : " + new Gson().toJson(response));
                DataArrayList list = response.body();
                try {

                    // Success here is the uppercase "TRUE", unlike signup's "true"; a null body
                    // makes getSuccess throw, which lands in the "Error 1" toast, and any other
                    // value shows nothing.
                    if (list.getSuccess().equals("TRUE")) {
                        Toast.makeText(getApplicationContext(), "" + list.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Error 1 ", Toast.LENGTH_SHORT).show();
                }
                // This runs after both the success branch and the caught exception, so the dialog
                // always closes on a response.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d("onFailure", t.toString());
                Toast.makeText(getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    public void Login() {
        progressDialog.show();
        // The request is the same as the secondlogin branch of Continue; only what happens after
        // success differs.
        final Call<DataArrayList> call = Retrofit_call.getApi().signup("" + Global_data.Mobile_No, "" + et_client_name.getText().toString(), "" + et_email.getText().toString(), "true",""+fb_token,otpView.getOTP());
        Log.d("signup","sign up api is == "+"https://www.booking-service.example/app/booking_api/check_register.php?register=true&mobiles="+Global_data.Mobile_No+"&name="+et_client_name.getText().toString()+"&email="+et_email.getText().toString());
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("aaaaaaaaaaaaaaaaa", "" + new Gson().toJson(response));
                DataArrayList list = response.body();
                if (list == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (list.getSuccess().equals("true")) {
                    editor.putString(Global_data.USER_LOGIN, "TRUE");
                    editor.putString(Global_data.USER_LOGIN_FIREBASE_REG,""+fb_token);
                    editor.putString(Global_data.USER_NAME, "" + et_client_name.getText().toString());
                    editor.putString(Global_data.USER_EMAIL, "" + et_email.getText().toString());
                    editor.putString(Global_data.USERMOBILE_MO, "" + Global_data.Mobile_No);
                    editor.putString(Global_data.CUST_ID, list.getRegister_user());
                    editor.commit();
                    // CLEAR_TASK with NEW_TASK drops every earlier activity, so Back from the home
                    // page leaves the app; no booking extras are passed and no finish call is
                    // needed.
                    Intent i=new Intent(Sign_Up_Activity.this,A_Homepage.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    Toast.makeText(Sign_Up_Activity.this, "" + list.getRegister_user(), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void Loginprime() {
        progressDialog.show();
        // Verifies the OTP for the stored mobile number, passing an empty string as the third
        // argument.
        Call<DataArrayList> call = Retrofit_call.getApi().LoginOTP("" + Global_data.Mobile_No, otpView.getOTP(), "");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList list = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "" + new Gson().toJson(response));
                if (list == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every login entry whose code is "TRUE" saves its profile, CRM contact, prime
                // status and a "verify_user" flag, then opens Car_Book_Detail with the booking
                // extras.
                for (DataModel m : list.getLogin()) {
                    if (m.getCode().equals("TRUE")) {
                        editor.putString(Global_data.USER_LOGIN, "TRUE");
                        editor.putString(Global_data.USER_NAME, "" + m.getName());
                        editor.putString(Global_data.USER_EMAIL, "" + m.getEmail());
                        editor.putString(Global_data.USERMOBILE_MO, "" + m.getMobile_No());
                        editor.putString(Global_data.CRM_NAME, m.getCrmName());
                        editor.putString(Global_data.CRM_MOBILE, m.getCrmMobile());
                        editor.putString(Global_data.CRM_FB, m.getCrmFb());
                        editor.putString(Global_data.CUST_ID, m.getSsnoo());
                        editor.putString(Global_data.PRIME_MEMBER, m.getPrime());
                        editor.putString("verify_user", "TRUE");
                        editor.commit();
                        Intent i = new Intent(Sign_Up_Activity.this, Car_Book_Detail.class);
                        i.putExtra("type", getIntent().getExtras().getString("type", ""));
                        i.putExtra("mob", getIntent().getExtras().getString("mob", ""));
                        i.putExtra("offer_id", getIntent().getExtras().getString("offer_id", ""));
                        i.putExtra("offer", getIntent().getExtras().getString("offer", ""));
                        i.putExtra("select_time", getIntent().getExtras().getString("select_time", ""));
                        i.putExtra("select_date", getIntent().getExtras().getString("select_date", ""));
                        i.putExtra("no_of_days", getIntent().getExtras().getString("no_of_days", ""));
                        i.putExtra("drop_date", getIntent().getExtras().getString("drop_date", ""));
                        i.putExtra("drop_time", getIntent().getExtras().getString("drop_time", ""));
                        i.putExtra("pickup_time", getIntent().getExtras().getString("pickup_time", ""));
                        i.putExtra("NO_OF_DAYS", getIntent().getExtras().getString("NO_OF_DAYS", ""));
                        i.putExtra("sno", getIntent().getExtras().getString("sno", ""));
                        startActivity(i);
                        finish();
                    }
                    // This sits inside the loop, so it runs once for each returned entry.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
