/*
 * Runnable that puts the fragment's pull layout into its refreshing state when run.
 */
package com.braredor.weather;

class RefreshTask implements Runnable {
    final WeatherFragment fragment;

    RefreshTask(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true, true);
    }
}
