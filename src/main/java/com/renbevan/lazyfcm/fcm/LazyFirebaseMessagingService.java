/*
 * Receives Firebase Cloud Messaging data payloads and, when a title, icon and short description
 * are all present, posts a NotificationRunnable built from those fields to the main thread. The
 * optional feature and package fields are passed along even when absent. A static helper builds a
 * view intent for a package's store page.
 */
package com.renbevan.lazyfcm.fcm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.atomic.AtomicInteger;

import notification.NotificationRunnable;

public final class LazyFirebaseMessagingService extends FirebaseMessagingService {
    public static final AtomicInteger notificationIdCounter = new AtomicInteger();

    // Builds a view intent for the given package's store page
    public static Intent createStoreIntent(String appPackage) {
        try {
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=".concat(appPackage)));
        } catch (ActivityNotFoundException exception) {
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=".concat(appPackage)));
        }
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data map are dropped and no notification is posted.
        if (!remoteMessage.getData().isEmpty()) {
            final String title = remoteMessage.getData().getOrDefault("title", null);
            final String icon = remoteMessage.getData().getOrDefault("icon", null);
            final String shortDesc = remoteMessage.getData().getOrDefault("short_desc", null);
            final String feature = remoteMessage.getData().getOrDefault("feature", null);
            final String packageName = remoteMessage.getData().getOrDefault("package", null);


            // Title, icon and short description are required, while feature and package may be
            // null and are passed through unchanged.
            if (icon != null && title != null && shortDesc != null) {
                // Firebase calls onMessageReceived off the main thread, so the runnable is handed
                // to a handler bound to the main looper.
                Handler handler = new Handler(this.getMainLooper());
                NotificationRunnable notificationPoster = new NotificationRunnable(this, icon, title, shortDesc, feature, packageName);
                handler.post(notificationPoster);
            }
        }
    }

    /**
     * Token refreshes are ignored, and the new token is neither stored nor sent anywhere.
     */
    @Override
    public final void onNewToken(String token) {

    }
}
