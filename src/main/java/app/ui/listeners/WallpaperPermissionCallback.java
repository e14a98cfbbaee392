package app.ui.listeners;

import com.brarerio.animals.ringtone.ui.WallpaperActivity;

import helpers.DialogHelper;

/**
 * On result, shows an alert whose listener sets the current ringtone, passing requestCode on as
 * the ring type.
 */
public final class WallpaperPermissionCallback implements DialogHelper.Callback {
    public final WallpaperActivity activity;
    public final int requestCode;

    public WallpaperPermissionCallback(WallpaperActivity wallpaperActivity, int requestCode) {
        this.activity = wallpaperActivity;
        this.requestCode = requestCode;
    }

    @Override // helpers.DialogHelper.Callback
    public final void onResult() {
        WallpaperActivity activity = this.activity;
        String string = activity.getString(2131952044);
        int ringType = this.requestCode;
        activity.showAlert(string, new WallpaperSetRingtoneClickListener(activity, ringType));
    }
}
