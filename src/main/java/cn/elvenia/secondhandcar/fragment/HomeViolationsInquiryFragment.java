/*
 * Runs a traffic violation inquiry form: the user picks a vehicle type and plate region from
 * popups, types plate, frame and engine numbers, then taps inquire. onViewClicked dispatches on
 * view id: popup callbacks write their choice back into the matching TextView, the example view
 * opens a demo detail screen, and inquire checks login and every field before calling inquire.
 * inquire disables the button, shows a progress HUD and sends the request through RequestManager.
 * Its callback undoes both, parses the reply and either opens the detail activity with the
 * returned order number or shows a toast.
 */
package cn.elvenia.secondhandcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.ViolationsInquiryDetailActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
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

public class HomeViolationsInquiryFragment extends BaseFragment {

    /**
     * Filled only by the selector popup callback; it is clickable but not typed into.
     */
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
    /**
     * Disabled while a request is in flight and re-enabled when the callback runs.
     */
    @Bind(R.id.inquire)
    TextView inquire;

    @Override
    protected void firstInitView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the super call, which receives the layout through this shared field.
        mLayoutId = R.layout.fragment_home_violations_inquiry;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base class has torn down the view.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.edt_car_type, R.id.edt_car_license_attribution, R.id.example_look, R.id.inquire})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_car_type:
                // Any exception from creating or showing the popup is swallowed, so the tap then
                // just does nothing.
                try {
                    CarTypeSelectorPopup popup = CarTypeSelectorPopup.newInstance();
                    popup.setSelectedCallBack(new CarTypeSelectorPopup.SelectedCallBack() {
                        @Override
                        public void selected(String carType) {
                            edtCarType.setText(carType);
                        }
                    });
                    // Shown through the child fragment manager, so the popup is tied to this
                    // fragment, with no tag.
                    popup.show(getChildFragmentManager(), null);
                } catch (Exception e) {
                }

                break;
            case R.id.edt_car_license_attribution:
                try {
                    CarLicenseNumberAffiliationSelectorPopup popup = CarLicenseNumberAffiliationSelectorPopup.newInstance();
                    popup.setSelectedCallBack(new CarLicenseNumberAffiliationSelectorPopup.SelectedCallBack() {
                        @Override
                        public void selected(String cityName) {
                            edtCarLicenseAttribution.setText(cityName);
                        }
                    });
                    popup.show(getChildFragmentManager(), null);
                } catch (Exception e) {
                }
                break;
            case R.id.example_look:
                ViolationsInquiryDetailActivity.startAcDemo(getBaseActivity());
                break;
            case R.id.inquire:
                // Without a login, the login activity opens with request code 1001 and the method
                // returns before any field is checked.
                if (!MainLogic.instance().getDataManager().isLogin()) {
                    presentActivity(new Intent(getActivity(), NewLoginActivity.class), 1001);
                    return;
                }
                // Fields are checked in the order type, region, plate number, frame number, engine
                // number; the first empty one shows its toast and stops the inquiry.
                String carType = edtCarType.getText().toString();
                if (TextUtils.isEmpty(carType)) {
                    ToastSet.showText(getContext(), "请选择车辆类型");
                    return;
                }
                String carLicenseNumberAffiliation = edtCarLicenseAttribution.getText().toString();
                if (TextUtils.isEmpty(carLicenseNumberAffiliation)) {
                    ToastSet.showText(getContext(), "请选择车牌归属地");
                    return;
                }
                String carLicenseNumber = edtCarLicenseNumber.getText().toString();
                if (TextUtils.isEmpty(carLicenseNumber)) {
                    ToastSet.showText(getContext(), "请输入车牌号");
                    return;
                }
                String carFrameNumber = edtCarFrameNumber.getText().toString();
                if (TextUtils.isEmpty(carFrameNumber)) {
                    ToastSet.showText(getContext(), "请输入车架号");
                    return;
                }
                String engineNumber = edtEngineNumber.getText().toString();
                if (TextUtils.isEmpty(engineNumber)) {
                    ToastSet.showText(getContext(), "请输入发动机号");
                    return;
                }
                // Region and number are joined into one plate string, e.g. region "X" and number
                // "123" are sent as "X123".
                inquire(carType, carLicenseNumberAffiliation + carLicenseNumber, carFrameNumber, engineNumber);
                break;
        }
    }

    private void inquire(String vehicleModel, String plateNo, String frameNo, String engineNo) {
        // Blocks a second request while this one is pending; without it repeated taps would start
        // parallel queries.
        inquire.setEnabled(false);
        final KProgressHUD hud = Tools.showHUD(getContext());
        RequestManager.instance().violationsInquiry(vehicleModel, plateNo, frameNo, engineNo, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object target, NetException error) {
                // The outer catch also absorbs failures when the reply arrives after the views
                // were unbound and the fields are null.
                try {
                    hud.dismiss();
                    inquire.setEnabled(true);
                    if (error == null) {
                        try {
                            // The anonymous TypeToken subclass keeps the full generic type so Gson
                            // can fill BaseResult's data as ViolationsInquiryDetail2Info.
                            Type type = new TypeToken<BaseResult<ViolationsInquiryDetail2Info>>() {
                            }.getType();
                            // target.toString() is treated as the JSON body; a null data object
                            // throws here or on the next check and lands in the "query failed"
                            // toast.
                            BaseResult<ViolationsInquiryDetail2Info> baseResult = Tools.gson.fromJson(target.toString(), type);
                            // a response without detail info counts as a failed query
                            if (baseResult.data.getViolationsInquiryDetailInfo() == null)
                                throw new Exception();

                            // Only the order number is handed to the detail activity.
                            ViolationsInquiryDetailActivity.startAc(getBaseActivity(), baseResult.data.getOrderNo());
                        } catch (Exception e) {
                            ToastSet.showText(getContext(), "查询失败");

                        }
                    } else {
                        // Network and server errors take a separate path from parse failures.
                        Tools.showErrorToast(getContext(), error);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
