/*
 * A callback-request form that loads its choices from the server when it opens and then posts the
 * user's details back. Getdata fills the contact-person spinner and the question suggestions from
 * one response, each list gated by its own success flag. The submit handler validates the fields
 * and hands the trimmed values to Send_MSG, which closes the screen only on a "TRUE" reply. Both
 * requests share the single progressDialog: it is shown before each call and dismissed on every
 * callback path, and again in onDestroy.
 */
package com.dornenix.rahultravels.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Request_Callback_Activity extends AppCompatActivity {

    /**
     * Shared by Getdata and Send_MSG; each shows it before enqueueing and dismisses it in its
     * callbacks.
     */
    ProgressDialog progressDialog;
    Button btn_submit;
    /**
     * Displays the answer paired with the question currently typed in edit_msg.
     */
    TextView edit_msg_ans;
    EditText edit_mobile, edit_name, edit_address;
    AutoCompleteTextView edit_msg;
    Toolbar toolbar;

    /**
     * Holds contact names after Getdata succeeds; row 0 is the placeholder "Select Contact To
     * Person", which submit rejects.
     */
    Spinner spin1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requestcall);
        btn_submit = findViewById(R.id.btn_submit);
        toolbar = findViewById(R.id.tab);
        toolbar.setTitle("Request Callback");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit_msg_ans = findViewById(R.id.edit_msg_ans);
        // Must be created before Getdata runs, since Getdata calls show() on it straight away.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait..");
        progressDialog.setMessage("Loading..");
        progressDialog.setIcon(R.drawable.logo);
        spin1 = findViewById(R.id.spin1);
        edit_mobile = findViewById(R.id.edit_mobile);
        edit_name = findViewById(R.id.edit_name);
        edit_address = findViewById(R.id.edit_address);
        edit_msg = findViewById(R.id.edit_msg);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is trimmed first, so a field holding only spaces counts as empty.
                if (edit_mobile.getText().toString().trim().equals("") || edit_name.getText().toString().trim().equals("") || edit_address.getText().toString().trim().equals("") || edit_msg.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter all Feed", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the length of the trimmed text is checked: "98765 43210" trims to 11
                    // characters and is rejected, while any 10 characters pass.
                    if (edit_mobile.getText().toString().trim().length() != 10) {
                        Toast.makeText(getApplicationContext(), "Please Enter valid Mobile No ", Toast.LENGTH_SHORT).show();
                    } else if (spin1.getSelectedItem() == null || spin1.getSelectedItem().equals("Select Contact To Person")) {
                        Toast.makeText(getApplicationContext(), "Please Select Contact To Person ", Toast.LENGTH_SHORT).show();
                    } else {
                        // The contact person is sent as the selected spinner text, that is the
                        // displayed name.
                        Send_MSG(edit_mobile.getText().toString().trim(), edit_name.getText().toString().trim(), edit_address.getText().toString().trim(), edit_msg.getText().toString().trim(), spin1.getSelectedItem().toString());
                    }
                }
            }
        });
        // Runs last so every view the callbacks touch is already bound.
        Getdata();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops a still-visible dialog from outliving its window when the activity
        // closes mid-request.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fetches the contact names and the question/answer pairs in a single request, then wires both
     * into the form.
     */
    private void Getdata() {
        progressDialog.show();
        Call<DataArrayList> call = Retrofit_call.getApi().getcallBack();
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                Log.d("GGGGGGGGGG", "data : " + new Gson().toJson(response));
                DataArrayList array = response.body();
                // Retrofit gives a null body for non-2xx or unparsable replies; that case is
                // reported like a network failure.
                if (array == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Please Connect Internet And try Again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the exact string "TRUE" fills the spinner; any other value leaves it
                // without an adapter, so submit stays blocked.
                if (array.getSuccess().equals("TRUE")) {
                    List<String> spinnerArray = new ArrayList<>();
                    ArrayList<DataModel> data = (ArrayList<DataModel>) array.getData();
                    // The placeholder goes in first so the spinner opens on it; two returned names
                    // give three rows.
                    spinnerArray.add("Select Contact To Person");
                    for (DataModel m : data) {
                        spinnerArray.add(m.getName());
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, spinnerArray);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin1.setAdapter(dataAdapter);

                }
                // This flag is checked independently, so questions can load even when contacts did
                // not.
                if (array.getSuccess1().equals("TRUE")) {
                    ArrayList<DataModel> data1 = (ArrayList<DataModel>) array.getData1();
                    final List<String> spinnerArray123 = new ArrayList<>();
                    // Kept parallel to spinnerArray123: the answer at index i belongs to the
                    // question at index i.
                    final ArrayList<String> spinnerArray123_ans = new ArrayList<>();
                    for (DataModel m : data1) {
                        spinnerArray123.add(m.getQuestion());
                        spinnerArray123_ans.add(m.getAnswer());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_dropdown_item, spinnerArray123);
                    edit_msg.setAdapter(adapter);
                    // Shows the answer matching the typed question, or clears it when there is no match
                    edit_msg.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            try {
                                // The match must be exact and case-sensitive. A partly typed "How"
                                // gives indexOf -1, get(-1) throws, and the catch clears the
                                // answer.
                                int position_ = spinnerArray123.indexOf(edit_msg.getText().toString());
                                edit_msg_ans.setText(spinnerArray123_ans.get(position_));
                            } catch (Exception e) {
                                edit_msg_ans.setText("");
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }
                // Reached whichever flags were "TRUE", so the dialog closes even if neither list
                // loaded.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please Connect Internet And try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the callback request and closes the screen only when the server replies with success
     * "TRUE".
     */
    private void Send_MSG(String mobile_no, String name, String address, String question, String contact_person) {
        progressDialog.show();
        Call<DataArrayList> call = Retrofit_call.getApi().SendCallRequest(mobile_no, name, address, question, contact_person);
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList array = response.body();
                // Anything but a "TRUE" reply leaves the form open, as a network failure does.
                if (array == null || !"TRUE".equals(array.getSuccess())) {
                    progressDialog.dismiss();
                    // A null body shows the connectivity message; a server rejection shows the
                    // server's msg text instead.
                    Toast.makeText(getApplicationContext(), array == null ? "Please Connect Internet And try Again" : "" + array.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getApplicationContext(), "Successfully send Thank You we will call you back", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                // Closing the activity here returns the user to the previous screen after a
                // successful send.
                finish();
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please Connect Internet And try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
