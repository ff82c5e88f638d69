/*
 * Shows the home car-valuation form and submits it for a price estimate. Brand, city and colour
 * are chosen in other activities, and their results come back through onActivityResult, keyed by
 * request code. The first-registration date comes from a wheel popup, and mileage is typed.
 * onViewClicked launches these pickers; on the go button it checks login and that all five inputs
 * are filled, then evaluatePrice sends the request and opens the detail screen with the returned
 * order number. The model chosen with the brand is held in a field between the brand result and
 * the submit.
 */
package cn.elvenia.secondhandcar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.EvaluateCarSelectActivity;
import cn.elvenia.secondhandcar.Activities.EvaluateDetailActivity;
import cn.elvenia.secondhandcar.Activities.EvaluateHistroyActivity;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.NewSelectCityActivity;
import cn.elvenia.secondhandcar.Activities.ParamSelectActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.DateWheelSelectPop;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.params.EvaluateCarParam;
import cn.elvenia.secondhandcar.model.result.EvaluateDetailInfo;
import cn.elvenia.secondhandcar.model.result.NewBrandInfo;
import cn.elvenia.secondhandcar.model.result.NewCarModelInfo;
import cn.elvenia.secondhandcar.model.result.NewCarSeriesInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.google.gson.Gson;

public class HomeEvaluateFragment extends BaseFragment {

    @Bind(R.id.edt_brand)
    TextView edtBrand;
    @Bind(R.id.ll_brand)
    LinearLayout llBrand;
    @Bind(R.id.edt_first_shangpai)
    TextView edtFirstShangpai;
    @Bind(R.id.ll_first_shangpai)
    LinearLayout llFirstShangpai;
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
    @Bind(R.id.tv_go)
    TextView tvGo;
    @Bind(R.id.ll_home_query_3)
    LinearLayout llHomeQuery3;


    /**
     * Created once in initDateSelectPop during firstInitView; the first-date row click shows it,
     * so it must exist before that row can be tapped.
     */
    private DateWheelSelectPop dateWheelSelectPop;
    private boolean isNeedEngine = false;

    /**
     * Request codes matched in onActivityResult; the colour picker uses the literal 455 rather
     * than a field.
     */
    private int RequestCode_selectBrand = 1000;
    private int RequestCode_lookCity = 0xFF02;

    /**
     * These three are filled together from the brand picker's result, and evaluatePrice reads
     * modelInfo.id from them.
     */
    private NewBrandInfo brandInfo;
    private NewCarSeriesInfo seriesInfo;
    private NewCarModelInfo modelInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_home_query_3;
        // Binds the annotated fields to the view built by the superclass; every handler below
        // reads those bound views.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void firstInitView() {
        // Runs the OCR token request, creates the date popup and attaches the text watchers, in
        // that order.
        getOCRToken();

        initDateSelectPop();

