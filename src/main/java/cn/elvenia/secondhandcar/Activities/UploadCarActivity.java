/*
 * Hosts two upload forms, one for new cars and one for second-hand cars, as fragments in one
 * container, with a title switch between them and a cancel button that asks for confirmation. The
 * static launchers put the form type (0 or 1), and for editing a flag and car id, into the intent.
 * setupView reads these, hides the switch when editing, and calls initFragments. initFragments
 * reuses fragments found by tag or creates them with the edit arguments, hides those already
 * added, and calls switchFragment. switchFragment shows the chosen one and recolors the tabs.
 * currentIndex tracks the visible fragment.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.ustcar.R;

import java.util.Arrays;
import java.util.List;

public class UploadCarActivity extends BaseActivity {

    /**
     * These keys name both the intent extras and the arguments copied into each fragment.
     */
    public static final String KEY_UPLOAD_CAR_TYPE = "key_upload_car_type";
    public static final String KEY_IS_EDIT = "key_is_edit";
    public static final String KEY_CAR_ID = "key_car_id";

    public static void goNewCarUploadActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, UploadCarActivity.class);
        // Type 0 is also index 0 in fragments, fragmentTags and fragmentClasses, so it selects the
        // new-car form.
        intent.putExtra(KEY_UPLOAD_CAR_TYPE, 0);
        activity.pushActivity(intent);
    }

    public static void goSecondCarUploadActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, UploadCarActivity.class);
        intent.putExtra(KEY_UPLOAD_CAR_TYPE, 1);
        activity.pushActivity(intent);
    }

    public static void goNewCarEditActivity(BaseActivity activity, String carId) {
        Intent intent = new Intent(activity, UploadCarActivity.class);
        intent.putExtra(KEY_UPLOAD_CAR_TYPE, 0);
        intent.putExtra(KEY_IS_EDIT, true);
        intent.putExtra(KEY_CAR_ID, carId);
        activity.pushActivity(intent);
    }

    public static void goSecondCarEditActivity(BaseActivity activity, String carId) {
        Intent intent = new Intent(activity, UploadCarActivity.class);
        intent.putExtra(KEY_UPLOAD_CAR_TYPE, 1);
        intent.putExtra(KEY_IS_EDIT, true);
        intent.putExtra(KEY_CAR_ID, carId);
        activity.pushActivity(intent);
    }

    @Bind(R.id.tv_new_car)
    TextView tvNewCar;
    @Bind(R.id.tv_second_hand_car)
    TextView tvSecondHandCar;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.fl_contain)
    FrameLayout flContain;
    @Bind(R.id.ll_title_switch)
    LinearLayout llTitleSwitch;

    /**
     * The three collections below are parallel and indexed by form type: 0 is the new-car form, 1
     * the second-hand form.
     */
    private Fragment[] fragments = new Fragment[2];
    private List<String> fragmentTags = Arrays.asList("new_car_tag", "second_hand_car_tag");
    private List<Class<? extends BaseFragment>> fragmentClasses = Arrays.asList(UploadNewCarFragment.class, UploadSecondCarFragment.class);

    /**
     * Index of the fragment currently shown. It is set from the intent before the first switch,
     * and on that first switch the same value is both hidden and shown.
     */
    private int currentIndex = 0;
    private boolean isEditType = false;
    private String carId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_upload_car;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // The type extra is used directly as an array index, defaulting to 0.
        currentIndex = getIntent().getIntExtra(KEY_UPLOAD_CAR_TYPE, 0);
        isEditType = getIntent().getBooleanExtra(KEY_IS_EDIT, false);
        carId = getIntent().getStringExtra(KEY_CAR_ID);
        // In edit mode the switch bar is hidden, so only the fragment picked by the launcher is
        // reachable.
        if (isEditType) {
            llTitleSwitch.setVisibility(View.GONE);
        } else {
            llTitleSwitch.setVisibility(View.VISIBLE);
        }
        initFragments();
    }

    @OnClick({R.id.tv_new_car, R.id.tv_second_hand_car, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_car:
                switchFragment(0);
                break;
            case R.id.tv_second_hand_car:
                switchFragment(1);
                break;
            case R.id.tv_cancel:
                // Confirming closes the screen; cancelling leaves everything as it is.
                new TipDialog.Builder().setMessage("您将取消发车，填写的内容将不被保存，确认退出？").setConfirm("确定").setCancel("取消").setTipDialogListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onConfirm() {
                        popActivity();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), "tipdialog");
                break;
        }
    }

    private void initFragments() {
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the fragment manager may already hold the fragments under these
            // tags. Found ones are reused with the arguments they were created with.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(fragmentTags.get(i));
            if (fragments[i] == null) {
                try {
                    // newInstance needs a public no-argument constructor on each fragment class.
                    fragments[i] = fragmentClasses.get(i).newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(KEY_IS_EDIT, isEditType);
                    bundle.putString(KEY_CAR_ID, carId);
                    fragments[i].setArguments(bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Hides fragments restored as added, so only the one chosen by switchFragment ends up
            // visible.
            if (fragments[i].isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .hide(fragments[i])
                        .commitAllowingStateLoss();
            }
        }
        switchFragment(currentIndex);
    }

    private void switchFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[index].isAdded()) {
            transaction.hide(fragments[currentIndex]);
            transaction.show(fragments[index]);
        } else {
            transaction.hide(fragments[currentIndex]);
            // The tag used when adding is what findFragmentByTag looks up after recreation.
            transaction.add(R.id.fl_contain, fragments[index], fragmentTags.get(index));
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss commits even after state has been saved, at the risk of losing
        // this change if the activity is restored.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
        // The selected tab gets the orange background and white text; the other gets a transparent
        // background and orange text.
        if (currentIndex == 0) {
            tvNewCar.setBackgroundResource(R.drawable.bg_3cor_orange);
            tvNewCar.setTextColor(getResources().getColor(R.color.white));
            tvSecondHandCar.setBackgroundResource(R.color.transparent);
            tvSecondHandCar.setTextColor(getResources().getColor(R.color.orange_tip));
        } else {
            tvSecondHandCar.setBackgroundResource(R.drawable.bg_3cor_orange);
            tvSecondHandCar.setTextColor(getResources().getColor(R.color.white));
            tvNewCar.setBackgroundResource(R.color.transparent);
            tvNewCar.setTextColor(getResources().getColor(R.color.orange_tip));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A successful result for request code 10241 also closes this screen.
                case 10241:
                    popActivity();
                    break;
            }
        }
    }
}
