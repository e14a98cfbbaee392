package kotlinx.coroutines;

import android.media.MediaPlayer;

/**
 * The one preview player that the screens share.
 */
public final class G_2 {
    public static MediaPlayer c;
}
