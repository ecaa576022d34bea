/*
 * Posts and clears notifications through NotificationManager. notify builds a notification with a
 * title, text, icon, tap intent and the default sound and vibration. It is then marked
 * auto-cancel, so a tap removes it.
 */
package me.phelps.toolbox.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v7.app.NotificationCompat;

public class NotificationHelper {

    public static void notify(Context context, String title, String content, int smallIcon, PendingIntent pendingIntent) {
        // The v7 builder is a subclass of the v4 builder, so it fits the v4 type.
        android.support.v4.app.NotificationCompat.Builder cBuilder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        Notification notification = cBuilder.build();

        // 点击后自动取消
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;

        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 传递notification对象和标示ID
        nManager.notify(0, notification);
    }

    public static void cancelAll(Context context) {
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nManager.cancelAll();
    }
}
