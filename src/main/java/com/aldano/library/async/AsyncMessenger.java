/*
 * A single shared instance routes integer-keyed messages to callbacks registered per id.
 * sendMessage appends a MessageItem, which carries a SenderCallback, to queue under the queue's
 * own monitor, then notifies lock so the daemon MessageQueueThread, which is given this instance,
 * can wake. SenderCallback packs the fields into an android.os.Message and runs a MessageSender
 * with it. deliverMessage is the fan-out step: it calls each listener registered for the id. The
 * listeners map is guarded by its own monitor, separate from queue and lock.
 */
package com.aldano.library.async;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Sends messages by id to the listeners registered for that id, on the main thread.
 */
public class AsyncMessenger {
    /**
     * Created lazily by getInstance, whose synchronized modifier keeps concurrent first calls from
     * building two instances.
     */
    private static AsyncMessenger instance;

    final MessageHandler mainHandler = new MessageHandler(Looper.getMainLooper());
    final LinkedList<MessageItem> queue = new LinkedList<>();
    final Object lock = new Object();
    /**
     * It is started in the constructor body, which runs after every field initializer, so queue,
     * lock and listeners already exist when the thread runs; setDaemon(true) keeps it from holding
     * the VM alive.
     */
    private final MessageQueueThread queueThread = new MessageQueueThread(this);
    /**
     * Maps an id to its callbacks; every read and write holds this map's monitor.
     */
    private final Map<Integer, List<MessageCallback>> listeners = new HashMap<>();

    private AsyncMessenger() {
        queueThread.setDaemon(true);
        queueThread.start();
    }

    public static synchronized AsyncMessenger getInstance() {
        if (instance == null) {
            instance = new AsyncMessenger();
        }
        return instance;
    }

    /**
     * A callback already in the id's list, compared with equals, is not added again, so one send
     * calls it once.
     */
    public void addListener(int what, MessageCallback callback) {
        synchronized (listeners) {
            List<MessageCallback> list = listenersOf(what);
            if (!list.contains(callback)) {
                list.add(callback);
            }
        }
    }

    /**
     * Removing from an id that has no listeners still leaves an empty list for it, because
     * listenersOf creates one.
     */
    public void removeListener(int what, MessageCallback callback) {
        synchronized (listeners) {
            listenersOf(what).remove(callback);
        }
    }

    /**
     * Queued, then handed to the main thread through MessageSender.
     */
    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        synchronized (queue) {
            queue.add(new MessageItem(what, arg1, arg2, obj, new SenderCallback()));
        }
        // The item is already in queue when notify fires, so a waiter it wakes finds the item;
        // notify wakes at most one thread waiting on lock.
        synchronized (lock) {
            lock.notify();
        }
    }

    void deliverMessage(int what, int arg1, int arg2, Object obj) {
        List<MessageCallback> list;
        synchronized (listeners) {
            // Copying the list lets callbacks add or remove listeners during delivery without a
            // ConcurrentModificationException, and keeps the callbacks themselves outside the
            // lock.
            list = new ArrayList<>(listenersOf(what));
        }
        for (MessageCallback callback : list) {
            callback.onMessage(what, arg1, arg2, obj);
        }
    }

    private class SenderCallback implements MessageCallback {
        @Override
        public void onMessage(int what, int arg1, int arg2, Object obj) {
            // The Message has no target handler, and run() executes MessageSender on the calling
            // thread instead of starting it as a thread.
            new MessageSender(AsyncMessenger.this, Message.obtain(null, what, arg1, arg2, obj)).run();
        }
    }

    /**
     * The caller must hold the listeners monitor; an unknown id gets a new empty list stored for
     * it, so this never returns null.
     */
    private List<MessageCallback> listenersOf(int what) {
        List<MessageCallback> list = listeners.get(what);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(what, list);
        }
        return list;
    }

    /**
     * Holds the values of one send; callback is the only field that can change after construction.
     */
    static class MessageItem {
        private final int what, arg1, arg2;
        private final Object obj;
        private MessageCallback callback;

        MessageItem(int what, int arg1, int arg2, Object obj, MessageCallback callback) {
            this.what = what;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.obj = obj;
            this.callback = callback;
        }

        int getWhat() {
            return what;
        }

        int getArg1() {
            return arg1;
        }

        int getArg2() {
            return arg2;
        }

        Object getObj() {
            return obj;
        }

        MessageCallback getCallback() {
            return callback;
        }

        void setCallback(MessageCallback callback) {
            this.callback = callback;
        }
    }
}
