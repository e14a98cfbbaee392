/*
 * Plain holder for one pager page's root and image, filled by whoever builds the page; unlike the
 * other bindings it inflates nothing.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding over wallpaper_item.
 */
public final class WallpaperItemBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;

    public WallpaperItemBinding(ConstraintLayout root, AppCompatImageView image) {
        this.root = root;
        this.image = image;
    }
}
