/*
 * Kind 0 makes the IndexBinding's search view visible; any other kind replaces the SettingsHost
 * model's state with a copy built by SettingsFactory.copyWith from the current state, passing true
 * along with fixed arguments. The target is held as Object and cast only when clicked.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import databinding.IndexBinding;
import settings.SettingsFactory;
import settings.SettingsHost;
import settings.SettingsModel;
import utils.ViewUtils;

public final class SearchOrRingtoneClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SearchOrRingtoneClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                IndexBinding binding = (IndexBinding) target;
                SearchView searchView = binding.searchView;
                ViewUtils.show(searchView);
                return;
            default:
                SettingsHost host = (SettingsHost) target;
                SettingsModel settingsModel = host.model;
                // The new state is built from the current one rather than changing it in place,
                // and setState then receives the new object.
                settingsModel.setState(SettingsFactory.copyWith(settingsModel.state, true, 0, 0, null, null, 30));
                return;
        }
    }
}
