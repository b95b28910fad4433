/*
 * Wraps the AMap location client in a lazily created singleton that requests high-accuracy fixes
 * at a 2000 ms interval. A caller sets a LocationLister and then calls startLocation. On a
 * successful fix, the callback stores adcode and a city name through PreferenceHelper and notifies
 * the listener; on a failed fix it passes the SDK's error code and text instead. destoryLocation
 * tears down the client and drops the listener.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.aldano.library.log.LogUtils;

public class LocationUtil {


    public AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    Context mContext;
    /**
     * volatile, so the double-checked locking in initLoaction sees a fully constructed instance.
     */
    public static volatile LocationUtil mLocationUtil;
    LocationLister mLocationLister;

    private LocationUtil(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is kept. Later calls return the same instance and ignore their
     * argument.
     */
    public static LocationUtil initLoaction(Context context) {
        if (mLocationUtil == null) {
            synchronized (LocationUtil.class) {
                if (mLocationUtil == null) {
                    mLocationUtil = new LocationUtil(context);
                }
            }
        }
        return mLocationUtil;
    }

    /**
     * Builds a fresh option object on every start and keeps it in mLocationOption so that
     * destoryLocation can clear it.
     */
    private AMapLocationClientOption mClientOption() {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        return mLocationOption;
    }

    /**
     * The listener is cleared only when a client exists, so setOnLocationLister must be called
     * again before the next startLocation.
     */
    public void destoryLocation() {
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mLocationLister = null;
        }
        if (null != mLocationOption)
            mLocationOption = null;
    }

    public void setOnLocationLister(LocationLister mLocationLister) {
        this.mLocationLister = mLocationLister;
    }

    /**
     * Each call destroys the previous client and creates a new one. setOnLocationLister has to be
     * called first, because the callback uses the listener without a null check.
     */
    public void startLocation() {
        // Destroying the previous client first stops its updates before a replacement is created.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mlocationClient.setLocationListener(locationListener);
        //设置定位参数
        mlocationClient.setLocationOption(mClientOption());
        //启动定位
        mlocationClient.startLocation();
        LogUtils.d("Location-----startLocation");

    }

    /**
     * 定位回调
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                LogUtils.d("Location-----amapLocation"+amapLocation.getLatitude()+"======"+amapLocation.getLongitude());
                // An error code of 0 marks a successful fix. A null location is ignored and no
                // callback fires.
                if (amapLocation.getErrorCode() == 0) {

                    PreferenceHelper.ins().storeShareStringData("adcode", amapLocation.getAdCode());
                    // Prefers the district name and falls back to the city name when the district
                    // is null or empty.
                    if(!TextUtils.isEmpty(amapLocation.getDistrict())){
                        PreferenceHelper.ins().storeShareStringData("cityname", amapLocation.getDistrict());
                    }else{
                        PreferenceHelper.ins().storeShareStringData("cityname", amapLocation.getCity());
                    }

                    PreferenceHelper.ins().commit();

                    // Called for each successful fix that the client delivers.
                    mLocationLister.OnLocationComplete();
                } else {
                    mLocationLister.OnLocationError(amapLocation.getErrorCode(), amapLocation.getErrorInfo().toString());
                }
            }
        }
    };


    /**
     * Both methods are invoked only from locationListener: one after the values are stored, the
     * other with the SDK's error code and message.
     */
    public interface LocationLister {
        public void OnLocationComplete();

        public void OnLocationError(int errorCode, String errorInfo);
    }
}
