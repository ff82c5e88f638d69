/*
 * A FragmentTabHost in which a listener can refuse a tab change, so the base class's fragment
 * switch then does not run for that tab.
 */
package cn.elvenia.secondhandcar.Tools;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 自定义的Tabhost，用来在切换Tab的时候判断逻辑是否处理切换，不处理切换的话表现和一般的button相同
 */
public class MyFragmentTabHost extends FragmentTabHost {

    private TabChangedListener mTabChangedListener;


    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabChangedListener(TabChangedListener listener) {
        mTabChangedListener = listener;
    }

    @Override
    public void onTabChanged(String tabId) {

        // With a listener set, the base switch runs only when the listener returns true; without
        // one, every change goes through as in FragmentTabHost.
        if (mTabChangedListener != null) {
            boolean continueTab = mTabChangedListener.onTabChanged(tabId);
            if (continueTab) {
                super.onTabChanged(tabId);
            }
        } else {
            super.onTabChanged(tabId);
        }

    }

    /**
     * Returning false skips the base class's fragment switch for the given tab id.
     */
    public interface TabChangedListener {
        boolean onTabChanged(String tabid);
    }
}
