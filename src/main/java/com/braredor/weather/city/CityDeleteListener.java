package com.braredor.weather.city;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.async.AsyncMessenger;
import com.video.lizhi.config.ResultCodes;
import com.video.lizhi.utils.PreferenceHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Removes one saved city: the row's index when it is tapped, where index 0 is the located city.
 */
class CityDeleteListener implements View.OnClickListener{
    final CityListAdapter adapter;
    final RecyclerView.ViewHolder holder;

    CityDeleteListener(CityListAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // rows below a deleted one have moved up, whether or not they were bound again since
        int position = holder.getBindingAdapterPosition();
        String joinedNames = PreferenceHelper.ins().getStringShareData("cityname", "")+PreferenceHelper.ins().getStringShareData("citynameList", "");
        // With cityname "X" and citynameList ",A,B", the joined string "X,A,B" splits to [X, A,
        // B], which matches the row positions.
        List<String> citynameList = Arrays.asList(joinedNames.split(","));
        String joinedCodes = PreferenceHelper.ins().getStringShareData("adcode", "")+PreferenceHelper.ins().getStringShareData("adcodeList", "");
        List<String> adcodeList = Arrays.asList(joinedCodes.split(","));

        // Rebuild the saved lists without the removed entry; index 0 is the located city and is not stored in the lists
        String namelist="";
        String adcodelist="";
        // adcodeList is read at the same index, so both stored lists must stay the same length.
        for(int i = 0;i<citynameList.size();i++){
            if(i!=position && i !=0){
                namelist = namelist + "," + citynameList.get(i);
                adcodelist = adcodelist + "," + adcodeList.get(i);
            }
        }
        PreferenceHelper.ins().storeShareStringData("adcodeList",adcodelist);
        PreferenceHelper.ins().storeShareStringData("citynameList",namelist);
        PreferenceHelper.ins().commit();

        // Sent only after commit, so receivers read the shortened lists.
        AsyncMessenger.getInstance().sendMessage(ResultCodes.code6233, 2,  0, null);
        adapter.notifyItemRemoved(position);
    }
}
