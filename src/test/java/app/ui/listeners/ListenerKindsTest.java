/*
 * Robolectric checks of four listeners built with kind 1, each clicked with a null view. A
 * delegate runs its holder's action, and the action listener reports 3 and closes its screen. The
 * expand listener empties dialog_container, clears the host flag and finishes the activity, and
 * the search listener changes only the settings flag.
 */
package app.ui.listeners;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.brarerio.animals.ringtone.R;
import com.brarerio.animals.ringtone.ui.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dialogs.DialogHost;
import kotlin.Unit;
import screens.ScreenFragment;
import settings.ActionHolder;
import settings.SettingsFactory;
import settings.SettingsHost;
import settings.SettingsModel;

/** The second kind of target of four listeners. */
@RunWith(RobolectricTestRunner.class)
public class ListenerKindsTest {
    /**
     * setup runs the activity through resume, so its layout, including dialog_container, exists in
     * every test.
     */
    private final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();

    @Test
    public void delegateRunsTheHoldersAction() {
        // A one-element array lets the lambda record the call, since captured locals must be
        // effectively final.
        boolean[] ran = {false};

        new DelegateClickListener(new ActionHolder(activity, () -> {
            ran[0] = true;
            // Java must return Unit.INSTANCE to satisfy the Kotlin () -> Unit type of the action.
            return Unit.INSTANCE;
        }), 1).onClick(null);

        assertTrue(ran[0]);
    }

    @Test
    public void actionReportsThreeAndClosesTheScreen() {
        int[] selected = {0};
        ScreenFragment screen = new ScreenFragment();
        screen.callback = selection -> selected[0] = selection;
        activity.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();

        new IndexActionClickListener(screen, 1).onClick(null);
        // close commits asynchronously, so the main looper must run before isAdded turns false.
        shadowOf(getMainLooper()).idle();

        assertEquals(3, selected[0]);
        assertFalse(screen.isAdded());
    }

    @Test
    public void expandEmptiesTheDialogContainerAndFinishes() {
        ViewGroup container = activity.findViewById(R.id.dialog_container);
        container.addView(new View(activity));
        DialogHost host = new DialogHost();
        host.isShowing = true;

        // No idling here: the container, flag and finish are checked straight after onClick.
        new LayoutExpandClickListener(1, activity, host).onClick(null);

        assertEquals(0, container.getChildCount());
        assertFalse(host.isShowing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsGetACopyWithOnlyTheFirstFieldChanged() {
        SettingsModel model = new SettingsModel();
        model.setState(new SettingsFactory(false, 4, 5, "a", "b"));

        new SearchOrRingtoneClickListener(new SettingsHost(model), 1).onClick(null);

        // Data class equality compares all five fields, so only flag differs from the state that
        // was set.
        assertEquals(new SettingsFactory(true, 4, 5, "a", "b"), model.state);
    }
}
