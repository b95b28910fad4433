package com.braredor.weather.city;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.log.LogUtils;
import com.aldano.library.util.JsonUtils;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Unit;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;
import com.video.lizhi.R;
import com.video.lizhi.utils.DateUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.braredor.weather.api.ApiManager;

import java.util.ArrayList;

/**
 * Lists saved cities, with the located one at index 0. Each bind looks up the geo id and current
 * weather, and uses the copies in preferences while they are fresh.
 */
public class CityListAdapter extends RecyclerView.Adapter {

    public CityListAdapter(Context context, ArrayList<ApiManager.Area> areas){
        this.context = context;
        this.areas = areas;
    }
    /**
     * Field initializers run before the constructor body, so the list passed in replaces this
     * empty one.
     */
    private ArrayList<ApiManager.Area> areas = new ArrayList<>();
    private Context context;
    private View itemView;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView =  LayoutInflater.from(context).inflate(R.layout.city_list_item, parent, false);
        return new CityViewHolder(itemView);
    }


    /**
     * Set by shouldRefreshGeo and read later by GeoLookupListener to build its store key.
     */
    String dayKey;
    private String cachedGeoId;
    // The geo id is cached per city and day; look it up again when missing or at least a day old
    private boolean shouldRefreshGeo() {
        dayKey = DateUtils.formatCommentTime2();
        String geoId = PreferenceHelper.ins().getStringShareData(currentCityName + "_" + dayKey + "_1", "");
        cachedGeoId = geoId;
        String endTime = PreferenceHelper.ins().getStringShareData(currentCityName+"_1_"+"end_time", "");
        // getDays is reached only when a cached id exists.
        return TextUtils.isEmpty(geoId) || (DateUtils.getDays(dayKey, endTime) >= 1);
    }
    /**
     * One field shared by all rows: the city loadCity set last, or the one a listener puts back
     * for its own row before it goes on.
     */
    String currentCityName;
    private void loadCity(int position) {
        if(areas !=null && areas.size() > 0){
            // Rows without name_cn start no lookup; their weather views are cleared of what the
            // recycled holder last showed.
            if(TextUtils.isEmpty(areas.get(position).name_cn)){
                boundHolder.temperatureText.setText("");
                boundHolder.weatherText.setText("");
                return;
            }
            currentCityName = areas.get(position).name_cn;
            if (shouldRefreshGeo()) {
                QWeather.getGeoCityLookup(context, areas.get(position).id, new GeoLookupListener(this));
            } else {
                loadWeatherNow(cachedGeoId);
            }
        }
    }

    /**
     * context must be an Activity. runOnUiThread lets network callbacks call this, and the lambda
     * writes into boundHolder as it is when this is called.
     */
    final void showWeatherNow(WeatherNowBean weatherBean) {
        final CityViewHolder holder = boundHolder;
        if (context != null ){
            ((Activity)context).runOnUiThread(() -> {
                // Requires getNow() to be non-null.
                if (!TextUtils.isEmpty(weatherBean.getNow().getTemp())) {
                    holder.temperatureText.setText(weatherBean.getNow().getTemp() + "°");
                }
                if (!TextUtils.isEmpty(weatherBean.getNow().getText())) {
                    holder.weatherText.setText( weatherBean.getNow().getText());
                }
            });
        }
    }
    String hourKey;
    // The current weather is cached per city and hour; reload when missing or at least two hours old
    public boolean shouldRefreshWeather() {
        // hourKey must be set here before the cached branch of loadWeatherNow reads it.
        hourKey = DateUtils.formatCommentTime3();
        String weatherNow = PreferenceHelper.ins().getStringShareData(currentCityName+"_" + hourKey+"_2", "");
        String endTime = PreferenceHelper.ins().getStringShareData(currentCityName+"_2_"+"end_time", "");
        return TextUtils.isEmpty(weatherNow) || (DateUtils.getHours(endTime, hourKey) >= 2);
    }
    /**
     * cityid is used only for the network request. The cached path looks up by city name and hour.
     */
    void loadWeatherNow(String cityid) {
        if (shouldRefreshWeather()) {
            QWeather.getWeatherNow(context, cityid, Lang.ZH_HANS, Unit.METRIC, new WeatherNowListener(this));
        } else {
            String weatherNowData = PreferenceHelper.ins().getStringShareData(currentCityName+"_" + hourKey+"_2", "");
            if (weatherNowData != null) {
                LogUtils.d("WeatherNow==="+weatherNowData);
                WeatherNowBean weatherBean = JsonUtils.fromJson(weatherNowData, WeatherNowBean.class);
                if (weatherBean != null)
                    showWeatherNow(weatherBean);
            }
        }
    }


    /**
     * Holds the most recently bound holder, or the one a listener puts back for its own row.
     */
    CityViewHolder boundHolder;

    @Override
    public synchronized void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        boundHolder = (CityViewHolder) viewHolder;
        boundHolder.cityNameText.setText(areas.get(position).name_cn);
        if(position == 0){
            boundHolder.locateIcon.setVisibility(View.VISIBLE);
        }else{
            boundHolder.locateIcon.setVisibility(View.GONE);
        }
        if(areas.get(position).ischeck){
            boundHolder.deleteIcon.setVisibility(View.VISIBLE);
        }else{
            boundHolder.deleteIcon.setVisibility(View.GONE);
        }
        // The index is read when tapped. A new listener is set on each bind, so a recycled view
        // deletes its current row.
        boundHolder.deleteIcon.setOnClickListener(new CityDeleteListener(this, boundHolder));
        loadCity(position);
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    public static class CityViewHolder extends BaseRecyclerAdapter.BaseViewHolder{
        private TextView weatherText;
        private TextView temperatureText;
        private TextView cityNameText;
        private ImageView locateIcon;
        private ImageView deleteIcon;
        public CityViewHolder(View view) {
            super(view);
            // The weather text view uses an id from androidx.media's R, so city_list_item must
            // declare that id.
            weatherText = view.findViewById(androidx.media.R.id.text);
            temperatureText = view.findViewById(R.id.city_air);
            cityNameText = view.findViewById(R.id.city_name);
            locateIcon = view.findViewById(R.id.img_dingwei);
            deleteIcon = view.findViewById(R.id.img_delete);
        }
    }
}
