/*
 * Hosts four account fragments in content_frame and keeps one visible at a time, indexed by LOGIN,
 * SMSLOGIN, REGISTER and RESET_PWD. The static launchers start it for a result under request code
 * LOGIN_SUCCESS and may preselect a screen through KEY_CURRENT_INDEX. onCreate sets the layout,
 * then initFragments reuses fragments the FragmentManager already holds by tag or creates new
 * ones, hides them, and shows the index taken from saved state or the intent. currentIndex is
 * shared by switchFragment, onSaveInstanceState and the title click handler, which flips between
 * the login and register screens.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.fragment.NewLoginFragemnt;
import cn.elvenia.secondhandcar.fragment.NewResetPwdFragment;
import cn.elvenia.secondhandcar.fragment.NewResgisterFragment;
import cn.elvenia.secondhandcar.fragment.NewSmsLoginFragment;
import cn.elvenia.ustcar.R;

import com.gyf.immersionbar.ImmersionBar;

import java.util.Arrays;
import java.util.List;

public class NewLoginActivity extends BaseActivity {
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.content_frame)
    FrameLayout contentFrame;
    /**
     * Each index is a position in fragments, fragmentTags and fragmentClasses, so these three must
     * keep the same order and a size of four.
     */
    public static final int LOGIN = 0;
    public static final int SMSLOGIN = 1;
    public static final int REGISTER = 2;
    public static final int RESET_PWD = 3;
    /**
     * Used both as the intent extra naming the starting screen and as the saved-state key for the
     * current one.
     */
    public static final String KEY_CURRENT_INDEX = "key_currrent";
    public static final int LOGIN_SUCCESS = 1001;
    private Fragment fragments[] = new Fragment[4];
    public static String TAG_1 = "TAG_1";
    public static String TAG_2 = "TAG_2";
    public static String TAG_3 = "TAG_3";
    public static String TAG_4 = "TAG_4";
    /**
     * Tags let initFragments find fragments restored after recreation instead of adding duplicates
     * to content_frame.
     */
    private List<String> fragmentTags = Arrays.asList(TAG_1, TAG_2, TAG_3, TAG_4);
    private List<Class<? extends BaseFragment>> fragmentClasses = Arrays.asList(NewLoginFragemnt.class, NewSmsLoginFragment.class, NewResgisterFragment.class, NewResetPwdFragment.class);
    private int currentIndex = LOGIN;
    @Bind(R.id.status_bar_fill)
    View statusBarFill;

    public static void goLogin(BaseActivity activity) {
        activity.presentActivity(new Intent(activity, NewLoginActivity.class), LOGIN_SUCCESS);
    }

    /**
     * Starts from the fragment so the result comes back to that fragment, and plays the
     * in_from_bottom transition on the hosting activity.
     */
    public static void goLogin(BaseFragment fragment) {
        final Intent intent = new Intent(fragment.getActivity(), NewLoginActivity.class);
        intent.putExtra("activity_in_mode", 2);
        fragment.startActivityForResult(intent, LOGIN_SUCCESS);
        fragment.getActivity().overridePendingTransition(R.animator.in_from_bottom, R.animator.hold_place);
    }

    public static void goResetPwd(BaseActivity activity) {
        Intent intent = new Intent(activity, NewLoginActivity.class);
        intent.putExtra(KEY_CURRENT_INDEX, RESET_PWD);
        activity.presentActivity(intent, LOGIN_SUCCESS);
    }

    public static void goRegist(BaseActivity activity) {
        Intent intent = new Intent(activity, NewLoginActivity.class);
        intent.putExtra(KEY_CURRENT_INDEX, REGISTER);
        activity.presentActivity(intent, LOGIN_SUCCESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set when the base class's onCreate runs.
        mLayoutId = R.layout.activity_login_contain;
        super.onCreate(savedInstanceState);
        // Called after super.onCreate because switchFragment writes to tvTitleRight, which has to
        // be bound by then.
        initFragments(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        Tools.setStatusBarFill(this, statusBarFill, ContextCompat.getColor(this,R.color.white));
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initFragments(Bundle savedInstanceState) {
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTags.get(i));
            if (fragment == null) {
                try {
                    // Needs a public no-argument constructor on each fragment class; a failure
                    // here only prints the stack trace.
                    fragment = fragmentClasses.get(i).newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fragments[i] = fragment;
            // Fragments restored by the manager are already added; hiding them leaves
            // switchFragment to show only the chosen one.
            if (fragments[i].isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
            }
        }
        if (savedInstanceState != null) {
            // A missing key falls back to SMSLOGIN; for example goLogin(BaseActivity) sets no
            // index, so the screen at index 1 opens first.
            currentIndex = savedInstanceState.getInt(KEY_CURRENT_INDEX, SMSLOGIN);
        } else {
            currentIndex = getIntent().getIntExtra(KEY_CURRENT_INDEX, SMSLOGIN);
        }
        switchFragment(currentIndex);
    }

    /**
     * The parameter shadows the field: this.currentIndex still names the screen being left until
     * it is updated at the end. On the first call from initFragments both are equal, so the
     * transaction hides and then shows the same fragment. The title button reads "注册账号" (register
     * account) on both login screens and "账号登录" (account login) on register, and is gone on reset.
     */
    public void switchFragment(int currentIndex) {
        if (currentIndex == LOGIN) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("注册账号");
        } else if (currentIndex == SMSLOGIN) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("注册账号");
        } else if (currentIndex == REGISTER) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("账号登录");
        } else if (currentIndex == RESET_PWD) {
            tvTitleRight.setVisibility(View.GONE);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[currentIndex].isAdded()) {
            transaction.hide(fragments[this.currentIndex]);
            transaction.show(fragments[currentIndex]);
        } else {
            transaction.hide(fragments[this.currentIndex]);
            transaction.add(R.id.content_frame, fragments[currentIndex], fragmentTags.get(currentIndex));
            transaction.show(fragments[currentIndex]);
        }
        // Allowing state loss lets a switch commit even after state was saved, in which case that
        // change may not survive a restore.
        transaction.commitAllowingStateLoss();
        this.currentIndex = currentIndex;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity reopen the same screen through initFragments.
        outState.putInt(KEY_CURRENT_INDEX, currentIndex);
    }

    @OnClick({R.id.img_close, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                this.dismissActivity();
                break;
            case R.id.tv_title_right:
                // The title button sends either login screen to REGISTER and REGISTER back to
                // LOGIN; nothing happens for RESET_PWD, where the button is hidden anyway.
                if (currentIndex == LOGIN) {
                    switchFragment(REGISTER);
                } else if (currentIndex == SMSLOGIN) {
                    switchFragment(REGISTER);
                } else if (currentIndex == REGISTER) {
                    switchFragment(LOGIN);
                } else if (currentIndex == RESET_PWD) {

                }
                break;
        }
    }
}
