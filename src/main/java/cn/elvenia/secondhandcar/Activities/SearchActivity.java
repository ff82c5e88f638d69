/*
 * Search screen: a keyword submitted from the keyboard, or a tapped hot or history chip, opens
 * CarlistActivity with that keyword under BuyerNewFragment.KEY_KEYWORD. Hot chips start from a
 * fixed local list. getSearchRecord replaces both hot and history chips with server data. It runs
 * on each onResume and when a search started with the SEARCH request code returns RESULT_OK. The
 * clear-history button asks the server to delete the history, and the chips are removed only after
 * that request succeeds.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.SearchAdapter;
import cn.elvenia.secondhandcar.model.result.SearchInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
    /**
     * Progress dialog created on the first getSearchRecord call and reused after that.
     */
    private KProgressHUD kProgressHUD;

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.ll_history_delete)
    LinearLayout llHistoryDelete;
    @Bind(R.id.flow_history)
    FlowLayout flowHistory;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.flow_hot)
    FlowLayout flowHot;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;

    private SearchAdapter searchAdapter;

    /**
     * Trimmed text of the search box, kept by the text watcher and reset by the clear button.
     */
    private String strKey = "";
    /**
     * Hot terms shown before the server responds; the double-brace initializer fills the list
     * through an anonymous ArrayList subclass.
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
    /**
     * True from the moment clearHistory sends its request until the response arrives.
     */
    boolean isOnClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_search_v3;
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // Hidden at start because the box is empty; the text watcher toggles it from then on.
        ivClearSearch.setVisibility(View.GONE);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-blank text opens the list and
                // consumes the event; anything else returns false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String strInput = v.getText().toString().trim();
                    if (strInput.length() > 0) {
                        Intent tmpIntent = new Intent(SearchActivity.this, CarlistActivity.class);
                        tmpIntent.putExtra(BuyerNewFragment.KEY_KEYWORD, strInput);
                        // Using SEARCH as the request code makes onActivityResult reload the
                        // records when the list returns RESULT_OK.
                        pushActivity(tmpIntent,SEARCH);

                        return true;
                    }
                }
                return false;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            String text = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the raw length and the keyword follows the trimmed text. For
                // "  " the button shows, text becomes "" and strKey keeps its previous value.
                if (s.length() > 0) {
                    if (ivClearSearch.getVisibility() == View.GONE)
                        ivClearSearch.setVisibility(View.VISIBLE);
                    text = s.toString().trim();
                    if (text.length() > 0 && !text.equals(strKey)) {
                        strKey = text;
                    }

                } else {
                    if (ivClearSearch.getVisibility() == View.VISIBLE)
                        ivClearSearch.setVisibility(View.GONE);
                    strKey = "";
                }
            }
        });

        // The defaults are drawn at once so the hot section is not empty while the request is
        // pending.
        flowHot.removeAllViews();
        for (String hot : defaultHotArray) {
            addHotView(hot);
        }
    }

    /**
     * 动态添加热搜
     */
    private void addHotView(final String hot) {
        // Inflating with flowHot as parent but attachToRoot false gives the item its parent
        // context without adding it; the params set below replace whatever inflation produced.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search, flowHot, false);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = Tools.dip2px(getApplicationContext(), 6.0F);
        // A 6.0 value passed through dip2px sets the left, top and right margins, with none at the
        // bottom.
        params.setMargins(m, m, m, 0);
        textView.setLayoutParams(params);
        textView.setText(hot);
        flowHot.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchActivity.this, CarlistActivity.class);
                intent.putExtra(BuyerNewFragment.KEY_KEYWORD, hot);
                // Request code 10 equals SEARCH, so a chip search also refreshes the records on
                // RESULT_OK.
                pushActivity(intent, 10);
            }
        });
    }

    /**
     * 动态添加历史
     * @param history
     */
    private void addHistoryView(final String history) {
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search, flowHistory, false);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = Tools.dip2px(getApplicationContext(), 6.0F);
        params.setMargins(m, m, m, 0);
        textView.setLayoutParams(params);
        textView.setText(history);
        flowHistory.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchActivity.this, CarlistActivity.class);
                intent.putExtra(BuyerNewFragment.KEY_KEYWORD, history);
                pushActivity(intent, 10);
            }
        });
    }


    public static final int SEARCH = 10;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a SEARCH request that returned RESULT_OK triggers a reload; super runs afterwards.
        if (requestCode == SEARCH && resultCode == RESULT_OK) {
            getSearchRecord();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the chips after returning from another screen.
        getSearchRecord();
    }

    /**
     * 获取历史纪录
     */
    private void getSearchRecord() {
        if (kProgressHUD == null)
            kProgressHUD = Tools.createHUD(SearchActivity.this);
        kProgressHUD.show();

        RequestManager.instance().getSearchRecord(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                if (kProgressHUD != null && kProgressHUD.isShowing())
                    kProgressHUD.dismiss();

                // Success needs both a non-null result and a null exception; otherwise the
                // exception goes to the error toast.
                if (result != null && exception == null) {
                    SearchInfo searchInfo = new Gson().fromJson(result.toString(), SearchInfo.class);
                    if (searchInfo.data != null) {
                        // An empty hotSearch keeps the current hot chips, so the local defaults
                        // stay when the server sends none.
                        if (!TextUtils.isEmpty(searchInfo.data.hotSearch)) {
                            List<String> hots = CarImgUrlUtils.stringToList(searchInfo.data.hotSearch);

                            flowHot.removeAllViews();
                            for (String hot : hots) {
                                addHotView(hot);
                            }
                        }
                        // History chips are rebuilt only when userSearch is non-empty; otherwise
                        // the whole history section is hidden.
                        if (!TextUtils.isEmpty(searchInfo.data.userSearch)) {
                            List<String> historys = CarImgUrlUtils.stringToList(searchInfo.data.userSearch);

                            flowHistory.removeAllViews();
                            for (String history : historys) {
                                addHistoryView(history);
                            }
                            llHistory.setVisibility(View.VISIBLE);
                        } else {
                            llHistory.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Tools.showErrorToast(SearchActivity.this, exception);
                }
            }
        });
    }

    /**
     * The on-screen history is cleared only when the request succeeds; otherwise an error is shown.
     */
    private void clearHistory() {
        isOnClear = true;
        ToastSet.showText(this, "清除中...", 1);
        RequestManager.instance().clearSearchRecord(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                isOnClear = false;
                // Nothing on screen changes if the activity is finishing when the response comes
                // back.
                if (!isFinishing()) {
                    if (result != null && exception == null) {
                        flowHistory.removeAllViews();
                        llHistory.setVisibility(View.GONE);
                        Tools.showToast(SearchActivity.this, "清除完成");
                    } else {
                        Tools.showErrorToast(SearchActivity.this, exception);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_clear_search, R.id.tv_cancel, R.id.ll_history_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                strKey = "";
                // Setting empty text also runs the watcher's empty branch, which hides the button
                // and resets strKey as well.
                editSearch.setText("");
                ivClearSearch.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                popActivity();
                break;
            case R.id.ll_history_delete:
                clearHistory();
                break;
        }
    }

}
