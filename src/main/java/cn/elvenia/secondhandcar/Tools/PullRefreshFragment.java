/*
 * Base fragment that links a pull-to-refresh layout in its root view to the abstract beginRefresh
 * hook. setupRefreshView runs from both setupView and firstInitView; it looks the layout up by id,
 * installs the handler and sets how pulling behaves. forceRefresh and endRefresh start and finish
 * a refresh from code. When the root view has no such layout, all three return without acting.
 */
package cn.elvenia.secondhandcar.Tools;

import android.view.View;

import cn.elvenia.ustcar.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class PullRefreshFragment extends BaseFragment {

    /**
     * Null when the root view lacks R.id.refresh_layout, and each use checks for that.
     */
    protected PtrClassicFrameLayout mPtrLayout;

    @Override
    protected void setupView() {
        super.setupView();
        setupRefreshView();

    }

    @Override
    protected void firstInitView() {
        super.firstInitView();
        setupRefreshView();
    }

    protected void setupRefreshView() {
        // This reads mRootView, so it must be set before either setup path runs. Each call looks
        // the layout up again and replaces its handler and settings, so running from both setup
        // paths still leaves one handler.
        mPtrLayout = (PtrClassicFrameLayout) mRootView.findViewById(R.id.refresh_layout);

        if (mPtrLayout == null) {
            return;
        }

        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                PullRefreshFragment.this.beginRefresh();


            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // A pull starts only when the layout's refresh flag is on and the content cannot
                // scroll further up; otherwise the gesture goes to the content.
                return mPtrLayout.getRefreshEnable() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                        header);
            }
        });

        mPtrLayout.setLastUpdateTimeRelateObject(PullRefreshFragment.this);
        // A resistance of 2.5 makes the header move slower than the finger, and the refresh fires
        // once the pull reaches 1.2 times the header height.
        mPtrLayout.setResistance(2.5f);
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrLayout.setDurationToClose(200);
        mPtrLayout.setDurationToCloseHeader(1000);
        mPtrLayout.getHeader();
        // With pull-to-refresh off, the refresh begins on release instead of as soon as the
        // threshold is crossed. The header stays visible while refreshing, and horizontal drags do
        // not start a pull.
        mPtrLayout.setPullToRefresh(false);
        mPtrLayout.setKeepHeaderWhenRefresh(true);
        mPtrLayout.disableWhenHorizontalMove(true);


    }

    protected void forceRefresh() {
        if (mPtrLayout == null) {
            return;
        }

        // autoRefresh runs 100 ms later from the layout's message queue and reaches beginRefresh
        // through the handler set above.
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 100);
    }

    protected void endRefresh() {

        if (mPtrLayout != null) {
            // Closes the header once loading is done, and does nothing if there is no layout.
            mPtrLayout.refreshComplete();
        }
    }

    protected abstract void beginRefresh();

}
