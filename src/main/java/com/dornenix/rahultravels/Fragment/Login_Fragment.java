/*
 * Signs a user in with id and password and stores the returned profile in shared preferences. A
 * Firebase messaging token is fetched in the background when the view is created and sent with the
 * login request. On a "TRUE" code, it saves the login flag, profile, CRM details and customer id,
 * then opens A_Homepage as a fresh task. The other buttons send the user to the OTP login flow or
 * the password-reset screen.
 */
package com.dornenix.rahultravels.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Activity.A_Homepage;
import com.dornenix.rahultravels.Activity.EnterMobileActivity;
import com.dornenix.rahultravels.Activity.Forget_Pass;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login_Fragment extends Fragment {
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    EditText et_user_id, et_user_pass;
    Button btn_forgate_pass, btn_otp_login, btn_submit;
    ProgressDialog progressDialog;
    /**
     * Filled asynchronously by the token request; if Login runs before the token arrives, it is
     * still null, and the concatenation sends the text "null".
     */
    String fb_token;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.login_fragment_layout, container, false);

        // The dialog is shown by Login and dismissed in its callbacks.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please Wait...");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setTitle("Login");

        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();


        et_user_id = inflate.findViewById(R.id.et_user_id);
        et_user_pass = inflate.findViewById(R.id.et_user_pass);
        btn_forgate_pass = inflate.findViewById(R.id.btn_forgate_pass);
        btn_otp_login = inflate.findViewById(R.id.btn_otp_login);
        btn_submit = inflate.findViewById(R.id.btn_submit);

        try {
            // The token request does not block; the listener only stores the token when it
            // succeeds.
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(new OnSuccessListener<String>() {
                        @Override
                        public void onSuccess(String tok) {
                            fb_token =tok;
                            Log.d("TAG", "onSuccesstoken: "+tok);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }




        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is attempted only when both the id and the password are non-empty.
                if ((et_user_pass.getText().toString().equals("") && et_user_pass.getText().toString().equals(""))
                        || (et_user_id.getText().toString().equals("")) || et_user_pass.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Please Enter User Id Or Password", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Login();
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btn_otp_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Global_data.ENTER_TYPE is a shared static that is set before launching the
                // mobile-number screen, alongside the "firstlogin" extra.
                Global_data.ENTER_TYPE = "Login";
                Intent intent = new Intent(getContext(), EnterMobileActivity.class);
                intent.putExtra("mobileActivity", "firstlogin");
                startActivity(intent);
            }
        });

        btn_forgate_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Forget_Pass.class);
                startActivity(intent);
            }
        });

        return inflate;
    }


    public void Login() {
        progressDialog.show();
        Call<DataArrayList> data = Retrofit_call.getApi().Login("" + et_user_id.getText().toString(), "" + et_user_pass.getText().toString(), ""+fb_token);
        Log.d("aaaaaaaaaaaaaaaaa",
                et_user_id.getText().toString() + "    " +
                        MYPRIF.getString(Global_data.USER_LOGIN_FIREBASE_REG, ""));
        data.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // Returns early if the fragment has been detached before the reply arrives.
                if (getContext() == null) return;

                DataArrayList dataArrayList = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "" + new Gson().toJson(response));
                if (dataArrayList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each entry of the login list is handled in turn: a "TRUE" code logs the user in,
                // and any other code shows the credentials error.
                ArrayList<DataModel> arrayList = (ArrayList<DataModel>) (dataArrayList.getLogin());
                for (DataModel dataModel : arrayList) {

                    if (dataModel.getCode().equals("TRUE")) {
                        // USER_LOGIN and CUST_ID written here are read by Local_Fragment.onStart
                        // to show the reward balance.
                        editor.putString(Global_data.USER_LOGIN_FIREBASE_REG, ""+fb_token);
                        editor.putString(Global_data.USER_LOGIN, "TRUE");
                        editor.putString(Global_data.USER_NAME, "" + dataModel.getName());
                        editor.putString(Global_data.USER_EMAIL, "" + dataModel.getEmail());
                        editor.putString(Global_data.USERMOBILE_MO, "" + dataModel.getMobile_No());
                        editor.putString(Global_data.CRM_NAME, dataModel.getCrmName());
                        editor.putString(Global_data.CRM_MOBILE, dataModel.getCrmMobile());
                        editor.putString(Global_data.CRM_FB, dataModel.getCrmFb());
                        editor.putString(Global_data.CUST_ID, dataModel.getSsnoo());
                        editor.putString(Global_data.PRIME_MEMBER, dataModel.getPrime());
                        // commit writes synchronously, so the values are stored before the home
                        // screen starts.
                        editor.commit();
                        Intent intent = new Intent(getContext(), A_Homepage.class);

                        // Clearing the task makes A_Homepage the root, so Back does not return to
                        // this login screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getContext().startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), "Please Enter Correct User Id Or Password", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog is dismissed inside the loop, so an empty login list leaves it
                    // showing.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                if (getContext() == null) return;
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Network Error" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
