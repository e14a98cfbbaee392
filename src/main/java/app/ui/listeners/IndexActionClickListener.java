/*
 * Dispatches a click on kind: kind 0 shows an ad over the IndexActivity target, and any other kind
 * reports selection 3 to a ScreenFragment's callback and then closes that fragment. The target is
 * held as Object and cast only inside onClick, so its type must match the kind.
 */
package app.ui.listeners;

import android.view.View;

import com.brarerio.animals.ringtone.ui.IndexActivity;

import ads.AdManager;
import core.AppContainer;
import screens.ScreenFragment;

public final class IndexActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                IndexActivity activity = (IndexActivity) target;
                // The returned holder is not used here.
                AppContainer.PreferencesHolder.get();
                AdManager.AdLoader.show(activity, "", -1);
                return;
            default:
                ScreenFragment fragment = (ScreenFragment) target;
                // Reports selection 3 to the fragment's callback before closing it.
                fragment.callback.onSelected(3);
                fragment.close();
                return;
        }
    }
}
