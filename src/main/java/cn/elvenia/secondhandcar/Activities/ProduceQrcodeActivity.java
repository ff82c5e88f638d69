/*
 * Shows a QR code for a URL that comes from the launching intent or, after recreation, from saved
 * state, and saves it as a PNG on a long press. setupView sizes the container and image as
 * fractions of the screen width, installs the long-press detector, and only then calls initQrcode,
 * which reads mQrBitmapSize. initQrcode encodes the URL with ZXing, overlays the launcher icon and
 * keeps the result in mBlankBitmap. saveQrcode snapshots the whole content layout, not only the
 * code, writes it to external storage under an MD5-based name and has the media scanner index it.
 */
package cn.elvenia.secondhandcar.Activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.MD5Util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ProduceQrcodeActivity extends BaseActivity {

    /**
     * Key used both for the intent extra and for the saved-state entry.
     */
    public static final String QRCODE_URL = "qrcode_url";

    @Bind(R.id.qrcode_parent)
    View mQrcodeParent;

    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.content_parent)
    ViewGroup mContentLayout;
    //二维码位图
    private Bitmap mBlankBitmap;
    /**
     * Side length in pixels of the square QR image; initQrcode passes it as both width and height.
     */
    private int mQrBitmapSize;
    /**
     * Stays null or empty when no URL is found, and saveQrcode refuses to run in that case.
     */
    private String mQrcodeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_produce_qrcode;
        super.onCreate(savedInstanceState);
        // With a translucent status bar the content starts underneath it, so setupView adds a
        // spacer of the status bar's height on KITKAT and later.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Each ratio is multiplied by the screen width in setupView, except Top_Margin, which scales
     * the screen height minus 45sp in pixels and the status bar height.
     */
    private final float Top_Margin = 0.2555f;
    private final float LR_Margin = 0.1706f;
    private final float QR_Padding_Top = 0.0866f;
    private final float QR_Bitmap_Size = 0.4933f;
    private final float QR_H = 0.7466f;

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int statusBarHeight = getStatusBarHeight();

        //4.4以上状态栏透明，在顶部添加状态栏占位View
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adding the spacer as the first child of the root pushes the rest of the layout below
            // the status bar; if getStatusBarHeight returned 0, the spacer has no height.
            ViewGroup rootView = ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
            View sBar = new View(this);
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            sBar.setLayoutParams(param);
            sBar.setBackgroundResource(R.color.app_bar_bg);
            rootView.addView(sBar, 0);
        }

        // Example for a 1080-pixel-wide screen: top padding (int)(0.0866*1080)=93, container
        // height 806, side margins of 184 each, and a QR image of 532 by 532.
        mQrcodeParent.setPadding(0, (int) (QR_Padding_Top * screenWidth), 0, 0);
        LinearLayout.LayoutParams qrParentLp = (LinearLayout.LayoutParams) mQrcodeParent.getLayoutParams();
        qrParentLp.height = (int) (QR_H * screenWidth);
        qrParentLp.topMargin = (int) ((screenHeight - Tools.sp2px(this, 45f) - statusBarHeight) * Top_Margin);
        qrParentLp.leftMargin = (int) (LR_Margin * screenWidth);
        qrParentLp.rightMargin = qrParentLp.leftMargin;
        mQrcodeParent.setLayoutParams(qrParentLp);

        mQrBitmapSize = (int) (QR_Bitmap_Size * screenWidth);
        LinearLayout.LayoutParams qrCodeLp = (LinearLayout.LayoutParams) ivQrcode.getLayoutParams();
        qrCodeLp.width = mQrBitmapSize;
        qrCodeLp.height = qrCodeLp.width;
        ivQrcode.setLayoutParams(qrCodeLp);

        // Custom long press: holding for 1100 ms saves the code, unless the finger moves too far
        // or lifts first.
        mQrcodeParent.setOnTouchListener(new View.OnTouchListener() {

            final float Distance = Tools.dip2px(ProduceQrcodeActivity.this, 30f);
            Handler mHandler = new Handler();

            Runnable mRun = new Runnable() {
                @Override
                public void run() {
                    mQrcodeParent.setEnabled(false);
                    saveQrcode();
                    mQrcodeParent.setEnabled(true);
                }
            };

            float x;
            float y;
            float mDistanceX;
            float mDistanceY;

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new press resets the accumulated distance and starts the 1100 ms
                        // timer.
                        mDistanceX = mDistanceY = 0;
                        x = motionEvent.getRawX();
                        y = motionEvent.getRawY();
                        mHandler.postDelayed(mRun, 1100);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Absolute steps add up separately on each axis, so back-and-forth jitter
                        // also counts; once either axis passes the 30dp threshold in pixels, the
                        // pending save is cancelled.
                        mDistanceX += Math.abs(x - motionEvent.getRawX());
                        mDistanceY += Math.abs(y - motionEvent.getRawY());
                        x = motionEvent.getRawX();
                        y = motionEvent.getRawY();
                        if (mDistanceX > Distance || mDistanceY > Distance) {
                            mHandler.removeCallbacks(mRun);
                        }
                        break;
                    // Lifting or cancelling before 1100 ms removes the runnable, so a short tap
                    // does nothing.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mHandler.removeCallbacks(mRun);
                        break;
                }
                // Returning true consumes every event, so the container also receives the move and
                // up events of each press it starts.
                return true;
            }
        });

        initQrcode(savedInstanceState);
    }

    /**
     * 获取指定View的缓存Bitmap
     */
    private Bitmap getCacheBitmapFromView(View view) {
        final boolean drawingCacheEnabled = true;
        // The cache is copied with createBitmap before it is disabled, because disabling it
        // discards the cached bitmap; if no cache could be built, null is returned and saveQrcode
        // reports failure.
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        view.buildDrawingCache(drawingCacheEnabled);
        final Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap = null;
        if (drawingCache != null) {
            bitmap=Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    @OnClick(R.id.nav_back)
    void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets a recreated activity find the URL again; initQrcode uses this value only when the
        // intent extra is empty.
        outState.putString(QRCODE_URL, mQrcodeUrl);
        super.onSaveInstanceState(outState);
    }

    /**
     * 生成二维码与icon
     *
     * @param savedInstanceState
     */
    private void initQrcode(Bundle savedInstanceState) {

        mQrcodeUrl = getIntent().getStringExtra(QRCODE_URL);

        if (savedInstanceState != null && TextUtils.isEmpty(mQrcodeUrl)) {
            mQrcodeUrl = savedInstanceState.getString(QRCODE_URL);
        }
        // With no URL from either source, the image stays blank and mBlankBitmap stays null, so
        // saveQrcode will refuse as well.
        if (TextUtils.isEmpty(mQrcodeUrl)) {
            ToastSet.showText(ProduceQrcodeActivity.this, "生成二维码失败！");
            return;
        }

        Bitmap qrBitmap = generateBitmap(mQrcodeUrl, mQrBitmapSize, mQrBitmapSize);
        if (qrBitmap == null) {
            ToastSet.showText(ProduceQrcodeActivity.this, "生成二维码失败！");
            return;
        }
        mBlankBitmap = addLogo(qrBitmap, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        ivQrcode.setImageBitmap(mBlankBitmap);

    }

    /**
     * 生成二维码位图
     *
     * @param url            二维码url
     * @param qrBitmapWidth  生成二维码宽度
     * @param qrBitmapHeight 生成二维码高度
     * @return 数据异常则返回null
     */
    private Bitmap generateBitmap(String url, int qrBitmapWidth, int qrBitmapHeight) {

        QRCodeWriter writer = new QRCodeWriter();
        // MARGIN 0 drops the quiet zone, so the code fills the bitmap edge to edge; the UTF-8
        // character set covers non-ASCII URLs.
        Map hintMap = new HashMap();
        hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hintMap.put(EncodeHintType.MARGIN, 0);//周围边框
        try {
            //生成二维码的数据矩阵
            BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, qrBitmapWidth, qrBitmapHeight, hintMap);
            //根据数据矩阵绘制二维码位图
            int[] pixels = new int[qrBitmapWidth * qrBitmapHeight];
            // Pixels are stored row by row at index y*width+x; for example, with width 532, pixel
            // (3,2) is at 2*532+3 = 1067.
            for (int y = 0; y < qrBitmapHeight; y++) {
                for (int x = 0; x < qrBitmapWidth; x++) {
                    if (bitMatrix.get(x, y)) pixels[y * qrBitmapWidth + x] = Color.TRANSPARENT;
                    else pixels[y * qrBitmapWidth + x] = Color.WHITE;
                }
            }
            // RGB_565 stores no alpha, so the zero value of Color.TRANSPARENT becomes black, which
            // gives dark modules on white.
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, qrBitmapWidth, qrBitmapWidth, qrBitmapHeight, Bitmap.Config.RGB_565);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 添加icon
     */
    private Bitmap addLogo(Bitmap qrBitmap, Bitmap iconBitmap) {

        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = iconBitmap.getWidth();
        int logoBitmapHeight = iconBitmap.getHeight();
        // Scales the logo so that its longer side becomes one fifth of the QR width.
        float SCALE_FACTOR = 5f;

        Bitmap blankBitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blankBitmap);
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        canvas.save();
        float sx = 0;
        float sy = 0;
        // Example: a 532-pixel code with a 192x192 icon takes the else branch, giving 532/5/192 ≈
        // 0.554, so the icon is about 106 pixels wide; sx and sy are equal, which keeps the icon's
        // aspect ratio.
        if (logoBitmapWidth > logoBitmapHeight) {// 如果很宽，比如480*322
            sx = qrBitmapWidth / SCALE_FACTOR / logoBitmapWidth;
            sy = qrBitmapWidth / SCALE_FACTOR / logoBitmapWidth;
        } else {// 如果比较窄，比如322*480
            sx = qrBitmapWidth / SCALE_FACTOR / logoBitmapHeight;
            sy = qrBitmapWidth / SCALE_FACTOR / logoBitmapHeight;

        }
        // The icon is scaled around the bitmap centre and drawn centred at its full size (offset
        // (532-192)/2 = 170), so the shrunk icon ends up centred; save and restore limit the scale
        // to the icon.
        canvas.scale(sx, sy, qrBitmapWidth / 2, qrBitmapHeight / 2);
        canvas.drawBitmap(iconBitmap, (qrBitmapWidth - logoBitmapWidth) / 2,
                (qrBitmapHeight - logoBitmapHeight) / 2, null);
        canvas.restore();
        return blankBitmap;
    }

    /**
     * 保存二维码
     */
    private void saveQrcode() {

        if (TextUtils.isEmpty(mQrcodeUrl) || mBlankBitmap == null) {
            ToastSet.showText(this, "保存失败");
            return;
        }
        // Naming the file from the URL's MD5 maps each URL to one file, so saving the same URL
        // again finds the existing file.
        String fileName = MD5Util.md5(mQrcodeUrl);
        if (TextUtils.isEmpty(fileName)) {
            ToastSet.showText(this, "保存失败");
            return;
        }

        String sdDir = null;
        // Only mounted external storage counts; otherwise sdDir stays null and the no-SD-card
        // toast is shown.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().toString();
        }
        if (TextUtils.isEmpty(sdDir)) {
            ToastSet.showText(this, "没有找到sd卡");
            return;
        }

        File imageDir = new File(sdDir + "/ustcar/");
        if (!imageDir.exists()) {  //目录不存在创建目录
            imageDir.mkdirs();
        }

        File file = new File(sdDir + "/ustcar/" + fileName + ".png");
        // An existing file is never overwritten; the user sees the already-exists toast instead.
        if (file.exists()) {
            ToastSet.showText(this, "图片已存在");
            tvHint.setText("长按保存二维码");
            return;
        }
        // The hint changes before the snapshot so the saved image carries it, and each later exit
        // resets it to the long-press prompt.
        tvHint.setText("识别图中二维码");
        Bitmap bitmap = getCacheBitmapFromView(mContentLayout);

        if (bitmap == null) {
            ToastSet.showText(this, "保存失败");
            tvHint.setText("长按保存二维码");
            return;
        }

        boolean saveSuccess = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // saveSuccess takes compress's result only when flush and close finish without an
            // IOException; otherwise it stays false.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            saveSuccess = compressed;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        if (saveSuccess) {
            // 把文件插入到系统图库
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            ToastSet.showText(this, "保存成功");
        } else {
            ToastSet.showText(this, "保存失败");
        }
        tvHint.setText("长按保存二维码");
    }

    /**
     * Reads the status bar height in pixels by loading the internal status_bar_height dimension id
     * through reflection; any exception is logged and 0 is returned.
     */
    public int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }
}
