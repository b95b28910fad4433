/*
 * Turns a drawer type into a localized weather name shown as this TextView's text, and can attach
 * itself to an activity's content. MainActivity calls updateDrawerType with the shown page's type;
 * the switch key comes from DrawerTypeSwitchMap.TYPE_CASES, indexed by the type's ordinal.
 */
package com.braredor.util.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredor.dynamicweather.BaseDrawer;
import com.video.lizhi.R;

/**
 * Names the weather of a drawer type. SETBG (and no type) names nothing.
 */
public class BraredorView extends TextView {

    public BraredorView(Context context) {
        super(context);
    }

    public BraredorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateDrawerType(BaseDrawer.Type type, Context context) {
        int name;
        // A null type becomes key 0, which no case matches, so it falls to the default; any other
        // type is looked up by ordinal, and each name covers two keys, e.g. keys 1 and 2 both give
        // the clear name.
        switch (type == null ? 0 : DrawerTypeSwitchMap.TYPE_CASES[type.ordinal()]) {
            case 1:
            case 2:
                name = R.string.weather_name_clear;
                break;
            case 3:
            case 5:
                name = R.string.weather_name_rain;
                break;
            case 4:
            case 6:
                name = R.string.weather_name_dayu;
                break;
            case 7:
            case 9:
                name = R.string.weather_name_snow;
                break;
            case 8:
            case 10:
                name = R.string.weather_name_rain_snow;
                break;
            case 11:
            case 12:
                name = R.string.weather_name_cloudy;
                break;
            case 13:
            case 14:
                name = R.string.weather_name_overcast;
                break;
            case 15:
            case 16:
                name = R.string.weather_name_fog;
                break;
            case 17:
            case 19:
                name = R.string.weather_name_haze;
                break;
            case 18:
            case 20:
                name = R.string.weather_name_sand;
                break;
            case 21:
            case 22:
                name = R.string.weather_name_wind;
                break;
            case 23:
            case 24:
                name = R.string.weather_name_unknown;
                break;
            case 25:
            case 26:
                name = R.string.weather_name_leiyu;
                break;
            // Any key without a case clears the text and returns before getString, so name is only
            // read once a case has assigned it.
            default:
                setText(null);
                return;
        }
        // The given context resolves the string resource; name always holds a resource id by this
        // point.
        setText(context.getString(name));
    }

    /** Puts the view on the activity's content if it is on no screen yet, and shows it. */
    public void show(Activity activity) {
        // Checking the parent keeps repeated show calls from adding the view a second time.
        if (getParent() == null) {
            activity.addContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setVisibility(VISIBLE);
    }
}
