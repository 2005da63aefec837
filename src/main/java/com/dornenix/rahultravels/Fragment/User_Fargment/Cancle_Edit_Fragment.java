/*
 * Lists the user's bookings for rescheduling, using the same load-and-show steps as the other user
 * fragments but with Cancle_Edit_Fragment_Adapter. onCreateView reads the stored mobile number and
 * calls getBooking, which queues a GetCancel_Edit request. On a response whose first booking row
 * has code "TRUE", the rows and the type string go to the adapter in a one-column grid; otherwise
 * the animation is hidden. The callback runs later on the same fragment and reuses the view fields
 * set in onCreateView.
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
import com.dornenix.rahultravels.Adapter.FragmentAdapter.Cancle_Edit_Fragment_Adapter;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Cancle_Edit_Fragment extends Fragment {
    LottieAnimationView animation_view;
    RecyclerView rview;
    LinearLayout llout_progress;

    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    String mobileNo;

    Cancle_Edit_Fragment_Adapter cancle_edit_fragment_adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must provide animation_view, llout_progress and rview, looked up below.
        View view = inflater.inflate(R.layout.cancel_edit__fragment_layout, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reschedule");
        animation_view=view.findViewById(R.id.animation_view);
        llout_progress=view.findViewById(R.id.llout_progress);

        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();
        mobileNo = MYPRIF.getString(Global_data.USERMOBILE_MO, "");
        rview=view.findViewById(R.id.rview);
         try{
            // The "Booking" type is only forwarded to the adapter; the request itself sends just
            // the mobile number.
            getBooking(""+mobileNo,"Booking");
    }catch(Exception e){
        animation_view.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Error"+e.toString(), Toast.LENGTH_SHORT).show();
    }


        return view;
    }

    public void getBooking(String mobileNo, String type) {
        Call<DataArrayList> getalldata= Retrofit_call.getApi().GetCancel_Edit(""+mobileNo);
        getalldata.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // The body is null when the HTTP status is not a success, and the list lookup
                // below then throws into the catch.
                DataArrayList dataArrayList=response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "Booking: "+new Gson().toJson(response));
                try {
                    // Reads the booking-list field of the response, the same field
                    // Booking_List_Fragment reads.
                    ArrayList<DataModel> booking_List = (ArrayList) dataArrayList.getBookingList();
                    // Status is read from the first row, so an empty list goes to the catch as
                    // well.
                    if (booking_List.get(0).getCode().equals("TRUE")) {
                        cancle_edit_fragment_adapter = new Cancle_Edit_Fragment_Adapter(getContext(), booking_List,type);
                        cancle_edit_fragment_adapter.notifyDataSetChanged();
                        rview.setAdapter(cancle_edit_fragment_adapter);
                        rview.setHasFixedSize(true);
                        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),1);
                        rview.setLayoutManager(gridLayoutManager);
                        // Only a successful load hides the progress container.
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
                // Shows the failure text from the Throwable and stops the animation, leaving the
                // progress container in place.
                Toast.makeText(getContext(), "Network Error"+t.toString(), Toast.LENGTH_SHORT).show();
                animation_view.setVisibility(View.GONE);
            }
        });
    }
}
