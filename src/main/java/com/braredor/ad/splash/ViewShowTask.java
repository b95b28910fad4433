/*
 * Makes one view VISIBLE. showViewOnUiThread runs it on the UI thread after an ad is presented.
 */
package com.braredor.ad.splash;

import android.view.View;

class ViewShowTask implements Runnable{

    final View view;
    final SplashAdManager manager;

    ViewShowTask(SplashAdManager manager, View view){
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
