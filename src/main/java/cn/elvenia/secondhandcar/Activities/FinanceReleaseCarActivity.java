/*
 * Drives a form for entering a new car for sale or editing a stored one, chosen by whether the
 * intent carries KEY_CAR_ID. setupView configures the inputs, starts OCR sign-in and, in edit
 * mode, loads the car and fills the form. Picker screens return their values through
 * onActivityResult, and a VIN camera shot is both read by OCR into the VIN field and uploaded to
 * obtain vinImage. On confirm, checkConfimParams validates the form and uploadPhotoList sends
 * local photos to OSS. Completion comes back as an ArraysEvent that onMessageEvent routes to
 * insertCarConfirm or updateCarConfirm, and an edit whose photos are all remote skips the upload.
 * carParam holds a new car and updateCarParam an edit; handlers shared by both modes write to
 * both.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoImageLoader;
import cn.elvenia.secondhandcar.Tools.NetWorkUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.ReleasePhotoAdapter;
import cn.elvenia.secondhandcar.commonui.DateWheelSelectPop;
import cn.elvenia.secondhandcar.commonui.ReleaseItemCell;
import cn.elvenia.secondhandcar.event.ArraysEvent;
import cn.elvenia.secondhandcar.event.RefreshEvent;
import cn.elvenia.secondhandcar.model.params.FinanceInsertCarParam;
import cn.elvenia.secondhandcar.model.params.FinanceUpdateCarParam;
import cn.elvenia.secondhandcar.model.result.FinanceCarDetailInfo;
import cn.elvenia.secondhandcar.model.result.NewBrandInfo;
import cn.elvenia.secondhandcar.model.result.NewCarModelInfo;
import cn.elvenia.secondhandcar.model.result.NewCarSeriesInfo;
import cn.elvenia.secondhandcar.net.OSSClientUtil;
import cn.elvenia.secondhandcar.net.OSSUtils;
import cn.elvenia.secondhandcar.net.PhotoEntry;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.A2BigA;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yancy.gallerypick.config.GalleryConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 金融版信息录入界面
 */

public class FinanceReleaseCarActivity extends BaseActivity {
    /**
     * Intent extra with the id of the car to edit; getEditCarId re-reads it wherever the mode
     * matters.
     */
    public static final String KEY_CAR_ID = "key_car_id";

