/*
 * Runnable that compares two heights of a KeyboardLayout and reports a state code to its
 * keyboardListener when one is set.
 */
package com.aldano.library.widget;

class KeyboardStateNotifier implements Runnable {

    final KeyboardLayout layout;
    final int oldHeight;
    final int newHeight;

    KeyboardStateNotifier(KeyboardLayout layout,int oldHeight,int newHeight){
        this.layout = layout;
        this.oldHeight = oldHeight;
        this.newHeight = newHeight;
    }

    @Override
    public void run() {
        // a height change of more than 50 reports state 1, otherwise state 0
        if (oldHeight - newHeight > 50) {
            // Only a drop counts: 900 to 500 gives 400 and reports 1, while 500 to 900 gives -400
            // and reports 0.
            if (layout.keyboardListener != null) {
                layout.keyboardListener.onKeyboardStateChanged(1);
            }
        } else {
            if (layout.keyboardListener != null) {
                layout.keyboardListener.onKeyboardStateChanged(0);
            }
        }
    }
}
