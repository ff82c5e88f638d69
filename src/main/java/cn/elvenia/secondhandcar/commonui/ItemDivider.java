/*
 * Draws a horizontal line under every visible RecyclerView child, inset from the list's left and
 * right padding by configurable amounts. Color and thickness can be changed through setters.
 * Thickness is recomputed as 1 dp on each draw unless setSize has been called. Drawing happens in
 * onDrawOver, so the lines are painted on top of the item views.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ItemDivider extends RecyclerView.ItemDecoration {

    private int color = Color.parseColor("#ebeced");

    /**
     * Thickness in pixels; it is overwritten on each draw until setSize sets sizeSet.
     */
    private int size = 1;
    private boolean sizeSet;
    private Paint paint;
    private Context context;
    private int leftPadding, rightPadding;

    public ItemDivider(int leftPadding, int rightPadding, Context context, int color) {
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.context = context;
        this.color = color;
        paint = new Paint();

    }

    public ItemDivider(Context context) {
        this.context = context;
        paint = new Paint();
    }

    /**
     * Uses the same inset on both sides, and the color stays the default field value.
     */
    public ItemDivider(Context context, int leftPadding) {
        this.context = context;
        this.leftPadding = leftPadding;
        this.rightPadding = leftPadding;
        paint = new Paint();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The color is applied on every pass, so a setColor call shows on the next redraw.
        paint.setColor(color);

        //这里只绘制水平方向的分割线
        drawHorizontal(c, parent);

    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(int size) {
        this.size = size;
        this.sizeSet = true;
    }

    protected void drawHorizontal(Canvas canvas, RecyclerView parent) {

        /**
         分割线画在每个 item 的底部.
         */

        //使用注意:此处使用 parent 的左右边界替代 item 布局的参数.
        int left = parent.getPaddingLeft() + leftPadding;
        // For example, with a parent width of 1080, no parent padding and insets of 30 and 30, the
        // line spans x 30 to 1050.
        int right = parent.getWidth() - parent.getPaddingRight() - rightPadding;

        // The thickness defaults to 1 dp unless setSize was called. At density 3.0 that is 3 px.
        if (!sizeSet) {
            size = UIUtil.dip2px(context, 1);
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            //计算 item 底部的位置
            int top = child.getBottom() + layoutParams.bottomMargin;

            //item 的底部位置 + 分割线的大小
            int bottom = top + size;

            //开始绘制
            canvas.drawRect(left, top, right, bottom, paint);

        }
    }
}
