/*
 * Edits one profile value passed in through intent extras: the type chooses the title and the save
 * routine, and the value fills the text field. A text watcher compares each edit with that
 * starting value and switches the right-hand save button on (orange) or off (grey). A successful
 * save closes the screen, and UserInfoActivity then reloads the profile when it resumes.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.kaopiz.kprogresshud.KProgressHUD;

public class UserInfoEditActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.edit_text_content)
    EditText editTextContent;

    /**
     * Extra keys and type codes that UserInfoActivity uses when it builds the intent for this
     * screen.
     */
    public static final String INTENT_EDIT_TYPE = "TYPE";
    public static final String INTENT_EDIT_VALUE = "VALUE";
    public static final int EDIT_NICKNAME = 1;
    public static final int EDIT_GENDER = 2;
    public static final int EDIT_AGE = 4;
    public static final int EDIT_PASSWORD = 5;
    private int type;
    private String value;
    /**
     * Starts false, so tapping save before any edit does nothing; only the text watcher sets it to
     * true.
     */
    private boolean isSaveEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_user_info_edit;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // type falls back to EDIT_NICKNAME when the extra is missing.
        type = getIntent().getIntExtra(INTENT_EDIT_TYPE,EDIT_NICKNAME);
        value = getIntent().getStringExtra(INTENT_EDIT_VALUE);
        switch (type){
            case EDIT_NICKNAME:
                tvTitle.setText("昵称");
                break;
            case EDIT_GENDER:
                tvTitle.setText("性别");
                break;
            case EDIT_AGE:
                tvTitle.setText("年龄");
                break;
            case EDIT_PASSWORD:
                tvTitle.setText("密码");
                break;
        }
        // setText runs before the watcher is attached, so filling in the starting value does not
        // enable saving.
        if (!TextUtils.isEmpty(value)){
            editTextContent.setText(value);
        }
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: with starting value "25", typing "26" enables save and deleting back to
                // "25" disables it. With no starting value, any change enables save, even clearing
                // the field, and the save routine does the checking.
                if (!TextUtils.isEmpty(value)) {
                    if (editable.toString().equals(value)) {
                        tvRight.setTextColor(ContextCompat.getColor(UserInfoEditActivity.this, R.color.font5));
                        isSaveEnable = false;
                    } else {
                        tvRight.setTextColor(ContextCompat.getColor(UserInfoEditActivity.this, R.color.orange_tip));
                        isSaveEnable = true;
                    }
                } else {
                    tvRight.setTextColor(ContextCompat.getColor(UserInfoEditActivity.this, R.color.orange_tip));
                    isSaveEnable = true;
                }
            }
        });
    }

    @OnClick(R.id.nav_back)
    void backClick(View view) {
        popActivity();
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        if (!isSaveEnable){
            return;
        }
        // Only nickname and age have save routines. For EDIT_GENDER or EDIT_PASSWORD a tap does
        // nothing, even when save is enabled.
        switch (type){
            case EDIT_NICKNAME:
                saveNickname();
                break;
            case EDIT_AGE:
                saveAge();
                break;
        }
    }
    private void saveAge(){
        String text = editTextContent.getText().toString().trim();
        // age stays 0 when parsing fails, for example on "abc", "30.5" or a number too large for
        // int. The check below rejects those inputs along with 0 and negative values.
        int age = 0;
        try {
            age =Integer.valueOf(text);
        }catch (Exception e){
        }
        if (age<=0){
            Tools.showToast(this,"请输入正确的年龄");
            return;
        }
        final KProgressHUD hud = Tools.showHUD(this);
        // Only age is sent: the name is null and gender is -1.
        RequestManager.instance().updateUserInfo2(null, -1, age, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                hud.dismiss();
                Tools.showErrorToast(UserInfoEditActivity.this, e);
                // On failure the screen stays open with the text unchanged, so the user can try
                // again.
                if (e==null){
                    popActivity();
                }
            }
        });
    }
    private void saveNickname(){
        String nickname = editTextContent.getText().toString().trim();
        // The text is trimmed first, so a name made only of spaces is rejected here.
        if (Tools.isBlank(nickname)) {
            Tools.showToast(UserInfoEditActivity.this, "请输入昵称");
            return;
        }
        final KProgressHUD hud = Tools.showHUD(this);
        RequestManager.instance().updateUserInfo2(nickname, -1, -1, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                hud.dismiss();
                Tools.showErrorToast(UserInfoEditActivity.this, e);
                if (e==null){
                    popActivity();
                }
            }
        });
    }
}
