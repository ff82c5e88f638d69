/*
 * Shows the signed-in user on the fourth tab and sends each of its rows to a personal screen. Each
 * time the tab becomes visible, refresh draws the stored UserInfoResult at once. It then asks the
 * server for a fresh copy and for the new-message flags, and each reply redraws only while the
 * fragment is still added. onClick checks the login before anything else, so a visitor without a
 * login reaches only the login screen. The user data is shared through MainLogic's data manager,
 * which this page both reads and updates.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Activities.generalmessage.MyMessageActivity;
import cn.elvenia.secondhandcar.Activities.info.SettingActivity;
import cn.elvenia.secondhandcar.Activities.info.SuggestionActivity;
import cn.elvenia.secondhandcar.Activities.info.UserInfoActivity;
import cn.elvenia.secondhandcar.Tools.TabFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.HasNewMessageInfo;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

/**
 * 我的: the signed-in user's page, fourth tab of MainActivity2. The head shows the stored user and
 * is refreshed from the server whenever the tab shows; each row opens one personal screen, and
 * a dot on "my messages" marks new comments or private messages. Without a login every row opens
 * the login screen instead.
 */
public class MeFragment extends TabFragment implements View.OnClickListener {

    private SimpleDraweeView sdvHead;
    private TextView tvName;
    private TextView tvPhone;
    private View messageDot;

    /**
     * setupView makes this fragment the click listener of every id here; onClick needs a matching
     * case for each, and an id without one falls to default and does nothing.
     */
    private static final int[] ROWS = {R.id.me_head_layout, R.id.me_message, R.id.me_wallet, R.id.me_card_coupons,
            R.id.me_collect, R.id.me_browse, R.id.me_query_history, R.id.me_finance_car, R.id.me_setting, R.id.me_suggestion};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_me;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        Tools.setStatusBarFill(getActivity(), mRootView.findViewById(R.id.status_bar_fill), ContextCompat.getColor(getContext(), R.color.white));
        sdvHead = (SimpleDraweeView) mRootView.findViewById(R.id.me_head);
        tvName = (TextView) mRootView.findViewById(R.id.me_name);
        tvPhone = (TextView) mRootView.findViewById(R.id.me_phone);
        messageDot = mRootView.findViewById(R.id.me_message_dot);
        for (int id : ROWS) {
            mRootView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while this tab is hidden behind another tab; a hidden tab skips the
        // refresh and loads when onHiddenChanged shows it.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs hides and shows fragments without resuming them, so being shown is the
        // second trigger for a refresh.
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        // Only setupView assigns the views; until it has run there is nothing to draw into, so
        // refresh does nothing.
        if (sdvHead == null) {
            return;
        }
        UserInfoResult userInfo = MainLogic.instance().getDataManager().getUserInfoResult();
        // The stored copy is drawn at once so the head is not blank while the request runs; the
        // replies below redraw over it.
        showUser(userInfo);
        if (userInfo == null) {
            // Without a stored user no request is sent, and a dot left from an earlier login is
            // cleared.
            messageDot.setVisibility(View.GONE);
            return;
        }
        RequestManager.instance().getUserInfo(userInfo.data.id, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException e) {
                // A failed request keeps the stored copy on screen; a reply arriving after the
                // fragment was detached is dropped, because its views are no longer shown.
                if (e != null || response == null || !isAdded()) {
                    return;
                }
                UserInfoResult result = new Gson().fromJson(response.toString(), UserInfoResult.class);
                if (result != null && result.data != null) {
                    // The server copy replaces the stored one, so other screens that read the data
                    // manager see it too.
                    MainLogic.instance().getDataManager().setUserInfoResult(result);
                    showUser(result);
                }
            }
        });
        RequestManager.instance().hasNewMessage(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException e) {
                // parseNewFlags turns an error or an unreadable reply into null, which hides the
                // dot below.
                HasNewMessageInfo info = MyMessageActivity.parseNewFlags(response, e);
                if (!isAdded()) {
                    return;
                }
                // remark flags new comments and ifRead new private messages, and only the value 1
                // counts: remark 0 with ifRead 1 shows the dot, and both 0 hide it. The chat flag
                // is not read here.
                boolean hasNew = info != null && (info.getRemark() == 1 || info.getIfRead() == 1);
                messageDot.setVisibility(hasNew ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showUser(UserInfoResult userInfo) {
        // No user gives the logged-out look: the image is cleared, the login/register prompt
        // stands as the name, and the phone is blank.
        if (userInfo == null || userInfo.data == null) {
            sdvHead.setImageURI((Uri) null);
            tvName.setText("登录/注册");
            tvPhone.setText("");
            return;
        }
        // An empty headicon leaves whatever image the head view already holds.
        if (!TextUtils.isEmpty(userInfo.data.headicon)) {
            sdvHead.setImageURI(Uri.parse(userInfo.data.headicon));
        }
        // A user with no name shows the phone number in its place, so the phone then appears
        // twice.
        tvName.setText(TextUtils.isEmpty(userInfo.data.name) ? userInfo.data.phoneNum : userInfo.data.name);
        tvPhone.setText(userInfo.data.phoneNum);
    }

    @Override
    public void onClick(View view) {
        // The login check comes first for every row, the head included, so no personal screen
        // opens for a visitor.
        if (!MainLogic.instance().getDataManager().isLogin()) {
            NewLoginActivity.goLogin(this);
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.me_head_layout:
                intent = new Intent(getActivity(), UserInfoActivity.class);
                break;
            case R.id.me_message:
                intent = new Intent(getActivity(), MyMessageActivity.class);
                break;
            case R.id.me_wallet:
                intent = new Intent(getActivity(), MyWalletActivity.class);
                break;
            case R.id.me_card_coupons:
                intent = new Intent(getActivity(), CardCouponsActivity.class);
                break;
            case R.id.me_collect:
                // Collections and browse history share SimpleCarListActivity; the KEY_CAR_TYPE
                // extra is all that tells the two rows apart.
                intent = new Intent(getActivity(), SimpleCarListActivity.class);
                intent.putExtra(SimpleCarListActivity.KEY_CAR_TYPE, SimpleCarListActivity.KEY_COLLECT);
                break;
            case R.id.me_browse:
                intent = new Intent(getActivity(), SimpleCarListActivity.class);
                intent.putExtra(SimpleCarListActivity.KEY_CAR_TYPE, SimpleCarListActivity.KEY_BROWSE);
                break;
            case R.id.me_query_history:
                intent = new Intent(getActivity(), HistoryActivity.class);
                break;
            case R.id.me_finance_car:
                intent = new Intent(getActivity(), PurchasedFinanceCarActivity.class);
                break;
            case R.id.me_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.me_suggestion:
                intent = new Intent(getActivity(), SuggestionActivity.class);
                break;
            default:
                return;
        }
        pushActivity(intent);
    }
}
