package utils;

import android.media.MediaPlayer;

/**
 * The one preview player that the screens share.
 */
public final class PreviewPlayer {
    public static MediaPlayer mediaPlayer;
}
