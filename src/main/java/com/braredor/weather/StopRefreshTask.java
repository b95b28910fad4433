/*
 * Runnable that ends the refresh indicator, reaching the layout through the callback's listener
 * and its fragment.
 */
package com.braredor.weather;

class StopRefreshTask implements Runnable {
    final WeatherCallback callback;

    StopRefreshTask(WeatherCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.refreshListener.fragment.refreshLayout.setRefreshing(false);
    }
}
