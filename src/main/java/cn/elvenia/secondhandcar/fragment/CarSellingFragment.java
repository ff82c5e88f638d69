/*
 * Sell-car tab screen: a header image, a release-car button and two tiles, one for the user's own
 * cars and one for a welfare web page, with each tap routed either to login or to the matching
 * screen. onCreateView sets the layout id, asks the base class for the view and binds the fields.
 * setupView then styles the toolbar and sizes the image. Each of the three actions first checks
 * login through MainLogic's data manager and, when logged out, opens the login screen with request
 * code 1001. The welfare URL is fetched from the server on demand and cached in dealerWelfareUrl.
 */
package cn.elvenia.secondhandcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.CarManagerActivity;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.ReleaseCarActivity;
import cn.elvenia.secondhandcar.Tools.MobClickUtils;
import cn.elvenia.secondhandcar.Tools.ScreenUtils;
import cn.elvenia.secondhandcar.Tools.TabFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.SampleUrlInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Type;

/**
 * 卖车
 */

public class CarSellingFragment extends TabFragment {

    /**
     * Filled by the view binder in onCreateView, and null again after onDestroyView.
     */
    @Bind(R.id.img_car_bg)
    ImageView imgCarBg;
    @Bind(R.id.btn_release_car)
    Button btnReleaseCar;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tv_left_title)
    TextView tvLeftTitle;
    @Bind(R.id.tv_left_desc)
    TextView tvLeftDesc;
    @Bind(R.id.rl_car_manager)
    RelativeLayout rlCarManager;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tv_right_title)
    TextView tvRightTitle;
    @Bind(R.id.tv_right_desc)
    TextView tvRightDesc;
    @Bind(R.id.rl_fuLi)
    RelativeLayout rlFuLi;
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.status_bar_fill)
    View statusBarFill;
    @Bind(R.id.tv_right)
    TextView tvRight;


    /**
     * Null until the server returns a non-empty welfare URL. After that, taps skip the request.
     */
    private String dealerWelfareUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before either super.onCreateView call, so both calls see this fragment's layout id.
        mLayoutId = R.layout.fragment_car_selling;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        Tools.setStatusBarFill(getActivity(), statusBarFill, ContextCompat.getColor(getContext(), R.color.white));
        // As a top-level tab it has no back navigation. GONE also removes the icon's space from
        // the toolbar.
        navBack.setVisibility(View.GONE);
        tvToolbarTitle.setText("卖车");
        initData();
        // Full-width image at 0.64 of the width. For example, a width of 1080 gives (int) 691.2,
        // which is 691 px tall.
        int sWidth = ScreenUtils.getWidth(getActivity());
        imgCarBg.getLayoutParams().width = sWidth;
        imgCarBg.getLayoutParams().height = (int)(sWidth*0.64);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume applies the dark font here. Later showings go through
        // onHiddenChanged.
        if (isFirstSetStatusBarDarkFont){
            setStatusBarDarkFont();
        }
    }

    private void setStatusBarDarkFont() {
        // Cleared first, so onResume does not apply the dark font again.
        isFirstSetStatusBarDarkFont = false;
        // Dark status-bar text stays readable against the white fill set in setupView.
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(true, 0.2f).init();
    }

    boolean isFirstSetStatusBarDarkFont = true;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment that is shown again gets onHiddenChanged(false) but no onResume, so
        // the dark font is reapplied on every showing.
        if (!hidden){
            setStatusBarDarkFont();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is gone. They stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_release_car, R.id.rl_car_manager, R.id.rl_fuLi})
    public void onViewClicked(View view) {
        // The ids match the three views wired with click listeners. Any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_release_car: // 发布车源
                uploadCar();
                break;
            case R.id.rl_car_manager: // 我的车源
                // The two tiles log an analytics event before navigating; the release button logs
                // none.
                MobClickUtils.onEvent(getActivity(), "serviceMyCar");
                goCarManager();
                break;
            case R.id.rl_fuLi:
                MobClickUtils.onEvent(getActivity(), "serviceWelFare");
                goFuli();
                break;
        }
    }


    private void uploadCar() {
        // The same login gate and request code 1001 are used by goFuli and goCarManager.
        if (!MainLogic.instance().getDataManager().isLogin()) {
            presentActivity(new Intent(getActivity(), NewLoginActivity.class), 1001);
        } else {
            goActivity(new Intent(getActivity(), ReleaseCarActivity.class));
        }
    }

    private void goFuli() {
        if (!MainLogic.instance().getDataManager().isLogin()) {
            presentActivity(new Intent(getActivity(), NewLoginActivity.class), 1001);
        } else {
            // A null or empty cache means the URL must be requested. Argument 2 is passed to
            // getSampleUrl, and the response's dealer-gift field supplies the URL.
            if (TextUtils.isEmpty(dealerWelfareUrl)) {
                RequestManager.instance().getSampleUrl(2, new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object requestData, NetException error) {
                        // With a non-null error, nothing is shown and nothing is cached.
                        if (error == null) {
                            try {
                                String jsonStr = requestData.toString();
                                // The TypeToken keeps the generic argument SampleUrlInfo, which a
                                // plain class literal would lose, so Gson can build data as that
                                // type.
                                Type type1 = new TypeToken<BaseResult<SampleUrlInfo>>() {
                                }.getType();
                                BaseResult<SampleUrlInfo> result1 = Tools.gson.fromJson(jsonStr, type1);
                                // A missing data object throws here and ends in the catch,
                                // the same as a parse failure.
                                String s1 = result1.data.getDealerGift();
                                if (!TextUtils.isEmpty(s1)) {
                                    // Cached only once it is non-empty, so later taps open the
                                    // page without a request.
                                    dealerWelfareUrl = s1;
                                    Intent intent = new Intent(CarSellingFragment.this.getContext(), ActivityWebActivity.class);
                                    intent.putExtra("Web_Url", s1);
                                    pushActivity(intent);
                                } else {
                                    // An empty URL is sent to the catch. Nothing is cached and
                                    // no page opens, so the next tap requests again.
                                    throw new Exception("");
                                }
                            } catch (Exception e) {
                                // A parse failure, a missing data object and an empty URL all end
                                // here with the same toast.
                                Tools.showToast(getActivity(), "获取链接失败，请稍后重试");
                            }
                        }
                    }
                });
            } else {
                // Cached path: the page opens straight away without a network call.
                Intent intent = new Intent(CarSellingFragment.this.getContext(), ActivityWebActivity.class);
                intent.putExtra("Web_Url", dealerWelfareUrl);
                pushActivity(intent);
            }
        }
    }

    private void goCarManager() {
        if (!MainLogic.instance().getDataManager().isLogin()) {
            presentActivity(new Intent(getActivity(), NewLoginActivity.class), 1001);
        } else {
            goActivity(new Intent(getActivity(), CarManagerActivity.class));
        }
    }

    /**
     * Currently empty. It is called from setupView.
     */
    private void initData() {
    }
}
