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
 * The same toggle as WallpaperMusicToggleClickListener, but it drives btnPlay. The music icon
 * appears only when a nonzero ringtone resource exists.
 */
public final class WallpaperViewMusicToggleClickListener implements View.OnClickListener {
    public final WallpaperActivity activity;
    public final WallpaperBinding binding;

    public WallpaperViewMusicToggleClickListener(WallpaperActivity wallpaperActivity, WallpaperBinding wallpaperBinding) {
        this.activity = wallpaperActivity;
        this.binding = wallpaperBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WallpaperActivity activity = this.activity;
        WallpaperBinding binding = this.binding;
        activity.musicPlaying = !activity.musicPlaying;
        // Off: hide the icon, reset the button image and stop the player if it is playing.
        if (!activity.musicPlaying) {
            AppCompatImageView imgMusic = binding.imgMusic;
            ViewUtils.hide(imgMusic);
            binding.btnPlay.setImageResource(R.drawable.ic_baseline_play_arrow_24);
            MediaPlayer mediaPlayer = PreviewPlayer.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                return;
            }
            return;
        }
        // Turning on with no ringtone or a zero id still leaves musicPlaying true, with the
        // icon hidden.
        RingToneModel ringToneModel = activity.ringtone;
        if (ringToneModel != null) {
            int ringToneRes = ringToneModel.getRingToneRes();
            if (ringToneRes != 0) {
                AppCompatImageView imgMusic2 = binding.imgMusic;
                ViewUtils.show(imgMusic2);
                binding.btnPlay.setImageResource(R.drawable.ic_baseline_pause_24);
                if (ringToneRes != 0) {
                    // create returns null on failure, so both uses of the player are null-checked.
                    // Nothing catches exceptions here.
                    MediaPlayer create = MediaPlayer.create(activity, ringToneRes);
                    PreviewPlayer.replace(create);
                    if (create != null) {
                        create.start();
                    }
                    MediaPlayer mediaPlayer3 = PreviewPlayer.mediaPlayer;
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.setLooping(true);
                    }
                }
            }
        }
    }
}
