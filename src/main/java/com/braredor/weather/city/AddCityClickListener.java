/*
 * Handles a tap on a city in the add-city list by recording the tapped position on the adapter.
 * Unless six or more cities are already known, it appends the city's code and name to the saved
 * comma-joined lists, posts an update message and closes the screen.
 */
package com.braredor.weather.city;

import android.app.Activity;
import android.view.View;

import com.aldano.library.async.AsyncMessenger;
import com.video.lizhi.config.ResultCodes;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

class AddCityClickListener implements View.OnClickListener{
    final int groupIndex;
    final int childIndex;

    final CityGroupAdapter adapter;

    AddCityClickListener(CityGroupAdapter adapter, int groupIndex, int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onClick(View v) {
        // Set before anything else, because ModifyCityCallback later reads the city through these
        // two fields.
        adapter.selectedGroup = groupIndex;
        adapter.selectedChild = childIndex;
        String cityCode = adapter.childCities.get(groupIndex).get(childIndex).getCityCode();
        String cityName = adapter.childCities.get(adapter.selectedGroup).get(adapter.selectedChild).getCityName();
        String joinedNames = PreferenceHelper.ins().getStringShareData("cityname", "")+PreferenceHelper.ins().getStringShareData("citynameList", "");
        List<String> citynameList = Arrays.asList(joinedNames.split(","));
        // The located city and the saved list are counted together; for example "A" and
        // ",B,C,D,E,F" join to six names, so the tap is refused.
        if(citynameList.size()>5){
            ToastUtil.showCenterToast("最多添加5条");
        }else{
            // Each entry is stored with a leading comma, so joining the located value in front
            // keeps the split aligned with CityDeleteListener's rebuild.
            PreferenceHelper.ins().storeShareStringData("adcodeList",PreferenceHelper.ins().getStringShareData("adcodeList", "")+","+cityCode);
            PreferenceHelper.ins().storeShareStringData("citynameList",PreferenceHelper.ins().getStringShareData("citynameList", "")+","+cityName);
            PreferenceHelper.ins().commit();
            AsyncMessenger.getInstance().sendMessage(ResultCodes.code6233, 1,  0, null);
            ToastUtil.showCenterToast("添加成功");
            ((Activity)adapter.activity).finish();
        }
    }
}
