/*
 * Shows the current user's nickname, gender and age as subtitles on three cells and refreshes them
 * from the server each time the fragment resumes. Tapping a cell opens UserInfoEditActivity with
 * the "TYPE" code and "VALUE" string that UserInfoEditFragment reads. Both paths share the
 * UserInfoResult cached in MainLogic's data manager: onResume reads its id and replaces it with
 * the fresh response, and onClick takes the current values from it. This is why the subtitles
 * update after returning from an edit.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.commonui.BaseItemCell;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.info_age)
    BaseItemCell mInfoAge;
    @Bind(R.id.info_nickname)
    BaseItemCell mInfoNickname;
    @Bind(R.id.info_gender)
     BaseItemCell mInfoGender;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_user_info;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        mInfoAge.setOnClickListener(this);
        mInfoNickname.setOnClickListener(this);
        mInfoGender.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no cached result there is no user id to query, so the cells keep their layout text.
        final UserInfoResult infoResult = MainLogic.instance().getDataManager().getUserInfoResult();
        if (infoResult!=null) {
            RequestManager.instance().getUserInfo(String.valueOf(infoResult.data.id),new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object response, NetException error) {
                    if (error == null && response != null) {
                        // The response is parsed as JSON and stored before the null check. If Gson
                        // yields null, the cache is cleared, so later resumes skip the refresh and
                        // taps open nothing.
                        UserInfoResult infoResult = new Gson().fromJson(response.toString(), UserInfoResult.class);

                        MainLogic.instance().getDataManager().setUserInfoResult(infoResult);
                        if (infoResult != null) {
                            mInfoNickname.setSubtitleText(infoResult.data.name);
                            // Gender code 1 shows the male label and 2 the female label. Any other
                            // code blanks the subtitle.
                            switch (infoResult.data.gender) {
                                case 1:
                                    mInfoGender.setSubtitleText("男");
                                    break;
                                case 2:
                                    mInfoGender.setSubtitleText("女");
                                    break;
                                default:
                                    mInfoGender.setSubtitleText("");
                            }

                            // The age is shown as a plain number, so an unset age of 0 appears as
                            // "0".
                            mInfoAge.setSubtitleText(String.valueOf(infoResult.data.age));
                        }
                    }

                }
            });
        }
    }

    @Override
    public void onClick(View view) {

        // The edit screen needs the cached values to prefill its field, so taps are ignored until
        // a result exists.
        final UserInfoResult infoResult = MainLogic.instance().getDataManager().getUserInfoResult();
        if (infoResult == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), UserInfoEditActivity.class);

        // The codes match UserInfoEditFragment's switch: 4 for age, 1 for nickname and 2 for
        // gender. Numbers are sent as strings, which that fragment parses back.
        switch (view.getId()) {
            case R.id.info_age:
                intent.putExtra("TYPE", 4);
                intent.putExtra("VALUE", String.valueOf(infoResult.data.age));
                break;
            case R.id.info_nickname:
                intent.putExtra("TYPE", 1);
                intent.putExtra("VALUE", infoResult.data.name);
                break;
            case R.id.info_gender:
                intent.putExtra("TYPE", 2);
                intent.putExtra("VALUE", String.valueOf(infoResult.data.gender));
                break;
        }
        pushActivity(intent);
    }
}
