/*
 * Shows the page named in the "URL_GO" extra in a web view, checking the balance first for payment
 * results. When the URL contains "success.php", getR_Monney asks the server for the R Money
 * balance of the saved mobile number, and calls WEBVIEW only if the balance covers amount. Any
 * other URL goes straight to WEBVIEW. Back press and the toolbar arrow both clear the task and
 * open a home screen chosen from the saved USER_LOGIN flag. The progress dialog shown in onCreate
 * is dismissed by the balance callback or when a page finishes loading.
 */
package com.dornenix.rahultravels.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class event_page extends AppCompatActivity {
    private WebView web;
    /**
     * amount is the minimum balance the check demands. onCreate fixes it at "0", so it parses to
     * 0.
     */
    String amount,URL_GO;
    ProgressDialog progressdialog;
    SharedPreferences MYPRIF;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * USER_LOGIN is read once in onCreate and then decides the home screen on every back
     * navigation.
     */
    String mobile_no = "",USER_LOGIN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_web);
        amount = "0";

        MYPRIF = getApplication().getSharedPreferences(Global_data.MYPRIF, MODE_PRIVATE);
        editor = MYPRIF.edit();
        USER_LOGIN = MYPRIF.getString(Global_data.USER_LOGIN, "");
        // Only a non-null extra replaces the default, so a launch without is_from keeps "".
        if (getIntent().getStringExtra("is_from")!=null){
            isFrom = getIntent().getStringExtra("is_from");

        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Rahul Travels");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.img_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly "FALSE" leads to MainActivity; any other value, including "", leads to
                // A_Homepage. Each Payment branch matches its else branch. CLEAR_TASK together
                // with NEW_TASK leaves the chosen screen as the only one in the task.
                if (USER_LOGIN.equals("FALSE")){
                    if (isFrom.equals("Payment")){
                        Intent homepage = new Intent(event_page.this, MainActivity.class);
                        homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homepage);
                    }
                    else {
                        Intent homepage = new Intent(event_page.this, MainActivity.class);
                        homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homepage);
                    }
                }else {
                    if (isFrom.equals("Payment")) {
                        Intent homepage = new Intent(event_page.this, A_Homepage.class);
                        homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homepage);
                    }
                    else {
                        Intent homepage = new Intent(event_page.this, A_Homepage.class);
                        homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homepage);
                    }
                }
            }
        });
        // This reads the same preference file as MYPRIF. mobile_no falls back to "0" when no number
        // is saved.
        sharedPreferences = getSharedPreferences(Global_data.MYPRIF, MODE_PRIVATE);
        mobile_no = sharedPreferences.getString(Global_data.USERMOBILE_MO, "0");
        // The intent needs an extras bundle here too. A missing URL_GO gives "", which does not
        // contain "success.php" and so goes to WEBVIEW.
        URL_GO = getIntent().getExtras().getString("URL_GO","");
        Log.d("LLLLLLLLLLLLLLLL","amount : "+getIntent().getExtras().getString(Global_data.Amount_Pay,"0")+" mobile_no :  "+mobile_no+"  url : "+URL_GO);
        web = findViewById(R.id.webView);
        progressdialog = new ProgressDialog(this);
        progressdialog.setMessage("Please Wait....");
        progressdialog.show();
        // This is a substring match: any URL containing "success.php" anywhere, query string
        // included, takes the balance path.
        if (URL_GO.contains("success.php")) {
            // The try covers only building and enqueuing the request. The callback runs later,
            // outside this block.
            try {
                getR_Monney();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Your R Money Not Have balance", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            WEBVIEW();
        }
    }
    private void getR_Monney() {
        progressdialog.show();
        Call<DataArrayList> call = Retrofit_call.getApi().getRMoney(""+mobile_no);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();
                Log.d("LLLLLLLLLLLLLLLL", "R Money  Report: " + new Gson().toJson(response));
                if (dataArrayList == null) {
                    progressdialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Network Error Please Connect Internet", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<DataModel> arrayList_Rmoney = (ArrayList<DataModel>) dataArrayList.getRmoney_bal();
                // An empty balance list counts as no balance.
                if (!arrayList_Rmoney.isEmpty() && arrayList_Rmoney.get(0).getCode().equals("TRUE")) {
                    for (DataModel dataModel : arrayList_Rmoney) {
                        // Each entry is checked on its own, and WEBVIEW runs once for every entry
                        // that passes. With amount "0", a balance of "150" gives 150 >= 0 and the
                        // page loads, while "-20" shows the toast. A non-numeric balance makes
                        // parseInt throw.
                        if (Integer.parseInt(dataModel.getRmoney_bal())>= Integer.parseInt(amount))
                        {
                            WEBVIEW();
                        }
                        else {
                            Toast.makeText(getApplicationContext(), "R Money Not Have balance", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Your R Money Not Have balance", Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed here even when WEBVIEW ran. The page's onPageStarted
                // shows it again while the page loads.
                progressdialog.dismiss();
            }
            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                progressdialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network Error Please Connect Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call applies the settings again, restarts loading URL_GO and replaces both clients.
     */
    private void WEBVIEW() {
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        web.loadUrl(URL_GO);
        web.setWebViewClient(new WebViewClient() {
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // PDF links are handed to an external viewer
                if (url.contains(".pdf")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
                super.onPageStarted(view, url, favicon);
                // Each page start shows the dialog and each page finish below dismisses it, so the
                // dialog follows the loading state.
                if (progressdialog != null) {
                    progressdialog.show();
                }
            }
            public void onPageFinished(WebView view, String url) {
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                super.onPageFinished(view, url);
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    /**
     * Overrides the default back behaviour: super is not called, so the activity is not simply
     * finished. The same home-screen choice as the toolbar arrow is made instead.
     */
    @Override
    public void onBackPressed() {
        if (USER_LOGIN.equals("FALSE")){
            if (isFrom.equals("Payment")){
                Intent homepage = new Intent(event_page.this, MainActivity.class);
                homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homepage);
            }
            else {
                Intent homepage = new Intent(event_page.this, MainActivity.class);
                homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homepage);
            }
        }else {
            if (isFrom.equals("Payment")) {
                Intent homepage = new Intent(event_page.this, A_Homepage.class);
                homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homepage);
            }
            else {
                Intent homepage = new Intent(event_page.this, A_Homepage.class);
                homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homepage);
            }
        }

    }

    /**
     * Field initialisers run at construction, before onCreate, so isFrom is "" rather than null
     * for every branch that reads it.
     */
    private String isFrom = "";


}
