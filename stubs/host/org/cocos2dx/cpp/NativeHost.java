/*
 * The start, standing in for Android and the native game that host this code: it launches
 * AppActivity through Robolectric, then plays the native side from the command file named by
 * -Dplay, one line each:
 *   CaroSendFactory.loginDefault alice secret   a public method of org.cocos2dx.cpp, static or
 *   AppActivity.showRewardBase                  else run on AppActivity.instance
 *   pause | resume | destroy                    the activity's lifecycle
 *   alarm                                       fires the alarm that is due, prints the notification
 *   wait TYPE [SECONDS]                         waits until native gets a message of that type
 *   # a comment
 * Arguments are split at spaces and converted to the parameter types; "" is the empty string.
 * It is no test: the README's start command runs it with JUnit.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NativeHost {
    @Test
    public void play() throws Exception {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            // Robolectric holds Android's clock still; a device's clock is the wall clock.
            SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
            if (words[0].equals("pause")) {
                app.pause();
            } else if (words[0].equals("resume")) {
                app.resume();
            } else if (words[0].equals("destroy")) {
                app.pause().stop().destroy();
            } else if (words[0].equals("alarm")) {
                ShadowAlarmManager alarms = shadowOf(app.get().getSystemService(AlarmManager.class));
                alarms.fireAlarm(alarms.peekNextScheduledAlarm());
                shadowOf(Looper.getMainLooper()).idle();
                Notification notification = shadowOf(app.get().getSystemService(NotificationManager.class)).getNotification(1);
                System.out.println("notification 1 on " + notification.getChannelId() + ": "
                        + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            } else if (words[0].equals("wait")) {
                NativeGame.take(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 10);
            } else {
                call(words);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void call(String[] words) throws Exception {
        String[] name = words[0].split("\\.");
        for (Method method : Class.forName("org.cocos2dx.cpp." + name[0]).getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name[1]) && types.length == words.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = types[i] == int.class ? Integer.valueOf(words[i + 1])
                            : types[i] == boolean.class ? Boolean.valueOf(words[i + 1])
                            : words[i + 1].replace("\"\"", "");
                }
                Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : AppActivity.instance, args);
                if (method.getReturnType() != void.class) {
                    System.out.println("= " + result);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no method " + words[0] + " with " + (words.length - 1) + " arguments");
    }
}
