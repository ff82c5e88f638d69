/*
 * Collects an order for an annual vehicle inspection in one of three service modes, uploads three
 * photos and submits the order, then opens payment. The static start methods put the mode, a
 * province/city label and a city id into the Intent, and setupView reads them back and adjusts the
 * form. Date and time-slot choices come from a server request that fills the shared dateList and
 * timeQuantumList before a picker can be shown. Photos chosen through the gallery are stored as
 * local paths. submit validates the form, uploads the three files in parallel, and only after all
 * three have remote URLs does submit_2 send the order.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoImageLoader;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.params.AtYearCheckSubmitParam;
import cn.elvenia.secondhandcar.model.result.AtYearCheckSubmitRes;
import cn.elvenia.secondhandcar.model.result.AtYearCheckTimeRes;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.net.OSSClientUtil;
import cn.elvenia.secondhandcar.net.OSSUtils;
import cn.elvenia.secondhandcar.net.PhotoEntry;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.CarLicenseNumberAffiliationSelectorPopup;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yancy.gallerypick.config.GalleryConfig;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 打标 绿色通道 上门接车
 */
public class AtYearCheckSubmitActivity extends BaseActivity {

    /**
     * Three image slots each pair a preview view with a placeholder view; the placeholder is
     * hidden once a picture has been picked for that slot.
     */
    @Bind(R.id.select_baodan1)
    SimpleDraweeView selectBaodan1;
    @Bind(R.id.baodan1_placeholder)
    View baodan1Placeholder;
    @Bind(R.id.select_baodan2)
    SimpleDraweeView selectBaodan2;
    @Bind(R.id.baodan2_placeholder)
    View baodan2Placeholder;
    @Bind(R.id.select_xingshizheng)
    SimpleDraweeView selectXingshizheng;
    @Bind(R.id.xingshizheng_placeholder)
    View xingshizhengPlaceholder;
    @Bind(R.id.car_license_attribution)
    TextView carLicenseAttribution;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.date_layout)
    View dateLayout;
    @Bind(R.id.time_quantum)
    TextView timeQuantum;
    @Bind(R.id.time_quantum_layout)
    View timeQuantumLayout;
    @Bind(R.id.car_no)
    EditText carNo;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.address_city)
    TextView addressCity;
    @Bind(R.id.address_title)
    TextView addressTitle;

    /**
     * Mode codes stored in type; the same integer is sent to the server both when fetching time
     * data and as the order's type field.
     */
    private static final int GREEN_CHANEL = 3;
    private static final int DABIAO = 2;
    private static final int DOOR_CAR = 1;

    /**
     * Built once in initPhotoGallery and passed to every image-selection call, so all three slots
     * share single-select, no-crop, no-camera settings.
     */
    private GalleryConfig galleryConfig;

    /**
     * Local file paths of the picked images; null until the user picks one, and submit refuses to
     * proceed while any of them is empty.
     */
    private String baodan1Path;
    private String baodan2Path;
    private String xingshizhengPath;

    /**
     * Read from the Intent with default 0. A value of 0 matches none of the mode constants, so the
     * form behaves like a pickup mode but submit sets no title.
     */
    private int type;
    /**
     * Shown above the address field and also prefixed to the typed address when the order is
     * built.
     */
    private String provinceCityName;
    private String cityId;

    /**
     * Filled together with timeQuantumList by getTimeData. An empty or null list makes the
     * matching picker fetch again before showing.
     */
    private List<AtYearCheckTimeRes.ItemDate> dateList;
    private List<IPickerViewData> timeQuantumList;
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * The three public starters differ only in the mode constant they pass to startAc.
     */
    public static void startAcDabiao(Context context, String provinceCityName, String cityId) {
        AtYearCheckSubmitActivity.startAc(context, DABIAO, provinceCityName, cityId);
    }

    public static void startAcGreenChanel(Context context, String provinceCityName, String cityId) {
        AtYearCheckSubmitActivity.startAc(context, GREEN_CHANEL, provinceCityName, cityId);
    }

    public static void startAcDoorCar(Context context, String provinceCityName, String cityId) {
        AtYearCheckSubmitActivity.startAc(context, DOOR_CAR, provinceCityName, cityId);
    }

    /**
     * Extras keys here must match the ones read in setupView; a missing type extra falls back to 0
     * there.
     */
    private static void startAc(Context context, int type, String provinceCityName, String cityId) {
        Intent intent = new Intent(context, AtYearCheckSubmitActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("provinceCityName", provinceCityName);
        intent.putExtra("cityId", cityId);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        mLayoutId = R.layout.activity_at_year_check_submit;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        // When the activity is being recreated from saved state it closes itself instead of
        // rebuilding the form, so picked images and fetched time lists are never restored.
        if (null != savedInstanceState) {
            finish();
            return;
        }

        tvToolbarTitle.setText("提交信息");
        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AtYearCheckSubmitActivity.this.popActivity();
            }
        });

        // The mode is read before the branch below; DABIAO hides the date and time-slot rows, any
        // other value shows them.
        type = getIntent().getIntExtra("type", 0);
        provinceCityName = getIntent().getStringExtra("provinceCityName");
        cityId = getIntent().getStringExtra("cityId");

        initPhotoGallery();

        addressCity.setText(provinceCityName);

        if (DABIAO == type) {
            addressTitle.setText("邮寄地址");
            dateLayout.setVisibility(View.GONE);
            timeQuantumLayout.setVisibility(View.GONE);
        } else {
            addressTitle.setText("接车地址");
            // Passing -1 prefetches the date and time-slot lists quietly, with no progress HUD and
            // no picker, so a later tap can open the picker right away.
            getTimeData(-1);
        }
    }

    @OnClick({R.id.car_license_attribution, R.id.submit, R.id.select_baodan1, R.id.select_baodan2,
            R.id.select_xingshizheng, R.id.date, R.id.time_quantum})
    public void onViewClicked(View view) {
        // All clicks funnel through here by view id; the gallery request codes 110, 111 and 112
        // tell onActivityResult which slot the picked image belongs to.
        switch (view.getId()) {
            case R.id.car_license_attribution:
                // Any exception while creating or showing the plate-region popup is swallowed,
                // leaving the field unchanged.
                try {
                    CarLicenseNumberAffiliationSelectorPopup p = CarLicenseNumberAffiliationSelectorPopup.newInstance();
                    p.setSelectedCallBack(new CarLicenseNumberAffiliationSelectorPopup.SelectedCallBack() {
                        @Override
                        public void selected(String str) {
                            carLicenseAttribution.setText(str);
                        }
                    });
                    p.show(getSupportFragmentManager(), null);
                } catch (Exception e) {
                }
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.select_baodan1:
                Tools.selectImage(this, null, galleryConfig, 119, 110);
                break;
            case R.id.select_baodan2:
                Tools.selectImage(this, null, galleryConfig, 119, 111);
                break;
            case R.id.select_xingshizheng:
                Tools.selectImage(this, null, galleryConfig, 119, 112);
                break;
            case R.id.date:
                // If the lists are not loaded yet, for example because the prefetch failed, the
                // tap fetches again and the picker opens in the callback.
                if (null == dateList || dateList.isEmpty()) {
                    getTimeData(0);
                } else {
                    showTimeSelect(0);
                }
                break;
            case R.id.time_quantum:
                if (null == timeQuantumList || timeQuantumList.isEmpty()) {
                    getTimeData(1);
                } else {
                    showTimeSelect(1);
                }
                break;
        }
    }

    private void initPhotoGallery() {
        // The 500 by 500 crop size has no effect because crop is disabled and only one image can
        // be chosen at a time.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new FrescoImageLoader(this))
                .provider("cn.elvenia.ustcar.fileprovider")   // provider (必填)
                .multiSelect(false)                      // 多选 or 单选
                .crop(false, 1f, 1f, 500, 500)         // 单选是否需要裁剪功能（1:1）剪切大小为500*500像素
                .isShowCamera(false)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three slot request codes are handled. Result 1001 carries the chosen paths
        // under SelectorImageList, and 1003 only shows a failure toast.
        if (110 == requestCode || 111 == requestCode || 112 == requestCode) {
            switch (resultCode) {
                case 1001:
                    ArrayList<String> selectImgs = data.getStringArrayListExtra("SelectorImageList");
                    // An empty or missing list leaves the slot unchanged; with single select only
                    // the first entry is used.
                    if (null == selectImgs || selectImgs.isEmpty()) return;
                    String img = selectImgs.get(0);
                    try {
                        if (110 == requestCode) {
                            // The preview is set from a file Uri of the local path, and that same
                            // path is later uploaded by submit.
                            Uri imageUri = Uri.fromFile(new File(img));
                            selectBaodan1.setImageURI(imageUri);
                            baodan1Path = img;
                            baodan1Placeholder.setVisibility(View.INVISIBLE);
                        } else if (111 == requestCode) {
                            Uri imageUri = Uri.fromFile(new File(img));
                            selectBaodan2.setImageURI(imageUri);
                            baodan2Path = img;
                            baodan2Placeholder.setVisibility(View.INVISIBLE);
                        } else if (112 == requestCode) {
                            Uri imageUri = Uri.fromFile(new File(img));
                            selectXingshizheng.setImageURI(imageUri);
                            xingshizhengPath = img;
                            xingshizhengPlaceholder.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 1003:
                    Toast.makeText(this, "选择图片失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * The argument selects the picker: 0 for the date list, anything else for the time-slot list.
     * It returns without showing anything when the chosen list is empty.
     */
    private void showTimeSelect(int type) {
        if (0 == type) {
            if (null == dateList || dateList.isEmpty()) {
                return;
            }
            OptionsPickerView pvDate = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index of the selected row, so the row's picker text is
                    // written straight into the field that submit later reads.
                    date.setText(dateList.get(options1).getPickerViewText());
                }
            }).setTitleText("预约日期")
                    .setDividerColor(Color.parseColor("#cccccc"))
                    .setTextColorCenter(Color.parseColor("#333333"))
                    .setContentTextSize(16)
                    .setCancelColor(Color.parseColor("#f9b40e"))
                    .setSubmitColor(Color.parseColor("#f9b40e"))
                    .build();
            pvDate.setPicker(dateList);
            pvDate.show();
        } else {
            if (null == timeQuantumList || timeQuantumList.isEmpty()) {
                return;
            }
            OptionsPickerView pvTimeQuantum = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    timeQuantum.setText(timeQuantumList.get(options1).getPickerViewText());
                }
            }).setTitleText("时间段")
                    .setDividerColor(Color.parseColor("#cccccc"))
                    .setTextColorCenter(Color.parseColor("#333333"))
                    .setContentTextSize(16)
                    .setCancelColor(Color.parseColor("#f9b40e"))
                    .setSubmitColor(Color.parseColor("#f9b40e"))
                    .build();
            pvTimeQuantum.setPicker(timeQuantumList);
            pvTimeQuantum.show();
        }
    }

    /**
     * The argument is only the follow-up action (-1 prefetch, 0 date picker, 1 time picker); the
     * request itself uses this.type, the service mode, because the parameter shadows that field.
     */
    private void getTimeData(final int type) {
        KProgressHUD hud = null;
        if (-1 != type) {
            hud = Tools.showHUD(AtYearCheckSubmitActivity.this);
        }
        // hud is copied to a final local so the anonymous callback can capture it; it stays null
        // in prefetch mode.
        final KProgressHUD finalHud = hud;
        RequestManager.instance().getAtYearCheckTime(this.type, cityId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object requestTag, NetException netException) {
                // A callback arriving after the activity has started finishing is ignored, so no
                // views or lists are touched then.
                if (isFinishing()) return;
                if (null != finalHud) {
                    finalHud.dismiss();
                }
                if (null == netException) {
                    try {
                        // The raw response text in requestTag is parsed as BaseResult wrapping
                        // AtYearCheckTimeRes. Any parse error or null data lands in the catch and
                        // shows the load-failed toast.
                        Type resultType = new TypeToken<BaseResult<AtYearCheckTimeRes>>() {
                        }.getType();
                        BaseResult<AtYearCheckTimeRes> baseResult = Tools.gson.fromJson(requestTag.toString(), resultType);
                        AtYearCheckTimeRes res = baseResult.data;
                        List<String> checkTimeRes = res.getCheckTime();
                        List<AtYearCheckTimeRes.ItemDate> checkDateRes = res.getCheckDate();
                        // Both lists must be non-empty; if either is empty neither field is
                        // updated, so the picker taps keep refetching.
                        if (checkTimeRes.isEmpty() || checkDateRes.isEmpty()) {
                            ToastSet.showText(AtYearCheckSubmitActivity.this, "加载失败");
                            return;
                        }
                        // Each time string is wrapped in an IPickerViewData that returns it
                        // unchanged, because the picker needs that interface for its rows.
                        List<IPickerViewData> dataList = new ArrayList<>();
                        for (final String s : checkTimeRes) {
                            IPickerViewData data = new IPickerViewData() {
                                @Override
                                public String getPickerViewText() {
                                    return s;
                                }
                            };
                            dataList.add(data);
                        }
                        dateList = checkDateRes;
                        timeQuantumList = dataList;
                        // Only a user-triggered fetch opens a picker; the silent prefetch just
                        // stores the lists.
                        if (-1 != type) {
                            showTimeSelect(type);
                        }
                    } catch (Exception e) {
                        ToastSet.showText(AtYearCheckSubmitActivity.this, "加载失败");
                    }
                } else {
                    Tools.showErrorToast(AtYearCheckSubmitActivity.this, netException);
                }
            }
        });
    }

    /**
     * Checks run in screen order and stop at the first problem with a toast. Date and time slot
     * are required only outside DABIAO mode, and only after everything passes are the three photos
     * uploaded.
     */
    private void submit() {
        // The paths are copied into final locals so the upload list built below captures the
        // values as they were at this moment.
        final String baodan1Path = this.baodan1Path;
        if (TextUtils.isEmpty(baodan1Path)) {
            ToastSet.showText(this, "请添加第一张保单照");
            return;
        }
        final String baodan2Path = this.baodan2Path;
        if (TextUtils.isEmpty(baodan2Path)) {
            ToastSet.showText(this, "请添加第二张保单照");
            return;
        }
        final String xingshizhengPath = this.xingshizhengPath;
        if (TextUtils.isEmpty(xingshizhengPath)) {
            ToastSet.showText(this, "请添加行驶证照");
            return;
        }
        String name = this.name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastSet.showText(this, "请输入姓名");
            return;
        }
        // A non-empty number must also pass Tools.matcherMobile, or a format error toast is shown.
        String phone = this.phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastSet.showText(this, "请输入手机号");
            return;
        } else if (!Tools.matcherMobile(phone)) {
            ToastSet.showText(this, "手机号格式不正确");
            return;
        }

        // Stay null in DABIAO mode, so the order carries null date and time-slot values there.
        String date = null, timeQuantum = null;
        if (DABIAO != type) {
            date = this.date.getText().toString();
            if (TextUtils.isEmpty(date)) {
                ToastSet.showText(this, "请选择预约日期");
                return;
            }
            timeQuantum = this.timeQuantum.getText().toString();
            if (TextUtils.isEmpty(timeQuantum)) {
                ToastSet.showText(this, "请选择时间段");
                return;
            }
        }

        String carLicenseAttribution = this.carLicenseAttribution.getText().toString();
        if (TextUtils.isEmpty(carLicenseAttribution)) {
            ToastSet.showText(this, "请选择车牌归属地");
            return;
        }
        String carNo = this.carNo.getText().toString().trim();
        if (TextUtils.isEmpty(carNo)) {
            ToastSet.showText(this, "请输入车牌号");
            return;
        }
        String address = this.address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            if (DABIAO != this.type) {
                ToastSet.showText(this, "请输入接车地址");
            } else {
                ToastSet.showText(this, "请输入邮寄地址");
            }
            return;
        }
        final AtYearCheckSubmitParam param = new AtYearCheckSubmitParam();
        // The title is chosen from the mode and later passed to the payment screen; for type 0 no
        // title is set.
        if (DABIAO == this.type) {
            param.setTitle("年检代办（打标）");
        } else if (GREEN_CHANEL == this.type) {
            param.setTitle("年检预约（绿色通道）");
        } else if (DOOR_CAR == this.type) {
            param.setTitle("年检代办（上门接车）");
        }
        param.setCityId(cityId);
        // The mode goes out as its decimal string, for example DOOR_CAR becomes "1".
        param.setType(String.valueOf(type));
        param.setName(name);
        param.setPhone(phone);
        param.setDate(date);
        param.setTimeQuantum(timeQuantum);
        // The plate is the chosen region text with the typed number appended without a separator,
        // for example region "A" and number "12345" give "A12345".
        param.setCarNo(carLicenseAttribution + carNo);
        // The province/city label is likewise prefixed to the trimmed address with no separator.
        param.setAddress(provinceCityName + address);

        // The HUD cannot be cancelled by the user and stays up until the order request ends or an
        // upload fails.
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();

        // The list order fixes the result indices: 0 is the first policy photo, 1 the second, 2
        // the vehicle licence photo.
        final List<String> imgUrlList = new ArrayList(){
            {
                add(baodan1Path);
                add(baodan2Path);
                add(xingshizhengPath);
            }
        };
        // resultImg collects the remote URL per index, and the one-element submitted array is a
        // mutable flag the callbacks can share, so submit_2 runs at most once.
        final String[] resultImg = new String[imgUrlList.size()];
        final boolean[] submitted = new boolean[1];

        for (int i = 0; i < imgUrlList.size(); i++) {
            PhotoEntry et = new PhotoEntry();
            et.localFilePath = imgUrlList.get(i);
            // Each object key comes from the year-check department prefix plus a value built from
            // Tools.getCurrentTime() and the loop index.
            et.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.DEPART_YEAR_CHECK, Tools.getCurrentTime() + i);
            OSSClientUtil.getInstance(this.getApplicationContext()).ossUploadPhoto(et, new OSSClientUtil.PhotoUploadResponseListener() {
                @Override
                public void onUploadSuccess(final String imgUrl, final String localImg) {
                    // Upload callbacks are moved onto the UI thread, so the updates to resultImg
                    // and submitted happen on that single thread.
                    AtYearCheckSubmitActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;

                            // A result is matched back by local path, not by order of completion.
                            // If the same file was picked for two slots, one upload fills both
                            // indices.
                            for (int j = 0; j < imgUrlList.size(); j++) {
                                if (localImg.equals(imgUrlList.get(j))) {
                                    resultImg[j] = imgUrl;
                                }
                            }

                            // Trace: if the licence photo finishes first, resultImg is [null,
                            // null, url]; the check fails and nothing is sent until the two other
                            // URLs arrive.
                            boolean instance = true;
                            for (int j = 0; j < resultImg.length; j++) {
                                if (TextUtils.isEmpty(resultImg[j])) instance = false;
                            }

                            // Once all three indices are filled and nothing has been sent yet, the
                            // flag is set before submit_2 is called, so a later callback does not
                            // send the order again.
                            if (instance && !submitted[0]) {
                                submitted[0] = true;
                                param.setBaodan1Path(resultImg[0]);
                                param.setBaodan2Path(resultImg[1]);
                                param.setXingshizhengPath(resultImg[2]);
                                submit_2(hud, param);
                            }
                        }
                    });
                }

                @Override
                public void onUploadSuccess(List<String> urlList) {

                }

                // Any single failed upload dismisses the HUD and shows a toast. The other uploads
                // are not cancelled, and if the URLs never all arrive the order is not sent.
                @Override
                public void onUploadFailure(PutObjectRequest p, String clientExcepion, String serviceException) {
                    AtYearCheckSubmitActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            hud.dismiss();
                            Tools.showToast(AtYearCheckSubmitActivity.this, "图片上传失败");
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends the completed order. On success it parses the order result, opens the payment screen
     * with the title and the returned order number, amount, points and money values, and finishes
     * this activity.
     */
    private void submit_2(final KProgressHUD hud, final AtYearCheckSubmitParam param) {
        RequestManager.instance().atYearCheckSubmit(param, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object requestTag, NetException netException) {
                // If the activity is already finishing, the callback returns before dismissing the
                // HUD.
                if (isFinishing()) return;
                hud.dismiss();

                if (null == netException) {
                    try {
                        // The local name type shadows the mode field within this block; it is only
                        // the Gson target type here.
                        Type type = new TypeToken<BaseResult<AtYearCheckSubmitRes>>() {
                        }.getType();
                        BaseResult<AtYearCheckSubmitRes> baseResult = Tools.gson.fromJson(requestTag.toString(), type);
                        AtYearCheckSubmitRes res = baseResult.data;

                        PayCommonActivity.startAcYearCheck(AtYearCheckSubmitActivity.this, param.getTitle(), res.getOrderNo(),
                                res.getOrderAmount(), res.getIntegral(), res.getToMoney());

                        AtYearCheckSubmitActivity.this.finish();
                    } catch (Exception e) {
                        // A parse failure or null data keeps the user on the filled form with a
                        // parse-error toast; the photos already uploaded are not reused, so
                        // resubmitting uploads them again.
                        ToastSet.showText(AtYearCheckSubmitActivity.this, "解析出错");
                    }
                } else {
                    // Network or server errors are shown through the shared error toast, and the
                    // form stays as it was.
                    Tools.showErrorToast(AtYearCheckSubmitActivity.this, netException);
                }
            }
        });
    }
}
