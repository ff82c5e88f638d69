/*
 * Hosts two child list pages in one frame and switches between them from a two-tab header.
 * setupView builds two CarManagerFragment pages, the first for financed new cars and the second
 * for the payment type, reusing any page already held by the child fragment manager under tags "3"
 * and "4". switchFragment hides the page at currentIndex, adds or shows the chosen one, then
 * records it as currentIndex. The tab click handler recolours the titles and dividers before
 * asking for the switch. View fields are bound in onCreateView and unbound in onDestroyView.
 */
package cn.elvenia.secondhandcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.ustcar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarManagerContainerFragment extends BaseFragment {

    @Bind(R.id.tv_new_car_title)
    TextView tvNewCarTitle;
    @Bind(R.id.view_new_car_divider)
    View viewNewCarDivider;
    @Bind(R.id.ll_new_car)
    LinearLayout llNewCar;
    @Bind(R.id.tv_second_title)
    TextView tvSecondTitle;
    @Bind(R.id.view_second_divider)
    View viewSecondDivider;
    @Bind(R.id.ll_second_car)
    LinearLayout llSecondCar;
    @Bind(R.id.fl_contain)
    FrameLayout flContain;
    /**
     * Child pages indexed 0 and 1; entry i pairs with fragmentTags.get(i) and
     * fragmentClasses.get(i).
     */
    private Fragment[] fragments = new Fragment[2];
    /**
     * Tags under which the pages are added, so a recreated container finds its existing pages by
     * tag instead of building new ones.
     */
    private List<String> fragmentTags = Arrays.asList("3", "4");
    private List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
    /**
     * Index of the page on screen; switchFragment hides this page before showing another, so it
     * must stay 0 or 1.
     */
    private int currentIndex = 0;

    public static CarManagerContainerFragment newInstance() {

        CarManagerContainerFragment fragment = new CarManagerContainerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before either base onCreateView call, so both calls see the container layout.
        mLayoutId = R.layout.fragment_car_manager_container;

        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();

        // One class entry per page. The page's list type comes from the argument set in
        // initFragments, not from the class.
        fragmentClasses.add(CarManagerFragment.class);
        fragmentClasses.add(CarManagerFragment.class);
        initFragments();
    }

    /**
     * For each index, reuses the fragment found under its tag or creates one with a type argument
     * (index 0 gets TYPE_FINANCE_NEW_CAR, index 1 gets TYPE_PAYMENT), hides any page already
     * added, then shows page currentIndex. After a restore both pages start hidden, and only the
     * final switchFragment call makes one visible.
     */
    private void initFragments() {
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = getChildFragmentManager().findFragmentByTag(fragmentTags.get(i));
            if (fragments[i] == null) {
                try {
                    fragments[i] = fragmentClasses.get(i).newInstance();
                    if (i == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(CarManagerFragment.KEY_CARMANAGER_TYPE, CarManagerFragment.TYPE_FINANCE_NEW_CAR);
                        fragments[i].setArguments(bundle);
                    } else if (i == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(CarManagerFragment.KEY_CARMANAGER_TYPE, CarManagerFragment.TYPE_PAYMENT);
                        fragments[i].setArguments(bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only pages already in the manager are hidden here; new pages are added later by
            // switchFragment.
            if (fragments[i].isAdded()) {
                // commitAllowingStateLoss lets the transaction run even after the host's state was
                // saved, but then the change is not part of that saved state.
                getChildFragmentManager().beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
            }
        }
        switchFragment(currentIndex);
    }

    /**
     * Hide, add and show go in one transaction so the swap happens at once. Example: showing page
     * 1 for the first time from page 0 hides fragments[0], adds fragments[1] to fl_contain with
     * tag "4", shows it, and sets currentIndex to 1.
     */
    private void switchFragment(int tofragmentIndex) {
        FragmentTransaction trx = getChildFragmentManager().beginTransaction();
        if (fragments[tofragmentIndex].isAdded()) {
            trx.hide(fragments[currentIndex]);
            trx.show(fragments[tofragmentIndex]);
        } else {
            trx.hide(fragments[currentIndex]);
            trx.add(R.id.fl_contain, fragments[tofragmentIndex], fragmentTags.get(tofragmentIndex));
            trx.show(fragments[tofragmentIndex]);
        }
        trx.commitAllowingStateLoss();
        // Updated after the commit so the next call hides the page just shown.
        currentIndex = tofragmentIndex;
    }

    /**
     * Swaps from for to in fl_contain, adding to under its class's simple name if it is not yet
     * added; it does not change currentIndex.
     */
    public void switchContent(Fragment from, Fragment to) {
        FragmentTransaction trx = getChildFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            trx.hide(from).add(R.id.fl_contain, to, to.getClass().getSimpleName()).commitAllowingStateLoss();
        } else {
            trx.hide(from).show(to).commitAllowingStateLoss();
        }
    }

    /**
     * Marks the new-car tab as selected with the orange title and visible divider, greys the other
     * tab, then shows page 0.
     */
    private void switchToNewCar() {
        tvNewCarTitle.setTextColor(getResources().getColor(R.color.orange_tip));
        tvSecondTitle.setTextColor(getResources().getColor(R.color.text_gray));
        viewNewCarDivider.setVisibility(View.VISIBLE);
        viewSecondDivider.setVisibility(View.GONE);

        switchFragment(0);
    }

    /**
     * Mirror of switchToNewCar for the second tab and page 1.
     */
    private void switchToSecondCar() {
        tvNewCarTitle.setTextColor(getResources().getColor(R.color.text_gray));
        tvSecondTitle.setTextColor(getResources().getColor(R.color.orange_tip));
        viewNewCarDivider.setVisibility(View.GONE);
        viewSecondDivider.setVisibility(View.VISIBLE);

        switchFragment(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_new_car, R.id.ll_second_car})
    public void onViewClicked(View view) {
        // The view id picks the tab; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_new_car:
                switchToNewCar();
                break;
            case R.id.ll_second_car:
                switchToSecondCar();
                break;
        }
    }

}
