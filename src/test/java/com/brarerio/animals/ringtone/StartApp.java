/*
 * Command-line start for the app without a device. main runs the Launch test through JUnit, prints
 * any failure traces, and exits with 0 on success or 1 otherwise. Launch resolves the launcher
 * activity from the manifest, brings it to resumed, and prints its visible view tree.
 */
package com.brarerio.animals.ringtone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric as Android would (the Application class, then the
 * manifest's launcher activity), prints what the screen shows and exits.
 */
public final class StartApp {
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Launch {
        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            // A manifest without a launcher activity gives null here, and the launch then fails
            // with its trace printed by main.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // asSubclass throws if the named class is not an Activity.
            Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            System.out.println(activity.getClass().getSimpleName() + " shows:");
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            // A hidden view hides its whole subtree, so invisible branches are skipped entirely.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Order matters: buttons are TextViews and print their label, a TextView with empty
            // text prints nothing, and only other groups are walked.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            } else if (view instanceof ImageView) {
                System.out.println("  " + view.getClass().getSimpleName());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
