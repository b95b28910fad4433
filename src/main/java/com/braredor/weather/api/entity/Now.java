/*
 * Holds the current weather as strings with nested condition and wind objects, all built from one
 * current-conditions bean. A maintainer adding a field should copy it from that bean here so the
 * Gson output stays complete.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.Serializable;

public class Now implements Serializable {


    private static final long serialVersionUID = -4680776502608495585L;
    @SerializedName("tmp")
    @Expose
    public String tmp;
    @SerializedName("pcpn")
    @Expose
    public String pcpn;
    @SerializedName("fl")
    @Expose
    public String fl;
    @SerializedName("hum")
    @Expose
    public String hum;
    @SerializedName("pres")
    @Expose
    public String pres;
    @SerializedName("vis")
    @Expose
    public String vis;
    @SerializedName("cond")
    @Expose
    public Cond_ cond;
    @SerializedName("wind")
    @Expose
    public Wind__ wind;

    @SerializedName("icon")
    @Expose
    public String icon;

    public Now() {
    }

    /**
     * The bean's icon ends up in two places: Now.icon here and Cond_.code through the Cond_
     * constructor.
     */
    public Now(WeatherNowBean.NowBaseBean nowBaseBean) {
        fl = nowBaseBean.getFeelsLike();
        hum = nowBaseBean.getHumidity();
        pcpn = nowBaseBean.getPrecip();
        pres = nowBaseBean.getPressure();
        tmp = nowBaseBean.getTemp();
        icon = nowBaseBean.getIcon();
        vis = nowBaseBean.getVis();
        // Wind__ and Cond_ are built from the same bean, so wind, condition and the scalar
        // readings share one observation.
        wind = new Wind__(nowBaseBean);
        cond = new Cond_(nowBaseBean);
    }
}
