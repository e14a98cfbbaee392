/*
 * Robolectric tests that hand push-message data to LazyFirebaseMessagingService and check what the
 * notification manager ends up holding, plus a check that Gson turns ad-settings JSON into
 * RemoteAdSettings. receive() builds the message and delivers it. posted() first runs the work
 * queued on the main looper, then reads the shadow notification list. The icon test copies a
 * bundled drawable into the cache directory so the message can point at a real file Uri.
 */
package com.renbevan.lazyfcm.fcm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.brarerio.animals.ringtone.R;
import com.brarerio.animals.ringtone.remoteConfig.RemoteAdSettings;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushAndSettingsTest {
    /**
     * The application context is shared by both helpers, so receive() and posted() go through the
     * same notification manager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private List<Notification> posted() {
        // Idling first runs anything the service queued on the main thread, so a notification
        // posted there is counted; each call idles again.
        shadowOf(getMainLooper()).idle();
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Arguments are read as key, value pairs: ("title", "New sounds") puts title=New sounds in the
     * bundle; an odd count throws ArrayIndexOutOfBoundsException at data[i + 1].
     */
    private void receive(String... data) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        // create() runs the service's onCreate before onMessageReceived is called directly with a
        // RemoteMessage built from the bundle.
        Robolectric.buildService(LazyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
    }

    @Test
    public void messagePostsANotificationWithItsIconThatOpensTheStorePage() throws Exception {
        File icon = new File(context.getCacheDir(), "icon.png");
        try (InputStream in = context.getResources().openRawResource(R.drawable.cat_1)) {
            // Files.copy without options throws if icon.png already exists.
            Files.copy(in, icon.toPath());
        }

        receive("icon", Uri.fromFile(icon).toString(), "title", "New sounds", "short_desc", "Twenty more animals",
                "package", "com.example.sounds");

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("New sounds", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Twenty more animals", notification.extras.getString(Notification.EXTRA_TEXT));
        // The package value becomes the id of a market URI in the tap intent.
        assertEquals("market://details?id=com.example.sounds", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        // Glide loads the icon on its own threads, then posts the notification again.
        for (int i = 0; i < 50 && notification.getLargeIcon() == null; i++) {
            // This waits at most 50 × 100 ms, about five seconds; each pass calls posted() again,
            // which idles the looper and picks up the repost.
            Thread.sleep(100);
            notification = posted().get(0);
        }
        assertNotNull(notification.getLargeIcon());
    }

    @Test
    public void messageWithoutShortDescriptionPostsNothing() {
        // Only short_desc is left out, so that key alone must stop the post.
        receive("icon", "file:///no/icon.png", "title", "New sounds");

        assertEquals(0, posted().size());
    }

    @Test
    public void settingsTextFillsTheBannerAndAMissingOneIsOff() {
        Gson gson = new Gson();

        assertEquals("on", gson.fromJson("{\"bannerHome\":{\"value\":\"on\"}}", RemoteAdSettings.class).getBannerHome().getValue());
        // An empty object and a bannerHome without value must both read as off. Gson sets only the
        // fields that appear in the JSON, so that default has to come from RemoteAdSettings and
        // its banner type.
        assertEquals("off", gson.fromJson("{}", RemoteAdSettings.class).getBannerHome().getValue());
        assertEquals("off", gson.fromJson("{\"bannerHome\":{}}", RemoteAdSettings.class).getBannerHome().getValue());
    }
}
