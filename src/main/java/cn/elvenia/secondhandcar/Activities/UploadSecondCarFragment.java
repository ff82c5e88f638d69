/*
 * Drives a form for listing a used car: it creates a new car, or, when the host activity's intent
 * carries a car id, it loads that car and updates it. setupView wires the inputs, pickers and
 * photo grid, and each picker screen or date popup writes its result back into a form cell through
 * onActivityResult or a listener. Confirming validates the form, shows a blocking progress HUD and
 * uploads any local photo paths to object storage. Once every photo has a remote URL, an
 * ArraysEvent is posted that this same fragment receives on the main thread to send the insert or
 * update request. The VIN photo goes through text recognition to fill the VIN field and is
 * uploaded on its own to set vinImage on both request objects.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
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
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yancy.gallerypick.config.GalleryConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadSecondCarFragment extends BaseFragment {

  @Bind(R.id.rl_release_car_bar)
  RelativeLayout rlReleaseCarbar;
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
  ReleaseItemCell ricBrand;//品牌
  @Bind(R.id.ric_kance)
  ReleaseItemCell ricKance;//看车城市
  @Bind(R.id.ric_shangpai)
  ReleaseItemCell ricShangpai;//上牌城市
  @Bind(R.id.ric_color)
  ReleaseItemCell ricColor;//颜色
  @Bind(R.id.ric_pailiang)
  ReleaseItemCell ricPailiang;//排量
  @Bind(R.id.ric_cucishangpai)
  ReleaseItemCell ricCucishangpai;//初次上牌日期
  @Bind(R.id.ric_nianjian)
  ReleaseItemCell ricNianjian;//年检
  @Bind(R.id.ric_jiaoqiangxian)
  ReleaseItemCell ricJiaoqiangxian;//交强险
  @Bind(R.id.ric_shangyexian)
  ReleaseItemCell ricShangyexian;//商业险
  @Bind(R.id.ric_guohucishu)
  ReleaseItemCell ricGuohucishu;//过户次数
  @Bind(R.id.ric_licheng)
  ReleaseItemCell ricLicheng;//里程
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
  @Bind(R.id.edit_remark)
  EditText editRemark;
  @Bind(R.id.btn_confirm)
  Button btnConfirm;
  @Bind(R.id.ll_car_content)
  LinearLayout llCarContent;
  @Bind(R.id.slv_content)
  ScrollView slvContent;

  /**
   * Holds the photo paths shown in the grid. Its list is read for validation and upload, grows
   * with gallery results and shrinks on upload failures; it is created in setRcPhoto, so it is
   * null until setupView has run.
   */
  private ReleasePhotoAdapter mAdapter;

  /**
   * Two request objects are filled side by side: carParam for a new car and updateCarParam for an
   * edit. Handlers that set usage or the VIN image write both, so either mode sees the value.
   */
  private FinanceInsertCarParam carParam = new FinanceInsertCarParam();
  private FinanceUpdateCarParam updateCarParam = new FinanceUpdateCarParam();
  /**
   * All three are set together from the brand picker's result; the confirm steps use them only
   * when none is null.
   */
  private NewBrandInfo brandInfo;
  private NewCarSeriesInfo seriesInfo;
  private NewCarModelInfo modelInfo;
  /**
   * Created on each confirm; dismissed by the request callbacks or by the early failure paths.
   */
  private KProgressHUD progressHUD;
  private GalleryConfig galleryConfig;
  /**
   * Request codes that onActivityResult matches to send each city or brand picker's result to its
   * cell.
   */
  private int RequestCode_lookCity = 0xff02;
  private int RequestCode_cardCity = 0xff03;
  private int RequestCode_selectBrand = 1000;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The layout id is set before the base class builds the view, and binding then fills the @Bind
    // fields that setupView and every handler use.
    mLayoutId = R.layout.activity_finance_release_car;
    ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinds after the base class has torn down the view, clearing the fields that binding set.
    ButterKnife.unbind(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration lasts from onCreate to onDestroy, so ArraysEvent posts from uploadPhotoList
    // reach onMessageEvent while the fragment exists.
    EventBus.getDefault().register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Order matters here: initPhotoGallery builds the config the grid's click handler uses,
   * setRcPhoto creates mAdapter before initView's network callback fills it, and initDateSelectPop
   * must run before any date cell is clicked.
   */
  @Override protected void setupView() {
    super.setupView();
    rlReleaseCarbar.setVisibility(View.GONE);
    ricLicheng.getItemContent().setSingleLine( true);
    ricLicheng.getItemContent().setSingleLine();
    ricLicheng.getItemContent().setInputType(InputType.TYPE_CLASS_PHONE);
    ricLicheng.getItemContent().addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      // Keeps at most two digits after the first dot by deleting the character just past the
      // second decimal. For "12.345", posDot is 2 and 6 - 2 - 1 = 3 digits follow, so delete(5, 6)
      // removes the last 5 and leaves "12.34". Text with no dot or a leading dot (posDot <= 0) is
      // left alone.
      @Override public void afterTextChanged(Editable editable) {
        String temp = editable.toString();
        int posDot = temp.indexOf(".");
        if (posDot <= 0) return;
        if (temp.length() - posDot - 1 > 2)
        {
          editable.delete(posDot + 3, posDot + 4);
        }
      }
    });
    // The transfer count uses the same single-line, phone-keypad setup as mileage but has no
    // decimal limit.
    ricGuohucishu.getItemContent().setSingleLine( true);
    ricGuohucishu.getItemContent().setSingleLine();
    ricGuohucishu.getItemContent().setInputType(InputType.TYPE_CLASS_PHONE);
    getOCRToken();
    initPhotoGallery();
    setVinInputFilter();
    setRcPhoto();
    initView();
    initDateSelectPop();
  }

  /**
   * Empty or null in create mode. Every branch that chooses between insert and update tests this
   * with TextUtils.isEmpty, reading the activity's intent each time.
   */
  public String getEditCarId() {
    return getActivity().getIntent().getStringExtra("key_car_id");
  }

  /**
   * Detail of the car being edited, kept so updateCarConfirm can reuse its brand, series and model
   * ids when no new model is picked.
   */
  private FinanceCarDetailInfo.Car listBean;

  private void initView() {//编辑车辆
    // Runs only in edit mode. It fetches the car's detail and copies it into the cells and into
    // updateCarParam.
    if (!TextUtils.isEmpty(getEditCarId())) {
      RequestManager.instance().getFinanceCarDetail(getEditCarId(),
          new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException exception) {
              if (exception == null)
              {
                if (response != null)
                {
                  FinanceCarDetailInfo result = new Gson().fromJson(response.toString(),
                      FinanceCarDetailInfo.class);
                  listBean = result.data;
                  // Replaces the grid's list with the stored image list; updateCar later checks
                  // those entries for an http prefix to decide whether anything must be uploaded.
                  if (!TextUtils.isEmpty(listBean.carImgurl))
                  {
                    List<String> list = CarImgUrlUtils.stringToList(listBean.carImgurl);
                    mAdapter.updateList(list);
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
                  editRemark.setText(listBean.carDescription);
                  // Copying usage and VIN image into updateCarParam lets validation pass without
                  // choosing a usage again or retaking the VIN photo.
                  updateCarParam.carId = listBean.carId;
                  updateCarParam.carApplication = listBean.carApplication;
                  updateCarParam.vinImage= listBean.vinImage;

                  // Highlights the usage label whose text equals the stored usage and greys the
                  // rest. Each child of llYongtu is cast to TextView, so the container may only
                  // hold TextViews.
                  int childCount = llYongtu.getChildCount();
                  for (int i = 0 ; i<childCount ; i++ )
                  {
                    TextView  carApplication = (TextView)llYongtu.getChildAt(i);
                    if (carApplication.getText().toString().equals(listBean.carApplication))
                    {
                      carApplication.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cor_orange));
                      carApplication.setTextColor(Color.parseColor("#FFFFFF"));
                    }else {
                      carApplication.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_corner_g_b));
                      carApplication.setTextColor(Color.parseColor("#B3B6BA"));
                    }
                  }
                }
              }
              else
              {
                // On a failed fetch the screen closes rather than showing an empty edit form;
                // popActivity runs only while the fragment still has an activity.
                Tools.showToast(getActivity(), exception.getMessage());
                if (getActivity() != null)
                {
                  popActivity();
                }
              }
            }
          });
    }
  }

  /**
   * Checks fields in a fixed order, shows a toast for the first problem only and returns false.
   * The commercial-insurance date is the one date not required.
   */
  private boolean checkConfimParams() {
    if (mAdapter.getShowPhotoList() == null)
    {
      Toast.makeText(getActivity(), "上传至少6张车辆照片", Toast.LENGTH_SHORT).show();
      return false;
    }
    // The count includes the trailing entry that opens the gallery (setRcPhoto treats the last
    // position that way, and gallery results are inserted before it), so fewer than 7 entries
    // means fewer than six photos.
    if (mAdapter.getShowPhotoList().size() < 7)
    {
      Toast.makeText(getActivity(), "上传至少6张车辆照片", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(edtVinInput.getText().toString()))
    {
      Toast.makeText(getActivity(), "VIN码不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    // The VIN field caps input at 17 characters, so only lengths 16 and 17 pass.
    if (edtVinInput.getText().toString().length() < 16)
    {
      Toast.makeText(getActivity(), "VIN码少于16位,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(ricBrand.getItemContent().getText().toString()))
    {
      Toast.makeText(getActivity(), "品牌车不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(ricKance.getItemContent().getText().toString()))
    {
      Toast.makeText(getActivity(), "看车城市不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(ricShangpai.getItemContent().getText().toString()))
    {
      Toast.makeText(getActivity(), "上牌城市不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(ricColor.getItemContent().getText().toString()))
    {
      Toast.makeText(getActivity(), "车辆颜色不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(ricPailiang.getItemContent().getText().toString()))
    {
      Toast.makeText(getActivity(), "车辆排放信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(ricCucishangpai.getItemContent().getText().toString()))
    {
      Toast.makeText(getActivity(), "车辆初次上牌信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(ricNianjian.getItemContent().getText().toString()))
    {
      Toast.makeText(getActivity(), "车辆年检信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(ricJiaoqiangxian.getItemContent().getText().toString()))
    {
      Toast.makeText(getActivity(), "车辆交强险信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(ricGuohucishu.getItemContent().getText().toString()))
    {
      Toast.makeText(getActivity(), "车辆过户次数信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(ricLicheng.getItemContent().getText().toString()))
    {
      Toast.makeText(getActivity(), "车辆里程数信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    // Usage and VIN image are checked on whichever request object the current mode will send.
    if (TextUtils.isEmpty(getEditCarId()))
    {
      if (TextUtils.isEmpty(carParam.carApplication))
      {
        Toast.makeText(getActivity(), "车辆用途信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
        return false;
      }
      if (TextUtils.isEmpty(carParam.vinImage))
      {
        Toast.makeText(getActivity(), "请点击VIN码输入框后的相机按钮录入真实的VIN码照片", Toast.LENGTH_LONG).show();
        return false;
      }
    }else
      {
        if (TextUtils.isEmpty(updateCarParam.carApplication))
        {
          Toast.makeText(getActivity(), "车辆用途信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
          return false;
        }
        if (TextUtils.isEmpty(updateCarParam.vinImage))
        {
          Toast.makeText(getActivity(), "请点击VIN码输入框后的相机按钮录入真实的VIN码照片", Toast.LENGTH_LONG).show();
          return false;
        }
      }
    if (TextUtils.isEmpty(editRemark.getText().toString()))
    {
      Toast.makeText(getActivity(), "车辆描述信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }

  private void insertCarConfirm(List<String> imgExPath) {
    //上传网络图片集合
    carParam.carImgurl = CarImgUrlUtils.listToString(imgExPath);
    //车辆信息
    carParam.vin = edtVinInput.getText().toString();
    // Validation requires the brand text, but ids and the space-separated title are set only when
    // all three picker results are present.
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
    // A date shown as Y年M月D日 becomes Y-M-D: the year and month marks turn into '-' and the day
    // mark is dropped. Text without 年 is sent unchanged.
    String firstDate = ricCucishangpai.getItemContent().getText().toString();
    if (firstDate.contains("年")){
      String replace = firstDate.replace("年", "-").replace("月", "-").replace("日", "");
      carParam.firstDate = replace;
    }else {
      carParam.firstDate = firstDate;
    }
    String yearDate = ricNianjian.getItemContent().getText().toString();
    if (yearDate.contains("年")){
      String replace = yearDate.replace("年", "-").replace("月", "-").replace("日", "");
      carParam.yearDate = replace;
    }else {
      carParam.yearDate = yearDate;
    }
    String payhighDate = ricJiaoqiangxian.getItemContent().getText().toString();
    if (payhighDate.contains("年")){
      String replace = payhighDate.replace("年", "-").replace("月", "-").replace("日", "");
      carParam.payhighDate = replace;
    }else {
      carParam.payhighDate = payhighDate;
    }
    String businessDate = ricShangyexian.getItemContent().getText().toString();
    // The commercial-insurance date is optional, so an empty cell leaves carParam.businessDate as
    // it was.
    if (!TextUtils.isEmpty(businessDate)){
      if (businessDate.contains("年")){
        String replace = businessDate.replace("年", "-").replace("月", "-").replace("日", "");
        carParam.businessDate = replace;
      }else {
        carParam.businessDate = businessDate;
      }
    }
    carParam.transferNum = ricGuohucishu.getItemContent().getText().toString();
    // A mileage that does not parse as a float stops here: the HUD closes and no request is sent,
    // so the form stays open for correction.
    try {
      carParam.carMileage = Float.parseFloat(ricLicheng.getItemContent().getText().toString());
    } catch (NumberFormatException e) {
      progressHUD.dismiss();
      Toast.makeText(getActivity(), "车辆里程数信息有误,请修改后上传", Toast.LENGTH_SHORT).show();
      return;
    }
    carParam.carDescription = editRemark.getText().toString();

    RequestManager.instance().insertFinanceCar(carParam, new RequestManager.NetRequestHandler() {
      @Override public void onEnd(Object response, NetException exception) {
        progressHUD.dismiss();
        if (exception != null)
        {
          Tools.showToast(getActivity(), exception.getMessage());
        }
        else
        {
          Tools.showToast(getActivity(), "上传车辆成功");
          // Reads data.carId from the response to open the plan screen for the new car; false
          // marks the new-car case, and updateCarConfirm passes true.
          if (response instanceof JsonObject) {
            JsonObject json = (JsonObject) response;
            JsonObject obj = (JsonObject) json.get("data");
            String carId = obj.get("carId").getAsString();
            FinancePlanActivity.goSecondCar((BaseActivity) getActivity(), carId,false);
          }
          // Runs only on success, so the form input is kept after an error.
          popActivity();
        }
      }
    });
  }

  /**
   * Drops empty entries and passes every remaining path to uploadPhotoList; the event that posts
   * then continues to insertCarConfirm.
   */
  private void insertCar() {
    List<String> list = new ArrayList<>();
    for (String s : mAdapter.getShowPhotoList()) {
      if (!TextUtils.isEmpty(s)) {
        list.add(s);
      }
    }
    uploadPhotoList(list);
  }

  private void updateCar() {
    List<String> list = new ArrayList<>();
    for (String s : mAdapter.getShowPhotoList()) {
      if (!TextUtils.isEmpty(s)) {
        list.add(s);
      }
    }
    // If every path already starts with "http", the update is sent at once. Otherwise
    // uploadPhotoList uploads the local ones and posts the event that reaches updateCarConfirm. An
    // empty list counts as all remote.
    boolean isHttp = true;
    for (String s : list) {
      if (!s.startsWith("http")) {
        isHttp = false;
      }
    }
    if (isHttp)
    {
      updateCarConfirm(list);
    }
    else
    {
      uploadPhotoList(list);
    }
  }

  /**
   * Same steps as insertCarConfirm, but it fills updateCarParam and sends the update request.
   */
  private void updateCarConfirm(List<String> imgExPath) {
    //上传网络图片集合
    updateCarParam.carImgurl = CarImgUrlUtils.listToString(imgExPath);
    //车辆信息
    updateCarParam.vin = edtVinInput.getText().toString();
    if (brandInfo != null && seriesInfo != null && modelInfo != null) {
      updateCarParam.brandId = brandInfo.id;
      updateCarParam.seriesId = seriesInfo.id;
      updateCarParam.modelId = modelInfo.id;
      updateCarParam.carTitle = brandInfo.name + " " + seriesInfo.name + " " + modelInfo.name;
    }else {//没有重新选车，使用之前选中车
      // Without a new pick, the ids and title loaded in initView are sent again; if that load
      // never finished, the fields keep their current values.
      if (listBean != null)
      {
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
    String firstDate = ricCucishangpai.getItemContent().getText().toString();
    if (firstDate.contains("年")){
      String replace = firstDate.replace("年", "-").replace("月", "-").replace("日", "");
      updateCarParam.firstDate = replace;
    }else {
      updateCarParam.firstDate = firstDate;
    }
    String yearDate = ricNianjian.getItemContent().getText().toString();
    if (yearDate.contains("年")){
      String replace = yearDate.replace("年", "-").replace("月", "-").replace("日", "");
      updateCarParam.yearDate = replace;
    }else {
      updateCarParam.yearDate = yearDate;
    }
    String payhighDate = ricJiaoqiangxian.getItemContent().getText().toString();
    if (payhighDate.contains("年")){
      String replace = payhighDate.replace("年", "-").replace("月", "-").replace("日", "");
      updateCarParam.payhighDate = replace;
    }else {
      updateCarParam.payhighDate = payhighDate;
    }
    String businessDate = ricShangyexian.getItemContent().getText().toString();
    if (!TextUtils.isEmpty(businessDate)){
      if (businessDate.contains("年")){
        String replace = businessDate.replace("年", "-").replace("月", "-").replace("日", "");
        updateCarParam.businessDate = replace;
      }else {
        updateCarParam.businessDate = businessDate;
      }
    }
    updateCarParam.transferNum = ricGuohucishu.getItemContent().getText().toString();
    try {
      updateCarParam.carMileage = Float.parseFloat(ricLicheng.getItemContent().getText().toString());
    } catch (NumberFormatException e) {
      progressHUD.dismiss();
      Toast.makeText(getActivity(), "车辆里程数信息有误,请修改后上传", Toast.LENGTH_SHORT).show();
      return;
    }
    updateCarParam.carDescription = editRemark.getText().toString();

    RequestManager.instance().updateFinanceSellCar(updateCarParam, new RequestManager.NetRequestHandler() {
      @Override public void onEnd(Object response, NetException exception) {
        progressHUD.dismiss();
        // The refresh event is posted before the error check, so listeners refresh after both
        // success and failure.
        EventBus.getDefault().post(new RefreshEvent("carManager"));
        if (exception != null)
        {
          Tools.showToast(getActivity(), exception.getMessage());
        }
        else
        {
          Tools.showToast(getActivity(), "上传车辆成功");
          if (response instanceof JsonObject) {
            JsonObject json = (JsonObject) response;
            JsonObject obj = (JsonObject) json.get("data");
            String carId = obj.get("carId").getAsString();
            FinancePlanActivity.goSecondCar((BaseActivity) getActivity(), carId,true);
          }
          popActivity();
        }
      }
    });
  }
  @OnClick(R.id.btn_confirm) void confirmSale(View v) {

    // When validation fails, only the validation toast appears and no HUD is created.
    if (!checkConfimParams())
    {
      return;
    }
    // The HUD cannot be cancelled. It is dismissed in the insert or update callback, or earlier
    // when the mileage does not parse or a photo upload fails.
    progressHUD = Tools.createHUD(getActivity());
    progressHUD.setCancellable(false);
    progressHUD.show();

    if (!TextUtils.isEmpty(getEditCarId()))
    {
      //修改
      updateCar();
    }else {
      insertCar();
    }

  }

  @OnClick(R.id.ric_brand) void brandOnClick(View view) {
    // The result comes back under RequestCode_selectBrand and fills brandInfo, seriesInfo and
    // modelInfo.
    goActivity(new Intent(getActivity(), SelectCarActivity.class), RequestCode_selectBrand);
  }

  @OnClick(R.id.ric_kance) void kanceOnClick(View view) {
    // Both city cells open the same picker; only the request code tells onActivityResult which
    // cell receives CITYNAME.
    NewSelectCityActivity.goActivityWithNoCountry(this, RequestCode_lookCity, false);
  }

  @OnClick(R.id.ric_shangpai) void shangpaiOnClick(View view) {
    NewSelectCityActivity.goActivityWithNoCountry(this, RequestCode_cardCity, false);
  }

  @OnClick(R.id.ric_color) void colorOnClick(View view) {
    Intent intent = new Intent(getActivity(), ParamSelectActivity.class);
    // The same key names the selection here and the result extra; request code 455 sends the
    // returned value to the color cell.
    intent.putExtra("SELECT_PARAM", "SELECT_COLOR");
    goActivity(intent,455);
  }

  @OnClick(R.id.ric_pailiang) void pailiangOnClick(View view) {
    Intent intent = new Intent(getActivity(), ParamSelectActivity.class);
    // Request code 456 sends the returned SELECT_PAILIANG value to the displacement cell.
    intent.putExtra("SELECT_PARAM", "SELECT_PAILIANG");
    goActivity(intent,456);
  }


  //OCR工具
  public static final int KEY_VIN_TAKE_PHOTO = 1002;
  /**
   * The camera returns under this code to onActivityResult, which then runs recognition and upload
   * on the saved file.
   */
  public static final int REQUEST_CODE_VIN = 1003;//VIN照片识别请求码
  private void getOCRToken(){
    // Asks the OCR SDK to obtain its access token from the key pair, which recGeneralBasic's
    // recognition call relies on; neither callback updates the UI.
    OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
      @Override
      public void onResult(AccessToken result) {
        result.getAccessToken();
      }
      @Override
      public void onError(OCRError error) {
      }
    }, getActivity().getApplicationContext(),"YOUR_OCR_API_KEY","YOUR_OCR_SECRET_KEY");
  }

  @OnClick(R.id.fl_vin_take_photo ) void takeVinPhoto(View v){
    Intent intent = new Intent(getActivity(), CameraActivity.class);
    // The camera writes to FileUtil's save path and onActivityResult reads that same path, so each
    // capture replaces the previous VIN photo file.
    intent.putExtra("outputFilePath",
        FileUtil.getSaveFilePath(getActivity().getApplication()));
    intent.putExtra("contentType",
        "VIN");
    startActivityForResult(intent, REQUEST_CODE_VIN);

  }

  @OnClick({R.id.txt_no_yingyun, R.id.txt_zulin, R.id.txt_yingyun, R.id.txt_zhuanfeiyingyun})
  void yongtuOnClick(View view){
    // Greys every label except the clicked one; the clicked label is set highlighted on each pass,
    // which ends the same as doing it once.
    int childCount = llYongtu.getChildCount();
    for (int i = 0 ; i<childCount ; i++ )
    {
      TextView  carApplication = (TextView)llYongtu.getChildAt(i);
      if (!(carApplication.getId() == view.getId()))
      {
        carApplication.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_corner_g_b));
        carApplication.setTextColor(Color.parseColor("#B3B6BA"));
      }
      view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cor_orange));
      ((TextView) view).setTextColor(Color.parseColor("#FFFFFF"));
    }
    // Written to both request objects so validation passes in either mode.
    carParam.carApplication = ((TextView) view).getText().toString();
    updateCarParam.carApplication = ((TextView) view).getText().toString();

  }




  private void initPhotoGallery() {
    // Multi-select without crop or camera; maxSize and pathList are set again on each gallery
    // click in setRcPhoto.
    galleryConfig = new GalleryConfig.Builder().imageLoader(new FrescoImageLoader(getActivity()))
        .provider("cn.elvenia.ustcar.fileprovider")
        .multiSelect(true)
        .crop(false, 1, 1, 500, 500)
        .isShowCamera(false)
        .filePath("/Gallery/Pictures")
        .build();
  }

  private void setVinInputFilter() {
    // The display transform, the AllCaps filter and the 17-character limit shape the VIN text, and
    // the key listener below accepts only the characters in its set.
    edtVinInput.setTransformationMethod(new A2BigA());
    InputFilter[] filters = {new InputFilter.AllCaps(),new InputFilter.LengthFilter(17)};//第一个是字母全部大写  第二个是最多输入17位
    edtVinInput.setFilters(filters);
    edtVinInput.setKeyListener(new DialerKeyListener() {
      @Override protected char[] getAcceptedChars() {
        char[] numberChars =
            ("wertyuplkjhgfdsazxcvbnmWERTYUPLKJHGFDSAZXCVBNM1234567890").toCharArray();
        return numberChars;
      }

      @Override public int getInputType() {
        return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
      }
    });
  }


  private void setRcPhoto() {
    // Three-column grid; the adapter starts with an empty list that initView or gallery results
    // fill.
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
    rcPhoto.setLayoutManager(layoutManager);
    mAdapter = new ReleasePhotoAdapter(new ArrayList<String>());
    rcPhoto.setAdapter(mAdapter);
    mAdapter.setClickListener(new ReleasePhotoAdapter.ReleaseCarClickListener() {
      @Override public void onClick(Object obj, int position) {
        // Only a click on the last position opens the gallery. maxCount is 21 minus the entry
        // count, so with 7 entries up to 14 more may be chosen, and at 21 nothing opens. The empty
        // pathList clears earlier picks, and 1995 is the request code onActivityResult checks.
        if (position == mAdapter.getShowPhotoList().size() - 1) {
          int maxCount = 21 - mAdapter.getShowPhotoList().size();
          if (maxCount <= 0) {
            Tools.showToast(getContext(), "图片已经达到上限");
            return;
          }
          galleryConfig.getBuilder().maxSize(maxCount);
          galleryConfig.getBuilder().pathList(new ArrayList<String>());
          Tools.selectImage(null, UploadSecondCarFragment.this, galleryConfig, 119, 1995);
        }
      }
    });
  }

  //通用文字识别
  public void recGeneralBasic(String imgPath) {
    // 通用文字识别参数设置
    GeneralBasicParams param = new GeneralBasicParams();
    param.setDetectDirection(true);
    // Reads the file the VIN camera wrote; direction detection is turned on for the recognition
    // call.
    param.setImageFile(new File(imgPath));

    OCR.getInstance().recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
      @Override
      public void onResult(GeneralResult result) {
        for (int i = 0;i<result.getWordList().size();i++)
        {
          result.getWordList().get(0).getWords().replaceAll(" ","");
        }
        // Only the first recognized line is used, with spaces removed, and it overwrites the VIN
        // field. setText passes through the field's filters, so the text is uppercased and cut to
        // 17 characters; an empty result leaves the field unchanged.
        if (result.getWordList().size() > 0)
        {
          String replaceAll = result.getWordList().get(0).getWords().replaceAll(" ", "");
          edtVinInput.setText(replaceAll);
        }
      }
      @Override
      public void onError(OCRError error) {
        Tools.showToast(getActivity(), "VIN码识别失败");
      }
    });
  }

  //上传vin
  private void uploadVinImg(String  localFilePaht) {
    PhotoEntry entry = new PhotoEntry();
    entry.localFilePath = localFilePaht;
    // The object key is built from the current time. Success stores the remote URL that validation
    // requires; failure only shows a toast.
    entry.OSSObjectKey =
        OSSUtils.getObjectKey(OSSUtils.DEPART_FOLDER, Tools.getCurrentTime());

    OSSClientUtil.getInstance(getActivity().getApplicationContext())
        .ossUploadPhoto(entry, new OSSClientUtil.PhotoUploadResponseListener() {
          @Override public void onUploadSuccess(String responseUrl, String localFilePath) {
            carParam.vinImage = responseUrl;
            updateCarParam.vinImage = responseUrl;//新增和编辑两个对象都要赋值
            Tools.showToast(getActivity(), "vin图片上传成功");
          }
          @Override public void onUploadSuccess(List<String> imgExPaths) { }
          @Override public void onUploadFailure(PutObjectRequest request, String errMsg,
              String localFilePath) {
            Tools.showToast(getActivity(), "图片上传失败");
          }
        });

  }



  /**
   * Delivered on the main thread, so the confirm steps may touch views. The array comes from
   * uploadPhotoList with one URL per photo in grid order, and the mode check decides between
   * update and insert.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ArraysEvent event) {
    if (event.stringArray != null) {
      List<String> strings = new ArrayList<>();
      for (String path : event.stringArray) {
        strings.add(path);
      }
      if (!TextUtils.isEmpty(getEditCarId())){//编辑车辆
        updateCarConfirm(strings);
      }else {
        insertCarConfirm(strings);
      }
    }
  }

  private void uploadPhotoList(final List<String> pathList) {
    // imgExPath mirrors pathList by index: remote paths are copied now, and local ones are filled
    // in as their uploads succeed.
    final String[] imgExPath = new String[pathList.size()];
    boolean check = true;
    for (int i = 0; i < pathList.size(); i++) {
      if (pathList.get(i).startsWith("http")) {
        imgExPath[i] = pathList.get(i);
      }
      else {
        check = false;
      }
    }
    if (check) {
      // Every path is already remote, so the event is posted without any upload.
      EventBus.getDefault().post(new ArraysEvent(imgExPath));
    }
    else {
      for (int i = 0; i < pathList.size(); i++) {
        if (!pathList.get(i).startsWith("http")) {
          PhotoEntry entry = new PhotoEntry();
          entry.localFilePath = pathList.get(i);
          // Adding i keeps keys distinct within this loop, since several uploads start at nearly
          // the same time.
          entry.OSSObjectKey =
              OSSUtils.getObjectKey(OSSUtils.DEPART_FOLDER, Tools.getCurrentTime() + i);

          OSSClientUtil.getInstance(getActivity().getApplicationContext())
              .ossUploadPhoto(entry, new OSSClientUtil.PhotoUploadResponseListener() {
                @Override public void onUploadSuccess(String responseUrl, String localFilePath) {
                  // Fills every index whose path equals the uploaded file, then posts once no slot
                  // is empty. With three paths, one remote and two local, the event is posted by
                  // whichever local upload finishes second.
                  for (int j = 0; j < pathList.size(); j++) {
                    if (localFilePath.equals(pathList.get(j))) {
                      imgExPath[j] = responseUrl;
                    }
                  }
                  boolean isSuccess = true;
                  for (int j = 0; j < imgExPath.length; j++) {
                    if (TextUtils.isEmpty(imgExPath[j])) {
                      isSuccess = false;
                    }
                  }
                  if (isSuccess) {
                    EventBus.getDefault().post(new ArraysEvent(imgExPath));
                  }
                }

                @Override public void onUploadSuccess(List<String> imgExPaths) {

                }

                @Override public void onUploadFailure(PutObjectRequest request, String errMsg,
                    String localFilePath) {
                  // The failed path is removed from the grid, a toast names the file and the HUD
                  // closes. Its slot stays empty, so this attempt never posts the event.
                  if (!TextUtils.isEmpty(request.getUploadFilePath())) {
                    mAdapter.getShowPhotoList().remove(request.getUploadFilePath());
                    mAdapter.notifyDataSetChanged();
                  }
                  Toast.makeText(getActivity(), localFilePath + "图片上传失败",
                      Toast.LENGTH_SHORT).show();
                  progressHUD.dismiss();
                }
              });
        }
      }
    }
  }


  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The gallery returns 1001 with chosen paths or 1003 on failure. Chosen paths are inserted
    // before the last entry so that entry stays last; with no network nothing is added.
    if (requestCode == 1995) {
      switch (resultCode) {
        case 1003:
          Toast.makeText(getActivity(), "选择图片失败", Toast.LENGTH_SHORT).show();
          break;
        case 1001:
          ArrayList<String> resultList = data.getStringArrayListExtra("SelectorImageList");
          if (NetWorkUtil.getIfHaveNetWork(getActivity())) {
            mAdapter.getShowPhotoList().addAll(mAdapter.getShowPhotoList().size() - 1, resultList);
            mAdapter.notifyDataSetChanged();
          }
          else {
            Toast.makeText(getActivity(), "当前没有网络，请检查网络设置", Toast.LENGTH_SHORT).show();
          }

          break;
      }
    } else if (requestCode == REQUEST_CODE_VIN && resultCode == Activity.RESULT_OK) {//VIN照片
      // Recognition and upload both read the file the camera wrote to the save path.
      recGeneralBasic(FileUtil.getSaveFilePath(getActivity().getApplication()));
      uploadVinImg(FileUtil.getSaveFilePath(getActivity().getApplication()));
    }else if (requestCode == 455){
      //颜色设置返回
      if (resultCode == Activity.RESULT_OK){
        String selectColor = data.getStringExtra("SELECT_COLOR");
        ricColor.getItemContent().setText(selectColor);
      }
    }else if (requestCode == 456){
      if (resultCode == Activity.RESULT_OK){
        String selectColor = data.getStringExtra("SELECT_PAILIANG");
        ricPailiang.getItemContent().setText(selectColor);
      }
    }

    // This block runs after the one above, but the city and brand codes differ from 1995, 455 and
    // 456, so each result is handled by only one branch.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == RequestCode_lookCity) {
        String lookCity = data.getStringExtra("CITYNAME");
        ricKance.getItemContent().setText(lookCity);
      }
      else if (requestCode == RequestCode_cardCity) {
        String cardCity = data.getStringExtra("CITYNAME");
        ricShangpai.getItemContent().setText(cardCity);
      }
      else if (requestCode == RequestCode_selectBrand) {
        brandInfo = (NewBrandInfo) data.getSerializableExtra("key_brand");
        seriesInfo = (NewCarSeriesInfo) data.getSerializableExtra("key_series");
        modelInfo = (NewCarModelInfo) data.getSerializableExtra("key_model");
        // The shown title joins the three names without spaces, while the confirm steps build
        // carTitle with spaces between them.
        ricBrand.getItemContent().setText((brandInfo.name + seriesInfo.name + modelInfo.name));
      }
    }
  }

  /**
   * Type values passed to the date popup and returned by dateSlect, so each chosen date lands in
   * the cell that opened the popup.
   */
  private int TYPE_NIANJIAN = 1;
  private int TYPE_JIAO_QIANG = 2;
  private int TYPE_SHANGYE = 3;
  private int TYPE_CHUCISHANGPAI = 4;
  @OnClick({R.id.ric_cucishangpai, R.id.ric_nianjian, R.id.ric_jiaoqiangxian, R.id.ric_shangyexian})
  public void onViewClicked(View view) {
    // Each case sets the popup's type, then shows it at the bottom of the activity's content view.
    switch (view.getId()) {
      case R.id.ric_cucishangpai://初次上牌
        dateWheelSelectPop.setType(TYPE_CHUCISHANGPAI);
        dateWheelSelectPop.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        break;
      case R.id.ric_nianjian:
        dateWheelSelectPop.setType(TYPE_NIANJIAN);
        dateWheelSelectPop.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        break;
      case R.id.ric_jiaoqiangxian:
        dateWheelSelectPop.setType(TYPE_JIAO_QIANG);
        dateWheelSelectPop.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        break;
      case R.id.ric_shangyexian:
        dateWheelSelectPop.setType(TYPE_SHANGYE);
        dateWheelSelectPop.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        break;
    }
  }


  private DateWheelSelectPop dateWheelSelectPop;
  private void initDateSelectPop() {
    // Created once. The listener writes dateStr as the shown text, which the confirm steps later
    // turn into dash form.
    if (dateWheelSelectPop == null) {
      dateWheelSelectPop = new DateWheelSelectPop(getActivity());
      dateWheelSelectPop.setDateSelectListener(new DateWheelSelectPop.DateSelectListener() {
        @Override
        public void dateSlect(int type, String dateStr, String year, String month, String day) {
            if (type == TYPE_NIANJIAN) {
              ricNianjian.getItemContent().setText(dateStr);
            } else if (type == TYPE_JIAO_QIANG) {
              ricJiaoqiangxian.getItemContent().setText(dateStr);
            } else if (type == TYPE_SHANGYE) {
              ricShangyexian.getItemContent().setText(dateStr);
            }else if (type == TYPE_CHUCISHANGPAI){
              ricCucishangpai.getItemContent().setText(dateStr);
            }
        }
      });
    }
  }
}
