/*
 * Checks what AppActivity and BaseActivity do under Robolectric. This covers the start-up wiring
 * of instance, analytics, banner and notification channel, and the migration of old preferences.
 * It also covers the connection query and client reset, full-screen and reward ads on each of the
 * three networks, the banner lifecycle, analytics logging, the support reminder alarm and the
 * advertising-id lookup. Ads and analytics are observed through Robolectric's log, clock and alarm
 * shadows. Native is observed through the messages and rewards that NativeGame keeps.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import sfs2x.client.SmartFox;

public class AppActivityTest extends GameCase {
    @Test
    public void startSetsTheInstanceAdsAnalyticsAndTheChannel() {
        assertSame(app, AppActivity.instance);
        assertNotNull(app.mFirebaseAnalytics);
        assertBannerAtBottom(app.adViewAdmob);
        // The app caps the ad request configuration at the G content rating.
        assertEquals(RequestConfiguration.MAX_AD_CONTENT_RATING_G, MobileAds.getRequestConfiguration().getMaxAdContentRating());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("channel_id"));
    }

    @Test
    public void oldPreferencesAreSavedOnlyWhenThereAreSome() throws Exception {
        // With no old credentials, loadOldPreferences must send nothing, so the marker token is
        // the first message to arrive and nothing remains after it.
        CaroSendFactory.loadOldPreferences();
        CaroFactory.receiveAccesstoken("marker");
        assertEquals("marker", take("TokenFacebook").getString("token"));
        assertTrue(NativeGame.messages.isEmpty());

        // The static old fields are set directly, and the finally clears the user name even if the
        // call throws, so later tests again find no old preferences.
        CaroSendFactory.oldUserName = "old";
        CaroSendFactory.oldPassword = "pw";
        CaroSendFactory.oldTypeLogin = 1;
        try {
            CaroSendFactory.loadOldPreferences();
        } finally {
            CaroSendFactory.oldUserName = "";
        }
        // The saved data carries the three old fields and also idPosture 1.
        JSONObject saved = take("SAVE_DATA");
        assertEquals("old", saved.getString("username"));
        assertEquals("pw", saved.getString("password"));
        assertEquals(1, saved.getInt("typeLogin"));
        assertEquals(1, saved.getInt("idPosture"));
    }

    @Test
    public void stateQueriesAnswerAndResetGivesAFreshClientWithItsEvents() throws Exception {
        assertEquals(0, CaroSendFactory.isConnected());
        assertEquals("lfdjk", CaroSendFactory.getDeviceId());
        SmartFox old = SmartFoxClient.getInstance().smartFox;
        // resetSmartFox swaps in a new shared client, and the Connect event reaching native shows
        // that CaroFactory's listeners were attached to the new one.
        CaroFactory.resetSmartFox();
        assertNotSame(old, SmartFoxClient.getInstance().smartFox);
        CaroSendFactory.connect();
        assertEquals(1, take("$Caro.Connect").getInt("status"));
        assertEquals(1, CaroSendFactory.isConnected());
    }

    @Test
    public void eachNetworkPlacesItsBannerAtTheBottom() {
        // Switching idAdsBanner and running initMyAds again builds that network's banner in the
        // same bottom-aligned holder.
        app.idAdsBanner = BaseActivity.FACEBOOK_ID;
        app.initMyAds();
        assertBannerAtBottom(app.adViewFacebook);
        app.idAdsBanner = BaseActivity.UNITY_ID;
        app.initMyAds();
        assertBannerAtBottom(app.adViewUnity);
    }

    /**
     * The banner's holder must sit directly inside the first child of the content view, and the
     * banner itself must carry ALIGN_PARENT_BOTTOM among its RelativeLayout rules.
     */
    private void assertBannerAtBottom(View banner) {
        ViewGroup holder = (ViewGroup) banner.getParent();
        assertSame(((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0), holder.getParent());
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void fullScreenAdShowsOnTheChosenNetworkAtMostOnceIn20Seconds() {
        app.idAdsBanner = BaseActivity.FACEBOOK_ID;
        app.initMyAds();
        List<String[]> shows = Arrays.asList(new String[]{"TAG", "The ad was shown."},
                new String[]{"TAG", "Interstitial ad displayed."},
                new String[]{"UnityAdsExample", "onUnityAdsShowStart: Interstitial_Android"});
        // Networks 1 to 3 are tried in turn, and each network's own log line for a shown ad must
        // appear exactly once. The second of each pair of calls comes within 20 seconds of the
        // first and so must show nothing.
        for (int network = 1; network <= 3; network++) {
            app.idAdsBanner = network;
            // Moving the clock 20 seconds before each network keeps the show on the previous
            // network from holding back this one.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
            app.showAdsFullBase();
            app.showAdsFullBase();
            String[] shown = shows.get(network - 1);
            assertEquals(1, ShadowLog.getLogsForTag(shown[0]).stream().filter(log -> log.msg.equals(shown[1])).count());
        }
    }

    @Test
    public void rewardReachesNativeOnEachNetwork() {
        // The default network's reward reaches native as 10, the Facebook and Unity rewards as 1
        // each, in the order of the calls.
        app.showRewardBase();
        app.idAdsBanner = BaseActivity.FACEBOOK_ID;
        app.initMyAds();
        app.showRewardBase();
        app.idAdsBanner = BaseActivity.UNITY_ID;
        app.showRewardBase();
        assertEquals(Arrays.asList(10, 1, 1), NativeGame.rewards);
    }

    @Test
    public void lifecycleReachesTheBanners() {
        // The first child of the AdMob banner follows the activity: it is invisible after pause
        // and visible after resume, and the banner has no children once destroyed.
        View placeholder = app.adViewAdmob.getChildAt(0);
        controller.pause();
        assertEquals(View.INVISIBLE, placeholder.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        controller.pause().stop().destroy();
        assertEquals(0, app.adViewAdmob.getChildCount());
    }

    @Test
    public void analyticsEventIsLoggedWithItsData() {
        // The event name and its data are logged together as "level_up data=7".
        app.sendEventBase("level_up", "7");
        assertEquals("level_up data=7", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    @Test
    public void supportReminderPostsTheNotificationIn30Seconds() throws Exception {
        // The time is read before scheduling, so the trigger can be checked as 30 000 ms later,
        // within 2 seconds either way.
        long now = System.currentTimeMillis();
        app.notifyGetSupportBase();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(now + 30000, alarm.getTriggerAtMs(), 2000);
        // Firing the alarm and idling the main looper lets the receiver post notification 1 on
        // channel_id, and its content intent must open AppActivity.
        alarms.fireAlarm(alarm);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("channel_id", notification.getChannelId());
        assertEquals("Cờ Tướng tặng bạn 30.000 Gold. Tiếp tục trải nghiệm Game nhé!",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void advertisingIdIsPrintedOffTheUiThread() throws Exception {
        // System.out is swapped for a buffer while getIdThread runs on its own thread, off the UI
        // thread, and is restored in the finally even when the join times out.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            Thread lookup = new Thread(app::getIdThread);
            lookup.start();
            lookup.join(10000);
        } finally {
            System.setOut(console);
        }
        // The output must be the literal prefix, a run of asterisks and a 36-character id of hex
        // digits and dashes; on failure the output is shown.
        assertTrue(printed.toString(), printed.toString().matches("(?s)ID NE \\*+ [0-9a-f-]{36}\\s*"));
    }
}
