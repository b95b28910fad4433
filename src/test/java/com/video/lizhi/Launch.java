/*
 * Starts both servers once for the class, publishes their addresses and a location fix as system
 * properties, then launches the app from its launcher intent. launch prints each screen, accepts a
 * showing dialog, and hands every screen to run, which advances time, allows permission prompts
 * and returns the next intent; start turns that intent into a new activity until a screen opens
 * nothing further. print and texts walk the view tree and skip views that are hidden, off screen
 * or covered by an opaque sibling.
 */
package com.video.lizhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import standin.weather.WeatherServer;

/**
 * The start command (not a test: surefire's default patterns skip it):
 *   mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false [-Damap.fix=lat,lon,city,district,adcode]
 * Starts the backend and weather stand-ins on free loopback ports, points the app's settings at
 * them, launches the manifest's launcher activity under Robolectric, agrees to the privacy dialog
 * as a user would, follows the app to its next screen and prints each screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Static because both servers are started once in startServers and shared by the test.
     */
    private static BackendServer backend;
    private static WeatherServer weather;

    @BeforeClass
    public static void startServers() throws Exception {
        backend = BackendServer.start(0, new File(BackendServer.DEFAULT_DATA_DIR));
        // The data directory is relative to the working directory the build runs in.
        weather = new WeatherServer(0, new File("stubs/standin/weather/data"));
        weather.start();
        System.setProperty("lizhi.backend", backend.address() + "/");
        System.setProperty("qweather.host", weather.getHost());
        // A fix given on the command line is kept; otherwise this default in the order lat, lon,
        // city, district, adcode is used.
        if (System.getProperty("amap.fix") == null) {
            System.setProperty("amap.fix", "39.92,116.44,北京市,朝阳区,110105");
        }
        System.out.println("backend " + backend.address() + ", weather " + weather.getHost()
                + ", location " + System.getProperty("amap.fix"));
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
        weather.stop();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity the way the system would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(intent);
        print("Screen " + screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The consent button is tapped only when a dialog is showing, so a start without one goes
        // straight to the loop.
        if (dialog != null && dialog.isShowing()) {
            print("Dialog", dialog.getWindow().getDecorView());
            System.out.println("-> tapping 同意");
            dialog.findViewById(R.id.tv_queding).performClick();
        }
        // Each screen gets up to 20 s; the loop ends at the first screen that opens nothing, and
        // that screen is printed.
        while ((intent = run(screen)) != null) {
            screen = start(intent);
        }
        print("Screen " + screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws Exception {
        // Loads the class named in the intent's component; asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app work for up to 20 s (its servers answering meanwhile); the next screen it opens, if any. */
    private static Intent run(Activity activity) throws InterruptedException {
        // 200 rounds of 20 ms real sleep and 100 ms of looper time: the sleep lets server replies
        // on other threads arrive, the looper time runs delayed main-thread work.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Robolectric records a permission request as a started intent with this action.
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // the system's permission prompt: the user allows
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                System.out.println("-> permission prompt " + Arrays.toString(request.requestedPermissions) + ": allow");
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                // A zero-filled array is PERMISSION_GRANTED for every entry, so each requested
                // permission is reported as allowed.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            } else if (next != null) {
                System.out.println("-> " + activity.getClass().getSimpleName() + " opens "
                        + next.getComponent().getShortClassName() + (activity.isFinishing() ? " and finishes" : ""));
                // Only ordinary intents are returned; permission prompts are answered and the loop
                // continues.
                return next;
            }
        }
        return null;
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        texts(root);
    }

    private static void texts(View view) {
        // A view that is not shown or has no visible rectangle is skipped with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A later child draws over an earlier one, so a child fully under an opaque later
                // sibling is skipped.
                if (!covered(group, i)) {
                    texts(group.getChildAt(i));
                }
            }
        }
    }

    /** True if a later, opaque sibling lies over the whole child. */
    private static boolean covered(ViewGroup group, int index) {
        View child = group.getChildAt(index);
        for (int j = index + 1; j < group.getChildCount(); j++) {
            View over = group.getChildAt(j);
            // Bounds are compared in the parent's coordinates; only a shown sibling with an opaque
            // background that covers the child entirely counts, and partial overlap does not.
            if (over.isShown() && over.getBackground() != null && over.getBackground().getOpacity() == PixelFormat.OPAQUE
                    && over.getLeft() <= child.getLeft() && over.getTop() <= child.getTop()
                    && over.getRight() >= child.getRight() && over.getBottom() >= child.getBottom()) {
                return true;
            }
        }
        return false;
    }
}
