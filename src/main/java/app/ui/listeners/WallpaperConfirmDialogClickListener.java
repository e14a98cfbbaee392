/*
 * Answers a dialog button press by calling the static WallpaperActivity.pickContact with the
 * stored activity; neither the dialog nor the button index is read, so the result is the same for
 * any button.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.brarerio.animals.ringtone.ui.WallpaperActivity;

public final class WallpaperConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final WallpaperActivity activity;

    public WallpaperConfirmDialogClickListener(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        WallpaperActivity activity = this.activity;
        WallpaperActivity.pickContact(activity);
    }
}
