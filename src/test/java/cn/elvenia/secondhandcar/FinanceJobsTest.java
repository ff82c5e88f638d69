/*
 * Drives the app under Robolectric through several flows: buying a finance car, paying for and
 * cancelling its order, booking a store visit, authorizing credit and scanning QR codes from Home.
 * All of them run against one shared local API server, whose store the tests read and change
 * directly. Each test launches and logs into the main screen, then moves from screen to screen
 * with open, which waits until an activity has started the named screen, takes that intent and
 * builds the screen from it. Pages meant for a web view are fetched through the server's proxy
 * port, and their links are handed to the view's web client as a tap would. Scans and photo picks
 * read the newest file of the Pictures folder, which putQrPicture writes.
 */
package cn.elvenia.secondhandcar;

import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.idle;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.aigestudio.wheelpicker.WheelPicker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yancy.gallerypick.activity.GalleryPickActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import apiserver.ApiServer;
import apiserver.Store;
import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.CarDetailActivity;
import cn.elvenia.secondhandcar.Activities.FinanceCarOrderActivity;
import cn.elvenia.secondhandcar.Activities.FinancePlanConfirmActivity;
import cn.elvenia.secondhandcar.Activities.FinancePlanSelectPayActivity;
import cn.elvenia.secondhandcar.Activities.MakeAppointmentActivity;
import cn.elvenia.secondhandcar.Activities.PayMiddlewareActivity;
import cn.elvenia.secondhandcar.Activities.PurchasedFinanceCarActivity;
import cn.elvenia.secondhandcar.Activities.StoreActivity;
import cn.elvenia.secondhandcar.Activities.credit.AliAuthWebActivity;
import cn.elvenia.secondhandcar.Activities.credit.CreditEvaluationActivity;
import cn.elvenia.secondhandcar.Activities.credit.PersonalCreditActivity;
import cn.elvenia.secondhandcar.Activities.credit.PersonalCreditActivity2;
import cn.elvenia.secondhandcar.Activities.credit.PersonalCreditDetailActivity;
import cn.elvenia.secondhandcar.Activities.pay.NewPayActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.secondhandcar.model.result.FinanceCarDetailInfo;
import cn.elvenia.ustcar.R;

