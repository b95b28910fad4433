/*
 * Runnable that redraws the given RippleView each time it runs.
 */
package com.aldano.library.widget;

class RippleInvalidator implements Runnable {

    final RippleView rippleView;

    RippleInvalidator(RippleView view){
        rippleView = view;
    }

    @Override
    public void run() {
        rippleView.invalidate();
    }
}
