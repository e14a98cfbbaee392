/*
 * Leaves the intro: it stops and releases the shared preview player if it is playing, starts
 * IndexActivity and stores in preferences that the intro is complete.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.brarerio.animals.ringtone.ui.IndexActivity;
import com.brarerio.animals.ringtone.ui.IntroActivity;

import core.AppContainer;
import utils.PreviewPlayer;

public final class IntroContinueClickListener implements View.OnClickListener {
    public final IntroActivity activity;

    public IntroContinueClickListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context activity = this.activity;
        MediaPlayer mediaPlayer = PreviewPlayer.mediaPlayer;
        // Stops and releases the shared preview player if it is playing, so its audio does not
        // carry into IndexActivity.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // A player that exists but is paused is neither stopped nor released and stays in
            // PreviewPlayer.
            mediaPlayer.stop();
            mediaPlayer.release();
            PreviewPlayer.mediaPlayer = null;
        }
        activity.startActivity(new Intent(activity, IndexActivity.class));
        // Stores true under the key intro_complete; the value comes first and the key second in
        // this call.
        AppContainer.PreferencesHolder.get().preferences.put(true, "intro_complete");
    }
}