/** Buying a finance car and its order, the credit authorization and the Home QR scan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FinanceJobsTest {

    /**
     * Set once for the class and shared by all its tests. Tests remove the cars they add so that
     * store lists stay as later tests expect them.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // AppHost.server() supplies the server whose store the assertions inspect and whose port
        // fetch uses as its proxy.
        server = AppHost.server();
    }

    @Test
    public void scanningAQrPictureOfALinkOpensThatPage() throws Exception {
        // The launched screen is a FragmentActivity; helpers also cast it to BaseActivity to start
        // screens through their static go methods.
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        String url = "http://api.service.example/views/act/notice.html";
        // Written before the scan starts, so it is the newest picture when the scanner reads the
        // folder.
        putQrPicture(url);
        click(main.findViewById(R.id.ll_home_1));
        // ll_home_1 selects the Home tab, and its img_saosao icon starts the scan flow.
        click(main.findViewById(R.id.img_saosao));

        // The app asks first, then AndPermission's screen asks the system, and the camera is allowed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(android.R.id.message)).getText().toString().contains("需要使用相机功能"));
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // Passing true grants CAMERA before the bridge screen is built, so the system's answer is
        // a grant.
        allowCamera(main, true);

        // The scanner reads the picture and hands its text back: a link opens in the web screen.
        answerScan(main);
        // Gives the result handling time to start the web screen before its intent is read.
        idle(200);
        // Only the intent is checked here, so the web screen is read off the started-activity
        // queue and never built.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("Web_Url"));
    }

    @Test
    public void buyingAFinanceCarMakesAnOrderPaidOfflineThenCancelled() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User me = AppHost.logIn(main);
        String carId = financeCar(CarFlag.FINANCE_NEW_CAR);
        try {
            // With this location set, the store list shows a distance tag: the first row must read
            // as nearest with a 0.x km figure. The finally block resets the location.
            SCApplication.getInstance().mCurrentLocation = new SCApplication.CurrentLocation(30.21, 120.21, "杭州市");
            // The detail page's plan link, once the order check passed, opens the stores in select mode.
            StoreActivity stores = (StoreActivity) open(followPageLink(main, carId, CarFlag.FINANCE_NEW_CAR, "toBuyCar"), StoreActivity.class);
            RecyclerView list = (RecyclerView) stores.findViewById(R.id.rcy_store);
            // A RecyclerView holds children only for bound rows; the tall screen in the class's
            // Config lets at least two of them be laid out.
            waitUntil(() -> list.getChildCount() >= 2);
            assertEquals("共4家门店", text(stores, R.id.tv_store_num));
            assertEquals("杭州滨江金融购车中心", text(list.getChildAt(0), R.id.tv_store_name));
            assertTrue(text(list.getChildAt(0), R.id.tv_tag_2).matches("离我最近0\\.\\dkm"));
            assertEquals("杭州西湖金融购车中心", text(list.getChildAt(1), R.id.tv_store_name));
            // Select stays disabled until a row's checkbox is ticked, so the tick must come before
            // the select click.
            assertFalse(stores.findViewById(R.id.btn_select).isEnabled());
            click(list.getChildAt(0).findViewById(R.id.fl_cbSelect_contain));
            click(stores.findViewById(R.id.btn_select));

            // The plan at that store: the car's plan, its down payment in yuan.
            Activity plan = open(stores, FinancePlanConfirmActivity.class);
            waitUntil(() -> "奥迪A4L 2020款 45 TFSI 金融版".equals(text(plan, R.id.tv_car_name)));
            // The car's sellFirst of 3.99 shows as 39900.00元, which is ten thousand times the
            // stored figure with two decimals. sellMonth 4200 and periods 12 show as stored.
            assertEquals("39900.00元", text(plan, R.id.tv_finance_down_pay));
            assertEquals("4200元", text(plan, R.id.tv_finance_month_pay));
            assertEquals("共12期", text(plan, R.id.tv_finance_month_pay_number));
            // The tip joins the car's sellLatermonth 5600 and periodsLast 24.
            assertEquals("12期后月供5600元，共24期", text(plan, R.id.tv_finance_remain_tip));
            click(plan.findViewById(R.id.btn_confirm));

            // The contract page names the store and the plan; its link goes on to paying.
            Activity contract = open(plan, ActivityWebActivity.class);
            // The contract page is identified by the URL its web view last loaded. That URL must
            // carry the logged-in user's id and phone and the car's id, in this order.
            String url = shadowOf(webView(contract)).getLastLoadedUrl();
            assertTrue(url, url.contains("userId=" + me.id + "&carId=" + carId + "&phoneNum=" + me.phone));
            // The page text comes from fetch, because the Robolectric web view neither renders nor
            // runs the page.
            String html = fetch(url);
            assertTrue(html, html.contains("乙方：杭州滨江金融购车中心") && html.contains("首付39900.00元，月供4200元，共12期"));
            // The first href that contains chooseOrderPayWay is the pay step; it is handed to the
            // web client exactly as the page writes it.
            Matcher link = Pattern.compile("href=\"([^\"]*chooseOrderPayWay[^\"]*)\"").matcher(html);
            assertTrue(link.find());
            shadowOf(webView(contract)).getWebViewClient().shouldOverrideUrlLoading(webView(contract), link.group(1));
            waitUntil(() -> next(contract, FinancePlanSelectPayActivity.class));

            Activity pay = open(contract, FinancePlanSelectPayActivity.class);
            assertEquals("奥迪A4L 2020款 45 TFSI 金融版", text(pay, R.id.tv_car_name));
            // btn_under_line chooses offline payment, and the dialog's btn_confim confirms it. The
            // toast comes only after the server has answered, hence the wait.
            click(pay.findViewById(R.id.btn_under_line));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confim));
            waitUntil(() -> "选择线下支付成功".equals(ShadowToast.getTextOfLatestToast()));

            // Buying again finds the open order, which is cancelled there.
            StoreActivity again = storesFor(main, carId, CarFlag.FINANCE_NEW_CAR);
            // A different store, the second row, is chosen this time. Because the order is still
            // open, selecting it leads to the order screen rather than the plan.
            click(((RecyclerView) again.findViewById(R.id.rcy_store)).getChildAt(1).findViewById(R.id.fl_cbSelect_contain));
            click(again.findViewById(R.id.btn_select));
            waitUntil(() -> next(again, FinanceCarOrderActivity.class));
            Activity order = open(again, FinanceCarOrderActivity.class);
            waitUntil(() -> "奥迪A4L 2020款 45 TFSI 金融版".equals(text(order, R.id.tv_car_name)));
            assertEquals("39900.00元", text(order, R.id.tv_finance_down_pay));
            // Even after offline payment was chosen, the online pay entry is still shown next to
            // the cancel entry.
            assertEquals(View.VISIBLE, order.findViewById(R.id.tv_go_payOrder).getVisibility());
            click(order.findViewById(R.id.tv_cancel_payOrder));
            waitUntil(order::isFinishing);
            assertEquals("您的订单已成功取消，欢迎继续选购爱车", ShadowToast.getTextOfLatestToast());
            // Cancelling removes the order kept under the user's id in the server's store.
            assertNull(server.store.financeOrders.get(me.id));
        } finally {
            // Cleanup runs in finally, so a failed assertion can't leave the location or the extra
            // car behind for other tests.
            SCApplication.getInstance().mCurrentLocation = null;
            server.store.cars.removeIf(c -> carId.equals(c.get("id").getAsString()));
        }
    }

    @Test
    public void theOrderTakesAPlanOnlyWithItsSmsCodeAndPaysThroughTheGateway() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User me = AppHost.logIn(main);
        String carId = financeCar(CarFlag.FINANCE_SECOND_CAR);
        try {
            // The detail page's store link lists the stores of the car's city; one is dialled.
            StoreActivity browse = (StoreActivity) open(followPageLink(main, carId, CarFlag.FINANCE_SECOND_CAR, "carShipLink"), StoreActivity.class);
            // Exactly two rows are expected here, against four in the select-mode list of the
            // previous test.
            waitUntil(() -> ((RecyclerView) browse.findViewById(R.id.rcy_store)).getChildCount() == 2);
            assertEquals("共2家门店", text(browse, R.id.tv_store_num));
            click(((RecyclerView) browse.findViewById(R.id.rcy_store)).getChildAt(0).findViewById(R.id.tv_zixun));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confim));
            // The number dialled is the store row's, not the car's dealersTel of 0571-88000002.
            // The dial intent is only read; no screen is built for it.
            assertEquals("tel:0571-88000001", shadowOf(browse).getNextStartedActivity().getDataString());

            // Select mode is opened directly, without the detail page, and storesFor waits for two
            // rows.
            StoreActivity stores = storesFor(main, carId, CarFlag.FINANCE_SECOND_CAR);
            click(((RecyclerView) stores.findViewById(R.id.rcy_store)).getChildAt(0).findViewById(R.id.fl_cbSelect_contain));
            click(stores.findViewById(R.id.btn_select));
            open(stores, FinancePlanConfirmActivity.class);
            // Opening the plan screen creates the order on the server, so the wait is on the
            // store's map keyed by user id rather than on a screen.
            waitUntil(() -> server.store.financeOrders.containsKey(me.id));

            // The Me tab's finance row shows the car bought.
            AppHost.showMeTab(main);
            // me_finance_car can only be reached after AppHost.showMeTab has switched tabs.
            click(main.findViewById(R.id.me_finance_car));
            Activity bought = open(main, PurchasedFinanceCarActivity.class);
            waitUntil(() -> "奥迪A4L 2020款 45 TFSI 金融版".equals(text(bought, R.id.tv_car_name)));
            // 12期 comes from the car's periods of 12.
            assertEquals("12期", text(bought, R.id.tv_finance_time_numbers));

            StoreActivity again = storesFor(main, carId, CarFlag.FINANCE_SECOND_CAR);
            click(((RecyclerView) again.findViewById(R.id.rcy_store)).getChildAt(0).findViewById(R.id.fl_cbSelect_contain));
            click(again.findViewById(R.id.btn_select));
            Activity order = open(again, FinanceCarOrderActivity.class);
            // The plan button is enabled only once the order has loaded. Clicking it before a plan
            // is chosen only toasts.
            waitUntil(() -> order.findViewById(R.id.tv_select_pay_plan).isEnabled());
            click(order.findViewById(R.id.tv_select_pay_plan));
            assertEquals("请选择方案", ShadowToast.getTextOfLatestToast());

            // Instalments, applied for with the SMS code: a wrong code is refused.
            click(order.findViewById(R.id.ll_hire_pay));
            // With ll_hire_pay chosen, the instalment form opens as a popup window, which is found
            // through the application's shadow rather than through the activity.
            click(order.findViewById(R.id.tv_select_pay_plan));
            View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("分期付款", text(pop, R.id.tv_title_desc));
            click(pop.findViewById(R.id.text_code));
            // text_code asks for an SMS code. The server keeps the last code sent to each phone,
            // which is read back later to type the right one.
            waitUntil(() -> server.lastSmsCode(me.phone) != null);
            // 12345 is relied on to differ from the code that was sent.
            AppHost.type(pop, R.id.edit_password, "12345");
            click(pop.findViewById(R.id.btn_apply));
            waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            AppHost.type(pop, R.id.edit_password, server.lastSmsCode(me.phone));
            click(pop.findViewById(R.id.btn_apply));
            waitUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
            // Once the plan has been applied, the plan button turns disabled and the instalment
            // checkbox stays ticked.
            waitUntil(() -> !order.findViewById(R.id.tv_select_pay_plan).isEnabled());
            assertTrue(((CheckBox) order.findViewById(R.id.cb_pay_hire_purchase)).isChecked());

            // The down payment online goes to the pay gateway's screen for the whole amount, in fen.
            click(order.findViewById(R.id.tv_go_payOrder));
            Activity choose = open(order, FinancePlanSelectPayActivity.class);
            click(choose.findViewById(R.id.btn_on_line));
            Activity pay = open(choose, NewPayActivity.class);
            // The amount shown is the down payment of 39900.00元.
            assertEquals("39900.00元", text(pay, R.id.tv_pay_amount));
            click(pay.findViewById(R.id.pay_confirm));
            waitUntil(() -> next(pay, PayMiddlewareActivity.class));
            // The gateway is started for a result, so it is read from the for-result queue, which
            // keeps the request intent needed for receiveResult.
            ShadowActivity.IntentForResult gateway = shadowOf(pay).getNextStartedActivityForResult();
            // 3990000 fen equals 39900.00 yuan times 100.
            assertEquals(3990000, ((PayMiddlewareActivity.PayParam) gateway.intent
                    .getSerializableExtra(PayMiddlewareActivity.PAY_PARAM)).getOrderAmount());
            // No payment app completes it: the payment ends unpaid.
            Activity paying = Robolectric.buildActivity(PayMiddlewareActivity.class, gateway.intent).setup().get();
            // The gateway screen finishes on its own; its result code and intent are passed back
            // to the pay screen as Android would pass them.
            waitUntil(paying::isFinishing);
            shadowOf(pay).receiveResult(gateway.intent, shadowOf(paying).getResultCode(), shadowOf(paying).getResultIntent());
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            // After the failed payment, the order's payStatus is still "0".
            assertEquals("0", server.store.financeOrders.get(me.id).get("payStatus").getAsString());
        } finally {
            // Removing the car in finally keeps it out of the lists of later tests.
            server.store.cars.removeIf(c -> carId.equals(c.get("id").getAsString()));
        }
    }

    @Test
    public void aStoreVisitIsBookedWithANameAndADay() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User me = AppHost.logIn(main);
        // Nothing opens the booking screen: it starts by its own intent, with the detail's car.
        FinanceCarDetailInfo.Car car = new FinanceCarDetailInfo.Car();
        // Only the fields the booking screen is given are filled in here.
        car.carId = "7";
        car.userId = 20001;
        car.carTitle = "大众帕萨特 2019款 330TSI 金融版";
        car.carDealers = "杭州西湖金融购车中心";
        car.detailAddress = "杭州市西湖区文三路398号";
        // The screen reads the car from its intent, so open builds the screen from the intent this
        // call started.
        MakeAppointmentActivity.goActivity((BaseActivity) main, car, false);
        Activity book = open(main, MakeAppointmentActivity.class);
        // The phone field is filled in beforehand with the logged-in user's phone.
        assertEquals(me.phone, text(book, R.id.edt_phone));
        click(book.findViewById(R.id.btn_appointment));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        AppHost.type(book.findViewById(android.R.id.content), R.id.edt_name, "张先生");
        click(book.findViewById(R.id.rl_appointment_time));
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelPicker) wheel.findViewById(R.id.wheel_left)).setSelectedItemPosition(1);
        click(wheel.findViewById(R.id.tv_confirm));
        assertTrue(text(book, R.id.tv_appointment_date).startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "年"));
        click(book.findViewById(R.id.btn_appointment));
        // A successful booking finishes the screen and shows a success toast.
        waitUntil(book::isFinishing);
        assertEquals("预约到店成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creditAuthorizationRunsThroughItsStepsToThePlan() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User me = AppHost.logIn(main);
        // The person chose a finance car and a store (the first, 杭州西湖, id 20001), whose code is scanned there.
        String carId = financeCar(CarFlag.FINANCE_NEW_CAR);
        StoreActivity stores = (StoreActivity) open(followPageLink(main, carId, CarFlag.FINANCE_NEW_CAR, "toBuyCar"), StoreActivity.class);
        waitUntil(() -> ((RecyclerView) stores.findViewById(R.id.rcy_store)).getChildCount() >= 2);
        click(((RecyclerView) stores.findViewById(R.id.rcy_store)).getChildAt(0).findViewById(R.id.fl_cbSelect_contain));
        click(stores.findViewById(R.id.btn_select));
        open(stores, FinancePlanConfirmActivity.class);
        // The order under the user's id must exist before the car is taken out of the list. Here
        // the car is removed directly, not in a finally block.
        waitUntil(() -> server.store.financeOrders.containsKey(me.id));
        server.store.cars.removeIf(c -> carId.equals(c.get("id").getAsString()));
        // The code's text is an address with businessId 20001; the plan later gets this whole text
        // as its KEY_BUSID extra.
        String code = "http://api.service.example/credit?businessId=20001";
        putQrPicture(code);
        // Granting camera and storage beforehand means the Home scan goes straight to the scanner,
        // without the ask dialog or AndPermission's bridge.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device with the Alipay app, which the authorization needs.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);

        // The Home scan of a store's code opens the credit authorization for that store.
        click(main.findViewById(R.id.ll_home_1));
        click(main.findViewById(R.id.img_saosao));
        // No permission dialog is answered here, since the permissions are already granted.
        answerScan(main);
        Activity agree = open(main, PersonalCreditActivity.class);
        click(agree.findViewById(R.id.btn_confirm));
        // Confirming before ll_check_credit ticks the agreement produces only a toast.
        assertEquals("请确认勾选授权协议", ShadowToast.getTextOfLatestToast());
        click(agree.findViewById(R.id.ll_check_credit));
        click(agree.findViewById(R.id.btn_confirm));

        Activity form = open(agree, PersonalCreditActivity2.class);
        View page = form.findViewById(android.R.id.content);
        AppHost.type(page, R.id.edt_real_name, "李四");
        AppHost.type(page, R.id.edt_real_card_id, "330106199001011234");
        AppHost.type(page, R.id.edt_phone, me.phone);
        // Each of the five photo tiles needs its own gallery pick and upload, done in this order.
        for (int tile : new int[]{R.id.sdv_font, R.id.sdv_back, R.id.sdv_hold, R.id.sdv_driving_front, R.id.sdv_driving_back}) {
            pickPhoto(form, tile);
        }
        click(form.findViewById(R.id.btn_confirm));
        // Confirming asks for location permission. Robolectric only records the request, so it is
        // granted in the shadow and answered by hand.
        ShadowActivity.PermissionsRequest location = shadowOf(form).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        form.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The credit company's page shows who authorizes; its link hands the signed result back.
        waitUntil(() -> next(form, AliAuthWebActivity.class));
        ShadowActivity.IntentForResult auth = shadowOf(form).getNextStartedActivityForResult();
        Activity web = Robolectric.buildActivity(AliAuthWebActivity.class, auth.intent).setup().get();
        // The auth page's address comes from the Web_Url extra and is fetched through the proxy.
        String html = fetch(auth.intent.getStringExtra("Web_Url"));
        // The 18-digit ID number appears masked: the first six and last four digits are kept and
        // the eight digits between them are starred.
        assertTrue(html, html.contains("李四，身份证 330106********1234"));
        Matcher link = Pattern.compile("href=\"([^\"]*sign=[^\"]*)\"").matcher(html);
        assertTrue(link.find());
        // Following the sign link finishes the web screen at once, with its result already set,
        // and that result is then passed back to the form.
        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), link.group(1));
        assertTrue(web.isFinishing());
        shadowOf(form).receiveResult(auth.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        Activity detail = open(form, PersonalCreditDetailActivity.class);
        assertEquals("李四", text(detail, R.id.tv_credit_name));
        // fields and values are paired by index, so both arrays must keep their twelve entries in
        // the same order.
        int[] fields = {R.id.edt_marital_status, R.id.edt_work_status, R.id.edt_year_income, R.id.edt_home_address,
                R.id.edt_work_address, R.id.edt_company_address, R.id.edt_contact_name, R.id.edt_contact_tel,
                R.id.edt_contact_type, R.id.edt_contact_name_two, R.id.edt_contact_tel_two, R.id.edt_contact_type_two};
        String[] values = {"已婚", "在职", "20", "杭州市西湖区", "杭州市滨江区", "某科技公司", "王五", "13800001111", "配偶",
                "赵六", "13800002222", "同事"};
        for (int i = 0; i < fields.length; i++) {
            AppHost.type(detail.findViewById(android.R.id.content), fields[i], values[i]);
        }
        click(detail.findViewById(R.id.btn_confirm));

        // The operator's service password, then its SMS code: a wrong one is refused.
        Activity eval = open(detail, CreditEvaluationActivity.class);
        View root = eval.findViewById(android.R.id.content);
        // The hint is the phone, two spaces, then the operator name.
        assertEquals(me.phone + "  中国移动", ((TextView) eval.findViewById(R.id.edt_input_pwd)).getHint().toString());
        click(eval.findViewById(R.id.btn_confirm));
        assertEquals("服务密码不可为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(root, R.id.edt_input_pwd, "123456");
        click(eval.findViewById(R.id.btn_confirm));
        // The code field replaces the password step inside the same screen, so the wait needs both
        // the field and a sent code.
        waitUntil(() -> eval.findViewById(R.id.editText) != null && server.lastSmsCode(me.phone) != null);
        AppHost.type(root, R.id.editText, "12345");
        click(eval.findViewById(R.id.btn_confirm));
        waitUntil(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.type(root, R.id.editText, server.lastSmsCode(me.phone));
        click(eval.findViewById(R.id.btn_confirm));

        // The JD account and its code, then the report: once ready, the plan at the store.
        waitUntil(() -> eval.findViewById(R.id.edt_account) != null);
        AppHost.type(root, R.id.edt_account, "lisi_jd");
        AppHost.type(root, R.id.edt_pwd, "jdpass66");
        click(eval.findViewById(R.id.btn_confirm));
        // The JD step also sends a code, which is read back from the server for this phone.
        waitUntil(() -> eval.findViewById(R.id.edt_verigy) != null && server.lastSmsCode(me.phone) != null);
        AppHost.type(root, R.id.edt_verigy, server.lastSmsCode(me.phone));
        click(eval.findViewById(R.id.btn_confirm));
        waitUntil(() -> eval.findViewById(R.id.btn_complete) != null);
        // The service and JD passwords go in the request bodies, never in an address.
        assertEquals(5, server.log().stream().filter(l -> l.matches(".*\\] POST .*credit/(reqServicePwd|reqPhoneCode|reqJd|reqJdPhoneCode) .*")).count());
        // Moves the main looper's clock forward thirty seconds so that the delayed tasks waiting
        // on the report run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Once the report is ready, the plan at the scanned store: the person's order there, and its contract.
        waitUntil(() -> next(eval, FinancePlanConfirmActivity.class));
        // The intent is peeked rather than taken, so open below still finds it; it is also kept to
        // rebuild the screen at the end.
        Intent planIntent = shadowOf(eval).peekNextStartedActivity();
        assertEquals(code, planIntent.getStringExtra(FinancePlanConfirmActivity.KEY_BUSID));
        Activity plan = open(eval, FinancePlanConfirmActivity.class);
        waitUntil(() -> "奥迪A4L 2020款 45 TFSI 金融版".equals(text(plan, R.id.tv_car_name)));
        // tv_price carries the car's guidePrice of 39.98.
        assertTrue(text(plan, R.id.tv_price), text(plan, R.id.tv_price).contains("39.98"));
        assertEquals("39900.00元", text(plan, R.id.tv_finance_down_pay));
        assertEquals("4200元", text(plan, R.id.tv_finance_month_pay));
        click(plan.findViewById(R.id.btn_confirm));
        String contract = shadowOf(webView(open(plan, ActivityWebActivity.class))).getLastLoadedUrl();
        // The contract must name the scanned store, 杭州西湖, rather than the one the first test
        // picked.
        assertTrue(fetch(contract), fetch(contract).contains("乙方：杭州西湖金融购车中心"));

        // Without an order at that store, the same step tells the person what to do.
        server.store.financeOrders.remove(me.id);
        // Rebuilt from the same intent with the order removed, the screen must toast instead of
        // loading a plan.
        Robolectric.buildActivity(FinancePlanConfirmActivity.class, planIntent).setup();
        waitUntil(() -> "请先选择车辆和门店".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scanRefusals() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        click(main.findViewById(R.id.ll_home_1));
        click(main.findViewById(R.id.img_saosao));
        // Accepts the app's own ask dialog, which then hands over to AndPermission's bridge.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The camera refused: AndPermission's callback offers the settings page.
        allowCamera(main, false);
        // Both checks are needed: the latest dialog must be an AlertDialog, and its message must
        // start with the permission notice.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString().startsWith("需要以下权限才能继续使用该功能"));

        // Allowed later: a code naming a business that does not exist is refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // businessId 99999 names no store, so the scan toasts instead of opening the credit
        // screen.
        putQrPicture("http://api.service.example/credit?businessId=99999");
        // Now that the camera is granted, the icon goes straight to the scanner without the ask
        // dialog.
        click(main.findViewById(R.id.img_saosao));
        answerScan(main);
        waitUntil(() -> "无效的二维码".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A dealer's finance car with its plan, as the finance-car upload leaves it (taken out again by the test). */
    private static String financeCar(CarFlag flag) {
        // Prices and payments are stored as strings. Only flag is a number, parsed from the
        // CarFlag's string form.
        JsonObject car = new JsonObject();
        car.addProperty("carTitle", "奥迪A4L 2020款 45 TFSI 金融版");
        car.addProperty("carImgurl", "http://api.service.example/img/fcar_1.png");
        car.addProperty("guidePrice", "39.98");
        car.addProperty("carRetailprice", "13.30");
        car.addProperty("lookCity", "杭州市");
        car.addProperty("flag", Integer.parseInt(flag.getFlag()));
        // userId 20002 and dealersTel belong to the dealer that lists the car, not to the
        // logged-in user.
        car.addProperty("userId", "20002");
        car.addProperty("dealersTel", "0571-88000002");
        car.addProperty("sellFirst", "3.99");
        car.addProperty("sellMonth", "4200");
        car.addProperty("periods", "12");
        car.addProperty("sellLatermonth", "5600");
        car.addProperty("periodsLast", "24");
        car.addProperty("lastFee", "120000");
        // addCar returns the stored car with the id it assigned. The tests pass that id to the
        // screens and later remove the car by it.
        String id = server.store.addCar(car).get("id").getAsString();
        car.addProperty("carId", id);
        return id;
    }

    /** The finance car's detail screen, whose page's link (the one starting so) is handed to its web client as the page would. */
    private static Activity followPageLink(FragmentActivity main, String carId, CarFlag flag, String link) throws Exception {
        // New and second-hand finance cars have separate detail entry points.
        if (flag == CarFlag.FINANCE_NEW_CAR) {
            CarDetailActivity.goFinanceNewCar((BaseActivity) main, carId);
        } else {
            CarDetailActivity.goFinanceCar((BaseActivity) main, carId);
        }
        Activity detail = open(main, CarDetailActivity.class);
        WebView web = webView(detail);
        // Waits for both a loaded URL and the share icon becoming visible before reading the page.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null && detail.findViewById(R.id.iv_share).getVisibility() == View.VISIBLE);
        String page = shadowOf(web).getLastLoadedUrl();
        // The link name goes into the regex as written, so it must hold no regex metacharacters,
        // and the first matching href wins. For example, toBuyCar matches an href that starts with
        // toBuyCar and runs to the closing quote.
        Matcher href = Pattern.compile("href=\"(" + link + "[^\"]*)\"").matcher(fetch(page));
        assertTrue(href.find());
        // A relative href is resolved against the page's address, as a web view would resolve it
        // before handing it to its client.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new URL(new URL(page), href.group(1)).toString());
        // The detail screen is returned because its started intent is what the caller opens next.
        return detail;
    }

    private static StoreActivity storesFor(FragmentActivity main, String carId, CarFlag flag) {
        // Empty strings fill the last two arguments; select mode lets a row be ticked and then
        // confirmed.
        StoreActivity.goSelectActivity((BaseActivity) main, carId, flag.getFlag(), "", "");
        StoreActivity stores = (StoreActivity) open(main, StoreActivity.class);
        RecyclerView list = (RecyclerView) stores.findViewById(R.id.rcy_store);
        waitUntil(() -> list.getChildCount() >= 2);
        return stores;
    }

    /** Builds the screen that the last one started (which must be this one). */
    private static Activity open(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // opened only once, and screens must be opened in the order they were started.
        waitUntil(() -> next(from, screen));
        Activity a = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
        // Gives the new screen's loading time to run before the caller reads its views.
        idle(300);
        return a;
    }

    private static WebView webView(Activity web) {
        // Expects the web view to be the first child of rl_content.
        return (WebView) ((ViewGroup) web.findViewById(R.id.rl_content)).getChildAt(0);
    }

    private static String text(Activity a, int id) {
        // The cast fails if the id is not a TextView, and the call fails if the id is absent from
        // the screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        // Same lookup for a view such as a list row or popup content, searched only inside that
        // view.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A page of the API replacement, fetched as the web view would (through the proxy). */
    private static String fetch(String url) throws Exception {
        // An HTTP proxy at the server's port sends any host, including api.service.example, to the
        // local server with the full URL in the request line.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort())));
        try (InputStream in = c.getInputStream()) {
            // Decoded as UTF-8 so that the Chinese text in the assertions compares correctly.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Taps a photo tile: the gallery shows the Pictures folder, the newest picture is picked and uploaded. */
    private static void pickPhoto(Activity form, int tile) {
        // The tile starts the gallery for a result, whose request intent is kept to hand the
        // answer back.
        click(form.findViewById(tile));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        Activity gallery = Robolectric.buildActivity(GalleryPickActivity.class, pick.intent).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        // The path goes to the first child of the first child of the second child of the gallery
        // page, which is the first picture cell.
        click(((ViewGroup) ((ViewGroup) page.getChildAt(1)).getChildAt(0)).getChildAt(0));
        shadowOf(form).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // A controller on the tile's SimpleDraweeView shows that its image has been set after the
        // upload.
        waitUntil(() -> ((SimpleDraweeView) form.findViewById(tile)).getController() != null);
    }

    /** The scanner that the Home scan icon started reads the newest picture and hands its text back. */
    private static void answerScan(FragmentActivity main) {
        waitUntil(() -> next(main, CaptureActivity.class));
        // Taken from the for-result queue so the result can be returned against the same request
        // intent.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // Built only to the create stage; its result code and intent are read right after and
        // passed back to main.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).create().get();
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** AndPermission's bridge screen, started from its own thread, gets the system's answer. */
    private static void allowCamera(FragmentActivity main, boolean allow) {
        // The bridge is started from AndPermission's own thread, so its start is waited for rather
        // than expected at once.
        waitUntil(() -> next(main, BridgeActivity.class));
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (allow) {
            // When allow is false, CAMERA stays ungranted in the shadow, matching the denied
            // answer below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        // One result is given for the request: granted or denied, depending on allow.
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private static boolean next(Activity from, Class<?> screen) {
        // Peeks without consuming the intent. An intent without a component, such as the tel:
        // dial, never matches.
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /** A QR code of the text, as the newest picture of the device's Pictures folder. */
    private static void putQrPicture(String text) throws Exception {
        // The encoder returns a 240 by 240 matrix; set bits become black (0) and the rest white
        // (0xFFFFFF).
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // mkdirs creates the Pictures folder if it doesn't exist yet, and does nothing if it does.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A nanoTime suffix keeps each written picture under a new name.
        File f = new File(dir, "qr_" + System.nanoTime() + ".png");
        ImageIO.write(img, "png", f);
        // Setting the modification time one second ahead makes this file newer than any picture
        // written before it, even within the same clock tick.
        f.setLastModified(System.currentTimeMillis() + 1000);
    }
}
