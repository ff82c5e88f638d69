/*
 * Provides a dealer search box that broadcasts queries over the default EventBus. setupView adds
 * an editor listener that posts a DealerSearchEvent with the trimmed text when the keyboard's
 * search action fires. It also adds a text watcher that shows the clear icon while the field has
 * text and hides it when empty. Tapping the clear icon empties the field, and back closes the
 * screen.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.event.DealerSearchEvent;
import cn.elvenia.ustcar.R;

import org.greenrobot.eventbus.EventBus;

public class RecommendDealerActivity extends BaseActivity {

    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.iv_clear_search)
    ImageView ivClearSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_recommend_dealer;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other actions return false
                // so default handling still runs, and blank input is posted as an empty string.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = v.getText().toString().trim();
                    EventBus.getDefault().post(new DealerSearchEvent(str));
                    return true;
                }
                return false;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            String str = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length check uses the untrimmed text, so spaces alone still show the clear
                // icon.
                if (s.length() > 0) {
                    if (ivClearSearch.getVisibility() == View.GONE) {
                        ivClearSearch.setVisibility(View.VISIBLE);
                    }
                    str = s.toString().trim();
                } else {
                    if (ivClearSearch.getVisibility() == View.VISIBLE) {
                        ivClearSearch.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    void backOnClick(View view) {
        popActivity();
    }

    /**
     * Tapping the clear icon empties the search field and hides the clear icon.
     */
    @OnClick(R.id.iv_clear_search)
    public void onViewClicked() {
        // Emptying the field also fires afterTextChanged, which hides the icon if it was visible;
        // the explicit hide keeps it gone either way.
        editSearch.setText("");
        ivClearSearch.setVisibility(View.GONE);
    }
}
