/*
 * Loads a local image file into a GalleryImageView through Fresco, for the gallery picker's
 * ImageLoader interface. Each displayImage call builds a fresh drawee hierarchy and DraweeHolder,
 * then installs a listener on the view so that the view's attach, detach, drawable check and draw
 * events drive that holder. The request turns the path into a file URI and asks Fresco to decode
 * it resized to the given width and height.
 */
package cn.elvenia.secondhandcar.Tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

public class FrescoImageLoader implements ImageLoader {

    public FrescoImageLoader(Context context) {
    }

    public FrescoImageLoader() {
    }

    @Override
    public void displayImage(final Activity activity, final Context context, final String path, final GalleryImageView imageView, int width, int height) {
        // The same placeholder drawable is shown while loading and when loading fails, and the
        // hierarchy fades the result in over 300 ms.
        Drawable placeHolderDrawable = ContextCompat.getDrawable(context, R.drawable.gallery_pick_image_placeholder);
        final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setFadeDuration(300)
                .setPlaceholderImage(placeHolderDrawable)
                .setFailureImage(placeHolderDrawable)
                .build();
        final DraweeHolder draweeHolder = DraweeHolder.create(hierarchy, context);
        // The holder starts and stops its load only when told to, so forwarding attach and detach
        // from the view ties the request to the view being attached to a window.
        imageView.setOnImageViewListener(new GalleryImageView.OnImageViewListener() {
            @Override
            public void onAttach() {
                draweeHolder.onAttach();
            }

            @Override
            public void onDetach() {
                draweeHolder.onDetach();
            }

            @Override
            public boolean verifyDrawable(Drawable who) {
                // Fresco's invalidation requests are accepted only for the hierarchy's current
                // top-level drawable.
                return (who == hierarchy.getTopLevelDrawable());
            }

            @Override
            public void onDraw(Canvas canvas) {
                // The view shows whatever the hierarchy holds at draw time, and falls back to the
                // placeholder resource while there is no drawable yet.
                Drawable drawable = hierarchy.getTopLevelDrawable();
                if (null == drawable) {
                    imageView.setImageResource(R.drawable.gallery_pick_image_placeholder);
                } else {
                    imageView.setImageDrawable(drawable);
                }
            }
        });

        // The given path becomes the path of a URI with the file scheme, so it must name a file on
        // the device.
        Uri uri = new Uri.Builder().scheme("file").path(path).build();
        // ResizeOptions lets Fresco downsample while decoding to about width × height instead of
        // decoding the full image.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeHolder.getController())
                .setImageRequest(request);
        draweeHolder.setController(draweeControllerBuilder.build());
    }

    @Override
    public void clearMemoryCache() {

    }
}
