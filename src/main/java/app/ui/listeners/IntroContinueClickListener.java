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
        MediaPlayer mediaPlayer;
        Context activity = this.activity;
        MediaPlayer mediaPlayer2 = PreviewPlayer.mediaPlayer;
        // Stops and releases the shared preview player if it is playing, so its audio does not
        // carry into IndexActivity.
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying() && (mediaPlayer = PreviewPlayer.mediaPlayer) != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            PreviewPlayer.mediaPlayer = null;
        }
        activity.startActivity(new Intent(activity, IndexActivity.class));
        Boolean bool = Boolean.TRUE;
        // The intro is marked complete after IndexActivity starts. This activity is not finished
        // here.
        AppContainer.PreferencesHolder.get().preferences.put(bool, "intro_complete");
    }
}
