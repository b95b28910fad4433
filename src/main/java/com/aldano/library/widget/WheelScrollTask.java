package com.aldano.library.widget;

import android.os.Message;

class WheelScrollTask implements Runnable {
    final WheelView wheelView;
    final int scrollSteps;
    WheelScrollTask(WheelView useWheelView,int useScrollSteps){
        wheelView = useWheelView;
        scrollSteps = useScrollSteps;
    }
    /**
     * Moves every wheel listener by single units toward scrollSteps, asking refreshHandler for a
     * redraw after each unit. Afterwards it reports the first selected scroller.
     */
    public void run() {
        int i = scrollSteps > 0 ? scrollSteps : -1 * scrollSteps;
        int direction = scrollSteps > 0 ? 1:-1;
        // The pre-decrement runs |scrollSteps| - 1 single steps. Example: scrollSteps 5 gives four
        // steps of +1 and leaves i at 0, so the call below moves by 0.
        for (; --i > 0;)
        {
            for (WheelView.WheelScrollListener scroller : wheelView.scrollListeners)
            {
                scroller.scroll(1*direction);
            }
            // ask the handler to redraw the view
            Message message = new Message();
            // what = 1 is the only code InvalidateHandler redraws on.
            message.what = 1;
            wheelView.refreshHandler.sendMessage(message);
            try
            {
                // Sleeps to pace the steps. This blocks the calling thread, so it must not run on
                // the UI thread.
                Thread.sleep(2);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        for (WheelView.WheelScrollListener scroller : wheelView.scrollListeners)
        {
            scroller.scroll(i * direction);
        }
        // ask the handler to redraw the view
        Message message = new Message();
        message.what = 1;
        wheelView.refreshHandler.sendMessage(message);
        try
        {
            Thread.sleep(2);
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        // Only the first selected scroller is reported, and only if selectListener is set.
        for (WheelView.WheelScrollListener scroller : wheelView.scrollListeners)
        {
            if (scroller.isSelected())
            {
                if (wheelView.selectListener != null)
                {
                    wheelView.selectListener.onSelected(scroller.index,scroller.position);
                }
                break;
            }
        }
    }
}
