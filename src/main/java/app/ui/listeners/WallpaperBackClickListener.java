/*
 * Calls onBackPressed on the WallpaperActivity when clicked, so this button uses the activity's
 * own back handling; the field is read through its ComponentActivity supertype.
 */
package app.ui.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.brarerio.animals.ringtone.ui.WallpaperActivity;

public final class WallpaperBackClickListener implements View.OnClickListener {
    public final WallpaperActivity activity;

    public WallpaperBackClickListener(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        activity.onBackPressed();
    }
}
