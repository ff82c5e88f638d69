/*
 * Lets the user enter or photograph a 17-character VIN and start a vehicle query for it. The entry
 * field is limited to VIN characters, upper-cased and capped at 17, with a live counter. The
 * camera button checks the camera permission and opens the OCR camera; the photo comes back
 * through onActivityResult, which runs text recognition to fill the field and uploads the image.
 * Confirm requires a login and a full-length VIN, then asks the server via carVinJudge and either
 * opens payment or, for an already bought VIN, offers the existing report.
 */
package cn.elvenia.secondhandcar.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.CarShiBieHistoryActivity;
import cn.elvenia.secondhandcar.Activities.CarShiBieReportActivity;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.PayCommonActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.PermissionManager;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.net.OSSClientUtil;
import cn.elvenia.secondhandcar.net.OSSUtils;
import cn.elvenia.secondhandcar.net.PhotoEntry;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.A2BigA;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.FileUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.List;

public class HomeShiBieFragment extends BaseFragment {

    /**
     * VIN entry field: goQuery reads it and OCR results are written into it.
     */
    @Bind(R.id.bargin_price_2)
    EditText barginPrice2;
    /**
     * Shows the current VIN length against the 17-character cap.
     */
    @Bind(R.id.input_count_2)
    TextView inputCount2;
    @Bind(R.id.img_vin_take_photo_2)
    ImageView imgVinTakePhoto2;
    @Bind(R.id.button_confirm_2)
    Button buttonConfirm2;
    @Bind(R.id.ll_home_query_2)
    LinearLayout llHomeQuery2;

    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private int REQUEST_PERMISSON_CAMERA_CONTACTS = 10888;
    /**
     * Request code for the camera screen, matched in onActivityResult.
     */
    public final static int REQUEST_CODE_VIN = 1003;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base onCreateView runs so it inflates this fragment's layout.
        mLayoutId = R.layout.fragment_home_query_2;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void firstInitView() {
        // Filters are installed before the text watcher is added, and the OCR token request starts
        // here so recognition can run once a photo is taken.
        setVinInputFilter();
        getOCRToken();

        barginPrice2.setTransformationMethod(new A2BigA());

        barginPrice2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after typing LSVAB the counter reads 5/17; the length filter stops it
                // at 17/17.
                inputCount2.setText("" + s.length() + "/17");
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so asynchronous callbacks such as the OCR result
        // must check them before use.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.button_confirm_2, R.id.img_vin_take_photo_2})
    public void onViewClicked(View view) {
        // Both ids share this handler through the OnClick binding.
        switch (view.getId()) {
            case R.id.button_confirm_2:
                goQuery();
                break;
            case R.id.img_vin_take_photo_2:
                //调起拍照相机
                takeVinPhoto();
                break;
        }
    }

    /**
     * 跳转查询
     */
    private void goQuery() {


        // Without a login the user is sent to the login screen with request code 1001 and must tap
        // confirm again afterward.
        if (!MainLogic.instance().getDataManager().isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            presentActivity(intent, 1001);
            return;
        }
        final String vin = barginPrice2.getText().toString().trim();
        // Checked after trimming; a complete VIN has 17 characters, the most the field takes.
        if (vin.length() < 17) {
            Tools.showToast(getActivity(), "请输入完整的VIN码");
            return;
        }
        // The HUD is dismissed at the top of onEnd, so it closes on every outcome.
        final KProgressHUD kProgressHUD = Tools.showHUD(getActivity());


        RequestManager.instance().carVinJudge(vin, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object value, NetException netException) {
                if (kProgressHUD!=null){
                    kProgressHUD.dismiss();
                }
                // A reply with no exception and a non-null value goes straight to payment with the
                // VIN.
                if (netException == null && value != null) {
                    PayCommonActivity.startAcVehicleType(getBaseActivity(), "", vin);
                } else if (netException != null && netException.getCode() == 100) {
                    TipDialog.Builder builder = new TipDialog.Builder();
                    builder.setMessage("该VIN已购买过")
                            .setConfirm("查看报告").setCancel("再次购买")
                            .setTipDialogListener(new TipDialog.TipDialogListener() {
                                @Override
                                public void onConfirm() {
                                    //点击查看报告
                                    pushActivity(new Intent(getActivity(), CarShiBieHistoryActivity.class));
                                }

                                @Override
                                public void onCancel() {
                                    //再次购买
                                    PayCommonActivity.startAcVehicleType(getBaseActivity(), "", vin);
                                }
                            }).show(getFragmentManager(), "tipDialog");

                } else {
                    // Every other outcome lands here, including a reply with neither value nor
                    // exception.
                    Tools.showErrorToast(getActivity(), netException);
                }
            }

        });


    }

    private void getOCRToken() {
        // Requests an OCR access token from the key pair using the application context; onError
        // does nothing, so a failure here raises no message.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
            }
        }, getActivity().getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    private void setVinInputFilter() {
        barginPrice2.setTransformationMethod(new A2BigA());

        // AllCaps runs first, so typed or pasted lowercase is stored upper-cased, and LengthFilter
        // then drops anything past 17 characters.
        InputFilter[] filters = new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)};
        barginPrice2.setFilters(filters);

        // Subclassing DialerKeyListener limits hardware and soft keys to the characters listed
        // below.
        barginPrice2.setKeyListener(new DialerKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                // Accepts letters other than I, O and Q in either case, plus digits, which is the
                // VIN alphabet.
                return "wertyuplkjhgfdsazxcvbnmWERTYUPLKJHGFDSAZXCVBNM1234567890".toCharArray();
            }

            @Override
            public int getInputType() {
                // Visible-password input type asks the keyboard for letters and digits without
                // word suggestions.
                return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
    }

    private void takeVinPhoto() {
        // When the permission is already granted the camera opens at once; otherwise the grant
        // branch of onRequestPermissionsResult builds the same intent after the user agrees.
        if (PermissionManager.selfPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            // The photo is written to this save path, which onActivityResult reads back;
            // contentType tells the camera screen to frame a VIN.
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFilePath(getActivity().getApplication()));
            intent.putExtra("contentType",
                    "VIN");
            startActivityForResult(intent, REQUEST_CODE_VIN);
        } else {
            // 没有权限。
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                    REQUEST_PERMISSON_CAMERA_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled here; an interrupted prompt yields empty grantResults
        // and falls to the denial branch.
        if (requestCode == REQUEST_PERMISSON_CAMERA_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFilePath(getActivity().getApplication()));
                intent.putExtra("contentType",
                        "VIN");
                startActivityForResult(intent, REQUEST_CODE_VIN);
            } else {
                // On denial the user gets a toast and a dialog offering to open this app's
                // settings to grant the permission by hand.
                Toast.makeText(getActivity(), "获取照相的权限申请失败", Toast.LENGTH_SHORT).show();
                TipDialog.Builder builder = new TipDialog.Builder();
                builder.setMessage("APP需同意获取照相权限来继续完成功能，请到系统设置打开本应用的权限设置")
                        .setConfirm("跳转").setCancel("取消")
                        .setTipDialogListener(new TipDialog.TipDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Opens the system's details page for this package; the new-task
                                // flag lets the settings screen start as its own task.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }

                        }).show(getFragmentManager(), "tipDialog");

            }
        }
    }

    /**
     * Recognizes text in the saved photo; direction detection copes with rotated shots. Only the
     * first recognized line is used, with spaces removed, so a read of LSV AB12 becomes LSVAB12.
     * setText passes through the field's filters, so the result is upper-cased and cut to 17
     * characters.
     */
    public void recGeneralBasic(final String savePath) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(savePath));
        // 调用通用文字识别服务
        OCR.getInstance().recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // 调用成功，返回GeneralResult对象
                for (int i = 0; i < result.getWordList().size(); i++) {
                    result.getWordList().get(0).getWords().replaceAll(" ", "");
                }
                // The callback can arrive after the view is unbound, and an empty word list leaves
                // the field as it was.
                if (barginPrice2 != null && result.getWordList().size() > 0) {
                    String vinStr = result.getWordList().get(0).getWords().replaceAll(" ", "");
                    barginPrice2.setText(vinStr);
                }
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
                Tools.showToast(getActivity(), "VIN码识别失败");
            }
        });
    }

    /**
     * Uploads the VIN photo under an object key built from DEPART_FOLDER and the current time; the
     * outcome is reported only by toasts.
     */
    private void uploadVinImg(String localFilePath){
        final PhotoEntry photoEntry = new PhotoEntry();
        photoEntry.localFilePath = localFilePath;
        photoEntry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.DEPART_FOLDER, Tools.getCurrentTime());
        OSSClientUtil.getInstance(getActivity().getApplication()).ossUploadPhoto(photoEntry, new OSSClientUtil.PhotoUploadResponseListener() {
            @Override
            public void onUploadSuccess(String objectKey, String eTag) {
                Tools.showToast(getActivity(),"vin图片上传成功");
            }

            @Override
            public void onUploadSuccess(List<String> objectKeyList) {

            }

            @Override
            public void onUploadFailure(PutObjectRequest request, String objectKey, String failReason) {
                Tools.showToast(getActivity(),"图片上传失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Recognition and upload both read the same path the camera wrote to and run
        // independently, so a failed upload does not block filling in the VIN.
        if (requestCode == REQUEST_CODE_VIN && resultCode == Activity.RESULT_OK) {
            recGeneralBasic(FileUtil.getSaveFilePath(getActivity().getApplication()));
            //上传vin图片给后台
            uploadVinImg(FileUtil.getSaveFilePath(getActivity().getApplication()));

        }
    }

    /**
     * Opens the report screen with key_is_case set to true; it needs no login or VIN.
     */
    @OnClick(R.id.example_look)
    void exampleLook(View view) {

        Intent intent = new Intent(getContext(), CarShiBieReportActivity.class);
        intent.putExtra("key_is_case",true);
        pushActivity(intent);

    }
}
