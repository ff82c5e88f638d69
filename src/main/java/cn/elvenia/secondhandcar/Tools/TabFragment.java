/*
 * Fragment that keeps its root view across onCreateView calls instead of inflating a new one each
 * time. A reused view is detached from its old parent and reported through onNoDestroyViewUpData.
 * ButterKnife fields are bound on every create and unbound on destroy.
 */
package cn.elvenia.secondhandcar.Tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public class TabFragment extends PullRefreshFragment {
    protected boolean mReused = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup mContainer, Bundle savedInstanceState) {
        // Only the first call inflates through the parent class; later calls return the same view
        // and set mReused.
        if (mRootView == null) {
            mRootView = super.onCreateView(inflater, mContainer, savedInstanceState);
            mReused = false;
        } else {
            mReused = true;
        }

        ButterKnife.bind(this, mRootView);

        //关键代码必须把父视图给移除，从父视图中移除
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        // A view can have only one parent, and adding one that still has a parent throws
        // IllegalStateException, so the kept view is removed from the container it was last in.
        if (parent != null) {
            parent.removeView(mRootView);
        }

        // Lets subclasses refresh data on a kept view, since setup that ran at first inflation
        // does not run again.
        if (mReused) {
            onNoDestroyViewUpData();
        }

        return mRootView;
    }

    @Override
    protected void beginRefresh() {
    }

    protected void onNoDestroyViewUpData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
