/*
 * Requests the departure cities for the current app version and exposes the reply through two
 * public lists. getFromCity enqueues the call and returns arrayList at once. The Retrofit callback
 * later replaces its contents with the reply's one-way rows and appends each non-null name to
 * items. A null body or a failed call shows a short error toast and leaves both lists as they
 * were.
 */
package com.dornenix.rahultravels.Method;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dornenix.rahultravels.Api.Retrofit_call;
import com.dornenix.rahultravels.DataModel.DataArrayList;
import com.dornenix.rahultravels.DataModel.DataModel;
import com.dornenix.rahultravels.DataModel.Global_data;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFromCity {
    public ArrayList<DataModel> arrayList = new ArrayList<>();
    public ArrayList<String> items = new ArrayList<>();
    public ArrayList<DataModel> getFromCity(Context context){
        Call<DataArrayList> call = Retrofit_call.getApi().getFromCity(Global_data.app_version + "");
        call.enqueue(new Callback<DataArrayList>() {
            @Override
            public void onResponse(Call<DataArrayList> call, Response<DataArrayList> response) {
                DataArrayList dataArrayList = response.body();
                // Logs the whole Response, serialized by Gson, under a fixed tag before the body
                // is used.
                Log.d("aaaaaaaaaaaaaaaaa","" + new Gson().toJson(response));
                // Checked before the lists are touched, so an empty reply body never clears rows
                // already held.
                if (dataArrayList == null) { Toast.makeText(context, "error2", Toast.LENGTH_SHORT).show(); return; }
                // The returned list is filled in place, so the caller's list gets the rows when
                // the reply arrives.
                arrayList.clear();
                arrayList.addAll(dataArrayList.getOneWay());
                for (DataModel indexmodel : arrayList) {
                    // Rows without a name are skipped, so items holds no null entries.
                    if (!(indexmodel.getName() == null)) {
                        items.add(indexmodel.getName());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataArrayList> call, Throwable t) {
                Toast.makeText(context, "error2", Toast.LENGTH_SHORT).show();
            }
        });

return arrayList;
    }

}
