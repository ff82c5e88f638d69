/*
 * Drives the app under Robolectric against the ApiServer that AppHost provides, and checks four
 * areas: the home dashboard's taps, the update dialog against the served version record, the older
 * captcha register and password-reset flow, and the agreement pages. No screen is really launched.
 * A tap records an intent, `started` checks that intent and takes it from the caller's shadow, and
 * `open` builds and sets up the named activity from it, then idles so its startup requests can
 * finish. The static helpers are package-visible so other test classes in the package can call
 * them. The static server field is filled once before the tests and shared by all of them; one
 * test edits its version record and restores it in a finally block.
 */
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import apiserver.ApiServer;
import apiserver.Store;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.AtYearCheckTypeActivity;
import cn.elvenia.secondhandcar.Activities.CarDetailActivity;
import cn.elvenia.secondhandcar.Activities.HomeNoticeActivity;
import cn.elvenia.secondhandcar.Activities.HotInfoActivity;
import cn.elvenia.secondhandcar.Activities.LoginActivity;
import cn.elvenia.secondhandcar.Activities.LoginActivityFragment;
import cn.elvenia.secondhandcar.Activities.ModifyPasswordActivity;
import cn.elvenia.secondhandcar.Activities.VerificationActivity;
import cn.elvenia.secondhandcar.Activities.VerificationActivityFragment;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.NeedsDetailActivity;
import cn.elvenia.secondhandcar.Activities.NewWebActivity;
import cn.elvenia.secondhandcar.commonui.HomePopupDialogFragment;
import cn.elvenia.secondhandcar.commonui.WebViewActivity;
import cn.elvenia.secondhandcar.fragment.BottomBarFragment;
import cn.elvenia.ustcar.R;

