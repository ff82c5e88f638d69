/*
 * Complaint and suggestion form. Two text watchers keep the typed content and phone number in
 * fields and recolor the commit text to show whether both are filled. Tapping commit sends them
 * with the device IP through RequestManager.userReport. A progress HUD covers the request, and the
 * screen closes only when the request ends without an exception.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.IpAdressUtils;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 投诉建议界面
 */
public class SuggestionActivity extends BaseActivity {
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.suggestion_content)
    EditText suggestionContent;
    @Bind(R.id.edt_suggest_phone)
    EditText edtSuggestPhone;
    /**
     * Both start as null and are updated by the watchers. TextUtils.isEmpty treats null and ""
     * alike, so commit stays inactive until both fields have been typed into and are non-empty.
     */
    private String commitContent;
    private String commitPhone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the base class already has the layout id while
        // creating the screen.
        mLayoutId = R.layout.activity_suggestion;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        suggestionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                commitContent = s.toString();
                // For example, content "abc" with the phone still empty gives the font5 color;
                // once the phone also holds any character, the text turns orange_tip.
                if (TextUtils.isEmpty(commitContent)||TextUtils.isEmpty(commitPhone)){
                    tvCommit.setTextColor(ContextCompat.getColor(SuggestionActivity.this, R.color.font5));
                }else {
                    tvCommit.setTextColor(ContextCompat.getColor(SuggestionActivity.this, R.color.orange_tip));
                }
            }
        });
        edtSuggestPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the content watcher, so the color is right no matter which field is
                // edited last.
                commitPhone = s.toString();
                if (TextUtils.isEmpty(commitContent)||TextUtils.isEmpty(commitPhone)){
                    tvCommit.setTextColor(ContextCompat.getColor(SuggestionActivity.this, R.color.font5));
                }else {
                    tvCommit.setTextColor(ContextCompat.getColor(SuggestionActivity.this, R.color.orange_tip));
                }
            }
        });
    }

    @OnClick({R.id.nav_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.tv_commit:

                // The same emptiness check as in the watchers guards the send, so tapping the grey
                // commit text does nothing.
                if (TextUtils.isEmpty(commitContent)||TextUtils.isEmpty(commitPhone)){
                    return;
                }

                final KProgressHUD hud = Tools.showHUD(SuggestionActivity.this);
                // The current EditText text is sent, which equals the cached fields because every
                // edit updates them.
                RequestManager.instance().userReport(suggestionContent.getText().toString(),
                        edtSuggestPhone.getText().toString(), IpAdressUtils.getIp(this),new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object data, NetException exception) {
                        // The HUD is dismissed on success and failure alike. showErrorToast
                        // receives the exception, which is null on success, and only in that case
                        // does onBackPressed leave the screen.
                        hud.dismiss();
                        Tools.showErrorToast(SuggestionActivity.this,exception);
                        if (exception==null){
                            onBackPressed();
                        }
                    }
                });
                break;
        }
    }
}
