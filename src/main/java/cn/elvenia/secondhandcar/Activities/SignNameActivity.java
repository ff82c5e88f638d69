/*
 * Lets the user draw a signature, saves it as a JPEG in the app's private files directory, uploads
 * it and returns the remote URL to the caller. The pad's listener enables the retry and confirm
 * buttons once drawing starts and disables them after a clear. Confirm takes the pad's bitmap, and
 * save2Album writes it to disk and hands the path to uploadOssPhoto. A successful upload puts the
 * URL in the launching intent under KEY_SIGN_IMG_URL, sets RESULT_OK and finishes. A storage-write
 * permission is requested on setup, with a toast if it is refused.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.net.OSSClientUtil;
import cn.elvenia.secondhandcar.net.OSSUtils;
import cn.elvenia.secondhandcar.net.PhotoEntry;
import cn.elvenia.ustcar.R;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SignNameActivity extends BaseActivity {
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.signature_pad)
    SignaturePad signaturePad;
    @Bind(R.id.btn_exit_sign)
    Button btnExitSign;
    @Bind(R.id.btn_again_sign)
    Button btnAgainSign;
    @Bind(R.id.btn_confirm_sign)
    Button btnConfirmSign;
    @Bind(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;

    /**
     * Extra key under which the uploaded signature URL is returned; a caller that started this
     * activity for a result reads it from the result intent.
     */
    public static final String KEY_SIGN_IMG_URL = "key_sign_img_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the layout id is already in place while the base
        // class's onCreate runs.
        mLayoutId = R.layout.activity_sign_name;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("违章查询功能服务协议");
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // Both buttons only make sense with ink on the pad; onClear below turns them off
                // again.
                btnAgainSign.setEnabled(true);
                btnConfirmSign.setEnabled(true);
            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {
                btnAgainSign.setEnabled(false);
                btnConfirmSign.setEnabled(false);
            }
        });
        requestPermission(this);
    }

    @OnClick({R.id.nav_back, R.id.btn_exit_sign, R.id.btn_again_sign, R.id.btn_confirm_sign})
    public void onViewClicked(View view) {
        // The back arrow and the exit button both close the screen without calling setResult, so
        // the caller gets the default RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.btn_exit_sign:
                popActivity();
                break;
            case R.id.btn_again_sign:
                againSign();
                break;
            case R.id.btn_confirm_sign:
                confirm();
                break;
        }
    }

    private void confirm() {
        Bitmap bitmap = signaturePad.getSignatureBitmap();
        save2Album(bitmap);
    }

    private void againSign() {
        signaturePad.clear();
    }

    /**
     * Runs on the thread that calls it, here the UI thread from the click handler, so the
     * runOnUiThread blocks below execute immediately in line.
     */
    private void save2Album(final Bitmap bitmap) {
        File appDir = new File(getFilesDir(), "示例应用");// 创建文件夹  
        if (!appDir.exists()) {
            // If the folder cannot be made, opening the stream below throws an IOException and the
            // failure branch shows its toast.
            appDir.mkdir();
        }
        // The millisecond timestamp gives each confirm its own file name; for example, time 123
        // gives Signature_123.jpg.
        String fileName = String.format("Signature_%d.jpg", System.currentTimeMillis());
        final File file = new File(appDir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting; the finally block closes the stream
                // even if compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Asks the media scanner to index the new file, then starts the upload with
                    // its path. The success toast refers to the local save, not to the upload.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)));// 扫描目标文件
                    uploadOssPhoto(file.getPath());
                    Toast.makeText(SignNameActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SignNameActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }

    }

    private void uploadOssPhoto(String localPath) {
        PhotoEntry entry = new PhotoEntry();
        entry.localFilePath = localPath;
        // The remote object key is built by OSSUtils from the user-folder constant and the
        // current-time string from Tools.
        entry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.USER_FOLDER,
                Tools.getCurrentTime());
        OSSClientUtil.getInstance(this).ossUploadPhoto(entry, new OSSClientUtil.PhotoUploadResponseListener() {

            @Override
            public void onUploadSuccess(String remoteUrl, String localPath) {
                // Reuses the intent that launched this activity as the result data, adding the
                // remote URL before setting RESULT_OK and finishing.
                Intent intent = getIntent();
                intent.putExtra(KEY_SIGN_IMG_URL, remoteUrl);
                setResult(RESULT_OK, intent);
                SignNameActivity.this.finish();
                overridePendingTransition(R.animator.in_from_left, R.animator.out_to_right);
            }

            @Override
            public void onUploadFailure(PutObjectRequest request, String remotePath, String localPath) {
                // On failure the activity stays open, so pressing confirm again saves a new file
                // and retries the upload.
                Tools.showToast(SignNameActivity.this, localPath + "图片上传失败");
            }

            @Override
            public void onUploadSuccess(List<String> remotePaths) {

            }
        });
    }

    /**
     * Request code 1, matched by the case 1 branch in onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Static, so any activity can call it. It shows the system prompt only when the permission is
     * not yet granted, and the answer arrives later in that activity's onRequestPermissionsResult.
     */
    public static void requestPermission(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // refusal. Only a toast is shown, and the screen stays usable.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(SignNameActivity.this, "获取权限申请失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
