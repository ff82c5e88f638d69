/*
 * Collects a used car's brand and model, first-registration date, mileage, registration city,
 * colour and an optional VIN with engine number, then requests a price evaluation and opens the
 * result screen. Picker screens hand their choices back through onActivityResult. Each edit of a
 * required field runs EditTextWatcher, which enables tvGo when the five required fields are all
 * filled. A VIN of 16 or more characters triggers a server check that decides whether barginEngine
 * is shown and required. Pressing tvGo runs checkVin, which may make a 4S VIN check before
 * evaluatePrice submits. A VIN photo from the OCR camera is both recognised into edtVin and
 * uploaded.
 */
package cn.elvenia.secondhandcar.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.PermissionManager;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.DateWheelSelectPop;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.model.params.EvaluateCarParam;
import cn.elvenia.secondhandcar.model.result.EvaluateDetailInfo;
import cn.elvenia.secondhandcar.model.result.NewBrandInfo;
import cn.elvenia.secondhandcar.model.result.NewCarModelInfo;
import cn.elvenia.secondhandcar.model.result.NewCarSeriesInfo;
import cn.elvenia.secondhandcar.model.result.VinInfo;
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
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.List;

/**
 * 评车页面
 */

public class EvaluateCarActivity extends BaseActivity {


    /**
     * Created once in initDateSelectPop. Its listener writes the chosen date straight into
     * edtFirstShangpai, which fires that field's watcher.
     */
    private DateWheelSelectPop dateWheelSelectPop;

    /**
     * Its visibility and text are driven by the VIN watcher. checkVin reads its trimmed text as
     * the engine number.
     */
    @Bind(R.id.bargin_engine)
    EditText barginEngine;//发动机


    @Bind(R.id.edt_brand)
    TextView edtBrand;
    @Bind(R.id.ll_brand)
    LinearLayout llBrand;
    @Bind(R.id.edt_first_shangpai)
    TextView edtFirstShangpai;
    @Bind(R.id.ll_first_shangpai)
    LinearLayout llFirstShangpai;
    /**
     * Mileage is an EditText typed directly. Brand, date, city and colour are TextViews filled
     * from pickers.
     */
    @Bind(R.id.edt_licheng)
    EditText edtLicheng;
    @Bind(R.id.ll_licheng)
    LinearLayout llLicheng;
    @Bind(R.id.edt_city)
    TextView edtCity;
    @Bind(R.id.ll_city)
    LinearLayout llCity;
    @Bind(R.id.edt_color)
    TextView edtColor;
    @Bind(R.id.ll_car_color)
    LinearLayout llCarColor;
    @Bind(R.id.edt_vin)
    TextView edtVin;
    @Bind(R.id.img_vin_take_photo)
    ImageView imgVinTakePhoto;
    @Bind(R.id.fl_vin_take_photo)
    FrameLayout flVinTakePhoto;
    @Bind(R.id.tv_go)
    TextView tvGo;
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;


    /**
     * Brand, series and model are assigned together from the brand picker's result. evaluatePrice
     * sends modelInfo.id as modelId.
     */
    private NewBrandInfo brandInfo;//品牌车型信息
    private NewCarSeriesInfo seriesInfo;
    private NewCarModelInfo modelInfo;

    private String exampleLookUrl;


    /**
     * Set to true only when the engine check answers "1". It is reset whenever the VIN drops below
     * 16 characters, the check fails or it answers "0". When it is true, checkVin refuses to
     * continue until an engine number is entered.
     */
    private boolean isNeedEngine = false;//是否需要发动机参数


