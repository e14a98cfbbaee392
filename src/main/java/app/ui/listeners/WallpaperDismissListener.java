/*
 * When a dialog is dismissed, passes the WallpaperActivity to AppHelper.onDialogDismissed; the
 * dialog instance is not read, so the same handling runs however the dialog was closed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.brarerio.animals.ringtone.ui.WallpaperActivity;

import helpers.AppHelper;

public final class WallpaperDismissListener implements DialogInterface.OnDismissListener {
    public final WallpaperActivity activity;

    public WallpaperDismissListener(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        WallpaperActivity activity = this.activity;
        AppHelper.onDialogDismissed(activity);
    }
}
