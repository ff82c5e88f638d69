/*
 * Shows another user's profile in a centered, title-less dialog. The fragment is built with a user
 * id, inflates its layout, hides the avatar and content behind a progress bar, and requests that
 * user's info from the server. The reply is parsed from JSON into a profile object, which fills
 * the avatar, nickname, a badge chosen by user type and a car count, and then the content replaces
 * the progress bar. isDestroyView is shared between the view lifecycle and the network callback,
 * so a reply that arrives after the view is gone is dropped. The buttons close the dialog and may
 * open the login, message or car list screens.
 */
package cn.elvenia.secondhandcar.widge;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.CarSourceListActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.LeavingMessageConversationActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.UserInfoShowPopupInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UserInfoShowPopup extends DialogFragment {
    /**
     * The id is kept only in a field, not in fragment arguments, so a fragment the system
     * re-creates does not get it back; onCreateView handles that case by dismissing.
     */
    public static UserInfoShowPopup newInstance(String userid) {
        UserInfoShowPopup popup = new UserInfoShowPopup();
        popup.userid = userid;
        return popup;
    }

    /**
     * Starts true and becomes false only once the views are bound in onCreateView; the network
     * callback checks it before touching any view.
     */
    private boolean isDestroyView = true;
    private String userid;

    private SimpleDraweeView head;
    private View content;
    private ProgressBar progressBar;
    private ImageView rzIcon;
    private TextView nickName;
    private TextView carNum;
    /**
     * Filled from the loaded profile. If the message button is tapped before the reply arrives, it
     * is still null and is passed on as null.
     */
    private String nickNameStr;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //设置布局
        WindowManager.LayoutParams params = window.getAttributes();
        // Centered, full-width window that uses the PopupAlphaAnim style; the transparent
        // background leaves the visible frame to the layout.
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.PopupAlphaAnim;
        window.setAttributes(params);
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this comes
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.popup_user_info_show, container, false);

        //设置内容布局
        if (savedInstanceState != null) {
            // A saved state means the fragment was re-created without its userid, so it closes
            // instead of loading.
            dismiss();
        } else {
            isDestroyView = false;

            head = (SimpleDraweeView) rootView.findViewById(R.id.head);
            content = rootView.findViewById(R.id.content);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
            rzIcon = (ImageView) rootView.findViewById(R.id.rz_icon);
            nickName = (TextView) rootView.findViewById(R.id.nickname);
            carNum = (TextView) rootView.findViewById(R.id.carnum);

            // INVISIBLE rather than GONE keeps the avatar's and content's space, so the layout
            // does not jump when the spinner is swapped out.
            head.setVisibility(View.INVISIBLE);
            content.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            rootView.findViewById(R.id.leaving_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before any check, so it closes even when the login
                    // screen or the self-message toast follows.
                    dismiss();

                    if (!MainLogic.instance().getDataManager().isLogin()) {
                        Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }

                    // Messaging your own profile is refused by comparing the shown id with the
                    // logged-in user's id.
                    if (TextUtils.equals(userid, MainLogic.instance().getDataManager().getUserId())) {
                        ToastSet.showText(getContext(), "不能给自己留言");
                        return;
                    }

                    LeavingMessageConversationActivity.startAc(getContext(), userid, nickNameStr);
                }
            });
            rootView.findViewById(R.id.car_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    CarSourceListActivity.startAc(getActivity(), userid);
                }
            });

            getUserInfo();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyView = true;
    }

    private void getUserInfo() {
        RequestManager.instance().getOtherUserInfo(userid, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException netError) {
                // Drops replies that arrive after onDestroyView, when the bound views belong to a
                // torn-down layout.
                if (isDestroyView) {
                    return;
                }

                if (result != null && netError == null) {
                    try {
                        // The reply's string form is parsed as a BaseResult that wraps the
                        // profile. Any failure from here on, including a null data field that
                        // throws on the first getter, goes to the catch below.
                        Type type = new TypeToken<BaseResult<UserInfoShowPopupInfo>>() {
                        }.getType();
                        BaseResult<UserInfoShowPopupInfo> response = Tools.gson.fromJson(result.toString(), type);
                        UserInfoShowPopupInfo userInfoPopupInfo = response.data;

                        //设置头像
                        FrescoUtil.displayImg(head, Uri.parse(TextUtils.isEmpty(userInfoPopupInfo.getHeadIcon()) ? "" : userInfoPopupInfo.getHeadIcon()),
                                Tools.dip2px(head.getContext(), 60),
                                Tools.dip2px(head.getContext(), 60));

                        //设置昵称
                        nickName.setText(userInfoPopupInfo.getUserName());
                        // Kept for the message button, which passes it to the conversation screen.
                        nickNameStr = userInfoPopupInfo.getUserName();

                        //设置认证
                        rzIcon.setVisibility(View.VISIBLE);
                        // User types 1, 2 and 3 each pick their own badge drawable; any other
                        // value hides the badge but keeps its space.
                        if (1 == userInfoPopupInfo.getUserType()) {
                            rzIcon.setImageResource(R.drawable.user_info_wrz);
                        } else if (2 == userInfoPopupInfo.getUserType()) {
                            rzIcon.setImageResource(R.drawable.user_info_smrz);
                        } else if (3 == userInfoPopupInfo.getUserType()) {
                            rzIcon.setImageResource(R.drawable.user_info_csrz);
                        } else {
                            rzIcon.setVisibility(View.INVISIBLE);
                        }

                        //设置在售车辆
                        carNum.setText(userInfoPopupInfo.getCarList() + "辆");

                        // Reached only when every field above was set without throwing, so the
                        // content is never shown half-filled.
                        progressBar.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                        head.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // Parse or binding errors show a toast and close the dialog rather than
                        // leaving the spinner running.
                        Tools.showToast(getActivity(), "解析数据失败");

                        dismiss();
                    }
                } else {
                    // Reached for a null result or a network error; netError may be null when only
                    // the result is missing.
                    Tools.showErrorToast(getActivity(), netError);
                    dismiss();
                }
            }
        });
    }
}
