/*
 * Tests the in-app web screen's JavaScript bridge and link handling, sharing from pages and
 * banners, the opening of push notifications, and screens that are only started by intents. Most
 * steps lean on helpers statically imported from AppJobsTest, such as open, started, webView,
 * runScript and fetch, together with AppHost's click, idle and waitUntil. welcomePage,
 * openNotification, draw and fetchType are static and package-visible, so other tests can reuse
 * them. Each test launches a fresh main screen, and the bridge and signature tests log in partway
 * through or at the start.
 */
package cn.elvenia.secondhandcar;

import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.idle;
import static cn.elvenia.secondhandcar.AppHost.visibleTexts;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static cn.elvenia.secondhandcar.AppJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import apiserver.ApiServer;
import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.AtYearCheckTypeActivity;
import cn.elvenia.secondhandcar.Activities.Car4SActivity;
import cn.elvenia.secondhandcar.Activities.CouponGoodsActivity;
import cn.elvenia.secondhandcar.Activities.MessageActivity;
import cn.elvenia.secondhandcar.Activities.InfoAuthActivity;
import cn.elvenia.secondhandcar.Activities.InvitationGiftActivity;
import cn.elvenia.secondhandcar.Activities.RechargeActivity;
import cn.elvenia.secondhandcar.Activities.SignInActivity;
import cn.elvenia.secondhandcar.Activities.SignNameActivity;
import cn.elvenia.secondhandcar.commonui.SingleInputActivity;
import cn.elvenia.secondhandcar.event.SingleInputEvent;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.commonui.HomePopupDialogFragment;
import cn.elvenia.secondhandcar.fragment.BottomBarFragment;
import cn.elvenia.ustcar.R;

