/*
 * Checks that AsyncMessenger delivers each sent message on the main looper to every listener
 * registered under that id, and to no listener of another id. It also checks that removing a
 * listener stops its deliveries. A second test checks that EvtRunManager registers one listener
 * for every constant declared in ResultCodes. Each listener records a name:what,arg1,arg2,obj
 * string, so both delivery and argument order can be asserted.
 */
package com.aldano.library.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.video.lizhi.config.ResultCodes;
import com.video.lizhi.utils.EvtRunManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncMessengerTest {
    private final List<String> received = new ArrayList<>();

    /**
     * Each callback fails if it runs off the main looper, then records what it received, prefixed
     * with its name.
     */
    private MessageCallback recorder(final String name) {
        return new MessageCallback() {
            @Override
            public void onMessage(int what, int arg1, int arg2, Object obj) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                received.add(name + ":" + what + "," + arg1 + "," + arg2 + "," + obj);
            }
        };
    }

    /**
     * Runs 50 rounds of a 10 ms real sleep followed by a main-looper idle, so messages posted from
     * other threads reach the callbacks before anything is asserted.
     */
    private void drain() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void deliversToEveryListenerOfItsIdOnly() throws Exception {
        MessageCallback a = recorder("a"), b = recorder("b"), other = recorder("other");
        AsyncMessenger messenger = AsyncMessenger.getInstance();
        messenger.addListener(6233, a);
        messenger.addListener(6233, b);
        messenger.addListener(6240, other);
        messenger.sendMessage(6233, 1, 2, "x");
        drain();
        assertEquals(2, received.size());
        assertTrue(received.contains("a:6233,1,2,x") && received.contains("b:6233,1,2,x"));

        messenger.removeListener(6233, a);
        received.clear();
        messenger.sendMessage(6233, 3, 0, null);
        drain();
        assertEquals("[b:6233,3,0,null]", received.toString());
        // The messenger is a shared singleton, so the listeners are removed before the next test
        // runs.
        messenger.removeListener(6233, b);
        messenger.removeListener(6240, other);
    }

    @Test
    public void evtRunManagerListensToEveryResultCode() throws Exception {
        MessageCallback listener = recorder("l");
        EvtRunManager.Companion.startEvent(listener);
        // One delivery is expected per declared field, so every field of ResultCodes must be a
        // static int constant that the listener is registered for.
        int count = ResultCodes.class.getDeclaredFields().length;
        for (java.lang.reflect.Field field : ResultCodes.class.getDeclaredFields()) {
            AsyncMessenger.getInstance().sendMessage(field.getInt(null), 0, 0, null);
        }
        drain();
        assertEquals(count, received.size());

        EvtRunManager.Companion.delect(listener);
        received.clear();
        // After delect, even the first declared code is no longer delivered to the listener.
        AsyncMessenger.getInstance().sendMessage(ResultCodes.class.getDeclaredFields()[0].getInt(null), 0, 0, null);
        drain();
        assertTrue(received.isEmpty());
    }
}
