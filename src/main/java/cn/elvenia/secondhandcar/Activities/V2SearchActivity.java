/*
 * A keyword search screen with three sources of keywords: up to eight hot keywords, the user's
 * recent searches, and server suggestions fetched as the user types. Each choice opens
 * CarlistActivity with the keyword under request code SEARCH. setupView builds two RecyclerView
 * adapters, attaches editor and text listeners, then loads the records. A search that returns
 * RESULT_OK reloads them. strKey holds the text of the newest suggestion request, so replies for
 * older text are dropped. The record list is laid out as a header of hot keywords, then the recent
 * searches, then a clear footer.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.SearchRecordInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class V2SearchActivity extends BaseActivity {
    /**
     * Request code for every CarlistActivity launch from this screen; onActivityResult reloads the
     * records only for this code.
     */
    public static final int SEARCH = 10;
    @Bind(R.id.rc_record_list)
    RecyclerView rcRecordList;
    @Bind(R.id.rc_association_list)
    RecyclerView rcAssociationList;
    @Bind(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @Bind(R.id.edit_search)
    EditText editSearch;

    /**
     * Last trimmed, non-empty text sent for suggestions. It is reset to "" when the box empties,
     * so typing the same text again fetches once more.
     */
    private String strKey = "";
    SearchRecordAdapter mRecordAdapter;
    SearchAssociationAdapter mAssociationAdapter;
    KProgressHUD kProgressHUD;
    /**
     * True while a clear-history request is in flight; the footer ignores clicks until the
     * callback resets it.
     */
    boolean isOnClear;
    /**
     * Fallback hot keywords, shown when loading the records fails. There are eight entries,
     * matching the header's eight slots.
     */
    private ArrayList<String> defaultHotArray = new ArrayList<String>() {{
        add("大众");
        add("本田");
        add("奥迪");
        add("起亚");
        add("宝马");
        add("MPV");
        add("日产");
        add("现代");
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_v2search;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // The clear icon stays hidden until the box holds text; afterTextChanged toggles it from
        // then on.
        ivClearSearch.setVisibility(View.GONE);
        rcRecordList.setLayoutManager(new LinearLayoutManager(this));
        mRecordAdapter = new SearchRecordAdapter(this);
        rcRecordList.setAdapter(mRecordAdapter);

        rcAssociationList.setLayoutManager(new LinearLayoutManager(this));
        mAssociationAdapter = new SearchAssociationAdapter(this);
        rcAssociationList.setAdapter(mAssociationAdapter);
        // Suggestions start hidden and are shown only by a getAssociation reply that arrives while
        // the box has text.
        rcAssociationList.setVisibility(View.GONE);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // The search key opens results only for non-empty trimmed text and then returns
                // true to consume the action. Blank text or other actions return false, leaving
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String leftStr = v.getText().toString().trim();
                    if (leftStr.length() > 0) {
                        Intent intent = new Intent(V2SearchActivity.this, CarlistActivity.class);
                        intent.putExtra(BuyerNewFragment.KEY_KEYWORD, leftStr);
                        pushActivity(intent, SEARCH);
                        return true;
                    }
                }
                return false;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            String str = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Raw length decides the icon, so whitespace-only text shows it. Because that text
                // trims to empty, no request is sent and strKey keeps its old value.
                if (editable.length() > 0) {
                    if (ivClearSearch.getVisibility() == View.GONE) {
                        ivClearSearch.setVisibility(View.VISIBLE);
                    }
                    str = editable.toString().trim();
                    // A request is sent only when the trimmed text changes. For example, "bmw"
                    // sends one, and "bmw " trims to the same key and sends none.
                    if (str.length() > 0 && !str.equals(strKey)) {
                        strKey = str;
                        getAssociation(strKey);
                    }
                } else {
                    // An empty box hides the icon and suggestions. Resetting strKey makes any
                    // pending reply fail its key check in getAssociation.
                    if (ivClearSearch.getVisibility() == View.VISIBLE) {
                        ivClearSearch.setVisibility(View.GONE);
                    }
                    strKey = "";
                    rcAssociationList.setVisibility(View.GONE);
                }
            }
        });
        // Initial load of recent and hot keywords, with the progress HUD.
        getSearchRecord(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a SEARCH launch that returned RESULT_OK refreshes the history, since that search
        // may have added a record. The typed text is left as it is.
        if (requestCode == SEARCH && resultCode == RESULT_OK) {
            rcAssociationList.setVisibility(View.GONE);
            getSearchRecord(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_cancel)
    void backClick(View view) {
        popActivity();
    }

    @OnClick(R.id.iv_clear_search)
    void clearSearch(View view) {
        // setText("") fires afterTextChanged's empty branch, which repeats these resets. Doing
        // them here as well keeps the state right even before that callback runs.
        strKey = "";
        editSearch.setText("");
        ivClearSearch.setVisibility(View.GONE);
        rcAssociationList.setVisibility(View.GONE);
    }

    /**
     * 获取最近搜索和热门推荐
     */
    private void getSearchRecord(final boolean isShowDialog) {
        // The HUD is stored in a shared field so the callback can dismiss it; every call in this
        // class passes true.
        if (isShowDialog) {
            kProgressHUD = Tools.showHUD(V2SearchActivity.this);
        }
        RequestManager.instance().getSearchRecord(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object resultData, NetException exception) {
                // Replies that arrive after the activity starts finishing are ignored, so no view
                // is touched.
                if (!isFinishing()) {
                    if (isShowDialog && kProgressHUD != null && kProgressHUD.isShowing()) {
                        kProgressHUD.dismiss();
                    }
                    if (exception == null) {
                        SearchRecordInfo S = (SearchRecordInfo) resultData;
                        // Missing lists become empty ones so setDataList can addAll both without a
                        // null check.
                        if (S.hot == null) {
                            S.hot = new ArrayList<>();
                        }
                        if (S.my == null) {
                            S.my = new ArrayList<>();
                        }
                        mRecordAdapter.setDataList(S.my, S.hot);
                    } else {
                        // On failure the recent list is kept and only the hot list is replaced
                        // with the defaults.
                        mRecordAdapter.mHotList.clear();
                        mRecordAdapter.mHotList.addAll(defaultHotArray);
                        mRecordAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * 清空最近搜索
     */
    private void getClearSearchRecord() {
        // The flag is raised before the request and lowered in the callback even when finishing,
        // so the footer is blocked exactly while a request is pending.
        isOnClear = true;
        ToastSet.showText(this, "清除中...", Toast.LENGTH_LONG);
        RequestManager.instance().getClearSearchRecord(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object resultData, NetException exception) {
                isOnClear = false;
                if (!isFinishing()) {
                    // The local list is emptied only when the request succeeds. An error keeps the
                    // list and reports the failure.
                    if (exception == null) {
                        mRecordAdapter.clear();
                        Tools.showToast(V2SearchActivity.this, "清除完成");
                    } else {
                        Tools.showToast(V2SearchActivity.this, "清除失败");
                    }
                }
            }
        });
    }


    /**
     * 关键字模糊匹配
     */
    private void getAssociation(final String key) {
        // Each distinct trimmed text sends its own request. Only the reply for the current text
        // sets the list.
        RequestManager.instance().getAssociation(key, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object resultData, NetException exception) {
                // A reply counts only if its key is still the current text. For example, if "a"
                // then "ab" were sent and "a"'s reply lands after strKey became "ab", it is
                // dropped.
                if (!isFinishing() && key.equals(strKey)) {
                    ArrayList aList = null;
                    // A failed or null reply is treated as an empty list, which hides the
                    // suggestions.
                    if (exception == null) {
                        aList = (ArrayList) resultData;
                    }
                    if (aList == null) {
                        aList = new ArrayList();
                    }
                    mAssociationAdapter.setDataList(aList);
                    mAssociationAdapter.notifyDataSetChanged();
                    // A visible clear icon means the box holds text. This stops a late non-empty
                    // reply from showing suggestions over an empty box.
                    if (aList.size() > 0 && ivClearSearch.getVisibility() == View.VISIBLE) {
                        rcAssociationList.setVisibility(View.VISIBLE);
                    } else {
                        rcAssociationList.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * 最近搜索和热门推荐列表
     */
    private class SearchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Position 0 is the header and positions 1..n are recent searches at mDataList index
         * position-1. The last position is the clear footer.
         */
        private static final int HEAD = 0;
        private static final int RECORD = 1;
        private static final int CLEAR = 3;
        private LayoutInflater mInflater;
        /**
         * Read by HeadHolder by slot index. getSearchRecord also refills it directly on failure.
         */
        private ArrayList<String> mHotList = new ArrayList<>();
        private ArrayList<String> mDataList = new ArrayList<>();

        public SearchRecordAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == HEAD) {
                View view = mInflater.inflate(R.layout.search_head_item, parent, false);
                holder = new HeadHolder(view);
            } else if (viewType == CLEAR) {
                View view = mInflater.inflate(R.layout.search_foot_item, parent, false);
                holder = new FootHolder(view);
            } else {
                View view = mInflater.inflate(R.layout.search_item, parent, false);
                holder = new RecordHolder(view);
            }

            return holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The bound position is stored as a tag. RecordHolder subtracts 1 from it to index
            // mDataList, on display and on click alike.
            holder.itemView.setTag(Integer.valueOf(position));
            if (holder instanceof HeadHolder) {
                HeadHolder hh = (HeadHolder) holder;
                hh.updateDisplay();

            } else if (holder instanceof RecordHolder) {
                RecordHolder rh = (RecordHolder) holder;
                rh.updateDisplay();
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return HEAD;

            } else if (position >= getItemCount() - 1 && position != 1) {
                return CLEAR;

            } else {
                return RECORD;
            }
        }

        @Override
        public int getItemCount() {
            if (mDataList.size() > 0) {
                // Two extra rows hold the header and footer. With no records only the header
                // remains (count 1), so hot keywords still show but no clear footer does.
                return mDataList.size() + 2;
            } else {
                return 1;
            }
        }

        public List<String> getDataList() {
            return mDataList;
        }

        /**
         * Both lists are replaced together, followed by a single change notification.
         */
        public void setDataList(ArrayList<String> aMyList, ArrayList<String> aList) {
            mDataList.clear();
            mDataList.addAll(aMyList);
            mHotList.clear();
            mHotList.addAll(aList);
            notifyDataSetChanged();
        }

        /**
         * Only recent searches are emptied; hot keywords stay, and the count drops to 1 so the
         * footer disappears.
         */
        public void clear() {
            mDataList.clear();
            notifyDataSetChanged();
        }


        /**
         * Header row with eight fixed keyword slots. Each slot's tag is its index into mHotList.
         */
        class HeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ArrayList<TextView> mViewList;

            public HeadHolder(View itemView) {
                super(itemView);
                mViewList = new ArrayList<TextView>() {{
                    add((TextView) itemView.findViewById(R.id.tv_item1));
                    add((TextView) itemView.findViewById(R.id.tv_item2));
                    add((TextView) itemView.findViewById(R.id.tv_item3));
                    add((TextView) itemView.findViewById(R.id.tv_item4));
                    add((TextView) itemView.findViewById(R.id.tv_item5));
                    add((TextView) itemView.findViewById(R.id.tv_item6));
                    add((TextView) itemView.findViewById(R.id.tv_item7));
                    add((TextView) itemView.findViewById(R.id.tv_item8));
                }};
                for (int i = 0; i < mViewList.size(); i++) {
                    mViewList.get(i).setTag(Integer.valueOf(i));
                    mViewList.get(i).setOnClickListener(this);
                }
            }

            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                // Slots past the end of the hot list do nothing when clicked.
                if (index < mHotList.size()) {
                    Intent intent = new Intent(V2SearchActivity.this, CarlistActivity.class);
                    intent.putExtra(BuyerNewFragment.KEY_KEYWORD, mHotList.get(index));
                    pushActivity(intent, SEARCH);
                }
            }

            /**
             * For example, with 5 hot keywords slots 0–4 get text and are visible, while slots 5–7
             * turn INVISIBLE and still keep their space. Keywords beyond the eighth are not shown.
             */
            public void updateDisplay() {
                int viewCount = mViewList.size();
                int hotCount = mHotList.size();
                for (int i = 0; i < viewCount; i++) {
                    if (i < hotCount) {
                        mViewList.get(i).setVisibility(View.VISIBLE);
                    } else {
                        mViewList.get(i).setVisibility(View.INVISIBLE);
                    }
                }
                int minCount = hotCount < viewCount ? hotCount : viewCount;
                for (int i = 0; i < minCount; i++) {
                    mViewList.get(i).setText(mHotList.get(i));
                }
            }

        }


        class RecordHolder extends RecyclerView.ViewHolder {
            private TextView tvRecord;

            public RecordHolder(View itemView) {
                super(itemView);
                tvRecord = (TextView) itemView.findViewById(R.id.tv_keyword);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 1 maps to mDataList index 0. The tag is re-set on each bind, so
                        // it always reflects the row's current position.
                        int index = Integer.valueOf(itemView.getTag().toString()) - 1;
                        if (index < mDataList.size()) {
                            Intent intent = new Intent(V2SearchActivity.this, CarlistActivity.class);
                            intent.putExtra(BuyerNewFragment.KEY_KEYWORD, mDataList.get(index));
                            pushActivity(intent, SEARCH);
                        }
                    }
                });
            }

            public void updateDisplay() {
                int index = Integer.valueOf(itemView.getTag().toString()) - 1;
                if (index < mDataList.size()) {
                    tvRecord.setText(mDataList.get(index));
                }
            }

        }


        /**
         * Footer row whose click clears the search history unless a clear request is already
         * pending.
         */
        class FootHolder extends RecyclerView.ViewHolder {

            public FootHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isOnClear) {
                            getClearSearchRecord();
                        }
                    }
                });
            }


        }


    }


    /**
     * @描述 模糊匹配
     */
    private class SearchAssociationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Flat suggestion list in which each adapter position equals its index in mDataList.
         */
        private LayoutInflater mInflater;
        private ArrayList<String> mDataList = new ArrayList<>();

        public SearchAssociationAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.search_association_item, parent, false);
            return new AssociationHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setTag(Integer.valueOf(position));
            if (holder instanceof AssociationHolder) {
                AssociationHolder vh = (AssociationHolder) holder;
                vh.updateDisplay();
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public List<String> getDataList() {
            return mDataList;
        }

        /**
         * This notifies once itself; getAssociation then notifies a second time after calling it.
         */
        public void setDataList(ArrayList<String> tagList) {
            mDataList.clear();
            mDataList.addAll(tagList);
            notifyDataSetChanged();
        }

        public void clear() {
            mDataList.clear();
            notifyDataSetChanged();
        }

        class AssociationHolder extends RecyclerView.ViewHolder {
            private TextView tvAssociation;

            public AssociationHolder(View itemView) {
                super(itemView);
                tvAssociation = (TextView) itemView.findViewById(R.id.tv_keyword);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No header here, so the tag is used as the index as it stands.
                        int index = Integer.valueOf(itemView.getTag().toString());
                        if (index < mDataList.size()) {
                            Intent intent = new Intent(V2SearchActivity.this, CarlistActivity.class);
                            intent.putExtra(BuyerNewFragment.KEY_KEYWORD, mDataList.get(index));
                            pushActivity(intent, SEARCH);
                        }

                    }
                });
            }

            public void updateDisplay() {
                int index = Integer.valueOf(itemView.getTag().toString());
                if (index < mDataList.size()) {
                    tvAssociation.setText(mDataList.get(index));
                }
            }


        }


    }

}
