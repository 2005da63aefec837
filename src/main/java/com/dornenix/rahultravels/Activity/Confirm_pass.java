/*
 * Collects an OTP and a new password and checks only that both fields are non-empty. When both are
 * filled it shows a success toast; otherwise it sets an error on each field. Nothing is sent or
 * stored.
 */
package com.dornenix.rahultravels.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dornenix.rahultravels.R;

public class Confirm_pass extends AppCompatActivity {
    Button set_passBtn;
    EditText et_otp,new_pass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_pass);
        et_otp=findViewById(R.id.otp);
        new_pass=findViewById(R.id.et_user_pass);

        set_passBtn=findViewById(R.id.btn_submit);

        set_passBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an empty string fails, so a field holding just spaces counts as filled.
                if(!et_otp.getText().toString().equals("") && !new_pass.getText().toString().equals(""))
                    Toast.makeText(Confirm_pass.this,"Done Successfully",Toast.LENGTH_SHORT).show();

                else {
                    // Both fields are flagged together even when only one of them is empty.
                    et_otp.setError("Please Enter Valid Otp");
                    new_pass.setError("Please Enter VAlid Password");
                }
            }
        });
    }

}
