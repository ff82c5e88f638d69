/*
 * Holds one static helper that loads an image URI into a SimpleDraweeView with Fresco and
 * downsamples it to a requested size while decoding.
 */
package cn.elvenia.secondhandcar.Tools;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtil {
    public static void displayImg(SimpleDraweeView imageView, Uri imgUri, final int imgWidth, final int imgHeight) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(imgUri)
                .setResizeOptions(new ResizeOptions(imgWidth, imgHeight))
                .build();

        // The view's current controller is passed as the old one, so Fresco can reuse it instead
        // of building a new controller on every call.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setImageRequest(request);
        DraweeController controller = controllerBuilder.build();
        imageView.setController(controller);
    }
}
