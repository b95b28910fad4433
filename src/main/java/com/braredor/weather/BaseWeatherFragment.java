/*
 * Base for pages shown in MainActivity's pager: each page supplies its own data loading, a title
 * and the drawer type of the animated background. initFragment loads the data first and then, if
 * this page is the visible one, asks MainActivity to refresh its current drawer type.
 */
package com.braredor.weather;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braredor.dynamicweather.BaseDrawer;

public abstract class BaseWeatherFragment extends Fragment {

    public abstract void loadData();

    public abstract BaseDrawer.Type getDrawerType();

    public abstract String getFragmentTitle();


    /**
     * Loads the page's data and, when the page is the one shown, hands on its drawer type.
     */
    protected void initFragment() {
        loadData();
        refreshDrawerType();
    }

    protected void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }


    protected void refreshDrawerType() {
        // Only the visible page reports, so pages loading off-screen do not change the background.
        if (getUserVisibleHint()) {
            FragmentActivity activity = getActivity();
            // getActivity returns null while the fragment is detached, and the update is skipped
            // then. The cast below throws a ClassCastException if the host is not a MainActivity.
            if (activity != null) {
                ((MainActivity) activity).updateCurDrawerType();
            }
        }
    }
}
