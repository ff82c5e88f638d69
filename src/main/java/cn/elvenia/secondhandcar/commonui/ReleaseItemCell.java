/*
 * A form row made of a title, an editable content field and a trailing "more" text with an
 * optional icon, configured from XML attributes. The two-argument constructor inflates
 * release_item_cell into this layout, applies each attribute that is set and, unless told
 * otherwise, adds a bottom divider. When input is disabled, onInterceptTouchEvent takes the
 * gesture away from the children. The getters expose the three child views for callers to read or
 * fill. The one-argument constructor inflates nothing, so on that path all three fields stay null.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.DisplayUtil;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ReleaseItemCell extends RelativeLayout {
    private TextView itemTitle;
    private EditText itemContent;
    private TextView itemMore;
    /**
     * Defaults to false and becomes true only through the ableToInput attribute. A row declared
     * without that attribute therefore intercepts touches and its field cannot be typed into.
     */
    private boolean isCanChange;

    public ReleaseItemCell(Context context) {
        super(context);

    }

    public ReleaseItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated views become children of this RelativeLayout. That
        // is why the divider code can later adjust getChildAt(0).
        View view = LayoutInflater.from(getContext()).inflate(R.layout.release_item_cell, this, true);
        itemTitle = (TextView) view.findViewById(R.id.item_title);
        itemContent = (EditText) view.findViewById(R.id.item_content);
        itemMore = (TextView) view.findViewById(R.id.item_more);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ReleaseItemCell, 0, 0);
        int count = typedArray.getIndexCount();
        boolean isShowDivider = true;

        // Only attributes present in the XML are visited, so an absent attribute leaves the
        // defaults in place, such as isShowDivider staying true.
        for (int i = 0; i < count; i++) {
            int attrIndex = typedArray.getIndex(i);
            switch (attrIndex) {
                case R.styleable.ReleaseItemCell_titleText2:
                    itemTitle.setText(typedArray.getString(attrIndex));
                    break;
                case R.styleable.ReleaseItemCell_inputType:
                    // TYPE_NULL is used only if the stored value cannot be read as an integer.
                    int input = typedArray.getInt(attrIndex, InputType.TYPE_NULL);
                    itemContent.setInputType(input);
                    break;
                case R.styleable.ReleaseItemCell_divider:
                    isShowDivider = typedArray.getBoolean(attrIndex, true);
                    break;
                case R.styleable.ReleaseItemCell_ableToInput:
                    isCanChange = typedArray.getBoolean(attrIndex, true);
                    // Setting input type 0, which is TYPE_NULL, overrides any inputType attribute
                    // applied earlier in this loop, so no soft keyboard text entry is offered.
                    if (!isCanChange) {
                        itemContent.setInputType(0);
                    } else {
                        itemContent.setFocusable(true);
                        itemContent.setFocusableInTouchMode(true);
                    }
                    break;
                case R.styleable.ReleaseItemCell_value:
                    itemContent.setText(typedArray.getString(attrIndex));
                    break;
                case R.styleable.ReleaseItemCell_hint:
                    itemContent.setHint(typedArray.getString(attrIndex));
                    break;

                case R.styleable.ReleaseItemCell_icon:
                    // setCompoundDrawables draws nothing for a drawable whose bounds are empty.
                    // The bounds are therefore taken from the drawable's minimum size before it is
                    // placed on the right of itemMore.
                    if (typedArray.getDrawable(attrIndex) != null) {
                        Drawable img = typedArray.getDrawable(attrIndex);
                        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight()); //此为必须代码，否则无法显示
                        itemMore.setCompoundDrawables(null, null, img, null); //显示在旁边的设置
                    }
                    break;
                case R.styleable.ReleaseItemCell_valueName:
                    if (typedArray.getString(attrIndex) != null) {
                        itemMore.setText(typedArray.getString(attrIndex));
                    }
                    break;

            }
        }

        // Adds a 0.5 dp line in the colour ebeced, inset 19 dp on each side and pinned to the
        // bottom. The first child then gets a bottom margin equal to the line's height so its
        // content does not sit under the divider.
        if (isShowDivider) {
            int height = DisplayUtil.dip2px(context, 0.5f);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#ebeced"));
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            layoutParams.setMargins(UIUtil.dip2px(getContext(), 19), 0, UIUtil.dip2px(getContext(), 19), 0);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            divider.setLayoutParams(layoutParams);
            addView(divider);

            // If the first child's params are not RelativeLayout.LayoutParams, the cast throws.
            // The exception is swallowed and the divider simply overlaps the content.
            try {
                LayoutParams layoutParams1 = (LayoutParams) getChildAt(0).getLayoutParams();
                layoutParams1.bottomMargin = height;
                getChildAt(0).setLayoutParams(layoutParams1);
            } catch (Exception e) {
                //忽略这里的异常
            }
        }


    }

    /**
     * Only ACTION_DOWN is decided here. Returning true on a down sends the whole gesture to this
     * row's own onTouchEvent, so the EditText never gains focus. Returning false lets the children
     * handle the gesture normally. Every other action falls through to the default.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isCanChange) {
                    return true;
                } else {
                    return false;
                }
            default:
                return super.onInterceptTouchEvent(event);
        }
    }

    public TextView getItemTitle() {
        return itemTitle;
    }

    /**
     * Callers use this to read or set the row's value, because the attribute-driven setup only
     * covers the initial text and hint.
     */
    public EditText getItemContent() {
        return itemContent;
    }

    public TextView getItemMore() {
        return itemMore;
    }
}
