// Stand-in for the GalleryPick library (com.yancy.gallerypick, not served by Maven): opens the
// picker screen with the config set last, for a result to the given activity or fragment. A pick
// ends with resultCode RESULT_PICKED and the chosen paths under EXTRA_RESULT (read by the app in
// onActivityResult).
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.yancy.gallerypick.activity.GalleryPickActivity;

public class GalleryPick {
    public static final int RESULT_PICKED = 1001;
    public static final String EXTRA_RESULT = "SelectorImageList";
    private static GalleryPick instance;
    private GalleryConfig galleryConfig;

    public static synchronized GalleryPick getInstance() {
        if (instance == null) instance = new GalleryPick();
        return instance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    public void open(Activity activity, int requestCode) {
        if (ready()) activity.startActivityForResult(new Intent(activity, GalleryPickActivity.class), requestCode);
    }

    public void open(Fragment fragment, int requestCode) {
        if (ready()) fragment.startActivityForResult(new Intent(fragment.getActivity(), GalleryPickActivity.class), requestCode);
    }

    private boolean ready() {
        if (galleryConfig == null || galleryConfig.getBuilder() == null) {
            android.util.Log.e("GalleryPick", "open() without setGalleryConfig()");
            return false;
        }
        return true;
    }
}
