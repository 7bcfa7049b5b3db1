/*
 * Puts a service in the foreground with a notification titled with the app name and showing
 * contentText. On Android 8.0 and later it first creates a high-importance channel hidden on the
 * lock screen, and on Android 12 and later it asks for the notification to be shown immediately.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;

import strings.StringDecoder;
import com.zenlelia.powerinsight.R;

public class NotificationHelper {

    public static void showForegroundNotification(Service service, String contentText) {
        //在android 8.0以后通知必须设置属于哪一个 channel 通道
        String channelId = "" + System.currentTimeMillis();
        // 构建通知
        Notification.Builder builder = new Notification.Builder(service.getApplicationContext());

        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.O) {
            // 构建 NotificationChannel 实例并设置
            NotificationChannel channel =
                    new NotificationChannel(channelId, service.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);


            // 创建通知渠道
            NotificationManager service1 =
                    service.getSystemService(NotificationManager.class);
            service1.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }

        builder.setContentIntent(null)
                .setContentTitle(service.getString(R.string.app_name))
                .setSmallIcon(2131624007)
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis());

        if (SDK_INT >= Build.VERSION_CODES.S) {
            try {
                builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Notification id 272 is fixed, so repeated calls replace the same notification.
        service.startForeground(272, builder.build());
    }


}
