/*
 * A bottom tab bar that keeps one of four tabs highlighted and asks the main page to switch. A tap
 * in onBottomClick posts a MainPageEvent on the EventBus default bus. This fragment also
 * subscribes to that event, so a tap changes the highlight only when the event returns through
 * onSwitchingTabs, the same path any other sender uses. currIndex holds the selected tab, is kept
 * across recreation through the saved state, and is applied again in onCreateView. The fourth tab
 * requires a logged-in user; without one, the login screen opens and no event is posted.
 */
package cn.elvenia.secondhandcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.MobClickUtils;
import cn.elvenia.secondhandcar.event.MainPageEvent;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.ustcar.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomBarFragment extends BaseFragment {

    /**
     * Kept across view recreations, so inflation and the first bind happen only on the first
     * onCreateView.
     */
    private View contentView;

    /**
     * Tab indices 0 to 3 match the pageIndex values set in onBottomClick. HOME_4 gates the login
     * check.
     */
    public static int HOME_1 = 0;
    public static int HOME_2 = 1;
    public static int HOME_3 = 2;
    public static int HOME_4 = 3;
    public static String HOME_TAG_1 = "HOME_TAG_1";
    public static String HOME_TAG_2 = "HOME_TAG_2";
    public static String HOME_TAG_3 = "HOME_TAG_3";
    public static String HOME_TAG_4 = "HOME_TAG_4";
    public static String HOME_TAG_5 = "HOME_TAG_5";
    /**
     * The highlighted tab index, from 0 to 3. It changes only in switchTabs and reReadData.
     */
    private int currIndex = 0;

    @Bind(R.id.iv_home_1)
    ImageView ivHome1;
    @Bind(R.id.tv_home_1)
    TextView tvHome1;
    @Bind(R.id.ll_home_1)
    LinearLayout llHome1;
    @Bind(R.id.iv_home_2)
    ImageView ivHome2;
    @Bind(R.id.tv_home_2)
    TextView tvHome2;
    @Bind(R.id.ll_home_2)
    LinearLayout llHome2;
    @Bind(R.id.iv_home_3)
    ImageView ivHome3;
    @Bind(R.id.tv_home_3)
    TextView tvHome3;
    @Bind(R.id.ll_home_3)
    LinearLayout llHome3;
    @Bind(R.id.iv_home_5)
    ImageView ivHome5;
    @Bind(R.id.tv_home_5)
    TextView tvHome5;
    @Bind(R.id.ll_home_5)
    LinearLayout llHome5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so tab events are received for the
        // fragment's whole life and not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_bottom_bar, container, false);

            ButterKnife.bind(this, contentView);
        }
        // currIndex is restored before switchTabs runs, so a recreated fragment highlights the
        // saved tab rather than the first one.
        reReadData(savedInstanceState);
        initView();
        switchTabs(currIndex);

        // Binding again on every call sets the view fields from the kept contentView, including on
        // passes where the inflate branch was skipped.
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    public void onResume() {
        super.onResume();


    }


    @OnClick({R.id.ll_home_1, R.id.ll_home_2, R.id.ll_home_3, R.id.ll_home_5})
    public void onBottomClick(View view) {
        int pageIndex;
        switch (view.getId()) {
            case R.id.ll_home_1:
                // The event name for the fourth tab is "home_4", although its views use the _5
                // ids.
                MobClickUtils.onEvent(getActivity(), "home_1");
                pageIndex = 0;
                // Tapping the tab that is already selected returns early, so no analytics
                // follow-up, no login prompt and no page event happen.
                if (pageIndex == currIndex) return;
                break;
            case R.id.ll_home_2:
                MobClickUtils.onEvent(getActivity(), "home_2");
                pageIndex = 1;
                if (pageIndex == currIndex) return;
                break;
            case R.id.ll_home_3:
                MobClickUtils.onEvent(getActivity(), "home_3");
                pageIndex = 2;
                if (pageIndex == currIndex) return;
                break;
            case R.id.ll_home_5:
                MobClickUtils.onEvent(getActivity(), "home_4");
                pageIndex = 3;
                if (pageIndex == currIndex) return;
                break;
            default:
                pageIndex = 0;
                break;
        }

        // For example, when no user is logged in, a tap on ll_home_5 gives pageIndex 3, which
        // equals HOME_4. The fragment opens NewLoginActivity with request code 1001 and returns,
        // so currIndex and the highlight stay on the previous tab.
        if (pageIndex == HOME_4 && !MainLogic.instance().getDataManager().isLogin()) {
            presentActivity(new Intent(getActivity(), NewLoginActivity.class), 1001);
            return;
        }

        // The highlight is not changed here. onSwitchingTabs updates it when the event is
        // delivered on the main thread.
        EventBus.getDefault().post(new MainPageEvent(pageIndex));
    }

    private void reReadData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            //切割改变时会走这里
            currIndex = savedInstanceState.getInt("currentId", 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The "currentId" key must match the one that reReadData reads after recreation.
        outState.putInt("currentId", currIndex);
    }

    private void requestUserInfo() {

    }

    private void initView() {

    }


    //0, 1, 2, 3
    private void switchTabs(int index) {
        currIndex = index;
        switch (index) {
            case 0:
                ivHome1.setSelected(true);
                tvHome1.setSelected(true);
                ivHome2.setSelected(false);
                tvHome2.setSelected(false);
                ivHome3.setSelected(false);
                tvHome3.setSelected(false);
                ivHome5.setSelected(false);
                tvHome5.setSelected(false);
                break;
            case 1:
                ivHome1.setSelected(false);
                tvHome1.setSelected(false);
                ivHome2.setSelected(true);
                tvHome2.setSelected(true);
                ivHome3.setSelected(false);
                tvHome3.setSelected(false);
                ivHome5.setSelected(false);
                tvHome5.setSelected(false);
                break;
            case 2:
                ivHome1.setSelected(false);
                tvHome1.setSelected(false);
                ivHome2.setSelected(false);
                tvHome2.setSelected(false);
                ivHome3.setSelected(true);
                tvHome3.setSelected(true);
                ivHome5.setSelected(false);
                tvHome5.setSelected(false);
                break;
            case 3:
                ivHome1.setSelected(false);
                tvHome1.setSelected(false);
                ivHome2.setSelected(false);
                tvHome2.setSelected(false);
                ivHome3.setSelected(false);
                tvHome3.setSelected(false);
                ivHome5.setSelected(true);
                tvHome5.setSelected(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchingTabs(MainPageEvent event) {
        // Skips restyling when the event names the tab already shown, such as the startup tab
        // being announced again.
        if (event.pageIndex != currIndex)
            switchTabs(event.pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
