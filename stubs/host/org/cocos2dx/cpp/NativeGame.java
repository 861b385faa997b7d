/*
 * Stand-in for the native game library (the C++ game is not rebuilt): Robolectric shadows of its
 * two native methods, named in robolectric.properties. Each call is printed and kept, so that the
 * host and the tests read what native would get.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

public class NativeGame {
    /** The messages that CaroFactory.nativeData got, each {type, content}, not yet taken. */
    public static final List<String> messages = new CopyOnWriteArrayList<>();
    public static final List<Integer> rewards = new CopyOnWriteArrayList<>();

    @Implements(CaroFactory.class)
    public static class Data {
        @Implementation
        protected static void nativeData(String data) {
            System.out.println("native <- " + data);
            messages.add(data);
        }
    }

    @Implements(BaseActivity.class)
    public static class Reward extends ShadowActivity {
        @Implementation
        protected static void nativeOnReward(int monney) {
            System.out.println("native <- reward " + monney);
            rewards.add(monney);
        }
    }

    /**
     * Takes the first message of the type that has come, waiting for it up to the given seconds
     * while the main looper runs, and returns its content.
     */
    public static String take(String type, int seconds) throws Exception {
        // Counted in steps of 20 ms: Robolectric holds the clocks of this package still.
        for (int step = 0; ; step++) {
            for (String message : messages) {
                JSONObject json = new JSONObject(message);
                if (json.getString("type").equals(type) && messages.remove(message)) {
                    return json.getString("content");
                }
            }
            if (step > seconds * 50) {
                throw new AssertionError("native got no " + type + " in " + seconds + " s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
