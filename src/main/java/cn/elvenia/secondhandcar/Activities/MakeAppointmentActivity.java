/*
 * Collects a visitor's name, gender, phone number, optional SMS code and visit date for the car
 * passed in the intent, and books a dealer visit through one of two RequestManager calls. A single
 * MakeAppointmentParam is filled in stages: setupView copies the car and dealer fields, the phone
 * mode sets orderType, the gender rows and the date popup set gender and orderTime, and
 * makeAppointment reads the text fields last. checkAppointmentParams must pass before any request
 * is sent, and a successful booking closes the screen.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.DateWheelSelectPop;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.params.MakeAppointmentParam;
import cn.elvenia.secondhandcar.model.result.FinanceCarDetailInfo;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kaopiz.kprogresshud.KProgressHUD;

public class MakeAppointmentActivity extends BaseActivity {
    /**
     * Extra key under which goActivity stores the car, read back in setupView with
     * getSerializableExtra.
     */
    public static String KEY_CAR = "key_car";
    private static final String KEY_NEW_CAR = "key_new_car";
    /**
     * This flag is static and set by goActivity, and again from the intent extra in setupView. It
     * decides which endpoint makeAppointment calls. If the activity is started any other way, it
     * keeps whatever value the last goActivity call left.
     */
    private static boolean isNewCar;

    /**
     * Sets both the static flag and the intent extra, so setupView finds the same value either
     * way.
     */
    public static void goActivity(BaseActivity activity, FinanceCarDetailInfo.Car car, boolean isNewCar){
        MakeAppointmentActivity.isNewCar = isNewCar;
        Intent intent = new Intent(activity, MakeAppointmentActivity.class);
        intent.putExtra(KEY_CAR, car);
        intent.putExtra(KEY_NEW_CAR, isNewCar);
        activity.pushActivity(intent);
    }

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.img_car)
    SimpleDraweeView imgCar;
    @Bind(R.id.tv_car_name)
    TextView tvCarName;
    @Bind(R.id.tv_tip_name)
    TextView tvTipName;
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.cb_sex_man)
    CheckBox cbSexMan;
    @Bind(R.id.ll_sir)
    LinearLayout llSir;
    @Bind(R.id.cb_sex_woman)
    CheckBox cbSexWoman;
    @Bind(R.id.ll_lady)
    LinearLayout llLady;
    @Bind(R.id.tv_tip_phone)
    TextView tvTipPhone;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.tv_tip_ver)
    TextView tvTipVer;
    @Bind(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @Bind(R.id.text_send_code)
    TextView textSendCode;
    @Bind(R.id.tv_tip_appointment_time)
    TextView tvTipAppointmentTime;
    @Bind(R.id.tv_appointment_date)
    TextView tvAppointmentDate;
    @Bind(R.id.img_app_arrow)
    ImageView imgAppArrow;
    @Bind(R.id.rl_appointment_time)
    RelativeLayout rlAppointmentTime;
    @Bind(R.id.tv_tip_appointment_shop)
    TextView tvTipAppointmentShop;
    @Bind(R.id.tv_appointment_shop)
    TextView tvAppointmentShop;
    @Bind(R.id.tv_appointment_address)
    TextView tvAppointmentAddress;
    @Bind(R.id.btn_appointment)
    Button btnAppointment;
    @Bind(R.id.rl_send_ver_code)
    RelativeLayout rlSendVerCode;
    @Bind(R.id.tv_change_phone)
    TextView tvChangePhone;

    private String verifyImgToken;
    /**
     * One request object for the screen's whole lifetime; each step writes its own fields into it
     * and makeAppointment sends it as it stands.
     */
    private MakeAppointmentParam makeAppointmentParam = new MakeAppointmentParam();
    private DateWheelSelectPop dateWheelSelectPop;
    private FinanceCarDetailInfo.Car carDetail;
    // 是否使用自己的手机号
    private boolean isUseMyPhone = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set when the base implementation runs.
        mLayoutId = R.layout.activity_make_appointment;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.make_appointment_to_shop);
        if (getIntent() != null) {
            // When the extra is absent, the current static value serves as the default, so the
            // flag left by goActivity stays in effect.
            isNewCar = getIntent().getBooleanExtra(KEY_NEW_CAR, isNewCar);
        }
        // Without a car in the intent, none of the car, user or dealer fields are copied into the
        // param, and the car and dealer views keep their layout text.
        if(getIntent() != null && getIntent().getSerializableExtra(KEY_CAR) != null){
            carDetail = (FinanceCarDetailInfo.Car) getIntent().getSerializableExtra(KEY_CAR);
            makeAppointmentParam.userId = String.valueOf(carDetail.userId);
            makeAppointmentParam.carId = String.valueOf(carDetail.carId);
            makeAppointmentParam.carTitle = carDetail.carTitle;
            makeAppointmentParam.orderPlace = carDetail.detailAddress;
            makeAppointmentParam.orderName = carDetail.carDealers;

            tvAppointmentShop.setText(carDetail.carDealers);
            tvAppointmentAddress.setText(carDetail.detailAddress);
            // carImgurl may hold several image addresses; CarImgUrlUtils turns it into a list and
            // only the first entry is shown, so a non-empty string is expected to give at least
            // one entry.
            if (!TextUtils.isEmpty(carDetail.carImgurl)) {
                List<String> list = CarImgUrlUtils.stringToList(carDetail.carImgurl);
                String imagUrl = list.get(0);
                imgCar.setImageURI(Uri.parse(imagUrl));
            }
            tvCarName.setText(carDetail.carTitle);

            // gender starts from whichever box the layout leaves checked; with neither checked it
            // stays unset until a row is tapped. This runs only when a car was passed.
            if (cbSexMan.isChecked()) {
                makeAppointmentParam.gender = "0";
            } else if (cbSexWoman.isChecked()) {
                makeAppointmentParam.gender = "1";
            }
        }

        // The boxes cannot be toggled directly; taps go through the llSir and llLady rows, whose
        // handler keeps exactly one box checked and gender in step with it.
        cbSexMan.setClickable(false);
        cbSexWoman.setClickable(false);
        // Starts in own-phone mode, because isUseMyPhone is initialised to true.
        useSelfPhone(isUseMyPhone);
        initDateSelectPop();
    }

    /**
     * 使用自己的手机号
     */
    private void useSelfPhone(boolean flag) {
        // Own-phone mode locks the field to the stored user's number, hides the code row and sets
        // orderType "1". The other mode clears and unlocks the field, shows the code row and sets
        // orderType "0". The label text offers the opposite mode.
        if (flag) {
            tvChangePhone.setText(R.string.use_other_phone_make_appoint);
            edtPhone.setEnabled(false);
            UserInfoResult userInfoResult = MainLogic.instance().getDataManager().getUserInfoResult();
            // Without stored user info the locked field keeps its previous text, which after a
            // switch back from the other mode is the number typed there.
            if (userInfoResult != null) {
                edtPhone.setText(userInfoResult.data.phoneNum);
            }
            rlSendVerCode.setVisibility(View.GONE);
            makeAppointmentParam.orderType = "1";
        } else {
            tvChangePhone.setText(R.string.use_my_phone_make_appoint);
            edtPhone.setEnabled(true);
            edtPhone.setText("");
            rlSendVerCode.setVisibility(View.VISIBLE);
            makeAppointmentParam.orderType = "0";
        }
    }

    private void initDateSelectPop() {
        // The null check creates the popup and registers its listener only once.
        if (dateWheelSelectPop == null) {
            dateWheelSelectPop = new DateWheelSelectPop(this);
            dateWheelSelectPop.setYearOnlyFromNow();
            dateWheelSelectPop.setDateSelectListener(new DateWheelSelectPop.DateSelectListener() {
                @Override
                public void dateSlect(int wheelIndex, String formatWheel, String year, String month, String day) {
                    // 预约时间 year-month-day
                    String tim = year + "-" + month + "-" + day;
                    makeAppointmentParam.orderTime = tim;
                    tvAppointmentDate.setText(formatWheel);
                }
            });
        }
    }

    @OnClick({R.id.ll_sir, R.id.ll_lady, R.id.nav_back, R.id.rl_appointment_time, R.id.text_send_code,R.id.btn_appointment, R.id.tv_change_phone})
    public void onViewClicked(View view) {
        // Dispatches the seven view ids bound for clicks; any other id falls through without
        // effect.
        switch (view.getId()) {
            case R.id.ll_sir:
                checkIsMan(true);
                // The gender codes match setupView: "0" for llSir and "1" for llLady.
                makeAppointmentParam.gender = "0";
                break;
            case R.id.ll_lady:
                checkIsMan(false);
                makeAppointmentParam.gender = "1";
                break;
            case R.id.nav_back:
               popActivity();
                break;
            case R.id.rl_appointment_time:
                // The popup is shown at the bottom of the window's content view; it exists because
                // setupView called initDateSelectPop.
                dateWheelSelectPop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.text_send_code:
                sendShortMessage();
                break;
            case R.id.btn_appointment:
                makeAppointment();
                break;
            case R.id.tv_change_phone:
                // Each tap flips the mode. Going to the other phone empties the field, and coming
                // back refills it from user info, so a typed number is not kept.
                isUseMyPhone = !isUseMyPhone;
                useSelfPhone(isUseMyPhone);
                break;
        }
    }

    private void checkIsMan(boolean isMan) {
        cbSexMan.setChecked(isMan);
        cbSexWoman.setChecked(!isMan);
    }

    /**
     * 发送短消息
     */
    private void sendShortMessage(){
        // The trimmed number is sent as typed; emptiness is the only check before the request.
        String phone = edtPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            Tools.showToast(getApplicationContext(), "请输入手机号");
            return;
        }

        // The progress HUD stays up until onEnd, which dismisses it on success and on failure
        // alike.
        final KProgressHUD hud = Tools.showHUD(MakeAppointmentActivity.this);
        RequestManager.instance().getMsgCode(phone, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object requester, NetException error) {
                hud.dismiss();
                if (error == null) {
                    Tools.showToast(getApplicationContext(), "验证码已发送");
                } else {
                    Tools.showErrorToast(getApplicationContext(), error);
                }
            }
        });
    }

    /**
     * 预约到店
     */
    private void makeAppointment() {
        // Text fields are read only after validation passes, so the request carries what the
        // fields hold at the moment of the tap. The code is copied in both phone modes.
        if(checkAppointmentParams()){
            makeAppointmentParam.name = edtName.getText().toString().trim();
            makeAppointmentParam.phoneNum = edtPhone.getText().toString().trim();
            makeAppointmentParam.phoneCode = edtVerifyCode.getText().toString().trim();
            // The static flag picks the endpoint; both handlers treat the result the same way.
            if (isNewCar) { // 新车预约
                RequestManager.instance().makeNewCarAppointmentToShop(makeAppointmentParam, new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object requester, NetException error) {
                        // Success needs both a null error and a non-null requester; anything else
                        // goes to the error toast and the screen stays open for another try.
                        if (error == null && requester != null) {
                            Tools.showToast(getApplicationContext(), "预约到店成功");
                            MakeAppointmentActivity.this.popActivity();
                        } else {
                            Tools.showErrorToast(MakeAppointmentActivity.this, error);
                        }
                    }
                });
            } else {
                RequestManager.instance().makeAppointmentToShop(makeAppointmentParam, new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object requester, NetException error) {
                        if (error == null && requester != null) {
                            Tools.showToast(getApplicationContext(), "预约到店成功");
                            MakeAppointmentActivity.this.popActivity();
                        } else {
                            Tools.showErrorToast(MakeAppointmentActivity.this, error);
                        }
                    }
                });
            }
        }
    }

    private boolean checkAppointmentParams(){
        // Checks run in the order name, phone, code, date, and the first failure shows its toast
        // and skips the remaining checks. Example: with a name but an empty phone, only the phone
        // prompt appears.
        if(TextUtils.isEmpty(edtName.getText().toString().trim())){
            Tools.showToast(getApplicationContext(), "请输入姓名");
            return false;
        }
        if(TextUtils.isEmpty(edtPhone.getText().toString().trim())){
            Tools.showToast(getApplicationContext(), "请输入手机号");
            return false;
        }
        // The code is required only in other-phone mode, the one in which the code row is visible.
        if (!isUseMyPhone) {
            if (TextUtils.isEmpty(edtVerifyCode.getText().toString().trim())) {
                Tools.showToast(getApplicationContext(), "请输入验证码");
                return false;
            }
        }
        if(TextUtils.isEmpty(makeAppointmentParam.orderTime)){
            Tools.showToast(getApplicationContext(), "请选择到店时间");
            return false;
        }
        return true;
    }

}
