/*
 * Shows a titled, full-width popup listing strings over an Activity and reports the outcome
 * through ItemClickListener. The constructor first inflates and binds the layout. It then sets up
 * the RecyclerView with a SelectDialogAdapter, a divider after every row, and the row click
 * handler; notifyData later replaces the rows. A row tap calls onConfirm with its position and
 * text, and the close frame calls onCancel. Both then dismiss, which first passes 1.0f to
 * Tools.backgroundAlpha for the Activity.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseLoadMoreAdapter;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.ustcar.R;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class ListSelectPop extends PopupWindow {
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.fl_close)
    FrameLayout flClose;
    @Bind(R.id.rcy_content)
    RecyclerView rcyContent;


    private List<String> dataList;
    /**
     * Optional; while it is null, selections and cancels just dismiss the popup.
     */
    private ItemClickListener mListener;
    private SelectDialogAdapter selectDialogAdapter;
    private Activity mActivity;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void showAsDropDown(View v) {
        // On API 24 and up the height becomes the screen height minus the anchor's visible bottom;
        // for example, 2340 minus 600 gives 1740 px, so the list fills the rest of the screen
        // below the anchor.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;//可视区域高度
            setHeight(h);
        }
        super.showAsDropDown(v);

    }

    public ListSelectPop(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        // Order matters: initView uses rcyContent, which ButterKnife.bind inside initPopuWindow
        // assigns.
        initPopuWindow(mActivity);
        initView(mActivity);
    }

    private void initPopuWindow(Activity mActivity) {
        View mViewRoot = LayoutInflater.from(mActivity).inflate(R.layout.dialog_general_select_list, null);
        ButterKnife.bind(this, mViewRoot);

        setContentView(mViewRoot);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);//设置显示隐藏动画
        setClippingEnabled(true);
    }

    /**
     * Every close path goes through here, including taps outside the popup, but only onViewClicked
     * and row taps notify the listener.
     */
    @Override
    public void dismiss() {
        if (mActivity != null) Tools.backgroundAlpha(mActivity, 1.0f);
        super.dismiss();
    }

    @OnClick(R.id.fl_close)
    public void onViewClicked() {
        if (mListener != null) mListener.onCancel();
        dismiss();
    }

    public void notifyData(List<String> data) {
        // A null list is ignored and keeps the current rows, while an empty list clears them.
        if (data == null) return;
        selectDialogAdapter.clear();
        selectDialogAdapter.addAll(data);
    }

    private void initView(Activity mActivity) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rcyContent.setLayoutManager(linearLayoutManager);

        selectDialogAdapter = new SelectDialogAdapter(mActivity, rcyContent);
        rcyContent.setAdapter(selectDialogAdapter);
        // showLastDivider draws a line after the final row too.
        rcyContent.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mActivity).colorResId(R.color.gray_line)
                        .showLastDivider().build());

        selectDialogAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String o) {
                // Confirm first, then close; o is the tapped row's string.
                if (mListener != null) mListener.onConfirm(position, o);
                dismiss();
            }
        });
    }

    public class SelectDialogAdapter extends BaseLoadMoreAdapter<String> {

        public SelectDialogAdapter(Context context, RecyclerView recyclerView) {
            super(context, recyclerView);

        }

        @Override
        public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_dialog, parent, false);
            return new SelectHolder(view);
        }

        @Override
        public void onBindNormalViewHolder(final RecyclerView.ViewHolder viewHolder,
                                           final int position) {
            // get(position) reads the adapter's own list, and the instanceof check leaves any
            // other holder kinds the base adapter creates untouched.
            final String info = get(position);

            if (viewHolder instanceof SelectHolder) {
                final SelectHolder selectHolder = (SelectHolder) viewHolder;
                selectHolder.tvName.setText(info);
                // A new listener is set on each bind, so a recycled row reports the position and
                // text it was last bound with.
                selectHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener
                                    .onItemClick(selectHolder.itemView, position, info);
                        }
                    }
                });
            }
        }

        class SelectHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_name)
            TextView tvName;

            SelectHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * onConfirm gets the tapped row's index and text; onCancel is called only from the close
     * frame.
     */
    public interface ItemClickListener {
        void onConfirm(int position, String o);

        void onCancel();
    }

}
