/*
 * Screen that sends a user ID and user name to the f_pass endpoint through Retrofit and reports by
 * toast whether the SMS was sent. The button listener checks both fields, then SendPass shows the
 * shared progress dialog and enqueues the call asynchronously. The callbacks, run once the request
 * ends, show the outcome and dismiss that same dialog. On success both fields are cleared so the
 * form is ready for another request.
 */
package com.dornenix.rahultravels.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Forget_Pass extends AppCompatActivity {

    EditText et_user_id,et_user_name;
    Button send;
    /**
     * Shared by onCreate, SendPass and both callbacks: shown once per request and dismissed on
     * each outcome path, including the synchronous catch in the click listener.
     */
    ProgressDialog progressDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpass);
        et_user_id = findViewById(R.id.et_user_id);
        et_user_name = findViewById(R.id.et_user_name);
        send = findViewById(R.id.btn_submit);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading ");
        progressDialog.setMessage("Please Wait");

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty before any request is made; a field holding only
                // spaces still counts as filled because the text is not trimmed.
                if ((!et_user_id.getText().toString().equals("")) && (!et_user_name.getText().toString().equals("")))
                {
                    // This catch sees only exceptions thrown while building or enqueueing the
                    // call; network errors arrive later in onFailure instead. It dismisses the
                    // dialog because show may already have run.
                    try {
                        SendPass();
                    }catch (Exception e)
                    {
                        Toast.makeText(Forget_Pass.this, "Please Enter User Name Or  Mobile Number ", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                }else
                    {
                    Toast.makeText(Forget_Pass.this, "Please Enter User Name Or  Mobile Number ", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    /**
     * Field text is read at call time and passed as the two f_pass arguments; enqueue returns at
     * once, so the result is handled only in the callbacks.
     */
    public void SendPass()
    {
        progressDialog.show();
        Call<DataArrayList> call = Retrofit_call
                .getApi()
                .f_pass("" + et_user_id.getText().toString(),
                        "" + et_user_name.getText().toString());
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                try {
                    DataArrayList dataArrayList = response.body();
                    Log.d("aaaaaaaaaaaaaaaaa", "getfromcity" + new Gson().toJson(response));
                    // Only the code of the first result entry decides success, compared
                    // case-sensitively with "TRUE". A null body or an empty result list throws
                    // here and falls into the catch, giving the network-error toast.
                    if (dataArrayList.getResult().get(0).getCode().equals("TRUE"))
                    {
                       Toast.makeText(Forget_Pass.this, "SucessFully Send SMS ...", Toast.LENGTH_LONG).show();
                       et_user_id.setText("");
                       et_user_name.setText("");
                    }
                    else
                    {
                        Toast.makeText(Forget_Pass.this, "Enter Currect Mobile No", Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e)
                {
                    Toast.makeText(Forget_Pass.this, "Network Error ", Toast.LENGTH_LONG).show();
                }
                // Placed after the try/catch so the dialog closes on success, on a wrong code and
                // on a parse failure alike.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Toast.makeText(Forget_Pass.this, "Network Error ", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }
}
