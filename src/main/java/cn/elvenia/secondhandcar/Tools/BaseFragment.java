package cn.elvenia.secondhandcar.Tools;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

/**
 * Base of the app's fragments. A subclass sets mLayoutId before super.onCreateView, which
 * inflates it once into mRootView (later calls, also after onDestroyView, return that same view)
 * and binds the ButterKnife fields to it on every call.
 * <p>
 * Hooks, run when the framework has the view: firstInitView and then setupView the first time,
 * repeatInitView every time the view is created.
 * <p>
 * Navigation goes through the host BaseActivity; goActivity and presentActivity start from the
 * fragment, so the result comes back to the fragment's onActivityResult.
 */
public class BaseFragment extends Fragment {

    protected int mLayoutId;
    protected View mRootView;
    private boolean mViewInitialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(mLayoutId, container, false);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mViewInitialized) {
            mViewInitialized = true;
            firstInitView();
            setupView();
        }
        repeatInitView();
    }

    /**
     * Once, when the view is first created.
     */
    protected void firstInitView() {
    }

    /**
     * Each time the view is created.
     */
    protected void repeatInitView() {
    }

    /**
     * Once, after firstInitView.
     */
    protected void setupView() {
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void pushActivity(Intent intent) {
        getBaseActivity().pushActivity(intent);
    }

    public void goActivity(Intent intent) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void goActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void presentActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.animator.in_from_bottom, R.animator.hold_place);
    }

    public void popActivity() {
        getBaseActivity().popActivity();
    }

    /**
     * Closes the host screen with resultCode.
     */
    public void exitActivity(int resultCode) {
        getBaseActivity().popActivity(resultCode);
    }
}
