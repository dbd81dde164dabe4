/*
 * Shows the download progress as one ongoing notification. The constructor creates the
 * low-importance channel on Android 8 and later and builds a single reusable builder. Each
 * updateProgress call changes the builder's text and bar and reposts it under the same id, and
 * cancel removes it. Because the id is fixed, repeated calls replace the notification instead of
 * stacking new ones.
 */
package com.zennolio.usee.module_work.utils.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zennolio.usee.module_work.R;

/**
 * The progress notification of the app update download (DownloadService).
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x5550;

    private final Context context;
    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;

    public NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 on; creating a channel whose id already exists does
        // nothing, so each new helper may safely run this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.update_channel_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
        // setOnlyAlertOnce keeps repeated progress updates from sounding or vibrating again, and
        // setOngoing keeps the user from swiping the notification away during the download.
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(false);
    }

    /**
     * Shows or updates the notification at progress percent (0 to 100).
     */
    public void updateProgress(int progress) {
        // The bar's max is fixed at 100, so progress is a percent: 45 shows the text with "45%"
        // and a bar a little under half full.
        builder.setContentText(context.getString(R.string.down_ing) + " " + progress + "%")
                .setProgress(100, progress, false);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        manager.cancel(NOTIFICATION_ID);
    }
}
