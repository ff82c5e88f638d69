// Stand-in for the SuspensionIndexBar library (com.github.mcxtzhang:SuspensionIndexBar, JitPack only):
// the A-Z side bar. It tags and sorts the rows it is given by the first pinyin letter of their
// target, lists the letters, and on touch shows the letter in the hint view and scrolls the list
// to the first row of that letter.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexBar extends View {

    private static final String OTHER_TAG = "#";
    private static final List<String> ALL_LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", OTHER_TAG);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mIndexDatas = new ArrayList<>(ALL_LETTERS);
    private boolean isNeedRealIndex;
    private boolean isSourceDatasAlreadySorted;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private int mPressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text size and colour are fixed here, and the XML attributes go only to View. The library
        // reads its own text size and pressed background attributes from them.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /** true: only the letters the rows have; false: the whole A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        if (!needRealIndex) {
            mIndexDatas = new ArrayList<>(ALL_LETTERS);
        }
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setSourceDatasAlreadySorted(boolean alreadySorted) {
        isSourceDatasAlreadySorted = alreadySorted;
        return this;
    }

    /** Tags the rows, sorts the list in place (unless told it is sorted) and lists its letters. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas == null) {
            return this;
        }
        if (!isSourceDatasAlreadySorted) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (bean.isNeedToPinyin()) {
                    String pinyin = toPinyin(bean.getTarget());
                    bean.setBaseIndexPinyin(pinyin);
                    String first = pinyin.isEmpty() ? OTHER_TAG : pinyin.substring(0, 1);
                    bean.setBaseIndexTag(first.matches("[A-Z]") ? first : OTHER_TAG);
                }
            }
            Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                    if (!a.isNeedToPinyin() || !b.isNeedToPinyin()) {
                        return (a.isNeedToPinyin() ? 1 : 0) - (b.isNeedToPinyin() ? 1 : 0);
                    }
                    boolean aOther = OTHER_TAG.equals(a.getBaseIndexTag());
                    boolean bOther = OTHER_TAG.equals(b.getBaseIndexTag());
                    if (aOther != bOther) {
                        return aOther ? 1 : -1;
                    }
                    return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
                }
            });
        }
        if (isNeedRealIndex) {
            mIndexDatas = new ArrayList<>();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (tag != null && !mIndexDatas.contains(tag)) {
                    mIndexDatas.add(tag);
                }
            }
        }
        requestLayout();
        return this;
    }

    /** Upper-case Latin letters of the text; Chinese characters go through ICU's Han-Latin where the platform has it. */
    private static String toPinyin(String target) {
        if (target == null) {
            return "";
        }
        String latin = target;
        // Only from API 29, where android.icu's Transliterator exists, are non-ASCII names
        // romanised. Below that, the filter further down strips Chinese characters. A name made
        // only of them then gets an empty pinyin and the tag "#". The library converts Chinese to
        // pinyin on every API level.
        if (Build.VERSION.SDK_INT >= 29 && !target.matches("\\p{ASCII}*")) {
            try {
                latin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(target);
            } catch (RuntimeException e) {
                latin = target;
            }
        }
        return latin.replaceAll("[^A-Za-z0-9#]", "").toUpperCase(Locale.US);
    }

    private float itemHeight() {
        int count = Math.max(1, mIndexDatas.size());
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = mPaint.measureText("W");
        int wantedWidth = (int) (textWidth * 2) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (mIndexDatas.size() * mPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        float gap = itemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = (gap - fm.bottom - fm.top) / 2;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), x, getPaddingTop() + gap * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#33000000"));
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                if (index != mPressedIndex && index >= 0) {
                    mPressedIndex = index;
                    onIndexPressed(mIndexDatas.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                mPressedIndex = -1;
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onIndexPressed(String letter) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(letter);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
