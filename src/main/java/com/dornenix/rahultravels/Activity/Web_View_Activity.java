/*
 * Takes a URL from the "URL_GO" extra and hands it to whichever app handles ACTION_VIEW for it.
 * onCreate hides the action bar, then calls init to read the extra and look up the views. start
 * then configures the web view and its clients around firing that intent. A progress layout is
 * shown when a page starts and hidden when it finishes, but only while a network is active.
 */
package com.dornenix.rahultravels.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dornenix.rahultravels.Method.ShareUtils;
import com.dornenix.rahultravels.R;

public class Web_View_Activity extends AppCompatActivity {
    Toolbar toolbar;
    Dialog dialog;
    WebView webview;
    String URL_GO;
    LinearLayout llout_lout_progress;
    ShareUtils shareUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getSupportActionBar().hide();
        init();
        start();
    }

    private void init() {
        shareUtils = new ShareUtils(getApplicationContext());
        // The launching intent must carry an extras bundle, or getExtras() returns null and this
        // line throws. A missing key yields "" instead.
        URL_GO = getIntent().getExtras().getString("URL_GO", "");
        toolbar = findViewById(R.id.toolbar);
        webview = findViewById(R.id.webview);
        llout_lout_progress = findViewById(R.id.llout_lout_progress);
    }

    private void start() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // onJsAlert only defers to the default handling.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        Log.d("URL_GO ==", URL_GO);
        // The URL is opened in an external viewer; the web view itself loads nothing here
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(URL_GO));
        startActivity(i);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("GGGGGGGGGGGG", "onPageStarted" + url);
                llout_lout_progress.setVisibility(View.VISIBLE);
                Log.d("url is ==", url);
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                // Without a connection, the progress layout stays visible after a page finishes.
                if (isconnected()) {
                    llout_lout_progress.setVisibility(View.GONE);
                } else {
                    llout_lout_progress.setVisibility(View.VISIBLE);
                }
                Log.d("GGGGGGGGGGGG", "onPageFinished" + url);
                super.onPageFinished(view, url);
            }
        });

    }

    /**
     * Returns true when the system reports an active network that is connected or still
     * connecting. Returns false when there is no active network at all.
     */
    public boolean isconnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Plain back handling: this activity finishes and the previous screen returns.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
