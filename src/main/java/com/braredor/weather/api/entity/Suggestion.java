/*
 * Groups the life-index entries of one day into named fields, choosing each field by the entry's
 * type string and serializing the result with Gson keys.
 */
package com.braredor.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.bean.indices.IndicesBean;

import java.io.Serializable;

public class Suggestion implements Serializable {
    private static final long serialVersionUID = 2642312329578689708L;
    @SerializedName("sport")
    @Expose
    public Sport sport;
    @SerializedName("comf")
    @Expose
    public Comf comf;
    @SerializedName("uv")
    @Expose
    public Uv uv;
    @SerializedName("cw")
    @Expose
    public Cw cw;
    @SerializedName("drsg")
    @Expose
    public Drsg drsg;
    @SerializedName("trav")
    @Expose
    public Trav trav;
    @SerializedName("flu")
    @Expose
    public Flu flu;


    public Suggestion() {
    }

    /**
     * Fields whose type does not appear in the list stay null. If a type appears twice, the later
     * entry overwrites the earlier one. Example: entries typed "1", "5" and "7" set sport and uv,
     * skip "7" through the default branch, and leave comf, cw, drsg, trav and flu null.
     */
    public Suggestion(IndicesBean indicesBean) {
        // each index type code fills the matching suggestion field
        for (int i = 0; i < indicesBean.getDailyList().size(); i++) {
            // The switch compares strings, so a type sent with extra spaces or as a different
            // string form matches no case and is dropped.
            switch (indicesBean.getDailyList().get(i).getType()) {
                case "8":
                    comf = new Comf(indicesBean.getDailyList().get(i));
                    break;
                case "2":
                    cw = new Cw(indicesBean.getDailyList().get(i));
                    break;
                case "3":
                    drsg = new Drsg(indicesBean.getDailyList().get(i));
                    break;
                case "9":
                    flu = new Flu(indicesBean.getDailyList().get(i));
                    break;
                case "1":
                    sport = new Sport(indicesBean.getDailyList().get(i));
                    break;
                case "6":
                    trav = new Trav(indicesBean.getDailyList().get(i));
                    break;
                case "5":
                    uv = new Uv(indicesBean.getDailyList().get(i));
                    break;
                // Types without a case are ignored, so new index types need a field and a case
                // here to be kept.
                default:
                    break;
            }
        }


    }
}
