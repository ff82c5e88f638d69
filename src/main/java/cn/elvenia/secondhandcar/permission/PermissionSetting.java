/*
 * Shows a non-cancelable dialog that lists, in readable form, permissions that can no longer be
 * requested in-app, and sends the user to the app's system permission page when they agree.
 */
package cn.elvenia.secondhandcar.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class PermissionSetting {

    /**
     * For permissions the user has always denied: names them and offers the app's permission
     * settings page, opened for requestCode.
     */
    public static void showSetting(final Context context, final int requestCode, List<String> permissions) {
        // AndPermission turns the permission constants into the names shown to the user, one per
        // line in the message.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = "需要以下权限才能继续使用该功能，请在设置中开启：\n" + TextUtils.join("\n", permissionNames);
        new android.support.v7.app.AlertDialog.Builder(context)
                .setCancelable(false).setTitle("提示").setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request code is handed to the settings start so the caller can match
                        // the return from that page.
                        AndPermission.with(context).runtime().setting().start(requestCode);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
