/*
 * A screen that collects a vehicle's type, plate region, plate number, frame number and engine
 * number, then asks the server for its violation record. Type and region come from selector popups
 * that write the choice back into their text fields; the three numbers are typed. Pressing the
 * query button checks each field in turn and joins region and plate into one plate string. inquire
 * then sends the request with the button disabled and a progress overlay shown. A reply that
 * parses and carries detail data opens the detail screen with its order number; any other reply
 * shows a failure toast.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.ViolationsInquiryDetail2Info;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.CarLicenseNumberAffiliationSelectorPopup;
import cn.elvenia.secondhandcar.widge.CarTypeSelectorPopup;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.reflect.Type;

public class ViolationsInquiryActivity extends BaseActivity {

    @Bind(R.id.edt_car_type)
    TextView edtCarType;
    @Bind(R.id.edt_car_license_attribution)
    TextView edtCarLicenseAttribution;
    @Bind(R.id.edt_car_license_number)
    EditText edtCarLicenseNumber;
    @Bind(R.id.edt_engine_number)
    EditText edtEngineNumber;
    @Bind(R.id.edt_car_frame_number)
    EditText edtCarFrameNumber;
    @Bind(R.id.inquire)
    TextView inquire;
    @Bind(R.id.example_look)
    TextView exampleLook;
    @Bind(R.id.histories)
    TextView histories;
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    public static void startAc(BaseActivity baseActivity) {
        baseActivity.pushActivity(new Intent(baseActivity, ViolationsInquiryActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_violations_inquiry;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("违章查询");
        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });
    }

    @OnClick({R.id.edt_car_license_attribution, R.id.edt_car_type, R.id.inquire, R.id.example_look, R.id.histories})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_car_type:

                // If building or showing the popup throws, the exception is dropped and the field
                // keeps its current text.
                try {
                    CarTypeSelectorPopup carTypeSelectorPopup = CarTypeSelectorPopup.newInstance();
                    carTypeSelectorPopup.setSelectedCallBack(new CarTypeSelectorPopup.SelectedCallBack() {
                        @Override
                        public void selected(String carPaiType) {
                            // The chosen value becomes the field text that the query later reads
                            // and checks for emptiness.
                            edtCarType.setText(carPaiType);
                        }
                    });
                    carTypeSelectorPopup.show(getSupportFragmentManager(), null);
                } catch (Exception e) {

                }

                break;
            case R.id.edt_car_license_attribution:

                try {
                    CarLicenseNumberAffiliationSelectorPopup carTypeSelectorPopup = CarLicenseNumberAffiliationSelectorPopup.newInstance();
                    carTypeSelectorPopup.setSelectedCallBack(new CarLicenseNumberAffiliationSelectorPopup.SelectedCallBack() {
                        @Override
                        public void selected(String carPaiType) {
                            edtCarLicenseAttribution.setText(carPaiType);
                        }
                    });
                    carTypeSelectorPopup.show(getSupportFragmentManager(), null);
                } catch (Exception e) {

                }

                break;
            case R.id.inquire:

                // Checks run in this order and stop at the first empty field, each with its own
                // toast.
                String carType = edtCarType.getText().toString();
                if (TextUtils.isEmpty(carType)) {
                    ToastSet.showText(this, "请选择车辆类型");
                    return;
                }

                String carLicenseAttribution = edtCarLicenseAttribution.getText().toString();
                if (TextUtils.isEmpty(carLicenseAttribution)) {
                    ToastSet.showText(this, "请选择车牌归属地");
                    return;
                }

                String carLicenseNumber = edtCarLicenseNumber.getText().toString();
                if (TextUtils.isEmpty(carLicenseNumber)) {
                    ToastSet.showText(this, "请输入车牌号");
                    return;
                }

                String carFrameNumber = edtCarFrameNumber.getText().toString();
                if (TextUtils.isEmpty(carFrameNumber)) {
                    ToastSet.showText(this, "请输入车架号");
                    return;
                }

                String engineNumber = edtEngineNumber.getText().toString();
                if (TextUtils.isEmpty(engineNumber)) {
                    ToastSet.showText(this, "请输入发动机号");
                    return;
                }

                // Region and number are sent as one string, so region "X" and number "12345"
                // become "X12345". The other values are passed untrimmed.
                inquire(carType, carLicenseAttribution + carLicenseNumber, carFrameNumber, engineNumber);

                break;
            case R.id.example_look:
                // Opens the detail screen through startAcDemo without running any query.
                ViolationsInquiryDetailActivity.startAcDemo(ViolationsInquiryActivity.this);
                break;
            case R.id.histories:
                ViolationsInquiryHistoriesActivity.startAc(this);
                break;
        }
    }

    private void inquire(String carType, String CarLicenseNumber, String carFrameNumber, String engineNumber) {

        // The button stays disabled and the overlay stays up until the reply arrives, so a second
        // inquiry cannot start meanwhile.
        inquire.setEnabled(false);
        final KProgressHUD hud = Tools.showHUD(this);

        RequestManager.instance().violationsInquiry(carType, CarLicenseNumber, carFrameNumber, engineNumber, new RequestManager.NetRequestHandler<Object>() {
            @Override
            public void onEnd(Object datas, NetException exception) {

                // A reply that arrives after the screen has started finishing is ignored, so no
                // views of a closing activity are touched.
                if (isFinishing())
                    return;

                hud.dismiss();
                inquire.setEnabled(true);
                if (exception == null) {

                    try {
                        // The anonymous TypeToken subclass keeps the full generic type at runtime,
                        // letting Gson build the nested data object.
                        Type baseType = new TypeToken<BaseResult<ViolationsInquiryDetail2Info>>() {
                        }.getType();

                        BaseResult<ViolationsInquiryDetail2Info> baseResult = Tools.gson.fromJson(datas.toString(), baseType);
                        // A reply without detail info is handled like a parse error: the thrown
                        // exception lands in the catch below and shows the failure toast. A null
                        // data object ends there the same way.
                        if (baseResult.data.getViolationsInquiryDetailInfo() == null) {
                            throw new Exception();
                        }

                        // Only the order number is handed to the detail screen; the parsed detail
                        // itself is not passed on.
                        ViolationsInquiryDetailActivity.startAc(ViolationsInquiryActivity.this, baseResult.data.getOrderNo());
                    } catch (Exception e) {

                        ToastSet.showText(ViolationsInquiryActivity.this, "查询失败");
                    }

                } else {
                    // Failures reported as an exception go to showErrorToast instead of the
                    // generic failure text.
                    Tools.showErrorToast(ViolationsInquiryActivity.this, exception);
                }
            }
        });
    }

}
