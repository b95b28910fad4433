/*
 * Lets the user pick a city from a list grouped by province, shown over an animated weather
 * background. onCreate sets the layout, then initView finds the views, sets the background style
 * and fills an expandable list from the bundled province/city JSON through CityGroupAdapter. The
 * weather view is paused, resumed and released in step with the activity lifecycle.
 */
package com.braredor.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.CityBean;
import com.video.lizhi.server.entry.CitysInfo;
import com.braredor.dynamicweather.BaseDrawer;
import com.braredor.dynamicweather.DynamicWeatherView;
import com.braredor.region.ProvinceCityData;
import com.braredor.weather.city.CityGroupAdapter;

import java.util.ArrayList;

public class UserModifyAddressActivity extends Activity{
    private String TAG = UserModifyAddressActivity.class.getSimpleName();
    private ExpandableListView rv_community;
    private String myAddress = "";
    public ArrayList<String> groupString = new ArrayList<>();
    public ArrayList<ArrayList<CityBean>> childCities = new ArrayList<>();
    private DynamicWeatherView mDyWeatherView;

    /**
     * Parses the bundled province/city JSON. Groups and child lists are appended in step, so index
     * i of groupString and childCities belong to the same province, which is how the adapter pairs
     * them.
     */
    private void getCitys() {
        groupString.clear();
        Gson gson = new Gson();
        // The bundled JSON is parsed again on every call; Gson throws here if the string is not
        // valid JSON.
        CitysInfo citysInfo = gson.fromJson(ProvinceCityData.provinceCityJson, CitysInfo.class);
        ArrayList<CitysInfo> provList = citysInfo.getProvList();
        for (int i = 0; i < provList.size(); i++) {
            groupString.add(provList.get(i).getProvName());
            childCities.add(provList.get(i).getCitys());
        }
        CityGroupAdapter mGroupAdapter = new CityGroupAdapter(groupString, childCities, this);
        rv_community.setAdapter(mGroupAdapter);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserModifyAddressActivity.class);
        context.startActivity(intent);
    }

    public void initView() {
        rv_community = findViewById(R.id.rv_community);
        mDyWeatherView = findViewById(R.id.main_dynamicweatherview);
        mDyWeatherView.setDrawerType(BaseDrawer.Type.SETBG);
        rv_community.setDivider(null);
        // A transparent cache colour hint means the weather view behind stays visible while
        // the list scrolls.
        rv_community.setCacheColorHint(Color.TRANSPARENT);
        // Removes the default expand arrow drawn beside each province.
        rv_community.setGroupIndicator(null);
        getCitys();
        findViewById(R.id.ic_back).setOnClickListener(new ModifyAddressBackListener(this));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view inside it.
        setContentView(R.layout.activity_modify_address);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the weather view once the screen is destroyed; nothing here uses it afterwards.
        mDyWeatherView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming along with the activity stops the animation while the screen is not
        // in front.
        mDyWeatherView.pause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mDyWeatherView.resume();
    }
}