    @Bind(R.id.txt_cancel)
    TextView txtCancel;
    @Bind(R.id.rc_photo)
    RecyclerView rcPhoto;
    @Bind(R.id.tv_vin_tip)
    TextView tvVinTip;
    @Bind(R.id.edt_vin_input)
    EditText edtVinInput;
    @Bind(R.id.img_vin_take_photo)
    ImageView imgVinTakePhoto;
    @Bind(R.id.fl_vin_take_photo)
    FrameLayout flVinTakePhoto;
    @Bind(R.id.ric_brand)
    ReleaseItemCell ricBrand;
    @Bind(R.id.ric_kance)
    ReleaseItemCell ricKance;
    @Bind(R.id.ric_shangpai)
    ReleaseItemCell ricShangpai;
    @Bind(R.id.ric_color)
    ReleaseItemCell ricColor;
    @Bind(R.id.ric_pailiang)
    ReleaseItemCell ricPailiang;
    @Bind(R.id.ric_cucishangpai)
    ReleaseItemCell ricCucishangpai;
    @Bind(R.id.ric_nianjian)
    ReleaseItemCell ricNianjian;
    @Bind(R.id.ric_jiaoqiangxian)
    ReleaseItemCell ricJiaoqiangxian;
    @Bind(R.id.ric_shangyexian)
    ReleaseItemCell ricShangyexian;
    @Bind(R.id.ric_guohucishu)
    ReleaseItemCell ricGuohucishu;
    @Bind(R.id.ric_licheng)
    ReleaseItemCell ricLicheng;
    @Bind(R.id.txt_no_yingyun)
    TextView txtNoYingyun;
    @Bind(R.id.txt_zulin)
    TextView txtZulin;
    @Bind(R.id.txt_yingyun)
    TextView txtYingyun;
    @Bind(R.id.txt_zhuanfeiyingyun)
    TextView txtZhuanfeiyingyun;
    @Bind(R.id.ll_yongtu)
    LinearLayout llYongtu;
    @Bind(R.id.ric_retailPrice)
    ReleaseItemCell ricRetailPrice;
    @Bind(R.id.ric_wholePrice)
    ReleaseItemCell ricWholePrice;
    @Bind(R.id.edit_remark)
    EditText editRemark;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.ll_car_content)
    LinearLayout llCarContent;
    @Bind(R.id.slv_content)
    ScrollView slvContent;

    /**
     * Holds the photo list shown in rcPhoto. Its last entry is treated as the add-photo slot by
     * the click handler in setRcPhoto and by onActivityResult, which inserts new images before it.
     */
    private ReleasePhotoAdapter mAdapter;
    private GalleryConfig galleryConfig;
    /**
     * carParam is submitted for a new car and updateCarParam for an edit; yongtuOnClick and
     * uploadVinImg write to both, so either mode sees the latest usage choice and VIN image.
     */
    private FinanceInsertCarParam carParam = new FinanceInsertCarParam();
    private FinanceUpdateCarParam updateCarParam = new FinanceUpdateCarParam();

    /**
     * Request codes for the two city pickers and the brand picker, matched in onActivityResult
     * only when the result is RESULT_OK; the color and ricPailiang pickers use the literals 455
     * and 456 instead.
     */
    private int RequestCode_lookCity = 0xff02;
    private int RequestCode_cardCity = 0xff03;
    private int RequestCode_selectBrand = 1000;

    /**
     * Set together from the brand picker's result; both confirm methods use them only when all
     * three are non-null.
     */
    private NewBrandInfo brandInfo;
    private NewCarSeriesInfo seriesInfo;
    private NewCarModelInfo modelInfo;

    /**
     * REQUEST_CODE_VIN is the camera's request code. It equals the gallery failure result code
     * 1003, but onActivityResult compares the two against different parameters, so they do not
     * collide.
     */
    public static final int KEY_VIN_TAKE_PHOTO = 0x3ea;
    public static final int REQUEST_CODE_VIN = 1003;

    private boolean isUploadError = false;
    /**
     * Created on each confirm and dismissed in the submit callbacks or on a photo upload failure.
     */
    private KProgressHUD progressHUD;
    /**
     * Car loaded in edit mode, null until the detail request succeeds; updateCarConfirm falls back
     * to its brand, series and model when nothing new was picked.
     */
    private FinanceCarDetailInfo.Car listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the layout id is already set while the base class's
        // onCreate runs.
        mLayoutId = R.layout.activity_finance_release_car;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setupView, so ArraysEvent posts stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // Registration is what lets onMessageEvent receive the ArraysEvent that finished photo
        // uploads post.
        EventBus.getDefault().register(this);
        ricLicheng.getItemContent().setSingleLine(true);
        ricLicheng.getItemContent().setSingleLine();
        // The phone input type gives a dial-style keypad for numeric entry in this cell and in the
        // price and ricGuohucishu cells below.
        ricLicheng.getItemContent().setInputType(InputType.TYPE_CLASS_PHONE);

        ricLicheng.getItemContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps at most two digits after the first dot. For "12.345", posDot is 2 and 6 - 2 -
            // 1 = 3 > 2, so delete(5, 6) removes the final 5 and leaves "12.34". One character
            // goes per call, and that edit calls afterTextChanged again, so a longer pasted tail
            // is trimmed one character at a time. With no dot, or a dot at index 0, posDot <= 0
            // and the text is left alone.
            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0)
                    return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        ricRetailPrice.getItemContent().setSingleLine(true);
        ricRetailPrice.getItemContent().setSingleLine();
        ricRetailPrice.getItemContent().setInputType(InputType.TYPE_CLASS_PHONE);

        ricWholePrice.getItemContent().setSingleLine(true);
        ricWholePrice.getItemContent().setSingleLine();
        ricWholePrice.getItemContent().setInputType(InputType.TYPE_CLASS_PHONE);

        ricGuohucishu.getItemContent().setSingleLine(true);
        ricGuohucishu.getItemContent().setSingleLine();
        ricGuohucishu.getItemContent().setInputType(InputType.TYPE_CLASS_PHONE);

        // Order matters: setRcPhoto creates mAdapter, which the detail callback started by
        // initView uses, and initDateSelectPop must run before onViewClicked can show the popup.
        getOCRToken();
        initPhotoGallery();
        setVinInputFilter();
        setRcPhoto();
        initView();
        initDateSelectPop();
    }

    /**
     * Returns null when the extra is absent; callers test it with TextUtils.isEmpty, so both null
     * and "" mean a new car.
     */
    public String getEditCarId() {
        return getIntent().getStringExtra(KEY_CAR_ID);
    }

    private void initView() {
        if (!TextUtils.isEmpty(getEditCarId())) {
            // On success the response is parsed with Gson and copied into the form. carId,
            // carApplication and vinImage go into updateCarParam, so an edit passes the usage and
            // VIN image checks without a new photo. An error or a null response leaves the form
            // empty and shows nothing.
            RequestManager.instance().getFinanceCarDetail(getEditCarId(), new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object object, NetException netError) {
                    if (netError == null && object != null) {
                        FinanceCarDetailInfo carDetailInfo = new Gson().fromJson(object.toString(), FinanceCarDetailInfo.class);
                        listBean = carDetailInfo.data;
                        //出售车上传的照片
                        if (!TextUtils.isEmpty(listBean.carImgurl)) {
                            // Gives the stored photo URLs to the adapter; if all of them start
                            // with http, updateCar later submits without uploading.
                            List<String> carPicList = CarImgUrlUtils.stringToList(listBean.carImgurl);
                            mAdapter.updateList(carPicList);
                            mAdapter.notifyDataSetChanged();
                        }
                        edtVinInput.setText(listBean.vin);
                        ricBrand.getItemContent().setText(listBean.carTitle);
                        ricKance.getItemContent().setText(listBean.lookCity);
                        ricShangpai.getItemContent().setText(listBean.cardCity);
                        ricColor.getItemContent().setText(listBean.carColor);
                        ricPailiang.getItemContent().setText(listBean.carEmission);
                        ricCucishangpai.getItemContent().setText(listBean.firstDate);
                        ricNianjian.getItemContent().setText(listBean.yearDate);
                        ricJiaoqiangxian.getItemContent().setText(listBean.payhighDate);
                        ricShangyexian.getItemContent().setText(listBean.businessDate);
                        ricGuohucishu.getItemContent().setText(listBean.transferNum);
                        ricLicheng.getItemContent().setText(listBean.carMileage);
                        ricRetailPrice.getItemContent().setText(listBean.carRetailprice);
                        ricWholePrice.getItemContent().setText(listBean.carWholePrice);
                        editRemark.setText(listBean.carDescription);
                        updateCarParam.carId = listBean.carId;
                        updateCarParam.carApplication = listBean.carApplication;
                        updateCarParam.vinImage = listBean.vinImage;
                        // Highlights the usage tab whose text equals the stored carApplication and
                        // greys the rest, so a match needs the label and the stored value to be
                        // exactly equal.
                        int count = llYongtu.getChildCount();
                        for (int i = 0; i < count; i++) {
                            TextView txtTmp = (TextView) llYongtu.getChildAt(i);
                            if (txtTmp.getText().toString().equals(listBean.carApplication)) {
                                txtTmp.setBackgroundDrawable(getResources().getDrawable(R.drawable.cheliangyongtu_p));
                                txtTmp.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                txtTmp.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_corner_g_b));
                                txtTmp.setTextColor(Color.parseColor("#B3B6BA"));
                            }
                        }
                    }
                }
            });

        }
    }

    //返回
    @OnClick(R.id.txt_cancel)
    void backOnClick(View v) {
        // Confirming closes the screen through popActivity; the negative button has no listener
        // and only dismisses the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("确认退出编辑页面吗?")
                .setMessage("")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        popActivity();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Shows the same confirmation without calling super, so the back key leaves the screen
        // only after the user confirms.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("确认退出编辑页面吗?")
                .setMessage("")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        popActivity();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        alertDialog.show();
    }

    //按品牌号，车系，型号选择车辆
    @OnClick(R.id.ric_brand)
    void brandOnClick(View v) {
        // The picked brand, series and model return in onActivityResult under
        // RequestCode_selectBrand.
        pushActivity(new Intent(this, SelectCarActivity.class), RequestCode_selectBrand);
    }

    // 看车城市
    @OnClick(R.id.ric_kance)
    void kanceOnClick(View v) {
        // The picked city returns under RequestCode_lookCity in the "CITYNAME" extra;
        // shangpaiOnClick uses the same picker with RequestCode_cardCity.
        NewSelectCityActivity.goActivityWithNoCountry(this, RequestCode_lookCity, false);
    }

    // 上牌城市
    @OnClick(R.id.ric_shangpai)
    void shangpaiOnClick(View v) {
        NewSelectCityActivity.goActivityWithNoCountry(this, RequestCode_cardCity, false);
    }

    // 车辆颜色
    @OnClick(R.id.ric_color)
    void colorOnClick(View v) {
        Intent intent = new Intent(this, ParamSelectActivity.class);
        intent.putExtra("SELECT_PARAM", "SELECT_COLOR");
        // onActivityResult reads the "SELECT_COLOR" extra under code 455.
        pushActivity(intent, 455);
    }

    // 车辆排量
    @OnClick(R.id.ric_pailiang)
    void pailiangOnClick(View v) {
        Intent intent = new Intent(this, ParamSelectActivity.class);
        intent.putExtra("SELECT_PARAM", "SELECT_PAILIANG");
        // onActivityResult reads the "SELECT_PAILIANG" extra under code 456.
        pushActivity(intent, 456);
    }


    /**
     * Signs the OCR client in asynchronously with a key pair; recGeneralBasic later calls the same
     * OCR singleton, and sign-in errors are ignored here.
     */
    private void getOCRToken() {
        //初始化
        // 授权方法1：用明文ak，sk初始化
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    //Vin照片拍摄识别按钮
    @OnClick(R.id.fl_vin_take_photo)
    void takeVinPhoto(View v) {
        // The camera writes its shot to FileUtil.getSaveFilePath. onActivityResult reads that same
        // path under REQUEST_CODE_VIN for both OCR and upload.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFilePath(getApplication()));
        intent.putExtra("contentType",
                "VIN");
        startActivityForResult(intent, REQUEST_CODE_VIN);
    }

    //车辆用途选择
    @OnClick({R.id.txt_zulin, R.id.txt_no_yingyun, R.id.txt_yingyun, R.id.txt_zhuanfeiyingyun})
    void yongtuOnClick(View v) {
        // Greys each child other than the clicked one and gives the clicked view the orange
        // background and white text, so only one option looks selected.
        int count = llYongtu.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView txtTmp = (TextView) llYongtu.getChildAt(i);
            if (txtTmp.getId() != v.getId()) {
                txtTmp.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_corner_g_b));
                txtTmp.setTextColor(Color.parseColor("#B3B6BA"));
            }
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cor_orange));
            ((TextView) v).setTextColor(Color.parseColor("#FFFFFF"));
        }

        // The label text itself becomes the stored usage and is written to both params, so the
        // check for the current mode sees it.
        carParam.carApplication = ((TextView) v).getText().toString();
        updateCarParam.carApplication = ((TextView) v).getText().toString();
    }

    @OnClick({R.id.ric_cucishangpai, R.id.ric_nianjian, R.id.ric_jiaoqiangxian, R.id.ric_shangyexian})
    public void onViewClicked(View view) {
        // Each case tells the shared popup which cell it serves, then shows it at the bottom of
        // the content view; the listener in initDateSelectPop uses that type to pick the cell to
        // fill.
        switch (view.getId()) {
            case R.id.ric_cucishangpai:
                dateWheelSelectPop.setType(TYPE_CHUCISHANGPAI);
                dateWheelSelectPop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ric_nianjian:
                dateWheelSelectPop.setType(TYPE_NIANJIAN);
                dateWheelSelectPop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ric_jiaoqiangxian:
                dateWheelSelectPop.setType(TYPE_JIAO_QIANG);
                dateWheelSelectPop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ric_shangyexian:
                dateWheelSelectPop.setType(TYPE_SHANGYE);
                dateWheelSelectPop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Values passed to setType and handed back in dateSlect; they only need to differ from one
     * another.
     */
    private DateWheelSelectPop dateWheelSelectPop;
    private int TYPE_NIANJIAN = 1;
    private int TYPE_JIAO_QIANG = 2;
    private int TYPE_SHANGYE = 3;
    private int TYPE_CHUCISHANGPAI = 4;

    private void initDateSelectPop() {
        // The null check keeps one popup and one listener even if this runs again.
        if (dateWheelSelectPop == null) {
            dateWheelSelectPop = new DateWheelSelectPop(this);
            dateWheelSelectPop.setDateSelectListener(new DateWheelSelectPop.DateSelectListener() {
                @Override
                public void dateSlect(int type, String year, String month, String day, String time) {
                    // Each known type writes the year argument into its own cell; any other type
                    // is ignored.
                    if (type == TYPE_NIANJIAN) {
                        ricNianjian.getItemContent().setText(year);
                    } else if (type == TYPE_JIAO_QIANG) {
                        ricJiaoqiangxian.getItemContent().setText(year);
                    } else if (type == TYPE_SHANGYE) {
                        ricShangyexian.getItemContent().setText(year);
                    } else if (type == TYPE_CHUCISHANGPAI) {
                        ricCucishangpai.getItemContent().setText(year);
                    }
                }
            });
        }
    }

    private void initPhotoGallery() {
        // Multi-select gallery with no crop and no camera; setRcPhoto sets maxSize and pathList
        // again before each launch.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new FrescoImageLoader(this))
                .provider("cn.elvenia.ustcar.fileprovider")
                .multiSelect(true)
                .crop(false, 1, 1, 500, 500)
                .isShowCamera(false)
                .filePath("/Gallery/Pictures")
                .build();
    }

    //确认出售
    @OnClick(R.id.btn_confirm)
    void confirmSale(View v) {
        // A failed check returns before the HUD exists, so that path needs no dismiss.
        if (!checkConfimParams()) {
            return;
        }
        // The HUD cannot be cancelled by the user; it is dismissed in the submit callbacks or when
        // a photo upload fails.
        progressHUD = Tools.createHUD(this);
        // The HUD cannot be cancelled, so the form stays blocked until a submit callback or an
        // upload failure dismisses it.
        progressHUD.setCancellable(false);
        progressHUD.show();
        if (!TextUtils.isEmpty(getEditCarId())) {
            updateCar();
        } else {
            insertCar();
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure, each with its own toast.
     */
    private boolean checkConfimParams() {
        if (mAdapter.getShowPhotoList() == null) {
            Toast.makeText(FinanceReleaseCarActivity.this, "上传至少6张车辆照片", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The list also holds the trailing add slot, so 7 entries mean 6 photos, the count the
        // message asks for.
        if (mAdapter.getShowPhotoList().size() < 7) {
            Toast.makeText(FinanceReleaseCarActivity.this, "上传至少6张车辆照片", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(edtVinInput.getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "VIN码不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Together with the 17-character LengthFilter, only VINs of 16 or 17 characters pass.
        if (edtVinInput.getText().toString().length() < 16) {
            Toast.makeText(FinanceReleaseCarActivity.this, "VIN码少于16位,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(ricBrand.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "品牌车不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(ricKance.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "看车城市不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(ricShangpai.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "上牌城市不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(ricColor.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "车辆颜色不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(ricPailiang.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "车辆排放信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(ricCucishangpai.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "车辆初次上牌信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(ricNianjian.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "车辆年检信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(ricJiaoqiangxian.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "车辆交强险信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(ricGuohucishu.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "车辆过户次数信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(ricLicheng.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "车辆里程数信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The mileage must parse as a float because both confirm methods call Float.parseFloat on
        // it: "12.5" passes, while "12.5.3" shows this toast.
        try {
            Float.parseFloat(ricLicheng.getItemContent().getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(FinanceReleaseCarActivity.this, "车辆里程数信息有误,请修改后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Usage and VIN image are read from the param of the current mode; in edit mode initView
        // has already filled them from the stored car.
        if (TextUtils.isEmpty(getEditCarId())) {
            if (TextUtils.isEmpty(carParam.carApplication)) {
                Toast.makeText(FinanceReleaseCarActivity.this, "车辆用途信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (TextUtils.isEmpty(carParam.vinImage)) {
                Toast.makeText(FinanceReleaseCarActivity.this, "请点击VIN码输入框后的相机按钮录入真实的VIN码照片", Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            if (TextUtils.isEmpty(updateCarParam.carApplication)) {
                Toast.makeText(FinanceReleaseCarActivity.this, "车辆用途信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (TextUtils.isEmpty(updateCarParam.vinImage)) {
                Toast.makeText(FinanceReleaseCarActivity.this, "请点击VIN码输入框后的相机按钮录入真实的VIN码照片", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        // The prices are only checked for being non-empty; they are sent as text and never parsed.
        if (TextUtils.isEmpty(ricRetailPrice.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "车辆零售价格信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(ricWholePrice.getItemContent().getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "车辆批发价格信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(editRemark.getText().toString())) {
            Toast.makeText(FinanceReleaseCarActivity.this, "车辆描述信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void insertCarConfirm(List<String> imgList) {
        // imgList comes from onMessageEvent with the uploaded URLs in list order. Brand, series,
        // model and title are set only when all three were picked on this screen.
        carParam.carImgurl = CarImgUrlUtils.listToString(imgList);
        carParam.vin = edtVinInput.getText().toString();
        if (brandInfo != null && seriesInfo != null && modelInfo != null) {
            carParam.brandId = brandInfo.id;
            carParam.seriesId = seriesInfo.id;
            carParam.modelId = modelInfo.id;
            carParam.carTitle = brandInfo.name + " " + seriesInfo.name + " " + modelInfo.name;
        }

        carParam.lookCity = ricKance.getItemContent().getText().toString();
        carParam.cardCity = ricShangpai.getItemContent().getText().toString();
        carParam.carColor = ricColor.getItemContent().getText().toString();
        carParam.carEmission = ricPailiang.getItemContent().getText().toString();

        // A date containing 年 is rewritten as Y年M月D日 to Y-M-D by turning 年 and 月 into dashes and
        // dropping 日; any other text is sent unchanged.
        String firstDate = ricCucishangpai.getItemContent().getText().toString();
        if (firstDate.contains("年")) {
            firstDate = firstDate.replace("年", "-");
            firstDate = firstDate.replace("月", "-");
            firstDate = firstDate.replace("日", "");
            carParam.firstDate = firstDate;
        } else {
            carParam.firstDate = firstDate;
        }

        String yearDate = ricNianjian.getItemContent().getText().toString();
        if (yearDate.contains("年")) {
            yearDate = yearDate.replace("年", "-");
            yearDate = yearDate.replace("月", "-");
            yearDate = yearDate.replace("日", "");
            carParam.yearDate = yearDate;
        } else {
            carParam.yearDate = yearDate;
        }

        String payhighDate = ricJiaoqiangxian.getItemContent().getText().toString();
        if (payhighDate.contains("年")) {
            payhighDate = payhighDate.replace("年", "-");
            payhighDate = payhighDate.replace("月", "-");
            payhighDate = payhighDate.replace("日", "");
            carParam.payhighDate = payhighDate;
        } else {
            carParam.payhighDate = payhighDate;
        }

        // checkConfimParams does not require ricShangyexian, so an empty value leaves
        // carParam.businessDate as it was.
        String businessDate = ricShangyexian.getItemContent().getText().toString();
        if (!TextUtils.isEmpty(businessDate)) {
            if (businessDate.contains("年")) {
                businessDate = businessDate.replace("年", "-");
                businessDate = businessDate.replace("月", "-");
                businessDate = businessDate.replace("日", "");
                carParam.businessDate = businessDate;
            } else {
                carParam.businessDate = businessDate;
            }
        }

        carParam.transferNum = ricGuohucishu.getItemContent().getText().toString();
        // This parse runs on text that passed the same parse in checkConfimParams.
        carParam.carMileage = Float.parseFloat(ricLicheng.getItemContent().getText().toString());
        carParam.carRetailprice = ricRetailPrice.getItemContent().getText().toString();
        carParam.carWholePrice = ricWholePrice.getItemContent().getText().toString();
        carParam.carDescription = editRemark.getText().toString();

        RequestManager.instance().insertFinanceCar(carParam, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object object, NetException netError) {
                // For a new car the HUD from confirmSale is dismissed here once the submit ends.
                progressHUD.dismiss();
                // Either outcome dismisses the HUD and closes the screen; a failure shows the
                // server's error message instead of the success toast.
                if (netError != null) {
                    Tools.showToast(FinanceReleaseCarActivity.this, netError.getMessage());
                } else {
                    Tools.showToast(FinanceReleaseCarActivity.this, "上传车辆成功");
                }
                popActivity();
            }
        });
    }

    /**
     * 新增发布车辆
     */
    private void insertCar() {
        // Drops empty entries so only real paths or URLs reach uploadPhotoList; a new car always
        // goes through the upload path.
        final List<String> imgUrlList = new ArrayList<>();
        for (String carImgUrl : mAdapter.getShowPhotoList()) {
            if (!TextUtils.isEmpty(carImgUrl)) {
                imgUrlList.add(carImgUrl);
            }
        }

        uploadPhotoList(imgUrlList);
    }

    private void updateCar() {
        final List<String> imgUrlList = new ArrayList<>();
        for (String carImgUrl : mAdapter.getShowPhotoList()) {
            if (!TextUtils.isEmpty(carImgUrl)) {
                imgUrlList.add(carImgUrl);
            }
        }

        // 全部是网络地址时直接提交，否则先上传本地照片
        boolean allHaveHttp = true;
        // One entry without the http prefix sends the whole list through uploadPhotoList, which
        // keeps remote entries and uploads only the local ones.
        for (String imgUrl : imgUrlList) {
            if (!imgUrl.startsWith("http")) {
                allHaveHttp = false;
            }
        }

        if (allHaveHttp) {
            updateCarConfirm(imgUrlList);
        } else {
            uploadPhotoList(imgUrlList);
        }
    }

    /**
     * Reached either straight from updateCar or from onMessageEvent once uploads finish. It builds
     * updateCarParam the same way insertCarConfirm builds carParam, except that brand data falls
     * back to listBean.
     */
    private void updateCarConfirm(List<String> imgUrlList) {
        updateCarParam.carImgurl = CarImgUrlUtils.listToString(imgUrlList);
        updateCarParam.vin = edtVinInput.getText().toString();
        if (brandInfo != null && seriesInfo != null && modelInfo != null) {
            updateCarParam.brandId = brandInfo.id;
            updateCarParam.seriesId = seriesInfo.id;
            updateCarParam.modelId = modelInfo.id;
            updateCarParam.carTitle = brandInfo.name + " " + seriesInfo.name + " " + modelInfo.name;
        } else if (listBean != null) {
            updateCarParam.brandId = listBean.brandId;
            updateCarParam.seriesId = listBean.seriesId;
            updateCarParam.modelId = listBean.modelId;
            updateCarParam.carTitle = listBean.carTitle;
        }

        updateCarParam.lookCity = ricKance.getItemContent().getText().toString();
        updateCarParam.cardCity = ricShangpai.getItemContent().getText().toString();
        updateCarParam.carColor = ricColor.getItemContent().getText().toString();
        updateCarParam.carEmission = ricPailiang.getItemContent().getText().toString();

        String firstDate = ricCucishangpai.getItemContent().getText().toString();
        if (firstDate.contains("年")) {
            firstDate = firstDate.replace("年", "-");
            firstDate = firstDate.replace("月", "-");
            firstDate = firstDate.replace("日", "");
            updateCarParam.firstDate = firstDate;
        } else {
            updateCarParam.firstDate = firstDate;
        }

        String yearDate = ricNianjian.getItemContent().getText().toString();
        if (yearDate.contains("年")) {
            yearDate = yearDate.replace("年", "-");
            yearDate = yearDate.replace("月", "-");
            yearDate = yearDate.replace("日", "");
            updateCarParam.yearDate = yearDate;
        } else {
            updateCarParam.yearDate = yearDate;
        }

        String payhighDate = ricJiaoqiangxian.getItemContent().getText().toString();
        if (payhighDate.contains("年")) {
            payhighDate = payhighDate.replace("年", "-");
            payhighDate = payhighDate.replace("月", "-");
            payhighDate = payhighDate.replace("日", "");
            updateCarParam.payhighDate = payhighDate;
        } else {
            updateCarParam.payhighDate = payhighDate;
        }

        String businessDate = ricShangyexian.getItemContent().getText().toString();
        if (!TextUtils.isEmpty(businessDate)) {
            if (businessDate.contains("年")) {
                businessDate = businessDate.replace("年", "-");
                businessDate = businessDate.replace("月", "-");
                businessDate = businessDate.replace("日", "");
                updateCarParam.businessDate = businessDate;
            } else {
                updateCarParam.businessDate = businessDate;
            }
        }

        updateCarParam.transferNum = ricGuohucishu.getItemContent().getText().toString();
        updateCarParam.carMileage = Float.parseFloat(ricLicheng.getItemContent().getText().toString());
        updateCarParam.carRetailprice = ricRetailPrice.getItemContent().getText().toString();
        updateCarParam.carWholePrice = ricWholePrice.getItemContent().getText().toString();
        updateCarParam.carDescription = editRemark.getText().toString();

        RequestManager.instance().updateFinanceSellCar(updateCarParam, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object object, NetException netError) {
                progressHUD.dismiss();
                // Posts RefreshEvent("carManager") whether or not the update succeeded, before the
                // toast and the close.
                EventBus.getDefault().post(new RefreshEvent("carManager"));
                if (netError != null) {
                    Tools.showToast(FinanceReleaseCarActivity.this, netError.getMessage());
                } else {
                    Tools.showToast(FinanceReleaseCarActivity.this, "更新车辆成功");
                }
                popActivity();
            }
        });
    }

    private void setVinInputFilter() {
        // A2BigA transforms how the text is shown, AllCaps uppercases the stored text and
        // LengthFilter caps it at 17 characters.
        edtVinInput.setTransformationMethod(new A2BigA());
        edtVinInput.setFilters(new InputFilter[]{
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(17)
        });
        // The accepted characters are digits and letters other than I, O and Q in either case,
        // matching the VIN alphabet. The visible-password input type asks for a keyboard that has
        // letters, not only a dial pad.
        edtVinInput.setKeyListener(new DialerKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] acceptedChars = {'w', 'e', 'r', 't', 'y', 'u', 'p', 'l', 'k', 'j', 'h', 'g', 'f', 'd', 's', 'a', 'z', 'x', 'c', 'v', 'b', 'n', 'm', 'W', 'E', 'R', 'T', 'Y', 'U', 'P', 'L', 'K', 'J', 'H', 'G', 'F', 'D', 'S', 'A', 'Z', 'X', 'C', 'V', 'B', 'N', 'M',
                        '1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                return acceptedChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
    }

    private void setRcPhoto() {
        // Three photos per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rcPhoto.setLayoutManager(layoutManager);
        mAdapter = new ReleasePhotoAdapter(new ArrayList<String>());
        rcPhoto.setAdapter(mAdapter);

        mAdapter.setClickListener(new ReleasePhotoAdapter.ReleaseCarClickListener() {
            @Override
            public void onClick(Object object, int position) {
                //点击了保存或者添加照片
                if (position == mAdapter.getShowPhotoList().size() - 1) {
                    // Only a tap on the last position, the add slot, opens the gallery. With 4
                    // entries (3 photos plus the slot), 10 - 4 = 6 more may be picked; at 10
                    // entries this stops with a toast.
                    int maxSize = 10 - mAdapter.getShowPhotoList().size();
                    if (maxSize <= 0) {
                        Tools.showToast(FinanceReleaseCarActivity.this, "图片已经达到上限");
                        return;
                    }

                    galleryConfig.getBuilder().maxSize(maxSize);
                    // Clears the previous selection so each launch starts empty; onActivityResult
                    // matches 1995 as the request code.
                    galleryConfig.getBuilder().pathList(new ArrayList<>());
                    Tools.selectImage(FinanceReleaseCarActivity.this, null, galleryConfig, 119, 1995);
                }
            }
        });
    }

    /**
     * 识别VIN码
     */
    public void recGeneralBasic(String filePath) {
        // 通用文字识别参数设置
        GeneralBasicParams param = new GeneralBasicParams();
        // Direction detection lets a rotated shot still be read.
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));

        // 调用通用文字识别服务
        OCR.getInstance().recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                for (int i = 0; i < result.getWordList().size(); i++) {
                    WordSimple wordSimple = result.getWordList().get(0);
                    wordSimple.getWords().replaceAll(" ", "");
                }

                // Only the first recognized line is used. Spaces are stripped, and setText then
                // passes the text through the VIN field's caps and length filters.
                if (result.getWordList().size() > 0) {
                    WordSimple wordSimple = result.getWordList().get(0);
                    String vin = wordSimple.getWords().replaceAll(" ", "");
                    edtVinInput.setText(vin);
                }
            }

            @Override
            public void onError(OCRError error) {
                // A recognition error only shows a toast and leaves the VIN field unchanged.
                Tools.showToast(FinanceReleaseCarActivity.this, "VIN码识别失败");
            }
        });
    }

    private void uploadVinImg(String path) {
        final PhotoEntry entry = new PhotoEntry();
        entry.localFilePath = path;
        // The key is built from the current time.
        entry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.DEPART_FOLDER, Tools.getCurrentTime());

        OSSClientUtil.getInstance(getApplicationContext()).ossUploadPhoto(entry, new OSSClientUtil.PhotoUploadResponseListener() {
            @Override
            public void onUploadSuccess(String url, String loadFlagName) {
                // Sets vinImage in both params, which satisfies the VIN image check in either
                // mode.
                carParam.vinImage = url;
                updateCarParam.vinImage = url;
                Tools.showToast(FinanceReleaseCarActivity.this, "vin图片上传成功");
            }

            @Override
            public void onUploadSuccess(List<String> imgUrlList) {

            }

            @Override
            public void onUploadFailure(PutObjectRequest request, String imgUrl, String loadFlagName) {
                Tools.showToast(FinanceReleaseCarActivity.this, "图片上传失败");
            }
        });
    }

    /**
     * Runs on the main thread because it touches views and starts the submit. It copies the
     * finished URL array into a list in order and uses the mode to pick the confirm method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArraysEvent event) {
        if (event.stringArray != null) {
            List<String> imgUrlList = new ArrayList<>();
            for (String imgUrl : event.stringArray) {
                imgUrlList.add(imgUrl);
            }
            if (!TextUtils.isEmpty(getEditCarId())) {
                updateCarConfirm(imgUrlList);
            } else {
                insertCarConfirm(imgUrlList);
            }
        }
    }

    private void uploadPhotoList(final List<String> imgUrlList) {
        // Parallel to imgUrlList by index: remote entries are copied in at once, and local ones
        // are filled as their uploads finish.
        final String[] imgEx = new String[imgUrlList.size()];

        for (int i = 0; i < imgUrlList.size(); i++) {
            if (imgUrlList.get(i).startsWith("http")) {
                imgEx[i] = imgUrlList.get(i);
            }
        }

        for (int i = 0; i < imgUrlList.size(); i++) {
            //先上传本地照片
            if (!imgUrlList.get(i).startsWith("http")) {
                final PhotoEntry entry = new PhotoEntry();
                entry.localFilePath = imgUrlList.get(i);
                // The loop index is combined with the current time so files started in the same
                // pass get different keys.
                entry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.DEPART_FOLDER, Tools.getCurrentTime() + i);

                OSSClientUtil.getInstance(getApplicationContext()).ossUploadPhoto(entry, new OSSClientUtil.PhotoUploadResponseListener() {
                    @Override
                    public void onUploadSuccess(String url, String loadFlagName) {
                        // Every index whose entry equals loadFlagName gets the URL, so the same
                        // local path listed twice fills both slots.
                        for (int i = 0; i < imgUrlList.size(); i++) {
                            if (loadFlagName.equals(imgUrlList.get(i))) {
                                imgEx[i] = url;
                            }
                        }
                        // Each success checks whether every slot is now filled, so the upload that
                        // fills the last one posts the event. With 7 photos of which 2 are remote,
                        // the fifth local success posts it.
                        boolean allOss = true;
                        for (int i = 0; i < imgEx.length; i++) {
                            if (TextUtils.isEmpty(imgEx[i])) {
                                allOss = false;
                            }
                        }
                        if (allOss) {
                            EventBus.getDefault().post(new ArraysEvent(imgEx));
                        }
                    }

                    @Override
                    public void onUploadSuccess(List<String> imgUrlList) {

                    }

                    @Override
                    public void onUploadFailure(PutObjectRequest request, String imgUrl, String loadFlagName) {
                        // Removes the failed local path from the adapter and dismisses the HUD. No
                        // event is posted for this batch, so the user must confirm again.
                        if (!TextUtils.isEmpty(request.getUploadFilePath())) {
                            List<String> localList = mAdapter.getShowPhotoList();
                            localList.remove(request.getUploadFilePath());
                            mAdapter.notifyDataSetChanged();
                        }
                        progressHUD.dismiss();
                        Toast.makeText(FinanceReleaseCarActivity.this, loadFlagName + "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the gallery request, result 1001 carries the picked paths and 1003 means picking
        // failed.
        if (requestCode == 1995) {
            if (resultCode == 1001) {
                List<String> imageList = data.getStringArrayListExtra("SelectorImageList");
                if (NetWorkUtil.getIfHaveNetWork(FinanceReleaseCarActivity.this)) {
                    //把选中图片放入发布界面显示
                    List<String> showList = mAdapter.getShowPhotoList();
                    List<String> selectList = imageList;
                    // Inserts before the last entry, which keeps the add slot last; without
                    // network the picked images are dropped with a toast.
                    showList.addAll(showList.size() - 1, selectList);

                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(FinanceReleaseCarActivity.this, "当前没有网络，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 1003) {
                Toast.makeText(FinanceReleaseCarActivity.this, "选择图片失败", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CODE_VIN && resultCode == Activity.RESULT_OK) {
            // Both calls get the same saved file path: recognition fills the VIN text, and the
            // upload sets vinImage.
            recGeneralBasic(FileUtil.getSaveFilePath(getApplication()));
            uploadVinImg(FileUtil.getSaveFilePath(getApplication()));
        }
        if (requestCode == 455 && resultCode == RESULT_OK) {
            //颜色选择
            String color = data.getStringExtra("SELECT_COLOR");
            // Shows the picked color in ricColor.
            ricColor.getItemContent().setText(color);
        }

        if (requestCode == 456 && resultCode == RESULT_OK) {
            String pailiang = data.getStringExtra("SELECT_PAILIANG");
            ricPailiang.getItemContent().setText(pailiang);
        }

        // City and brand results are handled only on RESULT_OK, and each request code sets its own
        // cell.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode_lookCity) {
                String lookCity = data.getStringExtra("CITYNAME");
                ricKance.getItemContent().setText(lookCity);
            } else if (requestCode == RequestCode_cardCity) {
                String cardCity = data.getStringExtra("CITYNAME");
                ricShangpai.getItemContent().setText(cardCity);
            } else if (requestCode == RequestCode_selectBrand) {
                brandInfo = (NewBrandInfo) data.getSerializableExtra("key_brand");
                seriesInfo = (NewCarSeriesInfo) data.getSerializableExtra("key_series");
                modelInfo = (NewCarModelInfo) data.getSerializableExtra("key_model");
                // The cell shows the three names joined without spaces, while carTitle in the
                // confirm methods joins them with spaces.
                ricBrand.getItemContent().setText(brandInfo.name + seriesInfo.name + modelInfo.name);
            }
        }
    }
}
