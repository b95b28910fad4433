/*
 * Shows one saved city's weather page and derives the background drawer type from its current
 * conditions. newInstance puts the Area into the arguments, onCreate reads it back, and
 * onCreateView wires pull-to-refresh and the style button and redraws any weather already held.
 * loadData posts a RefreshTask on the pull layout; updateWeatherView reads the weather field,
 * fills the text views, and calls refreshDrawerType only when typeOf gives a type other than
 * drawerType. The drawerType field is shared with StyleSelectListener, which sets it from the
 * style dialog.
 */
package com.braredor.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.dynamicweather.BaseDrawer;
import com.braredor.weather.api.ApiManager;
import com.braredor.weather.api.entity.DailyForecast;
import com.braredor.weather.api.entity.HeWeatherDataService30;
import com.braredor.weather.api.entity.HourlyForecast;
import com.braredor.weather.api.entity.Weather;
import com.braredor.weather.widget.PullRefreshLayout;
import com.video.lizhi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One city's weather: current conditions, air quality, daily and hourly forecasts and life
 * suggestions. Pulling down, or opening the page, loads it again.
 */
public class WeatherFragment extends BaseWeatherFragment {
    /**
     * The same key writes the area in newInstance and reads it back in onCreate.
     */
    private static final String AREA_KEY = "BUNDLE_EXTRA_AREA";

    ApiManager.Area city;
    PullRefreshLayout refreshLayout;
    Weather weather;
    /**
     * Null until the weather is shown or a style is picked.
     */
    BaseDrawer.Type drawerType;
    private View rootView;

    public static WeatherFragment newInstance(ApiManager.Area area) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle args = new Bundle();
        args.putSerializable(AREA_KEY, area);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only on instances built by newInstance, so pages must be created through
        // it.
        city = (ApiManager.Area) getArguments().getSerializable(AREA_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_weather, container, false);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Style clicks go to StyleDialogClickListener, whose picks StyleSelectListener writes into
        // drawerType.
        rootView.findViewById(R.id.w_style).setOnClickListener(new StyleDialogClickListener(this));
        ((TextView) rootView.findViewById(R.id.w_city)).setText(city.name_cn);
        // When the pager rebuilds this view, weather loaded earlier is shown again without waiting
        // for another load.
        if (weather != null) {
            updateWeatherView();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragment();
    }

    @Override
    public void loadData() {
        // Posting runs the task from the layout's message queue rather than inside this call, once
        // the view is attached.
        refreshLayout.post(new RefreshTask(this));
    }

    @Override
    public BaseDrawer.Type getDrawerType() {
        // A null here makes DynamicWeatherView.setDrawerType return without changing the
        // background.
        return drawerType;
    }

    @Override
    public String getFragmentTitle() {
        return city.name_cn;
    }

    /**
     * Shows the loaded weather; the drawer type follows its current condition.
     */
    void updateWeatherView() {
        // Needs a non-empty snapshot list, the same condition ApiManager.isValid checks.
        HeWeatherDataService30 data = weather.heWeatherDataService30.get(0);
        // a load may end after the pages were reloaded and this one removed
        if (isAdded()) {
            TextView tmp = rootView.findViewById(R.id.w_now_tmp);
            TextView cond = rootView.findViewById(R.id.w_now_cond);
            TextView detail = rootView.findViewById(R.id.w_now_detail);
            TextView aqi = rootView.findViewById(R.id.w_aqi);
            TextView suggestion = rootView.findViewById(R.id.w_suggestion);
            LinearLayout daily = rootView.findViewById(R.id.w_daily);
            LinearLayout hourly = rootView.findViewById(R.id.w_hourly);
            // Each section is filled only when its data is present; otherwise its view keeps
            // whatever text it had.
            if (data.now != null) {
                tmp.setText(data.now.tmp + "°");
                cond.setText(data.now.cond == null ? "" : data.now.cond.txt);
                // With fl 20, hum 60, no wind, pres 1013 and vis 10, the line holds the labels
                // followed by 20°, 60%, 1013hPa and 10km, with the wind part left out.
                detail.setText("体感 " + data.now.fl + "°  湿度 " + data.now.hum + "%  "
                        + (data.now.wind == null ? "" : data.now.wind.dir + " " + data.now.wind.sc + "级  ")
                        + "气压 " + data.now.pres + "hPa  能见度 " + data.now.vis + "km");
            }
            if (data.aqi != null && data.aqi.city != null) {
                aqi.setText(getString(R.string.weather_air) + " " + data.aqi.city.qlty + "  AQI " + data.aqi.city.aqi
                        + "  PM2.5 " + data.aqi.city.pm25 + "  PM10 " + data.aqi.city.pm10);
            }
            // Rows are cleared first so a reload replaces the forecast instead of appending to it.
            daily.removeAllViews();
            for (DailyForecast day : data.dailyForecast) {
                daily.addView(row(day.date + "  " + day.cond.txtD + "/" + day.cond.txtN + "  " + day.tmp.min + "°~" + day.tmp.max + "°"));
            }
            hourly.removeAllViews();
            for (HourlyForecast hour : data.hourlyForecast) {
                hourly.addView(row(clock(hour.date) + "  " + hour.text + "  " + hour.tmp + "°"));
            }
            // Each suggestion present adds one line of label, brief and text, in the order below;
            // with none, only the heading remains.
            StringBuilder text = new StringBuilder(getString(R.string.weather_suggestion));
            if (data.suggestion != null) {
                if (data.suggestion.comf != null) text.append("\n舒适度 ").append(data.suggestion.comf.brf).append("：").append(data.suggestion.comf.txt);
                if (data.suggestion.drsg != null) text.append("\n穿衣 ").append(data.suggestion.drsg.brf).append("：").append(data.suggestion.drsg.txt);
                if (data.suggestion.flu != null) text.append("\n感冒 ").append(data.suggestion.flu.brf).append("：").append(data.suggestion.flu.txt);
                if (data.suggestion.sport != null) text.append("\n运动 ").append(data.suggestion.sport.brf).append("：").append(data.suggestion.sport.txt);
                if (data.suggestion.trav != null) text.append("\n旅游 ").append(data.suggestion.trav.brf).append("：").append(data.suggestion.trav.txt);
                if (data.suggestion.uv != null) text.append("\n紫外线 ").append(data.suggestion.uv.brf).append("：").append(data.suggestion.uv.txt);
                if (data.suggestion.cw != null) text.append("\n洗车 ").append(data.suggestion.cw.brf).append("：").append(data.suggestion.cw.txt);
            }
            suggestion.setText(text);
        }
        // The type is computed even when the fragment is not added, so drawerType still follows
        // the latest load.
        BaseDrawer.Type type = typeOf(data);
        // Only a change calls refreshDrawerType, so reloading the same conditions does nothing; a
        // picked style that differs from the computed type is replaced here.
        if (type != drawerType) {
            drawerType = type;
            refreshDrawerType();
        }
    }

