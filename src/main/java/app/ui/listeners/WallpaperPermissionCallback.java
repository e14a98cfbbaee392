/*
 * Holds the activity and ring type until DialogHelper calls back; nothing changes until the user
 * confirms in the alert, where a WallpaperSetRingtoneClickListener carrying the same ringType
 * takes over.
 */
package app.ui.listeners;

import com.brarerio.animals.ringtone.R;
import com.brarerio.animals.ringtone.ui.WallpaperActivity;

import helpers.DialogHelper;

/**
 * On result, shows an alert whose listener sets the current ringtone as ringType.
 */
public final class WallpaperPermissionCallback implements DialogHelper.Callback {
    public final WallpaperActivity activity;
    /**
     * Passed unchanged to the alert's listener.
     */
    public final int ringType;

    public WallpaperPermissionCallback(WallpaperActivity wallpaperActivity, int ringType) {
        this.activity = wallpaperActivity;
        this.ringType = ringType;
    }

    @Override // helpers.DialogHelper.Callback
    public final void onResult() {
        WallpaperActivity activity = this.activity;
        activity.showAlert(activity.getString(R.string.set_as_ringtone), new WallpaperSetRingtoneClickListener(activity, ringType));
    }
}
