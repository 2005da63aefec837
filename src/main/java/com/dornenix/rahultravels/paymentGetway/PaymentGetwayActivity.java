/*
 * Runs a payment for a booking. onCreate reads customer, amount, enquiry and transaction details
 * from the launching Intent and calls makePayment, which builds a PayUmoney PaymentParam;
 * generateHashFromServer then sends the hash fields to the app's server on a background task. When
 * that task returns a hash, it is set on the shared paymentParam field and the PayUmoney flow
 * starts, and onActivityResult opens Sucess_Page on a successful transaction. The order matters
 * because paymentParam must be built before the task finishes and reads it. Leaving by the toolbar
 * or Back restarts the home or main screen with a cleared task.
 */
package com.dornenix.rahultravels.paymentGetway;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.payumoney.core.PayUmoneyConfig;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;
import com.dornenix.rahultravels.Activity.A_Homepage;
import com.dornenix.rahultravels.Activity.MainActivity;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentGetwayActivity extends AppCompatActivity
{


    Button PayuMoney;
    /**
     * Built in makePayment and read again by GetHashesFromServerTask.onPostExecute, which sets the
     * server hash on this same object before starting the flow.
     */
    PayUmoneySdkInitializer.PaymentParam paymentParam;
    AppEnvironment appEnvironment;
    HashMap<String, String> params = new HashMap<>();
    /**
     * Transaction id taken as-is from the "txn_id" extra; nothing here generates it.
     */
    String generate_txn_id;
    /**
     * Filled from Intent extras in onCreate, each defaulting to an empty string when absent; the
     * values go into the payment request and later into the Sucess_Page extras.
     */
    String user_name="",user_email="",mobile_no="",amount_bal="",enquiry_id="",link1="",offer1="",type="";
    PaymentGetway paymentGetway;
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    /**
     * Stored login flag; only the exact string "TRUE" sends navigation to A_Homepage, and anything
     * else, including the empty default, goes to MainActivity.
     */
    String  USER_LOGIN;
    Toolbar toolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment);
        MYPRIF = getApplication().getSharedPreferences(Global_data.MYPRIF, MODE_PRIVATE);
        editor = MYPRIF.edit();
        USER_LOGIN = MYPRIF.getString(Global_data.USER_LOGIN,"");
        toolbar=findViewById(R.id.tab);
        toolbar.setTitle("Payment");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up navigation does not return to a caller: it starts a fresh home or main screen with
        // NEW_TASK and CLEAR_TASK, which removes this activity and everything beneath it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (USER_LOGIN.equals("TRUE")) {
                    Intent intent = new Intent(PaymentGetwayActivity.this, A_Homepage.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PaymentGetwayActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });



        // getExtras() must be non-null, so this activity has to be started with extras; missing
        // keys fall back to empty strings.
        user_email= getIntent().getExtras().getString(Global_data.USER_EMAIL,"");
        mobile_no = getIntent().getExtras().getString(Global_data.USERMOBILE_MO,"");
        amount_bal = getIntent().getExtras().getString(Global_data.Amount_Pay,"");
        user_name = getIntent().getExtras().getString(Global_data.USER_NAME,"");
        enquiry_id = getIntent().getExtras().getString("enquiry_id","");
        link1 = getIntent().getExtras().getString("link1","");
        offer1 = getIntent().getExtras().getString("offer1","");
        type = getIntent().getExtras().getString("type","");
        generate_txn_id  = getIntent().getExtras().getString("txn_id","");

        // Payment starts as soon as the screen is created, with no user action.
        makePayment();

    }

    /**
     * Validates the amount, creates PaymentGetway from the booking details, and only for amounts
     * up to 50000.00 builds the SDK parameters and requests the server hash.
     */
    public void makePayment()
    {

        appEnvironment = AppEnvironment.PRODUCTION;
        // An empty or non-numeric amount extra makes parseDouble throw NumberFormatException here,
        // before the limit check runs.
        double Amount_type = Double.parseDouble(amount_bal);

        // The amount is passed as its double string, so an extra of "1500" becomes "1500.0"; the
        // same text goes to the SDK builder below and then into the hash request.
        paymentGetway = new PaymentGetway(enquiry_id,
                String.valueOf(Amount_type),
                ""+generate_txn_id,
                ""+user_name,
                ""+user_email);
        paymentGetway.setHash();

        // The check is strict: 50000 proceeds, while 50000.01 only shows the toast and no request
        // is made.
        if (Amount_type > 50000.00)
        {
            Toast.makeText(this, "Amount exceeding the limit : 50000.00 ", Toast.LENGTH_LONG).show();
        } else {
            PayUmoneyConfig.getInstance();
            params.put("key", paymentGetway.getMarchentKey());
            params.put("MerchantId", paymentGetway.getMarchentId());
            params.put("txnid", paymentGetway.getTxnId());
            params.put("SURL", paymentGetway.getsUrl()+"? enquiry_id="+enquiry_id+" &link1="+link1+" &offer1="+offer1+" ");
            params.put("FURL", paymentGetway.getfUrl());
            params.put("productInfo", paymentGetway.getProductInfo());
            params.put("firstName", user_name);
            params.put("email", user_email);
            params.put("phone", ""+mobile_no);
            params.put("amount", ""+Amount_type);
            params.put("hash", paymentGetway.getHash());
            params.put("udf1", "");
            params.put("udf2", "");
            params.put("udf3", "");
            params.put("udf4", "");
            params.put("udf5", "");
            params.put("IsDebug", ""+paymentGetway.getisDebug());

            PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();

            // No hash is set on the builder; the merchant hash comes from the server later, in
            // onPostExecute.
            builder.setAmount(String.valueOf(Amount_type))
                    .setTxnId(paymentGetway.getTxnId())
                    .setPhone(""+mobile_no)
                    .setProductName(paymentGetway.getProductInfo())
                    .setFirstName(""+user_name)
                    .setEmail(""+user_email)
                    .setsUrl(paymentGetway.getsUrl())
                    .setfUrl(paymentGetway.getfUrl())
                    .setsUrl(appEnvironment.surl())
                    .setfUrl(appEnvironment.furl())
                    .setUdf1("")
                    .setUdf2("")
                    .setUdf3("")
                    .setUdf4("")
                    .setUdf5("")
                    .setIsDebug(appEnvironment.debug())
                    .setKey(paymentGetway.getMarchentKey())
                    .setMerchantId(paymentGetway.getMarchentId());

            // If build() throws, the exception text is shown and the method returns, so neither
            // the hash request nor the payment flow begins.
            try {
                paymentParam = builder.build();
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(this, ""+e.toString(), Toast.LENGTH_SHORT).show();
                return;
            }

            generateHashFromServer(paymentParam);

        }
    }

    /**
     * Joins the SDK's parameter values into a form-style string in the fixed order key, amount,
     * txnid, email, productinfo, firstname, udf1 to udf5, then hands it to the background task.
     */
    public void generateHashFromServer(PayUmoneySdkInitializer.PaymentParam paymentParam)
    {

        HashMap<String, String> params = paymentParam.getParams();


        // Values are not URL-encoded, and a missing key appends the text "null"; for example, key
        // K, amount 1500.0 and txnid T1 begin the body as key=K&amount=1500.0&txnid=T1&.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(concatParams("key", params.get("key")));
        stringBuffer.append(concatParams("amount", params.get("amount")));
        stringBuffer.append(concatParams("txnid", params.get("txnid")));
        stringBuffer.append(concatParams("email", params.get("email")));
        stringBuffer.append(concatParams("productinfo", params.get("productInfo")));
        stringBuffer.append(concatParams("firstname", params.get("firstName")));
        stringBuffer.append(concatParams("udf1", params.get("udf1")));
        stringBuffer.append(concatParams("udf2", params.get("udf2")));
        stringBuffer.append(concatParams("udf3", params.get("udf3")));
        stringBuffer.append(concatParams("udf4", params.get("udf4")));
        stringBuffer.append(concatParams("udf5", params.get("udf5")));

        String hashData = stringBuffer.toString();
        // concatParams always ends with '&', so this strip removes the last one, leaving the body
        // ending in "udf5=" when udf5 is empty.
        if (hashData.charAt(hashData.length() - 1) == '&') {
            hashData = hashData.substring(0, hashData.length() - 1).toString();
        }
        new PaymentGetwayActivity.GetHashesFromServerTask().execute(hashData);
    }

    /**
     * Produces one "name=value&" pair; the caller removes the final trailing separator once.
     */
    protected String concatParams(String key, String value) {
        return key + "=" + value + "&";
    }

    /**
     * Fetches the hash off the main thread: the dialog is shown first, the POST runs in
     * doInBackground, and onPostExecute dismisses the dialog and either starts PayUmoney or
     * reports failure.
     */
    private class GetHashesFromServerTask extends AsyncTask<String, String, String>
    {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PaymentGetwayActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Stays empty unless the response holds payment_hash, so every caught failure below
            // ends as an empty hash and the "Could not generate hash" toast.
            String hash = "";
            try {
                URL url = new URL(Global_data.BASE_URL + "booking_api/getHashCode.php");
                String postParam = strings[0];

                // Content-Length is taken from the UTF-8 bytes, not the character count, so it
                // matches what is actually written.
                byte[] postParamBytes = postParam.getBytes("UTF-8");

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("Content-Length", String.valueOf(postParamBytes.length));
                urlConnection.setDoOutput(true);
                urlConnection.getOutputStream().write(postParamBytes);

                InputStream responseInputStream = urlConnection.getInputStream();
                StringBuffer responseStringBuffer = new StringBuffer();
                byte[] byteContainer = new byte[1024];
                // Reads the response in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                for (int i; (i = responseInputStream.read(byteContainer)) != -1; ) {
                    responseStringBuffer.append(new String(byteContainer, 0, i));
                }

                Log.e("response",responseStringBuffer.toString());

                JSONObject response = new JSONObject(responseStringBuffer.toString());

                // Only the payment_hash key is used; other keys are ignored, and if none matches,
                // the hash stays empty.
                Iterator<String> payuHashIterator = response.keys();
                while (payuHashIterator.hasNext()) {
                    String key = payuHashIterator.next();
                    switch (key) {
                        case "payment_hash":
                            hash = response.getString(key);
                            break;
                        default:
                            break;
                    }
                }
            }catch (MalformedURLException e1) {
                e1.printStackTrace();
            }
            catch (ProtocolException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            return hash;
        }

        @Override
        protected void onPostExecute(String hash) {
            super.onPostExecute(hash);
            progressDialog.dismiss();
            if (hash.isEmpty() || hash.equals("")) {
                Toast.makeText(PaymentGetwayActivity.this, "Could not generate hash", Toast.LENGTH_SHORT).show();
            } else {
                // Sets the hash on the activity's paymentParam field, the same object
                // generateHashFromServer read from, then launches the SDK flow from this activity
                // so its result arrives in onActivityResult.
                paymentParam.setMerchantHash(hash);
                PayUmoneyFlowManager.startPayUMoneyFlow(paymentParam,
                        PaymentGetwayActivity.this,2, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("response",""+requestCode+data);
        // Only the payment request code with RESULT_OK and non-null data is handled; any other
        // result is only logged.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);

            ResultModel resultModel = data.getParcelableExtra("result");
            Log.e("RequestModel",""+resultModel   );

            if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {

                // A successful status opens Sucess_Page; its "alldata" extra is the string form of
                // the PayU response, which Sucess_Page parses as JSON and expects to hold a
                // "result" object.
                if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    Intent i = new Intent(getApplicationContext(), Sucess_Page.class);
                    i.putExtra("name", "" + user_name);
                    i.putExtra("type", "" + type);
                    i.putExtra("email", "" + user_email);
                    i.putExtra("mobile", "" + mobile_no);
                    i.putExtra("amount", "" + amount_bal);
                    i.putExtra("enqueryId", "" + enquiry_id);
                    i.putExtra("alldata", "" + transactionResponse.getPayuResponse());
                    i.putExtra("txn", "txnid");
                    startActivity(i);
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
     * Back does not call super, so it never returns to the previous screen; like the toolbar's Up
     * button, it restarts home or main with a cleared task.
     */
    @Override public void onBackPressed() {
        if (USER_LOGIN.equals("TRUE")) {
            Intent intent = new Intent(PaymentGetwayActivity.this, A_Homepage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(PaymentGetwayActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
