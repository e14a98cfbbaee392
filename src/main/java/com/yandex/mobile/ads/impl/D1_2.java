package com.yandex.mobile.ads.impl;

import com.brarerio.animals.ringtone.ui.WallpaperActivity;

import app.ui.listeners.WallpaperSaveRingtoneClickListener;
import helpers.DialogHelper;

/**
 * Below API 33: once the permissions are granted, shows the alert whose listener saves the ringtone
 * as ringType.
 */
public final class D1_2 implements DialogHelper.Callback {
    public final WallpaperActivity activity;
    public final int ringType;

    public D1_2(WallpaperActivity wallpaperActivity, int ringType) {
        this.activity = wallpaperActivity;
        this.ringType = ringType;
    }

    @Override // helpers.DialogHelper.Callback
    public final void onResult() {
        WallpaperActivity activity = this.activity;
        activity.showAlert(activity.getString(2131952044), new WallpaperSaveRingtoneClickListener(activity, this.ringType));
    }
}
