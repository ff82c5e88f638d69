/*
 * Shows a vertical list of contact rows in a tab fragment. setupView attaches a linear layout
 * manager, an adapter and a divider decoration. The adapter reports a fixed count of identical
 * rows built from one cell layout, and it also supplies the divider paint. Rows carry no data, and
 * their click listener does nothing.
 */
package cn.elvenia.secondhandcar.Activities;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.TabFragment;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.DisplayUtil;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class ContactFragment extends TabFragment {

    @Bind(R.id.list_view)
    RecyclerView mListView;

    private ArrayList mItemArray = new ArrayList<>();
    private MeAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before the base onCreateView runs, so the base call can use this
        // fragment's layout.
        mLayoutId = R.layout.fragment_contact;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // mAdapter is assigned inside this call, so it is already set when the divider builder
        // below takes it as the paint provider.
        mListView.setAdapter(mAdapter = new MeAdapter());
        // showLastDivider also draws a line under the final row, not only between rows.
        mListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).paintProvider(mAdapter).showLastDivider().build());
    }

    protected class ContactItemHolder extends RecyclerView.ViewHolder {

        public ContactItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private class MeAdapter extends RecyclerView.Adapter<ContactItemHolder> implements FlexibleDividerDecoration.PaintProvider {

        @Override
        public Paint dividerPaint(int position, RecyclerView parent) {
            // A new Paint is made for each divider: light gray, with a width of 1dp converted to
            // pixels for the screen density.
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#e6e6e6"));
            paint.setStrokeWidth(DisplayUtil.dip2px(getActivity(), 1.0F));
            return paint;
        }

        @Override
        public ContactItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Passing the parent with attachToRoot false applies the parent's layout params while
            // leaving it to the RecyclerView to attach the row.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.contact_item_cell, parent, false);
            return new ContactItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ContactItemHolder holder, int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is fixed at ten rows and does not depend on mItemArray.
            return 10;
        }
    }

}
