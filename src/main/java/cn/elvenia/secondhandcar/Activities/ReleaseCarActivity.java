/*
 * Lists a used car for sale or, when the key_car_id extra is present, edits an existing listing
 * that it first loads from the server. Form cells are filled from picker activities answered in
 * onActivityResult, from a three-wheel date selector, from a camera capture of the VIN that is
 * read by OCR and uploaded, and from a photo grid. Confirm validates the form, shows a
 * non-cancellable HUD and uploads each local photo to OSS. When every photo slot holds a key or
 * URL, an ArraysEvent is posted, and this activity receives it on the main thread and sends the
 * insert or update request. carParam and updateCarParam are filled side by side, and which one is
 * sent depends only on whether the car id extra is empty.
 */
package cn.elvenia.secondhandcar.Activities;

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
import android.view.KeyEvent;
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
import cn.elvenia.secondhandcar.commonui.ReleaseItemCell;
import cn.elvenia.secondhandcar.event.ArraysEvent;
import cn.elvenia.secondhandcar.event.RefreshEvent;
import cn.elvenia.secondhandcar.model.params.InsertCarParam;
import cn.elvenia.secondhandcar.model.params.UpdateCarParam;
import cn.elvenia.secondhandcar.model.result.CarDetailInfo;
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

import com.aigestudio.wheelpicker.WheelPicker;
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
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseCarActivity extends BaseActivity{
    @Bind(R.id.rc_photo)
    RecyclerView rcPhoto;
    @Bind(R.id.edt_vin_input)
    EditText edtVinInput;
    @Bind(R.id.fl_vin_take_photo)
    FrameLayout flVintakePhoto;
    @Bind(R.id.img_vin_take_photo)
    ImageView imgVinTakePhoto;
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
    @Bind(R.id.ric_licheng)
    ReleaseItemCell ricLicheng;
    @Bind(R.id.ll_yongtu)
    LinearLayout llYongtu;
    @Bind(R.id.txt_no_yingyun)
    TextView txtNoYingyun;
    @Bind(R.id.txt_zulin)
    TextView txtZulin;
    @Bind(R.id.txt_yingyun)
    TextView txtYingyun;
    @Bind(R.id.txt_zhuanfeiyingyun)
    TextView txtZhuanfeiyingyun;
    @Bind(R.id.ric_retailPrice)
    ReleaseItemCell ricLingshou;
    @Bind(R.id.ric_wholePrice)
    ReleaseItemCell ricWholePrice;
    @Bind(R.id.edit_remark)
    EditText editRemark;
    @Bind(R.id.fl_release_param)
    FrameLayout flReleaseParam;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.wheel_left)
    WheelPicker wheelLeft;
    @Bind(R.id.wheel_center)
    WheelPicker wheelCenter;
    @Bind(R.id.wheel_right)
    WheelPicker wheelRight;
    @Bind(R.id.ll_selector)
    LinearLayout llSelector;
    @Bind(R.id.slv_content)
    ScrollView slvContent;
    @Bind(R.id.ll_car_content)
    LinearLayout llCarContent;

    /**
     * Wheel labels carry a 年, 月 or 日 suffix, and months and days are zero-padded to two digits.
     * Parsing therefore strips the suffix, and DateSelecterOnClick concatenates the three labels.
     */
    private ArrayList<String> mYearArray = new ArrayList<>();
    private ArrayList<String> mMonthArray = new ArrayList<>();
    /**
     * mMonthArray2 holds only the months from 01 up to the current month and is shown when the
     * current year is selected. It is always a prefix of mMonthArray, so an index into one is
     * valid in the other.
     */
    private ArrayList<String> mMonthArray2 = new ArrayList<>();
    private ArrayList<String> mDayArray = new ArrayList<>();
    private ArrayList<String> mDayArray2 = new ArrayList<>();
    /**
     * mYear and mMonth hold the current year and 1-based month (Calendar.MONTH + 1). They are read
     * when the year wheel decides whether to cap the month list.
     */
    private int mYear, mMonth, mDay;

    /**
     * mAdapter is created in setRcPhoto. Its list is treated as photos followed by one add slot in
     * last position: clicks on the last position open the gallery, and new picks are inserted
     * before it.
     */
    private ReleasePhotoAdapter mAdapter;
    private GalleryConfig galleryConfig;
    /**
     * Both parameter objects receive the vehicle use and VIN image key whenever those are picked.
     * That way either one is complete, whichever mode confirm ends up using.
     */
    private InsertCarParam carParam = new InsertCarParam();
    private UpdateCarParam updateCarParam = new UpdateCarParam();
    /**
     * brandInfo, seriesInfo and modelInfo are set together from the brand picker's result and stay
     * null until then. While null, insert leaves the brand ids unset and update falls back to the
     * loaded listBean.
     */
    private NewBrandInfo brandInfo;
    private NewCarSeriesInfo seriesInfo;
    private NewCarModelInfo modelInfo;

    public static final int KEY_VIN_TAKE_PHOTO = 1002;
    /**
     * Request code for the VIN camera. The value 1003 is also the gallery's failure result code,
     * but that one is compared with resultCode, never with requestCode.
     */
    public static final int REQUEST_CODE_VIN = 1003;


    /**
     * onActivityResult dispatches on these codes together with the literals 455, 456 and 1995, so
     * every request code in this class must stay distinct.
     */
    private int RequestCode_lookCity = 0X0FF02;
    private int RequestCode_cardCity = 0X0FF03;
    private int RequestCode_selectBrand = 1000;

    /**
     * progressHUD is created only in confirmSale. The upload and request callbacks that dismiss it
     * can only run after a confirm.
     */
    private KProgressHUD progressHUD;
    /**
     * listBean holds the server copy of the car in edit mode. It is null in insert mode and until
     * getCarDetail returns.
     */
    private CarDetailInfo.CarDetail listBean;
    public static final String KEY_CAR_ID = "key_car_id";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mLayoutId is assigned before super.onCreate so the value is already set during that
        // call.
        mLayoutId = R.layout.activity_car_release;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setupView, so this destroyed activity stops receiving
        // ArraysEvent posts.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // Registration is needed for onMessageEvent, which continues the confirm flow after the
        // photo uploads finish.
        EventBus.getDefault().register(this);
        ricLicheng.getItemContent().setSingleLine(true);
        ricLicheng.getItemContent().setSingleLine();
        // The phone input type shows a numeric keypad that also offers the '.' key. It still
        // allows symbols such as '+', so mileage can fail Float.parseFloat later, and the confirm
        // methods catch that.
        ricLicheng.getItemContent().setInputType(InputType.TYPE_CLASS_PHONE);
        ricLicheng.getItemContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps at most two digits after the decimal point by deleting the character right
            // after the second one. For example, typing "12.345" gives posDot 2 and length 6; 6 -
            // 2 - 1 = 3 > 2, so delete(5, 6) leaves "12.34".
            @Override
            public void afterTextChanged(Editable s) {
                // 最多保留两位小数
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // A value with no dot (indexOf -1) or starting with a dot (0) is left untouched.
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        ricLingshou.getItemContent().setSingleLine(true);
        ricLingshou.getItemContent().setSingleLine();
        // Retail and wholesale prices are sent as strings exactly as typed and are never parsed.
        ricLingshou.getItemContent().setInputType(InputType.TYPE_CLASS_PHONE); // 输入金额

        ricWholePrice.getItemContent().setSingleLine(true);
        ricWholePrice.getItemContent().setSingleLine();
        ricWholePrice.getItemContent().setInputType(InputType.TYPE_CLASS_PHONE); // 输入金额
        // The steps run in this order, and setRcPhoto has to run before anything reads mAdapter,
        // including initView's network callback and checkConfimParams.
        getOCRToken();
        initPhotoGallery();
        setVinInputFilter();
        setRcPhoto();
        initDateSelecter();
        initView();
    }

    /**
     * Null or empty means insert mode. Every caller tests it with TextUtils.isEmpty, so both cases
     * behave the same.
     */
    public String getEditCarId() {
        return getIntent().getStringExtra(KEY_CAR_ID);
    }

    /**
     * Does nothing in insert mode. In edit mode it fetches the car and fills every form field from
     * the response.
     */
    private void initView() {
        if (!TextUtils.isEmpty(getEditCarId())) {
            RequestManager.instance().getCarDetail(getEditCarId(), new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object result, NetException e) {
                    // The response can arrive after the user has left the screen; skipping it then
                    // avoids writing to a finishing activity's views.
                    if (isFinishing()) return;
                    if (e != null || result == null) {
                        Tools.showToast(ReleaseCarActivity.this,"加载车辆信息失败!");
                        return;
                    }
                    Gson gson = new Gson();
                    CarDetailInfo info = gson.fromJson(result.toString(), CarDetailInfo.class);
                    listBean = info.data;
                    // The server stores photos as one string; it is split into a list of URLs that
                    // replaces the adapter's list. URLs starting with "http" are later recognised
                    // by updateCar as already uploaded.
                    if (!TextUtils.isEmpty(listBean.carImgurl)){
                        List<String> photoList = CarImgUrlUtils.stringToList(listBean.carImgurl);
                        mAdapter.updateList(photoList);
                        mAdapter.notifyDataSetChanged();
                    }

                    edtVinInput.setText(listBean.vin);
                    ricBrand.getItemContent().setText(listBean.carTitle);
                    ricKance.getItemContent().setText(listBean.lookCity);
                    ricShangpai.getItemContent().setText(listBean.cardCity);
                    ricColor.getItemContent().setText(listBean.carColor);
                    ricPailiang.getItemContent().setText(listBean.carEmission);
                    ricCucishangpai.getItemContent().setText(listBean.firstDate);
                    ricLicheng.getItemContent().setText(listBean.carMileage);
                    ricLingshou.getItemContent().setText(listBean.carRetailprice);
                    ricWholePrice.getItemContent().setText(listBean.carWholePrice);
                    editRemark.setText(listBean.carDescription);
                    // The id identifies the listing to update. Vehicle use and VIN image key are
                    // copied so that validation passes in edit mode without re-picking them.
                    updateCarParam.id = listBean.id;
                    updateCarParam.carApplication = listBean.carApplication;
                    updateCarParam.vinImage = listBean.vinImage;

                    // The chosen use is highlighted by comparing each child's text with
                    // carApplication, so the button labels must match the stored values exactly.
                    // Every child of llYongtu is cast to TextView.
                    int yongtuCount = llYongtu.getChildCount();
                    for (int i = 0; i < yongtuCount; i++) {
                        TextView textView = (TextView) llYongtu.getChildAt(i);
                        if (textView.getText().toString().equals(listBean.carApplication)) {
                            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.cheliangyongtu_p));
                            textView.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_corner_g_b));
                            textView.setTextColor(Color.parseColor("#B3B6BA"));
                        }
                    }

                }
            });
        }
    }

    /**
     * Checks the fields in screen order and stops at the first gap, showing its message and
     * returning false. The HUD is not yet shown when this runs.
     */
    private boolean checkConfimParams() {
        if (mAdapter.getShowPhotoList() == null) {
            Toast.makeText(ReleaseCarActivity.this, "上传至少6张车辆照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Seven entries means six photos plus the trailing add slot, which matches the "at least 6
        // photos" message.
        if (mAdapter.getShowPhotoList().size() < 7) {
            Toast.makeText(ReleaseCarActivity.this, "上传至少6张车辆照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edtVinInput.getText().toString())){
            Toast.makeText(ReleaseCarActivity.this, "VIN码不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 0x10 is 16, and the input filter caps the VIN at 17 characters, so only 16- or
        // 17-character values pass.
        if (edtVinInput.getText().toString().length() < 0x10) {
            Toast.makeText(ReleaseCarActivity.this, "VIN码少于16位,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(ricBrand.getItemContent().getText().toString())) {
            Toast.makeText(ReleaseCarActivity.this, "品牌车不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(ricKance.getItemContent().getText().toString())) {
            Toast.makeText(ReleaseCarActivity.this, "看车城市不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(ricShangpai.getItemContent().getText().toString())) {
            Toast.makeText(ReleaseCarActivity.this, "上牌城市不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(ricColor.getItemContent().getText().toString())) {
            Toast.makeText(ReleaseCarActivity.this, "车辆颜色不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(ricPailiang.getItemContent().getText().toString())) {
            Toast.makeText(ReleaseCarActivity.this, "车辆排放信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(ricCucishangpai.getItemContent().getText().toString())) {
            Toast.makeText(ReleaseCarActivity.this, "车辆初次上牌信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(ricLicheng.getItemContent().getText().toString())) {
            Toast.makeText(ReleaseCarActivity.this, "车辆里程数信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Vehicle use and VIN image are read from whichever parameter object the current mode will
        // send.
        if (TextUtils.isEmpty(getEditCarId())) {
            if (TextUtils.isEmpty(carParam.carApplication)) {
                Toast.makeText(ReleaseCarActivity.this, "车辆用途信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(carParam.vinImage)) {
                Toast.makeText(ReleaseCarActivity.this, "请点击VIN码输入框后的相机按钮录入真实的VIN码照片", Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            if (TextUtils.isEmpty(updateCarParam.carApplication)) {
                Toast.makeText(ReleaseCarActivity.this, "车辆用途信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(updateCarParam.vinImage)) {
                Toast.makeText(ReleaseCarActivity.this, "请点击VIN码输入框后的相机按钮录入真实的VIN码照片", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        if (TextUtils.isEmpty(ricLingshou.getItemContent().getText().toString())) {
            Toast.makeText(ReleaseCarActivity.this, "车辆零售价格信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(ricWholePrice.getItemContent().getText().toString())) {
            Toast.makeText(ReleaseCarActivity.this, "车辆批发价格信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(editRemark.getText().toString())) {
            Toast.makeText(ReleaseCarActivity.this, "车辆描述信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Called from onMessageEvent with the final list of object keys and existing URLs, in the same
     * order as the photo grid.
     */
    private void insertCarConfirm(List<String> carList) {
        carParam.carImgurl = CarImgUrlUtils.listToString(carList);
        carParam.vin = edtVinInput.getText().toString();
        // Brand ids and title are written only when all three picker results exist. A null brand
        // result therefore leaves these fields of carParam unset.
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
        String time = ricCucishangpai.getItemContent().getText().toString();
        // Converts the selector's form NNNN年MM月DD日 to NNNN-MM-DD. Text without 年, such as a date
        // already in dash form, is sent unchanged.
        if (time.contains("年")) {
            String s = time.replace("年", "-").replace("月", "-").replace("日", "");
            carParam.firstDate = s;
        } else {
            carParam.firstDate = time;
        }
        try {
            carParam.carMileage = Float.parseFloat(ricLicheng.getItemContent().getText().toString());
        } catch (NumberFormatException e) {
            progressHUD.dismiss();
            Tools.showToast(ReleaseCarActivity.this, "车辆里程数信息有误,请修改后上传");
            return;
        }
        carParam.carRetailprice = ricLingshou.getItemContent().getText().toString();
        carParam.carWholePrice = ricWholePrice.getItemContent().getText().toString();
        carParam.carDescription = editRemark.getText().toString();
        // On both success and error the HUD is dismissed, a message is shown and the screen
        // closes.
        RequestManager.instance().insertCar(carParam, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                progressHUD.dismiss();
                if (e != null){
                    Tools.showToast(ReleaseCarActivity.this,e.getMessage());
                }else {
                    Tools.showToast(ReleaseCarActivity.this,"上传车辆成功");
                }
                popActivity();
            }
        });
    }

    /**
     * Drops empty entries, such as the add slot, and uploads all remaining paths. In insert mode
     * none of them is expected to be a URL yet.
     */
    private void insertCar() {
        List<String> uploadList = new ArrayList<>();
        for (String localPath : mAdapter.getShowPhotoList()) {
            if (TextUtils.isEmpty(localPath)) continue;
            uploadList.add(localPath);
        }
        uploadPhotoList(uploadList);
    }

    /**
     * Photos kept from the server start with "http" and need no upload. For example, three URLs
     * and no local files go straight to updateCarConfirm. A single new local path sends the whole
     * list through uploadPhotoList, which skips the URLs.
     */
    private void updateCar() {
        List<String> uploadList = new ArrayList<>();
        for (String localPath : mAdapter.getShowPhotoList()) {
            if (TextUtils.isEmpty(localPath)) continue;
            uploadList.add(localPath);
        }
        // An empty list also leaves isAllHttp true and goes straight to confirm.
        boolean isAllHttp = true;
        for (String imgUrl : uploadList) {
            if (!imgUrl.startsWith("http")) {
                isAllHttp = false;
            }
        }
        if (isAllHttp) {
            updateCarConfirm(uploadList);
        } else {
            uploadPhotoList(uploadList);
        }
    }

    /**
     * Same flow as insertCarConfirm but sent as an update. When no brand was picked this session,
     * the ids and title of the loaded car are reused.
     */
    private void updateCarConfirm(List<String> carList) {
        updateCarParam.carImgurl = CarImgUrlUtils.listToString(carList);
        updateCarParam.vin = edtVinInput.getText().toString();
        if (brandInfo != null && seriesInfo != null && modelInfo != null) {
            updateCarParam.brandId = brandInfo.id;
            updateCarParam.seriesId = seriesInfo.id;
            updateCarParam.modelId = modelInfo.id;
            updateCarParam.carTitle = brandInfo.name + " " + seriesInfo.name + " " + modelInfo.name;
        } else {
            if (listBean != null) {
                updateCarParam.brandId = listBean.brandId;
                updateCarParam.seriesId = listBean.seriesId;
                updateCarParam.modelId = listBean.modelId;
                updateCarParam.carTitle = listBean.carTitle;
            }
        }
        updateCarParam.lookCity = ricKance.getItemContent().getText().toString();
        updateCarParam.cardCity = ricShangpai.getItemContent().getText().toString();
        updateCarParam.carColor = ricColor.getItemContent().getText().toString();
        updateCarParam.carEmission = ricPailiang.getItemContent().getText().toString();
        String time = ricCucishangpai.getItemContent().getText().toString();
        if (time.contains("年")) {
            String s = time.replace("年", "-").replace("月", "-").replace("日", "");
            updateCarParam.firstDate = s;
        } else {
            updateCarParam.firstDate = time;
        }
        try {
            updateCarParam.carMileage = Float.parseFloat(ricLicheng.getItemContent().getText().toString());
        } catch (NumberFormatException e) {
            progressHUD.dismiss();
            Tools.showToast(ReleaseCarActivity.this, "车辆里程数信息有误,请修改后上传");
            return;
        }
        updateCarParam.carRetailprice = ricLingshou.getItemContent().getText().toString();
        updateCarParam.carWholePrice = ricWholePrice.getItemContent().getText().toString();
        updateCarParam.carDescription = editRemark.getText().toString();
        RequestManager.instance().updateSellCar(updateCarParam, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                progressHUD.dismiss();
                // RefreshEvent("carManager") is posted whether or not the update succeeded.
                EventBus.getDefault().post(new RefreshEvent("carManager"));
                if (e != null){
                    Tools.showToast(ReleaseCarActivity.this,e.getMessage());
                }else {
                    Tools.showToast(ReleaseCarActivity.this,"更新车辆成功");
                }
                popActivity();
            }
        });
    }

    /**
     * Entry point of the save flow: validate, show the HUD, then upload and send. The HUD is
     * dismissed only by the request callbacks, a mileage parse error or a photo upload failure.
     */
    @OnClick(R.id.btn_confirm)
    void confirmSale(View view) {
        if (!checkConfimParams()) return;
        progressHUD = Tools.createHUD(this);
        // The non-cancellable HUD blocks interaction while uploads and the request are in flight.
        progressHUD.setCancellable(false);
        progressHUD.show();
        if (!TextUtils.isEmpty(getEditCarId())) {
            updateCar();
        } else {
            insertCar();
        }
    }

    /**
     * Closing asks for confirmation first; only the positive button calls popActivity.
     */
    @OnClick(R.id.txt_cancel)
    void backOnClick(View view) {
        new AlertDialog.Builder(ReleaseCarActivity.this)
                .setTitle("确认退出编辑页面吗?")
                .setMessage("")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        popActivity();
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    /**
     * super.onBackPressed is never called, so the back key can only close the screen through this
     * dialog's positive button.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(ReleaseCarActivity.this)
                .setTitle("确认退出编辑页面吗?")
                .setMessage("")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        popActivity();
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    @OnClick(R.id.ric_brand)
    void brandOnClick(View view) {
        // The picked brand, series and model come back as serializable extras under
        // RequestCode_selectBrand.
        pushActivity(new Intent(this, SelectCarActivity.class), RequestCode_selectBrand);
    }

    @OnClick(R.id.ric_kance)
    void kanceOnClick(View view) {
        // The picked city comes back in the "CITYNAME" extra under RequestCode_lookCity.
        // shangpaiOnClick uses the same picker with RequestCode_cardCity.
        NewSelectCityActivity.goActivityWithNoCountry(ReleaseCarActivity.this, RequestCode_lookCity, false);
    }

    @OnClick(R.id.ric_shangpai)
    void shangpaiOnClick(View view) {
        NewSelectCityActivity.goActivityWithNoCountry(ReleaseCarActivity.this, RequestCode_cardCity, false);
    }

    @OnClick(R.id.ric_color)
    void colorOnClick(View view) {
        Intent intent = new Intent(this, ParamSelectActivity.class);
        // The SELECT_PARAM value also names the extra that onActivityResult reads the answer from,
        // with request code 455 for colour and 456 below for displacement.
        intent.putExtra("SELECT_PARAM", "SELECT_COLOR");
        pushActivity(intent, 455);
    }

    @OnClick(R.id.ric_pailiang)
    void pailiangOnClick(View view) {
        Intent intent = new Intent(this, ParamSelectActivity.class);
        intent.putExtra("SELECT_PARAM", "SELECT_PAILIANG");
        pushActivity(intent, 456);
    }

    @OnClick(R.id.ric_cucishangpai)
    void cucishangpaiOnClick(View view) {
        // Only shows the date overlay; DateSelecterOnClick writes the value and hides it again.
        llSelector.setVisibility(View.VISIBLE);
    }

    //OCR识别部分
    private void getOCRToken() {
        // Initialises the OCR SDK with an access token from the key pair before any VIN photo is
        // recognised. Failures produce no message here; a later recognition call reports them
        // through its own error toast.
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

    @OnClick(R.id.fl_vin_take_photo)
    void takeVinPhoto(View view) {
        Intent intent = new Intent(this, CameraActivity.class);
        // The camera saves to FileUtil.getSaveFilePath, and onActivityResult reads that same path
        // back, so both calls must keep agreeing on it.
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFilePath(getApplication()));
        intent.putExtra("contentType", "VIN");
        startActivityForResult(intent, REQUEST_CODE_VIN);
    }

    /**
     * 车辆用途选择
     *
     * @param view
     */
    @OnClick({R.id.txt_no_yingyun, R.id.txt_zulin, R.id.txt_yingyun, R.id.txt_zhuanfeiyingyun})
    void yongtuOnClick(View view) {
        // Resets every other option to the unselected style and gives the clicked view the orange
        // selected style. For example, tapping the third option greys the other three and colours
        // the third.
        int yongtuCount = llYongtu.getChildCount();
        for (int i = 0; i < yongtuCount; i++) {
            TextView textView = (TextView) llYongtu.getChildAt(i);
            if (textView.getId() != view.getId()) {
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_corner_g_b));
                textView.setTextColor(Color.parseColor("#404040"));
            }
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cor_orange));
            ((TextView) view).setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The label is stored in both parameter objects, so validation and sending work in either
        // mode.
        carParam.carApplication = ((TextView) view).getText().toString();
        updateCarParam.carApplication = ((TextView) view).getText().toString();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void DateSelecterOnClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            int yearIndex = wheelLeft.getCurrentItemPosition();
            int monthIndex = wheelCenter.getCurrentItemPosition();
            int dayIndex = wheelRight.getCurrentItemPosition();
            // The bounds are checked because a wheel's data can be swapped for a shorter list, for
            // example when months are capped to the current year or days are rebuilt for a shorter
            // month.
            if (yearIndex < wheelLeft.getData().size() && monthIndex < wheelCenter.getData().size() && dayIndex < wheelRight.getData().size()) {
                String year = (String) wheelLeft.getData().get(yearIndex);
                String month = (String) wheelCenter.getData().get(monthIndex);
                String day = (String) wheelRight.getData().get(dayIndex);
                if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(day)) {
                    // The labels are concatenated as they are, for example NNNN年 + 03月 + 05日
                    // giving NNNN年03月05日. The confirm methods later turn this into NNNN-MM-DD.
                    ricCucishangpai.getItemContent().setText(year + month + day);
                }
            }
        }
        llSelector.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While flReleaseParam holds child views, any key press only clears them and is consumed.
        // Otherwise the key goes on to normal handling, where back opens the exit dialog.
        if (flReleaseParam.getChildCount() != 0) {
            flReleaseParam.removeAllViews();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initPhotoGallery() {
        // Multi-select is on, with no cropping and no camera entry. maxSize and pathList are reset
        // each time the gallery is opened from the photo grid.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new FrescoImageLoader(this))
                .provider("cn.elvenia.ustcar.fileprovider")
                .multiSelect(true)
                .crop(false, 1F, 1F, 500, 500)
                .isShowCamera(false)
                .filePath("/Gallery/Pictures")
                .build();
    }


    private void setVinInputFilter() {
        // AllCaps upper-cases typed letters and LengthFilter caps the VIN at 17 characters.
        edtVinInput.setTransformationMethod(new A2BigA());
        edtVinInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)});
        edtVinInput.setKeyListener(new DialerKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Only these characters are accepted; the letters i, o and q are absent in both
                // cases.
                char[] chars = "wertyuplkjhgfdsazxcvbnmWERTYUPLKJHGFDSAZXCVBNM1234567890".toCharArray();
                return chars;
            }

            @Override
            public int getInputType() {
                // DialerKeyListener would request a phone keypad by default. Reporting the
                // visible-password type instead brings up a keyboard with letters as well as
                // digits.
                return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
    }

    private void setRcPhoto() {
        // Three-column grid. The adapter starts with an empty list, and initView or gallery
        // results fill it later.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcPhoto.setLayoutManager(gridLayoutManager);
        rcPhoto.setAdapter(mAdapter = new ReleasePhotoAdapter(new ArrayList<String>()));
        mAdapter.setClickListener(new ReleasePhotoAdapter.ReleaseCarClickListener() {
            @Override
            public void onClick(Object o, int position) {
                // Only the last position, the add slot, opens the gallery; taps on photos do
                // nothing here.
                if (position == mAdapter.getShowPhotoList().size() - 1) {
                    // Caps the total at 9 photos plus the add slot. For example, a list of 4
                    // entries (3 photos plus the slot) allows 10 - 4 = 6 more picks, and at 10
                    // entries the limit message appears.
                    int maxSize = 10 - mAdapter.getShowPhotoList().size();
                    if (maxSize <= 0) {
                        Tools.showToast(ReleaseCarActivity.this, "图片已经达到上限");
                        return;
                    }
                    galleryConfig.getBuilder().maxSize(maxSize);
                    galleryConfig.getBuilder().pathList(new ArrayList<String>());
                    // The result comes back under request code 1995 in onActivityResult.
                    Tools.selectImage(ReleaseCarActivity.this, null, galleryConfig, 119, 1995);
                }
            }
        });
    }

    private void initDateSelecter() {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        // mDay is stored here but not read by any method in this class.
        mDay = c.get(Calendar.DAY_OF_MONTH) + 1;

        int startYear = mYear;
        // Twenty year labels, newest first: the current year at index 0 down to nineteen years
        // earlier.
        for (int i = startYear; i > startYear - 20; i--) {
            mYearArray.add(i + "年");
        }
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                mMonthArray.add("0" + i + "月");
            } else {
                mMonthArray.add(i + "月");
            }
        }
        for (int i = 1; i <= mMonth; i++) {
            if (i < 10) {
                mMonthArray2.add("0" + i + "月");
            } else {
                mMonthArray2.add(i + "月");
            }
        }
        // The day wheel starts with 30 fixed entries. It is rebuilt to the real month length once
        // the year or month wheel changes.
        for (int i = 1; i <= 30; i++) {
            if (i < 10) {
                mDayArray.add("0" + i + "日");
            } else {
                mDayArray.add(i + "日");
            }
        }
        wheelLeft.setData(mYearArray);
        wheelCenter.setData(mMonthArray);
        wheelRight.setData(mDayArray);
        wheelLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                // The month cap and day rebuild happen only while both the year and day wheels are
                // visible.
                if (wheelLeft.getVisibility() == View.VISIBLE && wheelRight.getVisibility() == View.VISIBLE) {
                    // Choosing the current year limits months to the current month and resets the
                    // selection to 01. Any earlier year restores all twelve months.
                    if (mYearArray.get(i).equals(mYear + "年")) {
                        wheelCenter.setData(mMonthArray2);
                        wheelCenter.setSelectedItemPosition(0);
                    } else {
                        wheelCenter.setData(mMonthArray);
                    }
                    int year = Integer.valueOf(mYearArray.get(i).replace("年", ""));
                    // Reading mMonthArray with the month wheel's position is valid even when the
                    // wheel shows mMonthArray2, because that list is a prefix of mMonthArray.
                    int month = Integer.valueOf(mMonthArray.get(wheelCenter.getCurrentItemPosition()).replace("月", ""));
                    rebuildDayArray(year, month);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        wheelCenter.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {
            }

            @Override
            public void onWheelSelected(int i) {
                // Uses the Calendar c captured from initDateSelecter, so this listener changes its
                // fields on every selection.
                int year = Integer.valueOf(mYearArray.get(wheelLeft.getCurrentItemPosition()).replace("年", ""));
                int month = Integer.valueOf(mMonthArray.get(wheelCenter.getCurrentItemPosition()).replace("月", ""));
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, (month - 1));
                c.set(Calendar.DATE, 1);
                // Setting the day to 1 and rolling it back by one wraps within the same month to
                // its last day. For example, February of a leap year yields 29 and April yields
                // 30.
                c.roll(Calendar.DATE, -1);
                int maxDate = c.get(Calendar.DATE);
                mDayArray.clear();
                for (int j = 1; j <= maxDate; j++) {
                    if (j < 10) {
                        mDayArray.add("0" + j + "日");
                    } else {
                        mDayArray.add(j + "日");
                    }
                }
                wheelRight.setData(mDayArray);
                // The day selection is reset to 01 so it can never point past the new month's
                // length.
                wheelRight.setSelectedItemPosition(0);
            }

            @Override
            public void onWheelScrollStateChanged(int i) {
            }
        });


    }

    /**
     * Computes the month length with getActualMaximum instead of the roll used by the month
     * listener. Unlike that listener, it leaves the day wheel's current position as it was.
     */
    private void rebuildDayArray(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, (month - 1));
        c.set(Calendar.DATE, 1);
        int maxDate = c.getActualMaximum(Calendar.DATE);
        mDayArray.clear();
        for (int j = 1; j <= maxDate; j++) {
            if (j < 10) {
                mDayArray.add("0" + j + "日");
            } else {
                mDayArray.add(j + "日");
            }
        }
        wheelRight.setData(mDayArray);
    }

    /**
     * 通用文字识别
     */
    public void recGeneralBasic(String filePath) {
        // 通用文字识别参数设置
        GeneralBasicParams param = new GeneralBasicParams();
        // Direction detection lets a rotated photo of the VIN plate still be read.
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        // 调用通用文字识别服务
        OCR.getInstance().recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                for (int i = 0; i < result.getWordList().size(); i++) {
                    result.getWordList().get(0).getWords().replaceAll(" ", "");
                }
                // 只取第一行的信息
                if (result.getWordList().size() > 0) {
                    // setText passes through the VIN field's input filters, so the text is
                    // upper-cased and cut to 17 characters.
                    String vinContent = result.getWordList().get(0).getWords().replaceAll(" ", "");
                    edtVinInput.setText(vinContent);
                }
            }

            @Override
            public void onError(OCRError error) {
                Tools.showToast(ReleaseCarActivity.this, "VIN码识别失败");
            }
        });
    }

    // 单张图片上传
    private void uploadVinImg(String localFilePath) {
        // The object key is built from the folder constant and the current time.
        PhotoEntry photoEntry = new PhotoEntry();
        photoEntry.localFilePath = localFilePath;
        photoEntry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.DEPART_FOLDER, Tools.getCurrentTime());
        OSSClientUtil.getInstance(getApplicationContext()).ossUploadPhoto(photoEntry, new OSSClientUtil.PhotoUploadResponseListener() {
            @Override
            public void onUploadSuccess(String objectKey, String filePath) {
                // The key is stored in both parameter objects. Validation rejects the form until
                // one VIN photo upload has succeeded.
                carParam.vinImage = objectKey;
                updateCarParam.vinImage = objectKey;
                Tools.showToast(ReleaseCarActivity.this, "vin图片上传成功");
            }

            @Override
            public void onUploadFailure(PutObjectRequest request, String fileName, String msg) {
                Tools.showToast(ReleaseCarActivity.this, "图片上传失败");
            }

            @Override
            public void onUploadSuccess(List<String> objectKeyList) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArraysEvent event) {
        if (event.stringArray != null) {
            List<String> carList = new ArrayList<>();
            for (String temp : event.stringArray) {
                carList.add(temp);
            }
            // The same mode test as confirmSale picks the update or insert request.
            if (!TextUtils.isEmpty(getEditCarId())) {
                updateCarConfirm(carList);
            } else {
                insertCarConfirm(carList);
            }
        }
    }

    private void uploadPhotoList(final List<String> imgUrlList) {
        // imgEx lines up index for index with imgUrlList. Existing "http" URLs are copied in now,
        // and the remaining slots stay null until their upload succeeds.
        final String[] imgEx = new String[imgUrlList.size()];
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (imgUrlList.get(i).startsWith("http")) {
                imgEx[i] = imgUrlList.get(i);
            }
        }
        for (int index = 0; index < imgUrlList.size(); index++) {
            if (imgUrlList.get(index).startsWith("http")) {
                continue;
            }
            PhotoEntry photoEntry = new PhotoEntry();
            photoEntry.localFilePath = imgUrlList.get(index);
            // The loop index is combined with the time value, so photos started in one batch are
            // given distinct object keys.
            photoEntry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.DEPART_FOLDER, Tools.getCurrentTime() + index);
            OSSClientUtil.getInstance(getApplicationContext()).ossUploadPhoto(photoEntry, new OSSClientUtil.PhotoUploadResponseListener() {
                @Override
                public void onUploadSuccess(String objectKey, String filePath) {
                    // The finished upload is matched back to its slot by local file path. If the
                    // same path appears twice, both slots get the same key.
                    for (int i = 0; i < imgUrlList.size(); i++) {
                        String temp = imgUrlList.get(i);
                        if (filePath.equals(temp)) {
                            imgEx[i] = objectKey;
                        }
                    }
                    // The array is complete only when no slot is empty. Only the callback that
                    // fills the last slot posts the ArraysEvent, which onMessageEvent turns into
                    // the request.
                    boolean isSuc = true;
                    for (int i = 0; i < imgEx.length; i++) {
                        String temp = imgEx[i];
                        if (TextUtils.isEmpty(temp)) {
                            isSuc = false;
                        }
                    }
                    if (isSuc) {
                        EventBus.getDefault().post(new ArraysEvent(imgEx));
                    }
                }

                @Override
                public void onUploadFailure(PutObjectRequest request, String fileName, String msg) {
                    // A failed photo is removed from the grid and the HUD is dismissed. Its slot
                    // stays empty, so no event is posted and the user must confirm again.
                    if (!TextUtils.isEmpty(request.getUploadFilePath())) {
                        mAdapter.getShowPhotoList().remove(request.getUploadFilePath());
                        mAdapter.notifyDataSetChanged();
                    }
                    progressHUD.dismiss();
                    Toast.makeText(ReleaseCarActivity.this, msg + "图片上传失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUploadSuccess(List<String> objectKeyList) {

                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery request answers with result code 1001 for a selection and 1003 for a
        // failure.
        if (requestCode == 1995) {
            switch (resultCode) {
                case 1003:
                    Toast.makeText(this, "选择图片失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1001:
                    List<String> list = data.getStringArrayListExtra("SelectorImageList");
                    if (NetWorkUtil.getIfHaveNetWork(this)) {
                        // New paths go in before the trailing add slot, keeping it last. Without a
                        // network connection the selection is discarded.
                        mAdapter.getShowPhotoList().addAll(mAdapter.getShowPhotoList().size() - 1, list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this, "当前没有网络，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == REQUEST_CODE_VIN) {
            // The captured file is read by OCR for the text and uploaded for vinImage at the same
            // time. Each reports back through its own toast.
            if (resultCode == RESULT_OK) {
                String path = FileUtil.getSaveFilePath(getApplication());
                recGeneralBasic(path);
                uploadVinImg(path);
            }
        }
        if (requestCode == 455) {
            if (resultCode == RESULT_OK) {
                String selectColor = data.getStringExtra("SELECT_COLOR");
                ricColor.getItemContent().setText(selectColor);
            }
        }
        if (requestCode == 456) {
            if (resultCode == RESULT_OK) {
                String selectColor = data.getStringExtra("SELECT_PAILIANG");
                ricPailiang.getItemContent().setText(selectColor);
            }
        }
        // City and brand results are handled only on RESULT_OK, so a cancelled picker leaves the
        // cell unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode_lookCity) {
                String cityName = data.getStringExtra("CITYNAME");
                ricKance.getItemContent().setText(cityName);
            } else if (requestCode == RequestCode_cardCity) {
                String cityName = data.getStringExtra("CITYNAME");
                ricShangpai.getItemContent().setText(cityName);
            } else if (requestCode == RequestCode_selectBrand) {
                brandInfo = (NewBrandInfo) data.getSerializableExtra("key_brand");
                seriesInfo = (NewCarSeriesInfo) data.getSerializableExtra("key_series");
                modelInfo = (NewCarModelInfo) data.getSerializableExtra("key_model");
                // The cell shows the names joined without spaces, while the carTitle that is sent
                // joins them with single spaces.
                ricBrand.getItemContent().setText(brandInfo.name + seriesInfo.name + modelInfo.name);
            }
        }

    }
}
