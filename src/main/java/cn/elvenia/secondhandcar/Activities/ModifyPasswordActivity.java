/*
 * Hosts the register and password-reset form. onCreate sets the layout id before base creation,
 * and setupView titles the page from the PARAM_KEY_TYPE extra. The constants are the intent keys
 * and the three mode values that ModifyActivityFragment also reads.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;

public class ModifyPasswordActivity extends BaseActivity {
    public static final String PARAM_KEY_TYPE = "PARAM_KEY_TYPE";
    /**
     * These values are compared with the PARAM_KEY_TYPE int extra. A missing extra means
     * TYPE_FOGET_PWD, both here and in the fragment's default of 0.
     */
    public static final int TYPE_FOGET_PWD = 0;
    public static final int TYPE_REGISTED = 1;
    public static final int TYPE_MODIFY_PWD = 2;
    public static final String PARAM_TOKEN = "PARAM_TOKEN";
    public static final String PARAM_IMG_CODE = "PARAM_IMG_CODE";
    /**
     * The key string stored in the intent is "PHONE_NUM", not the constant's name.
     */
    public static final String PARAM_PHONE_NUM = "PHONE_NUM";
    int type ;

    public String getToken(){
        return  getIntent().getStringExtra(PARAM_TOKEN);
    }
    public String getImgCode(){
        return  getIntent().getStringExtra(PARAM_IMG_CODE);
    }
    public String getPhoneNum(){
        return  getIntent().getStringExtra(PARAM_PHONE_NUM);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_register;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // A value other than the three types leaves the title as the layout defines it.
        int keyType = getIntent().getIntExtra(PARAM_KEY_TYPE,TYPE_FOGET_PWD);

        if (keyType == TYPE_MODIFY_PWD) {
            tvTitle.setText("修改密码");
        }else if(keyType == TYPE_FOGET_PWD){
            tvTitle.setText("找回密码");
        }else if (keyType  == TYPE_REGISTED) {
            tvTitle.setText("注册");
        }
    }

    @OnClick(R.id.nav_back)
    void backOnClick(View view){
        popActivity();
    }
    /**
     * Finishes with a result code different from RESULT_OK, which the fragment passes to
     * exitActivity after a successful submit.
     */
    public void closeActivity(){
        setResult(15729668);
        finish();
    }
}
