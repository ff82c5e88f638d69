// Stand-in for the GalleryPick library (com.yancy.gallerypick, not served by Maven): how the
// picker's grid loads a picture; the app supplies it (FrescoImageLoader).
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.widget.GalleryImageView;

public interface ImageLoader {
    void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height);

    void clearMemoryCache();
}
