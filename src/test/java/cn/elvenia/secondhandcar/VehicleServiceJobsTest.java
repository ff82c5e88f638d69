/*
 * Drives the app's car-service screens end to end under Robolectric, against the API server that
 * AppHost hands out once for the whole class. Each test launches the main screen, usually logged
 * in, and taps a Home grid item or the Home tab's query form. Robolectric only records the intents
 * the app starts, so every started screen is built by hand through open, which first asserts the
 * target class. Helpers fill forms through their bottom popups, turn the wheels of picker dialogs,
 * pick gallery photos, and read RecyclerView rows by binding every adapter position afresh. The
 * booking test swaps the pay gateway's route through reflection and puts the original back in a
 * finally block.
 */
package cn.elvenia.secondhandcar;

import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import apiserver.ApiServer;
import apiserver.Store;
import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.AtYearCheckDetailActivity;
import cn.elvenia.secondhandcar.Activities.AtYearCheckRecordActivity;
import cn.elvenia.secondhandcar.Activities.AtYearCheckSubmitActivity;
import cn.elvenia.secondhandcar.Activities.AtYearCheckTypeActivity;
import cn.elvenia.secondhandcar.Activities.BuyerNewFragment;
import cn.elvenia.secondhandcar.Activities.CarlistActivity;
import cn.elvenia.secondhandcar.Activities.PayCommonActivity;
import cn.elvenia.secondhandcar.Activities.PayMiddlewareActivity;
import cn.elvenia.secondhandcar.Activities.PremiumRateActivity;
import cn.elvenia.secondhandcar.Activities.ViolationsInquiryActivity;
import cn.elvenia.secondhandcar.Activities.ViolationsInquiryDetailActivity;
import cn.elvenia.secondhandcar.Activities.ViolationsInquiryHistoriesActivity;
import cn.elvenia.secondhandcar.Activities.web.WebAppInterface;
import cn.elvenia.ustcar.R;

/** The car services on the Home grid: violation inquiry, paying fines, annual inspection booking, the residual-value ranking. */
@RunWith(RobolectricTestRunner.class)
public class VehicleServiceJobsTest {

    /**
     * Set once in startServer; the tests read its store of pay orders and reach its private route
     * map through it.
     */
    private static ApiServer server;

    /**
     * Runs before any test, so every test in the class sees the same server object and its store.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /**
     * Grid item 3 leads to the full inquiry screen, which then leads on to the result list, the
     * fines page link and the saved inquiries.
     */
    @Test
    public void violationInquiryListsThePlatesViolationsAndItsHistory() throws Exception {
        FragmentActivity main = loggedInHome();
        // open fails at once if grid position 3 starts any class other than the inquiry screen.
        ViolationsInquiryActivity form = open(main, gridItem(main, 3), ViolationsInquiryActivity.class);
        fillViolationForm(form, form.findViewById(android.R.id.content), "小型汽车", "浙", "A12345", "LHGCR2650J8012345", "E5812");
        click(form.findViewById(R.id.inquire));
        // The detail screen starts only after the server replies, so the test polls;
        // peekNextStartedActivity leaves the intent queued for the getNextStartedActivity call
        // that follows.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        ViolationsInquiryDetailActivity detail = open(form, shadowOf(form).getNextStartedActivity(), ViolationsInquiryDetailActivity.class);
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.rc);
        // Three adapter items for this plate; the later check on a plate with no violations
        // expects two, so the count is not one item per violation.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        // rowTexts binds every position itself, so texts from rows below the visible area are
        // included.
        List<String> texts = rowTexts(rows);
        // text searches the RecyclerView's attached children and returns the first view with that
        // id, which is the top row's.
        assertEquals("浙A12345", text(rows, R.id.car_license_number));
        assertEquals("2", text(rows, R.id.violation_number));
        // Two violations and a total fine of 300 are what the server reports for this plate.
        assertEquals("300", text(rows, R.id.fine));
        assertTrue(texts.toString(), texts.contains("驾驶机动车违反道路交通信号灯通行"));
        assertTrue(texts.toString(), texts.contains("机动车违反规定停放"));

