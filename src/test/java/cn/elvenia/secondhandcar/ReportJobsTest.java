/*
 * Walks the paid query features end to end against the ApiServer. These are the 4S car-condition
 * report and VIN model recognition with their payments (Alipay, balance, points), the valuation
 * form and its history, subsidy gold, and the records and FAQ screens. Navigation follows one
 * pattern: a tap records a started intent, waitStarted polls for it on the screen or the
 * application, and next builds that screen. returnTo hands a picker's result back, which relies on
 * next having stored the picker's intent in lastStarted. Server-side effects are checked in the
 * store, and pages are fetched through the server acting as an HTTP proxy.
 */
package cn.elvenia.secondhandcar;

import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.idle;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import apiserver.ApiServer;
import apiserver.Store;
import com.aigestudio.wheelpicker.WheelPicker;
import cn.elvenia.secondhandcar.Activities.Car4SActivity;
import cn.elvenia.secondhandcar.Activities.CarConditionFistoricalRecordsActivity;
import cn.elvenia.secondhandcar.Activities.CarShiBieActivity;
import cn.elvenia.secondhandcar.Activities.CarShiBieHistoryActivity;
import cn.elvenia.secondhandcar.Activities.CarShiBieReportActivity;
import cn.elvenia.secondhandcar.Activities.CarShiBieReportDetailActivity;
import cn.elvenia.secondhandcar.Activities.CjdHistoryActivity;
import cn.elvenia.secondhandcar.Activities.CommonProblem4sActivity;
import cn.elvenia.secondhandcar.Activities.EvalDataActivity;
import cn.elvenia.secondhandcar.Activities.EvaluateCarActivity;
import cn.elvenia.secondhandcar.Activities.EvaluateCarSelectActivity;
import cn.elvenia.secondhandcar.Activities.EvaluateDetailActivity;
import cn.elvenia.secondhandcar.Activities.EvaluateHistroyActivity;
import cn.elvenia.secondhandcar.Activities.HistoryActivity;
import cn.elvenia.secondhandcar.Activities.MayiInquiryFragment;
import cn.elvenia.secondhandcar.Activities.NewSelectCityActivity;
import cn.elvenia.secondhandcar.Activities.ParamSelectActivity;
import cn.elvenia.secondhandcar.Activities.PayCommonActivity;
import cn.elvenia.secondhandcar.Activities.PayMiddlewareActivity;
import cn.elvenia.secondhandcar.Activities.ProduceQrcodeActivity;
import cn.elvenia.secondhandcar.Activities.ReportRecordActivity;
import cn.elvenia.secondhandcar.Activities.Report4sActivity;
import cn.elvenia.secondhandcar.Activities.ReportRecordDetailActivity;
import cn.elvenia.secondhandcar.Activities.SubsidyActivity;
import cn.elvenia.secondhandcar.fragment.Home4sFragment;
import cn.elvenia.secondhandcar.fragment.HomeEvaluateFragment;
import cn.elvenia.ustcar.R;

