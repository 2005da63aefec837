/*
 * Shows the signed-in user's billing records in a one-column list. onCreateView inflates the
 * layout, reads the stored mobile number from the shared preferences file and starts
 * getBillingList, which queues an asynchronous request through Retrofit_call.getApi(). The
 * callback builds a BillingListAdapter only when the first returned row's code is "TRUE"; any
 * other outcome just hides the animation. The callback uses the view fields found in onCreateView,
 * so they must be assigned before the request is queued.
 */
package com.dornenix.rahultravels.Fragment.User_Fargment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Adapter.FragmentAdapter.BillingListAdapter;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Billing_List_Fragment extends Fragment {
    LottieAnimationView animation_view;
    RecyclerView rview;
    LinearLayout llout_progress;

    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    String mobileNo;

    BillingListAdapter billingListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.billing_list_fragment_layout, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("List Of Billing");
        animation_view=view.findViewById(R.id.animation_view);
        llout_progress=view.findViewById(R.id.llout_progress);

        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();
        // A missing preference yields an empty string, so the request is still sent, with an empty
        // mobile number.
        mobileNo = MYPRIF.getString(Global_data.USERMOBILE_MO, "");
        rview=view.findViewById(R.id.rview);
         // Because enqueue returns at once, this catch covers only errors while building or
         // queueing the call, not errors in the response handling.
         try{
            // The type string is passed to the adapter unchanged; this screen passes "Booking", as
            // Booking_List_Fragment also does.
            getBillingList(""+mobileNo,"Booking");
    }catch(Exception e){
        animation_view.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Error"+e.toString(), Toast.LENGTH_SHORT).show();
    }


        return view;
    }

    public void getBillingList(String mobileNo,String type) {
        Call<DataArrayList> getalldata= Retrofit_call.getApi().getBillinglist(""+mobileNo);
        getalldata.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // Retrofit returns a null body for non-success HTTP codes, which makes the list
                // lookup below throw; the catch then hides the animation.
                DataArrayList dataArrayList=response.body();

                Log.d("bbbbbbbb", "Billing: "+new Gson().toJson(response));
                try {
                    ArrayList<DataModel> billing_List = (ArrayList) dataArrayList.getBilling_List();
                    // The server's status travels in the first element: an empty list throws
                    // IndexOutOfBoundsException, and any code other than "TRUE" shows no rows.
                    // Example: a single row with code "FALSE" leaves the list empty and stops the
                    // animation.
                    if (billing_List.get(0).getCode().equals("TRUE")) {
                        billingListAdapter = new BillingListAdapter(getContext(), billing_List,type);
                        billingListAdapter.notifyDataSetChanged();
                        rview.setAdapter(billingListAdapter);
                        rview.setHasFixedSize(true);
                        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),1);
                        rview.setLayoutManager(gridLayoutManager);
                        // Only the success path hides the whole progress container; the other
                        // branches hide just the animation view.
                        llout_progress.setVisibility(View.GONE);
                    }else{
                        animation_view.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    animation_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // Returns early once the fragment is detached, since the Toast below needs a
                // context.
                if (getContext() == null) return;
                animation_view.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Network Error"+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
