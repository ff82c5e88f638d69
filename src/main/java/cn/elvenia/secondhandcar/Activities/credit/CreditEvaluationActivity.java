/*
 * Runs a multi-step credit evaluation in one activity by swapping fragments into
 * fl_credit_content. goActivity stores the caller in a static field and passes the phone, car id,
 * car flag, business id and operator as extras. setupView always starts at
 * CreditEvaluationFragment6, and the public go methods let the flow move ahead, each replacing the
 * current fragment under its own tag. No transaction is added to the back stack, so checkGoBack
 * decides what back does: from step 6_2 it returns to step 6, and from every other step it closes
 * the activity.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;

public class CreditEvaluationActivity extends BaseActivity {
    /**
     * Keys for the extras that goActivity puts on the launch intent.
     */
    public static final String KEY_PHONE = "key_phone";
    public static final String KEY_CAR_ID = "key_car_id";
    public static final String KEY_CAR_FLAG = "key_car_flag";
    public static final String KEY_BUSID = "key_businessId";
    public static final String KEY_MOBLIE_OPERATORS = "key_moblie_operators";
    /**
     * A static reference to the launching activity; each goActivity call overwrites it, and every
     * instance of this class shares it.
     */
    public static BaseActivity preActivity;

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.fl_credit_content)
    FrameLayout flCreditContent;

    public static void goActivity(BaseActivity preActivity, String phone, String carId, String carFlag, String businessId, String moblieOperators) {
        CreditEvaluationActivity.preActivity = preActivity;
        Intent intent = new Intent(preActivity, CreditEvaluationActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_CAR_FLAG, carFlag);
        intent.putExtra(KEY_BUSID, businessId);
        intent.putExtra(KEY_MOBLIE_OPERATORS, moblieOperators);
        preActivity.pushActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_personal_credit;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // On recreation any restored back-stack entries are popped inclusively, and Fragment6 then
        // replaces whatever fragment the container got back.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        tvToolbarTitle.setText("互联网信用评估");
        // The flow always restarts at step 6, including after recreation.
        goCreditFragment6();
    }

    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        checkGoBack();
    }

    private void checkGoBack() {
        // Only a visible 6_2 steps back, and it gets a new Fragment6. From 7, 8, 9 or the waiting
        // fragment, and from 6 itself, back closes the activity.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("CreditEvaluationFragment6_2");
        if (fragment != null && fragment.isVisible()) {
            goCreditFragment6();
        } else {
            popActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key shares the toolbar's logic, so a visible 6_2 is never skipped.
        checkGoBack();
    }

    public void goCreditFragment6() {
        // commitAllowingStateLoss lets the swap commit even after state has been saved; that
        // change can then be lost on restore. The transaction is not added to the back stack.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left)
                .replace(R.id.fl_credit_content, new CreditEvaluationFragment6(), "CreditEvaluationFragment6")
                .commitAllowingStateLoss();
    }

    public void goCreditFragment6_2() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left)
                .replace(R.id.fl_credit_content, new CreditEvaluationFragment6_2(), "CreditEvaluationFragment6_2")
                .commitAllowingStateLoss();
    }

    public void goCreditFragment7(String url) {
        // The url reaches step 7 through newInstance rather than an activity field.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left)
                .replace(R.id.fl_credit_content, CreditEvaluationFragment7.newInstance(url), "CreditEvaluationFragment7")
                .commitAllowingStateLoss();
    }

    public void goCreditFragment8() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left)
                .replace(R.id.fl_credit_content, new CreditEvaluationFragment8(), "CreditEvaluationFragment8")
                .commitAllowingStateLoss();
    }

    public void goCreditFragment9(String name, String idCard) {
        // Name and ID card number go to step 9 through newInstance.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left)
                .replace(R.id.fl_credit_content, CreditEvaluationFragment9.newInstance(name, idCard), "CreditEvaluationFragment9")
                .commitAllowingStateLoss();
    }

    public void goCreditWaitReportFragment() {
        // Same replace pattern as the other steps; back from this fragment closes the activity.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left)
                .replace(R.id.fl_credit_content, CreditWaitReportFragment.newInstance(), "CreditWaitReportFragment")
                .commitAllowingStateLoss();
    }
}
