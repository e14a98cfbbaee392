/*
 * Opens a new SomeDialogFragment in the IndexActivity and then sets the activity's title view to
 * the message_title string.
 */
package app.ui.listeners;

import android.view.View;

import com.brarerio.animals.ringtone.R;
import com.brarerio.animals.ringtone.ui.IndexActivity;

import databinding.IndexBinding;
import fragments.SomeDialogFragment;

public final class IndexShowMessageClickListener implements View.OnClickListener {
    public final IndexActivity activity;

    public IndexShowMessageClickListener(IndexActivity indexActivity) {
        this.activity = indexActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IndexActivity activity = this.activity;
        activity.openFragment(new SomeDialogFragment());
        String string = activity.getString(R.string.message_title);
        // The activity's binding must already be set when the click arrives, or this line throws
        // NullPointerException.
        IndexBinding indexBinding = activity.binding;
        indexBinding.tvTitle.setText(string);
    }
}
