/*
 * Robolectric tests of the intro and home screens: passing the intro, opening an animal,
 * searching, the message panel with back, and the action button's ad request. Each test builds its
 * own activities through resume, and the shared preview player is cleared afterwards.
 */
package com.brarerio.animals.ringtone.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.brarerio.animals.ringtone.R;
import com.brarerio.animals.ringtone.model.RingToneModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import fragments.SomeDialogFragment;
import utils.PreviewPlayer;

@RunWith(RobolectricTestRunner.class)
public class IntroAndIndexTest {
    @After
    public void releasePlayer() {
        // The static slot outlives a test, so a player left here would reach the next one.
        PreviewPlayer.mediaPlayer = null;
    }

    private static IndexActivity home() {
        // setup runs create, start and resume, as a real launch does.
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @Test
    public void continueStopsThePreviewOpensHomeAndLaterLaunchesSkipTheIntro() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The shadow player needs media info for the sound's URI before MediaPlayer.create can
        // prepare it.
        WallpaperActivityTest.registerSound(R.raw.cat);
        MediaPlayer player = MediaPlayer.create(intro, R.raw.cat);
        PreviewPlayer.mediaPlayer = player;
        player.start();

        intro.findViewById(R.id.btnContinue).performClick();

        // END means Continue released the running preview.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(IndexActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // The intro_complete flag persists within the test, so a second intro finishes at once and
        // starts home.
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(IndexActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnAnAnimalOpensItsWallpapers() {
        IndexActivity home = home();
        assertEquals(3, home.binding.listAnimals.getAdapter().getCount());

        // Position 1 of the unfiltered list is Dog; the extra compares equal because RingToneModel
        // is a data class.
        home.binding.listAnimals.performItemClick(null, 1, 1);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new RingToneModel("Dog", R.raw.dog), next.getParcelableExtra("Wallpaper"));
    }

    @Test
    public void searchShowsTheFieldAndNarrowsTheList() {
        IndexActivity home = home();
        // The search field starts hidden, and btnSearch reveals it.
        assertEquals(View.GONE, home.binding.searchView.getVisibility());

        home.binding.btnSearch.performClick();
        // setQuery without submit fires onQueryTextChange, so "li" leaves only Lion, now at
        // position 0.
        home.binding.searchView.setQuery("li", false);

        assertEquals(View.VISIBLE, home.binding.searchView.getVisibility());
        assertEquals(1, home.binding.listAnimals.getAdapter().getCount());
        home.binding.listAnimals.performItemClick(null, 0, 0);
        RingToneModel opened = shadowOf(home).getNextStartedActivity().getParcelableExtra("Wallpaper");
        assertEquals("Lion", opened.getRingToneName());
    }

    @Test
    public void messageOpensOverTheListAndBackClosesItThenTheScreen() {
        IndexActivity home = home();

        home.binding.btnMessage.performClick();
        // openFragment commits asynchronously; idling applies it before the container is read.
        shadowOf(getMainLooper()).idle();

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.dialog_container) instanceof SomeDialogFragment);
        assertEquals(home.getString(R.string.message_title), home.binding.tvTitle.getText().toString());
        // The first back pops the fragment's back-stack entry; only the second finishes the
        // screen.
        home.binding.btnBack.performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.dialog_container));
        assertFalse(home.isFinishing());
        home.binding.btnBack.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void actionAsksTheAdServiceForAnInterstitial() {
        IndexActivity home = home();

        home.binding.btnAction.performClick();

        // Exactly one AdManager log entry stands for the single interstitial request.
        assertEquals(1, ShadowLog.getLogsForTag("AdManager").size());
    }
}
