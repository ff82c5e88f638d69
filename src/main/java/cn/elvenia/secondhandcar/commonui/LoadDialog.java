/*
 * Shows a loading dialog with a message, styled with myDialogTheme unless another theme is given;
 * setMessage can change the text later.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.elvenia.ustcar.R;

public class LoadDialog extends Dialog {

    private TextView tvMsg;

    public LoadDialog(Context context, String msg) {
        this(context, R.style.myDialogTheme, msg);
    }

    public LoadDialog(Context context, int theme, String msg) {
        super(context, theme);
        setContentView(R.layout.dialog_load);
        setMessage(msg);
    }

    public void setMessage(String msg) {
        // The text view is looked up once and cached; this works only because the constructor
        // calls setContentView first.
        if (tvMsg == null)
            tvMsg = (TextView) findViewById(R.id.dialog_text);
        tvMsg.setText(msg);
    }
}
