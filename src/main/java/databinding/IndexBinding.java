/*
 * Hand-written view binding for the home layout. inflate builds the view tree without a parent,
 * and the constructor looks up each child once so callers reach views through fields. The root
 * must be a FrameLayout or the cast throws, and an id absent from the layout leaves its field
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.brarerio.animals.ringtone.R;

/**
 * View binding over activity_index.
 */
public final class IndexBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Button btnAction;
    public final Button btnBack;
    public final Button btnMessage;
    public final Button btnSearch;
    public final ListView listAnimals;
    public final SearchView searchView;
    public final TextView tvTitle;

    private IndexBinding(View root) {
        this.rootView = (FrameLayout) root;
        this.btnAction = root.findViewById(R.id.btnAction);
        this.btnBack = root.findViewById(R.id.btnBack);
        this.btnMessage = root.findViewById(R.id.btnMessage);
        this.btnSearch = root.findViewById(R.id.btnSearch);
        this.listAnimals = root.findViewById(R.id.listAnimals);
        this.searchView = root.findViewById(R.id.searchView);
        this.tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static IndexBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false: setContentView attaches the returned root later.
        return new IndexBinding(inflater.inflate(R.layout.activity_index, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
