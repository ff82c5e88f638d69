/*
 * Runs the vehicle recognition screen: the user enters or photographs a 17-character VIN, accepts
 * the agreement and starts a query that leads either to payment or, when the server reports the
 * VIN as already bought, to a choice between the report history and buying again. Each time the
 * screen comes to the front, loadData fetches one response whose banner image, agreement link and
 * history list fill the page. History rows open payment or the report according to their pay
 * status. The photo path runs from takeVinPhoto, through the permission callback if needed and the
 * OCR camera screen, to onActivityResult, which recognizes text from the saved image into the VIN
 * box and uploads the same file. setVinInputFilter limits that box to 17 upper-case characters.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.PermissionManager;
import cn.elvenia.secondhandcar.Tools.ScreenUtils;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.adapter.CarShibieHistoryAdapter;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.model.result.CarShiBieInfo;
import cn.elvenia.secondhandcar.model.result.CarShiHistoryBean;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.List;

public class CarShiBieActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.sdv_bg)
    SimpleDraweeView sdvBg;
    @Bind(R.id.bargin_price)
    EditText barginPrice;
    @Bind(R.id.input_count)
    TextView inputCount;
    @Bind(R.id.img_vin_take_photo)
    ImageView imgVinTakePhoto;
    @Bind(R.id.button_confirm)
    Button buttonConfirm;
    @Bind(R.id.tv_go_xieyi)
    TextView tvGoXieyi;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.ll_go_history)
    LinearLayout llGoHistory;
    @Bind(R.id.rcy_hisotry)
    RecyclerView rcyHisotry;
    @Bind(R.id.cb_xieyi)
    CheckBox cbXieyi;
    /**
     * Request code shared by both camera launches and matched in onActivityResult; a result under
     * any other code is ignored there.
     */
    public static final int REQUEST_CODE_VIN = 1003;
    /**
     * Request code for the camera permission prompt, checked in onRequestPermissionsResult so that
     * only this prompt's answer is handled.
     */
    private int REQUEST_PERMISSON_CAMERA_CONTACTS = 10888;

    /**
     * Created in initRcyclerView and refilled from each loadData response.
     */
    private CarShibieHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that the layout id is already set when the base
        // class's onCreate runs.
        mLayoutId = R.layout.activity_car_shibie;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("车辆识别");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.orange_tip));
        tvRight.setText("查看样例");
        initRcyclerView();
        getOCRToken();
        setVinInputFilter();
    }

    private void initRcyclerView() {
        adapter = new CarShibieHistoryAdapter(this, rcyHisotry);
        // Load-more is switched off, since rows arrive only as a whole list through adapter.reset
        // in loadData.
        adapter.setHaveMoreData(false);
        rcyHisotry.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(Tools.dip2px(this, 10))
                .colorResId(R.color.backgroundColor)
                .showLastDivider()
                .build());
        rcyHisotry.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcyHisotry.setAdapter(adapter);

        // Routes a history row by its pay status: "0" reopens payment with the row's own order
        // number and VIN, "1" opens the report for that order, and any other value, including null
        // or empty, does nothing.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CarShiHistoryBean>() {
            @Override
            public void onItemClick(View view, int position, CarShiHistoryBean item) {
                //--0:未支付--//
                if (!TextUtils.isEmpty(item.payStatus) && item.payStatus.equals("0")) {
                    PayCommonActivity.startAcVehicleType(CarShiBieActivity.this, item.orderNo, item.vin);
                    //--1:已支付--//
                } else if (!TextUtils.isEmpty(item.payStatus) && item.payStatus.equals("1")) {
                    Intent intent1 = new Intent(CarShiBieActivity.this, CarShiBieReportActivity.class);
                    intent1.putExtra("key_order", item.orderNo);
                    pushActivity(intent1);
                }
            }
        });

        barginPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against the 17-character limit, for example "9/17"
                // after nine characters. The length filter caps the text, so the counter never
                // passes "17/17". It also updates when recognition writes text through setText.
                inputCount.setText(editable.length() + "/17");
                if (editable.length() == 17) {
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the banner, the agreement link and the history each
        // time the user comes back from a screen this activity pushed, such as payment or a
        // report.
        loadData();

    }

    /**
     * 展示banner
     * 检测历史
     */
    private void loadData() {
        // Requests with argument 6. On success, the JSON is parsed into CarShiBieInfo and drives
        // the banner, the agreement link and the history list. On any failure, only the banner is
        // hidden and an error toast is shown, so the previously shown history rows stay as they
        // were.
        RequestManager.instance().getHomeBannerOrPop(6, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object jsonObject, NetException netException) {
                if (netException == null && jsonObject != null) {
                    CarShiBieInfo carShiBieInfo  = new Gson().fromJson(jsonObject.toString(),CarShiBieInfo.class);
                    if (!TextUtils.isEmpty(carShiBieInfo.data.bannerImg)) {
                        sdvBg.setVisibility(View.VISIBLE);
                        int width = ScreenUtils.getWidth(CarShiBieActivity.this);
                        // Height is the screen width scaled by a fixed ratio and truncated; for
                        // example, a width of 1080 gives 664.9 and so 664 pixels, which keeps the
                        // banner's proportions the same on every screen width.
                        int height = (int) (0.6156583629893239 * width);
                        FrescoUtil.displayImg(sdvBg, Uri.parse(carShiBieInfo.data.bannerImg), width, height);
                    } else {
                        sdvBg.setVisibility(View.GONE);
                    }
                    // The agreement link is wired with the prolink from the same response. An
                    // empty prolink makes the tap do nothing.
                    tvGoXieyi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(carShiBieInfo.data.prolink)) {
                                Intent intent = new Intent(CarShiBieActivity.this, ActivityWebActivity.class);
                                intent.putExtra("Web_Title_Name", "用户协议");
                                intent.putExtra("Web_Url", carShiBieInfo.data.prolink);
                                pushActivity(intent);
                            }
                        }
                    });
                    // The history rows come from the same response, so each resume replaces the
                    // list with the server's current one.
                    adapter.reset(carShiBieInfo.data.historylist);
                } else {
                    //--banner展示失败,隐藏--//
                    sdvBg.setVisibility(View.GONE);
                    Tools.showErrorToast(CarShiBieActivity.this, netException);
                }
            }
        });
    }


    @OnClick({R.id.tv_right, R.id.img_vin_take_photo, R.id.ll_go_history, R.id.nav_back, R.id.button_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.tv_right:
                //--查看样例--//
                Intent caseIntent = new Intent(CarShiBieActivity.this, CarShiBieReportActivity.class);
                // key_is_case asks the report screen for the sample report, whereas history rows
                // pass key_order with a real order number.
                caseIntent.putExtra("key_is_case", true);
                pushActivity(caseIntent);
                break;
            case R.id.img_vin_take_photo:
                takeVinPhoto();
                break;
            case R.id.ll_go_history:
                pushActivity(new Intent(CarShiBieActivity.this, CarShiBieHistoryActivity.class));
                break;
            case R.id.button_confirm:
                goQuery();
                break;
        }
    }

    /**
     * 立即查询
     */
    private void goQuery() {
        // The VIN is read from barginPrice and trimmed; setVinInputFilter has already upper-cased
        // and length-limited the text.
        final String vin = barginPrice.getText().toString().trim();
        // Input shorter than 17 characters is rejected before any request. Only length 17 passes,
        // and the input filter prevents anything longer.
        if (vin.length() < 17) {
            Tools.showToast(CarShiBieActivity.this, "请输入完整的VIN码");
            return;
        }
        // The agreement box is checked only after the length check, so a short VIN gets its own
        // message first.
        if (!cbXieyi.isChecked()) {
            Tools.showToast(CarShiBieActivity.this, "您需要同意并勾选用户协议");
            return;
        }
        final KProgressHUD hud = Tools.showHUD(CarShiBieActivity.this);
        RequestManager.instance().carVinJudge(vin, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object jsonObject, NetException netException) {
                // The HUD is dismissed at the start of the callback on every outcome, before any
                // navigation or dialog.
                if (hud != null) {
                    hud.dismiss();
                }
                if (netException == null && jsonObject != null) {
                    // An empty order number starts payment for a new order on this VIN, unlike
                    // history rows, which pass their existing order number.
                    PayCommonActivity.startAcVehicleType(CarShiBieActivity.this, "", vin);
                } else {
                    // Error code 100 marks a VIN that was bought before. The dialog offers the
                    // history on confirm, or buying again on cancel, which takes the same payment
                    // path as a fresh query.
                    if (netException != null && netException.getCode() == 100) {
                        //--如果是已经有报告,跳出选择--//
                        new TipDialog.Builder()
                                .setMessage("该VIN已购买过")
                                .setConfirm("查看报告")
                                .setCancel("再次购买")
                                .setTipDialogListener(new TipDialog.TipDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        //跳转到检测历史
                                        pushActivity(new Intent(CarShiBieActivity.this, CarShiBieHistoryActivity.class));

                                    }

                                    @Override
                                    public void onCancel() {
                                        PayCommonActivity.startAcVehicleType(CarShiBieActivity.this, "", vin);
                                    }
                                })
                                .show(getSupportFragmentManager(), "tipDialog");
                    } else {
                        //--其他报错处理--//
                        Tools.showErrorToast(CarShiBieActivity.this, netException);
                    }
                }
            }
        });
    }

    /**
     * 获取百度提供的Token
     */
    private void getOCRToken() {
        // Authenticates the OCR singleton that recGeneralBasic later uses; neither callback
        // changes the screen, so the user sees nothing whether this succeeds or fails.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                String token = result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败
            }
        }, getApplicationContext(),"YOUR_OCR_API_KEY","YOUR_OCR_SECRET_KEY");

    }


    /**
     * 设置输入框格式
     */
    private void setVinInputFilter() {
        barginPrice.setTransformationMethod(new A2BigA());
        // 英文字母转大写
        InputFilter[] fs = new InputFilter[2];
        // AllCaps upper-cases letters, and LengthFilter keeps at most the first 17 characters.
        // Both filters also apply to setText, so a longer recognition result is cut to its first
        // 17 characters.
        fs[0] = new InputFilter.AllCaps();
        fs[1] = new InputFilter.LengthFilter(17);
        barginPrice.setFilters(fs);
        //--包含数字和字母 --//
        barginPrice.setKeyListener(new DialerKeyListener() {
                                       @Override
                                       protected char[] getAcceptedChars() {
                                           // Typed keys are limited to digits and to Latin letters
                                           // other than I, O and Q, in either case; any other key
                                           // is dropped.
                                           char[] numberChars = "wertyuplkjhgfdsazxcvbnmWERTYUPLKJHGFDSAZXCVBNM1234567890".toCharArray();
                                           return numberChars;

                                       }

                                       // Reports a text input type with the visible-password
                                       // variation, so the soft keyboard offers letters and digits
                                       // without word suggestions.
                                       public int getInputType() {
                                           return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                                       }
                                   }
        );
    }

    /**
     * 拍照扫描vin码
     */
    private void takeVinPhoto() {
        // 检查相机权限是否开启
        if (PermissionManager.selfPermissionGranted(this, Manifest.permission.CAMERA)) {
            // 启动相机扫描页面
            Intent intent = new Intent(CarShiBieActivity.this, CameraActivity.class);
            // Launches the OCR camera screen in VIN mode and tells it to save the picture at the
            // path that onActivityResult later reads. Without the permission, it asks first, and
            // onRequestPermissionsResult builds the same intent, so both copies must change
            // together.
            intent.putExtra("outputFilePath", FileUtil.getSaveFilePath(getApplication()));
            intent.putExtra("contentType", "VIN");
            startActivityForResult(intent, REQUEST_CODE_VIN);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSON_CAMERA_CONTACTS);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the answer to this screen's camera prompt is handled. Checking grantResults[0] is
        // enough because the prompt asks for the camera alone, and an empty array, as when the
        // prompt is interrupted, counts as denial.
        if (requestCode == REQUEST_PERMISSON_CAMERA_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 启动相机扫描页面
                Intent intent = new Intent(CarShiBieActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath", FileUtil.getSaveFilePath(getApplication()));
                intent.putExtra("contentType", "VIN");
                startActivityForResult(intent, REQUEST_CODE_VIN);
            } else {
                // On denial, a toast and a dialog both appear. Confirming opens this app's system
                // settings page, with FLAG_ACTIVITY_NEW_TASK on the intent; cancelling just closes
                // the dialog.
                String tip = "获取照相的权限申请失败";
                Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
                new TipDialog.Builder()
                        .setMessage("APP需同意获取照相权限来继续完成功能，请到系统设置打开本应用的权限设置")
                        .setConfirm("跳转")
                        .setCancel("取消")
                        .setTipDialogListener(new TipDialog.TipDialogListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show(getSupportFragmentManager(), "tipDialog");
            }
        }
    }


    /**
     * 通用文字识别
     */
    public void recGeneralBasic(String sourcePath) {
        // 通用文字识别参数设置
        GeneralBasicParams param = new GeneralBasicParams();
        // Direction detection lets a rotated photo still be read; the image is the file the camera
        // screen wrote.
        param.setDetectDirection(true);
        param.setImageFile(new File(sourcePath));

        // 调用通用文字识别服务
        OCR.getInstance().recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // 调用成功，返回GeneralResult对象
                for (int i = 0; i < result.getWordList().size(); i++) {
                    WordSimple word = result.getWordList().get(0);
                    word.getWords().replaceAll(" ", "");
                }

                // Only the first recognized line is used, with its spaces stripped, so "AB 12 CD"
                // becomes "AB12CD". setText then runs the box's filters and its text watcher; an
                // empty word list leaves the box unchanged.
                if (result.getWordList().size() > 0) {
                    String aa = result.getWordList().get(0).getWords().replaceAll(" ", "");
                    barginPrice.setText(aa);
                }
            }

            // A failed recognition only shows a toast and leaves the box as it was.
            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
                Tools.showToast(CarShiBieActivity.this, "VIN码识别失败");
            }
        });

    }

    /**
     * 上传车架号图片
     */

    private void uploadVinImg(String imgpath) {

        // Uploads the VIN photo independently of recognition. The object key combines a fixed
        // folder with the current time, and the outcome is reported only by a toast, with nothing
        // written back to the screen.
        PhotoEntry photoEntry = new PhotoEntry();
        //--获取本地文件路径--//
        photoEntry.localFilePath = imgpath;
        //--通过 文件夹+当前时间生成 objectkey --//
        photoEntry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.DEPART_FOLDER, Tools.getCurrentTime());
        //--开始上传--//
        OSSClientUtil.getInstance(getApplication()).ossUploadPhoto(photoEntry, new OSSClientUtil.PhotoUploadResponseListener() {
            @Override
            public void onUploadSuccess(String objectKey, String photoURL) {
                Tools.showToast(CarShiBieActivity.this, "vin图片上传成功");

            }

            // A single PhotoEntry is uploaded here; only the single-key success callback above
            // shows a toast, and this one does nothing.
            @Override
            public void onUploadSuccess(List<String> objectKeys) {

            }

            @Override
            public void onUploadFailure(PutObjectRequest request, String objectKey, String errorMessage) {
                Tools.showToast(CarShiBieActivity.this, "图片上传失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed camera runs and other request codes are ignored. On success, the
        // saved file is both recognized and uploaded, read back from the same path that was passed
        // to the camera screen as outputFilePath.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_VIN) {
                recGeneralBasic(FileUtil.getSaveFilePath(getApplication()));
                uploadVinImg(FileUtil.getSaveFilePath(getApplication()));
            }
        }
    }
}
