/*
 * When the alert button is clicked, hands the current ringtone's raw resource id and the stored
 * ringType to the activity's setRawResourceAsSound, which makes the actual change; the dialog and
 * the button index are not read.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.brarerio.animals.ringtone.model.RingToneModel;
import com.brarerio.animals.ringtone.ui.WallpaperActivity;

public final class WallpaperSetRingtoneClickListener implements DialogInterface.OnClickListener {
    public final WallpaperActivity activity;
    public final int ringType;

    public WallpaperSetRingtoneClickListener(WallpaperActivity wallpaperActivity, int ringType) {
        this.activity = wallpaperActivity;
        this.ringType = ringType;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        WallpaperActivity activity = this.activity;
        RingToneModel ringToneModel = activity.ringtone;
        // Without a loaded ringtone the click does nothing.
        if (ringToneModel != null) {
            activity.setRawResourceAsSound(ringToneModel.getRingToneRes(), this.ringType);
        }
    }
}
