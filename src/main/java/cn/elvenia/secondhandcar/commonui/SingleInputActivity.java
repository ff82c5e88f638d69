/*
 * Hosts a single-input fragment under a title bar with a text-only save action. The title comes
 * from the intent, and tapping save asks the fragment in R.id.fragment to save.
 */
package cn.elvenia.secondhandcar.commonui;

import android.os.Bundle;
import android.view.View;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.TitleBar;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.ustcar.R;

public class SingleInputActivity extends BaseActivity {

    /**
     * Extra keys and input-type values for callers; this class itself reads none of them.
     */
    public static final String INTENT_KEY_INPUT_TEXT = "INPUT_TEXT";
    public static final String INTENT_KEY_INPUT_TAG = "INPUT_TAG";
    public static final String INTENT_KEY_INPUT_TYPE = "INPUT_TYPE";

    public static final int INPUT_TYPE_PHONE = 1;
    public static final int INPUT_TYPE_TEXT = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_single_input;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        // The title is read under the literal key "INTENT_KEY_TITLE", which none of the constants
        // above holds; a blank or missing title leaves the title bar as it is.
        String title = getIntent().getStringExtra("INTENT_KEY_TITLE");
        if (Tools.isNotBlank(title)) {
            mTitleBar.setTitle(title);
        }
        mTitleBar.addAction(new TitleBar.Action() {
            @Override
            public String getText() {
                return "保存";
            }

            @Override
            public int getDrawable() {
                return 0;
            }

            @Override
            public void performAction(View view) {

                // If the container holds no fragment the tap does nothing, while a fragment of
                // another type would throw ClassCastException at this cast.
                SingleInputFragment fragment = (SingleInputFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment);

                if (fragment != null) {
                    fragment.onSaveClick();
                }
            }
        });
    }
}
