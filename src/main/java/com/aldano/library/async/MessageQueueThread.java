/*
 * Worker thread that drains the owner's queue in order, running each item's callback on this
 * thread. When the queue is empty it waits on owner.lock, so whoever adds an item has to notify
 * that lock to wake it. Items are taken under the queue's own lock, while waiting uses the
 * separate lock object.
 */
package com.aldano.library.async;

class MessageQueueThread extends Thread {
    final AsyncMessenger owner;

    MessageQueueThread(AsyncMessenger owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            while (true) {
                if (!owner.queue.isEmpty()) {
                    AsyncMessenger.MessageItem first;
                    synchronized (owner.queue) {
                        first = owner.queue.getFirst();
                        owner.queue.removeFirst();
                    }
                    first.getCallback().onMessage(first.getWhat(), first.getArg1(), first.getArg2(), first.getObj());
                    // Drops the item's callback reference once it has been delivered.
                    first.setCallback(null);
                    continue;
                }
                // 队列为空时等待新消息: checked again under the lock, so that a message sent after
                // the check above is not slept through
                synchronized (owner.lock) {
                    if (owner.queue.isEmpty()) {
                        owner.lock.wait();
                    }
                }
            }
        } catch (InterruptedException e) {
            // Interrupting the thread while it waits ends the loop and the thread.
            e.printStackTrace();
        }
    }
}
