/*
 * Drives a VIN lookup screen where the user types or photographs a 17-character VIN. While typing,
 * the screen asks the server whether an engine number is also needed, and the confirm button
 * validates the input, checks the VIN with the server and moves on to payment. The camera activity
 * saves a photo, onActivityResult sends it to the OCR service, and the first recognized line fills
 * the VIN box. Two link buttons fetch web URLs and keep them in fields for later taps. isEngine is
 * set by the text watcher's server reply and read by confirmClick, so the engine-number check
 * follows the last reply received.
 */
package cn.elvenia.secondhandcar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.PayCommonActivity;
import cn.elvenia.secondhandcar.SCApplication;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.logic.MainLogic;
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

public class Home4sFragment extends BaseFragment {
    @Bind(R.id.bargin_price)
    EditText barginPrice;
    @Bind(R.id.input_count)
    TextView inputCount;
    @Bind(R.id.img_vin_take_photo)
    ImageView imgVinTakePhoto;
    @Bind(R.id.bargin_engine)
    EditText barginEngine;
    @Bind(R.id.button_confirm)
    Button buttonConfirm;
    @Bind(R.id.ll_home_query_1)
    LinearLayout llHomeQuery1;
    /**
     * 1 when the last engine check for the typed VIN said an engine number is required, otherwise
     * 0; confirmClick compares it with NEED_ENGINE.
     */
    private int isEngine = 0;
    /**
     * Never reassigned in this class, so every check4SVin and payment call sends status "1".
     */
    private int mStatus = 1;
    /**
     * Links the camera result in onActivityResult back to the request started by vinClick.
     */
    public static final int REQUEST_CODE_VIN = 1003;
    /**
     * Brand check link, null until canInquireClick gets a non-empty one from the server.
     */
    private String canInquireUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_home_query_1;
        // Binding fills the @Bind fields and click handlers through the generated ViewBinder.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void firstInitView() {
        // A transformation method changes only how the text is drawn, so getText still returns the
        // characters as typed; confirmClick therefore accepts both cases.
        barginPrice.setTransformationMethod(new A2BigA());
        barginEngine.setTransformationMethod(new A2BigA());
        barginPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against the 17 a full VIN needs, e.g. "12/17".
                inputCount.setText(s.length() + "/17");
                // From 16 characters on, every edit sends a new engine check, so both the 16th and
                // the 17th character trigger a request; deleting below 16 sends none and leaves
                // isEngine as it was.
                if (s.length() >= 16) {
                    RequestManager.instance().checkNeedEngine(s.toString(), String.valueOf(NEED_ENGINE), new RequestManager.NetRequestHandler() {
                        @Override
                        public void onEnd(Object response, NetException e) {
                            // The reply can arrive after onDestroyView has unbound the views; a
                            // null field means the screen is gone, so the reply is dropped.
                            if(barginEngine==null){
                                return;
                            }
                            // The reply is parsed again from its JSON text into VinInfo. An
                            // isEngine of "1" shows and requires the engine box, "0" hides and
                            // clears it, and any other value leaves the previous state.
                            if (e == null && response != null && (response instanceof VinInfo)) {
                                Gson gson = new Gson();
                                VinInfo vinInfo = gson.fromJson(response.toString(), VinInfo.class);
                                if (TextUtils.equals(vinInfo.data.isEngine, String.valueOf(IS_TEXT))) {
                                    barginEngine.setVisibility(View.VISIBLE);
                                    isEngine = 1;
                                } else if (TextUtils.equals(vinInfo.data.isEngine, String.valueOf(NOT_TEXT))) {
                                    barginEngine.setVisibility(View.INVISIBLE);
                                    isEngine = 0;
                                    barginEngine.setText("");
                                }
                            } else {
                                // An error or an unexpected response type hides and clears the
                                // engine box, so confirm will not ask for an engine number.
                                barginEngine.setVisibility(View.INVISIBLE);
                                isEngine = 0;
                                barginEngine.setText("");
                            }
                        }
                    });
                }

            }

        });
        // Starts OCR authorization as soon as the view is first set up.
        getOCRToken();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the VIN camera is handled; the photo is read from
        // FileUtil's save path.
        if (requestCode == REQUEST_CODE_VIN && resultCode == Activity.RESULT_OK) {
            recGeneralBasic(FileUtil.getSaveFilePath(SCApplication.getInstance()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is why the asynchronous callbacks check those fields for
        // null.
        ButterKnife.unbind(this);
    }

    private void getOCRToken() {
        // Both callbacks are empty, so a failed authorization shows nothing to the user.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
            }
        }, getActivity().getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    @OnClick(R.id.img_vin_take_photo)
    void vinClick(View view) {
        // The camera activity gets the output path and the content type "VIN"; its result comes
        // back in onActivityResult under REQUEST_CODE_VIN.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFilePath(getActivity().getApplication()));
        intent.putExtra("contentType",
                "VIN");
        startActivityForResult(intent, REQUEST_CODE_VIN);
    }

    public void recGeneralBasic(String filePathName) {
        GeneralBasicParams param = new GeneralBasicParams();
        // Asks the OCR service to detect the text direction, so a rotated photo can still be read.
        param.setDetectDirection(true);
        param.setImageFile(new File(filePathName));
        OCR.getInstance().recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {

            @Override
            public void onResult(GeneralResult result) {
                for (int i = 0; i < result.getWordList().size(); i++) {
                    WordSimple wordSimple = result.getWordList().get(0);
                    String getWords = wordSimple.getWords();
                    getWords = getWords.replaceAll(" ", "");
                }
                // Only the first recognized line is used, with every space removed, e.g. "LSVAB12C
                // 345678901" becomes a 17-character VIN. setText also fires the text watcher, so
                // the engine check runs for the recognized VIN. The null check covers a result
                // that arrives after the view is gone.
                if (barginPrice != null && result.getWordList().size() > 0) {
                    WordSimple wordSimple = result.getWordList().get(0);
                    String getWords = wordSimple.getWords();
                    getWords = getWords.replaceAll(" ", "");
                    barginPrice.setText(getWords);
                }
            }

            @Override
            public void onError(OCRError error) {
                // On any OCR error a failure toast is shown and the VIN box is left unchanged.
                Tools.showToast(getActivity(), "VIN码识别失败");
            }
        });
    }

    @OnClick(R.id.example_look)
    void exampleLook(View view) {
        // The URL is cached after the first successful fetch. If the fetch fails or the URL is
        // empty, nothing opens and the next tap fetches again.
        if (TextUtils.isEmpty(exampleLookUrl)) {
            // Requests the type 1 link reply; when e is not null nothing is shown and nothing is
            // cached.
            RequestManager.instance().getSampleUrl(1, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object response, NetException e) {
                    if (e == null) {
                        try {
                            Type type = new TypeToken<BaseResult<SampleUrlInfo>>() {
                            }.getType();
                            // A parse failure or a missing data object also lands in the catch and
                            // shows the retry toast.
                            BaseResult<SampleUrlInfo> baseResult = Tools.gson.fromJson(response.toString(), type);
                            String sampleUrl = baseResult.data.getSampleUrl();
                            if (!TextUtils.isEmpty(sampleUrl)) {
                                exampleLookUrl = sampleUrl;
                                Intent intent = new Intent(getContext(), ActivityWebActivity.class);
                                intent.putExtra("Web_Url", sampleUrl);
                                pushActivity(intent);
                            } else {
                                // Routes an empty URL to the same catch as parse errors.
                                throw new Exception();
                            }
                        } catch (Exception ex) {
                            Tools.showToast(getActivity(), "获取链接失败，请稍后重试");
                        }
                    }
                }
            });
        } else {
            Intent intent = new Intent(getContext(), ActivityWebActivity.class);
            intent.putExtra("Web_Url", exampleLookUrl);
            pushActivity(intent);
        }
    }

    @OnClick(R.id.can_inquire)
    void canInquireClick(View view) {
        if (TextUtils.isEmpty(canInquireUrl)) {
            // Fetches the same type 1 reply as exampleLook but opens its checkBrand link. On
            // success both links are cached, so a later example tap needs no request.
            RequestManager.instance().getSampleUrl(1, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object response, NetException e) {
                    if (e == null) {
                        try {
                            Type type = new TypeToken<BaseResult<SampleUrlInfo>>() {
                            }.getType();
                            BaseResult<SampleUrlInfo> baseResult = Tools.gson.fromJson(response.toString(), type);
                            String checkBrand = baseResult.data.getCheckBrand();
                            if (!TextUtils.isEmpty(checkBrand)) {
                                canInquireUrl = checkBrand;
                                exampleLookUrl = baseResult.data.getSampleUrl();
                                Intent intent = new Intent(getContext(), ActivityWebActivity.class);
                                intent.putExtra("Web_Url", checkBrand);
                                // Enables pinch zoom in the web page for this link only.
                                intent.putExtra("GesturesToZoom", true);
                                pushActivity(intent);
                            } else {
                                throw new Exception();
                            }
                        } catch (Exception ex) {
                            Tools.showToast(getActivity(), "获取链接失败，请稍后重试");
                        }
                    }
                }
            });
        } else {
            Intent intent = new Intent(getContext(), ActivityWebActivity.class);
            intent.putExtra("Web_Url", canInquireUrl);
            intent.putExtra("GesturesToZoom", true);
            pushActivity(intent);
        }
    }

    @OnClick(R.id.button_confirm)
    void confirmClick(View view) {
        // Without a login, opens the login screen with request code 1001 and does no validation.
        if (!MainLogic.instance().getDataManager().isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            presentActivity(intent, 1001);
        } else {
            final String vin = barginPrice.getText().toString();
            final String engine = barginEngine.getText().toString().trim();
            // A complete VIN has exactly the 17 characters shown in the counter.
            if (vin.length() != 17) {
                Tools.showToast(getActivity(), "请输入完整的VIN码");
            } else if (vin.matches("^[a-z0-9A-Z]+$")) {
                // The HUD is shown before the engine check and dismissed on its early return, so
                // it does not stay up when no request is sent.
                final KProgressHUD hud = Tools.showHUD(getContext());
                if(isEngine==NEED_ENGINE && TextUtils.isEmpty(engine)){
                    hud.dismiss();
                    Tools.showToast(getContext(),"请输入发动机号");
                    return;
                }
                // mStatus is sent as a string, e.g. "1".
                RequestManager.instance().check4SVin(vin, String.valueOf(mStatus), new RequestManager.NetRequestHandler() {


                    @Override
                    public void onEnd(Object response, NetException e) {
                        hud.dismiss();

                        // A data value of "0" goes on to payment; any other value ends silently.
                        if (e == null && response != null) {
                            JsonObject jo = (JsonObject) response;
                            String data = jo.get("data").getAsString();
                            if (!TextUtils.isEmpty(data) && data.equals("0")) {
                                get4Sprice(String.valueOf(mStatus), vin, engine);
                            }
                        } else if (e != null && e.getCode() == 203 && response != null & response instanceof JsonObject) {
                            JsonObject jo = (JsonObject) response;
                            String data = jo.get("data").getAsJsonObject().get("url").getAsString();
                            String message = e.getMessage();
                            popTipDialog(message, data, vin, engine);
                        } else {
                            // Every other outcome, including a null response with no error, goes
                            // to the error toast with e as it is.
                            Tools.showErrorToast(getActivity(), e);
                        }

                    }

                });
            } else {
                Tools.showToast(getContext(), "格式输入错误");
            }
        }

    }

    private void get4Sprice(String status, String vin, String engine) {
        // Payment receives the status, the VIN and the engine number; the engine number is empty
        // when it was not required.
        PayCommonActivity.startAc4S(getBaseActivity(), status, vin, engine);
    }

    private void popTipDialog(String message, final String url, final String vin, final String engine) {

        // Confirm opens the existing report link in the web view, and cancel starts a new payment
        // with the same VIN and engine number.
        new TipDialog.Builder()
                .setMessage(message)
                .setConfirm("查看报告")
                .setCancel("再次购买")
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
                        get4Sprice(String.valueOf(mStatus), vin, engine);
                    }
                }).show(getChildFragmentManager(), "tipdialog");
    }


    /**
     * NEED_ENGINE is sent as the check parameter and compared with isEngine in confirmClick.
     */
    public static final int NEED_ENGINE = 1;
    public static final int NOT_ENGINE = 0;
    /**
     * Values the server returns in VinInfo.data.isEngine, compared as the strings "1" and "0".
     */
    public static final int IS_TEXT = 1;
    public static final int NOT_TEXT = 0;
    /**
     * Cached sample link, set by exampleLook and also by canInquireClick.
     */
    String exampleLookUrl;
}
