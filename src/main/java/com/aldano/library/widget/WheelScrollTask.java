package com.aldano.library.widget;

import android.os.Message;

class WheelScrollTask implements Runnable {
    final WheelView wheelView;
    final int scrollSteps;
    WheelScrollTask(WheelView wheelView,int scrollSteps){
        this.wheelView = wheelView;
        this.scrollSteps = scrollSteps;
    }
    /**
     * Moves every wheel item by single units toward scrollSteps, asking refreshHandler for a
     * redraw after each unit. Afterwards it reports the first selected item.
     */
    public void run() {
        int i = scrollSteps > 0 ? scrollSteps : -1 * scrollSteps;
        int direction = scrollSteps > 0 ? 1:-1;
        // Runs |scrollSteps| - 1 single steps and leaves i at 1 (0 for no steps), so the call below
        // moves the last unit. Example: scrollSteps 5 gives four steps of +1, then one more.
        for (; i > 1; i--)
        {
            for (WheelView.WheelItem item : wheelView.items)
            {
                item.scroll(1*direction);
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
        for (WheelView.WheelItem item : wheelView.items)
        {
            item.scroll(i * direction);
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

        // Only the first selected item is reported, and only if selectListener is set.
        for (WheelView.WheelItem item : wheelView.items)
        {
            if (item.isSelected())
            {
                if (wheelView.selectListener != null)
                {
                    wheelView.selectListener.onSelected(item.index,item.position);
                }
                break;
            }
        }
    }
}
