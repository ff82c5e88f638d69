/*
 * Saves a remote image to the device gallery: the caller builds this Runnable with a context, a
 * URL and a callback and runs it off the main thread. run() downloads, decodes, writes a JPEG,
 * asks the media scanner to index it, and then calls one of the two callback methods as its last
 * step.
 */
package cn.elvenia.secondhandcar.Tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Run on a worker thread: downloads the image at url, saves it as a JPEG in the public Pictures
 * folder, has the media scanner add it to the gallery and reports through the callback (on the
 * worker thread).
 */
public class DownLoadImageService implements Runnable {

    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(Bitmap bitmap);

        void onDownLoadFailed();
    }

    private final Context context;
    private final String url;
    private final ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds to connect and twenty to read; a timeout throws and ends in
            // onDownLoadFailed.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            InputStream in = conn.getInputStream();
            try {
                // decodeStream returns null for data that is not an image; nothing is then saved
                // and the failure callback runs.
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                // Stream and connection close even when decoding throws.
                in.close();
                conn.disconnect();
            }
            if (bitmap != null) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The name is the current time in milliseconds, so saves made in different
                // milliseconds get different files.
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // Quality 100 is the highest JPEG quality; the file holds the re-encoded
                    // bitmap, not the downloaded bytes.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
                // This broadcast asks the media scanner to index the new file so gallery apps show
                // it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a write failure after a good decode, clears bitmap so the
            // caller gets onDownLoadFailed rather than a bitmap that was not saved.
            bitmap = null;
        }
        if (bitmap != null) {
            // Runs on the same thread as run(); a callback that touches views must post to the
            // main thread.
            callBack.onDownLoadSuccess(bitmap);
        } else {
            callBack.onDownLoadFailed();
        }
    }
}
