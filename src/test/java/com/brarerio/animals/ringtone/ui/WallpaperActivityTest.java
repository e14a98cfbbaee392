/*
 * Robolectric tests of the wallpaper screen, opened with or without an animal. They cover the
 * pager's pages, preview playback and its icons, and the plus menu animation. They also cover each
 * option button: write-settings and runtime permissions, default sounds, contact ringtones and the
 * wallpaper chooser. Contacts is an in-test content provider under the contacts authority that
 * records updates.
 */
package com.brarerio.animals.ringtone.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.animals.ringtone.R;
import com.brarerio.animals.ringtone.model.RingToneModel;
import com.zipoapps.premiumhelper.util.ChooserReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import utils.PreviewPlayer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    static void registerSound(int raw) {
        // The android.resource URI names the package and raw id; registering a 200 ms clip with no
        // preparation delay lets the shadow player prepare and play that sound.
        String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private static ActivityController<WallpaperActivity> controller(RingToneModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class);
        // A null model leaves the Wallpaper extra out, to reach the screen's no-animal path.
        if (model != null) {
            intent.putExtra("Wallpaper", model);
        }
        return Robolectric.buildActivity(WallpaperActivity.class, intent).setup();
    }

    private static WallpaperActivity cat() {
        return controller(new RingToneModel("Cat", R.raw.cat)).get();
    }

    private static int imageOf(ImageView view) {
        // Compares drawables by the resource id they were built from, so icon swaps can be
        // asserted.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @After
    public void releasePlayer() {
        PreviewPlayer.mediaPlayer = null;
    }

    @Test
    public void pagerShowsTheAnimalsWallpapersWithTheirImages() {
        WallpaperActivity activity = cat();
        // Idling lets the pager lay out its first page before that page's view is read.
        shadowOf(getMainLooper()).idle();

        // Cat has two of the six catalogue wallpapers.
        assertEquals(2, activity.binding.viewPager.getAdapter().getItemCount());
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) activity.binding.viewPager.getChildAt(0);
        ImageView page = ((ViewGroup) pages.getChildAt(0)).findViewById(R.id.imgWallpaper);
        assertNotNull(page.getDrawable());
    }

    @Test
    public void withoutAnAnimalEveryWallpaperShowsAndPlayDoesNothing() {
        WallpaperActivity activity = controller(null).get();

        activity.binding.btnPlay.performClick();

        // Without an animal all six wallpapers show, and with no sound, play never creates a
        // player.
        assertEquals(6, activity.binding.viewPager.getAdapter().getItemCount());
        assertNull(PreviewPlayer.mediaPlayer);
        assertEquals(View.GONE, activity.binding.imgMusic.getVisibility());
    }

    @Test
    public void previewPlaysLoopedSwapsTheImagesAndStopsOnPause() {
        // Registered before the first tap, which creates a player for R.raw.cat.
        registerSound(R.raw.cat);
        ActivityController<WallpaperActivity> controller = controller(new RingToneModel("Cat", R.raw.cat));
        WallpaperActivity activity = controller.get();

        // First tap: a looping preview starts, the music view shows, and imgPlay turns to the
        // pause icon.
        activity.binding.imgPlay.performClick();
        assertTrue(PreviewPlayer.mediaPlayer.isPlaying());
        assertTrue(PreviewPlayer.mediaPlayer.isLooping());
        assertEquals(View.VISIBLE, activity.binding.imgMusic.getVisibility());
        assertEquals(R.drawable.ic_baseline_pause_24, imageOf(activity.binding.imgPlay));
        // Second tap pauses the same player and restores the play state.
        activity.binding.imgPlay.performClick();
        assertFalse(PreviewPlayer.mediaPlayer.isPlaying());
        assertEquals(View.GONE, activity.binding.imgMusic.getVisibility());
        assertEquals(R.drawable.ic_baseline_play_arrow_24, imageOf(activity.binding.imgPlay));

        MediaPlayer first = PreviewPlayer.mediaPlayer;
        // Third tap creates a new player and releases the one it replaces, so that one's state is
        // END.
        activity.binding.imgPlay.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = PreviewPlayer.mediaPlayer;
        activity.binding.imgPlay.performClick();
        // btnPlay drives the same shared slot: after imgPlay paused the second player, this tap
        // releases it and plays a new one.
        activity.binding.btnPlay.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertTrue(PreviewPlayer.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_baseline_pause_24, imageOf(activity.binding.btnPlay));
        // Pausing the activity stops the preview and resets btnPlay's icon.
        controller.pause();
        assertFalse(PreviewPlayer.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_baseline_play_arrow_24, imageOf(activity.binding.btnPlay));
    }

    @Test
    public void plusTurnsAndHidesTheShownOptions() {
        WallpaperActivity activity = cat();
        View[] rows = {activity.binding.layoutRingtone, activity.binding.layoutAlarm, activity.binding.layoutNotification,
                activity.binding.layoutContact, activity.binding.layoutWallpaper};
        // The main looper's clock is paused; advancing 300 ms lets the opening rotation to 135
        // degrees finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(135f, activity.binding.icPlus.getRotation(), 0f);

        activity.binding.icPlus.performClick();
        // The tap's reverse animation also fits in 300 ms, after which all five rows are gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(0f, activity.binding.icPlus.getRotation(), 0f);
        for (View row : rows) {
            assertEquals(View.GONE, row.getVisibility());
        }
    }

    @Test
    public void ringtoneWithoutWriteSettingsOpensTheSystemScreen() {
        WallpaperActivity activity = cat();
        // With the write-settings app op denied, the ringtone button opens the system screen
        // instead of saving.
        shadowOf(activity.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);

        activity.binding.icRingtone.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // Matches what DialogHelper.requestWriteSettings builds: the manage action with this
        // package's URI.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.getAction());
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
    }

    @Test
    public void alarmAsksForPermissionsThenSetsTheDefaultSound() {
        WallpaperActivity activity = cat();

        activity.binding.icAlarm.performClick();
        // The button asked for runtime permissions. Granting them in the shadow app and answering
        // with an all-zero result array, where 0 is PERMISSION_GRANTED, completes the request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        // The grant runs WallpaperSavePermissionCallback, whose alert's positive button saves the
        // sound as the alarm.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling lets work posted to the main looper finish before the results are read.
        shadowOf(getMainLooper()).idle();

        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
        assertEquals("Alarm tone is set", ShadowToast.getTextOfLatestToast());
        // A second dialog reports success; dismissing it leads to one interstitial request, seen
        // as one AdManager log entry.
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sound_set), ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        message.dismiss();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("AdManager").size());
    }

    @Test
    public void pickedContactGetsTheSoundAsItsRingtone() {
        // Registers the recording provider under the contacts authority, so the screen's query and
        // update reach it.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        WallpaperActivity activity = cat();

        activity.binding.icContact.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result URI's numeric last segment becomes the row the provider's query returns, so
        // the update goes to contact 7 with a CUSTOM_RINGTONE value.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));

        assertEquals("7", contacts.updated.getLastPathSegment());
        assertNotNull(contacts.values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
    }

    @Test
    public void contactResultWithoutAnIdSaysSo() {
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        WallpaperActivity activity = cat();

        // Calls the static pick directly, then answers the started intent as the pick result.
        WallpaperActivity.pickContact(activity);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/lookup")));

        assertNull(contacts.updated);
        assertEquals("Failed to get contact ID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperOpensTheChooserOnASharedJpeg() {
        WallpaperActivity activity = cat();

        activity.binding.icWallpaper.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // FLAG_NO_CREATE returns an existing matching PendingIntent or null, so a non-null result
        // shows that the screen registered a ChooserReceiver broadcast for the chooser.
        assertNotNull(PendingIntent.getBroadcast(activity, 0, new Intent(activity, ChooserReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
        // The chooser wraps an ATTACH_DATA intent whose URI uses the package's .provider
        // authority, and wallpaper.jpg written to the external cache is non-empty.
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(activity.getPackageName() + ".provider", attach.getData().getAuthority());
        assertTrue(new File(activity.getExternalCacheDir(), "wallpaper.jpg").length() > 0);
    }

    @Test
    public void backClosesTheScreen() {
        WallpaperActivity activity = cat();

        activity.binding.imgBack.performClick();

        assertTrue(activity.isFinishing());
    }

    /** Contacts whose id is the last segment of a numeric URI; it keeps the last update. */
    public static final class Contacts extends ContentProvider {
        /**
         * The last update's URI and values, both null until update is called.
         */
        Uri updated;
        ContentValues values;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor keeps the caller's projection, so a query must ask for exactly one column
            // or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only an all-digit last segment yields a row, holding that number as the id; anything
            // else returns an empty cursor.
            if (uri.getLastPathSegment().matches("\\d+")) {
                cursor.addRow(new Object[]{Long.parseLong(uri.getLastPathSegment())});
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            this.updated = uri;
            this.values = values;
            // Reports one row updated, whatever the URI.
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
