/*
 * Shared UI helpers: date, time and month pickers that write the chosen value into a given button
 * or text view, a Base64 encoder, and Retrofit calls that fill city pickers and show or hide a
 * layout based on an R money balance. The date pickers share one formatting rule that zero-pads
 * day and month into dd-mm-yyyy. The city helpers are chained: picking an origin in the dialog
 * built by GetFromCity looks up that origin's ID and calls GetToCity, which rebuilds the
 * destination dialog. Instance fields hold the latest city rows, name lists and dialogs, so click
 * listeners set earlier read the current ones.
 */
package com.dornenix.rahultravels.Method;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.R;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Global_Method {

    /**
     * Opens a date picker on today with earlier days blocked. When the user confirms, it writes
     * the date to the button as dd-mm-yyyy and stores it in the one-slot array. The array is
     * needed because the anonymous listener can only write through effectively final locals.
     */
    public static String SELECTDATE(Context context, Button btn_select_date) {
        final String[] select_date_value = new String[1];
        final Calendar[] mcurrentDate = {Calendar.getInstance()};
        int mYear = mcurrentDate[0].get(Calendar.YEAR);
        int mMonth = mcurrentDate[0].get(Calendar.MONTH);
        int mDay = mcurrentDate[0].get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker datePicker, int selectedyear, int selectedmonth, int selectedday) {
                // Months arrive zero-based, hence the +1. Padding runs in order on the unpadded
                // text: 5 March 2024 gives "5-3-2024". The first check finds '-' at index 1 and
                // makes "05-3-2024". Index 4 is then '-', so a 0 goes after "05-", giving
                // "05-03-2024".
                String new_value = selectedday + "-" + (selectedmonth + 1) + "-" + selectedyear;

                if (new_value.charAt(1) == '-') {
                    new_value = "0" + new_value;
                }
                // This index-4 test only works because the day is already two digits. "15-3-2024"
                // also has '-' at index 4 and becomes "15-03-2024", while "15-12-2024" is left
                // alone.
                if (new_value.charAt(4) == '-') {
                    new_value = new_value.substring(0, 3) + "0" + new_value.substring(3);
                }

                btn_select_date.setText(new_value);
                select_date_value[0] = new_value;
            }


        }, mYear, mMonth, mDay);
        // The minimum is one second before now, so every earlier day is disabled while today stays
        // selectable.
        mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        mDatePicker.show();
        return select_date_value.toString();

    }

    /**
     * Rows from the last origin-city reply. The origin dialog's click listener searches them by
     * name to find the matching ID.
     */
    ArrayList<DataModel> select_fromcity;
    /**
     * Origin names shown by spinnerDialog. GetFromCity appends to this list.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * Destination names shown by spinnerDialog1. GetToCity clears and refills it on each reply and
     * empties it on any failure.
     */
    ArrayList<String> items1 = new ArrayList<>();
    /**
     * Rows from the last destination-city reply.
     */
    ArrayList<DataModel> select_tocity;
    /**
     * Rebuilt on each reply. The button click listeners read these fields at click time, so they
     * open the most recently built dialog.
     */
    SpinnerDialog spinnerDialog;
    SpinnerDialog spinnerDialog1;

    /**
     * Encodes the platform-default bytes of str. Base64.DEFAULT wraps lines, so the result can
     * contain newline characters. If the UTF-8 conversion throws, the input is returned unchanged.
     */
    public static String Base64Encode(String str) {
        try {
            byte[] data = Base64.encode(str.getBytes(), Base64.DEFAULT);
            str = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Same picker, past-day block and dd-mm-yyyy formatting as SELECTDATE, but it writes into any
     * TextView.
     */
    public static String SELECTDATEText(Context context, TextView btn_select_date) {
        final String[] select_date_value = new String[1];
        final Calendar[] mcurrentDate = {Calendar.getInstance()};
        int mYear = mcurrentDate[0].get(Calendar.YEAR);
        int mMonth = mcurrentDate[0].get(Calendar.MONTH);
        int mDay = mcurrentDate[0].get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedyear, int selectedmonth, int selectedday) {
                String new_value = selectedday + "-" + (selectedmonth + 1) + "-" + selectedyear;

                if (new_value.charAt(1) == '-') {
                    new_value = "0" + new_value;
                }
                if (new_value.charAt(4) == '-') {
                    new_value = new_value.substring(0, 3) + "0" + new_value.substring(3);
                }

                btn_select_date.setText(new_value);
                select_date_value[0] = new_value;
            }


        }, mYear, mMonth, mDay);
        mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        mDatePicker.show();
        return select_date_value.toString();
    }

    /**
     * Opens a time picker in AM/PM style on the current hour and minute, then writes the snapped
     * time to the text view as hour:minute.
     */
    public static String SELECTTIMEText(Context context, TextView btn_select_time) {
        final String[] select_time_value = new String[1];
        final Calendar[] calendar = {Calendar.getInstance()};

        int hour = calendar[0].get(Calendar.HOUR_OF_DAY);
        int minute = calendar[0].get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Minutes snap to :00 or :30
                int min = 0;
                // The bounds are exclusive: minutes 16 to 44 become 30 and every other minute
                // becomes 0, with the hour kept. selectedHour is 0 to 23 and the minute is not
                // padded, so 9:50 PM shows as "21:0" and 9:20 AM as "9:30".
                if (selectedMinute > 15 && selectedMinute < 45) {
                    min = 30;
                }
                btn_select_time.setText(selectedHour + ":" + min);
                select_time_value[0] = selectedHour + ":" + min;
            }
        }, hour, minute, false);
        timePickerDialog.show();
        return select_time_value[0];
    }

    /**
     * Button variant of SELECTTIMEText with the same :00/:30 snapping and unpadded hour:minute
     * text.
     */
    public static String SELECTTIME(Context context, Button btn_select_time) {
        final String[] select_time_value = new String[1];
        final Calendar[] calendar = {Calendar.getInstance()};

        int hour = calendar[0].get(Calendar.HOUR_OF_DAY);
        int minute = calendar[0].get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Minutes snap to :00 or :30
                int min = 0;
                if (selectedMinute > 15 && selectedMinute < 45) {
                    min = 30;
                }
                btn_select_time.setText(selectedHour + ":" + min);
                select_time_value[0] = selectedHour + ":" + min;
            }
        }, hour, minute, false);
        timePickerDialog.show();
        return select_time_value[0];
    }


    /**
     * Fetches origin cities for the current app version and builds a searchable dialog from their
     * names. It binds the dialog to the btnfromcity view inside view, and picking a name chains
     * into GetToCity. Any exception while handling the reply, including a null body, ends in a
     * toast with the exception text.
     */
    private void GetFromCity(Context context, View view, Button btnfromcity, Button btntocity) {
        Call<DataArrayList> call = Retrofit_call.getApi().getFromCity(Global_data.app_version + "");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();
                try {
                    // With a null body this call throws, and the outer catch shows the error
                    // toast.
                    select_fromcity = (ArrayList<DataModel>) dataArrayList.getOneWay();
                    for (DataModel indexmodel : select_fromcity) {
                        Log.d("AAAAAA", "" + indexmodel.getName());
                        // Rows without a name are skipped, so the dialog gets no null entries.
                        if (!(indexmodel.getName() == null)) {
                            items.add(indexmodel.getName());
                        }
                    }

                    spinnerDialog = new SpinnerDialog((Activity) context, items, "Select or Search City", "Close Button Text");
                    spinnerDialog = new SpinnerDialog((Activity) context, items, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close Button Text");
                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {
                            try {
                                String Fromcode = null;
                                // There is no break, so with duplicate names the last matching
                                // row's ID wins. If nothing matches, Fromcode stays null.
                                for (DataModel inmodel : select_fromcity) {
                                    if (item.equals(inmodel.getName())) {
                                        Fromcode = inmodel.getfROMID();

                                    }
                                }

                                // Destination cities depend on the chosen origin, so they are
                                // requested only after a pick.
                                GetToCity( Fromcode, context, view, btntocity);

                            } catch (Exception f) {

                            }
                            // Runs even when the lookup or the GetToCity call threw, because that
                            // exception is swallowed just above.
                            btnfromcity.setText(item);
                        }
                    });

                    // Tapping the field opens the dialog only after a reply has built it and wired
                    // this listener.
                    view.findViewById(R.id.btnfromcity).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spinnerDialog.showSpinerDialog();
                        }
                    });
                } catch (Exception e) {
                    Toast.makeText(context, "error" + e.toString(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Toast.makeText(context, "error2" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Fetches destination cities for an origin code; the concatenation turns a null code into the
     * text "null". It preselects the first returned name on btntocity and wires a searchable
     * dialog to the btntocity view inside view. On an empty list, a null body or a failed call,
     * items1 is emptied and the button blanked.
     */
    public void GetToCity(String code, Context context, View view, Button btntocity) {

        Call<DataArrayList> call1 = Retrofit_call.getApi().getTocity(code + "");
        call1.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();
                try {

                    // A null body throws here and goes to the catch, which clears the destination
                    // state.
                    select_tocity = (ArrayList<DataModel>) dataArrayList.getOneWay();
                    // This local list shadows the items field and only supplies the preselected
                    // first name.
                    ArrayList<String> items = new ArrayList<>();
                    Collections.reverse(items);
                    // Cleared first so names from an earlier origin do not linger in the
                    // destination dialog.
                    items1.clear();
                    for (DataModel indexmodel : select_tocity) {
                        Log.d("AAAAAA", "" + indexmodel.getName());
                        items.add(indexmodel.getName());
                        items1.add(indexmodel.getName());
                    }
                    // An empty reply makes get(0) throw; the catch turns that into a toast, an
                    // empty items1 and a blank button.
                    btntocity.setText(items.get(0));
                    spinnerDialog1 = new SpinnerDialog((Activity) context, items1, "Select or Search City", "Close Button Text");
                    spinnerDialog1 = new SpinnerDialog((Activity) context, items1, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close Button Text");
                    spinnerDialog1.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {
                            btntocity.setText(item);
                        }
                    });

                    // The listener reads spinnerDialog1 at click time, so later replies take
                    // effect without rewiring.
                    view.findViewById(R.id.btntocity).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spinnerDialog1.showSpinerDialog();
                        }
                    });

                } catch (Exception e) {
                    Toast.makeText(context, "error" + e.toString(), Toast.LENGTH_SHORT).show();
                    items1.clear();
                    btntocity.setText("");
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                items1.clear();
                btntocity.setText("");
                Toast.makeText(context, "error2", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Asks the API for the user's R money balance and shows layout only when the balance covers
     * newamount. Every other outcome hides it, including a network failure, which also shows a
     * connection toast.
     */
    public void getR_Monney(String newamount, String userId, Context context, LinearLayout layout) {

        Call<DataArrayList> call = Retrofit_call.getApi().getRMoney(userId + "");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {

                try {

                    DataArrayList dataArrayList = response.body();
                    Log.d("LLLLLLLLLLLLLLLL", "R Money  Report: " + new Gson().toJson(response));
                    ArrayList<DataModel> list = (ArrayList<DataModel>) dataArrayList.getRmoney_bal();
                    try {
                        // The first row's code must be exactly "TRUE"; any other value hides the
                        // layout.
                        if (list.get(0).getCode().equals("TRUE")) {
                            // Each row sets visibility in turn, so the last row decides. A balance
                            // of "500" against a newamount of "300" shows the layout; against
                            // "600" it hides it.
                            for (DataModel model : list) {
                                if (!(Float.parseFloat(model.getRmoney_bal()) >= Float.parseFloat(newamount))) {
                                    layout.setVisibility(View.GONE);
                                } else {
                                     layout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            layout.setVisibility(View.GONE);
                        }
                    } catch (Exception err) {
                        // Reached by a null or empty list, a null code, or a balance or amount
                        // that Float.parseFloat rejects.
                        layout.setVisibility(View.GONE);
                    }


                } catch (Exception err) {

                    // Reached when the body is null, since getRmoney_bal is called on it.
                    layout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                layout.setVisibility(View.GONE);
                Toast.makeText(context, "Network Error Please Connect Internet", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * A date picker with no limits that writes the dd-mm-yyyy text straight into textView and
     * returns nothing.
     */
    public static void pickDate(Context context, TextView textView){
        final Calendar[] calendar = {Calendar.getInstance()};

        int year, month, day;
         year = calendar[0].get(Calendar.YEAR);
         month = calendar[0].get(Calendar.MONTH);
        day = calendar[0].get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedyear, int selectedmonth, int selectedday) {
                    String new_date = selectedday +"-"+ (selectedmonth+1) +"-"+selectedyear;
                    if(new_date.charAt(1) == '-' ){
                        new_date = "0" + new_date;
                    }
                    if(new_date.charAt(4) == '-'){
                        new_date = new_date.substring(0,3) +"0"+ new_date.substring(3) ;
                    }
                    textView.setText(new_date);
            }
        },
                year,month,day).show();
    }

    /**
     * A date picker that allows days up to 60 days ahead with no lower limit, writing dd-mm-yyyy
     * into textView.
     */
    public static void pickDate2(Context context, TextView textView, String dayOfWeek) {

        Long maxDate = 0L;
        int year, month, day;
        final Calendar[] calendar = {Calendar.getInstance()};
        year = calendar[0].get(Calendar.YEAR);
        month = calendar[0].get(Calendar.MONTH);
        day = calendar[0].get(Calendar.DAY_OF_MONTH);


        // The initial selection was read before this shift, so the dialog still opens on today
        // while maxDate lands 60 days ahead.
        calendar[0].add(Calendar.DAY_OF_MONTH, 60);
        maxDate = calendar[0].getTimeInMillis();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedyear, int selectedmonth, int selectedday) {
                String new_date = selectedday +"-"+ (selectedmonth+1) +"-"+selectedyear;
                if(new_date.charAt(1) == '-' ){
                    new_date = "0" + new_date;
                }
                if(new_date.charAt(4) == '-'){
                    new_date = new_date.substring(0,3) +"0"+ new_date.substring(3) ;
                }
                textView.setText(new_date);
            }
        },
                year,month,day);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();

    }


    /**
     * Opens a month-year picker limited to 1990 to 2070. The pick is shown with a one-based,
     * unpadded month, so March 2024 gives "3-2024". The same text is stored in the shared
     * Global_data.Select_Month.
     */
    public static String SELECT_MONTH(Context context,TextView textView) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        final MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(context, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                textView.setText((selectedMonth + 1) + "-" + (selectedYear));
                Global_data.Select_Month=(selectedMonth + 1) + "-" + (selectedYear);
            }
        }, calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH));
        builder.setActivatedMonth(java.util.Calendar.JANUARY)
                .setMinYear(1990)
                .setMaxYear(2070)
                .setTitle("Select Month Year")
                .build().show();
        return Global_data.Select_Month;
    }

    /**
     * Same as SELECTDATEText but with no minimum date, so past days can be chosen.
     */
    public static String SELECTDATE2(Context context, TextView btn_select_date) {
        final String[] select_date_value = new String[1];
        final Calendar[] mcurrentDate = {Calendar.getInstance()};
        int mYear = mcurrentDate[0].get(Calendar.YEAR);
        int mMonth = mcurrentDate[0].get(Calendar.MONTH);
        int mDay = mcurrentDate[0].get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedyear, int selectedmonth, int selectedday) {
                String new_value = selectedday + "-" + (selectedmonth + 1) + "-" + selectedyear;

                if (new_value.charAt(1) == '-') {
                    new_value = "0" + new_value;
                }
                if (new_value.charAt(4) == '-') {
                    new_value = new_value.substring(0, 3) + "0" + new_value.substring(3);
                }

                btn_select_date.setText(new_value);
                select_date_value[0] = new_value;
            }


        }, mYear, mMonth, mDay);
        mDatePicker.show();
        return select_date_value.toString();
    }
}
