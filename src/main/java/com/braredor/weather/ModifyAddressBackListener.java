/*
 * Click handler that ends the given UserModifyAddressActivity; the activity reference is held only
 * to call finish on it.
 */
package com.braredor.weather;

import android.view.View;

class ModifyAddressBackListener implements View.OnClickListener {
    final UserModifyAddressActivity activity;

    ModifyAddressBackListener(UserModifyAddressActivity userModifyAddressActivity) {
        activity = userModifyAddressActivity;
    }

    @Override
    public void onClick(View view) {
        // Closes the picker without saving a city.
        activity.finish();
    }
}
