/*
 * Builds the options page: the switch's listener gets both spinners, each spinner gets its own
 * selection listener, and the modify-address text gets a click listener.
 */
package com.braredor.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.braredor.dynamicweather.BaseDrawer;
import com.braredor.widget.LabelSpinner;
import com.video.lizhi.R;

/**
 * The last page: a switch showing the two style spinners, and "modify address".
 */
public class WeatherOptionsFragment extends BaseWeatherFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather_options, container, false);
        LabelSpinner drawerSpinner = view.findViewById(R.id.ls_drawer);
        LabelSpinner iconSpinner = view.findViewById(R.id.ls_icon);
        CompoundButton toggle = view.findViewById(R.id.sw_custom_style);
        toggle.setOnCheckedChangeListener(new SpinnerToggleListener(this, drawerSpinner, iconSpinner));
        drawerSpinner.setOnSelectionListener(new DrawerSpinnerSelectionListener(this));
        iconSpinner.setOnSelectionListener(new IconSpinnerSelectionListener(this));
        view.findViewById(R.id.tv_modify_address).setOnClickListener(new ModifyAddressClickListener(this));
        return view;
    }

    /**
     * The page loads nothing; its content comes entirely from the layout.
     */
    @Override
    public void loadData() {
    }

    @Override
    public BaseDrawer.Type getDrawerType() {
        // The constant type means moving to this page hands SETBG to the background and name views
        // like any other page's type.
        return BaseDrawer.Type.SETBG;
    }

    @Override
    public String getFragmentTitle() {
        // Fixed title, independent of any city.
        return "选项";
    }
}
