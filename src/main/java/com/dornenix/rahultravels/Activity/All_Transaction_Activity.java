/*
 * Shows an agency's customer transactions in a list and lets the user narrow them by month or by a
 * date range. onCreate binds the views and preferences, then start() shows a shared progress
 * dialog and asks the API for every transaction. The filter menu opens a chooser dialog, which
 * leads to one of two bottom sheets; each sheet sends the same request with different month or
 * date arguments. Every response, whether the first load or a filtered one, builds a new adapter
 * that replaces the list's contents, and every callback closes the shared progress dialog.
 */
package com.dornenix.rahultravels.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Adapter.All_transition_adapter;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Method.Global_Method;
import com.dornenix.rahultravels.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class All_Transaction_Activity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    All_transition_adapter adapter;
    SharedPreferences sharedPreferences;
    /**
     * Which search the chooser dialog last selected: "0" for month, "1" for date range, and empty
     * until a radio button changes. It keeps its value when the chooser is opened again.
     */
    String type = "";
    /**
     * The two parsed ends of the date-range search. They keep their values between clicks, because
     * a failed parse leaves them as they were.
     */
    private Date date1;
    private Date  date2;
    /**
     * One progress dialog, created in start(), that both search methods show again and that every
     * response or failure callback closes. start() must run before any search, or this field is
     * still null.
     */
    private ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_transaction);
        // findid() must run first, because start() reads the toolbar and the preferences that it
        // sets.
        findid();
        start();
    }
    private void findid() {
        toolbar=findViewById(R.id.tab);
        recyclerView=findViewById(R.id.recycler_view);
        toolbar.setTitle("All Transaction List");
        // The agency id stored in these private preferences under Global_data.CUST_ID goes into
        // every request; if the key is absent, an empty id is sent.
        sharedPreferences = getSharedPreferences(Global_data.MYPRIF, MODE_PRIVATE);
    }
    private void start() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading");
        dialog.show();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load sends empty month, from-date and to-date arguments, so no filter is
        // applied and all transactions come back.
        Call<DataArrayList> c = Retrofit_call.getApi().getTransaction("agency_transition_from_customer", sharedPreferences.getString(Global_data.CUST_ID, ""), "", "", "");
        Log.d("TAG", "getPoint_month " + Global_data.BASE_URL + "agency_api/reward_api.php?tag=agency_transition_from_customer&agency_id=" + sharedPreferences.getString(Global_data.CUST_ID, "") + "&month=&from_date=&to_date=");
        c.enqueue(new retrofit2.Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList list = response.body();
                Log.d("", "list123 " + new Gson().toJson(response.body()));
                // A missing body, such as an error response, only closes the progress dialog, with
                // no message for the user.
                if (list == null) { dialog.dismiss(); return; }
                // The success flag is a string and must equal "TRUE" exactly; any other value
                // shows the server's message instead of changing the list.
                if (list.getSuccess().equals("TRUE")) {
                    List<DataModel> result1 = list.getResult1();
                    // Each successful response builds a fresh adapter and layout manager, so the
                    // previous contents of the list are fully replaced rather than appended to.
                    adapter = new All_transition_adapter(result1, All_Transaction_Activity.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(All_Transaction_Activity.this));
                    recyclerView.setAdapter(adapter);
                    Log.d("", "list123 " + new Gson().toJson(list.getResult1()));
                } else {
                    Toast.makeText(All_Transaction_Activity.this, "" + list.getMsg(), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                dialog.dismiss();
                // On a network or parse failure, the exception's localized message is shown as a
                // toast; the list keeps whatever it showed before.
                Toast.makeText(All_Transaction_Activity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu1,menu);
        MenuItem menuItem=menu.findItem(R.id.action_search);
        // The shared menu holds a search item that this screen hides, so only the filter action
        // stays reachable.
        menuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                // This local dialog shadows the progress-dialog field inside this case, so the
                // dismiss calls below close the chooser, not the progress dialog.
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.choose_search_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                RadioGroup radioGroup=dialog.findViewById(R.id.radioGroup);
                RadioButton radiomonth=dialog.findViewById(R.id.radiomonth);
                RadioButton radiodate=dialog.findViewById(R.id.radiodate);
                AppCompatButton button2=dialog.findViewById(R.id.search_btn_);
                // Only this listener writes the field type, so the search button reacts to the
                // radio button the user last picked.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        switch (checkedId) {
                            case R.id.radiodate:
                                type = "1";
                                break;

                            case R.id.radiomonth:
                                type = "0";
                                break;
                        }
                    }
                });
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens while neither option is checked; after a pick, the
                        // chooser closes and the matching bottom sheet opens.
                        if (!radiomonth.isChecked() && !radiodate.isChecked()) {
                            Toast.makeText(All_Transaction_Activity.this, "Please Select Search Type", Toast.LENGTH_SHORT).show();
                        } else if (type.equals("0")) {
                            dialog.dismiss();
                            search_via_month();
                        } else if (type.equals("1")) {
                            dialog.dismiss();
                            search_via_date();
                        }
                    }
                });
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void search_via_month() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_search_transaction_month);
        // Touching outside does not close the sheet, so it only closes after a search has been
        // sent.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        final TextView month=bottomSheetDialog.findViewById(R.id.select_month);
        TextView search_btn=bottomSheetDialog.findViewById(R.id.search_btn);
        bottomSheetDialog.show();
        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The month TextView is passed to Global_Method.SELECT_MONTH; the search below
                // checks only that the TextView is not empty.
                Global_Method.SELECT_MONTH(All_Transaction_Activity.this, month);
            }
        });
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (month.getText().toString().equals("")){
                    Toast.makeText(All_Transaction_Activity.this, "Please Select Month", Toast.LENGTH_SHORT).show();
                }else {
                    dialog.show();
                    // The month text goes out exactly as shown, with empty from-date and to-date
                    // arguments, so the filter is by month only.
                    Call<DataArrayList> c = Retrofit_call.getApi().getTransaction("agency_transition_from_customer", sharedPreferences.getString(Global_data.CUST_ID, ""), month.getText().toString(), "", "");
                    Log.d("TAG","getPoint_month "+Global_data.BASE_URL+"agency_api/reward_api.php?tag=agency_transition_from_customer&agency_id="+sharedPreferences.getString(Global_data.CUST_ID, "")+"&month="+month.getText().toString()+"&from_date=&to_date=");
                    c.enqueue(new retrofit2.Callback<DataArrayList>() {
                        @Override
                        public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                            DataArrayList list = response.body();
                            if (list == null) { dialog.dismiss(); return; }
                            if (list.getSuccess().equals("TRUE")) {
                                List<DataModel> result1 = list.getResult1();
                                adapter = new All_transition_adapter(result1, All_Transaction_Activity.this);
                                recyclerView.setLayoutManager(new LinearLayoutManager(All_Transaction_Activity.this));
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(adapter);
                                Log.d("", "list" + new Gson().toJson(list.getResult1()));
                            } else {
                                Toast.makeText(All_Transaction_Activity.this, "" + list.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                        @Override
                        public void onFailure(Call<DataArrayList> call, Throwable t) {
                            dialog.dismiss();
                            Toast.makeText(All_Transaction_Activity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The sheet closes as soon as the request is queued, without waiting for a
                    // reply; the progress dialog covers the wait and the callbacks close it.
                    bottomSheetDialog.dismiss();
                }
            }
        });
    }
    private void search_via_date() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_search_transaction);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        final TextView fromdate=bottomSheetDialog.findViewById(R.id.fromdate);
        final TextView todate=bottomSheetDialog.findViewById(R.id.todate);
        TextView search_btn=bottomSheetDialog.findViewById(R.id.getdata);
        bottomSheetDialog.show();

       fromdate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Both date fields use Global_Method.SELECTDATE2, and the parsing below expects
               // their text in the day-month-year form dd-MM-yyyy.
               Global_Method.SELECTDATE2(All_Transaction_Activity.this, fromdate);
           }
       });
        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global_Method.SELECTDATE2(All_Transaction_Activity.this, todate);
            }
        });
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates are parsed before the empty checks. A failed parse is only printed,
                // so date1 or date2 keeps its last value (null on the first try); the order check
                // below runs only once both fields hold text.
                try {
                    date1=new SimpleDateFormat("dd-MM-yyyy").parse(fromdate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    date2=new SimpleDateFormat("dd-MM-yyyy").parse(todate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (fromdate.getText().toString().equals("")){
                    Toast.makeText(All_Transaction_Activity.this, "Please Select- From Date", Toast.LENGTH_SHORT).show();
                }else if (todate.getText().toString().equals("")){
                    Toast.makeText(All_Transaction_Activity.this, "Please Select- To Date", Toast.LENGTH_SHORT).show();
                }else if (date2.before(date1)) {
                    Toast.makeText(All_Transaction_Activity.this, "To Date should be after the From Date", Toast.LENGTH_SHORT).show();
                }  else {
                    dialog.show();
                    // The search sends an empty month and the two date texts exactly as shown, so
                    // the server filters by the range alone.
                    Call<DataArrayList> c = Retrofit_call.getApi().getTransaction("agency_transition_from_customer", sharedPreferences.getString(Global_data.CUST_ID, ""), "", fromdate.getText().toString() + "", todate.getText().toString() + "");
                    Log.d("TAG", "getPoint_month " + Global_data.BASE_URL + "ra/reward_api.php?tag=agency_transition_from_customer&agency_id=" + sharedPreferences.getString(Global_data.CUST_ID, "") + "&month=&from_date=" + fromdate.getText().toString() + "&to_date=" + todate.getText().toString());

                    c.enqueue(new retrofit2.Callback<DataArrayList>() {
                        @Override
                        public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                            DataArrayList list = response.body();
                            if (list == null) { dialog.dismiss(); return; }
                            if (list.getSuccess().equals("TRUE")) {
                                List<DataModel> result1 = list.getResult1();
                                adapter = new All_transition_adapter(result1, All_Transaction_Activity.this);
                                recyclerView.setLayoutManager(new LinearLayoutManager(All_Transaction_Activity.this));
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(adapter);
                                Log.d("", "list" + new Gson().toJson(list.getResult1()));
                            } else {
                                Toast.makeText(All_Transaction_Activity.this, "" + list.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<DataArrayList> call, Throwable t) {
                            dialog.dismiss();
                            Toast.makeText(All_Transaction_Activity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                    // As with the month search, the sheet closes as soon as the request is queued,
                    // and the callbacks close the shared progress dialog.
                    bottomSheetDialog.dismiss();
                }
            }

        });
    }
}
