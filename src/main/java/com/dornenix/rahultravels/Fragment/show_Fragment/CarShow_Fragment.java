/*
 * Inflates the car listing layout for this fragment and keeps its RecyclerView in a field. No
 * adapter or data is attached in the code shown.
 */
package com.dornenix.rahultravels.Fragment.show_Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.R;

public class CarShow_Fragment extends Fragment {
    TextView tview_type;
    RecyclerView recyclerView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view  =  inflater.inflate(R.layout.car_show_fragment_layout,container,false);
        recyclerView = view.findViewById(R.id.rview);

        return view;
    }
}
