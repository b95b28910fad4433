/*
 * Keeps a process-wide stack of Activities behind a lazily created singleton so any code can
 * finish one, several or all of them. The stack is a static field created only by the first push,
 * so finishTop, finishAll, getTopActivity and finishActivityByClass need at least one earlier
 * push, while getPreviousActivity and getActivityByClass check for null. finishActivity both
 * removes the entry and finishes the activity, and exitApp finishes everything before killing the
 * process.
 */
package com.aldano.library.activity;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

public class ActivityManager2 {
    private static ActivityManager2 instance = null;
    private static Stack<Activity> activities;

    public static ActivityManager2 getInstance() {
        if (instance == null) {
            instance = new ActivityManager2();
        }
        return instance;
    }

    /*********
     * 将ACTIVITY加入栈
     *********/
    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }


    public void finishTop() {
        // lastElement throws NoSuchElementException when the stack is empty.
        finishActivity(activities.lastElement());
    }

    /*********
     * 退出栈的所有ACTIVITY
     *********/
    public void finishAll() {
        int size = activities.size();
        // Calls finish directly rather than finishActivity, so nothing is removed while indexing;
        // the single clear afterwards empties the stack.
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /*********
     * 获取栈中上一个ACTIVITY
     *********/
    public Activity getPreviousActivity() {
        Activity previousActivity = null;
        if (activities != null && activities.size() > 1) {
            // With three activities pushed, size is 3 and index 1 is returned, the one just below
            // the top.
            previousActivity = activities.get(activities.size() - 2);
        }
        return previousActivity;
    }

    /*********
     * 退出指定的ACTIVITY
     *********/
    public void finishActivity(Activity activity) {
        // A null argument, such as when finishActivityByClass finds no match, does nothing.
        if (activity != null && !activity.isFinishing()) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /*********
     * 获取当前栈的ACTIVITY
     *********/
    public Activity getTopActivity() {
        return activities.lastElement();
    }

    public void finishActivityByClass(Class<?> cls) {
        Activity finishActivity = null;
        for (Activity activity : activities) {
            // Exact class equality, so subclasses do not match; the first match from the bottom of
            // the stack wins.
            if (activity.getClass().equals(cls)) {
                finishActivity = activity;
                break;
            }
        }
        finishActivity(finishActivity);
    }

    public static Activity getActivityByClass(Class<?> cls) {
        if (activities != null) {
            for (Activity activity : activities) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    private ActivityManager2() {

    }

    public void exitApp(Context context) {
        try {
            finishAll();
            // Runs only after every tracked activity has been asked to finish.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

        } catch (Exception e) {
        }

    }

}
