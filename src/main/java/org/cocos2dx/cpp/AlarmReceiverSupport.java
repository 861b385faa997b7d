/*
 * Turns an incoming broadcast into one fixed local notification that reopens AppActivity when
 * tapped. The intent's "type" extra is only printed and never changes the notification.
 */
package org.cocos2dx.cpp;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bcsofts.chessnew.R;

public class AlarmReceiverSupport extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to 0 when the broadcast carries no "type" extra.
        int index = intent.getIntExtra("type",0);
        System.out.println("Index ====== " + index);
        Intent notificationIntent = new Intent(context, AppActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing AppActivity forward instead of stacking
        // another copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes each post reuse one PendingIntent,
        // refreshing its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android 8.0 and later, channel "channel_id" must already exist or nothing is shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id")
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentTitle("Cờ Tướng")
                .setContentText("Cờ Tướng tặng bạn 30.000 Gold. Tiếp tục trải nghiệm Game nhé!")
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // A constant id makes each new notification replace the previous one rather than pile up.
        int NOTIFICATION_ID = 1;
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

}
