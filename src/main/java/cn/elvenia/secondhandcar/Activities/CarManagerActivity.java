/*
 * Shows two fragments in content_frame, one at a time, chosen by two title tabs. initFragments
 * reuses fragments the fragment manager already holds under their tags, or creates them. It then
 * hides any that are already added and displays index 1. switchFragment hides the current
 * fragment, adds the requested one on first use, shows it and records its index in currentIndex.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.fragment.CarManagerContainerFragment;
import cn.elvenia.secondhandcar.fragment.CarManagerFragment;
import cn.elvenia.ustcar.R;

import java.util.Arrays;
import java.util.List;

public class CarManagerActivity extends BaseActivity {


    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_new_car)
    TextView tvNewCar;
    @Bind(R.id.tv_second_hand_car)
    TextView tvSecondHandCar;
    @Bind(R.id.ll_title_switch)
    LinearLayout llTitleSwitch;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * fragments, fragmentTags and fragmentClasses are parallel. Index 0 is
     * CarManagerContainerFragment and index 1 is CarManagerFragment, and the tag at each index is
     * also the tag used when that fragment is added.
     */
    private Fragment[] fragments = new Fragment[2];
    private List<String> fragmentTags = Arrays.asList(
            "CarManagerContainerFragment",
            "CarManagerFragment"
    );
    private List<Class<? extends BaseFragment>> fragmentClasses = Arrays.asList(
            CarManagerContainerFragment.class,
            CarManagerFragment.class
    );
    /**
     * Index that switchFragment treats as visible and hides before showing another fragment.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_car_manager;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("我的车源");
        initFragments(savedInstanceState);
    }

    private void initFragments(Bundle savedInstanceState) {
        for (int i = 0; i < fragments.length; i++) {
            // Looking up by tag finds fragments the manager restored itself, so they are reused
            // instead of being added twice.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(fragmentTags.get(i));
            if (fragments[i] == null) {
                try {
                    fragments[i] = fragmentClasses.get(i).newInstance();
                    // Only the fragment at index 1 gets arguments, with TYPE_NORMAL stored under
                    // KEY_CARMANAGER_TYPE.
                    if (i == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(CarManagerFragment.KEY_CARMANAGER_TYPE,
                                CarManagerFragment.TYPE_NORMAL);
                        fragments[i].setArguments(bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Already-added fragments are hidden so that only the one chosen by switchFragment
            // ends up visible.
            if (fragments[i].isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
            }
        }

        // A restored currentId only decides which fragment is hidden first; the screen still opens
        // on index 1 through switchToNormalCar.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentId", 0);
        }
        switchToNormalCar();
    }


    private void switchFragment(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // For example, with currentIndex 0 and a fresh fragment at index 1, the transaction hides
        // index 0, adds index 1 under the tag CarManagerFragment and shows it; currentIndex then
        // becomes 1.
        if (fragments[id].isAdded()) {
            transaction.hide(fragments[currentIndex]);
            transaction.show(fragments[id]);
        } else {
            transaction.hide(fragments[currentIndex]);
            transaction.add(R.id.content_frame, fragments[id], fragmentTags.get(id));
            transaction.show(fragments[id]);
        }

        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved, at the cost of the change not being kept in that saved state.
        transaction.commitAllowingStateLoss();
        currentIndex = id;


    }


    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        popActivity();
    }

    @OnClick({R.id.tv_new_car, R.id.tv_second_hand_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_car:
                switchToFinanceCar();
                break;
            case R.id.tv_second_hand_car:
                switchToNormalCar();
                break;
        }
    }

    private void switchToFinanceCar() {
        // The new-car tab maps to index 0. The chosen tab gets the orange background and white
        // text, and the other tab gets a transparent background and orange text.
        tvNewCar.setBackgroundResource(R.drawable.bg_3cor_orange);
        tvNewCar.setTextColor(getResources().getColor(R.color.white));
        tvSecondHandCar.setBackgroundResource(R.color.transparent);
        tvSecondHandCar.setTextColor(getResources().getColor(R.color.orange_tip));
        switchFragment(0);
    }

    private void switchToNormalCar() {
        tvSecondHandCar.setBackgroundResource(R.drawable.bg_3cor_orange);
        tvSecondHandCar.setTextColor(getResources().getColor(R.color.white));
        tvNewCar.setBackgroundResource(R.color.transparent);
        tvNewCar.setTextColor(getResources().getColor(R.color.orange_tip));
        switchFragment(1);
    }
}
