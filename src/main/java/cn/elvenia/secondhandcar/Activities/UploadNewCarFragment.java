/*
 * Lets the user build a car listing from photos, a brand/series/model choice, a colour and a
 * description, then submits it as a new car or as an update to an existing one, depending on the
 * "key_is_edit" argument. setupView builds the photo grid and, in edit mode, fills every input
 * from the server's detail response. The brand and colour pickers are child activities whose
 * results onActivityResult writes back into the views, and gallery results are inserted into the
 * adapter's list. Confirm validates the inputs, uploads each local photo to object storage and
 * calls uploadCar to insert or update only once every slot holds a remote URL or object key. The
 * brand, series and model objects and insertNewCarParam are shared across these steps.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import cn.elvenia.secondhandcar.commonui.ReleaseItemCell;
import cn.elvenia.secondhandcar.model.params.InsertNewCarParam;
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
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yancy.gallerypick.config.GalleryConfig;

import java.util.ArrayList;
import java.util.List;

public class UploadNewCarFragment extends BaseFragment {

    @Bind(R.id.rc_photo)
    RecyclerView rcPhoto;
    @Bind(R.id.ric_brand)
    ReleaseItemCell ricBrand;
    @Bind(R.id.ric_color)
    ReleaseItemCell ricColor;
    @Bind(R.id.edit_remark)
    EditText editRemark;//车辆简单的描述
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.ll_car_content)
    LinearLayout llCarContent;
    @Bind(R.id.slv_content)
    ScrollView slvContent;

    /**
     * These request codes are what onActivityResult uses to tell brand results from colour
     * results, so they must differ from each other and from the gallery's code of 1995.
     */
    private int RequestCode_selectBrand = 1000;
    private int RequestCode_selectColor = 1001;

    private ReleasePhotoAdapter mAdapter;
    private GalleryConfig galleryConfig;

    private KProgressHUD progressHUD;

    /**
     * One instance is reused for every submission, and uploadCar overwrites its fields each time.
     * The brand, series, model and title fields are set only when all three info objects exist, so
     * otherwise they keep whatever they held before.
     */
    private InsertNewCarParam insertNewCarParam = new InsertNewCarParam();

    /**
     * Read once in onCreate. It decides whether setupView loads the existing detail and whether
     * uploadCar calls update or insert.
     */
    public boolean isEditType=false;

    /**
     * Set either by the brand picker result, with names, or in edit mode from the detail response,
     * with only the id filled.
     */
    private NewBrandInfo brandInfo;
    private NewCarSeriesInfo seriesInfo;
    private NewCarModelInfo modelInfo;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced here and again in edit mode for "key_car_id".
        isEditType = getArguments().getBoolean("key_is_edit", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_upload_new_car;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
         // Multi-select without crop or camera. maxSize and pathList are set again each time the
         // gallery is opened from the photo grid.
         galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new FrescoImageLoader(getActivity()))
                .provider("cn.elvenia.ustcar.fileprovider")
                .multiSelect(true)
                .crop(false, 1f, 1f, 500, 500)
                .isShowCamera(false)
                .filePath("/Gallery/Pictures")
                .build();
        // Has to run before editTypeGetInfo, because the detail callback writes its photo list
        // into mAdapter.
        setRcPhoto();

        if(isEditType){
            editTypeGetInfo();
        }
    }

    private void editTypeGetInfo() {
        RequestManager.instance().getFinanceNewCarDetail(getArguments().getString("key_car_id"), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object o, NetException e) {
                // If the response is null or there is an error, the error message (when there is
                // one) is shown and every input stays empty.
                if (o == null || e != null) {
                    if (e != null) {
                        Tools.showToast(getActivity(), e.getMessage());
                    }
                    return;
                }
                FinanceCarDetailInfo detailInfo = new Gson().fromJson(o.toString(),FinanceCarDetailInfo.class);
                // The server stores all image URLs in one string, and CarImgUrlUtils splits it
                // into the list the adapter shows. This is the reverse of listToString in
                // uploadCar.
                if(!TextUtils.isEmpty(detailInfo.data.carImgurl)){
                    List<String> list = CarImgUrlUtils.stringToList(detailInfo.data.carImgurl);
                    mAdapter.updateList(list);
                    mAdapter.notifyDataSetChanged();
                }
                // Only the ids are restored, with no names, and the brand cell shows carTitle
                // instead. Because all three objects are then non-null, an edit saved without
                // picking a brand again still sends these ids.
                brandInfo=new NewBrandInfo();
                brandInfo.id=detailInfo.data.brandId;
                seriesInfo=new NewCarSeriesInfo();
                seriesInfo.id=detailInfo.data.seriesId;
                modelInfo=new NewCarModelInfo();
                modelInfo.id=detailInfo.data.modelId;
                ricBrand.getItemContent().setText(detailInfo.data.carTitle);
                ricColor.getItemContent().setText(detailInfo.data.carColor);
                editRemark.setText(detailInfo.data.carDescription);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setRcPhoto() {
        // Lays the photos out in a grid of three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rcPhoto.setLayoutManager(layoutManager);
        mAdapter = new ReleasePhotoAdapter(new ArrayList());
        rcPhoto.setAdapter(mAdapter);

        mAdapter.setClickListener(new ReleasePhotoAdapter.ReleaseCarClickListener() {
            @Override
            public void onClick(Object object, int position) {
                // Only a click on the last position opens the gallery, and clicks on other photos
                // are ignored here. For example, with 8 entries in the list, maxSize is 21 - 8 =
                // 13. With 21 or more entries a limit toast is shown instead.
                if (position == mAdapter.getShowPhotoList().size() - 1) {
                    int maxSize = 21 - mAdapter.getShowPhotoList().size();
                    if(maxSize<=0){
                        Tools.showToast(getContext(), "图片已经达到上限");
                    }else {
                        galleryConfig.getBuilder().maxSize(maxSize);
                        galleryConfig.getBuilder().pathList(new ArrayList<String>());
                        // 1995 is the request code that onActivityResult checks for the gallery's
                        // result.
                        Tools.selectImage(null, UploadNewCarFragment.this, galleryConfig, 119, 1995);
                    }
                }
            }
        });
    }

    @OnClick({R.id.ric_color, R.id.btn_confirm, R.id.ric_brand})
    public void onViewClicked(View view) {
        // Brand and colour open picker activities with their own request codes, and their results
        // come back through onActivityResult. Confirm starts the validation and upload chain.
        switch (view.getId()) {
            case R.id.ric_color:
                Intent selectColor = new Intent(getActivity(),ParamSelectActivity.class);
                selectColor.putExtra("SELECT_PARAM","SELECT_COLOR");
                goActivity(selectColor,RequestCode_selectColor);

                break;
            case R.id.btn_confirm:
                confirmUploadCar();
                break;
            case R.id.ric_brand:
                Intent intent_selectBrand = new Intent(getActivity(), SelectCarActivity.class);
                goActivity(intent_selectBrand, RequestCode_selectBrand);
                break;
        }
    }

    private void confirmUploadCar() {
        // The HUD is not cancellable, so it stays up through the photo uploads. It is dismissed
        // only in the upload failure callback or in the insert/update callbacks.
        if (checkConfimParams()) {
            progressHUD = Tools.createHUD(getActivity());
            progressHUD.setCancellable(false);
            progressHUD.show();
            List<String> imgUrlList = new ArrayList<String>();
            for (String s : mAdapter.getShowPhotoList()) {
                if(!TextUtils.isEmpty(s)) {
                    imgUrlList.add(s);
                }
            }
            uploadPhotoList(imgUrlList);
        }
    }

    /**
     * 上传之前校验上传需要填的信息
     * @return
     */
    private boolean checkConfimParams() {
        // The checks run in order, and the first failure shows its toast and returns false. The
        // photo count uses the raw show list, empty entries included, and needs at least 7 entries
        // to pass.
        if(mAdapter.getShowPhotoList()==null){
            Toast.makeText(getActivity(), "上传至少6张车辆照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(mAdapter.getShowPhotoList().size()<7){
            Toast.makeText(getActivity(), "上传至少6张车辆照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(ricBrand.getItemContent().getText().toString())){
            Toast.makeText(getActivity(), "品牌不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(ricColor.getItemContent().getText().toString())){
            Toast.makeText(getActivity(), "车辆颜色不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(editRemark.getText().toString())){
            Toast.makeText(getActivity(), "车辆描述信息不全,请补全信息后上传", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 把图片都上传到阿里云
     * @param imgUrlList
     */
    private void uploadPhotoList(final List<String> imgUrlList) {
        // imgEx has one slot per photo in list order. Remote entries are filled right away, and
        // local ones are filled with their object key as each upload succeeds.
        final String[] imgEx = new String[imgUrlList.size()];

        boolean allUploaded = true;
        for (int i = 0; i < imgUrlList.size(); i++) {
            // Any path starting with "http", including "https", counts as already uploaded and is
            // sent as it is.
            if (!imgUrlList.get(i).startsWith("http")) {
                allUploaded = false;
            } else {
                imgEx[i] = imgUrlList.get(i);
            }
        }

        if (allUploaded) {
            uploadCar(imgEx);
        } else {
            // One upload is started for each local path, without waiting for the earlier ones. The
            // loop index is combined into the object key name.
            for (int i = 0; i < imgUrlList.size(); i++) {
                if (!imgUrlList.get(i).startsWith("http")) {
                    int position = i;
                    PhotoEntry entry = new PhotoEntry();
                    entry.localFilePath = imgUrlList.get(i);
                    entry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.DEPART_FOLDER, Tools.getCurrentTime() + position);

                    OSSClientUtil.getInstance(getActivity().getApplicationContext()).ossUploadPhoto(entry, new OSSClientUtil.PhotoUploadResponseListener() {

                        @Override
                        public void onUploadSuccess(List<String> photoURLs) {

                        }

                        @Override
                        public void onUploadSuccess(String objectKey, String localFilePath) {
                            // The slot is matched by path, so a local path that appears twice
                            // fills every slot holding it with the same key.
                            for (int j = 0; j < imgUrlList.size(); j++) {
                                if (localFilePath.equals(imgUrlList.get(j))) {
                                    imgEx[j] = objectKey;
                                }
                            }

                            // Every slot is checked again after each success, and only the success
                            // that fills the last empty slot calls uploadCar.
                            boolean allUploaded = true;
                            for (int j = 0; j < imgEx.length; j++) {
                                if (TextUtils.isEmpty(imgEx[j])) {
                                    allUploaded = false;
                                }
                            }

                            if (allUploaded) {
                                uploadCar(imgEx);
                            }
                        }

                        @Override
                        public void onUploadFailure(PutObjectRequest request, String message, final String failureMessage) {
                            // The failed path is removed from the adapter list, so the next
                            // confirm uploads only the remaining photos. In imgEx its slot stays
                            // empty, so uploadCar is not reached for this batch even if the other
                            // uploads succeed.
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                            }
                            if (!TextUtils.isEmpty(request.getUploadFilePath())) {
                                mAdapter.getShowPhotoList().remove(request.getUploadFilePath());
                                mAdapter.notifyDataSetChanged();
                            }
                            Toast.makeText(getActivity(), failureMessage + "图片上传失败", Toast.LENGTH_SHORT).show();
                        }

                    });
                }
            }
        }
    }


    /**
     * 在主线程中进行网络上传车辆
     * 1.如果是编辑该车的，调用编辑的接口。
     * @param strings
     */
    private void uploadCar(final String[] strings) {
        //这里要将imgurl的集合转成字符串
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This runs on the UI thread because it reads the views, and it is reached both
                // directly and from upload callbacks.
                List<String> list = new ArrayList<String>();
                for(String s : strings){
                    list.add(s);
                }
                insertNewCarParam.carImgurl= CarImgUrlUtils.listToString(list);

                // If any of the three objects is null, the ids and title are left as they were.
                // Validation only checks that the brand cell's text is not empty.
                if(brandInfo!=null&&seriesInfo!=null&&modelInfo!=null){
                    insertNewCarParam.brandId=brandInfo.id;
                    insertNewCarParam.seriesId=seriesInfo.id;
                    insertNewCarParam.modelId=modelInfo.id;
                    insertNewCarParam.carTitle=ricBrand.getItemContent().getText().toString().trim();
                }
                insertNewCarParam.carColor=ricColor.getItemContent().getText().toString();
                insertNewCarParam.carDescription=editRemark.getText().toString();
                // Edit mode adds carId from the arguments and calls update. Otherwise a new car is
                // inserted.
                if(isEditType){
                    insertNewCarParam.carId=getArguments().getString("key_car_id");
                    RequestManager.instance().updateNewFinanceCar(insertNewCarParam, new RequestManager.NetRequestHandler() {
                        @Override
                        public void onEnd(Object o, NetException e) {
                            if(progressHUD!=null){
                                progressHUD.dismiss();
                            }
                            // On success the code goes on only when the host is UploadCarActivity.
                            // It reads data.carId from the response, opens the finance plan screen
                            // with the edit flag and finishes the activity.
                            if(o!=null&&e==null){
                                if(getActivity()!=null&&getActivity() instanceof UploadCarActivity){
                                    Tools.showToast(getActivity(),"上传车辆成功");
                                    JsonObject jsonObject = (JsonObject) o;
                                    JsonObject data = (JsonObject) jsonObject.get("data");
                                    String carId=data.get("carId").getAsString();

                                    FinancePlanActivity.goNewCar((BaseActivity)getActivity(),carId,isEditType);
                                    getActivity().finish();
                                }
                            }else{
                                Tools.showToast(getActivity(),e.getMessage());
                            }
                        }
                    });
                }else {
                    RequestManager.instance().insertNewFinanceCar(insertNewCarParam, new RequestManager.NetRequestHandler() {
                        @Override
                        public void onEnd(Object o, NetException e) {
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                            }
                            // Any non-null error shows its message and keeps the page open.
                            // Otherwise the page always closes, and the plan screen is opened only
                            // if the response is a JsonObject.
                            if (e != null) {
                                Tools.showToast(getActivity(), e.getMessage());
                            } else {
                                Tools.showToast(getActivity(), "上传车辆成功");
                                if (o instanceof JsonObject) {
                                    JsonObject jsonObject = (JsonObject) o;
                                    JsonObject data = (JsonObject) jsonObject.get("data");
                                    String carId=data.get("carId").getAsString();
                                    FinancePlanActivity.goNewCar((BaseActivity)getActivity(),carId,false);

                                }
                                //关闭当前页面
                                popActivity();
                            }
                        }
                    });

                }


            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are applied only on RESULT_OK, and the extras must be present. The brand
        // cell shows the three names joined with no separator, for example "A" + "B" + "C" gives
        // "ABC".
        if(resultCode==Activity.RESULT_OK) {
            if (requestCode == RequestCode_selectBrand) {
                //选择车型的反馈
                 brandInfo = (NewBrandInfo) data.getSerializableExtra("key_brand");
                 seriesInfo = (NewCarSeriesInfo) data.getSerializableExtra("key_series");
                modelInfo = (NewCarModelInfo) data.getSerializableExtra("key_model");
                ricBrand.getItemContent().setText(brandInfo.name+seriesInfo.name+modelInfo.name);
            } else if (requestCode==RequestCode_selectColor) {
                String carColor = data.getStringExtra("SELECT_COLOR");
                ricColor.getItemContent().setText(carColor);
            }
        }

        // The gallery result is checked apart from RESULT_OK, using the picker's own result codes.
        if (requestCode == 1995) {
            if (resultCode==1003) {
                Toast.makeText(getActivity(), "选择图片失败", Toast.LENGTH_SHORT).show();
            } else if (resultCode==1001) {
                ArrayList<String> imageList = data.getStringArrayListExtra("SelectorImageList");
                if (NetWorkUtil.getIfHaveNetWork(getActivity())) {
                    // The new paths go in at size-1, so the existing last entry stays last and
                    // remains the one that opens the gallery. For example, [a, b, X] plus [c, d]
                    // becomes [a, b, c, d, X]. Without a network connection the selection is
                    // dropped.
                    mAdapter.getShowPhotoList().addAll(mAdapter.getShowPhotoList().size()-1,imageList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "当前没有网络，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
