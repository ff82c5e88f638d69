/*
 * Shrinks bitmaps to fit a maximum width and height, and writes captured images out as JPEG files.
 * Both compressImage2Size variants ask getCheckedRect for an aspect-keeping target size. The
 * stream variant downsamples while decoding, and the bitmap variant rescales with a Matrix. Both
 * getBitmapFileFromCapture variants cap the larger side at 800 pixels through scaleBM, save at
 * JPEG quality 75 in the external storage root with a name built by getMD5, and return the path,
 * or null on any exception.
 */
package cn.elvenia.secondhandcar.Tools;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Locale;

public class ImageUtil {

    /**
     * 压缩图片, 指定大小
     *
     * @param is        图片输入流
     */
    public static Bitmap compressImage2Size(InputStream is, int maxHeight, int maxWidth) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Marked, so that the second pass can read the stream again from its start.
            is = new BufferedInputStream(is);
            is.mark(Integer.MAX_VALUE);
            // This first pass reads only the dimensions into outWidth and outHeight and allocates
            // no pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, opts);
            // A width or height of zero or less means the stream did not decode as an image, so
            // null is returned.
            if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                return null;
            }
            int w = opts.outWidth;
            int h = opts.outHeight;
            Rect rect = new Rect();
            // This method takes maxHeight before maxWidth, while getCheckedRect takes width first.
            // Example: 4000×3000 with both limits at 1000 gives a 1000×750 rect and inSampleSize
            // 4000 / 1000 = 4. The decoder rounds other sample sizes down to a power of two, so
            // 3000 / 1000 = 3 decodes with 2, and the result can be up to twice the rect on each
            // side.
            if (getCheckedRect(w, h, maxWidth, maxHeight, rect)) {
                opts.inSampleSize = w / rect.width();
            }
            opts.inJustDecodeBounds = false;
            Bitmap bm = null;
            try {
                // reset returns to the mark, so the second pass decodes the stream from its first
                // byte.
                is.reset();
                bm = BitmapFactory.decodeStream(is, null, opts);
            } catch (OutOfMemoryError e) {
                bm = null;
                e.printStackTrace();
            }
            return bm;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 压缩图片, 指定大小
     */
    public static Bitmap compressImage2Size(Bitmap bm, int maxHeight, int maxWidth) {
        // On success the input bitmap is recycled and the scaled copy is returned, so the caller
        // must stop using the bitmap it passed in. When no scaling is needed, or scaling fails,
        // the input comes back unchanged.
        if (bm == null) {
            return null;
        }
        int w = bm.getWidth();
        int h = bm.getHeight();
        Rect rect = new Rect();
        Bitmap bmp = null;
        if (getCheckedRect(w, h, maxWidth, maxHeight, rect)) {
            try {
                Matrix matrix = new Matrix();
                // The scale factors come from the rect. For example, 2000×1000 with both limits at
                // 1000 gives a 1000×500 rect and factors 0.5 and 0.5.
                matrix.postScale((float) rect.width() / w, (float) rect.height() / h);
                bmp = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, false);
                if (bmp != null) {
                    bm.recycle();
                    bm = null;
                    return bmp;
                }
            } catch (OutOfMemoryError e) {
                bmp = null;
                e.printStackTrace();
            } catch (Exception e) {
                bmp = null;
                e.printStackTrace();
            }
        }
        return bm;
    }


    public static String getBitmapFileFromCapture(Context context, Bitmap bitmap) {

        BufferedOutputStream bos = null;
        try {
            Bitmap newBitmap = bitmap;
            // Only images wider or taller than 800 px are scaled, by a factor that fits the larger
            // side to 800. For example, 1600×1200 gives min(0.5, 0.667) = 0.5, which is 800×600.
            // After scaling, the bitmap passed in is recycled.
            if (bitmap.getWidth() > 800 || bitmap.getHeight() > 800) {
                // 压缩
                float scale = Math.min(800f / bitmap.getWidth(), 800f / bitmap.getHeight());
                newBitmap = scaleBM(bitmap, scale);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }
            }

            DateFormat df = new DateFormat();
            // The file name is derived from the current time formatted down to the second with the
            // 12-hour hh field, so calls in different seconds get different names.
            String date = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString();
            String filename = Environment.getExternalStorageDirectory() + "/" + getMD5(date) + ".jpg";
            bos = new BufferedOutputStream(new FileOutputStream(filename));
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
            bos.flush();
            bos.close();
            return filename;

        } catch (Exception e) {
            Log.e("Exception", e.getMessage(), e);
            return null;
        }
    }

    public static String getBitmapFileFromCapture(Context context, Uri uri) {

        ContentResolver cr = context.getContentResolver();
        BufferedOutputStream bos = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves both sides during decoding. A 4000×3000 image arrives as
            // 2000×1500 and is then scaled by min(0.4, 0.533) = 0.4 to 800×600.
            options.inSampleSize = 2;
            // If decoding returns null, the getWidth call below throws, and the catch returns
            // null, as it does when the URI cannot be opened.
            Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), null, options);

            if (bitmap.getWidth() > 800 || bitmap.getHeight() > 800) {
                // 压缩
                float scale = Math.min(800f / bitmap.getWidth(), 800f / bitmap.getHeight());
                Bitmap newBitmap = scaleBM(bitmap, scale);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }
                bitmap = newBitmap;
            }

            // The name comes from the URI's path, so the same URI always maps to the same file,
            // and a new write replaces the earlier output.
            String filename = Environment.getExternalStorageDirectory() + "/" + getMD5(uri.getPath()) + ".jpg";
            bos = new BufferedOutputStream(new FileOutputStream(filename));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
            bos.flush();
            bos.close();

            return filename;

        } catch (Exception e) {
            Log.e("Exception", e.getMessage(), e);
            return null;
        }
    }


    /**
     * 缩放bm
     */
    private static Bitmap scaleBM(Bitmap bitmap, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio); // 长和宽放大缩小的比例
        // Filtering is on here, which smooths the downscaled pixels, and the whole source bitmap
        // is used as the source rectangle.
        Bitmap bi = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bi;
    }

    private static String getMD5(String str) {

        try {
            // Each digest byte is appended as its signed decimal value with no separator. For
            // example, bytes 0x0A and 0xFF become "10" and "-1", so the result is a run of digits
            // and minus signs whose length varies. Any exception gives an empty string.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] r = md5.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < r.length; i++) {
                sb.append(r[i]);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @param width     输入bm的宽度
     * @param height    输入bm的高度
     * @param rect      返回的bm的srcRect
     * @return true:需要压缩 false：不需要压缩
     */
    private static boolean getCheckedRect(int width, int height, int maxWidth, int maxHeight, Rect rect) {
        // Within both limits, the rect is the input size and false means no scaling. Otherwise the
        // height is fitted first and then the width if it is still too wide, each step keeping the
        // aspect ratio through integer division. For example, 500×2000 with both limits at 1000
        // gives 250×1000. The rect's left and top stay 0, so width() and height() equal right and
        // bottom.
        if (height <= maxHeight && width <= maxWidth) {
            rect.bottom = height;
            rect.right = width;
            return false;
        }
        int w = width;
        int h = height;
        if (height > maxHeight) {
            w = (width * maxHeight) / height;
            h = maxHeight;
        }
        if (w > maxWidth) {
            w = maxWidth;
            h = (height * maxWidth) / width;
        }
        rect.bottom = h;
        rect.right = w;

        return true;
    }
}
