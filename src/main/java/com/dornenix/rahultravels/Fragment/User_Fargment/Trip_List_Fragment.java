/*
 * Loads the trip list for the mobile number stored in shared preferences and shows it in a
 * single-column RecyclerView. The request starts in onCreateView, and the callback decides what
 * stays visible: a list whose first row has code "TRUE" hides llout_progress, while any other
 * outcome hides only animation_view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Adapter.FragmentAdapter.TripListAdapter;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Trip_List_Fragment extends Fragment {
    RecyclerView rview;
    TripListAdapter tripListAdapter;
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    String mobileNo;
    LottieAnimationView animation_view;
    LinearLayout llout_progress;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.billing_list_fragment_layout,container,false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("List Of Trip");

        animation_view=v.findViewById(R.id.animation_view);
        llout_progress=v.findViewById(R.id.llout_progress);
        MYPRIF=getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor=MYPRIF.edit();
        // If no number was saved, an empty string is used and is still sent.
        mobileNo=MYPRIF.getString(Global_data.USERMOBILE_MO,"");

        rview=v.findViewById(R.id.rview);
        try {
            getTripList(mobileNo+"","Trip");
        }catch (Exception e)
        {
            Toast.makeText(getContext(), "Error"+e.toString(), Toast.LENGTH_SHORT).show();
        }
        return v;
    }
    /**
     * Sends the mobile number as text and fills rview only when the first row's code is "TRUE".
     */
    public void getTripList(String mobile,String type)
    {
        Call<DataArrayList> call= Retrofit_call.getApi().getTripList(mobile+"");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList=response.body();
                Log.d("aaaaaaaaaaaaaaaaa","Trip: "+new Gson().toJson(response));
                // A null body, an empty list or a null code throws inside this block and is
                // handled like a non-TRUE code: the animation is hidden and no adapter is set.
                try {
                    final ArrayList<DataModel> Triplist = (ArrayList<DataModel>) dataArrayList.getTrip_List();
                    // Only the first row's code is checked; when it is TRUE, the whole list, that
                    // row included, goes to the adapter.
                    if (Triplist.get(0).getCode().equals("TRUE")) {
                        tripListAdapter = new TripListAdapter(getContext(), Triplist);
                        tripListAdapter.notifyDataSetChanged();
                        rview.setAdapter(tripListAdapter);
                        rview.setHasFixedSize(true);
                        // A span count of 1 lays the rows out in a single column.
                        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                        rview.setLayoutManager(layoutManager);
                        llout_progress.setVisibility(View.GONE);
                    } else {
                        animation_view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    animation_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // A detached fragment has no context, so the failure is dropped instead of
                // touching views or showing a toast.
                if (getContext() == null) return;
                animation_view.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Network Error"+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
