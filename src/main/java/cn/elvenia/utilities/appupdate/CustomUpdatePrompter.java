/*
 * Offers an update as an AlertDialog whose positive button passes the entity to the proxy's
 * startDownload. The download callback mirrors progress in a ProgressDialog and hands the finished
 * file to install, which opens the system installer. isIgnorable decides both whether the prompt
 * can be dismissed and whether it has a cancel button. Every step uses the Activity given at
 * construction.
 */
package cn.elvenia.utilities.appupdate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.io.File;

/**
 * Shows the new version in the app's own dialog. Updating downloads the package with a progress
 * dialog and then opens the installer; a mandatory version can't be put off.
 */
public class CustomUpdatePrompter implements IUpdatePrompter {

    /**
     * Must equal the authority of the FileProvider declared in the manifest, or getUriForFile in
     * install fails.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "cn.elvenia.ustcar.fileprovider";

    private final Activity mActivity;

    public CustomUpdatePrompter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void showPrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        // A finishing activity can no longer show a dialog, so the prompt is dropped here.
        if (mActivity.isFinishing()) return;
        // The message names the new version, then its update notes when there are any.
        String message = "新版本 " + updateEntity.getVersionName();
        if (!TextUtils.isEmpty(updateEntity.getUpdateContent())) {
            message += "\n" + updateEntity.getUpdateContent();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("更新")
                .setMessage(message)
                .setCancelable(updateEntity.isIgnorable())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(updateEntity, updateProxy);
                    }
                });
        if (updateEntity.isIgnorable()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void download(UpdateEntity updateEntity, IUpdateProxy updateProxy) {
        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // The download can't be abandoned from this dialog; only onSuccess or onError closes it.
        progressDialog.setCancelable(false);
        updateProxy.startDownload(updateEntity, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onProgress(float progress, long total) {
                // progress is treated as a fraction of 1 against the max of 100: 0.427 becomes
                // Math.round(42.7) = 43.
                progressDialog.setProgress(Math.round(progress * 100));
            }

            @Override
            public void onSuccess(File file) {
                progressDialog.dismiss();
                install(file);
            }

            @Override
            public void onError(Throwable throwable) {
                progressDialog.dismiss();
                Toast.makeText(mActivity, "下载失败：" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void install(File apk) {
        // A content URI is used because Android 7 and later refuse file URIs passed to other apps;
        // the APK must lie under a path that the provider exposes.
        Uri uri = FileProvider.getUriForFile(mActivity, FILE_PROVIDER_AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the URI; NEW_TASK starts it in a task of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