        // "dispose" opens the inquiry's page for paying its fines.
        click(rows.findViewById(R.id.dispose));
        // The dispose tap starts the web screen without a server round trip, so no wait is needed
        // here.
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("Web_Url").contains("views/violation/dispose.html?orderNo=WZ"));

        // The inquiry form stays open under the detail screen; its histories button opens the
        // saved inquiries, which must now include the plate just queried.
        click(form.findViewById(R.id.histories));
        ViolationsInquiryHistoriesActivity histories = open(form, shadowOf(form).getNextStartedActivity(), ViolationsInquiryHistoriesActivity.class);
        RecyclerView list = (RecyclerView) histories.findViewById(R.id.rcy_content);
        waitUntil(() -> rowTexts(list).contains("浙A12345"));
        assertTrue(rowTexts(list).contains("VIN码：LHGCR2650J8012345"));
    }

    /**
     * The fines page's Alipay button goes through the pay middle step; the default gateway leaves
     * the order unpaid, and the page is told so.
     */
    @Test
    public void finesPagePaymentEndsUnpaid() throws Exception {
        FragmentActivity main = loggedInHome();
        // A plate with fines, inquired from the Home tab's own form (query tab 4).
        View form = homeViolationForm(main);
        // A different plate from the first test, with a six-digit frame number, so this inquiry is
        // checked independently of the first one.
        fillViolationForm(main, form, "小型汽车", "京", "B66666", "066666", "E7723");
        click(form.findViewById(R.id.inquire));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the detail intent; otherwise the peek inside
        // gridItemAfterReply would find it instead of the fines page.
        assertEquals(ViolationsInquiryDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Grid item 4 starts the web screen only after the server supplies the page URL, hence
        // gridItemAfterReply rather than gridItem.
        ActivityWebActivity page = open(main, gridItemAfterReply(main, 4), ActivityWebActivity.class);
        // The web view is the first child of rl_content; its shadow records the loaded URL and the
        // registered JavaScript interfaces.
        ShadowWebView web = shadowOf((WebView) ((ViewGroup) page.findViewById(R.id.rl_content)).getChildAt(0));
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://api.service.example/views/violation/payFine.html?userid="));
        // The page's Alipay button: qxa.QuickpaymentWithTypeAndOrderno('1', order, yuan).
        Matcher button = Pattern.compile("QuickpaymentWithTypeAndOrderno\\('1','(\\w+)','(\\d+)'\\)").matcher(fetch(url));
        assertTrue(button.find());
        assertEquals("200", button.group(2));
        ((WebAppInterface) web.getJavascriptInterface("qxa")).QuickpaymentWithTypeAndOrderno("1", button.group(1), button.group(2));
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pay = shadowOf(page).getNextStartedActivity();
        PayMiddlewareActivity middle = open(page, pay, PayMiddlewareActivity.class);
        // The middle step asks the gateway itself and finishes on its own; the test waits for that
        // before reading its result.
        waitUntil(middle::isFinishing);
        // The server files the order under "FK" plus the page's order number and stores the amount
        // as 100 times the yuan figure: 200 becomes 20000.
        assertEquals(20000, server.store.payOrders.get("FK" + button.group(1)).get("amount").getAsInt());
        assertEquals("unpaid", server.store.payOrders.get("FK" + button.group(1)).get("status").getAsString());
        // Hands the middle step's own result code and intent back to the page, just as the system
        // would after the middle step finishes.
        shadowOf(page).receiveResult(pay, shadowOf(middle).getResultCode(), shadowOf(middle).getResultIntent());
        AppHost.idle(200);
        // An unpaid result reaches the page as a javascript: URL loaded into the same web view.
        assertEquals("javascript:QXEndPay('0')", web.getLastLoadedUrl());
    }

    /**
     * The Home form's checks fire one at a time, in field order, and are followed by the server's
     * own refusal.
     */
    @Test
    public void violationFormChecksInOrderAndServerRefusals() throws Exception {
        FragmentActivity main = loggedInHome();
        View form = homeViolationForm(main);
        // Each row holds the toast expected after tapping inquire, followed by the five field
        // values to fill next; null leaves a field unchanged. For example, the first tap on an
        // empty form reports the vehicle type, and that step fills in only the type.
        String[][] steps = {
                {"请选择车辆类型", "小型汽车", null, null, null, null},
                {"请选择车牌归属地", null, "浙", null, null, null},
                {"请输入车牌号", null, null, "A12345", null, null},
                {"请输入车架号", null, null, null, "999999", null},
                {"请输入发动机号", null, null, null, null, "E5812"},
                // The replacement checks the frame number against the plate's record ...
                {"车架号与车牌号不符", null, null, null, "012345", null},
        };
        // The frame number "999999" gets past the local checks and is refused by the server; the
        // last step then replaces it with "012345", so the form ends up with the type, 浙, A12345,
        // 012345 and E5812.
        for (String[] step : steps) {
            click(form.findViewById(R.id.inquire));
            // Polling is needed because the last toast comes from a server reply; step is
            // effectively final in each iteration, so the lambda may capture it.
            waitUntil(() -> step[0].equals(ShadowToast.getTextOfLatestToast()));
            fillViolationForm(main, form, step[1], step[2], step[3], step[4], step[5]);
        }
        // ... and a plate without violations has none.
        fillViolationForm(main, form, null, "川", "A88888", null, null);
        click(form.findViewById(R.id.inquire));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        ViolationsInquiryDetailActivity detail = open(main, shadowOf(main).getNextStartedActivity(), ViolationsInquiryDetailActivity.class);
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.rc);
        // Two items for a plate with no violations, and the count field shows 0.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("川A88888", text(rows, R.id.car_license_number));
        assertEquals("0", text(rows, R.id.violation_number));
    }

    /**
     * Runs without logging in; the ranking's type and city both filter the rows, and a row leads
     * to the car list.
     */
    @Test
    public void residualValueRankingFollowsTypeAndCity() throws Exception {
        // Not logged in: the ranking grid item is reachable without an account.
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        PremiumRateActivity ranking = open(main, gridItem(main, 6), PremiumRateActivity.class);
        RecyclerView list = (RecyclerView) ranking.findViewById(R.id.rcy_premium_rate);
        // A lower bound only, so the test does not depend on the exact size of the server's list.
        waitUntil(() -> list.getAdapter().getItemCount() >= 9);
        assertEquals("杭州保值率排行", text(ranking.getWindow().getDecorView(), R.id.tv_toolbar_title));
        List<String> all = rowTexts(list);
        // Brand and model are joined by two spaces in the row text, and the first row is the
        // highest-ranked one for the default city.
        assertEquals(all.toString(), "丰田  凯美瑞", all.get(0));
        assertTrue(all.toString(), all.contains("90.0%"));
        // The top row's rates stand side by side, each with a width.
        ViewGroup rates = (ViewGroup) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_contain_detail);
        View rate = rates.getChildAt(0).findViewById(R.id.tv_percent);
        // Equal tops of the first two children show that the rates are laid out side by side and
        // not stacked.
        assertTrue(rate.isShown() && rate.getWidth() > 0 && rates.getChildAt(1).getTop() == rates.getChildAt(0).getTop());

        // SUVs only: 途观L keeps more than 奥迪 Q5L.
        click(ranking.findViewById(R.id.ll_type));
        RecyclerView types = (RecyclerView) latestPopup().getContentView()
                .findViewById(R.id.rcy_premium_car);
        waitUntil(() -> types.getAdapter().getItemCount() >= 4);
        // clickRow clicks a holder it has just bound itself, so only click listeners set while
        // creating or binding the holder can fire.
        clickRow(types, "SUV");
        // The size guard keeps get(0) from throwing while the list is still empty or reloading.
        waitUntil(() -> rowTexts(list).size() > 0 && rowTexts(list).get(0).equals("大众  途观L"));
        assertEquals("SUV", text(ranking.getWindow().getDecorView(), R.id.tv_type));
        List<String> suv = rowTexts(list);
        assertTrue(suv.toString(), suv.contains("奥迪  Q5L") && !suv.contains("丰田  凯美瑞"));

        // Another city from the province list: 北京 adds a point to every year.
        click(ranking.findViewById(R.id.ll_location));
        View cities = latestPopup().getContentView();
        RecyclerView provinces = (RecyclerView) cities.findViewById(R.id.rv);
        waitUntil(() -> provinces.getAdapter().getItemCount() >= 5);
        clickRow(provinces, "北京市");
        ListView cityList = (ListView) cities.findViewById(R.id.lv_city);
        // The chosen province offers exactly one city, at index 0.
        waitUntil(() -> cityList.getAdapter() != null && cityList.getAdapter().getCount() == 1);
        // performItemClick needs a row view, so one is built with getView; the item id passed is
        // 0.
        cityList.performItemClick(cityList.getAdapter().getView(0, null, cityList), 0, 0);
        waitUntil(() -> "北京保值率排行".equals(text(ranking.getWindow().getDecorView(), R.id.tv_toolbar_title)));
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains("86.0%"));

        // A row's popup opens the car list for that model.
        clickRow(list, "大众  途观L");
        click(latestPopup().getContentView().findViewById(R.id.tv_car_state));
        Intent cars = shadowOf(ranking).getNextStartedActivity();
        assertEquals(CarlistActivity.class.getName(), cars.getComponent().getClassName());
        // The keyword extra carries the model name alone, without the brand that the row shows in
        // front of it.
        assertEquals("途观L", cars.getStringExtra(BuyerNewFragment.KEY_KEYWORD));
    }

    /**
     * The pick-up booking (service 2) in the second city of the first province, paid once with the
     * default gateway, which fails, and once through a temporarily completing gateway.
     */
    @Test
    public void annualInspectionBookingIsPaidAndListed() throws Exception {
        FragmentActivity main = loggedInHome();
        AtYearCheckSubmitActivity form = bookingForm(main, 2, 1);
        // The form shows the province and city that were confirmed in bookingForm's picker.
        assertEquals("浙江省宁波市", text(form.getWindow().getDecorView(), R.id.address_city));
        // Every photo slot must hold a picture before submitting; bookingFormChecks shows the
        // first empty slot being refused.
        for (int slot : new int[]{R.id.select_baodan1, R.id.select_baodan2, R.id.select_xingshizheng}) {
            pickPhoto(form, slot);
        }
        type(form, R.id.name, "王小明");
        type(form, R.id.phone, "13912345678");
        click(form.findViewById(R.id.date));
        // Position 0 of the date wheel; the chosen day is kept so the test can later compare it
        // with the server's today.
        String day = confirmPicker(0);
        click(form.findViewById(R.id.time_quantum));
        // Position 1 of the time wheel is the afternoon slot.
        assertEquals("13:00-17:00", confirmPicker(1));
        click(form.findViewById(R.id.car_license_attribution));
        pick(form, "浙");
        type(form, R.id.car_no, "B20260");
        type(form, R.id.address, "鄞州区天童南路1号");
        click(form.findViewById(R.id.submit));
        // The form finishes itself once the server accepts the booking and starts the payment
        // screen.
        waitUntil(form::isFinishing);

        // The payment screen shows the price of Ningbo's pick-up service: 240 yuan.
        PayCommonActivity payScreen = open(form, shadowOf(form).getNextStartedActivity(), PayCommonActivity.class);
        View page = payScreen.getWindow().getDecorView();
        // The price is the one the server sets for this service in this city.
        assertEquals("240.00", text(page, R.id.pay_amount));
        assertEquals("年检代办（上门接车）", text(page, R.id.detail));
        // With null, payOnce forwards the middle step's own result, and the default gateway leaves
        // the order unpaid, so the screen reports a failure.
        assertEquals("支付失败", payOnce(payScreen, null));

        // Paid in this test only: the gateway is routed to a handler that completes the order.
        Map<String, ApiServer.Handler> routes = routes();
        ApiServer.Handler gateway = routes.get("pay:/orderpay.php");
        // Delegates to the original gateway first, so its reply and order bookkeeping stay as they
        // are, then marks the stored order paid and runs every onPaid callback of the store with
        // it.
        server.route(ApiServer.PAY, "/orderpay.php", req -> {
            ApiServer.Reply reply = gateway.handle(req);
            JsonObject order = server.store.payOrders.get(req.need("orderno"));
            order.addProperty("status", "paid");
            server.store.onPaid.forEach(paid -> paid.accept(order));
            return reply;
        });
        String toast;
        try {
            // The success answer stands in for a pay app's report; the wrapped gateway has already
            // marked the order paid on the server.
            toast = payOnce(payScreen, PayMiddlewareActivity.PAY_RESULT_SUCCESS);
        } finally {
            // Puts the original handler back into the map even if payOnce throws, because the
            // server is shared and other tests expect orders to stay unpaid.
            routes.put("pay:/orderpay.php", gateway);
        }
        assertEquals("支付成功", toast);

        // A successful payment starts the booking records list from the payment screen.
        AtYearCheckRecordActivity records = open(payScreen, shadowOf(payScreen).getNextStartedActivity(), AtYearCheckRecordActivity.class);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rcy_content);
        // The record list shows the plate masked, so the masked form is what the test waits for.
        waitUntil(() -> rowTexts(list).contains("浙B****0"));
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains("年检代办（上门接车）"));
        clickRow(list, "浙B****0");
        AtYearCheckDetailActivity detail = open(records, shadowOf(records).getNextStartedActivity(), AtYearCheckDetailActivity.class);
        View shown = detail.getWindow().getDecorView();
        // The detail's content stays hidden until its data arrives, so its visibility marks the
        // end of loading.
        waitUntil(() -> shown.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals("已支付", text(shown, R.id.order_status));
        assertEquals("王小明", text(shown, R.id.name));
        assertEquals("浙江省宁波市鄞州区天童南路1号", text(shown, R.id.address));
        // A plain string comparison: the booked day's label must sort after the value of
        // Store.today().
        assertTrue(day.compareTo(Store.today()) > 0);
    }

    /**
     * Local checks on submit, in order: the first photo slot, then the phone format, then the
     * date.
     */
    @Test
    public void bookingFormChecks() throws Exception {
        FragmentActivity main = loggedInHome();
        AtYearCheckSubmitActivity form = bookingForm(main, 1, 0);
        // No waits are needed because these checks run without calling the server.
        click(form.findViewById(R.id.submit));
        // Submitting an empty form reports the first photo slot before any other field.
        assertEquals("请添加第一张保单照", ShadowToast.getTextOfLatestToast());
        for (int slot : new int[]{R.id.select_baodan1, R.id.select_baodan2, R.id.select_xingshizheng}) {
            pickPhoto(form, slot);
        }
        type(form, R.id.name, "王小明");
        // A three-digit number fails the phone format check, even though a name has been entered.
        type(form, R.id.phone, "123");
        click(form.findViewById(R.id.submit));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.phone, "13912345678");
        click(form.findViewById(R.id.submit));
        // With the photos, the name and a valid phone in place, the next missing item is the date.
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** A freshly launched main screen with a new user logged in, showing the Home tab. */
    private static FragmentActivity loggedInHome() throws Exception {
        // AppHost.launch() returns a controller, and get() gives the started main activity.
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        // Selects the Home tab, which holds the service grid and the query tabs.
        click(main.findViewById(R.id.ll_home_1));
        return main;
    }

    /** Taps the Home grid's item at this position and returns the intent it started. */
    private static Intent gridItem(FragmentActivity main, int position) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rcy_car_dealers);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the position must already be visible in the grid.
        click(grid.findViewHolderForAdapterPosition(position).itemView);
        // No waiting: only grid items that start their screen at once can use this helper.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Home grid "预约年检" -> the service (0 打标, 1 绿色通道, 2 上门接车) -> the city picker, with the
     * city at this position of the first province confirmed -> the booking form.
     */
    private static AtYearCheckSubmitActivity bookingForm(FragmentActivity main, int service, int city) throws Exception {
        // Grid item 0 opens the service type list.
        AtYearCheckTypeActivity types = open(main, gridItem(main, 0), AtYearCheckTypeActivity.class);
        ScrollView scroll = findScroll(types.getWindow().getDecorView());
        // The service entries are the direct children of the ScrollView's only child, in order, so
        // service indexes them.
        click(((ViewGroup) scroll.getChildAt(0)).getChildAt(service));
        // The service tap shows a picker dialog; its wheels are read only once it is showing.
        waitUntil(() -> !pickers().isEmpty());
        // The second wheel is the city wheel; the first wheel, the province, stays at its current
        // value.
        pickers().get(1).setValue(city);
        // -1 confirms without turning the first wheel.
        confirmPicker(-1);
        waitUntil(() -> shadowOf(types).peekNextStartedActivity() != null);
        AtYearCheckSubmitActivity form = open(types, shadowOf(types).getNextStartedActivity(), AtYearCheckSubmitActivity.class);
        // Gives the form time to load its data before the caller starts asserting on it.
        AppHost.idle(500);
        return form;
    }

    /**
     * Depth-first search in child order; it returns the first ScrollView found, or null when the
     * tree has none.
     */
    private static ScrollView findScroll(View view) {
        if (view instanceof ScrollView) {
            return (ScrollView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ScrollView found = findScroll(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The wheels of the picker dialog shown last (none while no picker shows). */
    private static List<NumberPicker> pickers() {
        List<NumberPicker> wheels = new ArrayList<>();
        // Only the most recent dialog is looked at; a dismissed one yields an empty list, which
        // lets callers wait for a new picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collectWheels(dialog.getWindow().getDecorView(), wheels);
        }
        return wheels;
    }

    /**
     * Pre-order traversal, so wheels are collected in layout order; it does not descend into a
     * NumberPicker's own children.
     */
    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Turns the picker's first wheel to this position (-1: as it is), confirms, and returns the entry shown there. */
    private static String confirmPicker(int position) {
        // Polls because the picker dialog may show only after an asynchronous step.
        waitUntil(() -> !pickers().isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker first = pickers().get(0);
        if (position >= 0) {
            first.setValue(position);
        }
        // Indexes the displayed values by getValue directly, which matches the shown label only
        // while the wheel's minimum value is 0.
        String entry = first.getDisplayedValues()[first.getValue()];
        // The button bar is the first child of the content view's first child, and its third child
        // is the confirm button.
        View bar = ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(((ViewGroup) bar).getChildAt(2));
        return entry;
    }

    /** Puts a new photo into the device's Pictures folder and picks it (the newest, shown first) from the gallery for this slot. */
    private static void pickPhoto(FragmentActivity form, int slot) throws Exception {
        // Robolectric backs this public directory with a temporary folder, so mkdirs is needed
        // before writing into it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // nanoTime keeps the file names distinct across calls within one test.
        File photo = new File(pictures, "photo_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 40 by 30 PNG is enough for the gallery to list it as an image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The offset grows by one second per file already in the folder, so each new photo is
        // newer than those before it. For example, with two files present the offset is 2000 ms,
        // against 1000 ms for the previous one.
        photo.setLastModified(System.currentTimeMillis() + 1000 * pictures.list().length);
        // The gallery screen checks these permissions before listing pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form.findViewById(slot));
        Intent request = shadowOf(form).getNextStartedActivity();
        // Runs the gallery screen on the app's own request intent, so the options the form asked
        // for are honoured.
        Activity gallery = Robolectric.buildActivity(GalleryPickActivity.class, request).setup().get();
        // The gallery's first item is the newest photo, which is the one just written.
        click(((ViewGroup) findScroll(gallery.getWindow().getDecorView()).getChildAt(0)).getChildAt(0));
        // Delivers the gallery's result to the form as the system would.
        shadowOf(form).receiveResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        AppHost.idle(100);
    }

    /**
     * Taps "pay" (Alipay is preselected), lets the pay middle step ask the gateway and finish, and
     * hands its answer back, or this one (what a pay app that completed the payment would report);
     * returns the toast shown.
     */
    private static String payOnce(PayCommonActivity payScreen, String answer) {
        // The pay button stays disabled until the payment screen has loaded the order.
        waitUntil(() -> payScreen.findViewById(R.id.pay).isEnabled());
        click(payScreen.findViewById(R.id.pay));
        waitUntil(() -> shadowOf(payScreen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(payScreen).getNextStartedActivity();
        PayMiddlewareActivity middle = Robolectric.buildActivity(PayMiddlewareActivity.class, pay).setup().get();
        waitUntil(middle::isFinishing);
        // With null, the middle step's own result intent is forwarded; otherwise a new intent
        // carries only the given answer.
        Intent result = answer == null ? shadowOf(middle).getResultIntent()
                : new Intent().putExtra(PayMiddlewareActivity.PAY_RESULT, answer);
        // The result code is always RESULT_OK; only the intent differs between the two cases.
        shadowOf(payScreen).receiveResult(pay, Activity.RESULT_OK, result);
        AppHost.idle(100);
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ApiServer.Handler> routes() throws Exception {
        // The private "routes" field is read through reflection, because the test needs the
        // handler that is currently registered in order to restore it.
        Field field = ApiServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        return (Map<String, ApiServer.Handler>) field.get(server);
    }

    /**
     * setText sets the value directly, without typing key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a Home grid item whose screen opens after a reply (the page URL), and returns the intent it started. */
    private static Intent gridItemAfterReply(FragmentActivity main, int position) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rcy_car_dealers);
        click(grid.findViewHolderForAdapterPosition(position).itemView);
        // The grid item starts its screen only after a server reply, so the test polls for the
        // started intent.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The Home tab's violation form (query tab 4). */
    private static View homeViolationForm(FragmentActivity main) {
        // Selecting query tab 4 adds its fragment under the Home fragment's child manager with the
        // tag home_query_4.
        click(main.findViewById(R.id.view_home_query_4));
        // Checks every top-level fragment, since the main screen holds more than the Home
        // fragment.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            Fragment tab = home.getChildFragmentManager().findFragmentByTag("home_query_4");
            if (tab != null) {
                return tab.getView();
            }
        }
        throw new AssertionError("no query tab 4");
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The page as the web view gets it from the API replacement. */
    private static String fetch(String url) throws Exception {
        // A plain URL fetch, so the page text is returned exactly as the server serves it.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Binds each row of a list and clicks the first one showing this text. */
    @SuppressWarnings("unchecked")
    private static void clickRow(RecyclerView list, String text) {
        // The raw type allows calling createViewHolder and bindViewHolder on an adapter of any
        // holder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder for every position, so rows outside the screen can be found as well;
            // throws if no row shows the text.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (AppHost.visibleTexts(holder.itemView).contains(text)) {
                click(holder.itemView);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static <T extends Activity> T open(Activity from, Intent intent, Class<T> type) {
        assertNotNull(intent);
        // The class check comes before building, so a wrong target fails with a clear message
        // instead of starting the wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start, postCreate and resume.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Lets pending asynchronous work and server replies finish before the caller inspects the
        // screen.
        AppHost.idle(300);
        return screen;
    }

    /** Picks the entry with this text in the list of the bottom popup shown last. */
    private static void pick(FragmentActivity screen, String entry) {
        // Searches the screen's fragments, children first, for an added DialogFragment.
        DialogFragment popup = popup(screen.getSupportFragmentManager().getFragments());
        assertNotNull("a popup is shown", popup);
        View root = popup.getView();
        // The popup shows either a list or a grid; the visible one holds the entries.
        AdapterView<?> list = (AdapterView<?>) (root.findViewById(R.id.popup_list).getVisibility() == View.VISIBLE
                ? root.findViewById(R.id.popup_list) : root.findViewById(R.id.popup_grid));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches against String.valueOf of each adapter item, so items must render their
            // label through toString.
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The position is passed as the item id as well.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppHost.idle(100);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /**
     * Depth-first search: a dialog among a fragment's children wins over the fragment itself, and
     * the first match found ends the search; null when there is none.
     */
    private static DialogFragment popup(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            DialogFragment inner = popup(f.getChildFragmentManager().getFragments());
            if (inner != null || (f instanceof DialogFragment && f.isAdded())) {
                return inner != null ? inner : (DialogFragment) f;
            }
        }
        return null;
    }

    /** Fills the violation form (the screen's or the Home tab's) through its popups; null leaves a field as it is. */
    private static void fillViolationForm(FragmentActivity screen, View form, String type, String region, String plate,
                                          String frame, String engine) {
        // The popup fields come first and each selection is completed before the text fields are
        // set.
        if (type != null) {
            click(form.findViewById(R.id.edt_car_type));
            pick(screen, type);
        }
        if (region != null) {
            click(form.findViewById(R.id.edt_car_license_attribution));
            pick(screen, region);
        }
        if (plate != null) {
            ((EditText) form.findViewById(R.id.edt_car_license_number)).setText(plate);
        }
        if (frame != null) {
            ((EditText) form.findViewById(R.id.edt_car_frame_number)).setText(frame);
        }
        if (engine != null) {
            ((EditText) form.findViewById(R.id.edt_engine_number)).setText(engine);
        }
    }

    /** The texts of every row of a list, each row bound afresh (rows below the screen's edge too). */
    @SuppressWarnings("unchecked")
    private static List<String> rowTexts(RecyclerView list) {
        // Same binding approach as clickRow: every position is bound into a new holder, and the
        // texts are gathered row by row in adapter order.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.addAll(AppHost.visibleTexts(holder.itemView));
        }
        return texts;
    }

    /**
     * Throws a ClassCastException if the view is not a TextView and a NullPointerException if the
     * id is absent.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
