/*
 * Handles two kinds of click. Kind 0 toggles the WallpaperActivity's options panel: it flips
 * optionsExpanded, rotates the clicked view over 200 ms to 135 degrees when opening or back to 0
 * when closing, and shows or hides the five option layouts taken from the WallpaperBinding. Any
 * other kind treats the target as a DialogHost, empties the dialog container, marks the host as
 * not showing and finishes the activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerio.animals.ringtone.R;
import com.brarerio.animals.ringtone.ui.WallpaperActivity;

import databinding.WallpaperBinding;
import dialogs.DialogHost;
import utils.AnimatorEndListener;
import utils.ViewVisibilityHelper;

public final class LayoutExpandClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;
    /**
     * Either a WallpaperBinding or a DialogHost, depending on kind; it is cast only in onClick.
     */
    public final Object target;

    public LayoutExpandClickListener(int kind, Activity activity, Object target) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Loop counter shared by both visibility loops; only one of them runs per click.
        int index = 0;
        Object target = this.target;
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                WallpaperActivity wallpaperActivity = (WallpaperActivity) activity;
                WallpaperBinding binding = (WallpaperBinding) target;
                // Each click flips optionsExpanded, and the new value picks both the rotation and
                // the visibility.
                boolean expanded = !wallpaperActivity.optionsExpanded;
                float rotation = 0.0f;
                if (expanded) {
                    // Example: a closed panel (false) becomes true, so the view turns to 135; the
                    // next click gives false and turns it back to 0.
                    rotation = 135.0f;
                }
                view.animate().setDuration(200L).setListener(new AnimatorEndListener()).rotation(rotation);
                wallpaperActivity.optionsExpanded = expanded;
                ConstraintLayout layoutWallpaper = binding.layoutWallpaper;
                ConstraintLayout layoutContact = binding.layoutContact;
                ConstraintLayout layoutNotification = binding.layoutNotification;
                ConstraintLayout layoutAlarm = binding.layoutAlarm;
                ConstraintLayout layoutRingtone = binding.layoutRingtone;
                // All five option layouts are shown or hidden together.
                ConstraintLayout[] constraintLayoutArr = {layoutRingtone, layoutAlarm, layoutNotification, layoutContact, layoutWallpaper};
                if (expanded) {
                    while (index < constraintLayoutArr.length) {
                        ViewVisibilityHelper.show(constraintLayoutArr[index]);
                        index++;
                    }
                    return;
                }
                while (index < constraintLayoutArr.length) {
                    ViewVisibilityHelper.hide(constraintLayoutArr[index]);
                    index++;
                }
                return;
            default:
                DialogHost host = (DialogHost) target;
                ((ViewGroup) activity.findViewById(R.id.dialog_container)).removeAllViews();
                host.isShowing = false;
                activity.finish();
                return;
        }
    }
}
