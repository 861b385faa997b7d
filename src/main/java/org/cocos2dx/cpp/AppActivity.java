package org.cocos2dx.cpp;

import android.os.Bundle;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * The activity Android starts. It joins the parts: the game server client with CaroFactory's
 * events, the ads, analytics, and the notification channel that AlarmReceiverSupport posts to.
 */
public class AppActivity extends BaseActivity {
    /**
     * CaroFactory.sendToNative posts every event through this instance, so it is set first.
     */
    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // A fresh client with CaroFactory's listeners, so a recreated activity does not register
        // them twice.
        CaroFactory.resetSmartFox();
        initMyAds();
        loginGoogle();
        // The id must match the channel the support reminder posts to. A recreated activity
        // creates it again, and Android keeps an existing channel apart from its name and
        // description.
        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder("channel_id", NotificationManagerCompat.IMPORTANCE_HIGH)
                        .setName("Cờ Tướng")
                        .build());
    }
}
