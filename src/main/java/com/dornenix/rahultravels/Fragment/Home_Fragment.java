/*
 * Builds the one-way trip search screen: the user picks a departure city, a destination city, a
 * date and a time slot, and the search opens the results screen with those choices. Building the
 * view requests the departure cities; picking one stores its id in fromcityid and requests the
 * destinations reachable from it, which then set tocityid. One ProgressDialog covers these loads:
 * it is shown at start and on each destination request, and dismissed in their callbacks. One
 * SharedPreferences file holds the contact number, the chosen date and time, and the reward
 * balance, which onStart reloads for logged-in users each time the fragment starts.
 */
package com.dornenix.rahultravels.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dornenix.rahultravels.Activity.All_Transaction_Activity;
import com.dornenix.rahultravels.Activity.Show_Activity;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.dornenix.rahultravels.Method.Global_Method;
import com.dornenix.rahultravels.R;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home_Fragment extends Fragment {

    Button btnfromcity, btntocity, btn_search, btn_select_date;
    TextView chat_btn, fb_btn;
    ProgressDialog progressDialog;
    /**
     * Set by GetTocity to the id of the picked departure city and sent with the search as the
     * fromcityid extra.
     */
    String fromcityid;
    /**
     * Destination id sent with the search; it starts as the first destination returned and then
     * follows each pick through tocityid1.
     */
    String tocityid;
    /**
     * spinnerDialog lists departure names and spinnerDialog1 destination names; each is built once
     * its list arrives.
     */
    SpinnerDialog spinnerDialog, spinnerDialog1;
    //select time
    Spinner btn_select_time;
    LinearLayout reward_layout;
    TextView reward_points;
    /**
     * Working value for the destination pick; it keeps the previous id when a picked name matches
     * no entry.
     */
    String tocityid1 = null;
    /**
     * Holds the onward date and time, the contact number under "call_num" and the reward balance.
     */
    SharedPreferences MYPRIF;
    SharedPreferences.Editor editor;

    /**
     * Both clock strings are taken when the fragment object is created, not when its view is
     * built; at 14:37 they are "14" and "14:37".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH");
    String currentTime = sdf.format(new Date());
    SimpleDateFormat sdf11 = new SimpleDateFormat("HH:mm");
    String currentTime1 = sdf11.format(new Date());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.home_fragment, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("One Way Travel");
        // Today's date as dd-MM-yyyy. It is the date button's first text, and the search listener
        // compares against it to tell whether the trip is today.
        String format = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        //shared preference
        MYPRIF = getContext().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
        editor = MYPRIF.edit();

        // Stays on screen until the departure city request ends, or until a call below throws.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading");
        progressDialog.show();
        //Intialisation
        btn_select_date = view.findViewById(R.id.btn_select_date);
        btn_select_time = view.findViewById(R.id.btn_select_time);
        reward_layout = view.findViewById(R.id.reward_layout);
        reward_points = view.findViewById(R.id.reward_points);
        btn_select_date.setText(format);
        // preselect the time slot matching the current time
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.select_time));
        // There is no break, so a later matching slot overrides an earlier one. An exact HH:mm
        // match selects that slot; a slot that only contains the hour selects the next one,
        // clamped to the last index. With slots 13:00, 14:00 and 15:00 at 14:37, "14:00" contains
        // "14", so index 2 (15:00) is selected.
        try {
            int i = 0;
            for (String s : list) {
                if (s.contains(currentTime1)) {
                    btn_select_time.setSelection(i);
                } else if (s.contains(currentTime)) {
                    btn_select_time.setSelection(Math.min(i + 1, list.size() - 1));
                }
                i++;
            }

        } catch (Exception ignored) {
        }


        Log.d("GGGGGG", String.valueOf(currentTime1));
        Log.d("GGGGGG", String.valueOf(currentTime));
        btn_search = view.findViewById(R.id.btn_search);
        btnfromcity = view.findViewById(R.id.btnfromcity);
        btntocity = view.findViewById(R.id.btntocity);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read on every click, so the time check uses the clock at the moment of the
                // search.
                @SuppressLint("SimpleDateFormat") String cTime = new SimpleDateFormat("HH:mm").format(new Date());
                Log.d("CurrentTime", cTime + "");
                String select_date = btn_select_date.getText().toString();

                try {

                    // Each of the four choices is compared with the empty string; the destination
                    // text is cleared whenever a new departure is picked, so the search is refused
                    // until destinations load.
                    if (btn_select_date.getText().toString().equals("") ||
                            btnfromcity.getText().equals("") ||
                            btntocity.getText().equals("") ||
                            btn_select_time.getSelectedItem().toString().equals("")) {
                        Toast.makeText(getContext(), "Please Select All Feed", Toast.LENGTH_SHORT).show();

                    } else if (!checktimings(cTime, btn_select_time.getSelectedItem().toString()) && select_date.equals(format)) {
                        Toast.makeText(getContext(), "Travel Time can not be smaller than current Time ", Toast.LENGTH_SHORT).show();

                    } else {
                        // The chosen date and time are saved before the results screen starts.
                        editor.putString("btn_onword_date", "" + btn_select_date.getText().toString());
                        editor.putString("btn_onword_time", "" + btn_select_time.getSelectedItem().toString());
                        editor.commit();

                        // "" + null turns an unset id into the text "null".
                        Intent intent = new Intent(getContext(), Show_Activity.class);
                        intent.putExtra("select_Fragment", "One Way Travel");
                        intent.putExtra("fromcityid", "" + fromcityid);
                        intent.putExtra("tocityid", "" + tocityid);
                        intent.putExtra("select_date", "" + btn_select_date.getText().toString());
                        intent.putExtra("select_time", "" + btn_select_time.getSelectedItem().toString());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    Toast.makeText(getContext(), "Network Error ", Toast.LENGTH_SHORT).show();
                }

            }
        });
        btn_select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handed the date button itself so the chosen date can be shown on it.
                Global_Method.SELECTDATE(getContext(), btn_select_date);

            }
        });


        //Chat using call Button
        chat_btn = view.findViewById(R.id.chat_btn);
        fb_btn = view.findViewById(R.id.fb_btn);
        chat_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                // Uses the number that getNumber stores; before that reply arrives the dialer
                // opens with an empty number.
                intent.setData(Uri.parse("tel:" + MYPRIF.getString("call_num", "")));
                startActivity(intent);

            }
        });
        fb_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the fixed web page in whichever app handles ACTION_VIEW.
                intent.setData(Uri.parse("https://www.facebook.com/SampleCabsPage/"));
                startActivity(intent);

            }
        });


        //select from city Spinner
        try {
            // The progress dialog is dismissed in this request's callbacks; this catch only covers
            // an exception thrown while starting it.
            GetFromCity(getContext(), view);
        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(getContext(), " Error" + e.toString(), Toast.LENGTH_SHORT).show();
        }

        try {
            // Runs alongside the city request; its reply only fills "call_num".
            getNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Requests the departure cities with the app version, then builds the searchable dialog of
     * names and binds it to the departure button. A pick looks up the city id by name and starts
     * GetTocity with it.
     */
    public void GetFromCity(final Context context, final View view) {
        Call<DataArrayList> call = Retrofit_call.getApi().getFromCity(Global_data.app_version + "");
        // This logged URL is built by hand and is not the one the call uses.
        Log.d("ppppppppp", "api is== " + "https://www.bus-booking.example/app/booking_api/from_city.php?app_version=" + Global_data.app_version);

        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                // When the fragment has no context by the time the reply comes, nothing else runs,
                // including the dismiss.
                if (getContext() == null) return;
                DataArrayList list = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "getfromcity" + new Gson().toJson(response));
                // A null body covers an error status or a reply that could not be parsed.
                if (list == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }

                ArrayList<DataModel> arrayList = (ArrayList<DataModel>) list.getFrom();
                final ArrayList<String> stringArrayList = new ArrayList<>();


                // Entries without a name are left out, so dialog positions may not match
                // arrayList; the pick is therefore matched by name, not position.
                for (DataModel dataModel : arrayList) {
                    if (dataModel.getName() != null) {
                        stringArrayList.add(dataModel.getName());
                    }
                }
                try {
                    // The context must be an Activity; if the cast or the dialog fails, the
                    // departure button gets no listener.
                    spinnerDialog = new SpinnerDialog((Activity) context, stringArrayList, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");
                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {
                            try {
                                String fromcity = null;
                                // If two entries share a name, the last one's id is used. If none
                                // match, "null" is passed on. Entries without a name never match.
                                for (DataModel model : arrayList) {
                                    if (item.equals(model.getName())) {
                                        fromcity = model.getCity_id();
                                    }
                                }
                                GetTocity(context, view, fromcity + "");
                            } catch (Exception ignored) {
                            }
                            // The destination text is cleared so an old destination cannot be
                            // searched with the new departure.
                            btnfromcity.setText(item);
                            btntocity.setText("");
                        }
                    });


                    // The listener is only set here, so tapping the departure button does nothing
                    // until the list has loaded.
                    view.findViewById(R.id.btnfromcity).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spinnerDialog.showSpinerDialog();
                        }
                    });
                } catch (Exception ignored) {
                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                if (getContext() == null) return;
                progressDialog.dismiss();
                Log.d("GGGGGGGGGGG", "GK " + t.toString());
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the contact number and stores the first entry's mobile number under "call_num". A
     * null body or an empty list throws inside the try and nothing is stored.
     */
    public void getNumber() {
        Call<DataArrayList> call = Retrofit_call.getApi().getNum();
        call.enqueue(new Callback<DataArrayList>() {

            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList list = response.body();
                try {
                    editor.putString("call_num", list.getData().get(0).getMobileno());
                    editor.commit();
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the progress dialog, records the departure id, and requests the destinations for it.
     * On success the first destination becomes the default and a searchable dialog is bound to the
     * destination button.
     */
    public void GetTocity(final Context context, final View view, String fromcity) {
        progressDialog.show();
        // Set before the request, so the new departure id stays even if the request fails.
        fromcityid = fromcity;

        Call<DataArrayList> call = Retrofit_call.getApi().getTocity(fromcity + "");
        call.enqueue(new Callback<DataArrayList>() {

            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList list = response.body();
                Log.d("aaaaaaaaaaaaaaaaa", "vehicle:" + new Gson().toJson(response));
                // On an empty or missing list the destination text stays blank from the departure
                // pick, so the search stays blocked.
                if (list == null || list.getFrom().isEmpty()) {
                    progressDialog.dismiss();
                    return;
                }

                final ArrayList<DataModel> arrayList = (ArrayList<DataModel>) list.getFrom();

                final ArrayList<String> stringArrayList = new ArrayList<>();

                // The first destination is preselected: both ids take its id and the button shows
                // its name.
                tocityid = arrayList.get(0).getCity_id();
                tocityid1 = arrayList.get(0).getCity_id();
                // Names are not filtered here, so a null name is passed into the dialog list.
                for (DataModel dataModel : arrayList) {
                    stringArrayList.add(dataModel.getName());
                }
                try {
                    btntocity.setText(stringArrayList.get(0));

                    spinnerDialog1 = new SpinnerDialog((Activity) context, stringArrayList, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");
                    spinnerDialog1.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {
                            try {
                                // When two entries share a name the last one's id wins; with no
                                // match tocityid1 keeps its earlier value.
                                for (DataModel model1 : arrayList) {
                                    if (item.equals(model1.getName())) {
                                        tocityid1 = model1.getCity_id();
                                    }
                                }

                                tocityid = tocityid1;
                            } catch (Exception ignored) {
                            }
                            btntocity.setText(item);
                            tocityid = tocityid1;
                        }
                    });


                    // Each successful reply replaces this listener with one bound to the new
                    // dialog.
                    view.findViewById(R.id.btntocity).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spinnerDialog1.showSpinerDialog();
                        }
                    });
                } catch (Exception ignored) {
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                if (getContext() == null) return;
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Parses both strings as HH:mm on the same default day, so only the time of day is compared.
     * "14:30" and "15:00" gives true; equal times give false, because before() is strict. A parse
     * failure also gives false, which refuses a search for today.
     */
    private boolean checktimings(String startTime1, String endTime1) {
        boolean valid = false;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date startTime = sdf.parse(startTime1);
            Date endTime = sdf.parse(endTime1);
            valid = startTime.before(endTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return valid;
    }

    /**
     * Builds a JSON body with a fixed "to" value and a "notification" object holding the title,
     * the body and type "leave", then POSTs it to the FCM send endpoint through Volley.
     */
    private void sendNotificationToDevice(String token, String title, String body) {
        JSONObject json = new JSONObject();
        try {
            json.put("to",
                    "DEVICE_TOKEN_PLACEHOLDER");
            JSONObject notifiObj = new JSONObject();
            notifiObj.put("title", title);
            notifiObj.put("body", body);
            notifiObj.put("type", "leave");
            json.put("notification", notifiObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                "https://fcm.googleapis.com/fcm/send", json, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("TAG", "onResponse: " + response.toString());
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "onError: " + error.networkResponse);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization",
                        "key=FCM_SERVER_KEY_PLACEHOLDER");
                headers.put("Content-Type", "application/json");

                return headers;
            }
        };
        // A new request queue is created on each call.
        Volley.newRequestQueue(getContext()).add(request);

    }

    /**
     * Runs on every start, so the reward balance is fetched again each time the user comes back to
     * this screen.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Only the exact string "TRUE" counts as logged in; otherwise the reward area is hidden.
        if (MYPRIF.getString(Global_data.USER_LOGIN, "").equals("TRUE")) {
            reward_layout.setVisibility(View.VISIBLE);
            String Action = "get_agency_balance_amt";
            // The agency id is the stored customer id, empty when none is stored.
            Call<DataArrayList> call = Retrofit_call.getApi().getRewardsPoints(Action, MYPRIF.getString(Global_data.CUST_ID, ""), "1");
            Log.d("TAG", "getPoint123 " + Global_data.BASE_URL + "booking_api/reward_api.php?tag=" + Action + "&agency_id=" + MYPRIF.getString(Global_data.CUST_ID, "")+"&customer=1");
            call.enqueue(new Callback<DataArrayList>() {
                @Override
                public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                    DataArrayList list = response.body();
                    // Success is the exact string "TRUE". Any other value, or no reply body, leaves
                    // the balance text and the click handler unset.
                    if (list != null && "TRUE".equals(list.getSuccess()) && !list.getResult1().isEmpty()) {
                        Log.d("TAg", "dataaa " + new Gson().toJson(list.getResult()));
                        // Only the first result entry's balance is shown, with a rupee sign in
                        // front.
                        reward_points.setText("\u20b9 " + list.getResult1().get(0).getBalance_amount());

                        // The balance is saved so other screens can read it from the same
                        // preferences file.
                        editor.putString(Global_data.MyPRIF_Reward_Balance, list.getResult1().get(0).getBalance_amount());
                        editor.commit();

                        reward_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(getActivity(), All_Transaction_Activity.class);
                                startActivity(intent);

                            }
                        });

                    }

                }

                @Override
                public void onFailure(Call<DataArrayList> call, Throwable t) {
                }
            });

        } else {
            // Hidden rather than removed, so a later login followed by onStart can show it again.
            reward_layout.setVisibility(View.GONE);
        }
    }

}
