/*
 * Fetches today's offers from the server and shows them in a single-column RecyclerView.
 * onCreateView binds the views and calls getOffers. Its callback either installs a
 * ToDay_Offer_Adapter and hides the progress layout, or hides the animation and shows "No Offer
 * Available".
 */
package com.dornenix.rahultravels.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Adapter.ToDay_Offer_Adapter;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Today_Offer_Fragment extends Fragment {

    RecyclerView rview;
    ToDay_Offer_Adapter toDay_offer_adapter;
    LottieAnimationView animation_view;
    LinearLayout  llout_progress,no_data_ll;
    TextView no_data_tx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.today_offer_fragment_layout, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Today's Offer");

        rview = view.findViewById(R.id.rview);
        animation_view = view.findViewById(R.id.animation_view);
        llout_progress = view.findViewById(R.id.llout_progress);
        no_data_ll = view.findViewById(R.id.no_data_ll);
        no_data_tx = view.findViewById(R.id.no_data_tx);
        // enqueue returns at once, so this catch only covers errors raised while creating the
        // call. Reply problems are handled inside the callback.
        try {
            getOffers();
        }catch (Exception e){
            animation_view.setVisibility(View.GONE);
            no_data_ll.setVisibility(View.VISIBLE);
            no_data_tx.setText("No Offer Available");
            Toast.makeText(getContext(), " Error"+e.toString(), Toast.LENGTH_SHORT).show();
        }

        return view;
    }
    public void getOffers() {
        Call<DataArrayList> call = Retrofit_call.getApi().getOffer();
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("gggggggggggggggggg", "Todayoffer= " + new Gson().toJson(response));
                DataArrayList dataArrayList = response.body();
                // A null body, a null list or an empty list throws inside this try (get(0) on an
                // empty list), and every such case ends in the no-offer state of the catch.
                try {
                    ArrayList<DataModel> dataModelArrayList =(ArrayList) dataArrayList.getOfferlist();
                    // Only the first entry's code decides. When it is "TRUE", the whole list,
                    // including entries with other codes, goes to the adapter; the loop only logs.
                    if(dataModelArrayList.get(0).getCode().equals("TRUE")) {
                        for (DataModel dm : dataModelArrayList) {
                            if (dm.getCode().equals("TRUE")) {
                                Log.d(Global_data.TAG, "getCode" + dm.getCode());
                                Log.d(Global_data.TAG, "Offer" + dm.getOffer());
                                Log.d(Global_data.TAG, "offer id" + dm.getOfferId());
                            }
                        }
                        toDay_offer_adapter = new ToDay_Offer_Adapter(getContext(), dataModelArrayList);
                        toDay_offer_adapter.notifyDataSetChanged();
                        rview.setAdapter(toDay_offer_adapter);
                        rview.setHasFixedSize(true);
                        // A span count of 1 makes the grid a single-column list.
                        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                        rview.setLayoutManager(layoutManager);
                        // The progress layout is hidden only on this path. The no-offer paths hide
                        // animation_view and show no_data_ll instead.
                        llout_progress.setVisibility(View.GONE);
                    }else {
                        animation_view.setVisibility(View.GONE);
                        no_data_ll.setVisibility(View.VISIBLE);
                        no_data_tx.setText("No Offer Available");

                    }

                }catch (Exception e){
                    animation_view.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                    no_data_tx.setText("No Offer Available");
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // Skips the view updates and the Toast when the fragment is no longer attached.
                if (getContext() == null) return;
                animation_view.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.VISIBLE);
                no_data_tx.setText("No Offer Available");

                Toast.makeText(getContext(), "Network Error"+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
