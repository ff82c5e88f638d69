/*
 * Screen where the user enters a VIN, and an engine number when one is needed, to request a 4S
 * price check. Typing in barginPrice updates a counter, and from 16 characters on it asks the
 * server whether an engine number is needed, which sets isEngine and shows or hides barginEngine.
 * confirmClick validates the input and asks check4SVin about the vehicle, then opens
 * PayCommonActivity or shows a TipDialog. A camera button launches the OCR camera, and
 * onActivityResult passes the saved photo to text recognition, whose first word fills the VIN
 * field. mStatus, fixed by getInstance and restored from the arguments, is sent with each VIN
 * request.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.SCApplication;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.SampleUrlInfo;
import cn.elvenia.secondhandcar.model.result.VinInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.A2BigA;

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
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.lang.reflect.Type;

public class MayiInquiryFragment extends BaseFragment{
    /**
     * Any nonzero type collapses to 1, so mStatus is only 0 or 1 when built here; e.g.
     * getInstance(5) stores 1. It is also put in the arguments so the value comes back if the
     * system recreates the fragment.
     */
    public static MayiInquiryFragment getInstance(int type) {
        MayiInquiryFragment mayiInquiryFragment = new MayiInquiryFragment();
        mayiInquiryFragment.mStatus = type;
        if (mayiInquiryFragment.mStatus != 0){
            mayiInquiryFragment.mStatus = 1;
        }
        Bundle args = new Bundle();
        args.putInt("status", mayiInquiryFragment.mStatus);
        mayiInquiryFragment.setArguments(args);
        return mayiInquiryFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_mayi_inquiry;
        if (getArguments() != null) {
            // The argument wins; the field value is the default when the key is absent.
            mStatus = getArguments().getInt("status", mStatus);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields and wires the @OnClick handlers through
        // MayiInquiryFragment$$ViewBinder.
        ButterKnife.bind(this,view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        /**
         * hide the soft keyboard opened by the VIN input
         */
        if (imm != null) {
            // barginPrice supplies only the window token; the engine field lives in the same
            // window.
            imm.hideSoftInputFromWindow(barginPrice.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so network callbacks that arrive later find them null and
        // return early through their null checks.
        ButterKnife.unbind(this);
    }

    /**
     * Only 0 or 1 when built by getInstance; sent as a string to checkNeedEngine, check4SVin and
     * the price screen.
     */
    private int mStatus = 0;
    @Bind(R.id.bargin_price)
    EditText barginPrice;
    @Bind(R.id.input_count)
    TextView inputCount;
    @Bind(R.id.bargin_engine)
    EditText barginEngine;
    @Bind(R.id.button_confirm)
    TextView buttonConfirm;
    @Bind(R.id.get_subsidy_hint)
    TextView getSubsidyHint;


    @Override
    protected void setupView() {
        super.setupView();
        // A transformation method changes only what is displayed; the Editable text that is
        // counted and sent stays as typed.
        barginPrice.setTransformationMethod(new A2BigA());
        barginEngine.setTransformationMethod(new A2BigA());
        barginPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(final Editable s) {
                // Counter against 17 characters, e.g. 12 characters show "12/17".
                inputCount.setText(s.length() + "/17");
                // Assumes the button background is a GradientDrawable; its fill colour is the
                // enabled/disabled cue.
                GradientDrawable confirm_btn = (GradientDrawable) buttonConfirm.getBackground();
                //输入达到16个字符后查询是否需要发动机号
                if (s.length() >= 16){
                    RequestManager.instance().checkNeedEngine(s.toString(),
                            String.valueOf(mStatus), new RequestManager.NetRequestHandler() {
                                @Override
                                public void onEnd(Object result, NetException e) {
                                    // The view may have been unbound before the reply arrives.
                                    if (null == barginEngine) return;
                                    // Any failure hides and clears the engine field and marks it
                                    // not needed, so an old engine number is neither required nor
                                    // sent.
                                    if (null != e || null == result || !(result instanceof VinInfo)) {
                                        barginEngine.setVisibility(View.INVISIBLE);
                                        isEngine = NOT_ENGINE;
                                        barginEngine.setText("");
                                        return;
                                    }
                                    // result is turned back into a string and parsed again into a
                                    // fresh VinInfo.
                                    VinInfo vinInfo = new Gson().fromJson(result.toString(), VinInfo.class);
                                    // An isEngine value other than "1" or "0" leaves the field and
                                    // the flag as they were.
                                    if (TextUtils.equals(vinInfo.data.isEngine, "1")) {
                                        barginEngine.setVisibility(View.VISIBLE);
                                        isEngine = NEED_ENGINE;
                                    }else if (TextUtils.equals(vinInfo.data.isEngine, "0")){
                                        barginEngine.setVisibility(View.INVISIBLE);
                                        isEngine = NOT_ENGINE;
                                        barginEngine.setText("");
                                    }
                                }
                            });
                    // The button turns orange as soon as the query is sent, whatever the reply
                    // turns out to be.
                    confirm_btn.setColor(Color.rgb(253, 164, 26));
                }else {
                    //字符不足时按钮置灰
                    confirm_btn.setColor(Color.rgb(190, 190, 196));
                }
            }
        });
        // Runs on each view setup, so the OCR token is requested again whenever the view is
        // rebuilt.
        getOCRToken();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried again on every resume, so the subsidy hint follows the server after the user
        // returns from another screen.
        isWhetherSubsidy();
    }

    private void getOCRToken(){
        // 用明文ak，sk初始化
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {}
        }, getActivity().getApplicationContext(),
                "YOUR_OCR_API_KEY",
                "YOUR_OCR_SECRET_KEY");
    }

    /** =======================识别图片中的VIN码 start ==================================*/

    /**输入框旁边的相机按钮*/
    @Bind(R.id.img_vin_take_photo)
    ImageView imgVinTakePhoto;

    /**
     * 点击拍照按钮，拍照获取车辆VIN码
     * @param view
     */
    @OnClick(R.id.img_vin_take_photo)
    void vinClick(View view){
        // CameraActivity writes the photo to FileUtil's save path; onActivityResult reads that
        // same path again instead of anything in the returned Intent.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFilePath(getActivity().getApplication()));
        intent.putExtra("contentType",
                "VIN"); //拍照获取VIN码类型
        startActivityForResult(intent, REQUEST_CODE_VIN);
    }

    public static final int REQUEST_CODE_VIN = 1003;

    /***
     * 识别本地图片
     *
     * @param filePath 通用文字识别保存本地Path
     */
    public void recGeneralBasic(final String filePath) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        // 调用通用文字识别服务
        OCR.getInstance().recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // Only the first recognized word is used, with spaces removed; e.g. "LSV AB12"
                // becomes "LSVAB12". With no words the field is left unchanged.
                String vinStr = "";
                for (int i = 0; i < result.getWordList().size(); i++) {
                    WordSimple vin = result.getWordList().get(0);
                    vinStr = vin.getWords().replaceAll(" ", "");
                }
                if (barginPrice != null && result.getWordList().size() > 0){
                    WordSimple vin = result.getWordList().get(0);
                    vinStr = vin.getWords().replaceAll(" ", "");
                    // Setting the text fires the TextWatcher, so OCR input drives the counter and
                    // engine query just like typing.
                    barginPrice.setText(vinStr);
                }
            }

            @Override
            public void onError(OCRError error) {
                Tools.showToast(getActivity(), "VIN码识别失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled capture does nothing.
        if (requestCode == REQUEST_CODE_VIN && resultCode == -1) {
            String filePath = FileUtil.getSaveFilePath(SCApplication.getInstance());
            // 调用通用文字识别服务
            recGeneralBasic(filePath);
        }
    }

    /** =======================识别图片中的VIN码 end ====================================*/

    /**是否需要发动机号,默认为0，0不需要，1需要*/
    private int isEngine = NOT_ENGINE;
    /**不需要发动机号*/
    public static final int NOT_ENGINE = 0;
    /***需要发动机号*/
    public static final int NEED_ENGINE = 1;
    public static final int NOT_TEXT = 0;
    public static final int IS_TEXT = 1;

    /**确认点击*/
    @OnClick(R.id.button_confirm)
    void confirmClick(View view){
        // The VIN is not trimmed, so a stray space fails the pattern below. The engine number is
        // trimmed, so whitespace alone counts as empty.
        final String vin = barginPrice.getText().toString(); //vin 码
        final String engine = barginEngine.getText().toString().trim(); //发动机号
        // Requires one or more ASCII letters or digits and nothing else; length is not checked,
        // e.g. a 10-character alphanumeric string passes.
        if (!vin.matches("^[a-z0-9A-Z]+$")){
            Tools.showToast(getContext(), "格式输入错误");
            return;
        }

        // The HUD is shown before the engine check, so that early return must dismiss it too.
        final KProgressHUD hud = Tools.showHUD(getContext());
        if (isEngine == NEED_ENGINE &&
                TextUtils.isEmpty(engine)){
            hud.dismiss();
            Tools.showToast(getContext(), "请输入发动机号");
            return;
        }
        //判读要核价的车辆是否重复
        RequestManager.instance().check4SVin(vin, String.valueOf(mStatus),
                new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object result, NetException e) {
                        hud.dismiss();
                        // Success with data "0" goes on to pricing; any other data value ends
                        // silently.
                        if(null == e && null != result){
                            //正常调用核价接口
                            String data = ((JsonObject)result).get("data").getAsString();
                            if (!TextUtils.isEmpty(data) && data.equals("0")){
                                get4Sprice(String.valueOf(mStatus), vin, engine);
                            }
                        }else if (null != e && e.getCode() == 203 && null != result & result instanceof JsonObject){
                            //需要立即购买的弹框
                            String url = ((JsonObject) ((JsonObject) result).get("data")).get("url").getAsString();
                            String msg = e.getMessage();
                            popTipDialog(msg, url, vin, engine);
                        }else {
                            // Every other outcome, including a success with a null result, ends in
                            // an error toast.
                            Tools.showErrorToast(getActivity(), e);
                        }
                    }
                });
    }

    private void get4Sprice(String status, String vin, String engne){
        // Reached from the normal path and from the dialog's cancel button, always with the same
        // VIN and engine number.
        PayCommonActivity.startAc4S(getBaseActivity(), status, vin, engne);
    }

    private void popTipDialog(String msg, final String url ,final String vin, final String engne){
        TipDialog.Builder builder = new TipDialog.Builder();
        // Confirm opens the record web page at the server's URL; cancel, labelled as buy now,
        // continues to pricing.
        builder.setMessage(msg).setConfirm("查看详情").setCancel("立即购买")
                .setTipDialogListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(getActivity(), ActivityWebActivity.class);
                        intent.putExtra("Web_Title_Name", "保险记录");
                        intent.putExtra("Web_Url", url);
                        pushActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        get4Sprice(String.valueOf(mStatus), vin, engne);
                    }
                }).show(getChildFragmentManager(), "tipdialog");
    }

    /** =======================车辆核价历史记录 start =====================================*/
    /**
     * 车辆核价记录
     */
    private void go4SRecord() {
        Intent intent = new Intent(getContext(), Report4sActivity.class);
        pushActivity(intent);

    }

    /**
     * Both the histories view and the subsidy hint open the price-check record screen.
     */
    @OnClick({R.id.histories, R.id.get_subsidy_hint})
    void historyClick(View view){
        go4SRecord();
    }

    @OnClick(R.id.snapped_up_immediately)
    void snappedUpImmediately(View view){
        CouponGoodsActivity.startAc(getBaseActivity());
    }
    /** =======================车辆核价历史记录 end =======================================*/

    private String exampleLookUrl;
    /**
     * The first click fetches from getSampleUrl and caches both the sample URL and the brand-check
     * URL from one response, so a later click on either button opens its page directly. A network
     * error does nothing.
     */
    @OnClick(R.id.example_look)
    void exampleLookClick(View view){
        if (TextUtils.isEmpty(exampleLookUrl)){
            RequestManager.instance().getSampleUrl(1, new RequestManager.NetRequestHandler() {

                @Override
                public void onEnd(Object result, NetException e) {
                    if (e == null) {
                        try {
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // builds BaseResult<SampleUrlInfo>.
                            Type type = new TypeToken<BaseResult<SampleUrlInfo>>() {}.getType();
                            BaseResult<SampleUrlInfo> baseResult = Tools.gson.fromJson(result.toString(), type);
                            String url = baseResult.data.getSampleUrl();
                            if (TextUtils.isEmpty(url)) {
                                // An empty url or a parse failure lands in the catch.
                                // Nothing opens, and the cache stays empty so the next click
                                // retries.
                                throw new Exception();
                            }
                            exampleLookUrl = url;
                            // May store an empty brand URL, which canInquireClick treats as not
                            // cached and fetches again.
                            canInquireUrl = baseResult.data.getCheckBrand();
                            Intent intent =
                                    new Intent(getContext(), ActivityWebActivity.class);
                            intent.putExtra("Web_Url", url);
                            pushActivity(intent);
                        } catch (Exception ex) {
                            Tools.showToast(getActivity(), "获取链接失败，请稍后重试");
                        }
                    }
                }
            });
        }else {
            Intent intent =
                   new Intent(getContext(), ActivityWebActivity.class);
            intent.putExtra("Web_Url", exampleLookUrl);
            pushActivity(intent);
        }
    }

    /**
     * Brand-check URL filled by either click handler's fetch; null or empty makes canInquireClick
     * fetch again.
     */
    private String canInquireUrl;
    @OnClick(R.id.can_inquire)
    void canInquireClick(View view){
        if (TextUtils.isEmpty(canInquireUrl)){
            RequestManager.instance().getSampleUrl(1, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object result, NetException e) {
                    if (e == null) {
                        try {
                            Type type = new TypeToken<BaseResult<SampleUrlInfo>>() {}.getType();
                            BaseResult<SampleUrlInfo> baseResult = Tools.gson.fromJson(result.toString(), type);
                            // Mirrors exampleLookClick but requires the brand URL; an empty one or
                            // a parse failure lands in the catch and leaves the cache empty.
                            String url = baseResult.data.getCheckBrand();
                            if (TextUtils.isEmpty(url)) {
                                throw new Exception();
                            }
                            canInquireUrl = url;
                            exampleLookUrl = baseResult.data.getSampleUrl();
                            Intent intent =
                                    new Intent(getContext(), ActivityWebActivity.class);
                            intent.putExtra("Web_Url", url);
                            // Only this page gets GesturesToZoom; the sample page opens without
                            // it.
                            intent.putExtra("GesturesToZoom", true);
                            pushActivity(intent);
                        } catch (Exception ex) {
                            Tools.showToast(getActivity(), "获取链接失败，请稍后重试");
                        }
                    }
                }
            });
        }else {
            Intent intent =
                    new Intent(getContext(), ActivityWebActivity.class);
            intent.putExtra("Web_Url", canInquireUrl);
            intent.putExtra("GesturesToZoom", true);
            pushActivity(intent);
        }
    }

    /**查询是否显示补贴提示*/
    private void isWhetherSubsidy(){
        // No error shows the hint, error code 100 hides it, and any other error leaves its
        // visibility unchanged; the null check skips the update after unbind.
        RequestManager.instance().isWhetherSubsidy(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                 // Any exception raised while updating the hint is swallowed, leaving the hint as
                 // it was.
                 try{
                     if (getSubsidyHint != null){
                         if (null == e){
                             //补贴显示
                             getSubsidyHint.setVisibility(View.VISIBLE);
                         }else if (100 == e.getCode()){
                             //补贴不显示
                             getSubsidyHint.setVisibility(View.INVISIBLE);
                         }
                     }
                 }catch (Exception ignored){

                 }
            }
        });
    }
}
