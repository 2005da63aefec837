/*
 * Verifies the 4-digit one-time code sent to the mobile number held in Global_data.Mobile_No. It
 * submits the code through the LoginOTP API, saves the returned profile into shared preferences
 * and then opens the next screen. The Firebase messaging token is fetched asynchronously into
 * fb_token and sent along with the code. The "mobileActivity" intent extra decides the
 * destination: "secondlogin" forwards the booking extras to Car_Book_Detail, and any other value
 * goes through Login() to the home screen. Init() must run before Start(), because Start() uses
 * the views, dialog and preference editor that Init() binds. A five-minute countdown and a resend
 * button run alongside.
 */
package com.dornenix.rahultravels.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVarification extends AppCompatActivity {
    OtpView otpView;
    TextView btnContinue,number ,btnResend , countDown;
    ProgressDialog progressDialog;
    SharedPreferences MYPRIF ;
    SharedPreferences.Editor editor;
    /**
     * fb_token stays null until the token callback in onCreate succeeds, and a failed token
     * request leaves it null.
     */
    String login_or_not,android_id,fb_token;
    /**
     * Milliseconds given to the countdown; 300000 ms is 5 minutes.
     */
    int Count_time = 300000;
    private static final String TAG = "OTP Code";
    int send_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpvarification);


        try {
            // getToken() returns at once and the listener runs later, so Init() and Start() may
            // finish before fb_token is set. Only a success listener is attached, so a failed
            // token request changes nothing here.
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(new OnSuccessListener<String>() {
                        @Override
                        public void onSuccess(String token) {
                            fb_token = token ;
                            Log.d("TAG", "onSuccesstoken: "+token);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

        // Order matters: Start() sets text and click listeners on views that Init() looks up.
        Init();
        Start();
    }



    public void Init(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.drawable.rahultravels_logo_new);
        progressDialog.setMessage("Verifying...");

        otpView = findViewById(R.id.otp_view);
        btnContinue = findViewById(R.id.btnContinue);
        number = findViewById(R.id.number);
        btnResend = findViewById(R.id.btnResend);
        countDown = findViewById(R.id.countDown);
        // The private preference file is shared with other screens through the Global_data key
        // names; the editor is reused by every login callback below.
        MYPRIF = getSharedPreferences(Global_data.MYPRIF, MODE_PRIVATE);
        editor = MYPRIF.edit();
        login_or_not = MYPRIF.getString(Global_data.USER_LOGIN,"");


        // The timer only updates the label; nothing in this class reads it to block the continue
        // or resend buttons.
        counter_START();
    }

    public void Start(){
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Shows the static number that both requests send, with a fixed +91 prefix.
        number.setText("+91 "+Global_data.Mobile_No);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order, empty first and then exact length. For example, "12" gives
                // "OTP must be 4 digit" and "1234" passes. The trim applies only to these checks;
                // the request sends getOTP() as it is.
                if (otpView.getOTP().trim().equals("")){
                    Toast.makeText(getApplicationContext(), "Please Enter OTP",Toast.LENGTH_SHORT).show();
                } else if (otpView.getOTP().trim().length()!=4) {
                    Toast.makeText(getApplicationContext(), "OTP must be 4 digit",Toast.LENGTH_SHORT).show();

                } else {
                    try {
                        // If the extra is missing, calling equals on null throws, and the empty
                        // catch swallows it, so no request is sent. When the extra exists,
                        // getExtras() below is non-null.
                        String actrvity = getIntent().getStringExtra("mobileActivity");
                        if (actrvity.equals("secondlogin")){
                            progressDialog.show();
                            Call<DataArrayList> call = Retrofit_call.getApi().LoginOTP(""+Global_data.Mobile_No,otpView.getOTP(),fb_token);
                            Log.d(TAG, "LoginOTP: "+fb_token);

                            call.enqueue(new Callback<DataArrayList>() {
                                @Override
                                public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                                    DataArrayList dataArrayList = response.body();
                                    // Retrofit gives a null body for a non-success HTTP status or
                                    // an empty reply, and this case gets the same message as a
                                    // network failure.
                                    if (dataArrayList == null) {
                                        progressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(),"Please Connect Internet",Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // Serialises the whole Response object with Gson only so it
                                    // can be logged.
                                    String json = new Gson().toJson(response);


                                    Log.d("aaaaaaaaaaaaaaaaa",""+json);
                                    // Each entry in the login list is handled in turn. If the list
                                    // is empty, the loop body never runs, so the dialog shown
                                    // earlier is not dismissed here.
                                    ArrayList<DataModel> data = (ArrayList<DataModel>) dataArrayList.getLogin();
                                    for (DataModel s1 : data){


                                        // "TRUE" in the entry's code marks an accepted OTP; any
                                        // other value takes the retry branch.
                                        if (s1.getCode().equals("TRUE")){
                                            editor.putString(Global_data.USER_LOGIN, "TRUE");
                                            // The ""+ prefix turns a null value into the text
                                            // "null". The CRM, id and prime lines below pass the
                                            // getter result unchanged.
                                            editor.putString(Global_data.USER_LOGIN_FIREBASE_REG, ""+fb_token);
                                            editor.putString(Global_data.USER_NAME, ""+s1.getName());
                                            editor.putString(Global_data.USER_EMAIL, ""+s1.getEmail());
                                            editor.putString(Global_data.USERMOBILE_MO, ""+s1.getMobile_No());
                                            editor.putString(Global_data.CRM_NAME, s1.getCrmName());
                                            editor.putString(Global_data.CRM_MOBILE, s1.getCrmMobile());
                                            editor.putString(Global_data.CRM_FB, s1.getCrmFb());
                                            editor.putString(Global_data.CUST_ID, s1.getSsnoo());
                                            editor.putString(Global_data.PRIME_MEMBER, s1.getPrime());
                                            // commit() writes synchronously, so the next screen
                                            // can read the login flag and profile as soon as it
                                            // starts.
                                            editor.commit();

                                            // Forwards the booking extras received by this screen
                                            // under the same keys. Any key that is absent is
                                            // passed on as "".
                                            Intent intent = new Intent(OTPVarification.this, Car_Book_Detail.class);
                                              intent.putExtra("type", getIntent().getExtras().getString("type", ""));
                                              intent.putExtra("mob", getIntent().getExtras().getString("mob", ""));
                                              intent.putExtra("offer_id", getIntent().getExtras().getString("offer_id", ""));
                                              intent.putExtra("offer", getIntent().getExtras().getString("offer", ""));
                                              intent.putExtra("select_time", getIntent().getExtras().getString("select_time", ""));
                                              intent.putExtra("select_date", getIntent().getExtras().getString("select_date", ""));
                                              intent.putExtra("no_of_days", getIntent().getExtras().getString("no_of_days", ""));
                                              intent.putExtra("drop_date", getIntent().getExtras().getString("drop_date", ""));
                                              intent.putExtra("drop_time", getIntent().getExtras().getString("drop_time", ""));
                                              intent.putExtra("pickup_time", getIntent().getExtras().getString("pickup_time", ""));
                                              intent.putExtra("NO_OF_DAYS", getIntent().getExtras().getString("NO_OF_DAYS", ""));
                                              intent.putExtra("sno", getIntent().getExtras().getString("sno", ""));

                                            startActivity(intent);
                                            // Finishing removes the OTP screen, so Back from the
                                            // booking screen does not return here.
                                            OTPVarification.this.finish();

                                        } else {
                                            // A rejected code clears the input so the user can
                                            // type a new one.
                                            otpView.setOTP("");
                                            Toast.makeText(getApplicationContext(), "Please Enter Correct OTP ",Toast.LENGTH_SHORT).show();
                                        }
                                        progressDialog.dismiss();
                                    }

                                }

                                @Override
                                public void onFailure(Call<DataArrayList> call, Throwable t) {
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(),"Please Connect Internet",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else {
                            // Every value of the extra other than "secondlogin" logs in and goes
                            // to the home screen.
                            Login();
                        }
                    }catch (Exception e){

                    }


                }
            }
        }) ;

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Requests a new code for the same number; the countdown is not restarted.
                SendOTP(""+Global_data.Mobile_No);
            }
        });

    }

    private void counter_START() {
        // Ticks every 1000 ms from Count_time down to zero.
        new CountDownTimer(Count_time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and leftover seconds. For 125000 ms,
                // toMinutes gives 2 and toSeconds gives 125, so 125 − 120 = 5, which shows "2 min,
                // 5 sec".
                countDown.setText("" + String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                // At zero only the label changes; the entered code can still be submitted.
                countDown.setText("Time Out");
            }
        }.start();
    }



    /**
     * Asks the server to send a code to the given number in "normal" mode. The progress dialog is
     * dismissed in both callbacks.
     */
    public void SendOTP(String mobileNumber) {
        progressDialog.show();
        Call<DataArrayList> call = Retrofit_call.getApi().SendOTP(""+mobileNumber, "normal");
        Log.d("DDDDD", " "+mobileNumber );
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("OTP Code", "OTP Code : " + new Gson().toJson(response));

                DataArrayList dataArrayList = response.body();
                try {
                    // A null body makes getSuccess() throw, and the catch shows "Error 1". A reply
                    // whose success is not "TRUE" shows no toast, and the dialog is still
                    // dismissed.
                    if (dataArrayList.getSuccess().equals("TRUE")){
                        Toast.makeText(getApplicationContext(), ""+dataArrayList.getMsg(),Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Error 1 ",Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();

            }
            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d("onFailure", t.toString());
                Toast.makeText(getApplicationContext(), "Please Connect Internet ",Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Sends the same LoginOTP request as the "secondlogin" branch and stores the same profile
     * keys. On success it goes to the home screen instead of the booking screen.
     */
    public void Login() {
        progressDialog.show();
        Call<DataArrayList> call = Retrofit_call.getApi().LoginOTP(""+Global_data.Mobile_No,otpView.getOTP(),fb_token);
        Log.d(TAG, "Login: "+fb_token);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                DataArrayList dataArrayList = response.body();
                // A null body is treated as no connection, the same as onFailure.
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Please Connect Internet",Toast.LENGTH_SHORT).show();
                    return;
                }

                String json = new Gson().toJson(response);


                Log.d("aaaaaaaaaaaaaaaaa",""+json);
                ArrayList<DataModel> data = (ArrayList<DataModel>) dataArrayList.getLogin();
                for (DataModel s1 : data){


                    // Each list entry is checked separately, so with several entries the toasts
                    // and dismissals below run once per entry.
                    if (s1.getCode().equals("TRUE")){
                        editor.putString(Global_data.USER_LOGIN, "TRUE");
                        editor.putString(Global_data.USER_LOGIN_FIREBASE_REG, ""+fb_token);
                        editor.putString(Global_data.USER_NAME, ""+s1.getName());
                        editor.putString(Global_data.USER_EMAIL, ""+s1.getEmail());
                        editor.putString(Global_data.USERMOBILE_MO, ""+s1.getMobile_No());
                        editor.putString(Global_data.CRM_NAME, s1.getCrmName());
                        editor.putString(Global_data.CRM_MOBILE, s1.getCrmMobile());
                        editor.putString(Global_data.CRM_FB, s1.getCrmFb());
                        editor.putString(Global_data.CUST_ID, s1.getSsnoo());
                        editor.putString(Global_data.PRIME_MEMBER, s1.getPrime());
                        editor.commit();

                        Intent intent = new Intent(OTPVarification.this, A_Homepage.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the current task,
                        // this one included, so no finish() call is needed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);


                    } else {
                        otpView.setOTP("");
                        Toast.makeText(getApplicationContext(), "Please Enter Correct OTP ",Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Please Connect Internet",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same LoginOTP request but sends an empty token instead of fb_token and does not
     * store the Firebase registration key. On success it also writes "verify_user" as "TRUE" and
     * forwards the booking extras to Car_Book_Detail.
     */
    public void Loginprime() {
        progressDialog.show();
        // The third argument is an empty string here, where the other two login paths pass
        // fb_token.
        Call<DataArrayList> call = Retrofit_call.getApi().LoginOTP(""+Global_data.Mobile_No,otpView.getOTP(),"");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                DataArrayList dataArrayList = response.body();
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Please Connect Internet",Toast.LENGTH_SHORT).show();
                    return;
                }

                String json = new Gson().toJson(response);


                Log.d("aaaaaaaaaaaaaaaaa",""+json);
                ArrayList<DataModel> data = (ArrayList<DataModel>) dataArrayList.getLogin();
                for (DataModel s1 : data){


                    // Unlike the other two paths, a code other than "TRUE" neither clears the
                    // input nor shows a toast; it only dismisses the dialog.
                    if (s1.getCode().equals("TRUE")){
                        editor.putString(Global_data.USER_LOGIN, "TRUE");
                        editor.putString(Global_data.USER_NAME, ""+s1.getName());
                        editor.putString(Global_data.USER_EMAIL, ""+s1.getEmail());
                        editor.putString(Global_data.USERMOBILE_MO, ""+s1.getMobile_No());
                        editor.putString(Global_data.CRM_NAME, s1.getCrmName());
                        editor.putString(Global_data.CRM_MOBILE, s1.getCrmMobile());
                        editor.putString(Global_data.CRM_FB, s1.getCrmFb());
                        editor.putString(Global_data.CUST_ID, s1.getSsnoo());
                        editor.putString(Global_data.PRIME_MEMBER, s1.getPrime());
                        // This key is a plain literal rather than a Global_data constant, so any
                        // screen reading it must use the same spelling.
                        editor.putString("verify_user", "TRUE");
                        editor.commit();


                        Intent intent = new Intent(OTPVarification.this, Car_Book_Detail.class);
                        intent.putExtra("type", getIntent().getExtras().getString("type", ""));
                        intent.putExtra("mob", getIntent().getExtras().getString("mob", ""));
                        intent.putExtra("offer_id", getIntent().getExtras().getString("offer_id", ""));
                        intent.putExtra("offer", getIntent().getExtras().getString("offer", ""));
                        intent.putExtra("select_time", getIntent().getExtras().getString("select_time", ""));
                        intent.putExtra("select_date", getIntent().getExtras().getString("select_date", ""));
                        intent.putExtra("no_of_days", getIntent().getExtras().getString("no_of_days", ""));
                        intent.putExtra("drop_date", getIntent().getExtras().getString("drop_date", ""));
                        intent.putExtra("drop_time", getIntent().getExtras().getString("drop_time", ""));
                        intent.putExtra("pickup_time", getIntent().getExtras().getString("pickup_time", ""));
                        intent.putExtra("NO_OF_DAYS", getIntent().getExtras().getString("NO_OF_DAYS", ""));
                        intent.putExtra("sno", getIntent().getExtras().getString("sno", ""));

                        startActivity(intent);
                        OTPVarification.this.finish();


                    }
                    // Runs for every entry, so the dialog is dismissed after the first entry
                    // whether or not that entry was accepted.
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Please Connect Internet",Toast.LENGTH_SHORT).show();
            }
        });
    }

}
