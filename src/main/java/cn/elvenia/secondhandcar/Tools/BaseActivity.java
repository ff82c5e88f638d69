package cn.elvenia.secondhandcar.Tools;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

/**
 * Base of the app's screens. A subclass sets mLayoutId before super.onCreate; onCreate then sets
 * that layout, binds the ButterKnife fields, finds the layout's TitleBar (if any) and calls
 * setupView.
 * <p>
 * Navigation: push slides a screen in from the right and pop slides it back out; present brings
 * a screen up from the bottom and dismiss lowers it again.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Layout set by onCreate; 0 sets none.
     */
    protected int mLayoutId;
    /**
     * Result that popActivity() and dismissActivity() hand back.
     */
    protected int mResultCode = RESULT_CANCELED;
    /**
     * The layout's TitleBar, or null when it has none.
     */
    protected TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.addActivity(this);
        if (mLayoutId != 0) {
            setContentView(mLayoutId);
            mTitleBar = findTitleBar(getWindow().getDecorView());
            ButterKnife.bind(this);
        }
        setupView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.removeActivity(this);
    }

    /**
     * Called at the end of onCreate, once the layout is set and bound.
     */
    protected void setupView(Bundle savedInstanceState) {
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void pushActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void pushActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void presentActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.animator.in_from_bottom, R.animator.hold_place);
    }

    public void popActivity() {
        popActivity(mResultCode);
    }

    public void popActivity(int resultCode) {
        setResult(resultCode);
        finish();
        overridePendingTransition(R.animator.in_from_left, R.animator.out_to_right);
    }

    public void popActivity(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
        overridePendingTransition(R.animator.in_from_left, R.animator.out_to_right);
    }

    public void dismissActivity() {
        dismissActivity(mResultCode);
    }

    public void dismissActivity(int resultCode) {
        setResult(resultCode);
        finish();
        overridePendingTransition(R.animator.hold_place, R.animator.out_to_bottom);
    }

    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar found = findTitleBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