/** The paid reports by VIN (4S car condition, model recognition), valuation, subsidy gold and the records pages. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Valid 17-character VINs; the tests cut and alter them to hit the length, format and maker
     * rules.
     */
    private static final String VIN = "LFV3A23C8J3012345";
    private static final String VIN2 = "LHGCV1658J8012345";
    private static ApiServer server;
    /**
     * The intent of the screen next built last. returnTo answers with it, so next must be the call
     * that built the picker being returned from.
     */
    private static Intent lastStarted;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    @Test
    public void fourSReportByAlipayEndsUnpaid() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        Car4SActivity car4s = grid(main, "车况查询", Car4SActivity.class);
        // The sample report and the FAQ open as web pages.
        click(inquiry(car4s).findViewById(R.id.example_look));
        // The example link and tv_right each record a start; waitStarted catches it, and the
        // Web_Url extra names the page.
        assertEquals("http://api.service.example/views/report/sample.html", waitStarted(car4s).getStringExtra("Web_Url"));
        click(car4s.findViewById(R.id.tv_right));
        assertEquals("http://api.service.example/views/report/question.html", waitStarted(car4s).getStringExtra("Web_Url"));

        PayCommonActivity pay = pay4S(car4s, VIN);
        assertEquals("29.00", text(pay, R.id.pay_amount));
        assertTrue(pay.findViewById(R.id.ali_pay_sel).isSelected());

        // Alipay goes through PayMiddlewareActivity. Its recorded intent is built, the test waits
        // until it finishes, and its result code and intent go back to pay with the original
        // request intent.
        click(pay.findViewById(R.id.pay));
        Intent request = waitStarted(pay);
        PayMiddlewareActivity middle = Robolectric.buildActivity(PayMiddlewareActivity.class, request).setup().get();
        waitUntil(middle::isFinishing);
        shadowOf(pay).receiveResult(request, shadowOf(middle).getResultCode(), shadowOf(middle).getResultIntent());
        idle(200);
        // The middleware's result ends as a failure toast, and no report in the store is both this
        // user's and paid.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.reports4s.stream().noneMatch(r -> r.get("userId").getAsInt() == user.id && r.get("paid").getAsBoolean()));
    }

    @Test
    public void fourSReportPaidFromBalanceShowsReportAndItsQrCode() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        // The balance is kept in cents: 5000 shows as 50.00, and buying the 29.00 report leaves
        // 5000 − 2900 = 2100.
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
        // The records page is fetched directly. The regex keeps the href of the first anchor
        // labelled 查看报告: (?s) lets .*? cross line breaks, and the whole text is replaced by group
        // 1.
        String list = page(shadowOf(web).getLastLoadedUrl());
        assertTrue(list, list.contains(VIN));
        String link = list.replaceAll("(?s).*?<a href=\"([^\"]+)\">查看报告.*", "$1");
        // The link is passed to the WebViewClient as a tap would pass it, which is expected to
        // start the detail screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        next(records, ReportRecordDetailActivity.class);
        assertTrue(page(link).contains("迈腾 2018款"));
        String qrLink = list.replaceAll("(?s).*?<a href=\"([^\"]+)\">报告二维码.*", "$1");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, qrLink);
        CjdHistoryActivity history = next(records, CjdHistoryActivity.class);
        click(history.findViewById(R.id.tv_qrcode));
        // External storage is marked mounted before the QR screen is built, so saving the image
        // has a place to go.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProduceQrcodeActivity qr = next(history, ProduceQrcodeActivity.class);
        View card = qr.findViewById(R.id.qrcode_parent);
        // Only a touch down is sent. The 1300 ms idle lets the delayed handling of the press run
        // before the save toast is read.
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
        // Sixteen characters are one short of a VIN: refused before any request.
        ((EditText) home.findViewById(R.id.bargin_price)).setText("LFV3A23C8J301234");
        click(home.findViewById(R.id.button_confirm));
        assertEquals("请输入完整的VIN码", ShadowToast.getTextOfLatestToast());
        // A maker the replacement does not know is refused.
        ((EditText) home.findViewById(R.id.bargin_price)).setText("ZZZ3A23C8J3012345");
        click(home.findViewById(R.id.button_confirm));
        waitUntil(() -> "暂不支持该品牌的车辆".equals(ShadowToast.getTextOfLatestToast()));
        // This maker's cars need the engine number: its field shows and is required.
        ((EditText) home.findViewById(R.id.bargin_price)).setText("LGXCE4CB0J2012345");
        waitUntil(() -> home.findViewById(R.id.bargin_engine).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.button_confirm));
        assertEquals("请输入发动机号", ShadowToast.getTextOfLatestToast());

        // With nothing in the wallet, paying from the balance offers a recharge.
        ((EditText) home.findViewById(R.id.bargin_price)).setText(VIN);
        waitUntil(() -> home.findViewById(R.id.bargin_engine).getVisibility() != View.VISIBLE);
        click(home.findViewById(R.id.button_confirm));
        PayCommonActivity pay = next(main, PayCommonActivity.class);
        waitUntil(() -> pay.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        click(pay.findViewById(R.id.balance_pay));
        click(pay.findViewById(R.id.pay));
        // The payment screen's first fragment is taken as the popup, which holds only while it is
        // the sole fragment.
        DialogFragment popup = (DialogFragment) pay.getSupportFragmentManager().getFragments().get(0);
        assertEquals(pay.getString(R.string.popup_balance_deficient_message), text(popup.getView(), R.id.popup_message));
    }

    @Test
    public void subsidyGoldClaimedFromTheRecordsAndExchanged() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        user.balance = 5000;
        // Bought from the Home tab's query page.
        click(main.findViewById(R.id.ll_home_1));
        View home = homeQuery(main, Home4sFragment.class);
        ((EditText) home.findViewById(R.id.bargin_price)).setText(VIN2);
        click(home.findViewById(R.id.button_confirm));
        PayCommonActivity pay = next(main, PayCommonActivity.class);
        waitUntil(() -> pay.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        click(pay.findViewById(R.id.pay));
        // Building the records screen confirms that the purchase went through; the screen itself
        // is not used further.
        next(pay, ReportRecordActivity.class);

        Car4SActivity car4s = grid(main, "车况查询", Car4SActivity.class);
        View page = inquiry(car4s);
        waitUntil(() -> page.findViewById(R.id.get_subsidy_hint).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.histories));
        Report4sActivity records = next(car4s, Report4sActivity.class);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rcy_content);
        waitUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertTrue(AppHost.visibleTexts(row).containsAll(Arrays.asList("VIN码:  " + VIN2, "查询成功", "29元  (已支付)", "领取")));
        click(row.findViewById(R.id.get_subsidy_status));
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        idle(200);
        // The row is read again from the list, since the status change may rebind or replace the
        // child view.
        assertEquals("已领取", text(list.getChildAt(0), R.id.get_subsidy_status));
        click(list.getChildAt(0));
        Intent report = waitStarted(records);
        assertTrue(report.getStringExtra("Web_Url").startsWith("http://api.service.example/views/report/4sDetail.html?order_no="));

        click(records.findViewById(R.id.tv_right));
        SubsidyActivity subsidy = next(records, SubsidyActivity.class);
        // One claim gives an exchangeable amount of 5. Exchanging moves it to a coupon of fee 5.0
        // and leaves 0.
        waitUntil(() -> "5".equals(text(subsidy, R.id.tv_money)));
        click(subsidy.findViewById(R.id.btn_recharge));
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> "0".equals(text(subsidy, R.id.tv_money)));
        assertEquals(5.0, user.coupons.get(0).get("fee").getAsDouble(), 0);
        // A second exchange with nothing left gives the empty toast.
        click(subsidy.findViewById(R.id.btn_recharge));
        waitUntil(() -> "暂无可兑换的补贴金".equals(ShadowToast.getTextOfLatestToast()));
        click(subsidy.findViewById(R.id.help));
        // The help dialog is taken as the screen's first fragment, and its WebView's last URL is
        // fetched to check the page.
        View help = ((DialogFragment) subsidy.getSupportFragmentManager().getFragments().get(0)).getView();
        assertTrue(page(shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl()).contains("补贴金说明"));
    }

    @Test
    public void vinRecognitionPaidFromBalanceNamesTheModel() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        // A balance of 2000 (20.00) covers the 9.90 report, leaving 2000 − 990 = 1010. The points
        // are there for the deduction.
        user.balance = 2000;
        user.points = 300;
        CarShiBieActivity query = grid(main, "车型查询", CarShiBieActivity.class);
        EditText vin = (EditText) query.findViewById(R.id.bargin_price);
        vin.setText("LFV3A23C");
        click(query.findViewById(R.id.button_confirm));
        assertEquals("请输入完整的VIN码", ShadowToast.getTextOfLatestToast());
        vin.setText(VIN);
        click(query.findViewById(R.id.button_confirm));
        assertEquals("您需要同意并勾选用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) query.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(query.findViewById(R.id.button_confirm));
        PayCommonActivity pay = next(query, PayCommonActivity.class);
        waitUntil(() -> pay.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals("9.90", text(pay, R.id.pay_amount));
        // By Alipay with the points on, the order takes the points off.
        click(pay.findViewById(R.id.integral_deduction));
        click(pay.findViewById(R.id.ali_pay));
        click(pay.findViewById(R.id.pay));
        waitStarted(pay);
        // The last order in vinOrders is the one this tap placed.
        JsonObject order = server.store.vinOrders.get(server.store.vinOrders.size() - 1);
        assertEquals(300, order.get("cutMoney").getAsInt());
        click(pay.findViewById(R.id.integral_deduction));
        click(pay.findViewById(R.id.balance_pay));
        click(pay.findViewById(R.id.pay));
        CarShiBieHistoryActivity history = next(pay, CarShiBieHistoryActivity.class);
        assertEquals("支付成功,查看报告", ShadowToast.getTextOfLatestToast());
        assertEquals(1010, user.balance);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.rcy_content);
        waitUntil(() -> list.getChildCount() > 0);
        assertTrue(AppHost.visibleTexts(list.getChildAt(0)).containsAll(Arrays.asList("2018款 大众 迈腾", VIN, "已支付")));
        click(list.getChildAt(0));
        CarShiBieReportActivity report = next(history, CarShiBieReportActivity.class);
        waitUntil(() -> "2018款 大众迈腾330TSI DSG 豪华型".equals(text(report, R.id.tv_car_name)));
        click(report.findViewById(R.id.btn_go_detail));
        CarShiBieReportDetailActivity detail = next(report, CarShiBieReportDetailActivity.class);
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.rcy_list);
        waitUntil(() -> AppHost.visibleTexts(rows).contains("一汽-大众"));

        // The screen opened again lists the order; the same VIN again was bought before.
        CarShiBieActivity again = grid(main, "车型查询", CarShiBieActivity.class);
        // Uses the local row helper, which matches any visible text in a row, to find the history
        // entry by its VIN.
        waitUntil(() -> row((RecyclerView) again.findViewById(R.id.rcy_hisotry), VIN) != null);
        ((EditText) again.findViewById(R.id.bargin_price)).setText(VIN);
        ((CheckBox) again.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(again.findViewById(R.id.button_confirm));
        waitUntil(() -> again.getSupportFragmentManager().findFragmentByTag("tipDialog") != null);
        View tip = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("tipDialog")).getView();
        assertEquals("该VIN已购买过", text(tip, R.id.tv_dialog_message));
    }

    @Test
    public void valuationOfTwoCarsGivesTwoPricesAndItsReportIsPaidFromBalance() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        EvaluateCarActivity form = grid(main, "车辆估价", EvaluateCarActivity.class);
        pickModel(form, "本田", "雅阁", "2018款 260TURBO 精英版");
        click(form.findViewById(R.id.ll_first_shangpai));
        // The date picker is a PopupWindow, reached as the application's latest popup.
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelPicker years = (WheelPicker) wheels.findViewById(R.id.wheel_left);
        // Positions are found by the label's index in each wheel's data. The month wheel is left
        // as it opens.
        years.setSelectedItemPosition(years.getData().indexOf("2019年"));
        // January offers its 31st day.
        WheelPicker days = (WheelPicker) wheels.findViewById(R.id.wheel_right);
        days.setSelectedItemPosition(days.getData().indexOf("31日"));
        click(wheels.findViewById(R.id.tv_confirm));
        assertEquals("2019年01月31日", text(form, R.id.edt_first_shangpai));
        ((EditText) form.findViewById(R.id.edt_licheng)).setText("3");
        click(form.findViewById(R.id.ll_city));
        NewSelectCityActivity cities = next(form, NewSelectCityActivity.class);
        RecyclerView provinces = (RecyclerView) cities.findViewById(R.id.rv);
        waitUntil(() -> row(provinces, "北京市") != null);
        click(row(provinces, "北京市"));
        // The same name is picked as province and as city.
        pickItem((ListView) cities.findViewById(R.id.lv_city), "北京市");
        returnTo(form, cities);
        click(form.findViewById(R.id.ll_car_color));
        ParamSelectActivity colours = next(form, ParamSelectActivity.class);
        click(row((RecyclerView) colours.findViewById(R.id.release_param), "白色"));
        returnTo(form, colours);

        click(form.findViewById(R.id.tv_go));
        EvaluateDetailActivity first = next(form, EvaluateDetailActivity.class);
        waitUntil(() -> text(first, R.id.tv_shougou).endsWith("万"));
        assertEquals("本田 雅阁2018款 260TURBO 精英版", text(first, R.id.tv_car_title));
        // The price shown first is kept as the reference; tapping tv_yiban must give a lower one.
        double excellent = price(first);
        click(first.findViewById(R.id.tv_yiban));
        assertTrue(price(first) < excellent);

        // Another car, driven further, with its VIN: another price, and a 4S report to buy.
        pickModel(form, "奥迪", "A4L", "2019款 40 TFSI 时尚型");
        ((EditText) form.findViewById(R.id.edt_licheng)).setText("8");
        TextView vin = (TextView) form.findViewById(R.id.edt_vin);
        vin.setText("LFV3A23C8J");
        click(form.findViewById(R.id.tv_go));
        assertEquals("请输入完整的VIN码", ShadowToast.getTextOfLatestToast());
        vin.setText(VIN);
        click(form.findViewById(R.id.tv_go));
        EvaluateDetailActivity second = next(form, EvaluateDetailActivity.class);
        waitUntil(() -> text(second, R.id.tv_shougou).endsWith("万"));
        assertTrue(price(second) != excellent);

        click(second.findViewById(R.id.ll_go_4s_report));
        PayCommonActivity pay = next(second, PayCommonActivity.class);
        assertEquals("29.00", text(pay, R.id.pay_amount));
        click(pay.findViewById(R.id.balance_pay));
        click(pay.findViewById(R.id.pay));
        // The balance does not cover 29.00, so the payment is refused by toast. 3000 (30.00) then
        // covers it.
        assertEquals("余额不足，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        user.balance = 3000;
        // Tapping the report link again gives a new payment screen, this time with enough balance.
        click(second.findViewById(R.id.ll_go_4s_report));
        PayCommonActivity again = next(second, PayCommonActivity.class);
        click(again.findViewById(R.id.pay));
        waitUntil(again::isFinishing);
        assertEquals("支付成功,查看报告", ShadowToast.getTextOfLatestToast());
        // With the report paid, a third tap shows it inside the detail screen instead of starting
        // payment.
        click(second.findViewById(R.id.ll_go_4s_report));
        waitUntil(() -> ("车架号(VIN):" + VIN).equals(text(second, R.id.tv_report_vin)));
        assertEquals(View.VISIBLE, second.findViewById(R.id.include_evaluate_4s_report).getVisibility());

        click(form.findViewById(R.id.tv_right));
        EvaluateHistroyActivity history = next(form, EvaluateHistroyActivity.class);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.rcy_content);
        waitUntil(() -> row(list, "奥迪 A4L2019款 40 TFSI 时尚型") != null);
        // Both valuations are listed, the newer first. Scrolling to position 1 lays out the older
        // row so row can find it among the children.
        assertEquals(2, list.getAdapter().getItemCount());
        list.scrollToPosition(1);
        waitUntil(() -> row(list, "本田 雅阁2018款 260TURBO 精英版") != null);
        click(row(list, "本田 雅阁2018款 260TURBO 精英版"));
        EvaluateDetailActivity old = next(history, EvaluateDetailActivity.class);
        waitUntil(() -> text(old, R.id.tv_shougou).endsWith("万"));
        // Reopening the older valuation gives exactly the first price (delta 0).
        assertEquals(excellent, price(old), 0);
    }

    /** 开始估价 starts disabled, so a tap on the empty form does nothing. */
    @Test
    public void valuationFormTappedEmptyDoesNothing() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        EvaluateCarActivity form = grid(main, "车辆估价", EvaluateCarActivity.class);
        assertFalse(form.findViewById(R.id.tv_go).isEnabled());
        click(form.findViewById(R.id.tv_go));
        // No recorded start and a form still open show that the disabled button had no effect.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void valuationOnTheHomeTabNeedsEveryField() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        click(main.findViewById(R.id.ll_home_1));
        // view_home_query_3 switches the Home tab to its valuation page, where mileage alone is
        // not enough.
        click(main.findViewById(R.id.view_home_query_3));
        View home = homeQuery(main, HomeEvaluateFragment.class);
        ((EditText) home.findViewById(R.id.edt_licheng)).setText("3");
        click(home.findViewById(R.id.tv_go));
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void queryHistoryHubListsTheUsersQueries() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        user.balance = 10000;
        // What the query screens post, sent as this user.
        call(user, "v1/paySearch/balance/payBalance", "vin", VIN, "isText", "1");
        call(user, "v1/scalper/carvinpay/orderPlace", "vin", VIN2);
        call(user, "v1/scalper/carvinpay/payBalance", "vin", VIN2);
        call(user, "v1/scalper/estimate/listCarPrice", "modelId", "20101", "firstDate", "2019-03-01", "carMileage", "3",
                "cityName", "北京市", "carColor", "白色", "estimateName", "本田 雅阁2018款 260TURBO 精英版");

        click(main.findViewById(R.id.me_query_history));
        HistoryActivity hub = next(main, HistoryActivity.class);
        waitUntil(() -> AppHost.visibleTexts(hub.findViewById(R.id.content_frame)).contains("VIN码:  " + VIN));
        // ll_2 and ll_3 switch the hub's tabs; content_frame holds the current tab's list.
        click(hub.findViewById(R.id.ll_2));
        waitUntil(() -> AppHost.visibleTexts(hub.findViewById(R.id.content_frame)).contains("2018款 本田 雅阁"));
        click(hub.findViewById(R.id.ll_3));
        waitUntil(() -> AppHost.visibleTexts(hub.findViewById(R.id.content_frame)).contains("本田 雅阁2018款 260TURBO 精英版"));
    }

    @Test
    public void recordsPagesLoadWhatTheyAskFor() throws Exception {
        AppHost.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarConditionFistoricalRecordsActivity.class)
                .putExtra(CarConditionFistoricalRecordsActivity.INTENT_KEY_URL, "http://api.service.example/views/report/sample.html")
                .putExtra(CarConditionFistoricalRecordsActivity.TYPE, 1);
        CarConditionFistoricalRecordsActivity records = Robolectric.buildActivity(CarConditionFistoricalRecordsActivity.class, intent).setup().get();
        idle(200);
        // The insurance tab starts selected; tapping the maintain tab loads the URL passed in
        // INTENT_KEY_URL.
        assertTrue(records.findViewById(R.id.tv_insurance).isSelected());
        click(records.findViewById(R.id.tv_maintain));
        WebView maintain = (WebView) records.findViewById(R.id.web_view);
        assertEquals("http://api.service.example/views/report/sample.html", shadowOf(maintain).getLastLoadedUrl());
        assertTrue(page(shadowOf(maintain).getLastLoadedUrl()).contains("车况报告样例"));

        intent = new Intent(RuntimeEnvironment.getApplication(), EvalDataActivity.class).putExtra(EvalDataActivity.PARAMS, "car_id=1");
        EvalDataActivity eval = Robolectric.buildActivity(EvalDataActivity.class, intent).setup().get();
        String evalPage = page(shadowOf((WebView) eval.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(evalPage, evalPage.contains("本田 雅阁 2018款 260TURBO 精英版") && evalPage.contains("良好"));
        // An unknown car_id is fetched straight from the server to check its not-found page.
        assertTrue(page("http://service.example/app/eval/v2/eval.php?car_id=0").contains("未找到该车辆或车型"));

        CommonProblem4sActivity faq = Robolectric.buildActivity(CommonProblem4sActivity.class).setup().get();
        idle(200);
        assertEquals(7, ((ExpandableListView) faq.findViewById(R.id.elv_problem)).getExpandableListAdapter().getGroupCount());
        click(faq.findViewById(R.id.btn_service));
        View tip = ((DialogFragment) faq.getSupportFragmentManager().findFragmentByTag("tipDialog")).getView();
        // On this dialog the cancel button is the one expected to dial.
        click(tip.findViewById(R.id.btn_cancel));
        Intent dial = waitStarted(faq);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345678900", dial.getDataString());
    }

    /** Taps the Home tab's service icon with this name and builds the screen that it starts. */
    private static <T extends Activity> T grid(FragmentActivity main, String name, Class<T> screen) {
        // Taps the Home tab first so the service grid is shown. Only laid-out children are
        // searched, and a missing icon fails the test.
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
        // The intent is stored in lastStarted before the class is checked. A wrong class fails the
        // assertion, and the idle lets the new screen's first requests run.
        Intent intent = waitStarted(from);
        lastStarted = intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return started;
    }

    /** The next screen this one started (one that a fragment starts is recorded on the application). */
    private static Intent waitStarted(Activity from) {
        // A one-slot array lets the lambda keep its find across polls. Once it is set, later polls
        // return true without taking more intents. The activity's shadow is checked before the
        // application's.
        Intent[] started = new Intent[1];
        waitUntil(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The 文字模式 page of the car-condition screen. */
    private static View inquiry(FragmentActivity car4s) {
        // Fails the test when no MayiInquiryFragment has been added.
        for (Fragment f : car4s.getSupportFragmentManager().getFragments()) {
            if (f instanceof MayiInquiryFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no inquiry page");
    }

    /** Picks brand, series and model in the valuation picker that the form opens. */
    private static void pickModel(Activity form, String brand, String series, String model) {
        click(form.findViewById(R.id.ll_brand));
        // Brands come from a RecyclerView; series and model are ListViews that fill after each
        // pick.
        EvaluateCarSelectActivity picker = next(form, EvaluateCarSelectActivity.class);
        RecyclerView brands = (RecyclerView) picker.findViewById(R.id.rv);
        waitUntil(() -> row(brands, brand) != null);
        click(row(brands, brand));
        pickItem((ListView) picker.findViewById(R.id.lv_city), series);
        pickItem((ListView) picker.findViewById(R.id.lv_area), model);
        returnTo(form, picker);
    }

    /** Waits for the list to show this item, then taps it. */
    private static void pickItem(ListView list, String item) {
        // at keeps the found position across polls, and the loop stops at the first match. A null
        // adapter simply polls again. Each item is drawn with getView into a new view, so items
        // off-screen are found too.
        int[] at = {-1};
        waitUntil(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() && at[0] < 0; i++) {
                at[0] = AppHost.visibleTexts(list.getAdapter().getView(i, null, list)).contains(item) ? i : -1;
            }
            return at[0] >= 0;
        });
        // The listener receives the position; the view passed is null and the id is 0.
        list.performItemClick(null, at[0], 0);
        idle(100);
    }

    /** Hands the finished picker's result back to the screen that started it. */
    private static void returnTo(Activity form, Activity picker) {
        // The picker must have finished, and its result is delivered with lastStarted, the intent
        // that next used to build it.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(lastStarted, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
    }

    /** The row of the list that shows this text (its clickable view). */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The private-seller price (万) that the valuation shows for the chosen grade. */
    private static double price(Activity detail) {
        // For example 12.35万 becomes 12.35; the text must be a plain number once the unit is
        // removed.
        return Double.parseDouble(text(detail, R.id.tv_shougou).replace("万", ""));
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
        // Searches the child fragments of each added top-level fragment. Fragments not added are
        // skipped, as an unattached fragment has no usable child manager.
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
        // A dialog shown from a fragment's child manager is found before checking whether the
        // fragment is itself a dialog; returns null when there is none.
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

    /** Calls the replacement as the app does for this user. */
    private static void call(Store.User user, String path, String... params) throws IOException {
        // params must be name, value pairs. "vin", VIN adds &vin=LFV3A23C8J3012345 after
        // ?loginUserId=id. Values are URL-encoded as UTF-8 and names are not.
        StringBuilder query = new StringBuilder("?loginUserId=" + user.id);
        for (int i = 0; i < params.length; i += 2) {
            query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        String answer = page("http://api.service.example/" + path + query);
        // A reply containing code 0 counts as success; otherwise the reply is shown as the
        // assertion message.
        assertTrue(answer, answer.contains("\"code\":0"));
    }

    /** A page of the replacement, fetched as the WebView would (through the proxy). */
    private static String page(String url) throws IOException {
        // The request goes through the ApiServer as an HTTP proxy on the local port, so the host
        // named in the URL is answered by that server.
        URLConnection c = new URL(url).openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort())));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Looks up a TextView by id under a view; an id that is missing or not a TextView throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
