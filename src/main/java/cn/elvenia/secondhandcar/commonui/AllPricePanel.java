/*
 * A vertical panel for picking a price range: a RecyclerView whose first row is a header with
 * minimum and maximum inputs and a confirm button, followed by one row per entry of mAllPriceList.
 * Tapping a row, or confirming a typed range, reports a BaseEntry of key and label to the listener
 * set with setOnItemClickListener. The panel is also the text watcher for both inputs, so the
 * confirm button is enabled only while either input holds text. Adapter positions are shifted by
 * one for the header, so the list index is the adapter position minus one.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.BaseEntry;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.DisplayUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AllPricePanel extends LinearLayout implements TextWatcher {

    /**
     * View type returned for adapter position 0; every price row gets the superclass default of 0,
     * so the two types never clash.
     */
    private static final int HEADER_TYPE = -10;
    private RecyclerView mListView;
    private PriceAdapter mPriceAdapter;
    private OnItemClickListener mListener;
    private View mHeaderView;
    private TextView mMinPrice;
    private TextView mMaxPrice;
    private Button mConfirmButton;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public AllPricePanel(Context context) {
        super(context);
        setupView();
    }

    public AllPricePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        // Inflated against this panel only to get layout params and not attached; the adapter
        // later hands this single view to the header row.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.price_header, this, false);
        mMinPrice = (TextView) mHeaderView.findViewById(R.id.price_min);
        mMaxPrice = (TextView) mHeaderView.findViewById(R.id.price_max);

        // Both inputs report to afterTextChanged, which keeps the confirm button's enabled state
        // in step with their text.
        mMinPrice.addTextChangedListener(this);
        mMaxPrice.addTextChangedListener(this);

        mConfirmButton = (Button) mHeaderView.findViewById(R.id.price_confirm);
        mConfirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = mMinPrice.getText().toString();
                String max = mMaxPrice.getText().toString();
                if (min == null) {
                    min = "";
                }
                if (max == null) {
                    max = "";
                }
                if (mListener != null) {
                    // Builds a key in the same "min-max" form as the fixed entries, so typing 5
                    // and leaving max empty gives "5-". The entry's value comes from
                    // Tools.getPriceSection for that key.
                    String key = min + "-" + max;
                    mListener.onItemClick(new BaseEntry<>(key, Tools.getPriceSection(key)));
                }
            }
        });

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(recyclerView);

        mListView = recyclerView;

        mListView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));

        // The adapter also supplies the divider paint, so it must exist before the decoration that
        // references it is built.
        mListView.setAdapter(mPriceAdapter = new PriceAdapter());
        // showLastDivider also draws a divider below the final row.
        mListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                                            .paintProvider(mPriceAdapter)
                                            .showLastDivider()
                                            .build());

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enabled when Tools.isNotBlank holds for either the minimum or the maximum text, so a
        // range with only one side filled can still be confirmed.
        mConfirmButton.setEnabled(Tools.isNotBlank(mMinPrice.getText().toString()) || Tools.isNotBlank(mMaxPrice.getText().toString()));
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected class PriceViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.brand_icon)
        SimpleDraweeView mBrandIconView;
        @Bind(R.id.brand_name)
        TextView mBrandNameView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Price rows reuse the brand cell layout, so the icon is hidden and the name is
            // shifted 17dp from the left to take its place.
            mBrandIconView.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBrandNameView
                    .getLayoutParams();
            layoutParams.leftMargin = DisplayUtil.dip2px(getContext(), 17);
            mBrandNameView.setLayoutParams(layoutParams);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracts one for the header row. getAdapterPosition gives -1 for a holder
                    // no longer in the adapter, which yields -2, so it is skipped just like the
                    // header at 0.
                    int pos = getAdapterPosition() - 1;
                    if (pos >= 0 && mListener != null) {
                        mListener.onItemClick(mAllPriceList.get(pos));
                    }
                }
            });
        }

        public void onBind(BaseEntry<String, String> entry) {
            mBrandNameView.setText(entry.getValue());
        }
    }

    protected class PriceAdapter extends RecyclerView.Adapter implements
            FlexibleDividerDecoration.PaintProvider {
        @Override
        public Paint dividerPaint(int position, RecyclerView parent) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#e5e5e5"));        // 分割线的颜色
            paint.setStrokeWidth(DisplayUtil.dip2px(getContext(), 1));            // 分割线的宽度
            return paint;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER_TYPE) {
                // Wraps the single header view inflated in setupView instead of inflating a new
                // one.
                return new HeaderViewHolder(mHeaderView);
            }

            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.brand_item_cell, parent, false);
            PriceViewHolder priceViewHolder = new PriceViewHolder(itemView);
            return priceViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header holders need no binding. For a price row, adapter position 3 binds list index
            // 2, the "3-5" entry.
            if (holder instanceof PriceViewHolder) {
                ((PriceViewHolder) holder).onBind(mAllPriceList.get(position - 1));
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return HEADER_TYPE;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            int size = 0;
            if (mAllPriceList != null) {
                size = mAllPriceList.size();
            }
            // The extra slot is for the header, giving 10 rows for the 9 entries.
            return size + 1;
        }
    }

    /**
     * Filled by an instance initializer of an anonymous ArrayList subclass. Field initializers run
     * before the constructor body, so the list is already populated when setupView attaches the
     * adapter. Each key is a "min-max" range passed to the listener, paired with the label shown
     * in the row. The first key is empty, and the last has nothing after the dash.
     */
    private List<BaseEntry<String, String>> mAllPriceList = new ArrayList<BaseEntry<String, String>>() {
        {
            add(new BaseEntry<String, String>("", "不限价格"));
            add(new BaseEntry<String, String>("0-3", "3万以下"));
            add(new BaseEntry<String, String>("3-5", "3-5万"));
            add(new BaseEntry<String, String>("5-10", "5-10万"));
            add(new BaseEntry<String, String>("10-15", "10-15万"));
            add(new BaseEntry<String, String>("15-20", "15-20万"));
            add(new BaseEntry<String, String>("20-30", "20-30万"));
            add(new BaseEntry<String, String>("30-60", "30-60万"));
            add(new BaseEntry<String, String>("60-", "60万以上"));
        }
    };

    /**
     * Receives the chosen entry, both for the fixed rows and for ranges typed in the header.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseEntry<String, String> entry);
    }
}
