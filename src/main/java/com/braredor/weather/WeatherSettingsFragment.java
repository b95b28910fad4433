/*
 * Shows the selected areas as a recycler list with add, search, edit and GPS rows, and drives
 * turning location on. The area list comes from the arguments that newInstance stores. It is one
 * ArrayList shared by the adapter and the edit toggle. The GPS flow is checkLocationService, then
 * onActivityResult for request 1315, then requestLocation, whose listener sets AppFlags.enabled.
 * That flag decides whether the GPS row shows when the view is first built, and the view is built
 * once and cached in rootView.
 */
package com.braredor.weather;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldano.library.async.AsyncMessenger;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.config.ResultCodes;
import com.video.lizhi.utils.LocationUtil;
import com.braredor.region.AppFlags;
import com.braredor.dynamicweather.BaseDrawer;
import com.braredor.weather.api.ApiManager;
import com.braredor.weather.city.CityListAdapter;

import java.util.ArrayList;

public class WeatherSettingsFragment extends BaseWeatherFragment
{

    private static final String SELECTED_AREAS_KEY = "BUNDLE_EXTRA_SELECTED_AREAS";
    LocationManager locationManager;
    ArrayList<ApiManager.Area> areas;


    public WeatherSettingsFragment() {}

    /**
     * SETBG has no entry in DrawerTypeSwitchMap, so its slot there stays 0.
     */
    private BaseDrawer.Type drawerType = BaseDrawer.Type.SETBG;
    @Override
    public BaseDrawer.Type getDrawerType()
    {
        return drawerType;
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragment();
    }

    /**
     * GPS on with fine permission missing posts ResultCodes.code6240. GPS on with permission
     * granted does nothing. GPS off opens the system location-source settings under request 1315,
     * which onActivityResult handles.
     */
    public void checkLocationService() {
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                AsyncMessenger.getInstance().sendMessage(ResultCodes.code6240, 0, 0,null);
            }
        }else{
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, and the state is checked afresh because the settings
        // screen can return with nothing changed. Location starts only if GPS is on and both
        // coarse and fine permissions are granted.
        if (requestCode == 1315) {
            int permissionLocationCoarse = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION);

            int permissionLocationFine = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION);

            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && permissionLocationCoarse == PackageManager.PERMISSION_GRANTED &&
                    permissionLocationFine == PackageManager.PERMISSION_GRANTED){
                requestLocation();
            }
        }
    }

    private View rootView;

    public void requestLocation(){
        // Location starts before the listener is attached, and any exception thrown while
        // attaching is caught and ignored.
        LocationUtil.initLoaction(GameVideoApplication.instance).startLocation();
        try{
            LocationUtil.initLoaction(GameVideoApplication.instance).setOnLocationLister(new LocationCompleteListener(this));
        }catch (Exception e){

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments must not be null, which newInstance ensures. A bundle without the key
        // yields an empty list rather than null, so later loops over areas need no null check.
        areas = (ArrayList<ApiManager.Area>) args.getSerializable(SELECTED_AREAS_KEY);
        if (areas == null) {
            areas = new ArrayList<>();
        }
    }

    @Override
    public String getFragmentTitle()
    {
        return "纵横天气";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         // The view is inflated and wired only on the first call; later calls return the cached
         // view. The GPS row's visibility and the edit label therefore keep their first-creation
         // values.
         if(rootView == null){
             rootView = inflater.inflate(R.layout.fragment_settings_new, null);
             WrapRecyclerView recyclerView = (WrapRecyclerView) rootView.findViewById(R.id.recyclerView);
             LinearLayout add_city = (LinearLayout) rootView.findViewById(R.id.add_city);
             LinearLayout ll_search = (LinearLayout) rootView.findViewById(R.id.ll_search);
             TextView txt_compile = (TextView) rootView.findViewById(R.id.txt_compile);
             LinearLayout ll_open_gps = (LinearLayout) rootView.findViewById(R.id.ll_open_gps);

             recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
             final CityListAdapter adapter = new CityListAdapter(getActivity(), areas);
             recyclerView.setAdapter(adapter);
             add_city.setOnClickListener(new AddCityClickListener(this));
             ll_search.setOnClickListener(new SearchAddressClickListener(this));

             // The label starts as 取消 if any area is already checked, else 编辑, because
             // EditToggleClickListener reads this text to choose its next action. Example: with
             // areas A, B, C and only B checked, the label reads 取消 and the first tap clears all
             // three.
             boolean anyChecked = false;
             for (int i = 0; i < areas.size(); i++) {
                 if (areas.get(i).ischeck) {
                     anyChecked = true;
                 }
             }
             if (anyChecked) {
                 txt_compile.setText("取消");
             } else {
                 txt_compile.setText("编辑");
             }
             txt_compile.setOnClickListener(new EditToggleClickListener(this, txt_compile, adapter));

             if (AppFlags.enabled) {
                 ll_open_gps.setVisibility(View.GONE);
             } else {
                 ll_open_gps.setVisibility(View.VISIBLE);
             }
             ll_open_gps.setOnClickListener(new LocationButtonClickListener(this));
         }
        return rootView;
    }

    public static WeatherSettingsFragment newInstance(@NonNull ArrayList<ApiManager.Area> selectedAreas)
    {
        WeatherSettingsFragment fragment = new WeatherSettingsFragment();
        Bundle args = new Bundle();
        // The list is stored as a Serializable, so its Area elements must be serializable when the
        // bundle is saved.
        args.putSerializable(WeatherSettingsFragment.SELECTED_AREAS_KEY, selectedAreas);
        fragment.setArguments(args);
        return fragment;
    }
}
