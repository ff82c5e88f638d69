package cn.elvenia.secondhandcar;

import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.idle;
import static cn.elvenia.secondhandcar.AppHost.visibleTexts;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import apiserver.ApiServer;
import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.AtYearCheckTypeActivity;
import cn.elvenia.secondhandcar.Activities.CarDetailActivity;
import cn.elvenia.secondhandcar.Activities.HomeNoticeActivity;
import cn.elvenia.secondhandcar.Activities.HotInfoActivity;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.commonui.HomePopupDialogFragment;
import cn.elvenia.secondhandcar.commonui.WebViewActivity;
import cn.elvenia.secondhandcar.fragment.BottomBarFragment;
import cn.elvenia.ustcar.R;

/** Home dashboard, update, legacy login, agreements, profile, settings, feedback, web bridge, push, share. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** The intent that the activity started last, which must name the class. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return activity;
    }

    /** The item views of a list, by adapter position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The pages of a banner in order (the pager lays them out side by side). */
    static List<View> bannerPages(View banner) {
        ViewGroup pager = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 300);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        pages.sort((a, b) -> Integer.compare(a.getLeft(), b.getLeft()));
        return pages;
    }

    static boolean tabShown(FragmentActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    @Test
    public void homeDashboard() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        // The start popup (getHomeBannerOrPop 3) opens its web page.
        HomePopupDialogFragment popup = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePopupDialogFragment) {
                popup = (HomePopupDialogFragment) f;
            }
        }
        assertNotNull("the popup shows", popup);
        click(popup.getView().findViewById(R.id.iv_image));
        assertEquals("http://api.service.example/views/act/welcome.html",
                started(main, ActivityWebActivity.class).getStringExtra("Web_Url"));

        // Top banner: jumpType 5 a web page, jumpType 2 the Buy tab.
        List<View> top = bannerPages(main.findViewById(R.id.convenientBanner));
        click(top.get(0));
        assertEquals("二手车检测服务上线", started(main, ActivityWebActivity.class).getStringExtra("Web_Title_Name"));
        click(top.get(1));
        assertTrue(tabShown(main, BottomBarFragment.HOME_TAG_3));
        click(main.findViewById(R.id.ll_home_1));

        // Sell banner: jumpType 0 publishing (login first), jumpType 1 the annual inspection.
        List<View> sell = bannerPages(main.findViewById(R.id.img_home_sell_banner));
        click(sell.get(0));
        started(main, NewLoginActivity.class);
        click(sell.get(1));
        started(main, AtYearCheckTypeActivity.class);

        // Popular models filter the Buy tab by the model's name.
        click(row((RecyclerView) main.findViewById(R.id.rcy_popular_car), 0));
        assertTrue(tabShown(main, BottomBarFragment.HOME_TAG_3));
        assertTrue(visibleTexts(main.getSupportFragmentManager().findFragmentByTag(BottomBarFragment.HOME_TAG_3).getView()).contains("雅阁"));
        click(main.findViewById(R.id.ll_home_1));

        // Hot info: "more" lists it, a row opens its page.
        click(main.findViewById(R.id.ll_more_popular));
        HotInfoActivity hot = open(HotInfoActivity.class, started(main, HotInfoActivity.class));
        RecyclerView hotList = (RecyclerView) hot.findViewById(R.id.rcy_content);
        waitUntil(() -> hotList.getAdapter().getItemCount() >= 3);
        click(row(hotList, 1));
        assertEquals("http://api.service.example/views/hot/2.html", started(hot, ActivityWebActivity.class).getStringExtra("Web_Url"));

        // Notices (grid "上新公告"): an official one opens its page, a car (after login) its detail.
        AppHost.logIn(main);
        click(main.findViewById(R.id.ll_home_1));
        click(row((RecyclerView) main.findViewById(R.id.rcy_car_dealers), 8));
        HomeNoticeActivity notices = open(HomeNoticeActivity.class, started(main, HomeNoticeActivity.class));
        RecyclerView noticeList = (RecyclerView) notices.findViewById(R.id.rcv_list);
        waitUntil(() -> noticeList.getAdapter().getItemCount() >= 3);
        assertTrue(visibleTexts(row(noticeList, 0)).contains("平台车源审核规则更新"));
        click(row(noticeList, 0));
        assertEquals("http://api.service.example/views/act/notice.html",
                started(notices, WebViewActivity.class).getStringExtra(WebViewActivity.INTENT_KEY_URL));
        click(row(noticeList, 2));
        started(notices, CarDetailActivity.class);

        // Back once warns, twice exits.
        main.onBackPressed();
        assertEquals(main.getString(R.string.back_exit_tips), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The update dialog that the launch showed, or null. */
    static android.support.v7.app.AlertDialog updateDialog() throws Exception {
        ShadowDialog.reset();
        AppHost.launch();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.support.v7.app.AlertDialog && d.isShowing()) {
                return (android.support.v7.app.AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void updateDialogFollowsTheServedVersion() throws Exception {
        assertEquals("the app's own version is current", null, updateDialog());
        JsonObject version = server.store.data.getAsJsonObject("version");
        JsonObject current = version.deepCopy();
        try {
            version.addProperty("versionName", "2.13");
            version.addProperty("versionCode", 172);
            version.addProperty("isMandatory", true);
            android.support.v7.app.AlertDialog dialog = updateDialog();
            assertEquals("新版本提示", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals("确定", dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals(View.GONE, dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getVisibility());
            assertTrue("mandatory: not cancellable", !shadowOf(dialog).isCancelable());

            version.addProperty("isMandatory", false);
            dialog = updateDialog();
            assertTrue(shadowOf(dialog).isCancelable());
            assertEquals("取消", dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText().toString());
        } finally {
            server.store.data.add("version", current);
        }
    }
}
