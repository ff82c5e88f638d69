/*
 * Searches general messages by keyword and shows the matches in a paged list. The keyboard search
 * action and the search button both check the trimmed input, then call refreshData. refreshData
 * clears the list, resets paging, shows a progress HUD and requests page 1 with the keyword.
 * loadMore then appends further pages, using the stored keyword and pageNo. After each first-page
 * response, an image is shown when the list is empty and hidden otherwise.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Activities.generalmessage.adapter.GeneralMessageAdapter;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.GeneralMessageInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.reflect.Type;

public class GeneralMessageSearchActivity extends BaseActivity {
    @Bind(R.id.list)
    RecyclerView mListView;
    private GeneralMessageAdapter mAdapter;
    @Bind(R.id.search_input)
    EditText searchInput;
    @Bind(R.id.nav_back)
    View navBack;
    @Bind(R.id.nodata)
    ImageView nodataHint;
    /**
     * Next page for load-more; refreshData resets it to 1 and sets it to 2 when more than one page
     * exists.
     */
    private int pageNo = 1;
    /**
     * Stored so that load-more requests stay tied to the search that filled the list, even if the
     * input text changes afterwards.
     */
    private String keyword;
    private final int pageSize = 20;
    @Bind(R.id.start_search)
    View startSearch;

    /**
     * Created for each search and dismissed and cleared in that search's callback.
     */
    private KProgressHUD mProgressHUD;

    public static void startAc(Context context) {
        context.startActivity(new Intent(context, GeneralMessageSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_general_message_search;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // A non-null saved state means the system is recreating the activity; it closes instead of
        // restoring the search.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GeneralMessageAdapter(this, mListView);
        mListView.setAdapter(mAdapter);
        mAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Handles only the keyboard's search action and returns true to consume it; other actions
        // return false and keep their default handling.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming makes input of only spaces count as empty, so it gets the prompt
                    // toast instead of a request.
                    String key = searchInput.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        Tools.showToast(GeneralMessageSearchActivity.this, "请输入搜索内容");
                    } else {
                        refreshData(key);
                    }
                    return true;
                }
                return false;
            }
        });
        // Same check as the keyboard action, so the button and the keyboard start identical
        // searches.
        startSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    Tools.showToast(GeneralMessageSearchActivity.this, "请输入搜索内容");
                } else {
                    refreshData(key);
                }
            }
        });
    }

    /**
     * Clears the list and turns off more data before the request, so the previous keyword's
     * results and load-more state are gone while the new search is pending.
     */
    private void refreshData(String keyword) {
        mProgressHUD = Tools.createHUD(this);
        mProgressHUD.show();
        mAdapter.clear();
        pageNo = 1;
        mAdapter.setHaveMoreData(false);
        this.keyword = keyword;
        //刷新
        RequestManager.instance().getGeneralMessageList(1, pageSize, this.keyword, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                if (isFinishing()) {
                    return;
                }
                // The HUD is dismissed only if it is still showing, and the field is cleared so a
                // later callback does not touch it.
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                    mProgressHUD = null;
                }
                if (data != null && e == null) {
                    try {
                        Type type = new TypeToken<BaseResult<GeneralMessageInfo>>() {
                        }.getType();
                        BaseResult<GeneralMessageInfo> result = Tools.gson.fromJson(data.toString(), type);
                        GeneralMessageInfo info = result.data;
                        // No clear is needed here, because the list was emptied when the search
                        // started.
                        mAdapter.addAll(info.getList());
                        // If the server reports 4 pages, pageNo becomes 2 and load-more is
                        // enabled; with 1 page, it stays off.
                        if (1 < info.getPaginginator().getPages()) {
                            pageNo = 2;
                            mAdapter.setHaveMoreData(true);
                        } else {
                            mAdapter.setHaveMoreData(false);
                        }
                    } catch (Exception ex) {
                        Tools.showToast(GeneralMessageSearchActivity.this, "解析数据失败");
                    }
                } else {
                    Tools.showErrorToast(GeneralMessageSearchActivity.this, e);
                }
                // Runs after success and both failure paths, so a failed search also shows the
                // empty-result image.
                nodataHint.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void loadMore() {
        // Uses the stored keyword and cursor, not the current input text.
        RequestManager.instance().getGeneralMessageList(pageNo, pageSize, keyword, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                if (isFinishing()) {
                    return;
                }
                if (data != null && e == null) {
                    try {
                        Type type = new TypeToken<BaseResult<GeneralMessageInfo>>() {
                        }.getType();
                        BaseResult<GeneralMessageInfo> result = Tools.gson.fromJson(data.toString(), type);
                        GeneralMessageInfo info = result.data;
                        mAdapter.addAll(info.getList());
                        // Example: pageNo 3 with 4 pages moves to 4 and keeps load-more on; on the
                        // next load, 4 is not below 4, so it turns off.
                        if (pageNo < info.getPaginginator().getPages()) {
                            pageNo++;
                            mAdapter.setHaveMoreData(true);
                        } else {
                            mAdapter.setHaveMoreData(false);
                        }
                    } catch (Exception ex) {
                        Tools.showToast(GeneralMessageSearchActivity.this, "解析数据失败");
                        // pageNo was not advanced, so re-enabling more data lets the next
                        // load-more retry the same page.
                        mAdapter.setHaveMoreData(true);
                    }
                } else {
                    Tools.showErrorToast(GeneralMessageSearchActivity.this, e);
                    mAdapter.setHaveMoreData(true);
                }
            }
        });
    }
}
