/*
 * Shows the result of a completed payment and reports it to the server. onCreate parses the
 * "alldata" JSON extra from PaymentGetwayActivity to take paymentId from its "result" object,
 * fills the text views from the other extras, then calls Submit. Submit posts those values through
 * Retrofit_call and refreshes the views when a reply with items arrives. Both the OK button and a
 * touch on the rating bar close this screen and open the app's store page.
 */
package com.dornenix.rahultravels.paymentGetway;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.Api.User_bean;
import com.dornenix.rahultravels.DataModel.Success_Bean;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Sucess_Page extends AppCompatActivity
{
    Button ok_btn;
    TextView tview,tview1,textViews,result,responce,amount,msg;
    ProgressDialog progressDialog;
    RatingBar rating;

    /**
     * Read from alldata in onCreate; it stays null if parsing fails, and Submit then sends it as
     * the text "null".
     */
    String paymentId;
    String type,ENQ_ID;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sucess);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait..");
        progressDialog.setMessage("Loading..");
        progressDialog.setIcon(R.drawable.logo);
        tview=findViewById(R.id.tview);
        tview1=findViewById(R.id.tview1);
        textViews=findViewById(R.id.value);
        amount=findViewById(R.id.amount);
        responce=findViewById(R.id.responce);
        msg=findViewById(R.id.msg);
        result=findViewById(R.id.result);
        rating=findViewById(R.id.rating);

        // Any failure here, such as missing extras, invalid JSON, or a missing result, txnid,
        // paymentId or payuMoneyId field, only shows a toast; the screen still fills its views
        // below.
        try
        {

            Intent intent = getIntent();
            type = intent.getExtras().getString("type");
            String alldata = intent.getExtras().getString("alldata");
            Log.e("alldata",""+alldata.toString());
            JSONObject obj= new JSONObject(alldata);
            Log.e("resultssssssssssss",""+obj.toString());
            // The PayU response is expected to wrap its fields in a "result" object; txnid and
            // payuMoneyId are read only for logging.
            JSONObject payu =obj.getJSONObject("result");
            Log.e("aaaaaaaaaaaaa",""+payu.toString());
            String txn = payu.getString("txnid");
            Log.e("txn......",""+txn.toString());
            paymentId = payu.getString("paymentId");
            Log.e("paymentId :  ","gkkkk"+"    "+paymentId.toString());
            String payuMoneyId = payu.getString("payuMoneyId");
            Log.e("payumoney......",""+payuMoneyId.toString());
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),"Somthing Went Wrong Please Try Again",Toast.LENGTH_SHORT).show();
        }

        // Runs whether or not parsing succeeded, since these values come straight from the Intent
        // extras.
        tview.setText("Name  : "+getIntent().getExtras().getString("name"));
        tview1.setText("Email :  "+getIntent().getExtras().getString("email"));
        textViews.setText("Mobile : "+getIntent().getExtras().getString("mobile"));
        amount.setText("Amount : "+getIntent().getExtras().getString("amount"));
        responce.setText("Enquery Id : "+getIntent().getExtras().getString("enqueryId"));
        ENQ_ID = getIntent().getExtras().getString("enqueryId");
        result.setText(""+getIntent().getExtras().getString("alldata"));
        ok_btn=findViewById(R.id.ok);
        // Submit runs after the views are filled because it reads their current text.
        Submit();



        ok_btn.setOnClickListener(new View.OnClickListener()
        {
            // finish() only marks the activity to close, so the store Intent is still started from
            // it; any exception, such as no app handling market: URIs, is swallowed.
            @Override public void onClick(View view)
            {
                Toast.makeText(Sucess_Page.this, "Thanks for booking please rate us on play store", Toast.LENGTH_LONG).show();
                try
                {
                    Sucess_Page.this.finish();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }
                catch (Exception e)
                { }
            }
        });

        rating.setOnTouchListener(new View.OnTouchListener()
        {
            // Returning true consumes the touch, so the rating bar never records a rating and
            // touching it acts like the OK button.
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                Toast.makeText(Sucess_Page.this, "Thanks for booking please rate us on play store", Toast.LENGTH_LONG).show();
                try
                {
                    Sucess_Page.this.finish();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }
                catch (Exception e)
                {
                }
                return true;
            }
        });
    }



    /**
     * Sends the payment details to the server asynchronously. The name, email, mobile and amount
     * arguments are the text views' full text, labels included, so the server receives, for
     * example, "Amount : 1500" rather than "1500".
     */
    private void Submit()
    {
        Call<User_bean> call = Retrofit_call.getApi().SUCCESS_BEAN_CALL(""+paymentId,
                ""+type,
                ""+tview.getText().toString(),
                ""+tview1.getText().toString(),
                ""+textViews.getText().toString(),
                ""+amount.getText().toString(),
                ""+ENQ_ID,
                ""+result.getText().toString());

        call.enqueue(new Callback<User_bean>()
        {
            @Override
            public void onResponse(Call<User_bean> call, Response<User_bean> response)
            {

                // A null body, as with an error status or a reply that cannot be converted, shows
                // " Not Submited " and stops.
                User_bean user_bean = response.body();
                if (user_bean == null)
                {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext()," Not Submited ",Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("gggggggggggggggggg",""+new Gson().toJson(response));

                ArrayList<Success_Bean> login = (ArrayList<Success_Bean>) user_bean.getLogin();
                // Any exception in this block, for example from a null list, shows the "
                // Successfully sumbited" toast instead.
                try
                {
                    if (!login.isEmpty())
                    {
                        // Each element resets the views to the same Intent values, so any
                        // non-empty list gives the same display; the element itself is not read.
                        for(Success_Bean b : login)
                        {
                            Log.e("alldata",""+getIntent().getExtras().getString("alldata"));
                            tview.setText("Name  : "+getIntent().getExtras().getString("name"));
                            tview1.setText("Email :  "+getIntent().getExtras().getString("email"));
                            textViews.setText("Mobile  : "+getIntent().getExtras().getString("mobile"));
                            amount.setText("Amount : "+getIntent().getExtras().getString("amount"));
                            responce.setText("Enquery Id ="+getIntent().getExtras().getString("enqueryId"));
                            result.setText(""+getIntent().getExtras().getString("alldata"));
                        }
                    }

                    else
                    {
                        Toast.makeText(getApplicationContext()," Not Submited ",Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    Toast.makeText(getApplicationContext()," Successfully sumbited",Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<User_bean> call, Throwable t)
            {
                // A network or conversion failure only dismisses the dialog and reports " Not
                // Submited "; the call is not retried.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext()," Not Submited ",Toast.LENGTH_SHORT).show();
          Log.d("aaaaaaaaaaaaaaaaaaaaaaa",t.toString());
            }
        });

    }


}
