/*
 * Collects a person's name, ID card number and phone number plus five document photos, asks the
 * server for a credit authorization page, and opens the credit detail screen once the user
 * finishes it. Each photo tap opens the gallery picker with its own request code. onActivityResult
 * uploads the chosen file to OSS, and the returned URL is stored in creditGetAuth, the form object
 * that every step shares. The confirm button first needs coarse location permission.
 * checkAndGoAuth then validates every field and calls the server, and the returned URL is opened
 * in a web screen whose result URL the server checks before the user moves on. Some server error
 * codes go straight to the detail screen or close this screen.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoImageLoader;
import cn.elvenia.secondhandcar.Tools.PermissionManager;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.model.params.CreditGetAuth;
import cn.elvenia.secondhandcar.net.OSSClientUtil;
import cn.elvenia.secondhandcar.net.OSSUtils;
import cn.elvenia.secondhandcar.net.PhotoEntry;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yancy.gallerypick.config.GalleryConfig;

import java.util.ArrayList;
import java.util.List;

public class PersonalCreditActivity2 extends BaseActivity {
    public static final String KEY_BUSINESSID = "key_businessId";
    public static final String KEY_CAR_ID = "key_car_id";
    public static final String KEY_CAR_FLAG = "key_car_flag";
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_tip_name)
    TextView tvTipName;
    @Bind(R.id.edt_real_name)
    EditText edtRealName;
    @Bind(R.id.tv_card_tip)
    TextView tvCardTip;
    @Bind(R.id.edt_real_card_id)
    EditText edtRealCardId;
    @Bind(R.id.tv_phone_tip)
    TextView tvPhoneTip;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.sdv_font)
    SimpleDraweeView sdvFont;
    @Bind(R.id.sdv_back)
    SimpleDraweeView sdvBack;
    @Bind(R.id.sdv_hold)
    SimpleDraweeView sdvHold;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.sdv_driving_front)
    SimpleDraweeView sdvDrivingFront;
    @Bind(R.id.sdv_driving_back)
    SimpleDraweeView sdvDrivingBack;
    /**
     * Shared form state: its ids come from the intent in setupView, its photo URLs from upload
     * callbacks, and its text fields from the inputs on confirm. It is sent as a whole to
     * getAuthorizationH5.
     */
    private CreditGetAuth creditGetAuth;

    /**
     * Built once in setupView: single selection, a 1:1 crop scaled to 500x500, and no camera
     * entry.
     */
    private GalleryConfig galleryConfig;
    public static final int REQUEST_ALI_AUTH = 1088;
    public static final int REQUEST_PERMISSON_LOCATION = 11281;
    /**
     * The TAKE_PHOTO codes are both picker request codes and the key that uploadOssPhoto uses to
     * choose which field and view receive the URL. They must stay distinct from each other and
     * from REQUEST_ALI_AUTH, because onActivityResult treats every other code as a picker result.
     */
    public static final int TAKE_PHOTO_BACK = 10002;
    public static final int TAKE_PHOTO_FONT = 10001;
    public static final int TAKE_PHOTO_HOLD = 10003;
    public static final int TAKE_PHOTO_DRIVING_FRONT = 10004;
    public static final int TAKE_PHOTO_DRIVING_BACK = 10005;
    /**
     * Created lazily in setupView; it is shown while a server request is in flight and dismissed
     * in that request's callback.
     */
    private KProgressHUD progressHUD;
    private String sign, params;

    /**
     * businessId becomes QRcodeInformation and fromCardBusinessId becomes businessId in setupView.
     * carId and carFlag are only passed on to the detail screen.
     */
    public static void goActivity(BaseActivity activity, String businessId, String fromCardBusinessId, String carId, String carFlag) {
        Intent intent = new Intent(activity, PersonalCreditActivity2.class);
        intent.putExtra(KEY_BUSINESSID, businessId);
        intent.putExtra("key_from_car_busId", fromCardBusinessId);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_CAR_FLAG, carFlag);
        activity.pushActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the layout id is already set when the base class's
        // creation logic runs.
        mLayoutId = R.layout.activity_personal_credit_2;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The bound view fields are used directly below, so they must already be set once the base
        // setup returns.
        super.setupView(savedInstanceState);

        tvToolbarTitle.setText("斯考客个人征信审核系统");
        creditGetAuth = new CreditGetAuth();
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new FrescoImageLoader(this)).
                        provider("cn.elvenia.ustcar.fileprovider")
                .multiSelect(false)
                .crop(true, 1, 1, 500, 500)
                .isShowCamera(false)
                .filePath("/Gallery/Pictures")
                .build();

        // Either extra may be null; checkAndGoAuth replaces a null with an empty string just
        // before sending.
        creditGetAuth.QRcodeInformation = getIntent().getStringExtra(KEY_BUSINESSID);
        creditGetAuth.businessId = getIntent().getStringExtra("key_from_car_busId");
        // The tip texts are string resources that contain markup, so Html.fromHtml renders them as
        // styled text.
        tvTipName.setText(Html.fromHtml(getString(R.string.tip_credit_name)));
        tvCardTip.setText(Html.fromHtml(getString(R.string.tip_credit_card_id)));
        tvPhoneTip.setText(Html.fromHtml(getString(R.string.tip_credit_phone)));
        // The null check keeps a single HUD even if setupView runs again.
        if (progressHUD == null) {
            progressHUD = Tools.createHUD(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls every bound view field, which the upload callback
        // later guards against.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        popActivity();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so system back goes through popActivity, the same path as the
        // toolbar arrow.
        popActivity();
    }

    /**
     * Example: tapping sdv_back passes TAKE_PHOTO_BACK (10002) to openTotakePic; after a pick and
     * a successful upload, the URL lands in idCardBack and is shown in sdvBack.
     */
    @OnClick({R.id.sdv_font, R.id.sdv_back, R.id.sdv_hold, R.id.btn_confirm, R.id.sdv_driving_front, R.id.sdv_driving_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdv_font:
                openTotakePic(TAKE_PHOTO_FONT);
                break;
            case R.id.sdv_back:
                openTotakePic(TAKE_PHOTO_BACK);
                break;
            case R.id.sdv_hold:
                openTotakePic(TAKE_PHOTO_HOLD);
                break;
            case R.id.btn_confirm:
                // Confirm does not submit directly; it goes through the location permission check
                // first.
                requestLocation();
                break;
            case R.id.sdv_driving_front:
                openTotakePic(TAKE_PHOTO_DRIVING_FRONT);
                break;
            case R.id.sdv_driving_back:
                openTotakePic(TAKE_PHOTO_DRIVING_BACK);
                break;
        }

    }

    /**
     * If the permission is already granted, the submission runs at once; otherwise it continues in
     * onRequestPermissionsResult once the user answers.
     */
    private void requestLocation() {
        // 申请运行时权限
        if (PermissionManager.selfPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            checkAndGoAuth();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSON_LOCATION);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSON_LOCATION) {
            // An empty grantResults array means the request was interrupted, and this code treats
            // that as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkAndGoAuth();

            } else {
                Toast.makeText(PersonalCreditActivity2.this, "获取联系人的权限申请失败", Toast.LENGTH_SHORT).show();

                // Confirming opens this app's system details page. Nothing retries the submission
                // on return, so the user must tap confirm again.
                new TipDialog.Builder().setMessage("无法使用定位服务\n为了正常采集征信信息，请前往设备的【设置】>【隐私】>【定位服务】中允许斯考客二手车使用").setConfirm("去设置").setCancel("取消").setTipDialogListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        // NEW_TASK launches the settings page in its own task rather than on top
                        // of this activity's stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), "tipDialog");

            }

        }
    }

    /**
     * Fields are checked in a fixed order, and the first empty one shows its toast and stops, so
     * the user sees one message at a time. Text is trimmed, so input that is only whitespace
     * counts as empty. The photo fields are set only by a successful upload.
     */
    private void checkAndGoAuth() {
        creditGetAuth.name = edtRealName.getText().toString().trim();
        creditGetAuth.idCard = edtRealCardId.getText().toString().trim();
        creditGetAuth.telnum = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(creditGetAuth.name)) {
            Tools.showToast(this, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(creditGetAuth.idCard)) {
            Tools.showToast(this, "请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(creditGetAuth.telnum)) {
            Tools.showToast(this, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(creditGetAuth.idCardFront)) {
            Tools.showToast(this, "请上传身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(creditGetAuth.idCardBack)) {
            Tools.showToast(this, "请上传身份证背面照片");
            return;
        }
        if (TextUtils.isEmpty(creditGetAuth.idCardHand)) {
            Tools.showToast(this, "请上传手持身份证照片");
            return;
        }
        if (TextUtils.isEmpty(creditGetAuth.drivingLicenseOne)) {
            Tools.showToast(this, "请上传驾照正页");
            return;
        }
        if (TextUtils.isEmpty(creditGetAuth.drivingLicenseTwo)) {
            Tools.showToast(this, "请上传驾照副页");
            return;
        }
        // Shown here and dismissed at the start of onEnd, whatever the outcome.
        progressHUD.show();
        // Both ids are also passed as separate arguments, so a missing extra is sent as an empty
        // string.
        if (creditGetAuth.QRcodeInformation == null)
            creditGetAuth.QRcodeInformation = "";
        if (creditGetAuth.businessId == null)
            creditGetAuth.businessId = "";
        RequestManager.instance().getAuthorizationH5(creditGetAuth, creditGetAuth.QRcodeInformation, creditGetAuth.businessId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object s, NetException e) {
                progressHUD.dismiss();
                // On success the result is the authorization page URL, as a String.
                if (s != null && e == null) {
                    String authUrl = (String) s;
                    doVerify(authUrl);


                } else {
                    // Code 214 skips verification and opens the detail screen with the entered
                    // identity, then closes this screen.
                    if (e.getCode() == 214) {
                        // Example: businessId "" and QRcodeInformation "Q1" gives the detail
                        // screen "Q1"; a non-empty businessId is used as it is.
                        String businessId = creditGetAuth.businessId;
                        if (TextUtils.isEmpty(businessId))
                            businessId = creditGetAuth.QRcodeInformation;
                        PersonalCreditDetailActivity.goActivity(PersonalCreditActivity2.this, creditGetAuth.name, creditGetAuth.telnum, creditGetAuth.idCard, getIntent().getStringExtra(KEY_CAR_ID), getIntent().getStringExtra(KEY_CAR_FLAG), businessId);
                        popActivity();
                    } else if (e.getCode() == 203 || e.getCode() == 210 || e.getCode() == 211 || e.getCode() == 212 || e.getCode() == 213) {
                        new TipDialog.Builder().setMessage(e.getMessage()).setConfirm("确定").setTipDialogListener(new TipDialog.TipDialogListener() {
                            @Override
                            public void onConfirm() {
                                popActivity();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getSupportFragmentManager(), "tipDialog");
                    } else {
                        // Any other error becomes a toast, and the form stays filled so the user
                        // can retry.
                        Tools.showErrorToast(PersonalCreditActivity2.this, e);

                    }
                }
            }
        });
    }

    /**
     * Asks the package manager whether any activity handles the alipays scheme; returns true when
     * at least one matches.
     */
    private boolean hasApplication(){
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (activities != null && activities.size() > 0){
            return true;
        }else {
            return false;
        }
    }

    private void doVerify(String url) {
        // With a handler installed, the URL opens in AliAuthWebActivity. Otherwise a dialog offers
        // to open the Alipay download page in a browser, and nothing resumes the flow afterwards.
        if (hasApplication()){
            Intent intent = new Intent(this, AliAuthWebActivity.class);
            intent.putExtra("Web_Title_Name", "芝麻信用");
            intent.putExtra("Web_Url", url);
            // Started with REQUEST_ALI_AUTH so the web screen's result comes back to the first
            // branch of onActivityResult.
            pushActivity(intent, REQUEST_ALI_AUTH);
        }else {
            new AlertDialog.Builder(this).setMessage("是否下载并安装支付宝完成认证?").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri uri = Uri.parse("https://m.alipay.com");
                    intent.setData(uri);
                    startActivity(intent);
                }
            }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    public void openTotakePic(int requestCode) {
        // requestCode is the same value that onActivityResult later hands to uploadOssPhoto to
        // choose the photo slot.
        Tools.selectImage(this,null,galleryConfig,119,requestCode);
    }

    private void uploadOssPhoto(String path, final int requestCode) {
        PhotoEntry photoEntry = new PhotoEntry();
        photoEntry.localFilePath = path;
        // The object key is built from the user folder and the current time.
        photoEntry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.USER_FOLDER, Tools.getCurrentTime());
        OSSClientUtil.getInstance(this).ossUploadPhoto(photoEntry, new OSSClientUtil.PhotoUploadResponseListener() {
            @Override
            public void onUploadSuccess(final String url, String objectName) {
                // Updates views and form fields, so the work is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views are unbound once the screen is destroyed.
                        if (sdvFont == null)
                            return;
                        // Only the slot matching requestCode is updated; an unknown code leaves
                        // the form unchanged.
                        if (requestCode == TAKE_PHOTO_FONT) {
                            creditGetAuth.idCardFront = url;
                            sdvFont.setImageURI(Uri.parse(url));

                        } else if (requestCode == TAKE_PHOTO_BACK) {
                            creditGetAuth.idCardBack = url;
                            sdvBack.setImageURI(Uri.parse(url));

                        } else if (requestCode == TAKE_PHOTO_HOLD) {
                            creditGetAuth.idCardHand = url;
                            sdvHold.setImageURI(Uri.parse(url));

                        } else if (requestCode == TAKE_PHOTO_DRIVING_FRONT) {
                            creditGetAuth.drivingLicenseOne = url;
                            sdvDrivingFront.setImageURI(Uri.parse(url));

                        } else if (requestCode == TAKE_PHOTO_DRIVING_BACK) {
                            creditGetAuth.drivingLicenseTwo = url;
                            sdvDrivingBack.setImageURI(Uri.parse(url));
                        }
                    }
                });
            }

            @Override
            public void onUploadFailure(PutObjectRequest putObjectRequest, String iconUrl, String error) {
                // On failure the URL field stays empty, so checkAndGoAuth keeps blocking until a
                // later upload succeeds.
                Tools.showToast(PersonalCreditActivity2.this, error + "图片上传失败");

            }

            @Override
            public void onUploadSuccess(List<String> urls) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALI_AUTH) {
            // Anything other than RESULT_OK with data and a non-empty key_result_url ends here
            // without a message.
            if (resultCode == RESULT_OK && data != null) {

                String s = data.getStringExtra("key_result_url");
                if (TextUtils.isEmpty(s))
                    return;
                // The server checks the result URL. On success the detail screen opens and this
                // screen closes; on failure an error toast is shown.
                RequestManager.instance().getAuthIsSuccessH5(s, new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object s, NetException e) {
                        progressHUD.dismiss();
                        if (s != null && e == null) {
                            // As on the code 214 path: businessId, or QRcodeInformation when it is empty.
                            PersonalCreditDetailActivity.goActivity(PersonalCreditActivity2.this, creditGetAuth.name, creditGetAuth.telnum, creditGetAuth.idCard, getIntent().getStringExtra(KEY_CAR_ID), getIntent().getStringExtra(KEY_CAR_FLAG), TextUtils.isEmpty(creditGetAuth.businessId) ? creditGetAuth.QRcodeInformation : creditGetAuth.businessId);
                            popActivity();
                        } else {

                            Tools.showErrorToast(PersonalCreditActivity2.this, e);

                        }
                    }
                });

            }
        } else {
            // 1001: images selected, 1003: selection failed
            if (resultCode == 1001) {
                // The picker's list of selected paths is read from this extra.
                ArrayList<String> imgs = data.getStringArrayListExtra("SelectorImageList");
                // multiSelect(false) is set in galleryConfig, so only the first path is used.
                String url = imgs.get(0);
                uploadOssPhoto(url, requestCode);
            } else if (resultCode == 1003) {
                Tools.showToast(this, "选择图片失败");
            }
        }


    }

    private void authIsSuccess(String s, String productCode) {
        progressHUD.show();
        RequestManager.instance().getAuthIsSuccess(s, productCode, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object s, NetException e) {
                progressHUD.dismiss();
                if (s != null && e == null) {
                    PersonalCreditDetailActivity.goActivity(PersonalCreditActivity2.this, creditGetAuth.name, creditGetAuth.telnum, creditGetAuth.idCard, getIntent().getStringExtra(KEY_CAR_ID), getIntent().getStringExtra(KEY_CAR_FLAG), getIntent().getStringExtra(KEY_BUSINESSID));
                    popActivity();
                } else {
                    Tools.showErrorToast(PersonalCreditActivity2.this, e);

                }
            }
        });
    }

}
