/*
 * Edits a single text value handed in through the hosting activity's intent and reports the result
 * over EventBus. setupView reads the tag, the input type and the starting text from the intent
 * extras and wires the delete icon to empty the field. onSaveClick posts a SingleInputEvent
 * carrying the current text and the same tag, then leaves the screen through the base activity's
 * back handling.
 */
package cn.elvenia.secondhandcar.commonui;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.event.SingleInputEvent;
import cn.elvenia.ustcar.R;

import org.greenrobot.eventbus.EventBus;

public class SingleInputFragment extends BaseFragment {

    @Bind(R.id.edit_text_content)
    EditText mTextEditView;

    @Bind(R.id.edit_text_delete)
    ImageView mDeleteView;

    private int mInputTag = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id has to be assigned before super.onCreateView runs, because the base class
        // reads mLayoutId there.
        mLayoutId = R.layout.fragment_single_input;
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    protected void setupView() {
        super.setupView();
        // The tag defaults to 0 when the extra is absent and is echoed back unchanged in the
        // posted event.
        mInputTag = getActivity().getIntent().getIntExtra("INPUT_TAG", 0);
        int inputType = getActivity().getIntent().getIntExtra("INPUT_TYPE", 0);

        // A value of 1 selects the phone keyboard and 2 plain text; any other value, including the
        // default 0, keeps whatever input type the layout declares.
        switch (inputType) {
            case 1:
                mTextEditView.setInputType(InputType.TYPE_CLASS_PHONE);
                break;

            case 2:
                mTextEditView.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

        mTextEditView.setText(getActivity().getIntent().getStringExtra("INPUT_TEXT"));

        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTextEditView.setText(null);
            }
        });
    }

    public void onSaveClick() {
        // The event is posted before going back, so the text is read while the view still exists.
        EventBus.getDefault().post(new SingleInputEvent(mTextEditView.getText().toString(), mInputTag));
        getBaseActivity().onBackPressed();
    }
}
