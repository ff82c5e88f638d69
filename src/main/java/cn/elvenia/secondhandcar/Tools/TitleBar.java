/*
 * Title bar built in code: the constructor creates the back button, the centred title and the
 * right-hand action row, so an XML tag with no children is enough; screens then call setTitle and
 * addAction. Back handling and the default title both find the host activity by unwrapping the
 * view's context. Actions are appended in call order and nothing removes them.
 */
package cn.elvenia.secondhandcar.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elvenia.utilities.tools.DisplayUtil;

/**
 * Title bar: a back button on the left, the title in the middle and the actions added with
 * addAction on the right. The title starts as the view's android:text, or else the screen's
 * title. Back pops a BaseActivity and otherwise acts as the back key.
 */
public class TitleBar extends RelativeLayout {

    /**
     * One button on the right: its text, or its drawable when getDrawable() is not 0.
     */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    private final TextView mTitleView;
    private final LinearLayout mActionsView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of horizontal padding, used on the back button here and on each action in
        // addAction.
        int padding = DisplayUtil.dip2px(context, 12);
        // At least 48dp tall, so the back button, which fills the bar's height, keeps a usable
        // touch area.
        setMinimumHeight(DisplayUtil.dip2px(context, 48));

        ImageView back = new ImageView(context);
        back.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setColorFilter(Color.DKGRAY);
        back.setPadding(padding, 0, padding, 0);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() may be a wrapper around the activity, such as a themed one, so it
                // is unwrapped rather than cast.
                Activity activity = findActivity(getContext());
                // A BaseActivity pops with its slide-out animation and its mResultCode; any other
                // activity gets the normal back-key handling; a context with no activity does
                // nothing.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).popActivity();
                } else if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(back, backParams);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, regardless of how wide the back button and the actions are.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleParams);

        mActionsView = new LinearLayout(context);
        mActionsView.setOrientation(LinearLayout.HORIZONTAL);
        mActionsView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams actionsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        actionsParams.addRule(ALIGN_PARENT_RIGHT);
        actionsParams.addRule(CENTER_VERTICAL);
        addView(mActionsView, actionsParams);

        // Only android:text is read from the XML attributes; index 0 is the single attribute in
        // this array.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        // recycle comes after reading the text, because the TypedArray may not be used once
        // recycled.
        a.recycle();
        if (TextUtils.isEmpty(title)) {
            // Without android:text the activity's title is used; it is read once at inflation, so
            // a later setTitle on the activity does not change the bar.
            Activity activity = findActivity(context);
            title = activity != null ? activity.getTitle() : null;
        }
        mTitleView.setText(title);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void addAction(final Action action) {
        View view;
        // A nonzero drawable resource id wins, and getText is then ignored.
        if (action.getDrawable() != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.getDrawable());
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(action.getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(Color.parseColor("#333333"));
            text.setGravity(Gravity.CENTER);
            view = text;
        }
        int padding = DisplayUtil.dip2px(getContext(), 12);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // Each new action goes to the right of earlier ones and fills the bar's height.
        mActionsView.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private static Activity findActivity(Context context) {
        // Follows getBaseContext through wrappers until an Activity turns up; reaching a base that
        // is not a wrapper, as under the application context, ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
