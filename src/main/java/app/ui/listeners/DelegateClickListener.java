/*
 * Dispatches a click on kind: kind 0 asks the WallpaperActivity target to set its sound as the
 * phone ringtone through setRingtoneWithPermission, and any other kind invokes the action of an
 * ActionHolder target.
 */
package app.ui.listeners;

import android.media.RingtoneManager;
import android.view.KeyEvent;
import android.view.View;

import com.brarerio.animals.ringtone.ui.WallpaperActivity;

import settings.ActionHolder;

public final class DelegateClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public DelegateClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The target is cast inside each case, so a callback of the wrong type for its kind fails
        // with ClassCastException only when clicked.
        switch (this.kind) {
            case 0:
                WallpaperActivity activity = (WallpaperActivity) this.target;
                activity.setRingtoneWithPermission(RingtoneManager.TYPE_RINGTONE);
                return;
            default:
                ActionHolder holder = (ActionHolder) this.target;
                holder.action.invoke();
                return;
        }
    }
}