    private TextView row(String text) {
        TextView row = new TextView(getActivity());
        row.setTextColor(getResources().getColor(R.color.main_text));
        // Padding values are raw pixels, not scaled by density.
        row.setPadding(0, 8, 0, 8);
        row.setText(text);
        return row;
    }

    /**
     * "HH:mm" of a "yyyy-MM-ddTHH:mm+08:00" time; the time itself if it has no such part.
     */
    private static String clock(String time) {
        // For "T14:30" t is 0 and the length 6 reaches t + 6, giving "14:30"; a string with no
        // 'T', one too short after it, or null is returned unchanged.
        int t = time == null ? -1 : time.indexOf('T');
        return t >= 0 && time.length() >= t + 6 ? time.substring(t + 1, t + 6) : time;
    }

    /**
     * The kind of the current condition's icon code, for day between today's sunrise and sunset
     * (at the time the condition was observed), else for night.
     */
    static BaseDrawer.Type typeOf(HeWeatherDataService30 data) {
        String kind = "UNKNOWN";
        try {
            // A null now or icon, or a non-numeric icon, throws a RuntimeException and leaves the
            // kind as UNKNOWN.
            kind = kindOf(Integer.parseInt(data.now.icon));
        } catch (RuntimeException e) {
            // no icon code: unknown weather
        }
        // The observation's clock time is used when present, else the device clock in the same
        // HH:mm form.
        String now = data.basic != null && data.basic.update != null && data.basic.update.loc != null
                ? clock(data.basic.update.loc) : new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        // Fallback bounds, used unless the first forecast day has both astro times.
        String sunrise = "06:00";
        String sunset = "18:00";
        if (!data.dailyForecast.isEmpty() && data.dailyForecast.get(0).astro != null
                && data.dailyForecast.get(0).astro.sr != null && data.dailyForecast.get(0).astro.ss != null) {
            sunrise = data.dailyForecast.get(0).astro.sr;
            sunset = data.dailyForecast.get(0).astro.ss;
        }
        // Zero-padded HH:mm strings order like times, so "05:59" is night, "06:00" day, and
        // "18:00" night since sunset itself is excluded.
        boolean day = now.compareTo(sunrise) >= 0 && now.compareTo(sunset) < 0;
        // Each kind returned by kindOf needs both a _D and an _N constant, or valueOf throws
        // IllegalArgumentException.
        return BaseDrawer.Type.valueOf(kind + (day ? "_D" : "_N"));
    }

    private static String kindOf(int code) {
        // Listed codes win over the ranges below, so 302 gives LEIYU and 404 gives RAIN_SNOW
        // rather than RAIN or SNOW.
        switch (code) {
            case 100: case 150:
                return "CLEAR";
            case 101: case 102: case 103: case 151: case 152: case 153:
                return "CLOUDY";
            case 104:
                return "OVERCAST";
            case 302: case 303: case 304:
                return "LEIYU";
            case 307: case 308: case 310: case 311: case 312: case 316: case 317: case 318:
                return "DAYU";
            case 404: case 405: case 406: case 456:
                return "RAIN_SNOW";
            case 502: case 511: case 512: case 513:
                return "HAZE";
            case 503: case 504: case 507: case 508:
                return "SAND";
        }
        // Unlisted codes fall back by hundreds: 305 gives RAIN, 401 SNOW, 501 FOG, and any other
        // code, such as 105, UNKNOWN.
        if (code >= 300 && code < 400) return "RAIN";
        if (code >= 400 && code < 500) return "SNOW";
        if (code >= 500 && code < 600) return "FOG";
        return "UNKNOWN";
    }
}
