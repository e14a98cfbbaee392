/*
 * Hand-written view binding for the wallpaper screen, built like the home binding with one
 * parentless inflate and then one lookup per id. It covers the pager of wallpaper pages with its
 * dots, two play controls with the music animation, the plus button with its five option rows and
 * their buttons, and the back button. The root must be a FrameLayout, and an id absent from the
 * layout leaves that field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerio.animals.ringtone.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * View binding over activity_wallpaper.
 */
public final class WallpaperBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Tapping btnPlay or imgPlay starts or pauses the same shared preview; each swaps its own
     * drawable between the play and pause icons.
     */
    public final AppCompatImageView btnPlay;
    public final DotsIndicator dotsIndicator;
    public final Button icAlarm;
    public final Button icContact;
    public final Button icNotification;
    /**
     * Rotated to 135 degrees once the opening animation ends; a tap turns it back to 0 and hides
     * the five rows below.
     */
    public final Button icPlus;
    public final Button icRingtone;
    public final Button icWallpaper;
    public final Button imgBack;
    /**
     * Visible only while the preview plays, and gone otherwise.
     */
    public final AppCompatImageView imgMusic;
    public final AppCompatImageView imgPlay;
    public final ConstraintLayout layoutAlarm;
    public final ConstraintLayout layoutContact;
    public final ConstraintLayout layoutNotification;
    public final ConstraintLayout layoutRingtone;
    public final ConstraintLayout layoutWallpaper;
    public final ViewPager2 viewPager;

    private WallpaperBinding(View root) {
        this.rootView = (FrameLayout) root;
        this.btnPlay = root.findViewById(R.id.btnPlay);
        this.dotsIndicator = root.findViewById(R.id.dotsIndicator);
        this.icAlarm = root.findViewById(R.id.icAlarm);
        this.icContact = root.findViewById(R.id.icContact);
        this.icNotification = root.findViewById(R.id.icNotification);
        this.icPlus = root.findViewById(R.id.icPlus);
        this.icRingtone = root.findViewById(R.id.icRingtone);
        this.icWallpaper = root.findViewById(R.id.icWallpaper);
        this.imgBack = root.findViewById(R.id.imgBack);
        this.imgMusic = root.findViewById(R.id.imgMusic);
        this.imgPlay = root.findViewById(R.id.imgPlay);
        this.layoutAlarm = root.findViewById(R.id.layoutAlarm);
        this.layoutContact = root.findViewById(R.id.layoutContact);
        this.layoutNotification = root.findViewById(R.id.layoutNotification);
        this.layoutRingtone = root.findViewById(R.id.layoutRingtone);
        this.layoutWallpaper = root.findViewById(R.id.layoutWallpaper);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    public static WallpaperBinding inflate(LayoutInflater inflater) {
        return new WallpaperBinding(inflater.inflate(R.layout.activity_wallpaper, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
