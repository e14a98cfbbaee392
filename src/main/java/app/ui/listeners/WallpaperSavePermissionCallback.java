/*
 * Callback handed to DialogHelper.requestPermissions, which runs onResult only after the requester
 * reports every permission granted. It then shows the set_as_ringtone alert on the stored
 * activity. The same activity and ringType go unchanged into WallpaperSaveRingtoneClickListener,
 * so the chosen sound type survives the permission round trip.
 */
package app.ui.listeners;

import com.brarerio.animals.ringtone.R;
import com.brarerio.animals.ringtone.ui.WallpaperActivity;

import helpers.DialogHelper;

/**
 * Below API 33: once the permissions are granted, shows the alert whose listener saves the ringtone
 * as ringType.
 */
public final class WallpaperSavePermissionCallback implements DialogHelper.Callback {
    public final WallpaperActivity activity;
    public final int ringType;

    public WallpaperSavePermissionCallback(WallpaperActivity wallpaperActivity, int ringType) {
        this.activity = wallpaperActivity;
        this.ringType = ringType;
    }

    @Override // helpers.DialogHelper.Callback
    public final void onResult() {
        WallpaperActivity activity = this.activity;
        activity.showAlert(activity.getString(R.string.set_as_ringtone), new WallpaperSaveRingtoneClickListener(activity, this.ringType));
    }
}
