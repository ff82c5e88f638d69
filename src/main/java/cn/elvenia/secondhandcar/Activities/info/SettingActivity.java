/*
 * Settings screen that shows the app version and turns row taps into actions: logging out and
 * restarting at the main screen, clearing the image cache, opening password reset, a call-support
 * dialog, an account deletion popup and the two agreement pages. The views and handlers are
 * connected through the @Bind and @OnClick annotations. setupView fills in the title and version
 * text, so the bound fields must already be set when it runs.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.MainActivity2;
import cn.elvenia.secondhandcar.Tools.ActivityUtil;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.BaseItemCell;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.widge.DeleteAccountPopup;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.CommonUtils;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 设置的页面
 */

public class SettingActivity extends BaseActivity {
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.setting_version)
    BaseItemCell mVersionCell;
    @Bind(R.id.setting_link)
    BaseItemCell mLinkSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate runs, so it is already set while the
        // base class creates the screen.
        mLayoutId = R.layout.activity_setting;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        tvToolbarTitle.setText("设置");
        try {
            // Flag 0 asks for no extra package data. If the lookup throws, the error is printed
            // and the version row keeps its default subtitle.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            mVersionCell.setSubtitleText(info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.setting_logout)
    void onLogoutClick() {
        // The steps run in this order: the data manager's loginOut first, then ActivityUtil.exit,
        // and finally MainActivity2 is pushed as the new screen.
        MainLogic.instance().getDataManager().loginOut();
        ActivityUtil.exit();
        pushActivity(new Intent(this, MainActivity2.class));
    }

    @OnClick(R.id.setting_cache)
    void onCacheClick() {
        // Clears both the memory and disk caches of Fresco's image pipeline; the success toast is
        // shown without checking any result.
        Fresco.getImagePipeline().clearCaches();
        Tools.showToast(this, "清理缓存成功");
    }

    @OnClick(R.id.nav_back)
    void backClick(View view) {
        popActivity();
    }

    @OnClick(R.id.setting_pwd)
    void Click(View view) {
        NewLoginActivity.goResetPwd(this);
    }

    @OnClick(R.id.setting_link)
    void linkClick(View view) {
        // Builds a support dialog whose confirm button dials the number shown and whose cancel
        // button only closes it.
        new TipDialog.Builder()
                .setTitle("客服")
                .setMessage("13000000000")
                .setMessageCorlor(ContextCompat.getColor(this, R.color.orange_tip))
                .setConfirm("呼叫")
                .setCancel("取消")
                .setConfirmCorlor(ContextCompat.getColor(this, R.color.blue_1))
                .setCancelCorlor(ContextCompat.getColor(this, R.color.blue_1))
                .setTipDialogListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onConfirm() {
                        //点击呼叫按钮
                        Uri uri = Uri.parse("tel:13000000000"); //地址
                        // ACTION_DIAL only opens the dialer with the number filled in and the user
                        // still places the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri); //系统拨号
                        startActivity(intent); // 开始
                    }

                    @Override
                    public void onCancel() {
                        //点击取消按钮
                    }
                })
                .show(getSupportFragmentManager(), "tipDialog");
    }

    @OnClick(R.id.delete_account)
    void deleteUser() {
        DeleteAccountPopup deleteAccountPopup = DeleteAccountPopup.newInstance();
        try {
            // A null tag is passed to show; if showing the popup throws, the exception is
            // swallowed and nothing appears.
            deleteAccountPopup.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.user_agreement)
    void goUserAgreement() {
        CommonUtils.goUserAgreement(this);
    }

    @OnClick(R.id.privacy_agreement)
    void goPrivacyAgreement() {
        CommonUtils.goPrivacyAgreement(this);
    }

}
