/*
 * Starts the personal credit flow. A launcher stores either a business id, or a car business id
 * with a car id and flag, in the intent. The activity then shows PersonalCreditFragment1 in its
 * content frame, and goCreditFragment2 forwards all four extras to PersonalCreditActivity2 and
 * closes this screen.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;

public class PersonalCreditActivity extends BaseActivity {
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.fl_credit_content)
    FrameLayout flCreditContent;

    public static final String KEY_BUSINESSID = "key_businessId";
    public static final String KEY_FOROM_CAR_BUSINESSID = "key_from_car_busId";
    public static final String KEY_CAR_ID = "key_car_id";
    public static final String KEY_CAR_FLAG = "key_car_flag";

    public static void goActivity(BaseActivity activity, String businessId ) {
        Intent intent = new Intent(activity, PersonalCreditActivity.class);
        intent.putExtra(KEY_BUSINESSID, businessId);
        activity.pushActivity(intent);
    }

    /**
     * Here the business id goes under KEY_FOROM_CAR_BUSINESSID, so KEY_BUSINESSID stays unset; the
     * other overload does the reverse and leaves the car extras unset.
     */
    public static void goActivity(BaseActivity activity, String businessId, String carId, String carFlag) {
        Intent intent = new Intent(activity, PersonalCreditActivity.class);
        intent.putExtra(KEY_FOROM_CAR_BUSINESSID, businessId);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_CAR_FLAG, carFlag);
        activity.pushActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already there when the base class runs.
        mLayoutId = R.layout.activity_personal_credit;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // On restore the back stack is emptied, and the first fragment is added only on a fresh
        // start so it does not sit over the copy the fragment manager restores.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        tvToolbarTitle.setText("示例个人征信审核系统");
        if (savedInstanceState == null)
            goCreditFragment1();
    }

    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        popActivity();
    }

    private void goCreditFragment1() {
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left).add(R.id.fl_credit_content, new PersonalCreditFragment1()).commitAllowingStateLoss();
    }

    public void goCreditFragment2() {
        // Extras that the launcher did not set are passed on as null.
        PersonalCreditActivity2.goActivity(this, getIntent().getStringExtra(KEY_BUSINESSID), getIntent().getStringExtra(KEY_FOROM_CAR_BUSINESSID), getIntent().getStringExtra(KEY_CAR_ID), getIntent().getStringExtra(KEY_CAR_FLAG));
        popActivity();
    }

}
