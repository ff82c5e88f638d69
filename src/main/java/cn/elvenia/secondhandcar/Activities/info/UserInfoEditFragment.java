/*
 * Lets the user change one profile field (nickname, gender or age), picked by the "TYPE" extra of
 * the hosting activity's intent, with the current value passed in "VALUE". setupView reads those
 * extras into mEditType and shows either the text row or the gender row. onClick toggles the
 * gender check arrows or clears the text. onSaveClick dispatches on mEditType to one save method,
 * which validates the input, shows a progress HUD and calls updateUserInfo2; on success it backs
 * out of the screen. The chosen gender is kept only as which arrow is visible, so saveGender reads
 * it back from the views.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.BaseItemCell;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.kaopiz.kprogresshud.KProgressHUD;

public class UserInfoEditFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.edit_gender_female)
    BaseItemCell mFemaleView;
    @Bind(R.id.edit_gender_male)
    BaseItemCell mMaleView;
    @Bind(R.id.edit_text)
    LinearLayout mTextEditView;
    @Bind(R.id.edit_gender)
    LinearLayout mGenderView;
    @Bind(R.id.edit_text_content)
    EditText mTextContentView;
    @Bind(R.id.edit_text_delete)
    ImageView mDeleteView;

    /**
     * Type codes are 1 for nickname, 2 for gender and 4 for age, matching the extras
     * UserInfoFragment sends. The value stays 1 until setupView overwrites it from the intent.
     */
    private int mEditType = 1;

    /**
     * Any type other than 1, 2 or 4 matches no case, so nothing is saved.
     */
    public void onSaveClick() {
        switch (mEditType) {
            case 1:
                saveNickname();
                break;
            case 2:
                saveGender();
                break;
            case 4:
                saveAge();
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_user_info_edit;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();

        mEditType = getActivity().getIntent().getIntExtra("TYPE", 1);
        String value = getActivity().getIntent().getStringExtra("VALUE");

        // Both rows are hidden first, so an unknown type shows neither row and only the matching
        // case turns one back on.
        mTextEditView.setVisibility(View.GONE);
        mGenderView.setVisibility(View.GONE);

        switch (mEditType) {
            case 1:
                mTextContentView.setText(value);
                mTextContentView.setInputType(InputType.TYPE_CLASS_TEXT);
                mTextEditView.setVisibility(View.VISIBLE);
                mDeleteView.setOnClickListener(this);
                break;
            case 2:
                // A blank value leaves both arrows as the layout set them. Otherwise the value
                // must be numeric, or Integer.valueOf throws. For example, "2" shows only the
                // female arrow, while "0" hides both.
                if (Tools.isNotBlank(value)) {
                    int gender = Integer.valueOf(value);
                    mMaleView.getArrowView().setVisibility(gender == 1 ? View.VISIBLE : View.GONE);
                    mFemaleView.getArrowView().setVisibility(gender == 2 ? View.VISIBLE : View.GONE);
                }
                mGenderView.setVisibility(View.VISIBLE);
                mMaleView.setOnClickListener(this);
                mFemaleView.setOnClickListener(this);
                break;

            case 4:
                mTextContentView.setText(value);
                // Age reuses the nickname text row but switches the keyboard to digits.
                mTextContentView.setInputType(InputType.TYPE_CLASS_NUMBER);
                mTextEditView.setVisibility(View.VISIBLE);
                mDeleteView.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping a gender cell shows its arrow and hides the other, so at most one is ever
        // selected. The delete icon empties the text field.
        switch (view.getId()) {
            case R.id.edit_gender_male:
                mFemaleView.getArrowView().setVisibility(View.GONE);
                mMaleView.getArrowView().setVisibility(View.VISIBLE);
                break;
            case R.id.edit_gender_female:
                mFemaleView.getArrowView().setVisibility(View.VISIBLE);
                mMaleView.getArrowView().setVisibility(View.GONE);
                break;
            case R.id.edit_text_delete:
                mTextContentView.setText(null);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void saveNickname() {

        // The text is trimmed first, so an input of only spaces counts as blank and no request is
        // sent.
        String value = Tools.trimText(mTextContentView.getText().toString());
        if (Tools.isBlank(value)) {
            Tools.showToast(getContext(), "请输入昵称");
            return;
        }
        final KProgressHUD hud = Tools.showHUD(getActivity());


        // Only the nickname carries a value. Gender and age are passed as -1, the same
        // placeholders the other save methods use for the fields they don't edit.
        RequestManager.instance().updateUserInfo2(value, -1, -1, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException error) {
                // The HUD is dismissed on every outcome. The screen is left only when the error is
                // null.
                hud.dismiss();
                Tools.showErrorToast(getContext(), error);

                if (error == null) {
                    getBaseActivity().onBackPressed();
                }
            }
        });
    }

    private void saveGender() {

        // The selection is recovered from arrow visibility, because that is the only place onClick
        // and setupView record it.
        boolean male = mMaleView.getArrowView().getVisibility() == View.VISIBLE;
        boolean female = mFemaleView.getArrowView().getVisibility() == View.VISIBLE;

        // Neither arrow is visible when VALUE was blank or not 1 or 2 and the user tapped neither
        // cell.
        if (!male && !female) {
            Tools.showToast(getContext(), "请选择性别");
            return;
        }

        final KProgressHUD hud = Tools.showHUD(getActivity());

        // Male becomes 1 and anything else 2, the same codes setupView reads. Name and age are
        // passed as null and -1.
        RequestManager.instance().updateUserInfo2(null, male ? 1 : 2, -1, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException error) {
                hud.dismiss();
                Tools.showErrorToast(getContext(), error);

                if (error == null) {
                    getBaseActivity().onBackPressed();
                }
            }
        });

    }

    private void saveAge() {

        String value = Tools.trimText(mTextContentView.getText().toString());
        // age stays 0 when parsing fails (empty text, letters, or a number beyond int range). So
        // "", "abc", "0" and "-5" all reach the toast, while "25" passes as 25.
        int age = 0;
        try {
            age = Integer.valueOf(value);
        } catch (Exception e) {
        }

        if (age <= 0) {
            Tools.showToast(getContext(), "请输入正确的年龄");
            return;
        }

        final KProgressHUD hud = Tools.showHUD(getActivity());


        RequestManager.instance().updateUserInfo2(null, -1, age, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException error) {
                hud.dismiss();
                Tools.showErrorToast(getContext(), error);

                if (error == null) {
                    getBaseActivity().onBackPressed();
                }
            }
        });
    }
}
