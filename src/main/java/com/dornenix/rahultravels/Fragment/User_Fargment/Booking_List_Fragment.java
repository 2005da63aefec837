/*
 * Lists the user's bookings, first unfiltered and then for a date range picked in a bottom sheet,
 * with a search box that filters the shown rows. onCreateView reads the stored mobile number,
 * wires the date-sheet click handler, and calls getBooking with empty dates for the first load.
 * The bottom sheet checks the two picked dates before calling getBooking again with them, and each
 * successful call puts a new adapter in the shared RecyclerView. The date fields, the adapter and
 * the views are instance state shared by the click handlers and the Retrofit callback, which runs
 * after onCreateView returns.
 */
package com.dornenix.rahultravels.Fragment.User_Fargment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Adapter.FragmentAdapter.BillingListAdapter;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Method.Global_Method;
import com.dornenix.rahultravels.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Booking_List_Fragment extends Fragment {
    LottieAnimationView animation_view;
    RecyclerView rview;
    /**
     * datesheet opens the range picker; no_data_ll holds the empty-state message shown when no
     * rows can be displayed.
     */
    LinearLayout llout_progress,datesheet,no_data_ll;
    EditText search;

    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;
    String mobileNo;
    BillingListAdapter billingListAdapter;

    TextView currentDate, fromdate, todate, no_data_tx;

    /**
     * Parsed from and to dates and their day gap, kept in fields between presses of the get-data
     * button.
     */
    Date date1, date2;
    long daysBetween;
    Button getdata;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the billing list layout, so that layout must also contain datesheet, search,
        // currentDate and the no-data views looked up here.
        View view = inflater.inflate(R.layout.billing_list_fragment_layout, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("My Bookings");
        animation_view=view.findViewById(R.id.animation_view);
        llout_progress=view.findViewById(R.id.llout_progress);
        no_data_ll=view.findViewById(R.id.no_data_ll);
        no_data_tx=view.findViewById(R.id.no_data_tx);

        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();
        mobileNo = MYPRIF.getString(Global_data.USERMOBILE_MO, "");
        rview = view.findViewById(R.id.rview);
        datesheet = view.findViewById(R.id.datesheet);
        search = view.findViewById(R.id.search);
        currentDate = view.findViewById(R.id.currentDate);



        datesheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on each tap, so fromdate, todate and getdata are reassigned
                // to the views of the latest sheet.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_sortfield);
                // Touches outside do not close the sheet; the code dismisses it only after a valid
                // range is submitted.
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                fromdate = bottomSheetDialog.findViewById(R.id.fromdate);
                todate = bottomSheetDialog.findViewById(R.id.todate);
                getdata = bottomSheetDialog.findViewById(R.id.getdata);

                bottomSheetDialog.show();
                fromdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Global_Method.pickDate is given the TextView to fill; the get-data
                        // handler later parses its text with the dd-MM-yyyy pattern.
                        Global_Method.pickDate(getContext(), fromdate);
                    }
                });
                todate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Global_Method.pickDate(getContext(), todate);
                    }
                });
                getdata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Parse failures, such as an empty field, are only logged; the date field
                        // then keeps whatever it held before.
                        try {
                            date1 = new SimpleDateFormat("dd-MM-yyyy").parse(fromdate.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            date2 = new SimpleDateFormat("dd-MM-yyyy").parse(todate.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Wrapped because a null date makes the subtraction throw; daysBetween
                        // then keeps its last value.
                        try {
                            daysBetween = getDaysBetweenDates(date1, date2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The empty-text checks come first so that date2.before(date1) is reached
                        // only once both fields hold text.
                        if (fromdate.getText().toString().equals("")) {
                            Toast.makeText(getContext(), "Please Select- From Date", Toast.LENGTH_SHORT).show();
                        } else if (todate.getText().toString().equals("")) {
                            Toast.makeText(getContext(), "Please Select- To Date", Toast.LENGTH_SHORT).show();
                        } else if (date2.before(date1)) {
                            Toast.makeText(getContext(), "To Date should be after the From Date", Toast.LENGTH_SHORT).show();
                        } else if (daysBetween > 60) {
                            Toast.makeText(getContext(), "Please select date between 60 days ", Toast.LENGTH_SHORT).show();
                        }else {
                            // Shows the loader and hides the old rows until the callback answers;
                            // currentDate then shows the range as the two texts joined by "  To
                            // ".
                            llout_progress.setVisibility(View.VISIBLE);
                            animation_view.setVisibility(View.VISIBLE);
                            rview.setVisibility(View.GONE);
                            getBooking("" + mobileNo, "Booking", fromdate.getText().toString(), todate.getText().toString());
                            currentDate.setVisibility(View.VISIBLE);
                            currentDate.setText(fromdate.getText().toString() + "  To  " + todate.getText().toString());
                            bottomSheetDialog.dismiss();
                        }

                    }
                });

            }
        });




        try{
            // Empty from and to dates are sent for the first load, so the request carries no
            // range.
            getBooking(""+mobileNo,"Booking","","");
        }catch(Exception e){
            animation_view.setVisibility(View.GONE);
            no_data_ll.setVisibility(View.VISIBLE);
            no_data_tx.setText("No Bookings Available");
            Toast.makeText(getContext(), "Error"+e.toString(), Toast.LENGTH_SHORT).show();
        }
        return view;
    }


    public void getBooking(String mobileNo, String type, String fromdate, String todate) {
        // Each argument is prefixed with "" so a null would be sent as the text "null" rather than
        // failing here.
        Call<DataArrayList> getalldata= Retrofit_call.getApi().getBookingList(""+mobileNo,""+fromdate,""+todate);
        // Logs the request's query values for debugging; it does not affect the call.
        Log.d("TAG", "getBooking: "+Global_data.BASE_URL+"sample_api/booking_list.php?mobileno="+mobileNo+"&fromdate="+fromdate+"&todate="+todate);
        getalldata.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList=response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "Booking: "+new Gson().toJson(response));
                try {
                    // A null body from a non-success response, or an empty list at get(0), throws;
                    // the catch then shows the no-data message.
                    ArrayList<DataModel> booking_List = (ArrayList) dataArrayList.getBookingList();
                    Log.d("aaaaaaaaaaaaaaaaa", "Booking: "+new Gson().toJson(booking_List));
                    if (booking_List.get(0).getCode().equals("TRUE")) {
                        billingListAdapter = new BillingListAdapter(getContext(), booking_List,type);
                        billingListAdapter.notifyDataSetChanged();
                        rview.setAdapter(billingListAdapter);
                        rview.setHasFixedSize(true);
                        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),1);
                        rview.setLayoutManager(gridLayoutManager);
                        // The recycler is made visible again because a date-range search hides it
                        // before querying.
                        rview.setVisibility(View.VISIBLE);

                        llout_progress.setVisibility(View.GONE);

                        // A listener is added on every successful load; each reads the
                        // billingListAdapter field, so typing filters whichever adapter is
                        // current.
                        search.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (billingListAdapter!=null){
                                    billingListAdapter.getFilter().filter(s);
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                    }else{
                        // The same no-data state is shown for a non-"TRUE" code, an exception
                        // while reading the response and a network failure.
                        animation_view.setVisibility(View.GONE);
                        no_data_ll.setVisibility(View.VISIBLE);
                        no_data_tx.setText("No Bookings Available");
                    }
                }catch (Exception e){
                    animation_view.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                    no_data_tx.setText("No Bookings Available");
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                // Shows the same empty state as a bad response, without a Toast.
                animation_view.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.VISIBLE);
                no_data_tx.setText("No Bookings Available");
            }
        });
    }

    /**
     * Returns whole days from startdate to enddate, truncating toward zero; a negative value means
     * enddate is earlier. Both dates must be non-null.
     */
    public static long getDaysBetweenDates(Date startdate, Date enddate) {
        long diff = enddate.getTime() - startdate.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }



}
