package cn.elvenia.secondhandcar.widge;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the buyer list and the premium-rate list; the screens set it up like a
 * plain one (layout manager, adapter, dividers).
 */
public class HFRecyclerView extends RecyclerView {
    public HFRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
