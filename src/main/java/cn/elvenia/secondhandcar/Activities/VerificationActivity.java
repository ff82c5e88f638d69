/*
 * A screen whose title is chosen from the PARAM_KEY_TYPE intent extra, with the layout set before
 * base setup runs. It closes when the back icon is tapped. It also closes when any activity it
 * started returns the CLOSE_ACTIVITY result code, whatever the request code was.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;

public class VerificationActivity extends BaseActivity {

    /**
     * Compared against the result code, not the request code, so any child activity can return it
     * to close this screen too.
     */
    public static final int CLOSE_ACTIVITY = 0x00f00404;
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.search_bar)
    RelativeLayout searchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_verification;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // A missing extra defaults to 0 and gets the 0 title. Values other than 0 and 2 leave the
        // title from the layout unchanged.
        int Type = getIntent().getIntExtra("PARAM_KEY_TYPE", 0);
        if (Type==2){
            tvTitle.setText("修改密码");
        }else if (Type==0){
            tvTitle.setText("找回密码");
        }
    }

    @OnClick(R.id.nav_back)
    void backOnClick(View view) {
        popActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        // The base class handles the result first; this screen then closes only on CLOSE_ACTIVITY
        // and ignores other result codes.
        if(resultCode == CLOSE_ACTIVITY)
        {
            popActivity();
        }
    }
}
