package cn.elvenia.secondhandcar;

import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.idle;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.Store;
import cn.elvenia.secondhandcar.Activities.Car4SActivity;
import cn.elvenia.secondhandcar.Activities.CjdHistoryActivity;
import cn.elvenia.secondhandcar.Activities.MayiInquiryFragment;
import cn.elvenia.secondhandcar.Activities.PayCommonActivity;
import cn.elvenia.secondhandcar.Activities.PayMiddlewareActivity;
import cn.elvenia.secondhandcar.Activities.ProduceQrcodeActivity;
import cn.elvenia.secondhandcar.Activities.ReportRecordActivity;
import cn.elvenia.secondhandcar.Activities.ReportRecordDetailActivity;
import cn.elvenia.secondhandcar.fragment.Home4sFragment;
import cn.elvenia.ustcar.R;

/** The paid reports by VIN (4S car condition, model recognition), valuation, subsidy gold and the records pages. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    private static final String VIN = "LFV3A23C8J3012345";
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    @Test
    public void fourSReportByAlipayEndsUnpaid() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        PayCommonActivity pay = pay4S(grid(main, "车况查询", Car4SActivity.class), VIN);
        assertEquals("29.00", text(pay, R.id.pay_amount));
        assertTrue(pay.findViewById(R.id.ali_pay_sel).isSelected());

        click(pay.findViewById(R.id.pay));
        Intent request = waitStarted(pay);
        PayMiddlewareActivity middle = Robolectric.buildActivity(PayMiddlewareActivity.class, request).setup().get();
        waitUntil(middle::isFinishing);
        shadowOf(pay).receiveResult(request, shadowOf(middle).getResultCode(), shadowOf(middle).getResultIntent());
        idle(200);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.reports4s.stream().noneMatch(r -> r.get("userId").getAsInt() == user.id && r.get("paid").getAsBoolean()));
    }

    @Test
    public void fourSReportPaidFromBalanceShowsReportAndItsQrCode() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        user.balance = 5000;
        Car4SActivity car4s = grid(main, "车况查询", Car4SActivity.class);
        PayCommonActivity pay = pay4S(car4s, VIN);
        assertEquals("(可用余额50.00元)", text(pay, R.id.balance_num));
        assertTrue(pay.findViewById(R.id.balance_pay_sel).isSelected());
        click(pay.findViewById(R.id.pay));
        ReportRecordActivity records = next(pay, ReportRecordActivity.class);
        assertEquals("支付成功,查看报告", ShadowToast.getTextOfLatestToast());
        assertEquals(2100, user.balance);

        // The records page lists the report; its links open the report and its QR code.
        WebView web = (WebView) records.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String list = page(shadowOf(web).getLastLoadedUrl());
        assertTrue(list, list.contains(VIN));
        String link = list.replaceAll("(?s).*?<a href=\"([^\"]+)\">查看报告.*", "$1");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        next(records, ReportRecordDetailActivity.class);
        assertTrue(page(link).contains("迈腾 2018款"));
        String qrLink = list.replaceAll("(?s).*?<a href=\"([^\"]+)\">报告二维码.*", "$1");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, qrLink);
        CjdHistoryActivity history = next(records, CjdHistoryActivity.class);
        click(history.findViewById(R.id.tv_qrcode));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProduceQrcodeActivity qr = next(history, ProduceQrcodeActivity.class);
        View card = qr.findViewById(R.id.qrcode_parent);
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(1300);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The same VIN again: the report exists, view it or buy again.
        View page = inquiry(car4s);
        click(page.findViewById(R.id.button_confirm));
        waitUntil(() -> dialog(car4s) != null);
        assertEquals("该车辆已有查询报告，可查看报告或再次购买", text(dialog(car4s).getView(), R.id.tv_dialog_message));
    }

    @Test
    public void fourSChecksAndTooLowBalance() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        click(main.findViewById(R.id.ll_home_1));
        View home = homeQuery(main, Home4sFragment.class);
        ((EditText) home.findViewById(R.id.bargin_price)).setText("LFV3A23C8J301");
        click(home.findViewById(R.id.button_confirm));
        assertEquals("请输入完整的VIN码", ShadowToast.getTextOfLatestToast());
        ((EditText) home.findViewById(R.id.bargin_price)).setText("LFV3A23C8J30123-5");
        click(home.findViewById(R.id.button_confirm));
        assertEquals("格式输入错误", ShadowToast.getTextOfLatestToast());
        // A maker the replacement does not know is refused.
        ((EditText) home.findViewById(R.id.bargin_price)).setText("ZZZ3A23C8J3012345");
        click(home.findViewById(R.id.button_confirm));
        waitUntil(() -> "暂不支持该品牌的车辆".equals(ShadowToast.getTextOfLatestToast()));

        // With nothing in the wallet, paying from the balance offers a recharge.
        ((EditText) home.findViewById(R.id.bargin_price)).setText(VIN);
        click(home.findViewById(R.id.button_confirm));
        PayCommonActivity pay = next(main, PayCommonActivity.class);
        waitUntil(() -> pay.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        click(pay.findViewById(R.id.balance_pay));
        click(pay.findViewById(R.id.pay));
        DialogFragment popup = (DialogFragment) pay.getSupportFragmentManager().getFragments().get(0);
        assertEquals(pay.getString(R.string.popup_balance_deficient_message), text(popup.getView(), R.id.popup_message));
    }

    /** Taps the Home tab's service icon with this name and builds the screen that it starts. */
    private static <T extends Activity> T grid(FragmentActivity main, String name, Class<T> screen) {
        click(main.findViewById(R.id.ll_home_1));
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rcy_car_dealers);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (AppHost.visibleTexts(grid.getChildAt(i)).contains(name)) {
                click(grid.getChildAt(i));
                return next(main, screen);
            }
        }
        throw new AssertionError("no service icon " + name);
    }

    /** Builds the screen that this one started last, which must be of this class. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = waitStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return started;
    }

    /** The next screen this one started (one that a fragment starts is recorded on the application). */
    private static Intent waitStarted(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The 文字模式 page of the car-condition screen. */
    private static View inquiry(FragmentActivity car4s) {
        for (Fragment f : car4s.getSupportFragmentManager().getFragments()) {
            if (f instanceof MayiInquiryFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no inquiry page");
    }

    /** Types the VIN on the 文字模式 page, confirms, and builds the payment screen once it shows its price. */
    private static PayCommonActivity pay4S(Car4SActivity car4s, String vin) {
        View page = inquiry(car4s);
        ((EditText) page.findViewById(R.id.bargin_price)).setText(vin);
        click(page.findViewById(R.id.button_confirm));
        PayCommonActivity pay = next(car4s, PayCommonActivity.class);
        waitUntil(() -> pay.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return pay;
    }

    /** The Home tab's query page of this class. */
    private static View homeQuery(FragmentActivity main, Class<? extends Fragment> kind) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (kind.isInstance(f)) {
                    return f.getView();
                }
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private static DialogFragment dialog(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment d : f.getChildFragmentManager().getFragments()) {
                if (d instanceof DialogFragment) {
                    return (DialogFragment) d;
                }
            }
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** A page of the replacement, fetched as the WebView would (through the proxy). */
    private static String page(String url) throws IOException {
        URLConnection c = new URL(url).openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort())));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