    /**
     * Each request code is matched in onActivityResult. The colour picker uses the literal 455
     * inline, both where it is started and where its result is handled.
     */
    private int RequestCode_selectBrand = 1000;
    private int RequestCode_lookCity = 0xff02;


    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the camera request.
     */
    private int REQUEST_PERMISSON_CAMERA_CONTACTS = 10888;
    public static final int REQUEST_CODE_VIN = 1003;//获取vin识别码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned ahead of super.onCreate so that it is already in place when
        // BaseActivity's setup runs.
        mLayoutId = R.layout.activity_evaluate_car;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // After the title is set, the steps run in this order: OCR token setup, VIN input rules,
        // date picker creation, and finally the watchers on the required fields.
        tvToolbarTitle.setText("车辆估价");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("历史估价");
        getOCRToken();
        setVinInputFilter();
        initDateSelectPop();
        listenerEdit();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the five required fields are tested; VIN and engine number are not. For example, if
     * every field is filled except colour, the result is false and tvGo stays disabled.
     */
    private boolean isAlreadyEvaluate() {
        if (TextUtils.isEmpty(edtBrand.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(edtFirstShangpai.getText().toString())) {
            return false;

        }
        if (TextUtils.isEmpty(edtLicheng.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(edtCity.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(edtColor.getText().toString())) {
            return false;
        }
        return true;
    }

    private void listenerEdit() {
        // Each required field gets its own watcher, but every watcher rechecks all five fields, so
        // the fields can be filled in any order.
        edtBrand.addTextChangedListener(new EditTextWatcher());
        edtFirstShangpai.addTextChangedListener(new EditTextWatcher());
        edtLicheng.addTextChangedListener(new EditTextWatcher());
        edtCity.addTextChangedListener(new EditTextWatcher());
        edtColor.addTextChangedListener(new EditTextWatcher());
    }

    private class EditTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The state is recomputed after every edit. An enabled button has white text; a
            // disabled one uses font5.
            if (isAlreadyEvaluate()) {
                tvGo.setEnabled(true);
                tvGo.setTextColor(ContextCompat.getColor(EvaluateCarActivity.this, R.color.white));
            } else {
                tvGo.setEnabled(false);
                tvGo.setTextColor(ContextCompat.getColor(EvaluateCarActivity.this, R.color.font5));
            }
        }
    }

    /**
     * 获取OCR token
     */
    private void getOCRToken() {
        // Sets up the access token on the OCR singleton from a key pair. recGeneralBasic later
        // calls recognition on that same singleton. Failures are ignored here.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {

            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");

    }

    /**
     * 设置vin输入规定,将英文转换为大写，输入规则，
     */
    private void setVinInputFilter() {
        // A2BigA changes only how the text is displayed. The AllCaps filter uppercases the stored
        // text, and LengthFilter caps it at the 17 characters of a VIN. Filters also run on
        // setText, so OCR results are trimmed and uppercased too.
        edtVin.setTransformationMethod(new A2BigA());//将输入的英文转为大写
        edtVin.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)});
        edtVin.setKeyListener(new DialerKeyListener() {//限制不能输入表情
            @Override
            protected char[] getAcceptedChars() {
                // Both the lower-case and upper-case sets leave out I, O and Q, the letters the
                // VIN standard excludes. Digits are allowed as well.
                char[] data =
                        ("wertyuplkjhgfdsazxcvbnm" + "WERTYUPLKJHGFDSAZXCVBNM" + "1234567890").toCharArray();
                return data;
            }

            @Override
            public int getInputType() {
                // Asks for a visible-password keyboard, which offers letters and digits without
                // word suggestions.
                return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });

        edtVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The threshold is 16 characters. With 15 the engine field is hidden and cleared.
                // With 16 or 17 a check request is sent, and a new request goes out on every edit
                // made at that length.
                if (s.length() >= 16) {
                    RequestManager.instance().checkNeedEngine(s.toString(), "1", new RequestManager.NetRequestHandler() {
                        @Override
                        public void onEnd(Object result, NetException error) {
                            // After unbind the bound fields are null, so a response that arrives
                            // after the screen has closed is dropped here.
                            if (barginEngine == null) {
                                return;
                            }//当finish的时候barginEngine已经回收
                            // Responses can come back after the user has deleted characters. If
                            // the VIN is now shorter than 16, the stale answer is ignored, because
                            // the else branch below has already reset the state.
                            if (edtVin.getText().length() < 16) {
                                return;
                            }
                            // Any failed or unexpected response falls back to not needing an
                            // engine number and clears whatever was typed.
                            if (error != null || result == null || !(result instanceof VinInfo)) {
                                barginEngine.setVisibility(View.GONE);
                                isNeedEngine = false;
                                barginEngine.setText("");
                                return;
                            }

                            Gson gson = new Gson();
                            // The VinInfo result is read again by parsing its toString() output
                            // with Gson.
                            VinInfo vinInfo = gson.fromJson(result.toString(), VinInfo.class);
                            // "1" shows the field and requires it. "0" hides and clears it. Any
                            // other value leaves the previous state unchanged.
                            if (TextUtils.equals(vinInfo.data.isEngine, "1")) {
                                barginEngine.setVisibility(View.VISIBLE);
                                isNeedEngine = true;
                            } else if (TextUtils.equals(vinInfo.data.isEngine, "0")) {
                                barginEngine.setVisibility(View.GONE);
                                isNeedEngine = false;
                                barginEngine.setText("");
                            }
                        }
                    });
                } else {
                    // A VIN shorter than 16 characters never requires an engine number, so this
                    // resets the same three things as the failure path.
                    barginEngine.setVisibility(View.GONE);
                    isNeedEngine = false;
                    barginEngine.setText("");
                }
            }
        });
    }

    private void initDateSelectPop() {
        // The null check keeps a single popup instance, so its listener is attached only once.
        if (dateWheelSelectPop == null) {
            dateWheelSelectPop = new DateWheelSelectPop(this);
            dateWheelSelectPop.setDateSelectListener(new DateWheelSelectPop.DateSelectListener() {
                @Override
                public void dateSlect(int dateType, String selectDate, String year, String month, String day) {
                    // The date is stored in whatever format the popup supplies. evaluatePrice
                    // converts it before sending.
                    edtFirstShangpai.setText(selectDate);
                }
            });
        }
    }


    @OnClick({R.id.nav_back, R.id.ll_brand, R.id.ll_first_shangpai, R.id.ll_city, R.id.ll_car_color, R.id.fl_vin_take_photo, R.id.tv_go, R.id.tv_right, R.id.example_look})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick is bound to this method, and the choice of action is made
        // here by view id.
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.ll_brand://品牌车型
                Intent selectBrandIntent = new Intent(this, EvaluateCarSelectActivity.class);
                pushActivity(selectBrandIntent, RequestCode_selectBrand);
                break;
            case R.id.ll_first_shangpai://首次上牌时间
                // The popup is anchored to the bottom of the window's content root.
                dateWheelSelectPop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_city://上牌城市
                NewSelectCityActivity.goActivityFromEvaluate(this, RequestCode_lookCity);

                break;
            case R.id.ll_car_color://车身颜色
                Intent intent = new Intent(this, ParamSelectActivity.class);
                intent.putExtra("SELECT_PARAM", "SELECT_COLOR");
                // 455 comes back in onActivityResult, where the SELECT_COLOR extra is read into
                // edtColor.
                pushActivity(intent, 455);
                break;
            case R.id.fl_vin_take_photo://vin码拍照
                takeVinPhoto();
                break;
            case R.id.tv_go://开始评估
                // The enabled state set by EditTextWatcher is checked again, so a click on an
                // incomplete form does nothing.
                if (tvGo.isEnabled()) {
                    checkVin();
                }
                break;
            case R.id.tv_right://历史评估
                evaluateHistory();
                break;
            case R.id.example_look: {//示例

                Intent demoIntent = new Intent(this, EvaluateDetailActivity.class);
                // The IS_DEMO flag tells EvaluateDetailActivity to show its example instead of a
                // real order.
                demoIntent.putExtra(EvaluateDetailActivity.IS_DEMO, true);
                pushActivity(demoIntent);
            }
            break;
        }
    }

    private void evaluateHistory() {
        Intent intent = new Intent(this, EvaluateHistroyActivity.class);
        pushActivity(intent);
    }


    /**
     * 开始创建订单
     */
    private void checkVin() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        final String engine = barginEngine.getText().toString().trim();
        final String vin = edtVin.getText().toString().trim();
        // The engine check runs first. For example, if isNeedEngine is true and the engine text is
        // "", a toast is shown and nothing is sent.
        if (isNeedEngine && TextUtils.isEmpty(engine)) {
            Tools.showToast(this, "请输入发动机号");
            return;
        }
        // An empty VIN is allowed and leads to evaluation without VIN. 1 to 16 characters is
        // rejected. A complete VIN of 17 goes on to the 4S check.
        if (!TextUtils.isEmpty(vin) && vin.length() < 17) {
            Tools.showToast(this, "请输入完整的VIN码");
            return;
        }
        // vin不为空，则按照4s估价判断是否是基础估价车型
        if (!TextUtils.isEmpty(vin)) {
            // The HUD is dismissed first thing in the callback, whichever branch follows.
            final KProgressHUD kProgressHUD = Tools.showHUD(this);
            RequestManager.instance().check4SVin(vin, "1", new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object result, NetException error) {
                    if (kProgressHUD != null) {
                        kProgressHUD.dismiss();
                    }

                    if (error != null || result == null) {
                        // An error with any code other than 203 brings up a dialog. Confirming it
                        // evaluates with an empty VIN and engine number; cancelling does nothing.
                        // Error code 203, or a null result with no error, goes on to evaluate with
                        // the typed VIN.
                        if (error != null && error.getCode() != 203) {
                            new TipDialog.Builder()
                                    .setMessage("该车辆只支持基础估价，是否继续估价？")
                                    .setConfirm("确定")
                                    .setCancel("取消")
                                    .setTipDialogListener(new TipDialog.TipDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            evaluatePrice("", "");
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }).show(getSupportFragmentManager(), "tipDialog");
                        } else {
                            evaluatePrice(vin, engine);
                        }
                    } else {
                        // A successful payload is read as a JsonObject and its "data" string is
                        // checked. "0" goes on to evaluate with the VIN; any other value ends here
                        // without a request.
                        JsonObject object = (JsonObject) result;
                        String data = object.get("data").getAsString();
                        if (!TextUtils.isEmpty(data) && data.equals("0")) {
                            evaluatePrice(vin, engine);
                        }
                    }
                }
            });
        } else {
            // With no VIN the 4S check is skipped and the evaluation is sent without a VIN or
            // engine number.
            evaluatePrice("", "");
        }

    }

    /**
     * 评车
     *
     * @param vin
     * @param engineNum
     */
    private void evaluatePrice(String vin, String engineNum) {
        // modelInfo must be non-null. It is set in the same onActivityResult branch that fills
        // edtBrand, and isAlreadyEvaluate requires that text before tvGo can be used.
        EvaluateCarParam param = new EvaluateCarParam();
        param.vin = vin;
        param.engineNum = engineNum;
        param.modelId = String.valueOf(modelInfo.id);
        param.estimateName = edtBrand.getText().toString();
        // The Chinese date markers are turned into dashes. For example, "2018年05月01日" becomes
        // "2018-05-01".
        param.firstDate = edtFirstShangpai.getText().toString().replace("年", "-").replace("月", "-").replace("日", "");
        param.carMileage = edtLicheng.getText().toString();
        param.cityName = edtCity.getText().toString();
        param.carColor = edtColor.getText().toString();
        RequestManager.instance().getEvaluateCar(param, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException error) {
                if (error != null || result == null) {
                    // Any failure shows an error toast and the user stays on this screen.
                    Tools.showErrorToast(EvaluateCarActivity.this, error);
                } else {
                    Gson gson = new Gson();
                    // The response is parsed into EvaluateDetailInfo. Its orderNo is passed to the
                    // detail screen, which shows the result.
                    EvaluateDetailInfo detailInfo = gson.fromJson(result.toString(), EvaluateDetailInfo.class);
                    Intent intent = new Intent(EvaluateCarActivity.this, EvaluateDetailActivity.class);
                    intent.putExtra(EvaluateDetailActivity.KEY_ORDER_NO, detailInfo.data.orderNo);
                    pushActivity(intent);
                }

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This handles the answer to the camera request made in takeVinPhoto.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限申请返回结果
        if (requestCode == REQUEST_PERMISSON_CAMERA_CONTACTS) {
            // An empty grantResults array, which comes from an interrupted request, is treated as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许权限，有调用相机
                Intent intent1 = new Intent(EvaluateCarActivity.this, CameraActivity.class);
                intent1.putExtra("outputFilePath",
                        FileUtil.getSaveFilePath(getApplication()));
                intent1.putExtra("contentType",
                        "VIN");
                startActivityForResult(intent1, REQUEST_CODE_VIN);
            } else {
                //拒绝权限申请
                Toast.makeText(EvaluateCarActivity.this, "获取照相的权限申请失败", Toast.LENGTH_SHORT).show();
                new TipDialog.Builder()
                        .setMessage("APP需同意获取照相权限来继续完成功能，请到系统设置打开本应用的权限设置")
                        .setConfirm("跳转")
                        .setCancel("取消")
                        .setTipDialogListener(new TipDialog.TipDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Opens this app's details page in system settings, which is
                                // addressed by the package URI, so the user can grant the camera
                                // permission there.
                                Intent localIntent = new Intent();
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(localIntent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getSupportFragmentManager(), "tipDialog");

            }
        }
    }


    /**
     * 选取vin码
     */
    private void takeVinPhoto() {
        // If permission is missing, it is requested and the flow continues in
        // onRequestPermissionsResult. Otherwise the camera opens straight away.
        if (!PermissionManager.selfPermissionGranted(this, Manifest.permission.CAMERA)) {
            // 申请成员权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSON_CAMERA_CONTACTS);

        } else {
            Intent intent1 = new Intent(EvaluateCarActivity.this, CameraActivity.class);
            // onActivityResult reads the photo back from this same save path.
            intent1.putExtra("outputFilePath",
                    FileUtil.getSaveFilePath(getApplication()));
            intent1.putExtra("contentType",
                    "VIN");
            startActivityForResult(intent1, REQUEST_CODE_VIN);
        }
    }

    /**
     * 识别VIN码
     *
     * @param filePath
     */
    public void recGeneralBasic(String filePath) {
        // 通用文字识别参数设置
        GeneralBasicParams param = new GeneralBasicParams();
        // Direction detection lets text in rotated photos be recognised.
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));

        OCR.getInstance().recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                String Vin = "";
                for (int i = 0; i < result.getWordList().size(); i++) {
                    WordSimple wordSimple = result.getWordList().get(0);
                    Vin = wordSimple.getWords().replaceAll(" ", "");
                }
                // The first recognised word, with its spaces removed, becomes the VIN. Setting it
                // runs the AllCaps and 17-character filters and fires the VIN watcher's engine
                // check.
                if (result.getWordList().size() > 0) {
                    WordSimple wordSimple = result.getWordList().get(0);
                    Vin = wordSimple.getWords().replaceAll(" ", "");
                    edtVin.setText(Vin);
                }
            }

            @Override
            public void onError(OCRError error) {
                // On failure edtVin is left unchanged and only a toast is shown.
                Tools.showToast(EvaluateCarActivity.this, "VIN码识别失败");
            }
        });
    }

    /**
     * vin图片上传oss
     */
    private void uploadVinImg(String filePath) {
        // 创建上传photo的object

        final PhotoEntry photoEntry = new PhotoEntry();
        // The upload reads the same file that the OCR step recognises.
        photoEntry.localFilePath = filePath;
        // OSS对象名，注意格式
        photoEntry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.DEPART_FOLDER, Tools.getCurrentTime());


        // OSS回调监听,成功和失败
        OSSClientUtil.getInstance(getApplication()).ossUploadPhoto(photoEntry, new OSSClientUtil.PhotoUploadResponseListener() {
            @Override
            public void onUploadSuccess(String objectKey, String url) {
                // The upload result is shown only as a toast; the returned URL is not stored.
                Tools.showToast(EvaluateCarActivity.this, "vin图片上传成功");
            }

            @Override
            public void onUploadFailure(PutObjectRequest request, String objectKey, String url) {
                // 上传失败
                Tools.showToast(EvaluateCarActivity.this, "图片上传失败");

            }

            @Override
            public void onUploadSuccess(List<String> urlList) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker leaves its field as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_VIN) {
                // 调用通用文字识别

                recGeneralBasic(FileUtil.getSaveFilePath(getApplication()));
                //上传图片
                uploadVinImg(FileUtil.getSaveFilePath(getApplication()));


            } else if (requestCode == 455) {
                // The colour name comes back under the same SELECT_COLOR key that was sent as the
                // request's value.
                String selectColor = data.getStringExtra("SELECT_COLOR");
                edtColor.setText(selectColor);

            } else if (requestCode == RequestCode_selectBrand) {
                // All three extras are expected together. For brand "A", series "B" and model "C",
                // the text becomes "A BC".
                brandInfo = (NewBrandInfo) data.getSerializableExtra("key_brand");
                seriesInfo = (NewCarSeriesInfo) data.getSerializableExtra("key_series");
                modelInfo = (NewCarModelInfo) data.getSerializableExtra("key_model");
                edtBrand.setText(brandInfo.name + " " + seriesInfo.name + modelInfo.name);
            } else if (requestCode == RequestCode_lookCity) {
                //选择城市
                String cityname = data.getStringExtra("CITYNAME");
                // Setting the city fires its watcher, which can enable tvGo.
                edtCity.setText(cityname);
            }


        }
    }
}
