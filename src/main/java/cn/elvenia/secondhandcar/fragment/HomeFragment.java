/*
 * Drives the home tab screen. setupView builds the top banner, the sell banner, the 11-entry
 * service grid, three car lists and a four-tab query area hosted in child fragments, then ties the
 * toolbar and status-bar tint to the scroll offset. Data comes from RequestManager callbacks,
 * which fill adapters and banners. Pull-to-refresh re-runs the same loading path through
 * beginRefresh. Taps on grid items, banners and toolbar icons lead to other screens, to a web
 * page, or to a MainPageEvent posted on EventBus. Most destinations first send a logged-out user
 * to NewLoginActivity with request code 1001. The QR flow runs from the camera permission check to
 * CaptureActivity and then to onActivityResult.
 */
package cn.elvenia.secondhandcar.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.AtYearCheckTypeActivity;
import cn.elvenia.secondhandcar.Activities.Car4SActivity;
import cn.elvenia.secondhandcar.Activities.CarNeedsActivity;
import cn.elvenia.secondhandcar.Activities.CarShiBieActivity;
import cn.elvenia.secondhandcar.Activities.CouponGoodsActivity;
import cn.elvenia.secondhandcar.Activities.EvaluateCarActivity;
import cn.elvenia.secondhandcar.Activities.HomeNoticeActivity;
import cn.elvenia.secondhandcar.Activities.HotInfoActivity;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.NewWebActivity;
import cn.elvenia.secondhandcar.Activities.PremiumRateActivity;
import cn.elvenia.secondhandcar.Activities.ReleaseCarActivity;
import cn.elvenia.secondhandcar.Activities.SearchActivity;
import cn.elvenia.secondhandcar.Activities.SignInActivity;
import cn.elvenia.secondhandcar.Activities.UploadCarActivity;
import cn.elvenia.secondhandcar.Activities.ViolationsInquiryActivity;
import cn.elvenia.secondhandcar.Activities.credit.PersonalCreditActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.GeneralMessageActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.DensityUtils;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.MobClickUtils;
import cn.elvenia.secondhandcar.Tools.PermissionManager;
import cn.elvenia.secondhandcar.Tools.ScreenUtils;
import cn.elvenia.secondhandcar.Tools.TabFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.adapter.NormalCarAdapter;
import cn.elvenia.secondhandcar.adapter.PopularCarAdapter;
import cn.elvenia.secondhandcar.adapter.ServiceDealersAdapter;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.event.MainPageEvent;
import cn.elvenia.secondhandcar.event.NormalCarFliterEvent;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.params.SearchSellCarParam;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.HomeAllInfo;
import cn.elvenia.secondhandcar.model.result.HomeBannerPop;
import cn.elvenia.secondhandcar.model.result.PopularCarInfo;
import cn.elvenia.secondhandcar.model.result.SampleUrlInfo;
import cn.elvenia.secondhandcar.model.result.ServiceDealersInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.permission.PermissionSetting;
import cn.elvenia.secondhandcar.widge.InterceptScrollView;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends TabFragment {

    /**
     * Request code checked in onRequestPermissionsResult for the camera permission that the QR
     * scan needs.
     */
    public static final int REQUEST_CAMERA_PERMISSION_QR = 2010;
    /**
     * Request code for CaptureActivity. onActivityResult reads the scanned text only for this
     * code.
     */
    public static final int REQUEST_QR_CODE = 2001;//扫码
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.rcy_prefer)
    RecyclerView rcyPrefer;
    @Bind(R.id.rcy_new_car)
    RecyclerView rcyNewCar;
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;

    @Bind(R.id.img_saosao)
    ImageView imgSaosao;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.status_bar_fill)
    View statusBarFill;
    @Bind(R.id.scroll_content)
    InterceptScrollView scrollContent;
    @Bind(R.id.rcy_popular_car)
    RecyclerView rcyPopularCar;
    @Bind(R.id.rl_hot_popular_info)
    RelativeLayout rlHotPopularInfo;
    @Bind(R.id.tv_hot_popular_info)
    TextView tvHotPopularInfo;
    @Bind(R.id.sdv_hot_popular_info)
    SimpleDraweeView sdvHotPopularInfo;
    @Bind(R.id.img_home_query_bg)
    ImageView imgHomeQueryBg;
    @Bind(R.id.view_home_query_1)
    View viewHomeQuery1;
    @Bind(R.id.view_home_query_2)
    View viewHomeQuery2;
    @Bind(R.id.view_home_query_3)
    View viewHomeQuery3;
    @Bind(R.id.view_home_query_4)
    View viewHomeQuery4;
    /**
     * Slots for the four query tabs. Index i lines up with fragmentTags and fragmentClasses, and
     * with the view_home_query_(i+1) click targets.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * Tags under which each query fragment is added. initFragments uses them to find instances the
     * child FragmentManager has restored, so a second copy is not created.
     */
    private List<String> fragmentTags = Arrays.asList("home_query_1", "home_query_2", "home_query_3", "home_query_4");
    private List<Class<? extends BaseFragment>> fragmentClasses = Arrays.asList(Home4sFragment.class, HomeShiBieFragment.class, HomeEvaluateFragment.class, HomeViolationsInquiryFragment.class);
    @Bind(R.id.fl_contain)
    FrameLayout flContain;
    @Bind(R.id.rcy_car_dealers)
    RecyclerView rcyCarDealers;
    /**
     * imgResList, nameList and isNewList are parallel lists of 11 entries each. getServiceData
     * zips them by index, and dealersClick switches on that same index, so reordering one list
     * without the others and the switch mismatches icon, label and action.
     */
    private List<Integer> imgResList = Arrays.asList(R.drawable.ic_home_at_year_check, R.drawable.ic_home_4s, R.drawable.ic_chexing_query, R.drawable.ic_home_violations_inquiry
            , R.drawable.ic_home_violations_pay, R.drawable.ic_car_evaluate_new, R.drawable.ic_baozhilv, R.drawable
            .ic_home_carlist, R.drawable.ic_home_notice, R.drawable.ic_home_gift, R.drawable.ic_home_need);
    private List<String> nameList = Arrays.asList("预约年检", "车况查询", "车型查询", "违章查询", "罚单缴纳", "车辆估价", "保值率", "海量车源",
            "上新公告", "车商福利", "车辆急求");
    /**
     * Only the first grid entry is flagged as new.
     */
    private List<Boolean> isNewList = Arrays.asList(true, false, false, false, false, false, false, false, false, false
            , false);
    private ServiceDealersAdapter adapter;
    private PopularCarAdapter popularCarAdapter;
    /**
     * Filled lazily by goFuli and by grid case 4 after the first successful URL fetch. Later taps
     * open the cached URL without another request.
     */
    private String dealerWelfareUrl;
    private String violationsPayUrl;
    @Bind(R.id.img_home_sell_banner)
    ConvenientBanner imgHomeSellBanner;
    private NormalCarAdapter preferAdapter;
    private NormalCarAdapter newCarAdapter;

    /**
     * mLayoutId must be set before calling super, which inflates it. ButterKnife then binds the
     * annotated fields to the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_home;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * When the fragment is shown again after being hidden, this re-applies the toolbar tint and
     * status-bar font for the last stored scroll offset. That way the bars match where the page is
     * scrolled.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            titleAlpha(oldY);
        }
    }

    /**
     * Last scroll offset passed to titleAlpha. onHiddenChanged replays it.
     */
    private int oldY;

    /**
     * Order matters here. The status-bar filler and the transparent toolbar are set first.
     * initData then sizes the banner and sets bannerHeight, which titleAlpha needs. The scroll
     * listener is added last, once all views are configured.
     */
    @Override
    protected void setupView() {
        super.setupView();
        Tools.setStatusBarFill(getActivity(), statusBarFill, ContextCompat.getColor(getContext(), R.color
                .orange_tip));
        // Starts fully transparent, which matches titleAlpha's result for a scroll offset of 4 or
        // less.
        setAnyBarAlpha(0);

        initData();
        initService();
        initQuery();
        // Only onScrollChanged is used. It feeds the previous vertical offset, oldy, into
        // titleAlpha, so the tint trails the scroll by one event.
        scrollContent.addOnScrollChangedListener(new InterceptScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                titleAlpha(oldy);
            }

            @Override
            public void onBottomArrived() {

            }

            @Override
            public void onScrollStateChanged(InterceptScrollView interceptScrollView, int i) {
            }
        });
    }

    /**
     * Lays out the service shortcuts in a 4-column grid that does not scroll itself. It fixes the
     * RecyclerView height so the enclosing scroll view shows every row.
     */
    private void initService() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcyCarDealers.setLayoutManager(gridLayoutManager);
        adapter = new ServiceDealersAdapter(getActivity());
        rcyCarDealers.setAdapter(adapter);
        adapter.addAll(getServiceData());
        // The height is computed from the item count, not measured. Example: 11 items gives
        // ceil(11 / 4.0) = 3 rows, so the height is 3 × dip2px(100). An empty list falls back to
        // WRAP_CONTENT.
        ViewGroup.LayoutParams layoutParams = rcyCarDealers.getLayoutParams();
        // getServiceData builds a fresh list on each call. This second list is used only for its
        // size.
        List<ServiceDealersInfo> list = getServiceData();
        if (list != null && !list.isEmpty()) {
            int row = (int) Math.ceil((double) list.size() / (double) 4);
            layoutParams.height = row * Tools.dip2px(getContext(), 100);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rcyCarDealers.setLayoutParams(layoutParams);

        // Passes the item's grid position on, and dealersClick treats that position as the index
        // into the parallel lists.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ServiceDealersInfo>() {
            @Override
            public void onItemClick(View view, int position, ServiceDealersInfo itemObject) {
                dealersClick(position, itemObject);
            }
        });
    }

    /**
     * Creates one ServiceDealersInfo per drawable. The drawable id goes into imgUrl. nameList and
     * isNewList must be at least as long as imgResList, or get(i) throws.
     */
    private List<ServiceDealersInfo> getServiceData() {
        List<ServiceDealersInfo> tips = new ArrayList<>();
        for (int i = 0; i < imgResList.size(); i++) {
            ServiceDealersInfo serviceDealersInfo = new ServiceDealersInfo();
            serviceDealersInfo.imgUrl = imgResList.get(i);
            serviceDealersInfo.name = nameList.get(i);
            serviceDealersInfo.isNew = isNewList.get(i);
            tips.add(serviceDealersInfo);
        }
        return tips;
    }

    /**
     * Maps a grid position from 0 to 10 to its action. Most actions check login first and
     * otherwise present NewLoginActivity with request code 1001. Positions outside the switch do
     * nothing.
     */
    private void dealersClick(int position, ServiceDealersInfo itemObject) {
        switch (position) {
            case 0:
                // Position 0 requires login before opening the annual-inspection booking screen.
                if (!MainLogic.instance().getDataManager().isLogin()) {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    presentActivity(intent, 1001);
                } else {
                    AtYearCheckTypeActivity.startAc(getContext());
                }
                break;
            case 1:
                MobClickUtils.onEvent(getActivity(), "service4s");
                go4S();
                break;
            case 2:
                goCarShiBie();
                break;
            case 3:
                MobClickUtils.onEvent(getActivity(), "serviceTrafficViolationsInquiry");
                if (!MainLogic.instance().getDataManager().isLogin()) {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    presentActivity(intent, 1001);
                } else {
                    ViolationsInquiryActivity.startAc(getBaseActivity());
                }
                break;
            case 4:
                MobClickUtils.onEvent(getActivity(), "serviceTrafficViolationsPay");
                if (!MainLogic.instance().getDataManager().isLogin()) {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    presentActivity(intent, 1001);
                } else {
                    // Position 4 needs a payment URL from the server. The first tap fetches it
                    // with getSampleUrl(5, …) and opens it when it arrives. Later taps reuse
                    // violationsPayUrl directly.
                    if (TextUtils.isEmpty(violationsPayUrl)) {
                        RequestManager.instance().getSampleUrl(5, new RequestManager
                                .NetRequestHandler() {
                            @Override
                            public void onEnd(Object result, NetException exception) {
                                if (exception == null) {
                                    try {
                                        // The TypeToken keeps the generic
                                        // BaseResult<SampleUrlInfo> type so Gson can deserialize
                                        // the nested data.
                                        Type type = new TypeToken<BaseResult<SampleUrlInfo>>() {
                                        }.getType();
                                        BaseResult<SampleUrlInfo> info = Tools.gson.fromJson(result.toString(), type);
                                        String url = info.data.getPayUrl();
                                        // Throwing here sends an empty URL into the same catch as
                                        // a parse failure, so both show the retry toast. A
                                        // non-null exception skips the whole block without a
                                        // toast.
                                        if (TextUtils.isEmpty(url)) {
                                            throw new Exception();
                                        }
                                        violationsPayUrl = url;
                                        Intent intent = new Intent(getContext(), ActivityWebActivity.class);
                                        intent.putExtra("Web_Url", url);
                                        pushActivity(intent);
                                    } catch (Exception e) {
                                        Tools.showToast(getActivity(), "获取链接失败，请稍后重试");
                                    }
                                }
                            }
                        });
                        // Returns because navigation happens later, inside the callback. Falling
                        // through would open the web page with an empty URL.
                        return;
                    }
                    Intent intent = new Intent(getContext(), ActivityWebActivity.class);
                    intent.putExtra("Web_Url", violationsPayUrl);
                    pushActivity(intent);
                }
                break;
            case 5:
                goEvaluate();
                break;
            case 6:
                goActivity(new Intent(getActivity(), PremiumRateActivity.class));
                break;
            case 7:
                MobClickUtils.onEvent(getActivity(), "serviceTodayCar");
                // Position 7 posts a MainPageEvent for HOME_3 instead of starting an activity. The
                // banner's jumpType "2" posts the same event.
                EventBus.getDefault().post(new MainPageEvent(BottomBarFragment.HOME_3));
                break;
            case 8:
                MobClickUtils.onEvent(getActivity(), "advertisementBannerID");
                pushActivity(new Intent(getActivity(), HomeNoticeActivity.class));
                break;
            case 9:
                goFuli();
                break;
            case 10:
                MobClickUtils.onEvent(getActivity(), "serviceNeed");
                goNeed();
                break;
        }
    }

    /**
     * Index of the query tab currently shown. switchFragment hides this tab before showing the new
     * one, then updates it.
     */
    private int currentIndex = 0;

    /**
     * Pixel height of the top banner, set in updateBanner. Until then it is 0, so any offset above
     * 4 gives a fully opaque toolbar.
     */
    private int bannerHeight = 0;

    /**
     * Turns a scroll offset into a 0–1 opacity for the toolbar and the status-bar filler. The fade
     * finishes when the toolbar's bottom reaches the banner's bottom. The null checks skip the
     * call once unbind has cleared the views.
     */
    private void titleAlpha(int oldy) {
        if (rlToolbar == null) {
            return;
        }
        if (imgSaosao == null) {
            return;
        }
        oldY = oldy;
        // Offsets from 0 to 4 count as the top, so small overscroll or jitter keeps the toolbar
        // clear.
        if (oldy <= 4) {
            setAnyBarAlpha((float) 0);
        } else if (oldy <= bannerHeight - rlToolbar.getHeight()) {
            // The ratio is taken in float, so integer division does not truncate it to 0. The
            // clamp below bounds it to 0–1.
            float f = Float.parseFloat(String.valueOf(oldy)) / Float.parseFloat(String.valueOf(bannerHeight - rlToolbar.getHeight()));
            if (f > 1) {
                f = 1f;
            } else if (f < 0) {
                f = 0f;
            }
            setAnyBarAlpha(f);
        } else {
            // Past the banner the toolbar stays fully opaque.
            setAnyBarAlpha((float) 1);
        }
    }

    /**
     * Stops auto-paging on both banners while the fragment is paused. onResume restarts them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        if (imgHomeSellBanner != null) {
            imgHomeSellBanner.stopTurning();
        }
    }

    /**
     * Starts 4000 ms auto-paging on each banner that is not already turning, so calling
     * startTurning twice is avoided.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner != null) {
            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(4000);
            }
        }
        if (imgHomeSellBanner != null) {
            if (!imgHomeSellBanner.isTurning()) {
                imgHomeSellBanner.startTurning(4000);
            }
        }
    }

    /**
     * The single loading entry point, used both at setup and on pull-to-refresh. It fetches the
     * car lists, the home banners and the finance banner.
     */
    private void initData() {
        setRcCarList();
        updateBanner();
        initFinanceBanner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields. Network callbacks that arrive after this point rely on the
        // null checks in setRcCarList, setBanner and setSellBanner.
        ButterKnife.unbind(this);
    }

    /**
     * Pull-to-refresh reloads through initData. The request in setRcCarList calls endRefresh when
     * its response arrives.
     */
    @Override
    protected void beginRefresh() {
        super.beginRefresh();
        initData();
    }

    /**
     * Each of the four tap areas swaps the shared background image and then shows the matching
     * child fragment. initFragments runs after the listeners are set to show tab currentIndex.
     */
    private void initQuery() {
        viewHomeQuery1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgHomeQueryBg.setImageResource(R.drawable.ic_home_query_1);
                switchFragment(0);
            }
        });
        viewHomeQuery2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgHomeQueryBg.setImageResource(R.drawable.ic_home_query_2);
                switchFragment(1);
            }
        });
        viewHomeQuery3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgHomeQueryBg.setImageResource(R.drawable.ic_home_query_3);
                switchFragment(2);
            }
        });
        viewHomeQuery4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgHomeQueryBg.setImageResource(R.drawable.ic_home_query_4);
                switchFragment(3);
            }
        });
        initFragments();

    }

    /**
     * Reuses query fragments that the child FragmentManager already holds under their tags, as
     * after recreation, and creates the rest by reflection from fragmentClasses.
     */
    private void initFragments() {
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = getChildFragmentManager().findFragmentByTag(fragmentTags.get(i));
            if (fragments[i] == null) {
                try {
                    fragments[i] = fragmentClasses.get(i).newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every fragment that is already added is hidden first, so that only the one shown by
            // switchFragment(currentIndex) is visible.
            if (fragments[i].isAdded()) {
                getChildFragmentManager().beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
            }
        }
        switchFragment(currentIndex);
    }

    /**
     * Runs a single transaction that hides the current tab and shows the target. A target not yet
     * added is first added into fl_contain under its tag, so initFragments can find it later. When
     * index equals currentIndex, the same fragment is hidden and then shown, so it stays visible.
     */
    private void switchFragment(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (fragments[index].isAdded()) {
            transaction.hide(fragments[currentIndex]);
            transaction.show(fragments[index]);
        } else {
            transaction.hide(fragments[currentIndex]);
            transaction.add(R.id.fl_contain, fragments[index], fragmentTags.get(index));
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a tab switch go through even after state has been saved, at
        // the cost of losing that change on restore.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }

    /**
     * Shared click handler for the scan icon, the search icon and the "more popular" row. The
     * binder wires all three ids to it.
     */
    @OnClick({R.id.img_click_search, R.id.img_saosao, R.id.ll_more_popular})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Scanning needs login first. It then goes through the camera permission check, and
            // only while the fragment is attached to an activity.
            case R.id.img_saosao://扫二维码
                if (!MainLogic.instance().getDataManager().isLogin()) {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    presentActivity(intent, 1001);
                    return;
                }
                if (getActivity() != null) {
                    checkCamearPermission();
                }
                break;
            case R.id.ll_more_popular:
                goActivity(new Intent(getActivity(), HotInfoActivity.class));
                break;
            case R.id.img_click_search:
                goSearch();
                break;
        }
    }

    /**
     * Checks that the user is logged in, then asks the server whether this dealer is a finance
     * dealer. It stores the isFinance flag. When the flag is 0 it shows a non-cancelable dialog
     * with the server's msg; any other value opens the second-hand car upload flow.
     */
    private void goReleaseNormalCar() {
        if (!MainLogic.instance().getDataManager().isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            presentActivity(intent, 1001);
            return;
        }
        RequestManager.instance().isFinanceDealer(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                // The response must be a JsonObject whose data member is itself an object holding
                // an integer isFinance. Other shapes throw here.
                if (result != null && result instanceof JsonObject) {
                    if (exception != null) {

                    } else {
                        JsonObject data = (JsonObject) result;
                        result = data.get("data");
                        int isFinance = ((JsonObject) result).get("isFinance").getAsInt();
                        MainLogic.instance().getDataManager().saveIsFinance(isFinance);
                        if (isFinance == 0) {
                            String message = data.get("msg").toString();
                            new android.support.v7.app.AlertDialog.Builder(getActivity())
                                    .setCancelable(false)
                                    .setMessage(message)
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    })
                                    .show();
                        } else {
                            UploadCarActivity.goSecondCarUploadActivity((BaseActivity) getActivity());
                        }
                    }
                }
            }
        });
    }

    private void go4S() {
        if (!MainLogic.instance().getDataManager().isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            presentActivity(intent, 1001);
        } else {
            goActivity(new Intent(getActivity(), Car4SActivity.class));
        }
    }

    private void goCarShiBie() {
        if (!MainLogic.instance().getDataManager().isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            presentActivity(intent, 1001);
        } else {
            goActivity(new Intent(getActivity(), CarShiBieActivity.class));
        }
    }

    private void goNeed() {
        if (!MainLogic.instance().getDataManager().isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            presentActivity(intent, 1001);
        } else {
            pushActivity(new Intent(getActivity(), CarNeedsActivity.class));
        }
    }

    private void goEvaluate() {
        if (!MainLogic.instance().getDataManager().isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            presentActivity(intent, 1001);
        } else {
            pushActivity(new Intent(getActivity(), EvaluateCarActivity.class));
        }
    }

    /**
     * Uses the same finance-dealer check as goReleaseNormalCar, but a non-zero isFinance opens the
     * new-car upload flow instead.
     */
    private void isFinanceDealer() {
        if (!MainLogic.instance().getDataManager().isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            presentActivity(intent, 1001);
            return;
        }
        RequestManager.instance().isFinanceDealer(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                if (result != null && result instanceof JsonObject) {
                    if (exception != null) {

                    } else {
                        JsonObject data = (JsonObject) result;
                        result = data.get("data");
                        int isFinance = ((JsonObject) result).get("isFinance").getAsInt();
                        MainLogic.instance().getDataManager().saveIsFinance(isFinance);
                        if (isFinance == 0) {
                            String message = data.get("msg").toString();
                            new android.support.v7.app.AlertDialog.Builder(getActivity())
                                    .setCancelable(false)
                                    .setMessage(message)
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    })
                                    .show();
                        } else {
                            UploadCarActivity.goNewCarUploadActivity((BaseActivity) getActivity());
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies the opacity to the toolbar and to the status-bar filler as the same color with alpha
     * 255 × alpha. Example: 0.5 gives alpha 127. Where dark status-bar icons are supported, they
     * switch on above 0.75 so they stay readable on the nearly opaque background.
     */
    private void setAnyBarAlpha(float alpha) {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            if (alpha > 0.75) {
                ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f).init();
            } else {
                ImmersionBar.with(getActivity()).statusBarDarkFont(false).init();
            }
        }
        int alp;
        alp = (int) (255 * alpha);
        rlToolbar.setBackgroundColor(Color.argb(alp, 255, 196, 0));
        statusBarFill.setBackgroundColor(Color.argb(alp, 255, 196, 0));
    }

    /**
     * Builds the adapters and layout managers for the three car lists only once, so refreshes
     * reuse them and do not stack item decorations. Each call then requests the home data and
     * refills the lists.
     */
    private void setRcCarList() {
        if (preferAdapter == null || newCarAdapter == null) {
            // Vertical scrolling is turned off, and so is nested scrolling below, so these lists
            // expand inside the outer scroll view and do not scroll on their own.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager
                    .VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

            };
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager
                    (getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rcyPrefer.setLayoutManager(linearLayoutManager);
            rcyPrefer.addItemDecoration(new HorizontalDividerItemDecoration.Builder
                    (getActivity()).size(Tools.dip2px(getActivity(), 1)).colorResId(R.color.backgroundColor)
                    .showLastDivider().build());
            rcyNewCar.setLayoutManager(linearLayoutManager2);
            rcyNewCar.addItemDecoration(new HorizontalDividerItemDecoration.Builder
                    (getActivity()).size(Tools.dip2px(getActivity(), 1)).colorResId(R.color.backgroundColor)
                    .showLastDivider().build());
            preferAdapter = new NormalCarAdapter(getActivity(), rcyPrefer);
            // Both lists use NormalCarAdapter and differ only by CarType: HOT for the preferred
            // list and PERSON for the new-car list. Neither offers paging.
            preferAdapter.setCarType(NormalCarAdapter.CarType.HOT);
            preferAdapter.setHaveMoreData(false);

            rcyPrefer.setAdapter(preferAdapter);
            newCarAdapter = new NormalCarAdapter(getActivity(), rcyNewCar);
            newCarAdapter.setCarType(NormalCarAdapter.CarType.PERSON);
            newCarAdapter.setHaveMoreData(false);
            rcyNewCar.setAdapter(newCarAdapter);
            rcyNewCar.setHasFixedSize(true);
            rcyNewCar.setNestedScrollingEnabled(false);
            rcyPrefer.setHasFixedSize(true);
            rcyPrefer.setNestedScrollingEnabled(false);
            rcyPopularCar.setHasFixedSize(true);
            rcyPopularCar.setNestedScrollingEnabled(false);
            // Popular models show in a 3-column grid with 12 dp white dividers between columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            rcyPopularCar.setLayoutManager(gridLayoutManager);
            popularCarAdapter = new PopularCarAdapter(getActivity(), rcyPopularCar);
            popularCarAdapter.setHaveMoreData(false);
            rcyPopularCar.setAdapter(popularCarAdapter);
            rcyPopularCar.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).size(Tools
                    .dip2px(getActivity(), 12)).colorResId(R.color.white).showLastDivider().build());
            // Tapping a popular model first switches the main page with HOME_3, then posts a
            // filter event whose keyword is the model name.
            popularCarAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<PopularCarInfo>() {
                @Override
                public void onItemClick(View view, int position, PopularCarInfo itemObject) {
                    SearchSellCarParam searchSellCarParam = new SearchSellCarParam();
                    searchSellCarParam.keyWord = itemObject.modelName;
                    EventBus.getDefault().post(new MainPageEvent(BottomBarFragment.HOME_3));
                    EventBus.getDefault().post(new NormalCarFliterEvent(searchSellCarParam));
                }
            });
        }

        RequestManager.instance().homeAllList(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                // Ends the pull-to-refresh animation on every response, including errors, before
                // anything else runs.
                endRefresh();
                // A null view here means unbind has already run, so the response is dropped and no
                // detached view is touched.
                if (rlHotPopularInfo == null) {
                    return;
                }
                if (exception != null) {

                } else {
                    if (result != null && result instanceof JsonObject) {
                        final HomeAllInfo homeAllInfo = new Gson().fromJson(result.toString(), HomeAllInfo.class);
                        // An empty popular-car list leaves the previous grid contents in place,
                        // while empty preferred or personal lists below clear their adapters.
                        if (homeAllInfo.data.popularCar != null && homeAllInfo.data.popularCar.size() > 0) {
                            popularCarAdapter.reset(homeAllInfo.data.popularCar);
                        }
                        // Only the first popularInfo entry is used. Its title, image (decoded at
                        // 110 × 83 dp) and web link fill the single hot-info row, and with no
                        // entries the row is hidden.
                        if (homeAllInfo.data.popularInfo != null && homeAllInfo.data.popularInfo.size() > 0) {
                            rlHotPopularInfo.setVisibility(View.VISIBLE);
                            tvHotPopularInfo.setText(homeAllInfo.data.popularInfo.get(0).bannerTitle);
                            FrescoUtil.displayImg(sdvHotPopularInfo, Uri.parse(homeAllInfo.data.popularInfo.get(0).bannerImg), Tools.dip2px(getActivity(), 110), Tools.dip2px(getActivity(), 83));
                            rlHotPopularInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(getActivity(), ActivityWebActivity.class);
                                    intent.putExtra("Web_Title_Name", homeAllInfo.data
                                            .popularInfo.get(0).bannerTitle);
                                    intent.putExtra("Web_Url", homeAllInfo.data.popularInfo
                                            .get(0).info);
                                    intent.putExtra("Share_Content", homeAllInfo.data
                                            .popularInfo.get(0).shareDesc);
                                    intent.putExtra("Share_Title", homeAllInfo.data
                                            .popularInfo.get(0).shareTitle);
                                    intent.putExtra("Share_Url", homeAllInfo.data
                                            .popularInfo.get(0).shareUrl);
                                    goActivity(intent);
                                }
                            });
                        } else {
                            rlHotPopularInfo.setVisibility(View.GONE);
                        }
                        if (homeAllInfo.data.prefectCar != null && homeAllInfo.data.prefectCar.size() > 0) {
                            preferAdapter.reset(homeAllInfo.data.prefectCar);
                        } else {
                            preferAdapter.clear();
                        }
                        if (homeAllInfo.data.personCar != null && homeAllInfo.data.personCar.size() > 0) {
                            newCarAdapter.reset(homeAllInfo.data.personCar);
                        } else {
                            newCarAdapter.clear();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sizes both banners from the screen width, then requests banner data of kind 0. Example: a
     * width of 1080 px gives a top banner of 547 px and a sell banner of 249 px. The top banner's
     * height also becomes bannerHeight for the toolbar fade.
     */
    private void updateBanner() {
        int width = DensityUtils.getScreenMetrics(getContext()).x;
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (width * 0.5066666666666667);
        bannerHeight = layoutParams.height;
        convenientBanner.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = imgHomeSellBanner.getLayoutParams();
        layoutParams1.height = (int) (width * 0.23125);
        imgHomeSellBanner.setLayoutParams(layoutParams1);

        RequestManager.instance().getHomeBannerOrPop(0, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                if (result != null && exception == null) {
                    final HomeBannerPop bannerPop = new Gson().fromJson(result.toString(), HomeBannerPop.class);
                    if (bannerPop.data != null) {
                        // An empty bannerList or adBanner leaves that banner's current pages in
                        // place.
                        if (bannerPop.data.bannerList.size() > 0) {
                            setBanner(bannerPop.data.bannerList);
                        }
                        if (bannerPop.data.adBanner.size() > 0) {
                            setSellBanner(bannerPop.data.adBanner);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the top banner with one LocalImageHolderView per entry. A tap logs the title and link
     * to analytics and then dispatches on the entry's jumpType string.
     */
    private void setBanner(final List<HomeBannerPop.DataBean.BannerListBean> data) {
        if (convenientBanner == null) {
            return;
        }
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, data);
        convenientBanner.setPageIndicator(new int[]{R.drawable.home_not_selected_dot, R.drawable
                .home_selected_dot});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions beyond the list captured when the pages were set.
                if (position < data.size()) {
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("bannerTitle", data.get(position).bannerTitle);
                    param.put("bannerUrl", data.get(position).info);
                    MobClickUtils.onEvent(getActivity(), "homeBannerID", param);
                    // Types "5" and "7" open the web screen with title, URL and share fields.
                    // Types "0" to "3" post MainPageEvent with HOME_1 to HOME_4. "6" and "8"
                    // require login. Any type not listed does nothing.
                    if (data.get(position).jumpType.equals("5") || data.get(position).jumpType.equals("7")) {
                        Intent intent = new Intent(getActivity(), ActivityWebActivity.class);
                        intent.putExtra("Web_Title_Name", data.get(
                                position).bannerTitle);
                        intent.putExtra("Web_Url", data.get(position).info);
                        intent.putExtra("Share_Content", data.get(position).shareDesc);
                        intent.putExtra("Share_Title", data.get(position).shareTitle);
                        intent.putExtra("Share_Url", data.get(position).shareUrl);
                        goActivity(intent);
                        return;
                    } else if (data.get(position).jumpType.equals("0")) {
                        EventBus.getDefault().post(new MainPageEvent(BottomBarFragment.HOME_1));
                        return;
                    } else if (data.get(position).jumpType.equals("1")) {
                        EventBus.getDefault().post(new MainPageEvent(BottomBarFragment.HOME_2));
                        return;
                    } else if (data.get(position).jumpType.equals("2")) {//点击进入海量车源
                        EventBus.getDefault().post(new MainPageEvent(BottomBarFragment.HOME_3));
                        return;
                    } else if (data.get(position).jumpType.equals("3")) {
                        EventBus.getDefault().post(new MainPageEvent(BottomBarFragment.HOME_4));
                        return;
                    } else if (data.get(position).jumpType.equals("6")) {

                        if (!MainLogic.instance().getDataManager().isLogin()) {
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            presentActivity(intent, 1001);
                        } else {
                            CouponGoodsActivity.startAc(getBaseActivity());
                        }
                        return;
                    } else if (data.get(position).jumpType.equals("8")) {
                        if (!MainLogic.instance().getDataManager().isLogin()) {
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            presentActivity(intent, 1001);
                        } else {
                            NewWebActivity.startAc(getActivity(), data.get(position).info);
                        }
                        return;
                    } else if (data.get(position).jumpType.equals("9")) {
                        //车商签到
                        if (!MainLogic.instance().getDataManager().isLogin()) {
                            // For type "9" a logged-out user gets a plain startActivity to the
                            // login screen, with no 1001 request code.
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                        } else {
                            SignInActivity.startAc(getActivity());
                        }
                        return;
                    } else if (data.get(position).jumpType.equals("10")) {
                        //去4s店
                        go4S();
                    } else if (data.get(position).jumpType.equals("11")) {
                        // Types "11" to "13" open their screens without checking login.
                        NewWebActivity.startAc(getActivity(), data.get(position).info);
                    } else if (data.get(position).jumpType.equals("12")) {
                        //预约年检
                        AtYearCheckTypeActivity.startAc(getActivity());
                    } else if (data.get(position).jumpType.equals("13")) {
                        //小喇叭通知
                        GeneralMessageActivity.startAc(getActivity());
                    }
                }
            }
        });
    }

    /**
     * Fills the sell banner. Its jumpType compare uses TextUtils.equals, which treats null as
     * unequal and does not throw. "0" opens car release after login, "1" opens annual-inspection
     * booking and "2" opens general messages.
     */
    private void setSellBanner(final List<HomeBannerPop.DataBean.AdBanner> data) {
        if (imgHomeSellBanner == null) {
            return;
        }
        imgHomeSellBanner.setPages(new CBViewHolderCreator<LocalImageHolderView2>() {
            @Override
            public LocalImageHolderView2 createHolder() {
                return new LocalImageHolderView2();
            }
        }, data);
        imgHomeSellBanner.setPageIndicator(new int[]{R.drawable.home_not_selected_dot, R.drawable
                .home_selected_dot});
        imgHomeSellBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        imgHomeSellBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < data.size()) {
                    String jumpType = data.get(position).jumpType;
                    if (TextUtils.equals("0", jumpType)) {
                        if (!MainLogic.instance().getDataManager().isLogin()) {
                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                            startActivity(intent);
                        } else {
                            goActivity(new Intent(getActivity(), ReleaseCarActivity.class));
                        }
                    } else if (TextUtils.equals("1", jumpType)) {
                        AtYearCheckTypeActivity.startAc(getActivity());
                    } else if (TextUtils.equals("2", jumpType)) {
                        GeneralMessageActivity.startAc(getActivity());
                    }
                }
            }
        });
    }


    /**
     * Requests banner data of kind 4. It reads the first two banner image URLs only when at least
     * two entries come back.
     */
    private void initFinanceBanner() {
        RequestManager.instance().getHomeBannerOrPop(4, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                if (exception != null) {

                } else {
                    if (result != null && result instanceof JsonObject) {
                        final HomeBannerPop beans = new Gson().fromJson(result.toString(), HomeBannerPop
                                .class);

                        // A list with fewer than two entries returns before any index is read, so
                        // get(1) cannot go out of range.
                        if (beans.data.bannerList.size() < 2) {
                            return;
                        }
                        String firstImg = beans.data.bannerList.get(0).bannerImg;
                        String secondImg = beans.data.bannerList.get(1).bannerImg;
                        if (!TextUtils.isEmpty(firstImg)) {

                        }
                        if (!TextUtils.isEmpty(secondImg)) {

                        }
                    }
                }
            }
        });
    }

    /**
     * Banner page for the top banner. Each page view is created once, and UpdateUI then loads an
     * entry's image into it through a Fresco controller.
     */
    public class LocalImageHolderView implements Holder<HomeBannerPop.BannerImageUrl> {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            imageView = new SimpleDraweeView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT));
            // Sized to the screen width and width / 3.6 in height. Example: 1080 px gives 300 px.
            imageView.getLayoutParams().width = ScreenUtils.getWidth(getActivity());
            imageView.getLayoutParams().height = (int) (ScreenUtils.getWidth(getActivity()) * (1 / 3.6));
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBannerPop.BannerImageUrl data) {
            // Entries with an empty image URL leave the page showing whatever it last displayed.
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                int width = ScreenUtils.getWidth(getActivity());
                int height = (int) (ScreenUtils.getWidth(getActivity()) * (1 / 3.6));
                // The resize options ask Fresco to decode near the target size instead of at full
                // resolution. setOldController lets the view reuse its existing controller when
                // the page is rebound.
                ImageRequest build = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(data.getImageUrl())).setResizeOptions(new ResizeOptions
                                (Tools.dip2px(imageView.getContext(), width), Tools.dip2px(imageView.getContext(),
                                        height))).build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(imageView
                        .getController()).setImageRequest(build).build();
                imageView.setController(controller);
            }
        }
    }

    /**
     * Banner page for the sell banner. Its view keeps the MATCH_PARENT size set on the banner, and
     * the decode hint uses the same 0.23125 width ratio that updateBanner applies to the banner's
     * height.
     */
    public class LocalImageHolderView2 implements Holder<HomeBannerPop.BannerImageUrl> {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            imageView = new SimpleDraweeView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBannerPop.BannerImageUrl data) {
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                int width = ScreenUtils.getWidth(getActivity());
                int height = (int) (width * 0.23125);
                ImageRequest build = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(data.getImageUrl())).setResizeOptions(new ResizeOptions
                                (Tools.dip2px(imageView.getContext(), width), Tools.dip2px(imageView.getContext(),
                                        height))).build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(imageView
                        .getController()).setImageRequest(build).build();
                imageView.setController(controller);
            }
        }
    }

    private void goSearch() {
        if (!MainLogic.instance().getDataManager().isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            presentActivity(intent, 1001);
        } else {
            pushActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }


    /**
     * Goes straight to the scanner when the camera permission is held. Otherwise it shows an
     * explanation dialog, and only when the user confirms does it request the camera group through
     * AndPermission.
     */
    public void checkCamearPermission() {
        if (PermissionManager.selfPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
            goQR();
        } else {
            String str = "“斯考客”需要使用相机功能，您是否允许？\n进行扫码。";
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // Colors the trailing phrase red by starting the span at the full length minus the
            // length of that phrase, so editing either string must keep the phrase at the end.
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red)), str.length()
                    - "进行扫码。".length(), str.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            new android.support.v7.app.AlertDialog.Builder(getContext())
                    .setCancelable(false).setMessage(style).setTitle("提示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On grant, the scanner opens. On denial, the settings prompt with
                            // code 119 appears only if the permission has been permanently denied.
                            // A plain denial does nothing more.
                            AndPermission
                                    .with(HomeFragment.this)
                                    .runtime()
                                    .permission(
                                            // 传入要申请的权限。
                                            Permission.Group.CAMERA
                                    )
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            // 权限申请成功回调。
                                            goQR();
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            // 权限申请失败回调。
                                            // 这些权限被用户总是拒绝。
                                            if (AndPermission
                                                    .hasAlwaysDeniedPermission(getContext(), permissions)) {
                                                PermissionSetting
                                                        .showSetting(getContext(),
                                                                119,
                                                                permissions);
                                            }
                                        }
                                    })
                                    .start();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Login is checked again because this runs from permission callbacks as well as from
     * onViewClicked. The scan result comes back in onActivityResult under REQUEST_QR_CODE.
     */
    public void goQR() {
        if (!MainLogic.instance().getDataManager().isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            presentActivity(intent, 1001);
        } else {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_QR_CODE);
        }
    }

    /**
     * Handles only REQUEST_CAMERA_PERMISSION_QR. If the permission is granted it opens the
     * scanner; otherwise it shows a toast and a dialog whose confirm button opens the app's
     * permission settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION_QR) {
            // An empty grantResults array is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goQR();
            } else {
                Tools.showToast(getActivity(), "获取照相机的权限失败");

                new TipDialog.Builder()
                        .setMessage("APP需同意访问照相功能，请到系统设置打开本应用的权限设置")
                        .setConfirm("跳转")
                        .setCancel("取消")
                        .setTipDialogListener(new TipDialog.TipDialogListener() {
                            @Override
                            public void onConfirm() {
                                PermissionManager.goPermissSettingPage(getActivity());
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getChildFragmentManager(), "tipdialog");
            }
        }

    }

    /**
     * resultCode -1 is Activity.RESULT_OK, so canceled scans are ignored. The scanned text arrives
     * in the "result" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (requestCode == REQUEST_QR_CODE) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                if (!TextUtils.isEmpty(result)) {
                    // Scanned text containing "businessId=" is checked with the server first.
                    // Success opens the personal credit screen with that same text, and failure
                    // shows the error. Any other non-empty text opens as a URL in the web screen
                    // with an empty title.
                    if (result.contains("businessId=")) {
                        RequestManager.instance().isGoToCredit(result, new RequestManager.NetRequestHandler() {
                            @Override
                            public void onEnd(Object result, NetException exception) {
                                if (result != null && exception == null) {
                                    PersonalCreditActivity.goActivity(getBaseActivity(), bundle.getString("result"));
                                } else {
                                    Tools.showErrorToast(getActivity(), exception);
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityWebActivity.class);
                        intent.putExtra("Web_Title_Name", "");
                        intent.putExtra("Web_Url", result);
                        pushActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Opens the dealer welfare page after login. Like grid case 4, the first call fetches the URL
     * with getSampleUrl(2, …) and stores it in dealerWelfareUrl, and later calls open the stored
     * URL directly.
     */
    private void goFuli() {
        if (!MainLogic.instance().getDataManager().isLogin()) {
            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
            presentActivity(intent, 1001);
        } else {
            if (TextUtils.isEmpty(dealerWelfareUrl)) {
                RequestManager.instance().getSampleUrl(2, new RequestManager
                        .NetRequestHandler() {
                    @Override
                    public void onEnd(Object result, NetException exception) {
                        if (exception == null) {
                            try {
                                Type type = new TypeToken<BaseResult<SampleUrlInfo>>() {
                                }.getType();
                                BaseResult<SampleUrlInfo> info = Tools.gson.fromJson(result.toString(), type);
                                String url = info.data.getDealerGift();
                                // An empty URL is thrown into the catch, which shows the retry
                                // toast, and dealerWelfareUrl stays empty so the next tap fetches
                                // again.
                                if (TextUtils.isEmpty(url)) {
                                    throw new Exception();
                                }
                                dealerWelfareUrl = url;
                                Intent intent = new Intent(getContext(), ActivityWebActivity.class);
                                intent.putExtra("Web_Url", url);
                                pushActivity(intent);
                            } catch (Exception e) {
                                Tools.showToast(getActivity(), "获取链接失败，请稍后重试");
                            }
                        }
                    }
                });
                // Returns because navigation happens inside the callback once the URL arrives.
                return;
            }
            Intent intent = new Intent(getContext(), ActivityWebActivity.class);
            intent.putExtra("Web_Url", dealerWelfareUrl);
            pushActivity(intent);
        }
    }


}
