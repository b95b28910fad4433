package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One load's result: the assembled weather snapshots, the first one being the city's.
 */
public class Weather implements Serializable {

    private static final long serialVersionUID = 3305915406339417385L;
    @SerializedName("HeWeather data service 3.0")
    @Expose
    public List<HeWeatherDataService30> heWeatherDataService30 = new ArrayList<>();

    public Weather() {
    }
}
