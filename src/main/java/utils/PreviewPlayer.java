/*
 * One static MediaPlayer slot. replace releases the previous player before storing the new one, so
 * players swapped in through replace do not pile up.
 */
package utils;

import android.media.MediaPlayer;

/**
 * The one preview player that the screens share.
 */
public final class PreviewPlayer {
    public static MediaPlayer mediaPlayer;

    /**
     * Puts the new player in place and releases the one it replaces.
     */
    public static void replace(MediaPlayer player) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = player;
    }
}
