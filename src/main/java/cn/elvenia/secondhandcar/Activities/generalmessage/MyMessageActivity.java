/*
 * Pairs a two-page ViewPager with two tab titles and two badges. Tab clicks move the pager, and
 * every page change, whether by click or swipe, goes through selectTab to colour the titles. Each
 * badge is fed from two sides: the fragments report unread counts through the two public change
 * methods, and loadNewFlags turns the server flags into dots. A count already on screen wins over
 * a later dot. parseNewFlags is public and static, so other screens read the same reply the same
 * way.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Activities.generalmessage.fragment.MyCommentFragment;
import cn.elvenia.secondhandcar.Activities.generalmessage.fragment.MyLeavingMessageFragment;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.chat.CommonFragmentPagerAdapter;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.HasNewMessageInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * My messages: the comments on my posts and my private messages, one tab each. A tab's badge shows
 * the unread count its fragment reports after a message is read; until then it shows a dot when
 * the server says that tab has something new.
 */
public class MyMessageActivity extends BaseActivity {

    /**
     * Pager positions; they match the order in which the fragments are added and the order of
     * mTabTitles.
     */
    private static final int TAB_COMMENT = 0;
    private static final int TAB_LEAVING_MESSAGE = 1;

    private ViewPager mPager;
    private TextView[] mTabTitles;
    private TextView mCommentBadge;
    private TextView mLeavingMessageBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_my_message;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("我的消息");
        mPager = (ViewPager) findViewById(R.id.my_message_pager);
        mTabTitles = new TextView[]{(TextView) findViewById(R.id.tv_tab_comment), (TextView) findViewById(R.id.tv_tab_leaving_message)};
        mCommentBadge = (TextView) findViewById(R.id.tv_comment_unread);
        mLeavingMessageBadge = (TextView) findViewById(R.id.tv_leaving_message_unread);

        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });
        findViewById(R.id.tab_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(TAB_COMMENT);
            }
        });
        findViewById(R.id.tab_leaving_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(TAB_LEAVING_MESSAGE);
            }
        });

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MyCommentFragment.getInstance());
        fragments.add(MyLeavingMessageFragment.getInstance());
        mPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the page shown first, so the first tab is marked by
        // hand.
        selectTab(TAB_COMMENT);
        // The flags load once, when the screen is built, not on each resume.
        loadNewFlags();
    }

    /**
     * Sets the selected state and colour on every title, so exactly one title is marked for index
     * 0 or 1 and none for any other index.
     */
    private void selectTab(int index) {
        for (int i = 0; i < mTabTitles.length; i++) {
            mTabTitles[i].setSelected(i == index);
            mTabTitles[i].setTextColor(getResources().getColor(i == index ? R.color.app_bar_bg : R.color.font3));
        }
    }

    /**
     * Called by MyCommentFragment with the comments still unread.
     */
    public void changeCommentUnReadNum(int num) {
        showCount(mCommentBadge, num);
    }

    /**
     * Called by MyLeavingMessageFragment with the private messages still unread.
     */
    public void changeLeavingMessageUnReadNum(int num) {
        showCount(mLeavingMessageBadge, num);
    }

    private void showCount(TextView badge, int num) {
        // Example: 5 shows "5", 150 shows "99+", and 0 or less hides the badge, a dot included.
        if (num > 0) {
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * remark flags new comments, ifRead new private messages; a flagged tab gets a dot.
     */
    private void loadNewFlags() {
        RequestManager.instance().hasNewMessage(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException e) {
                HasNewMessageInfo info = parseNewFlags(response, e);
                if (isFinishing() || info == null) {
                    return;
                }
                // Only the value 1 counts as new.
                showDot(mCommentBadge, info.getRemark() == 1);
                showDot(mLeavingMessageBadge, info.getIfRead() == 1);
            }
        });
    }

    /**
     * The flags of a hasNewMessage reply; null after an error or for a reply without them.
     */
    public static HasNewMessageInfo parseNewFlags(Object response, NetException e) {
        // Request errors and empty replies both give null, so callers only need to test the
        // result.
        if (e != null || response == null) {
            return null;
        }
        try {
            Type type = new TypeToken<BaseResult<HasNewMessageInfo>>() {
            }.getType();
            BaseResult<HasNewMessageInfo> result = Tools.gson.fromJson(response.toString(), type);
            return result.data;
        } catch (Exception ex) {
            // An unreadable reply is logged and also comes back as null instead of throwing to the
            // caller.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * A count already shown is left alone.
     */
    private void showDot(TextView badge, boolean hasNew) {
        // A visible badge with text holds a count reported by a fragment, and a dot must not wipe
        // it; a count reported before the flags reply arrives therefore stays.
        if (badge.getVisibility() == View.VISIBLE && badge.length() > 0) {
            return;
        }
        // A dot is the badge shown with empty text, which is how the check above tells a dot from
        // a count.
        badge.setText("");
        badge.setVisibility(hasNew ? View.VISIBLE : View.GONE);
    }
}
