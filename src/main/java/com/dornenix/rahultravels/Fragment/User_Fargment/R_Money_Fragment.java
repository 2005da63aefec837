/*
 * Shows the user's R Money balance. onCreateView reads the mobile from shared preferences, shows
 * the progress layout, clears the balance text, and calls getR_Monney. That method writes the
 * returned balance into tview_bal. The amount field and recharge button are bound here but get no
 * listeners in this code.
 */
package com.dornenix.rahultravels.Fragment.User_Fargment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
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

public class R_Money_Fragment extends Fragment {

    LottieAnimationView animation_view;
    SharedPreferences MyPrif;
    LinearLayout llout_progress;
    TextView tview_bal;
    EditText et_amount;
    Button btn_recharge;
    String mobile, balnce;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.r_money_fragment_layout, container, false);
        MyPrif = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        // Read once, when the view is created; "" if no mobile was saved.
        mobile = MyPrif.getString(Global_data.USERMOBILE_MO, "");
        animation_view = view.findViewById(R.id.animation_view);
        llout_progress = view.findViewById(R.id.llout_progress);
        tview_bal = view.findViewById(R.id.tview_bal);
        et_amount = view.findViewById(R.id.et_amount);
        btn_recharge = view.findViewById(R.id.btn_recharge);
        // Stays visible until a reply arrives.
        llout_progress.setVisibility(View.VISIBLE);
        tview_bal.setText("");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("R Money");
        try {
            getR_Monney();
        } catch (Exception e) {
            // A failure to start the request is handled like onFailure: only the animation is
            // hidden.
            animation_view.setVisibility(View.GONE);
        }
        return view;
    }


    private void getR_Monney() {
        Call<DataArrayList> dataArrayListCall = Retrofit_call.getApi().getRMoney(mobile + "");
        dataArrayListCall.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataModel = response.body();
                String json = new Gson().toJson(response);
                Log.d("aaaaaaaaaaaaaaaaa", "Booking Report: " + json);
                // A null body gives a null list, which the check below rejects.
                ArrayList<DataModel> dataModels = dataModel == null ? null : (ArrayList<DataModel>) dataModel.getRmoney_bal();
                if (dataModels != null && !dataModels.isEmpty() && "TRUE".equals(dataModels.get(0).getCode())) {
                    // Each item overwrites the text, so the last one is shown. For example,
                    // balances "100" then "250" leave "250".
                    for (DataModel dataModel1 : dataModels) {
                        tview_bal.setText(dataModel1.getRmoney_bal());
                    }
                }
                // Runs for any reply, even one with no balance, in which case tview_bal stays "".
                llout_progress.setVisibility(View.GONE);
            }


            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // On failure only the animation is hidden; llout_progress stays visible.
                animation_view.setVisibility(View.GONE);
            }
        });
    }
}
