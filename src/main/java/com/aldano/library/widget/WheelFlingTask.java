/*
 * Runnable that flings a WheelView: every 5 ms it scrolls by a step that grows by 10, in the
 * direction of velocity's sign. It then hands the last step to slowScroll and calls finishScroll.
 */
package com.aldano.library.widget;

class WheelFlingTask implements Runnable {

    final WheelView wheelView;
    final int velocity;

    WheelFlingTask(WheelView wheelView,int velocity){
        this.wheelView = wheelView;
        this.velocity = velocity;
    }

    @Override
    public void run() {
        int i = 0;
        for (; i < wheelView.flingSpeed * 5; i += 10) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            WheelView.scrollBy(wheelView,velocity > 0 ? i : -1 * i);
        }
        // The loop ends with i at the first multiple of 10 not below flingSpeed * 5, so i - 10 is
        // the last step taken. For example, flingSpeed 20 gives steps 0 to 90 and then
        // slowScroll(90), or -90 when velocity is not positive.
        wheelView.slowScroll(velocity > 0 ? i - 10 : -1 * i + 10);
        wheelView.finishScroll();
    }
}
