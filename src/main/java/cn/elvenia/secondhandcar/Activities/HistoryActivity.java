/*
 * Shows a screen with three tabs, each a fragment placed in content_frame, and shows one of them
 * at a time. setupView sets the title and calls initFragments. initFragments reuses fragments the
 * fragment manager already holds under tag1..tag3, creates any that are missing, hides those
 * already added and restores the saved tab index. switchTabs is the path for every tab change: it
 * calls switchFragment, records the new index and updates the selected state of the tab icons and
 * labels. currIndex is saved in onSaveInstanceState so the same tab reopens after recreation.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.fragment.History4sFragment;
import cn.elvenia.secondhandcar.fragment.HistoryEvaluateFragment;
import cn.elvenia.secondhandcar.fragment.HistoryShiBieFragment;
import cn.elvenia.ustcar.R;

import java.util.Arrays;
import java.util.List;

public class HistoryActivity extends BaseActivity {


    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.img_home_1)
    ImageView imgHome1;
    @Bind(R.id.tv_home_1)
    TextView tvHome1;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.img_home_2)
    ImageView imgHome2;
    @Bind(R.id.tv_home_2)
    TextView tvHome2;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.img_home_3)
    ImageView imgHome3;
    @Bind(R.id.tv_home_3)
    TextView tvHome3;
    @Bind(R.id.ll_3)
    LinearLayout ll3;
    @Bind(R.id.content_frame)
    FrameLayout contentFrame;

    /**
     * Index of the tab on screen. switchFragment reads it as the fragment to hide, so it must
     * change only after the switch.
     */
    private int currIndex = 0;
    /**
     * Slot i pairs with fragmentTags.get(i) and fragmentClasses.get(i), so these three must keep
     * the same order and length.
     */
    private Fragment[] fragments = new Fragment[3];
    /**
     * Tags used when adding each fragment, and looked up again in initFragments to find fragments
     * restored by the fragment manager.
     */
    private List<String> fragmentTags = Arrays.asList("tag1","tag2","tag3");
    /**
     * Each class is instantiated with its no-argument constructor when no fragment with the
     * matching tag exists.
     */
    private List<Class<? extends BaseFragment>> fragmentClasses = Arrays.asList(History4sFragment.class,HistoryShiBieFragment.class,
            HistoryEvaluateFragment.class);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_history;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initFragments with a default of 0, so a missing key opens the first tab.
        outState.putInt("currentId", currIndex);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("查询记录");
        initFragments(savedInstanceState);
    }

    private void initFragments(Bundle savedInstanceState) {
        for (int i = 0; i < fragments.length; i++) {

            // After recreation the fragment manager may already hold this fragment under its tag;
            // reusing it avoids adding a second copy to content_frame.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(fragmentTags.get(i));
            if (fragments[i] == null) {
                try {
                    fragments[i] = fragmentClasses.get(i).newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Restored fragments come back attached and may be visible, so they are hidden here
            // and switchTabs shows only the chosen one.
            if (fragments[i].isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
            }
        }
        // The saved index is applied only after all three slots are filled, so switchTabs can
        // index into fragments.
        if (savedInstanceState != null) {
            currIndex = savedInstanceState.getInt("currentId", 0);
        }
        switchTabs(currIndex);
    }


    /**
     * Builds one transaction that hides the current tab's fragment and shows the target, first
     * adding the target to content_frame with its tag if it is not yet added. When id equals
     * currIndex, the same fragment is hidden and shown again within the transaction, so it ends
     * visible.
     */
    private void switchFragment(int id) {

        FragmentTransaction tb = getSupportFragmentManager().beginTransaction();
        if (fragments[id].isAdded()) {
            tb.hide(fragments[currIndex]);
            tb.show(fragments[id]);
        } else {
            tb.hide(fragments[currIndex]);
            tb.add(R.id.content_frame, fragments[id], fragmentTags.get(id));
            tb.show(fragments[id]);
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved; such
        // a change may not survive a restore.
        tb.commitAllowingStateLoss();
    }

    @OnClick({R.id.nav_back, R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.ll_1:
                switchTabs(0);
                break;
            case R.id.ll_2:
                switchTabs(1);
                break;
            case R.id.ll_3:
                switchTabs(2);
                break;
        }
    }

    /**
     * The fragment is switched before currIndex changes because switchFragment hides
     * fragments[currIndex]. For example, going from 0 to 2 hides fragment 0, shows fragment 2,
     * then sets currIndex to 2 and marks only the third icon and label as selected.
     */
    private void switchTabs(int index) {
        switchFragment(index);
        currIndex = index;
        switch (index) {
            case 0:
                imgHome1.setSelected(true);
                tvHome1.setSelected(true);
                imgHome2.setSelected(false);
                tvHome2.setSelected(false);
                imgHome3.setSelected(false);
                tvHome3.setSelected(false);
                break;
            case 1:
                imgHome1.setSelected(false);
                tvHome1.setSelected(false);
                imgHome2.setSelected(true);
                tvHome2.setSelected(true);
                imgHome3.setSelected(false);
                tvHome3.setSelected(false);
                break;
            case 2:
                imgHome1.setSelected(false);
                tvHome1.setSelected(false);
                imgHome2.setSelected(false);
                tvHome2.setSelected(false);
                imgHome3.setSelected(true);
                tvHome3.setSelected(true);
                break;
        }
    }

}
