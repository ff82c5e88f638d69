/*
 * Collects the rest of a credit application and passes it on. goActivity packs the identity fields
 * and the car and business ids into the intent. setupView shows the identity part, and submit
 * reads it back, adds the twelve typed fields and sends them. When the reply comes, the car and
 * business ids go on unchanged to CreditEvaluationActivity, with the phone and the operator name
 * from the reply, if it has one.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.params.CreditReceiptParam;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.MobileOperatorsInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.reflect.Type;

/**
 * Credit application details after the identity step: shows the applicant's name, phone and ID
 * number and collects marriage, work, income, addresses and two contacts. The form is sent as a
 * CreditReceiptParam; the reply names the phone's operator, and the operator step
 * (CreditEvaluationActivity) follows. That step closes this screen once the service password is
 * accepted.
 */
public class PersonalCreditDetailActivity extends BaseActivity {
    /**
     * goActivity writes these keys and setupView and submit read them back; an extra missing from
     * the intent comes back as null and is shown and sent that way.
     */
    public static final String KEY_NAME = "key_name";
    public static final String KEY_PHONE = "key_phone";
    public static final String KEY_ID_CARD = "key_id_card";
    public static final String KEY_CAR_ID = "key_car_id";
    public static final String KEY_CAR_FLAG = "key_car_flag";
    public static final String KEY_BUSINESSID = "key_businessId";

    private EditText edtMarital, edtWorkStatus, edtYearIncome, edtHomeAddress, edtWorkAddress, edtCompanyAddress;
    private EditText edtContactName, edtContactTel, edtContactType, edtContactNameTwo, edtContactTelTwo, edtContactTypeTwo;
    private KProgressHUD progressHUD;

    /**
     * Only the identity values are shown; the car id, car flag and business id are never displayed
     * and are only passed on after submit.
     */
    public static void goActivity(BaseActivity activity, String name, String telnum, String idCard, String carId, String carFlag, String businessId) {
        Intent intent = new Intent(activity, PersonalCreditDetailActivity.class);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_PHONE, telnum);
        intent.putExtra(KEY_ID_CARD, idCard);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_CAR_FLAG, carFlag);
        intent.putExtra(KEY_BUSINESSID, businessId);
        activity.pushActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_personal_credit_detail;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("完善个人信息");
        ((TextView) findViewById(R.id.tv_credit_name)).setText(getIntent().getStringExtra(KEY_NAME));
        ((TextView) findViewById(R.id.tv_credit_phone)).setText(getIntent().getStringExtra(KEY_PHONE));
        ((TextView) findViewById(R.id.tv_credit_id_card)).setText(getIntent().getStringExtra(KEY_ID_CARD));
        edtMarital = (EditText) findViewById(R.id.edt_marital_status);
        edtWorkStatus = (EditText) findViewById(R.id.edt_work_status);
        edtYearIncome = (EditText) findViewById(R.id.edt_year_income);
        edtHomeAddress = (EditText) findViewById(R.id.edt_home_address);
        edtWorkAddress = (EditText) findViewById(R.id.edt_work_address);
        edtCompanyAddress = (EditText) findViewById(R.id.edt_company_address);
        edtContactName = (EditText) findViewById(R.id.edt_contact_name);
        edtContactTel = (EditText) findViewById(R.id.edt_contact_tel);
        edtContactType = (EditText) findViewById(R.id.edt_contact_type);
        edtContactNameTwo = (EditText) findViewById(R.id.edt_contact_name_two);
        edtContactTelTwo = (EditText) findViewById(R.id.edt_contact_tel_two);
        edtContactTypeTwo = (EditText) findViewById(R.id.edt_contact_type_two);
        // The HUD is created once here and reused for every submit.
        progressHUD = Tools.createHUD(this);

        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Every field is needed; the first empty one is named in a toast and nothing is sent.
     */
    private void submit() {
        // The array order is the order of the check, so with both marital status and income empty
        // only marital status is named. Text made only of spaces counts as empty after trim.
        EditText[] fields = {edtMarital, edtWorkStatus, edtYearIncome, edtHomeAddress, edtWorkAddress, edtCompanyAddress,
                edtContactName, edtContactTel, edtContactType, edtContactNameTwo, edtContactTelTwo, edtContactTypeTwo};
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                // The toast names the box by its hint, appended to the fixed prefix.
                Tools.showToast(this, "请填写" + field.getHint());
                return;
            }
        }
        final CreditReceiptParam param = new CreditReceiptParam();
        // Name, phone and ID number come from the intent, not from any box, so they cannot be
        // changed on this screen.
        param.name = getIntent().getStringExtra(KEY_NAME);
        param.telNum = getIntent().getStringExtra(KEY_PHONE);
        param.idCard = getIntent().getStringExtra(KEY_ID_CARD);
        param.maritalStatus = text(edtMarital);
        param.workStatus = text(edtWorkStatus);
        param.yearIncome = text(edtYearIncome);
        param.homeAddress = text(edtHomeAddress);
        param.workAddress = text(edtWorkAddress);
        param.companyAddress = text(edtCompanyAddress);
        param.contactName = text(edtContactName);
        param.contactTel = text(edtContactTel);
        param.contactType = text(edtContactType);
        param.contactNameTwo = text(edtContactNameTwo);
        param.contactTelTwo = text(edtContactTelTwo);
        param.contactTypeTwo = text(edtContactTypeTwo);

        // The HUD stays up while the request runs; onEnd dismisses it first on every path, error
        // or not.
        progressHUD.show();
        RequestManager.instance().getReceiptReturnModel(param, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException e) {
                progressHUD.dismiss();
                if (e != null || response == null) {
                    // On failure the form stays filled, so the user can press confirm again.
                    Tools.showErrorToast(PersonalCreditDetailActivity.this, e);
                    return;
                }
                // operator stays null when the reply has no data or cannot be parsed; a parse
                // failure is only logged, and the next step opens either way.
                String operator = null;
                try {
                    Type type = new TypeToken<BaseResult<MobileOperatorsInfo>>() {
                    }.getType();
                    BaseResult<MobileOperatorsInfo> result = Tools.gson.fromJson(response.toString(), type);
                    if (result.data != null) {
                        operator = result.data.name;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The phone passed on is the intent's phone, carried through param, and the three
                // ids go through untouched from the intent this screen was given.
                CreditEvaluationActivity.goActivity(PersonalCreditDetailActivity.this, param.telNum,
                        getIntent().getStringExtra(KEY_CAR_ID), getIntent().getStringExtra(KEY_CAR_FLAG),
                        getIntent().getStringExtra(KEY_BUSINESSID), operator);
            }
        });
    }

    /**
     * Trimmed text, the same form the emptiness check uses, so what passed the check is what gets
     * sent.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }
}
