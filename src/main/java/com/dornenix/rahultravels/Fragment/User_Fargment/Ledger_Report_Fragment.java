/*
 * A screen shell for the ledger report. It inflates its layout, binds the animation view and the
 * progress layout, and sets the action bar title. It loads no data and changes neither view.
 */
package com.dornenix.rahultravels.Fragment.User_Fargment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.dornenix.rahultravels.R;

public class Ledger_Report_Fragment extends Fragment {
    LottieAnimationView animation_view;
    LinearLayout llout_progress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ledger_report_fragment_layout, container, false);
        animation_view = view.findViewById(R.id.animation_view);
        llout_progress = view.findViewById(R.id.llout_progress);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Ledger Report");
        return view;
    }
}
