package app.ui.listeners;

import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.brarerio.animals.ringtone.R;
import com.brarerio.animals.ringtone.model.RingToneModel;
import com.brarerio.animals.ringtone.ui.WallpaperActivity;

import databinding.WallpaperBinding;
import utils.PreviewPlayer;
import utils.ViewUtils;

/**
 * Toggles preview playback of the activity's ringtone. musicPlaying is flipped first, and
 * its new value decides whether to start or stop.
 */
public final class WallpaperMusicToggleClickListener implements View.OnClickListener {
    public final WallpaperActivity activity;
    public final WallpaperBinding binding;

    public WallpaperMusicToggleClickListener(WallpaperActivity wallpaperActivity, WallpaperBinding wallpaperBinding) {
        this.activity = wallpaperActivity;
        this.binding = wallpaperBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WallpaperActivity activity = this.activity;
        WallpaperBinding binding = this.binding;
        activity.musicPlaying = !activity.musicPlaying;
        // Off: hide the music icon, swap the play/pause image and stop the player if it is playing.
        if (!activity.musicPlaying) {
            AppCompatImageView imgMusic = binding.imgMusic;
            ViewUtils.hide(imgMusic);
            binding.imgPlay.setImageResource(R.drawable.ic_baseline_play_arrow_24);
            MediaPlayer mediaPlayer = PreviewPlayer.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                return;
            }
            return;
        }
        AppCompatImageView imgMusic2 = binding.imgMusic;
        ViewUtils.show(imgMusic2);
        binding.imgPlay.setImageResource(R.drawable.ic_baseline_pause_24);
        // With no ringtone or a zero resource id, the icon stays shown but nothing plays.
        RingToneModel ringToneModel = activity.ringtone;
        if (ringToneModel != null) {
            int ringToneRes = ringToneModel.getRingToneRes();
            try {
                if (ringToneRes != 0) {
                    // create returns null on failure, so both uses of the player are null-checked.
                    // Looping is set after start.
                    MediaPlayer create = MediaPlayer.create(activity, ringToneRes);
                    PreviewPlayer.replace(create);
                    if (create != null) {
                        create.start();
                    }
                    MediaPlayer mediaPlayer3 = PreviewPlayer.mediaPlayer;
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.setLooping(true);
                        return;
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