/** Home dashboard, app update, legacy captcha login, agreements; helpers that WebJobsTest and ProfileJobsTest share. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Shared by every test and by the static helpers; its store is read for expected values, and
     * the update test changes it for a while.
     */
    private static ApiServer server;

    /**
     * Runs once for the class before any test, so all tests and helpers see the same server
     * reference.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** The intent that the activity started last, which must name the class. */
    static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue. Each started intent
        // can therefore be taken only once, and a later call returns the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " started", intent);
        // The full class name is compared, so a started activity of the same simple name in
        // another package still fails.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible. The idle
     * afterwards lets its startup requests and posted work settle before the caller reads its
     * views.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return activity;
    }

    /** The item views of a list, by adapter position. */
    static View row(RecyclerView list, int position) {
        // A list that is not attached to a real window has no size. It is measured at 720 wide and
        // up to 4000 tall and then laid out, and only then does it bind holders for the positions
        // that fit. A position past that height yields no holder and fails the assertion below.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The pages of a banner in order (the pager lays them out side by side). */
    static List<View> bannerPages(View banner) {
        // The banner's first child is taken as its pager; the casts fail if either is not a
        // ViewGroup.
        ViewGroup pager = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        // A fixed 720 by 300 layout makes the pager create and place its page views, so getLeft
        // has real values below.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 300);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        // The pager's child order need not match page order, so pages are sorted by left edge. For
        // example, children at left 720, 0 and 1440 come back in the order 0, 720, 1440.
        pages.sort((a, b) -> Integer.compare(a.getLeft(), b.getLeft()));
        return pages;
    }

    /**
     * isVisible is false for a fragment that is hidden or has no view, so a tab fragment that
     * exists but is hidden still counts as not shown.
     */
    static boolean tabShown(FragmentActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    @Test
    public void homeDashboard() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        // The start popup (getHomeBannerOrPop 3) opens its web page.
        HomePopupDialogFragment popup = null;
        // If several popup fragments are present, the last one in the manager's list is used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePopupDialogFragment) {
                popup = (HomePopupDialogFragment) f;
            }
        }
        assertNotNull("the popup shows", popup);
        click(popup.getView().findViewById(R.id.iv_image));
        assertEquals("http://api.service.example/views/act/welcome.html",
                started(main, ActivityWebActivity.class).getStringExtra("Web_Url"));

        // Popular models filter the Buy tab by the model's name, from the first tap after the start.
        click(row((RecyclerView) main.findViewById(R.id.rcy_popular_car), 1));
        assertTrue(tabShown(main, BottomBarFragment.HOME_TAG_3));
        View buy = main.getSupportFragmentManager().findFragmentByTag(BottomBarFragment.HOME_TAG_3).getView();
        // The Buy tab's count text is filled in only after its request returns, so it is waited
        // for rather than read at once.
        waitUntil(() -> "已为您找到1辆车".equals(((TextView) buy.findViewById(R.id.bt_show_num)).getText().toString()));
        assertTrue(visibleTexts(buy.findViewById(R.id.flowLayout_all_fliter_items)).contains("帕萨特"));
        // Selects the Home tab again so the banner and lists looked up next on main belong to the
        // home page.
        click(main.findViewById(R.id.ll_home_1));

        // Top banner: jumpType 5 a web page, jumpType 2 the Buy tab.
        List<View> top = bannerPages(main.findViewById(R.id.convenientBanner));
        // After the sort, index 0 is the leftmost page and index 1 the one to its right.
        click(top.get(0));
        assertEquals("二手车检测服务上线", started(main, ActivityWebActivity.class).getStringExtra("Web_Title_Name"));
        click(top.get(1));
        assertTrue(tabShown(main, BottomBarFragment.HOME_TAG_3));
        click(main.findViewById(R.id.ll_home_1));

        // Sell banner: jumpType 0 publishing (login first), jumpType 1 the annual inspection.
        List<View> sell = bannerPages(main.findViewById(R.id.img_home_sell_banner));
        click(sell.get(0));
        // No one is logged in yet, so the first sell page starts the new login screen instead of
        // publishing.
        started(main, NewLoginActivity.class);
        click(sell.get(1));
        started(main, AtYearCheckTypeActivity.class);

        // Hot info: "more" lists it, a row opens its page.
        click(main.findViewById(R.id.ll_more_popular));
        HotInfoActivity hot = open(HotInfoActivity.class, started(main, HotInfoActivity.class));
        RecyclerView hotList = (RecyclerView) hot.findViewById(R.id.rcy_content);
        waitUntil(() -> hotList.getAdapter().getItemCount() >= 3);
        click(row(hotList, 1));
        assertEquals("http://api.service.example/views/hot/2.html", started(hot, ActivityWebActivity.class).getStringExtra("Web_Url"));

        // Notices (grid "上新公告"): an official one opens its page, a car (after login) its detail.
        AppHost.logIn(main);
        // Selects the Home tab again after logging in, before its grid is read.
        click(main.findViewById(R.id.ll_home_1));
        // Position 8 of the home grid opens the notices list; row measures the grid first, so the
        // holder exists.
        click(row((RecyclerView) main.findViewById(R.id.rcy_car_dealers), 8));
        HomeNoticeActivity notices = open(HomeNoticeActivity.class, started(main, HomeNoticeActivity.class));
        RecyclerView noticeList = (RecyclerView) notices.findViewById(R.id.rcv_list);
        waitUntil(() -> noticeList.getAdapter().getItemCount() >= 3);
        // Row 0 is the official notice. It opens WebViewActivity under that class's own url key,
        // unlike the ActivityWebActivity extras checked earlier.
        assertTrue(visibleTexts(row(noticeList, 0)).contains("平台车源审核规则更新"));
        click(row(noticeList, 0));
        assertEquals("http://api.service.example/views/act/notice.html",
                started(notices, WebViewActivity.class).getStringExtra(WebViewActivity.INTENT_KEY_URL));
        // Rows below: new cars ("概况…") open the car, wanted cars ("要求…") the need.
        List<String> opened = new ArrayList<>();
        // Each pair holds a description prefix and the class its row must open.
        for (String[] kind : new String[][]{{"概况", CarDetailActivity.class.getName()}, {"要求", NeedsDetailActivity.class.getName()}}) {
            // Scanning starts at row 2 and stops for a kind once its class has been recorded. A
            // matching row that starts a different class still gets recorded, and the list
            // comparison below then fails.
            for (int i = 2; i < noticeList.getAdapter().getItemCount() && !opened.contains(kind[1]); i++) {
                if (((TextView) row(noticeList, i).findViewById(R.id.tv_desc)).getText().toString().startsWith(kind[0])) {
                    click(row(noticeList, i));
                    // If the tap started nothing, getNextStartedActivity returns null and
                    // getComponent throws.
                    opened.add(shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
                }
            }
        }
        // The expected order is the order of the kinds, so each kind must have opened its own
        // class.
        assertEquals(java.util.Arrays.asList(CarDetailActivity.class.getName(), NeedsDetailActivity.class.getName()), opened);

        // Back once warns, twice exits.
        main.onBackPressed();
        // The first back press only shows the exit toast and leaves the activity running; the
        // second one finishes it.
        assertEquals(main.getString(R.string.back_exit_tips), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The update dialog that the launch showed, or null. */
    static android.support.v7.app.AlertDialog updateDialog() throws Exception {
        // Clears the dialogs recorded so far, so the loop below sees only what this launch showed.
        ShadowDialog.reset();
        AppHost.launch();
        // Returns the first support AlertDialog that is still showing; dialogs already dismissed
        // are skipped.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.support.v7.app.AlertDialog && d.isShowing()) {
                return (android.support.v7.app.AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void updateDialogFollowsTheServedVersion() throws Exception {
        // With the stored version record unchanged, a launch shows no update dialog.
        assertEquals("the app's own version is current", null, updateDialog());
        JsonObject version = server.store.data.getAsJsonObject("version");
        // The next lines edit the live record in place, so a deep copy is kept for the finally
        // block to put back for later tests.
        JsonObject current = version.deepCopy();
        try {
            // Changing name, code and the mandatory flag in the live store changes what the next
            // launch is served.
            version.addProperty("versionName", "2.13");
            version.addProperty("versionCode", 172);
            version.addProperty("isMandatory", true);
            android.support.v7.app.AlertDialog dialog = updateDialog();
            assertEquals("新版本 2.13\n1. 金融车支持扫码授信\n2. 修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals("确定", dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
            // When mandatory, the negative button is hidden and the dialog cannot be cancelled, so
            // 确定 is the only way out.
            assertEquals(View.GONE, dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getVisibility());
            assertTrue("mandatory: not cancellable", !shadowOf(dialog).isCancelable());
            downloadsAndInstalls(dialog);

            // The same record made optional: the next launch's dialog becomes cancellable and
            // shows a cancel button.
            version.addProperty("isMandatory", false);
            dialog = updateDialog();
            assertTrue(shadowOf(dialog).isCancelable());
            assertEquals("取消", dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText().toString());
            downloadsAndInstalls(dialog);
        } finally {
            // add replaces the edited object under the same key with the saved copy. This runs
            // even when an assertion above has failed.
            server.store.data.add("version", current);
        }
    }

    /** 确定 downloads the served package to its end and hands it to the installer through the FileProvider. */
    private static void downloadsAndInstalls(android.support.v7.app.AlertDialog dialog) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The download's target under the external cache. Deleting it first makes the length check
        // below measure only this download.
        File apk = new File(new File(app.getExternalCacheDir(), "xupdate"), "app.apk");
        apk.delete();
        // Drains intents that earlier steps started from the application, so the next one read is
        // the one the tap caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only what 确定 starts counts
        }
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // peek waits without taking the intent; getNextStartedActivity then takes it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI under the app's FileProvider authority, not a file
        // path.
        assertTrue(install.getDataString(), install.getDataString().startsWith("content://cn.elvenia.ustcar.fileprovider/"));
        // The served apkSize times 1024 must equal the file's length. For example, an apkSize of
        // 100 requires exactly 102400 bytes, which shows the download ran to its end.
        assertEquals(server.store.data.getAsJsonObject("version").get("apkSize").getAsInt() * 1024, apk.length());
    }

    /** The page of the screen whose fragment is of this class. */
    static View fragmentView(FragmentActivity screen, Class<?> fragment) {
        // The first fragment of the class in the manager's list is used; its view may be null if
        // it has none.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(fragment.getSimpleName() + " not on " + screen);
    }

    /**
     * The image captcha as a person reads it: the picture at the address that the screen shows
     * (Fresco 0.9.0 draws no pictures on the JVM, so it is fetched here), its text from the log.
     */
    static String captcha() throws Exception {
        // The captcha address is requested through an HTTP proxy on the test server's port, so the
        // app's base URL is answered by that server.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                cn.elvenia.secondhandcar.net.RequestManager.BASE_URL + "v1/scalper/register/getImgCode").openConnection(
                new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", AppHost.server().getPort())));
        // The content type shows an image was served. The stream is closed unread because only the
        // serving matters; serving it is what logs the code.
        assertEquals("image/png", c.getContentType());
        c.getInputStream().close();
        List<String> codes = new ArrayList<>();
        // Each served captcha logs its text after the marker. The last such line belongs to the
        // request just made, as long as no other captcha was served in between.
        for (String line : server.log()) {
            if (line.contains("image captcha ")) {
                // 14 is the length of the marker, trailing space included; trim drops the line's
                // ending whitespace.
                codes.add(line.substring(line.indexOf("image captcha ") + 14).trim());
            }
        }
        // Throws IndexOutOfBoundsException when the log holds no captcha line.
        return codes.get(codes.size() - 1);
    }

    static String toastAfterClick(View view) {
        // Resetting first keeps an older toast from being taken as the answer to this click.
        ShadowToast.reset();
        click(view);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The legacy password form: SMS code by the image code, the two password checks, then submit. */
    static ModifyPasswordActivity fillPasswordForm(Activity from, String phone, String password) {
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, started(from, ModifyPasswordActivity.class));
        // The root view of one field holds the whole form, so later lookups and typing go through
        // it.
        View form = modify.findViewById(R.id.edt_confirm_pwd).getRootView();
        assertEquals(phone, ((TextView) form.findViewById(R.id.mobile_edit)).getText().toString());
        // The SMS code is requested first, so that server.lastSmsCode can read the code the server
        // made for this phone.
        assertEquals("验证码已发送", toastAfterClick(form.findViewById(R.id.text_code)));
        AppHost.type(form, R.id.edit_code, server.lastSmsCode(phone));
        AppHost.type(form, R.id.edit_password, password);
        // Submitting without a confirmation and then with a mismatched one checks both validation
        // toasts before the valid submit.
        assertEquals("请输入确认密码", toastAfterClick(form.findViewById(R.id.button_register)));
        AppHost.type(form, R.id.edt_confirm_pwd, password + "x");
        assertEquals("两次密码不一致", toastAfterClick(form.findViewById(R.id.button_register)));
        AppHost.type(form, R.id.edt_confirm_pwd, password);
        click(form.findViewById(R.id.button_register));
        // The form finishes only once the server has accepted the new password.
        waitUntil(modify::isFinishing);
        return modify;
    }

    @Test
    public void legacyCaptchaRegisterResetAndLogin() throws Exception {
        AppHost.launch();
        String phone = AppHost.newPhone();
        // With activity_in_mode set to 2, the login screen shows the VerificationActivityFragment
        // that fragmentView looks up next.
        LoginActivity login = open(LoginActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("activity_in_mode", 2));
        View register = fragmentView(login, VerificationActivityFragment.class);
        // The code is read before the phone is typed. The register fragment's own captcha request
        // has already been logged, so this fetch gives the code that the next one served.
        String code = captcha();
        AppHost.type(register, R.id.mobile_edit, phone);
        // Types a code that surely differs from the real one: WXYZ, or ABCD when the real code is
        // WXYZ.
        AppHost.type(register, R.id.edit_code, "WXYZ".equals(code) ? "ABCD" : "WXYZ");
        assertEquals("a wrong image code is refused", "图形验证码错误", toastAfterClick(register.findViewById(R.id.button_register)));
        AppHost.type(register, R.id.edit_code, code);
        click(register.findViewById(R.id.button_register));
        // peek leaves the intent queued for fillPasswordForm's started call; step2 keeps it so the
        // result can be delivered later.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent step2 = shadowOf(login).peekNextStartedActivity();
        ModifyPasswordActivity modify = fillPasswordForm(login, phone, "secret66");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Robolectric returns no result by itself, so the password screen's RESULT_OK is handed to
        // the login screen here. The login screen then logs in and finishes.
        shadowOf(login).receiveResult(step2, Activity.RESULT_OK, null);
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Store.User user = server.store.userByPhone(phone);
        assertTrue(user.passwordIs("secret66"));

        // Forgotten password: from the login page to the captcha screen, then the new password logs in.
        MainLogic.instance().getDataManager().loginOut();
        // After logging out, the login page pre-fills the last phone, which the next assertion
        // checks.
        LoginActivity again = open(LoginActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class));
        View loginPage = fragmentView(again, LoginActivityFragment.class);
        assertEquals(phone, ((TextView) loginPage.findViewById(R.id.mobile_edit)).getText().toString());
        click(loginPage.findViewById(R.id.forget_password));
        // Kept so the verification screen's result can be delivered to this login screen at the
        // end.
        Intent forgot = started(again, VerificationActivity.class);
        VerificationActivity verify = open(VerificationActivity.class, forgot);
        View captchaPage = fragmentView(verify, VerificationActivityFragment.class);
        AppHost.type(captchaPage, R.id.mobile_edit, phone);
        AppHost.type(captchaPage, R.id.edit_code, captcha());
        click(captchaPage.findViewById(R.id.button_register));
        waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        // Replaces step2 with the verification screen's pending intent, again only peeked at.
        step2 = shadowOf(verify).peekNextStartedActivity();
        fillPasswordForm(verify, phone, "newpass88");
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        shadowOf(verify).receiveResult(step2, Activity.RESULT_OK, null);
        waitUntil(verify::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The user fetched before is checked again; the reset changed its stored password.
        assertTrue(user.passwordIs("newpass88"));
        // Delivering the verification result to the login screen that asked for it makes that
        // screen finish as well.
        shadowOf(again).receiveResult(forgot, Activity.RESULT_OK, null);
        assertTrue(again.isFinishing());
    }

    /** What the replacement serves at an address, fetched as the app's web view does (through the proxy). */
    static String fetch(String url) throws Exception {
        // Uses the same proxy as captcha, so any host in the URL reaches the test server.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection(
                new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", AppHost.server().getPort())));
        try (java.io.InputStream in = c.getInputStream()) {
            // The body is decoded as UTF-8 in full, so title text can be matched in the page.
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The web screen that a tap started: the page it loads must be the one the replacement serves under this title. */
    static NewWebActivity webPage(Activity from, String title) throws Exception {
        NewWebActivity web = open(NewWebActivity.class, started(from, NewWebActivity.class));
        // The JVM web view loads nothing and only records the URL; the page is fetched here so its
        // title can be compared.
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, fetch(url).contains("<title>" + title + "</title>"));
        return web;
    }

    @Test
    public void agreementsOpenTheServedPages() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        NewLoginActivity login = AppHost.openLoginFromMeTab(main);
        // The agreement links are first checked on the page under TAG_2.
        View sms = AppHost.page(login, NewLoginActivity.TAG_2);
        click(sms.findViewById(R.id.user_agreement));
        webPage(login, "用户协议");
        click(sms.findViewById(R.id.privacy_agreement));
        webPage(login, "隐私政策");
        // tv_title_right moves the login screen to the page under TAG_3, whose privacy link is
        // checked too.
        click(login.findViewById(R.id.tv_title_right));
        click(AppHost.page(login, NewLoginActivity.TAG_3).findViewById(R.id.privacy_agreement));
        webPage(login, "隐私政策");
        // The legacy login screen has its own agreement link, checked through its fragment.
        LoginActivity legacy = open(LoginActivity.class, new Intent(main, LoginActivity.class));
        click(fragmentView(legacy, LoginActivityFragment.class).findViewById(R.id.user_agreement));
        webPage(legacy, "用户协议");
    }

    /** The web view of a web screen. */
    static android.webkit.WebView webView(Activity web) {
        View view = web.findViewById(R.id.web_view);
        // Some screens have web_view in their layout, while others hold the web view as the first
        // child of rl_content. The cast fails if neither does.
        return (android.webkit.WebView) (view != null ? view : ((ViewGroup) web.findViewById(R.id.rl_content)).getChildAt(0));
    }

    /**
     * Runs a call of the loaded page's script on the bridge (qxa) that the screen gave its web view,
     * as the page does when tapped (the JVM's web view runs no script): the served page must hold it.
     */
    static void runScript(Activity web, String call) throws Exception {
        android.webkit.WebView view = webView(web);
        String url = shadowOf(view).getLastLoadedUrl();
        // A javascript: URL is a script the screen ran, not a page, so the page address is taken
        // from the intent's Web_Url extra.
        url = url.startsWith("javascript:") ? web.getIntent().getStringExtra("Web_Url") : url;
        // The call must appear in the served page's source, prefixed by the bridge name.
        assertTrue(call, fetch(url).contains("qxa." + call));
        // For the call `share('a','b')`, the name is share and the arguments are a and b. Only
        // single-quoted arguments are taken, and all are passed as strings.
        String name = call.substring(0, call.indexOf('('));
        List<String> args = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("'([^']*)'").matcher(call);
        while (m.find()) {
            args.add(m.group(1));
        }
        Object bridge = shadowOf(view).getJavascriptInterface("qxa");
        // Every public method with a matching name and argument count is invoked. A call with no
        // match does nothing beyond the source check above.
        for (java.lang.reflect.Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                method.invoke(bridge, args.toArray());
            }
        }
        idle(200);
    }

    /** The view under root that shows exactly this text. */
    static View withText(View root, String text) {
        // Depth-first in child order; the first exact whole-text match wins, and null means none
        // was found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
