/*
 * Shows a booking summary report for the stored mobile number in a one-column list. onCreateView
 * looks up the views, reads the number from shared preferences and calls getBooking, which queues
 * a getSummery request. The callback fills a BookingReportAdapter with the summary rows when the
 * first row's code is "TRUE", and otherwise only hides the animation. Results arrive after
 * onCreateView has returned, so the view fields set there are what the callback updates.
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
import com.dornenix.rahultravels.Adapter.FragmentAdapter.BookingReportAdapter;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Booking_Report_Fragment extends Fragment {
    LottieAnimationView animation_view;
    RecyclerView rview;
    LinearLayout llout_progress;

    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    String mobileNo;

    BookingReportAdapter bookingReportAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates its own report layout, which must hold animation_view, llout_progress and
        // rview.
        View view = inflater.inflate(R.layout.bookreport_fragment_layout, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Booking Report ");
        animation_view=view.findViewById(R.id.animation_view);
        llout_progress=view.findViewById(R.id.llout_progress);

        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();
        // An absent number becomes an empty string and is still sent.
        mobileNo = MYPRIF.getString(Global_data.USERMOBILE_MO, "");
        rview=view.findViewById(R.id.rview);
         // Only errors raised while queueing are caught here; response errors are handled in the
         // callback.
         try{
            getBooking(""+mobileNo);
    }catch(Exception e){
        animation_view.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Error"+e.toString(), Toast.LENGTH_SHORT).show();
    }


        return view;
    }

    public void getBooking(String mobileNo) {
        Call<DataArrayList> getalldata= Retrofit_call.getApi().getSummery(""+mobileNo);
        getalldata.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // A null body on a non-success response makes getSummary throw; the catch below
                // treats it like a non-"TRUE" code.
                DataArrayList dataArrayList=response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "Booking Report: "+new Gson().toJson(response));
                try {
                    ArrayList<DataModel> booking_List = (ArrayList) dataArrayList.getSummary();
                    // The first element carries the status, so an empty summary list throws and
                    // reaches the catch instead of showing an empty list.
                    if (booking_List.get(0).getCode().equals("TRUE")) {

                        bookingReportAdapter = new BookingReportAdapter(getContext(), booking_List);
                        bookingReportAdapter.notifyDataSetChanged();
                        rview.setAdapter(bookingReportAdapter);
                        rview.setHasFixedSize(true);
                        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),1);
                        rview.setLayoutManager(gridLayoutManager);
                        // Hiding the progress container is reserved for success; the other
                        // branches hide only the animation.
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
                // Skipped once the fragment is detached, because the Toast needs a live context.
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Network Error"+t.toString(), Toast.LENGTH_SHORT).show();
                animation_view.setVisibility(View.GONE);
            }
        });
    }
}
