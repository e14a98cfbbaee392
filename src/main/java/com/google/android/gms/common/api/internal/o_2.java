package com.google.android.gms.common.api.internal;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding over wallpaper_item: c is the root, d the image.
 */
public final class o_2 {
    public final ConstraintLayout c;
    public final AppCompatImageView d;

    public o_2(ConstraintLayout root, AppCompatImageView image) {
        this.c = root;
        this.d = image;
    }
}
