/*
 * Forwards a click to the IndexActivity's onBackPressed, so the button runs the same back handling
 * as the activity itself.
 */
package app.ui.listeners;

import android.view.View;

import com.brarerio.animals.ringtone.ui.IndexActivity;

public final class IndexBackClickListener implements View.OnClickListener {
    public final IndexActivity activity;

    public IndexBackClickListener(IndexActivity indexActivity) {
        this.activity = indexActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IndexActivity activity = this.activity;
        activity.onBackPressed();
    }
}
