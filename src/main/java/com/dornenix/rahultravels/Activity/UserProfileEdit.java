/*
 * Shows the signed-in customer's profile for editing and sends changes back to the server.
 * onCreate sets up the toolbar and calls init to wire the fields. getProfuledata then fetches the
 * profile using the mobile number and customer id saved in the preference file, and fills the
 * fields from the reply. Editing the name, mobile, email, GST or address field reveals the update
 * button. Clicking it caches name, email and mobile in the preferences, stores a DataModel in
 * Global_data.Profile_details and posts every field, city and state included, to UpdateProfile.
 */
package com.dornenix.rahultravels.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Method.ShareUtils;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileEdit extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    private ShareUtils shareUtils;
    /**
     * MYPRIF is the app-wide preference file that holds the customer id, mobile, name and email.
     * editor is the single Editor that both the profile fetch and the update write through.
     */
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    /**
     * et_user_id holds the customer's name, not an id: it is filled from getName and read into
     * setName.
     */
    EditText et_user_id,et_user_city,et_user_state,et_user_mobile,et_user_email,et_user_gstno,et_user_Address;
    Button btn_update;
    /**
     * Card around the update button. Any change to one of the five watched fields makes it
     * visible, and nothing in this activity hides it again.
     */
    CardView button_ll;
    /**
     * One dialog for the whole activity. Only the profile fetch shows and dismisses it; the update
     * request runs without it.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_edit);
        shareUtils = new ShareUtils(getApplicationContext());
        MYPRIF = getApplication().getSharedPreferences(Global_data.MYPRIF, MODE_PRIVATE);
        editor = MYPRIF.edit();
        progressDialog = new ProgressDialog(UserProfileEdit.this);
        progressDialog.setIcon(R.drawable.rahultravels_logo_new);
        toolbar = findViewById(R.id.tab);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black2_24dp);
        // The toolbar arrow only finishes this activity, so unsent edits are dropped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // init must run before getProfuledata, because the fetch callback writes into the EditText
        // fields that init looks up. Its setText calls also trip the watchers, which need
        // button_ll to be set.
        init();
        getProfuledata();
    }

    /**
     * Looks up every view and gives the name, mobile, email, GST and address fields the same
     * watcher. City and state get no watcher, so editing only those leaves the update button as it
     * was.
     */
    private void init() {
        button_ll = findViewById(R.id.button_ll);
        btn_update = findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);

        et_user_city = findViewById(R.id.et_user_city);
        et_user_state = findViewById(R.id.et_user_state);

        et_user_id = findViewById(R.id.et_user_id);
        et_user_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText also fires onTextChanged, so filling the fields from the fetched profile
                // shows the button too, not only the user's typing.
                button_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_user_mobile = findViewById(R.id.et_user_mobile);
        et_user_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                button_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_user_email = findViewById(R.id.et_user_email);
        et_user_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                button_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_user_gstno = findViewById(R.id.et_user_gstno);
        et_user_gstno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                button_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_user_Address = findViewById(R.id.et_user_Address);
        et_user_Address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                button_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Fetches the profile for the saved mobile number and customer id; either falls back to ""
     * when nothing is saved. Retrofit delivers the callbacks on the main thread, so they can touch
     * views directly.
     */
    private void getProfuledata() {
        progressDialog.show();
        Call<DataArrayList> call = Retrofit_call.getApi().GetProfile(""+MYPRIF.getString(Global_data.USERMOBILE_MO, ""),""+MYPRIF.getString(Global_data.CUST_ID, ""));
        Log.d("EEEE", MYPRIF.getString(Global_data.USERMOBILE_MO, "")+"  "+MYPRIF.getString(Global_data.CUST_ID, ""));
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList list = response.body();
                // Retrofit leaves body() null for any non-2xx reply, so a server error gets the
                // same internet message as a reply with no body.
                if (list == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<DataModel> arrayList = (ArrayList<DataModel>) list.getReg_fee();
                Log.d("EEEE", new Gson().toJson(arrayList));
                // Only the first record is used. An empty list leaves the fields and preferences
                // untouched and just closes the dialog.
                if (!arrayList.isEmpty()) {
                    // Server values replace the cached name, email and mobile before the fields
                    // are filled. The "" + prefix turns a null field into the text "null", and
                    // commit writes synchronously.
                    editor.putString(Global_data.USER_NAME, "" + arrayList.get(0).getName());
                    editor.putString(Global_data.USER_EMAIL, "" + arrayList.get(0).getEmail());
                    editor.putString(Global_data.USERMOBILE_MO, "" + arrayList.get(0).getMobileno());
                    editor.commit();
                    et_user_id.setText(arrayList.get(0).getName());
                    et_user_mobile.setText(arrayList.get(0).getMobileno());
                    et_user_email.setText(arrayList.get(0).getEmail());
                    et_user_gstno.setText(arrayList.get(0).getGst_No());
                    et_user_Address.setText(arrayList.get(0).getAddress());
                    et_user_city.setText(arrayList.get(0).getCitynew());
                    et_user_state.setText(arrayList.get(0).getStatenew());
                }
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Log.d("onFailure", t.toString());
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Only btn_update is handled; any other id falls through the switch and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                // Snapshot kept in Global_data.Profile_details for other screens to read. It
                // carries name, mobile, email, GST, customer id and address.
                DataModel model = new DataModel();
                model.setName(et_user_id.getText().toString());
                model.setMobileno(et_user_mobile.getText().toString());
                model.setEmail(et_user_email.getText().toString());
                model.setGst_No(et_user_gstno.getText().toString());
                model.setCus_id(MYPRIF.getString(Global_data.CUST_ID, ""));
                model.setAddress(et_user_Address.getText().toString());
                Global_data.Profile_details = model;
                // The cache is written before the request is sent. The preferences therefore hold
                // the edited values whatever the server later answers, failure included.
                editor.putString(Global_data.USER_NAME, "" +et_user_id.getText().toString());
                editor.putString(Global_data.USER_EMAIL, "" +et_user_email.getText().toString());
                editor.putString(Global_data.USERMOBILE_MO, "" +et_user_mobile.getText().toString());
                editor.commit();

                // Arguments go in the order customer id, email, mobile, name, address, GST, city,
                // state, and must match the UpdateProfile declaration.
                Call<DataArrayList> call = Retrofit_call.getApi().UpdateProfile("" + MYPRIF.getString(Global_data.CUST_ID, ""),
                        "" + et_user_email.getText().toString(),
                        "" + et_user_mobile.getText().toString(), "" + et_user_id.getText().toString(),
                        "" + et_user_Address.getText().toString(),
                        "" + et_user_gstno.getText().toString(),
                        "" + et_user_city.getText().toString(),
                        "" + et_user_state.getText().toString());
                Log.d("DDDDD", MYPRIF.getString(Global_data.CUST_ID, "") + " " + et_user_email.getText().toString() + " " + et_user_mobile.getText().toString() + " " +
                        et_user_id.getText().toString() + " " + et_user_Address.getText().toString() + " " + et_user_gstno.getText().toString() + " " + et_user_city.getText().toString()+"  "+et_user_state.getText().toString());

                call.enqueue(new Callback<DataArrayList>() {
                    @Override
                    public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                        DataArrayList dataArrayList = response.body();
                        // A null body means no usable reply; the user stays on this screen with
                        // the edits still in the fields.
                        if (dataArrayList == null) {
                            Toast.makeText(getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Log.d("DDDDD",new Gson().toJson(dataArrayList.getStatus()));
                        // Any non-null reply leads on to A_Homepage. The status string is only
                        // displayed, not checked.
                        Toast.makeText(UserProfileEdit.this,dataArrayList.getStatus(),Toast.LENGTH_LONG).show();
                        Intent startupLanguage = new Intent(UserProfileEdit.this, A_Homepage.class);
                        startActivity(startupLanguage);
                    }

                    @Override
                    public void onFailure(Call<DataArrayList> call, Throwable t) {
                        Log.d("onFailure", t.toString());
                        Toast.makeText(getApplicationContext(), "Please Connect Internet ", Toast.LENGTH_SHORT).show();

                    }
                });

                break;
        }
    }
}