        listenerEdit();
    }


    /**
     * Returns true only when brand, first date, mileage, city and colour all have non-empty text;
     * whitespace-only mileage counts as filled, because TextUtils.isEmpty does not trim.
     */
    private boolean isAlreadyEvaluate() {
        if (TextUtils.isEmpty(edtBrand.getText().toString()))
            return false;
        if (TextUtils.isEmpty(edtFirstShangpai.getText().toString()))
            return false;
        if (TextUtils.isEmpty(edtLicheng.getText().toString()))
            return false;
        if (TextUtils.isEmpty(edtCity.getText().toString()))
            return false;
        if (TextUtils.isEmpty(edtColor.getText().toString()))
            return false;

        return true;
    }

    //监听输入框
    private void listenerEdit() {
        // Each field gets its own watcher instance, and every watcher callback has an empty body.
        edtBrand.addTextChangedListener(new EditTextWatcher());
        edtFirstShangpai.addTextChangedListener(new EditTextWatcher());
        edtLicheng.addTextChangedListener(new EditTextWatcher());
        edtCity.addTextChangedListener(new EditTextWatcher());
        edtColor.addTextChangedListener(new EditTextWatcher());
    }

    private class EditTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    private void getOCRToken() {
        // Requests the OCR SDK's access token using a key and secret pair. The result callback
        // reads the token into a local variable and keeps nothing, and the error callback has no
        // body.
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

    private void initDateSelectPop() {
        // The null check keeps repeated calls from creating a second popup and listener.
        if (dateWheelSelectPop == null) {
            dateWheelSelectPop = new DateWheelSelectPop(getActivity());
            dateWheelSelectPop.setDateSelectListener(new DateWheelSelectPop.DateSelectListener() {
                @Override
                public void dateSlect(int type, String all, String yy, String mm, String dd) {
                    // Only the full date text is kept; evaluatePrice later rewrites its year,
                    // month and day marks.
                    edtFirstShangpai.setText(all);
                }
            });
        }
    }


    @OnClick({R.id.ll_brand, R.id.ll_first_shangpai, R.id.ll_city, R.id.ll_car_color, R.id.tv_go})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id, since all five bound views are routed to this one
        // method.
        switch (view.getId()) {
            case R.id.ll_brand:
                goActivity(new Intent(getActivity(), EvaluateCarSelectActivity.class), RequestCode_selectBrand);
                break;
            case R.id.ll_first_shangpai:
                // Anchors the popup to the bottom of the activity's content root with no offset.
                dateWheelSelectPop.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_city:
                NewSelectCityActivity.goActivityFromEvaluate(this, RequestCode_lookCity);
                break;
            case R.id.ll_car_color:
                Intent intent = new Intent(getActivity(), ParamSelectActivity.class);
                // The extra tells the shared parameter picker to offer colours; it replies under
                // the same key, which is read back for request 455.
                intent.putExtra("SELECT_PARAM", "SELECT_COLOR");
                goActivity(intent, 455);
                break;

            case R.id.tv_go:
                // Without a login, the login screen is presented and the submit stops. Request
                // code 1001 has no branch in onActivityResult, so returning from login does not
                // resubmit.
                if (!MainLogic.instance().getDataManager().isLogin()) {
                    presentActivity(new Intent(getActivity(), NewLoginActivity.class), 1001);
                    return;
                }

                if (isAlreadyEvaluate()) {
                    // Frame and engine codes are sent empty, so only the form fields drive the
                    // request.
                    evaluatePrice("", "");
                } else {
                    Tools.showToast(getActivity(), "请输入完整信息");
                }
                break;
        }
    }


    private void evaluateHistory() {
        pushActivity(new Intent(getActivity(), EvaluateHistroyActivity.class));
    }

    @OnClick(R.id.example_look)
    void exampleLook(View view) {
        Intent intent = new Intent(getContext(), EvaluateDetailActivity.class);
        intent.putExtra(EvaluateDetailActivity.IS_DEMO, true);
        pushActivity(intent);
    }

    /**
     * Builds the request from the form fields plus the model chosen earlier. On success it parses
     * the JSON reply and opens the detail screen for the returned order number.
     */
    private void evaluatePrice(String frameCode, String engineCode) {
        EvaluateCarParam param = new EvaluateCarParam();
        param.vin = frameCode;
        param.engineNum = engineCode;

        // In the shown code, edtBrand only gets text together with modelInfo in the brand result,
        // so the completeness check before this call is what keeps modelInfo set.
        param.modelId = String.valueOf(modelInfo.id);
        param.estimateName = edtBrand.getText().toString();
        // Turns text such as 2015年3月8日 into 2015-3-8 by replacing the year and month marks with
        // dashes and dropping the day mark.
        param.firstDate = edtFirstShangpai.getText().toString().
                replace("年", "-").replace("月", "-").replace("日", "");
        param.carMileage = edtLicheng.getText().toString();
        param.cityName = edtCity.getText().toString();
        param.carColor = edtColor.getText().toString();

        RequestManager.instance().getEvaluateCar(param, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                // The reply can arrive after the fragment is detached; getActivity() is then null,
                // and nothing is shown.
                if (getActivity() == null) {
                    return;
                }
                // Success needs both no exception and a non-null result; in any other case the
                // exception, which may be null, goes to the error toast.
                if (exception == null && result != null) {
                    EvaluateDetailInfo detailInfo = new Gson().fromJson(result.toString(), EvaluateDetailInfo.class);
                    Intent intent = new Intent(getActivity(), EvaluateDetailActivity.class);
                    intent.putExtra(EvaluateDetailActivity.KEY_ORDER_NO, detailInfo.data.orderNo);
                    pushActivity(intent);
                } else {
                    Tools.showErrorToast(getActivity(), exception);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, so a cancelled picker leaves the previous value in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 455) {// 选择车辆颜色
                String color = data.getStringExtra("SELECT_COLOR");
                edtColor.setText(color);
            } else if (requestCode == RequestCode_selectBrand) {
                // 获取返回的品牌
                brandInfo = (NewBrandInfo) data.getSerializableExtra("key_brand");
                seriesInfo = (NewCarSeriesInfo) data.getSerializableExtra("key_series");
                modelInfo = (NewCarModelInfo) data.getSerializableExtra("key_model");

                // Joins brand, a space, then series and model with no space between them; for
                // example brand A, series B and model C show as "A BC".
                edtBrand.setText(brandInfo.name + " " + seriesInfo.name + modelInfo.name);
            } else if (requestCode == RequestCode_lookCity) {
                String cityName = data.getStringExtra("CITYNAME");
                edtCity.setText(cityName);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is destroyed, so no handler may use them after
        // this point.
        ButterKnife.unbind(this);
    }
}
