/*
 * Combines current conditions, air quality, life indices, daily forecasts and hourly forecasts
 * from separate SDK beans into one serializable payload with Gson keys. The five-bean constructor
 * fills every part and marks the result "ok". The two forecast lists start empty, so they are
 * never null on a new object.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.air.AirNowBean;
import com.qweather.sdk.bean.indices.IndicesBean;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherHourlyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.Serializable;
import java.util.ArrayList;

public class HeWeatherDataService30 implements Serializable {


    private static final long serialVersionUID = 1206164576046726422L;
    @SerializedName("basic")
    @Expose
    public Basic basic;
    @SerializedName("now")
    @Expose
    public Now now;
    @SerializedName("daily_forecast")
    @Expose
    public ArrayList<DailyForecast> dailyForecast = new ArrayList<>();
    @SerializedName("aqi")
    @Expose
    public Aqi aqi;
    @SerializedName("suggestion")
    @Expose
    public Suggestion suggestion;
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("hourly_forecast")
    @Expose
    public ArrayList<HourlyForecast> hourlyForecast = new ArrayList<>();

    public HeWeatherDataService30() {
    }

    /**
     * Appends one DailyForecast per daily entry in list order; it does not clear the list first,
     * so a second call after the constructor doubles the entries, for example 3 days become 6.
     */
    public void setDaily(WeatherDailyBean weatherDailyBean){
        for (int i=0;i<weatherDailyBean.getDaily().size();i++){
            dailyForecast.add(new DailyForecast(weatherDailyBean.getDaily().get(i)));
        }
    }
    /**
     * Appends one HourlyForecast per hourly entry in list order; like setDaily it keeps any
     * existing entries.
     */
    public void setHour(WeatherHourlyBean weatherHourlyBean){
        for (int i=0;i<weatherHourlyBean.getHourly().size();i++){
            hourlyForecast.add(new HourlyForecast(weatherHourlyBean.getHourly().get(i)));
        }
    }
    public HeWeatherDataService30(WeatherNowBean weatherNowBean, AirNowBean airNowBean, IndicesBean indicesBean,WeatherDailyBean weatherDailyBean,WeatherHourlyBean weatherHourlyBean) {
        // now and basic both read the same NowBaseBean, so the observation time in basic matches
        // the conditions in now.
        now = new Now(weatherNowBean.getNow());
        basic = new Basic(weatherNowBean.getNow());
        aqi = new Aqi(airNowBean);
        suggestion = new Suggestion(indicesBean);
        setDaily(weatherDailyBean);
        setHour(weatherHourlyBean);
        // status is set to "ok" only after every part has been built; if any step throws, no
        // object is returned.
        status ="ok";
    }

}
