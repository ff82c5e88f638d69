/*
 * Dialog that shows a vertical list of strings and reports which row the user taps. onCreateView
 * inflates the layout from getContentLayout, which must contain recycler_view, and installs the
 * adapter from getAdapter; that adapter also supplies the divider paint. Subclasses may override
 * both. setItemArray works before or after the view exists, because the adapter reads mItemArray
 * at every bind. A tap passes the row's adapter position to the listener and dismisses the dialog.
 */
package cn.elvenia.utilities.ui;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.DisplayUtil;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class PickerView extends DialogFragment
{
    public interface OnItemSelectListener
    {
        void onItemSelected(int pPosition);
    }
    /**
     * Saved in onCreateView and used by the adapter to inflate cells, so rows can be created only
     * after onCreateView has run.
     */
    private LayoutInflater mInflater = null;
    protected PickerViewAdapter mAdapter = null;
    protected List<String> mItemArray = null;
    private OnItemSelectListener mListener = null;

    public PickerView()
    {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // this comes before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getContentLayout(), container);
        mInflater = inflater;

        RecyclerView list = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(manager);
        mAdapter = getAdapter();
        list.setAdapter(mAdapter);
        // showLastDivider draws a line under the final row too, and the adapter provides the paint
        // for every divider.
        list.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getActivity()).paintProvider(mAdapter).showLastDivider()
                .build());

        return view;
    }

    public void setOnItemSelectListener(OnItemSelectListener pListener)
    {
        mListener = pListener;
    }

    public void setItemArray(List<String> array)
    {
        mItemArray = array;
        // Before onCreateView there is no adapter yet; the new list is then read when the rows are
        // first bound.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    protected PickerViewAdapter getAdapter()
    {
        return new PickerViewAdapter();
    }

    protected int getContentLayout()
    {
        return R.layout.dialog_picker_view;
    }

    protected class PickerViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.text_view)
        TextView mTextView;

        public PickerViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // A holder that is being removed or is awaiting layout reports NO_POSITION,
                    // and such taps are ignored.
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // Without a listener a tap does nothing and the dialog stays open.
                    if (mListener != null) {
                        mListener.onItemSelected(position);
                        dismiss();
                    }
                }
            });
        }

        public void onBind(String pText)
        {
            mTextView.setText(pText);
        }

    }

    protected class PickerViewAdapter extends RecyclerView.Adapter<PickerViewHolder> implements FlexibleDividerDecoration.PaintProvider
    {
        @Override
        public PickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.dialog_picker_view_cell, parent, false);
            return new PickerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PickerViewHolder holder, int position) {
            // Reads the current list directly, so callers that replace it should do so through
            // setItemArray to get the refresh.
            holder.onBind(mItemArray.get(position));
        }

        @Override
        public int getItemCount() {
            return mItemArray == null ? 0 : mItemArray.size();
        }

        @Override
        public Paint dividerPaint(int position, RecyclerView parent) {
            // A new Paint is built for each divider, using colour "#e6e6e6" and a stroke of 1 dp
            // converted to pixels by DisplayUtil.dip2px.
            Paint p = new Paint();
            p.setColor(Color.parseColor("#e6e6e6"));
            p.setStrokeWidth(DisplayUtil.dip2px(getActivity(), 1.0F));
            return p;
        }
    }
}
