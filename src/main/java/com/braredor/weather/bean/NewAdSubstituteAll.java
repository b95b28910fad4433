package com.braredor.weather.bean;

/**
 * One entry of the splash ad waterfall: the ad company and its ad slot id.
 */
public class NewAdSubstituteAll {
    private String ad_company_id;
    private String code_id;

    public String getAd_company_id() {
        return ad_company_id;
    }

    public void setAd_company_id(String ad_company_id) {
        this.ad_company_id = ad_company_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }
}