/** Web pages and their bridge, shares, push notifications, and the screens that only their intents start. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Set once before the tests; webPageBridge reads its request log.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** The start popup's page, opened by tapping the popup. */
    static ActivityWebActivity welcomePage(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePopupDialogFragment) {
                click(f.getView().findViewById(R.id.iv_image));
            }
        }
        return open(ActivityWebActivity.class, started(main, ActivityWebActivity.class));
    }

    static android.widget.PopupWindow latestPopup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Before login, both the sign-in key and NeedLogin lead to the login screen; after login, each
     * page key opens its own screen.
     */
    @Test
    public void webPageBridge() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        ActivityWebActivity web = welcomePage(main);
        android.webkit.WebView view = webView(web);
        // Each script calls a bridge method by name, and the following started call asserts which
        // screen it started.
        runScript(web, "OpenAppPage('at_year_check')");
        started(web, AtYearCheckTypeActivity.class);
        runScript(web, "OpenAppPage('sign_in')");
        started(web, NewLoginActivity.class);
        runScript(web, "NeedLogin()");
        started(web, NewLoginActivity.class);
        runScript(web, "OpenNewPage('http://api.service.example/views/act/notice.html')");
        assertEquals("http://api.service.example/views/act/notice.html", started(web, ActivityWebActivity.class).getStringExtra("Web_Url"));
        runScript(web, "CallPhone('13000000000')");
        // CallPhone first shows a tip dialog tagged tipDialog; the dial intent appears only after
        // that dialog's button is tapped.
        Fragment tip = web.getSupportFragmentManager().findFragmentByTag("tipDialog");
        click(tip.getView().findViewById(R.id.btn_cancel));
        assertEquals("tel:13000000000", shadowOf(web).getNextStartedActivity().getDataString());

        // Long press on the page's poster saves it.
        shadowOf(view).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(
                android.webkit.WebView.HitTestResult.IMAGE_TYPE, "http://api.service.example/img/welcome_poster.png"));
        // Calls the long-click listener directly with the image hit result set above, because no
        // real touch reaches the web view.
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        idle(100);
        // Clears earlier toasts, so the wait below ends only on the save result.
        ShadowToast.reset();
        click(latestPopup().getContentView().findViewById(R.id.tv_save_pic));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Checks that the window's alpha is back to 1 after the save sheet closes.
        assertEquals("the page is no longer dimmed", 1f, web.getWindow().getAttributes().alpha, 0f);

        // Logged in, each page key opens its screen.
        AppHost.logIn(main);
        Object[][] keys = {{"buy_conpon", CouponGoodsActivity.class}, {"wallet_recharge", RechargeActivity.class},
                {"sign_in", SignInActivity.class}, {"invitation_gift", InvitationGiftActivity.class},
                {"auth_manage", InfoAuthActivity.class}};
        for (Object[] key : keys) {
            runScript(web, "OpenAppPage('" + key[0] + "')");
            started(web, (Class<?>) key[1]);
        }

        // (The bridge's payment, QuickpaymentWithTypeAndOrderno, is the fines page's: VehicleServiceJobsTest.)
        // A "chooseOrderPayWay" address asks for the user's finance order; with none the page stays.
        int before = server.log().size();
        // Calls the web view client's override hook directly, as the web view would for a
        // navigation.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://api.service.example/views/finance/chooseOrderPayWay.html");
        waitUntil(() -> String.join("\n", server.log().subList(before, server.log().size())).contains("financeUserCar/queryCarByUserId"));
        // Without a finance order for the user, the screen stays open.
        assertTrue(!web.isFinishing());

        // ClosePage finishes the screen, but its web view client still handles the link checks
        // below.
        runScript(web, "ClosePage()");
        assertTrue(web.isFinishing());
        // A link on the page's own site loads in it; one to another site opens in the browser.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://api.service.example/views/act/notice.html");
        assertEquals("http://api.service.example/views/act/notice.html", shadowOf(view).getLastLoadedUrl());
        // Clears queued intents, so the next one read is the browser intent for the foreign link.
        shadowOf(web).clearNextStartedActivities();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page.html");
        assertEquals("http://other.example/page.html", shadowOf(web).getNextStartedActivity().getDataString());
        // The foreign link does not replace the page loaded earlier.
        assertEquals("http://api.service.example/views/act/notice.html", shadowOf(view).getLastLoadedUrl());
    }

    /**
     * No share app is installed under Robolectric, so every share target reports failure.
     */
    @Test
    public void shareFromWebPagesFailsWithoutAShareApp() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        ActivityWebActivity web = welcomePage(main);
        android.webkit.WebView view = webView(web);
        // The page's own share button hands its JSON to the bridge.
        assertTrue(fetch(shadowOf(view).getLastLoadedUrl()).contains("qxa.ShareUrl(JSON.stringify({title:'新用户福利'"));
        ((cn.elvenia.secondhandcar.Activities.web.WebAppInterface) shadowOf(view).getJavascriptInterface("qxa")).ShareUrl(
                "{\"title\":\"新用户福利\",\"content\":\"注册即送代金券\",\"shareUrl\":\"http://api.service.example/views/act/welcome.html\",\"iconUrl\":\"\"}");
        idle(200);
        // toastAfterClick taps the WeChat icon of the sheet that ShareUrl opened and returns the
        // toast shown.
        assertEquals("分享失败!", toastAfterClick(latestPopup().getContentView().findViewById(R.id.iv_wx)));

        // The title bar's share icon of a banner page with a share address.
        waitUntil(() -> !bannerPages(main.findViewById(R.id.convenientBanner)).isEmpty());
        List<View> top = bannerPages(main.findViewById(R.id.convenientBanner));
        click(top.get(0));
        ActivityWebActivity banner = open(ActivityWebActivity.class, started(main, ActivityWebActivity.class));
        click(banner.findViewById(R.id.iv_share));
        // The share icon asks the page for its share data through evaluateJavascript; answering
        // "null" makes the screen share the banner's own address.
        shadowOf(webView(banner)).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        idle(100);
        android.widget.PopupWindow sheet = latestPopup();
        // The copy-link entry is kept invisible rather than gone, so the sheet's layout does not
        // shift.
        assertEquals(View.INVISIBLE, sheet.getContentView().findViewById(R.id.iv_copy_link).getVisibility());
        assertEquals("分享失败!", toastAfterClick(sheet.getContentView().findViewById(R.id.iv_qq)));
        click(latestPopup().getContentView().findViewById(R.id.iv_sina));
        // The cancel button dismisses the same sheet that the QQ tap used.
        click(sheet.getContentView().findViewById(R.id.tv_share_cancel));
        assertTrue(!sheet.isShowing());
    }

    /** Opens a notification as the push SDK does: its extras go to the app's receiver. Returns the screen it started. */
    static Intent openNotification(String extra) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The receiver acts on the notification-opened action with the app's package as its
        // category.
        Intent opened = new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.addCategory(app.getPackageName());
        opened.setPackage(app.getPackageName());
        opened.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, extra);
        // Clears earlier intents, so the one returned was started by this broadcast.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(opened);
        idle(200);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The extra is used as the failure message, so a failing call shows which payload started
        // nothing.
        assertNotNull(extra, started);
        return started;
    }

    @Test
    public void pushOpensItsScreen() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        // Each tab value is paired with the bottom-bar fragment tag it should show; main_tab4 maps
        // to HOME_TAG_5.
        String[][] tabs = {{"main_tab2", BottomBarFragment.HOME_TAG_2}, {"main_tab3", BottomBarFragment.HOME_TAG_3},
                {"main_tab4", BottomBarFragment.HOME_TAG_5}, {"main_tab1", BottomBarFragment.HOME_TAG_1}};
        for (String[] tab : tabs) {
            // The jump_key value is itself a JSON string, hence the double escaping.
            Intent home = openNotification("{\"jump_key\":\"{\\\"tabValue\\\":\\\"" + tab[0] + "\\\"}\"}");
            assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
            assertTrue(tab[0], tabShown(main, tab[1]));
        }
        assertEquals(Car4SActivity.class.getName(),
                openNotification("{\"jump_key\":\"{\\\"tabValue\\\":\\\"4s\\\"}\"}").getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(),
                openNotification("{\"jump_key\":\"{\\\"tabValue\\\":\\\"new_message\\\"}\"}").getComponent().getClassName());

        // An h5_ordinary_key payload carries the page URL and its title, and opens the web screen.
        Intent page = openNotification("{\"h5_ordinary_key\":\"{\\\"web_url\\\":\\\"http://api.service.example/views/act/notice.html\\\","
                + "\\\"web_title\\\":\\\"平台公告\\\"}\"}");
        ActivityWebActivity web = open(ActivityWebActivity.class, page);
        assertTrue(fetch(shadowOf(webView(web)).getLastLoadedUrl()).contains("平台公告详情"));
        // A page opened from a notification starts the main screen on back before finishing.
        web.onBackPressed();
        started(web, MainActivity2.class);
        assertTrue(web.isFinishing());
    }

    /** Receives what SingleInputActivity posts. */
    public static class InputListener {
        /**
         * Filled on the thread that posts; the test reads it right after tapping save.
         */
        final List<SingleInputEvent> events = new ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onInput(SingleInputEvent event) {
            events.add(event);
        }
    }

    /**
     * Logged in; covers the signature screen's result path, the single-input screen's event, and
     * the test screen's plan list.
     */
    @Test
    public void remainingScreensByTheirIntents() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        // A signature for a web page (request codes 1318-1321): drawn, saved, uploaded, its address handed to the page.
        ActivityWebActivity web = open(ActivityWebActivity.class, new Intent(main, ActivityWebActivity.class)
                .putExtra("Web_Url", "http://api.service.example/views/act/notice.html"));
        // Request code 1319 is the one whose result the page receives as getSign1.
        web.startActivityForResult(new Intent(web, SignNameActivity.class), 1319);
        Intent signIntent = started(web, SignNameActivity.class);
        SignNameActivity sign = open(SignNameActivity.class, signIntent);
        draw(sign.findViewById(R.id.signature_pad));
        click(sign.findViewById(R.id.btn_confirm_sign));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        waitUntil(sign::isFinishing);
        // The result carries the uploaded image's address, and fetchType confirms that the server
        // stores it as a JPEG.
        String url = shadowOf(sign).getResultIntent().getStringExtra(SignNameActivity.KEY_SIGN_IMG_URL);
        assertTrue(url, url.startsWith("http://oss.service.example/"));
        assertEquals("image/jpeg", fetchType(url));
        // Forwards the signature result to the web screen with the original request intent, so its
        // request code reaches the screen.
        shadowOf(web).receiveResult(signIntent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("javascript:getSign1('" + url + "')", shadowOf(webView(web)).getLastLoadedUrl());

        // One text to edit: saving posts it with its tag and goes back.
        InputListener listener = new InputListener();
        // Registered on the default bus and unregistered in finally, so the listener never
        // outlives this test.
        org.greenrobot.eventbus.EventBus.getDefault().register(listener);
        try {
            SingleInputActivity input = open(SingleInputActivity.class, new Intent(main, SingleInputActivity.class)
                    .putExtra("INTENT_KEY_TITLE", "联系电话").putExtra(SingleInputActivity.INTENT_KEY_INPUT_TEXT, "13000000000")
                    .putExtra(SingleInputActivity.INTENT_KEY_INPUT_TAG, 7).putExtra(SingleInputActivity.INTENT_KEY_INPUT_TYPE, 1));
            android.widget.EditText text = (android.widget.EditText) input.findViewById(R.id.edit_text_content);
            assertEquals("13000000000", text.getText().toString());
            text.setText("13900001111");
            // The save button is found by its text, not by an id.
            click(withText(input.getWindow().getDecorView(), "保存"));
            assertEquals("13900001111", listener.events.get(0).text);
            assertEquals(7, listener.events.get(0).tag);
            assertTrue(input.isFinishing());
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(listener);
        }

        // The developers' test screen lists the recharge plans; a tap ticks one.
        cn.elvenia.ustcar.TestActivity test = open(cn.elvenia.ustcar.TestActivity.class, new Intent(main, cn.elvenia.ustcar.TestActivity.class));
        RecyclerView plans = (RecyclerView) test.findViewById(R.id.rc_youhui);
        waitUntil(() -> plans.getAdapter().getItemCount() >= 3);
        // Row 1 must hold both the recharge amount and the bonus text.
        List<String> texts = visibleTexts(row(plans, 1));
        assertTrue(texts.toString(), texts.contains("充500元") && texts.contains("送20元"));
        click(row(plans, 1).findViewById(R.id.ll_item));
    }

    /** A blank signature cannot be confirmed or redone: both buttons wait for a stroke. */
    @Test
    public void blankSignatureCannotBeConfirmed() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        ActivityWebActivity web = open(ActivityWebActivity.class, new Intent(main, ActivityWebActivity.class)
                .putExtra("Web_Url", "http://api.service.example/views/act/notice.html"));
        web.startActivityForResult(new Intent(web, SignNameActivity.class), 1319);
        SignNameActivity sign = open(SignNameActivity.class, started(web, SignNameActivity.class));
        // Both buttons start disabled on an empty pad.
        assertFalse(sign.findViewById(R.id.btn_confirm_sign).isEnabled());
        assertFalse(sign.findViewById(R.id.btn_again_sign).isEnabled());
        draw(sign.findViewById(R.id.signature_pad));
        assertTrue(sign.findViewById(R.id.btn_confirm_sign).isEnabled());
        // Redoing clears the pad, so confirm is disabled again.
        click(sign.findViewById(R.id.btn_again_sign));
        assertFalse(sign.findViewById(R.id.btn_confirm_sign).isEnabled());
    }

    /** One stroke across the signature pad. */
    static void draw(View pad) {
        long t = android.os.SystemClock.uptimeMillis();
        // Four points, given as x, y pairs in pixels.
        float[][] stroke = {{20, 40}, {60, 90}, {120, 60}, {180, 110}};
        for (int i = 0; i < stroke.length; i++) {
            // The first point presses down, the last one lifts, and the ones in between move.
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == stroke.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // Event times step 20 ms apart from one shared down time; meta state 0.
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, stroke[i][0], stroke[i][1], 0));
        }
    }

    static String fetchType(String url) throws Exception {
        // Routes through an HTTP proxy at the local server's port, so the host in the URL is never
        // resolved and the local server answers the request.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection(
                new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", AppHost.server().getPort())));
        // getContentType connects and returns the response's Content-Type header.
        return c.getContentType();
    }
}
