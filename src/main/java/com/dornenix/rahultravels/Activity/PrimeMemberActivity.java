/*
 * Collects a prime-membership form, prefills it, validates it and posts it to the server, with a
 * separate payment path through the PayUmoney SDK. onCreate finds the views (init), attaches
 * listeners (start), then fetches the fee table (membergetId). The fee table's callback fills the
 * year/year_type/Lifetime/Lifetime_type fields that the submit handler later copies into the
 * request. When the mobile field loses focus holding ten characters, checkNumber sets the
 * isAlready flag, and that flag blocks submission. Payment runs makePayment, then getHashKey, then
 * the SDK flow, then onActivityResult, then paymentSuccess, which records prime status in
 * preferences.
 */
package com.dornenix.rahultravels.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Method.ShareUtils;
import com.dornenix.rahultravels.R;
import com.dornenix.rahultravels.paymentGetway.ServiceWrapper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrimeMemberActivity extends AppCompatActivity {
    private EditText mobile,name,email,address,state,city;
    private TextView net_amount,gst_amount,total_amount,already_text;
    private Button btnReset,btnSubmit;
    private RadioGroup radioGroup;
    private RadioButton year_rd, lifetime_rd;
    private ProgressDialog progressDialog;
    /**
     * Written only by checkNumber's callback; while true, the submit button shows a toast instead
     * of validating and sending.
     */
    private boolean isAlready;
    /**
     * users holds the "gust" intent extra. The other four are filled by membergetId's callback and
     * stay null until that response arrives; submit copies whatever they hold at that moment.
     */
    String users,year,year_type,Lifetime,Lifetime_type;
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    /**
     * Built in makePayment before the hash request starts, so getHashKey's asynchronous callback
     * can attach the merchant hash to it and launch the payment flow.
     */
    private PayUmoneySdkInitializer.PaymentParam paymentParam;
    /**
     * Reads the stored user mobile, name and email for prefilling, and writes PRIME_MEMBER after a
     * confirmed payment.
     */
    private ShareUtils shareUtils;
    LinearLayout total_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_member);
        // Order matters: init must run first because start attaches listeners to the views it
        // finds, and membergetId's callback writes into the radio buttons.
        init();
        start();
        membergetId();
        // The launching intent must carry a "gust" string extra; a value of "0" skips the server
        // profile lookup below.
        users = getIntent().getExtras().getString("gust").toString();
        // Only the exact stored value "FALSE" prefills from local user data. Any other value,
        // including a missing key read as "", falls through to the server lookup when users is not
        // "0".
        if(MYPRIF.getString(Global_data.PRIME_MEMBER, "") .equals("FALSE")){
            mobile.setText(shareUtils.getStringData(Global_data.USERMOBILE_MO));
            name.setText(shareUtils.getStringData(Global_data.USER_NAME));
            email.setText(shareUtils.getStringData(Global_data.USER_EMAIL));

        }else if(!users.equals("0")){
            GetMemberProfile();
        }

    }
    /**
     * Binds every view field and opens the preference file; every other method in the class
     * dereferences these fields, so this must run first.
     */
    private void init() {
        shareUtils=new ShareUtils(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.drawable.rahultravels_logo);
        progressDialog.setMessage("Loading...");
        //toolbar
        Toolbar toolbar =findViewById(R.id.toolbar);
        toolbar.setTitle("Prime Membership Form");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mobile=findViewById(R.id.mobile);
        already_text=findViewById(R.id.already_text);
        name=findViewById(R.id.name);
        email=findViewById(R.id.email);
        address=findViewById(R.id.address);
        state=findViewById(R.id.state);
        city=findViewById(R.id.city);
        radioGroup=findViewById(R.id.radioGroup);
        btnReset=findViewById(R.id.btnReset);
        btnSubmit=findViewById(R.id.btnSubmit);
        net_amount=findViewById(R.id.net_amount);
        gst_amount=findViewById(R.id.gst_amount);
        total_amount=findViewById(R.id.total_amount);
        total_layout=findViewById(R.id.total_layout);
        year_rd=findViewById(R.id.yearly);
        lifetime_rd=findViewById(R.id.lifetime);


        MYPRIF=getApplication().getSharedPreferences(Global_data.MYPRIF,MODE_PRIVATE);
        editor=MYPRIF.edit();
    }
    /**
     * Looks up an existing membership by the stored mobile number and fills the form from it; the
     * progress dialog stays up until one of the two callbacks dismisses it.
     */
    private void GetMemberProfile() {
        progressDialog.show();
        Call<DataArrayList>call= Retrofit_call.getApi().GetMemberProfile(MYPRIF.getString(Global_data.USERMOBILE_MO,"")+"");
        Log.d("AAAAA",MYPRIF.getString(Global_data.USERMOBILE_MO, ""));

        Log.d("TAG", "GetMemberProfile: "+Global_data.BASE_URL+"travel_api/prime_detail.php?mobile_no="+MYPRIF.getString(Global_data.USERMOBILE_MO, ""));
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList= response.body();
                // Only a success value of exactly "TRUE" fills the form, and only the first record
                // is used. A membership type of "1" checks yearly and any other value checks
                // lifetime. Checking a radio button fires the yearly listener from membergetId if
                // it is already installed, which refreshes the totals.
                if(dataArrayList.getSuccess().equals("TRUE")){
                    ArrayList<DataModel> dataModels= (ArrayList<DataModel>) dataArrayList.getData();
                    Log.d("AAAAA", new Gson().toJson(dataArrayList));
                    mobile.setText(dataModels.get(0).getMobile_No());
                    name.setText(dataModels.get(0).getName());
                    email.setText(dataModels.get(0).getEmail());
                    address.setText(dataModels.get(0).getAddress_new());
                    state.setText(dataModels.get(0).getStatenew());
                    city.setText(dataModels.get(0).getCitynew());
                    if(dataModels.get(0).getMembership_type().equals("1")){
                        year_rd.setChecked(true);
                    }else {
                        lifetime_rd.setChecked(true);
                    }
                }
                // Dismissed whether or not the response reported success, so the dialog never
                // stays up after a reply.
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Installs the submit, mobile focus and reset listeners; these rely on views bound in init.
     */
    private void start() {

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the fields in a fixed order. The first empty trimmed field gets focus and
                // its own toast, so each tap reports one problem.
                if(!isAlready){
                    if(mobile.getText().toString().trim().equals("")){
                        mobile.requestFocus();
                        Toast.makeText(PrimeMemberActivity.this,"Please enter mobile number",Toast.LENGTH_SHORT).show();
                    }else if(name.getText().toString().trim().equals("")){
                        name.requestFocus();
                        Toast.makeText(PrimeMemberActivity.this,"Please enter name",Toast.LENGTH_SHORT).show();
                    }else if(email.getText().toString().trim().equals("")){
                        email.requestFocus();
                        Toast.makeText(PrimeMemberActivity.this,"Please enter email",Toast.LENGTH_SHORT).show();
                    }else if(address.getText().toString().trim().equals("")){
                        address.requestFocus();
                        Toast.makeText(PrimeMemberActivity.this,"Please enter address",Toast.LENGTH_SHORT).show();
                    }else if(state.getText().toString().trim().equals("")){
                        state.requestFocus();
                        Toast.makeText(PrimeMemberActivity.this,"Please enter state",Toast.LENGTH_SHORT).show();
                    }else if(city.getText().toString().trim().equals("")){
                        city.requestFocus();
                        Toast.makeText(PrimeMemberActivity.this,"Please enter city",Toast.LENGTH_SHORT).show();
                    }else if(year_rd.getText().equals("") || year_rd.getText().equals(0) || lifetime_rd.getText().equals("") || lifetime_rd.getText().equals(0)){
                        Toast.makeText(PrimeMemberActivity.this,"Please choose membership amount",Toast.LENGTH_SHORT).show();
                    }else{
                        // Returns -1 when no button is checked; then neither branch below runs and
                        // the model is sent without amount or membership type.
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        ArrayList<DataModel> dataModelArrayList=new ArrayList<>();
                        DataModel dataModel=new DataModel();
                        dataModel.setName(name.getText().toString().trim());
                        // Only name and email are trimmed; mobile, address, state and city are
                        // sent as typed.
                        dataModel.setMobileno(mobile.getText().toString());
                        dataModel.setEmail(email.getText().toString().trim());
                        dataModel.setAddress(address.getText().toString());
                        dataModel.setState(state.getText().toString());
                        dataModel.setCity(city.getText().toString());
                        if (selectedId == R.id.yearly) {
                            dataModel.setAmount(year);
                            dataModel.setMembership_type(year_type);
                        } else if (selectedId == R.id.lifetime) {
                            dataModel.setAmount(Lifetime);
                            dataModel.setMembership_type(Lifetime_type);
                        }
                        // The server expects a JSON array, so the single model is wrapped in a
                        // list that sendData serializes.
                        dataModelArrayList.add(dataModel);
                        try {
                            sendData(dataModelArrayList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    Toast.makeText(PrimeMemberActivity.this,"Please change mobile number",Toast.LENGTH_SHORT).show();
                }

            }
        });
        mobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The duplicate check runs only on focus loss and only for exactly ten characters.
                // Any other length leaves isAlready at its previous value, including true from an
                // earlier check.
                if (!hasFocus) {
                    if (mobile.getText().toString().length() == 10) {
                        try {
                            checkNumber(mobile.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the already-registered banner but leaves isAlready untouched, so the flag
                // persists until the next checkNumber reply. Unchecking yearly also fires its
                // listener, which switches the totals to the lifetime figures.
                already_text.setVisibility(View.GONE);
                mobile.setText("");
                name.setText("");
                email.setText("");
                address.setText("");
                state.setText("");
                city.setText("");
                year_rd.setChecked(false);
                lifetime_rd.setChecked(false);
            }
        });
    }

    /**
     * Builds the SDK payment parameters, putting booking_id in the product name and on the failure
     * URL. The product name comes back as productinfo in onActivityResult, which passes it to
     * paymentSuccess. The build is followed by the asynchronous hash request; exceptions from
     * building are shown in a toast.
     */
    public void makePayment(String mTXN_ID, String mPhone, String mName, String mEmail, String totalAmount, String booking_id) {

        PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();
        builder.setAmount(totalAmount)
                .setTxnId(mTXN_ID)
                .setPhone(mPhone)
                .setProductName(booking_id)
                .setFirstName(mName)
                .setEmail(mEmail)
                .setsUrl("https://www.travel-booking.example/app/travel_api/payment_success.php")
                .setfUrl("https://www.travel-booking.example/app/travel_api/payment_failed.php?id="+booking_id)
                .setUdf1("")
                .setUdf2("")
                .setUdf3("")
                .setUdf4("")
                .setUdf5("")
                .setIsDebug(false)
                .setKey("YOUR_PAYU_MERCHANT_KEY")
                .setMerchantId("YOUR_PAYU_MERCHANT_ID");


        try {
            // Assigned before getHashKey starts, because the hash callback dereferences
            // paymentParam.
            paymentParam = builder.build();
            getHashKey(mTXN_ID,totalAmount,booking_id,mName,mEmail);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PrimeMemberActivity.this, ""+e.toString(), Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("response",""+requestCode+data);
        // Result Code is -1 send from Payumoney activity
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
            ResultModel resultModel = data.getParcelableExtra("result");
            // Check which object is non-null
            Log.e("RequestModel",""+resultModel);
            if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    try {
                        JSONObject payuResponse = new JSONObject(transactionResponse.getPayuResponse());
                        JSONObject obj = payuResponse.getJSONObject("result");
                        String paymentId = obj.getString("paymentId");
                        String status=obj.getString("status");
                        String productID=obj.getString("productinfo");
                        if(status.equals("success")) {
                            paymentSuccess(paymentId,productID);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.i("app_activity", "failure");
                    Toast.makeText(this, "Transaction Failed", Toast.LENGTH_SHORT).show();
                }
            } else if (resultModel != null && resultModel.getError() != null) {
                Log.d("Pay U error", "Error response : " + resultModel.getError().getTransactionResponse());
            } else {
                Log.d("Pay U error", "Both objects are null!");
            }
        }
    }
    /**
     * Asks the backend for a hash over the same transaction fields as the payment parameters. A
     * non-empty body becomes the merchant hash and launches the SDK flow, whose result returns
     * through onActivityResult. A network failure is only logged, so no payment starts.
     */
    public void getHashKey(String pid,String amt,String productName,String name,String email){
        ServiceWrapper serviceWrapper = new ServiceWrapper(null);

        Call<String> hashResponseCall = serviceWrapper.newHashCall("YOUR_PAYU_MERCHANT_KEY",pid,amt,productName,name,email);
        hashResponseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Log.e("HASH", "hash res " + response.body());
                // Generate Hash from Backend
                String result =  response.body();
                if (result != null && !result.isEmpty() && !result.equals("")) {
                    //result is hash generated successfully
                    paymentParam.setMerchantHash(result);
                    // Launches the SDK flow, which reports its result through onActivityResult
                    // under REQUEST_CODE_PAYMENT.
                    PayUmoneyFlowManager.startPayUMoneyFlow(paymentParam, PrimeMemberActivity.this, R.style.AppTheme_default, false);
                }
                else{
                    Toast.makeText(PrimeMemberActivity.this, "Could not generate hash", Toast.LENGTH_SHORT).show();
                    Log.e("HASH", "hash empty");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("HASH", "hash error "+t.toString());
            }
        });

    }

    /**
     * Serializes the form list to JSON and posts it. When the reply has data, the first entry's
     * path opens in Web_View_Activity. A null body or any other exception inside the handler ends
     * in the "Error 1" toast, and the progress dialog is dismissed on every path.
     */
    public void sendData(ArrayList<DataModel> data){
        progressDialog.show();
        Call<DataArrayList> call= Retrofit_call.getApi().prime(new Gson().toJson(data));
        Log.d("TAG", "sendData: "+Global_data.BASE_URL+"travel_api/prime_member.php?data"+new Gson().toJson(data));
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("PRIME", "OTP Code : " + new Gson().toJson(response));
                DataArrayList gson= response.body();
                try {
                    if(!gson.getData().isEmpty()){
                        Intent intent = new Intent(PrimeMemberActivity.this, Web_View_Activity.class);
                        intent.putExtra("URL_GO", gson.getData().get(0).getPath());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Error 1 ", Toast.LENGTH_SHORT).show();

                }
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
    /**
     * Reports the payment id and product id (the booking id from makePayment) to the server. A
     * non-empty reply stores PRIME_MEMBER as "TRUE", and shows a dialog that cannot be cancelled
     * by back or outside touch, so the continue button is the only way out and finishes the
     * activity.
     */
    public void paymentSuccess(String pid,String productId){
        progressDialog.show();
        Call<DataArrayList> call= Retrofit_call.getApi().primeSuccess("success",productId,pid);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("PRIME", "OTP Code : " + new Gson().toJson(response));
                DataArrayList gson= response.body();
                try {
                    if(!gson.getData().isEmpty()){
                        // Any value other than "FALSE" here makes onCreate skip local prefilling
                        // next time and use the server profile lookup instead.
                        shareUtils.saveString(Global_data.PRIME_MEMBER,"TRUE");
                        Dialog myDialog = new Dialog(PrimeMemberActivity.this, R.style.Theme_Dialog);
                        myDialog.setContentView(R.layout.prime_success_dialog);
                        myDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.setCancelable(false);
                        TextView continue_t=myDialog.findViewById(R.id.btnContinue);
                        continue_t.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();
                                finish();
                            }
                        });
                        myDialog.show();
                    }
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Error 1 ", Toast.LENGTH_SHORT).show();

                }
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
    /**
     * Fetches the fee table and caches the amounts and type codes used by submit. Each entry
     * overwrites the fields, relabels the buttons and re-registers the listener, so with several
     * entries the last one wins. The labels show net amounts, while the value sent as the amount
     * is the total from getYearly or getLifetime.
     */
    private void membergetId() {
        Call<DataArrayList> call= Retrofit_call.getApi().reg_fee("Client Data");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("fetch", new Gson().toJson(response));
                DataArrayList gson= response.body();
                try {
                    for (int i = 0; i < gson.getReg_fee().size(); i++) {
                        DataModel dataModel = gson.getReg_fee().get(i);
                        year = dataModel.getYearly();
                        year_type=dataModel.getYearlyType();
                        Lifetime = dataModel.getLifetime();
                        Lifetime_type= dataModel.getLife_time_type();
                        year_rd.setText("Yearly : ₹"+dataModel.getNet_yearly());
                        lifetime_rd.setText("Lifetime : ₹"+dataModel.getNet_lifetime());
                        // One listener on the yearly button covers both options: checked shows the
                        // yearly breakdown, and unchecked (lifetime chosen in the group) shows the
                        // lifetime one, so the lifetime button needs no listener of its own.
                        year_rd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                    total_layout.setVisibility(View.VISIBLE);
                                    net_amount.setText("Amount : ₹"+dataModel.getNet_yearly());
                                    gst_amount.setText("GST Amount : ₹"+dataModel.getGst_amt_yealy());
                                    total_amount.setText("Net Amount : ₹"+dataModel.getYearly());
                                }else{
                                    total_layout.setVisibility(View.VISIBLE);
                                    net_amount.setText("Amount : ₹"+dataModel.getNet_lifetime());
                                    gst_amount.setText("GST Amount : ₹"+dataModel.getGst_amt_lifetime());
                                    total_amount.setText("Net Amount : ₹"+dataModel.getLifetime());
                                }
                            }
                        });
                    }
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Error 1 ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {

            }
        });
    }
    /**
     * Asks the server, in "check" mode, whether the number already holds a membership. Non-empty
     * data shows the banner and blocks submit; empty data clears both. A failure or exception
     * leaves isAlready as it was.
     */
    public void checkNumber(String data){
        Call<DataArrayList> call= Retrofit_call.getApi().primeCheck(data,"check");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("PRIME", "OTP Code : " + new Gson().toJson(response));
                DataArrayList gson= response.body();
                try {
                    if(!gson.getData().isEmpty()){
                        already_text.setVisibility(View.VISIBLE);
                        isAlready=true;
                    }else {
                        isAlready=false;
                        already_text.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Error 1 ", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d("onFailure", t.toString());
                Toast.makeText(getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
