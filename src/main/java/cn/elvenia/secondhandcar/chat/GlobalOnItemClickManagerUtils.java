package cn.elvenia.secondhandcar.chat;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * One click handler shared by the emotion grids: a tapped emotion is inserted at the cursor of the
 * attached EditText, and the delete cell removes the emotion or character before the cursor.
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;

    private GlobalOnItemClickManagerUtils() {
    }

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    /**
     * The last attached EditText receives the emotions.
     */
    public void attachToEditText(EditText editText) {
        if (editText != null && editText != mEditText) {
            editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (mEditText == null) {
                        mEditText = (EditText) v;
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (mEditText == v) {
                        mEditText = null;
                    }
                }
            });
        }
        mEditText = editText;
    }

    /**
     * For grids whose adapter items are emotion codes (see ChatUtils.getEmotionCodes).
     */
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText == null) {
                    return;
                }
                String code = (String) parent.getAdapter().getItem(position);
                if (ChatUtils.DELETE.equals(code)) {
                    deleteBeforeCursor();
                } else {
                    insertAtCursor(code);
                }
            }
        };
    }

    private void insertAtCursor(String code) {
        Editable editable = mEditText.getText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), code);
        int cursor = Math.min(start, end) + code.length();
        mEditText.setText(ChatUtils.getEmotionContent(mEditText.getContext(), mEditText, editable.toString()));
        mEditText.setSelection(cursor);
    }

    /**
     * A whole emotion code ending at the cursor goes at once; otherwise one character.
     */
    private void deleteBeforeCursor() {
        Editable editable = mEditText.getText();
        int cursor = mEditText.getSelectionStart();
        if (cursor <= 0) {
            return;
        }
        String before = editable.subSequence(0, cursor).toString();
        int from = cursor - 1;
        if (before.endsWith("]")) {
            int open = before.lastIndexOf('[');
            if (open >= 0 && ChatUtils.isEmotion(before.substring(open))) {
                from = open;
            }
        }
        editable.delete(from, cursor);
    }
}
