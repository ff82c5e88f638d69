/*
 * A home-screen promotional dialog that shows one banner image and opens a destination chosen by
 * the banner's type code. The caller passes the banner with setData before the dialog is shown.
 * onCreateView builds a titleless, transparent dialog that outside taps cannot close and wires up
 * the image and the close button. onStart sizes the image to the screen and loads the banner
 * picture. Both paths depend on mHomePopupInfo: with a null banner, the image loads nothing and a
 * tap on it only dismisses the dialog.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.AtYearCheckTypeActivity;
import cn.elvenia.secondhandcar.Activities.Car4SActivity;
import cn.elvenia.secondhandcar.Activities.CarlistActivity;
import cn.elvenia.secondhandcar.Activities.CouponGoodsActivity;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.NewWebActivity;
import cn.elvenia.secondhandcar.Activities.SignInActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.HomeBannerPop;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.DisplayUtil;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 首页弹窗
 */
public class HomePopupDialogFragment extends DialogFragment {
    protected SimpleDraweeView mContentImage;
    protected ImageView mClose;

    /**
     * Set by setData; read when loading the image and when routing taps.
     */
    protected HomeBannerPop.DataBean.BannerListBean mHomePopupInfo;

    /**
     * Width-to-height ratio of the image; dividing the width by it gives a height about 1.34 times
     * the width.
     */
    protected float mContentImageRatio = 0.7476f;

    public void setData(HomeBannerPop.DataBean.BannerListBean model) {
        mHomePopupInfo = model;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is configured before the view is returned, so the dialog opens without a
        // title bar and with a transparent background behind the banner.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        View displayView = inflater.inflate(R.layout.dialog_home_popup,container);
        mContentImage = (SimpleDraweeView) displayView.findViewById(R.id.iv_image);
        mContentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before routing, so it is gone whichever branch runs, including
                // for unlisted types.
                HomePopupDialogFragment.this.dismiss();
                if(mHomePopupInfo != null){
                    // 根据 Banner 类型跳转
                    if(mHomePopupInfo.type == 1){
                        // Types 1, 0 and 4 start their screen through the host's pushActivity, so
                        // for these branches the host activity must be a BaseActivity.
                        Intent intent = new Intent(getActivity(), CarlistActivity.class);
                        ((BaseActivity) getActivity()).pushActivity(intent);
                    } else if(mHomePopupInfo.type == 0 ||mHomePopupInfo.type == 4 ){
                        // The web screen receives the banner's title, url and share fields under
                        // these extra keys.
                        Intent intent = new Intent(getContext(), ActivityWebActivity.class);
                        intent.putExtra("Web_Title_Name", mHomePopupInfo.bannerTitle);
                        intent.putExtra("Web_Url",mHomePopupInfo.info);
                        intent.putExtra("Share_Content",mHomePopupInfo.shareDesc);
                        intent.putExtra("Share_Title",mHomePopupInfo.shareTitle);
                        intent.putExtra("Share_Url",mHomePopupInfo.shareUrl);
                        ((BaseActivity) getActivity()).pushActivity(intent);
                    } else if(mHomePopupInfo.type == 3){ //代金券专区
                        // Types 3, 5, 6 and 7 send a logged-out user to the login screen instead
                        // of the destination.
                        if (!MainLogic.instance().getDataManager().isLogin()){
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                        }else {
                            CouponGoodsActivity.startAc(getActivity());
                        }
                    } else if(mHomePopupInfo.type == 5){
                        if (!MainLogic.instance().getDataManager().isLogin()){
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                        }else {
                            NewWebActivity.startAc(getActivity(),mHomePopupInfo.info);
                        }
                    } else if (mHomePopupInfo.type == 6){ //签到页面
                        if (!MainLogic.instance().getDataManager().isLogin()){
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                        }else {
                            SignInActivity.startAc(getActivity());
                        }
                    } else if(mHomePopupInfo.type == 7){ //到店
                        if (!MainLogic.instance().getDataManager().isLogin()){
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getActivity(), Car4SActivity.class);
                            startActivity(intent);
                        }
                    } else if(mHomePopupInfo.type == 8){
                        // Type 8 opens the same web screen as type 5 but skips the login check.
                        NewWebActivity.startAc(getActivity(),mHomePopupInfo.info);
                    } else if(mHomePopupInfo.type == 9){
                        AtYearCheckTypeActivity.startAc(getActivity());
                    }
                }
            }
        });
        mClose = (ImageView) displayView.findViewById(R.id.iv_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomePopupDialogFragment.this.dismiss();
            }
        });
        return displayView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // For example, if 57 dp converts to 171 px on a 1080 px wide screen, width is 909 px and
        // height is (int)(909 / 0.7476) = 1215 px.
        int width = this.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(getActivity(),57);
        int height = (int) (width / mContentImageRatio);
        // The cast requires the image's parent in dialog_home_popup to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.rightMargin = DisplayUtil.dip2px(getActivity(), 5);
        mContentImage.setLayoutParams(layoutParams);
        // The image is requested only when the banner has a non-empty address. Because this runs
        // in onStart, the image is set again each time the dialog becomes visible.
        if(mHomePopupInfo != null && !TextUtils.isEmpty(mHomePopupInfo.bannerImg)){
            mContentImage.setImageURI(Uri.parse(mHomePopupInfo.bannerImg));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
