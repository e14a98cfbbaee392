/*
 * Answers a dialog button by calling the static WallpaperActivity.pickContact with the stored
 * activity; the dialog and the button index are not read, so any button wired to this listener
 * starts contact picking.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.brarerio.animals.ringtone.ui.WallpaperActivity;

public final class WallpaperCancelDialogClickListener implements DialogInterface.OnClickListener {
    public final WallpaperActivity activity;

    public WallpaperCancelDialogClickListener(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        WallpaperActivity activity = this.activity;
        WallpaperActivity.pickContact(activity);
    }
}
