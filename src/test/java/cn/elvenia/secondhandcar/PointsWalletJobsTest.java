package cn.elvenia.secondhandcar;

import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.idle;
import static cn.elvenia.secondhandcar.AppHost.visibleTexts;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import apiserver.PayGateway;
import com.bigkoo.convenientbanner.ConvenientBanner;
import apiserver.Store;
import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.CardCouponsActivity;
import cn.elvenia.secondhandcar.Activities.HotInfoActivity;
import cn.elvenia.secondhandcar.Activities.InfoAuthActivity;
import cn.elvenia.secondhandcar.Activities.InvitationGiftActivity;
import cn.elvenia.secondhandcar.Activities.CarShiBieActivity;
import cn.elvenia.secondhandcar.Activities.CouponGoodsActivity;
import cn.elvenia.secondhandcar.Activities.CouponGoodsHistoriesActivity;
import cn.elvenia.secondhandcar.Activities.MyWalletActivity;
import cn.elvenia.secondhandcar.Activities.NeedsActivity;
import cn.elvenia.secondhandcar.Activities.ReleaseCarActivity;
import cn.elvenia.secondhandcar.Activities.info.UserInfoActivity;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.Activities.PayMiddlewareActivity;
import cn.elvenia.secondhandcar.Activities.RechargeActivity;
import cn.elvenia.secondhandcar.Activities.SignInActivity;
import cn.elvenia.secondhandcar.Activities.SignInDetailActivity;
import cn.elvenia.ustcar.R;

/** Points and money: daily sign-in and its make-ups, invitations, coupon packages, the wallet and recharge, card coupons. */
@RunWith(RobolectricTestRunner.class)
public class PointsWalletJobsTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** The floating entrance opens the sign-in screen; signing in today adds the day's points once. */
    @Test
    public void signInToday() throws Exception {
        ActivityController<? extends Activity> controller = AppHost.launch();
        FragmentActivity main = (FragmentActivity) controller.get();
        Store.User user = AppHost.logIn(main);
        // A week without the gift box (giftBox 1) still signs in.
        server.store.data.addProperty("signInGiftBox", 1);
        // Back on the main screen from the login screen: it asks whether today is signed.
        controller.pause().resume();
        waitUntil(() -> main.findViewById(R.id.sign_in_entrance).getVisibility() == View.VISIBLE);
        // Tapped twice: two sign-in screens, to try signing in twice.
        click(main.findViewById(R.id.sign_in_entrance));
        click(main.findViewById(R.id.sign_in_entrance));
        SignInActivity stale = open(main, SignInActivity.class);
        SignInActivity screen = open(main, SignInActivity.class);
        waitFor(stale, R.id.sign_in);
        TextView signIn = waitFor(screen, R.id.sign_in);
        assertEquals("点击签到", signIn.getText().toString());
        assertEquals("0", text(screen, R.id.integral_num));

        click(signIn);
        waitUntil(() -> "获得10积分".equals(dialogText(screen, R.id.popup_message)));
        waitUntil(() -> "今日已签到".equals(text(screen, R.id.sign_in)) && "10".equals(text(screen, R.id.integral_num)));
        assertTrue(text(screen, R.id.sign_in_days), text(screen, R.id.sign_in_days).contains("已连续签到1天"));
        assertEquals("今天", text(screen, R.id.sign_in_date_1));
        assertTrue(screen.findViewById(R.id.sign_in_date_dot_1).isSelected());
        assertEquals(10, user.points);
        server.store.data.addProperty("signInGiftBox", 0);

        // The other screen still offers today: the replacement refuses a second sign-in.
        click(stale.findViewById(R.id.sign_in));
        waitUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, user.points);

        // The points detail lists the sign-in.
        click(screen.findViewById(R.id.sign_in_detail));
        SignInDetailActivity detail = open(screen, SignInDetailActivity.class);
        waitUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("每日签到"));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("+10"));
    }

    /** A missed day of the cycle is made up with points when there are enough, else only after a share (which fails here). */
    @Test
    public void makeUpMissedDays() throws Exception {
        ActivityController<? extends Activity> controller = AppHost.launch();
        FragmentActivity main = (FragmentActivity) controller.get();
        Store.User user = AppHost.logIn(main);
        // Joined two days ago and has filled in the profile (a points task), but never signed in.
        user.createTime = LocalDate.now().minusDays(2) + " 09:00:00";
        user.gender = 1;
        user.age = 30;
        SignInActivity screen = openSignIn(controller);

        // The profile task paid 20 points, enough for a make-up: the screen offers one for the first missed day.
        waitUntil(() -> "补签将消耗20积分，是否补签？".equals(dialogText(screen, R.id.popup_message)));
        assertEquals("20", text(screen, R.id.integral_num));
        click(dialogView(screen, R.id.popup_confirm));
        waitUntil(() -> "补签成功".equals(dialogText(screen, R.id.popup_title)));
        waitUntil(() -> "10".equals(text(screen, R.id.integral_num)));
        assertTrue(screen.findViewById(R.id.sign_in_date_dot_1).isSelected());
        assertEquals(10, user.points);

        // 10 points are too few for the other missed day: it is made up by sharing, and the share fails.
        assertEquals("补", text(screen, R.id.sign_in_date_integral_2));
        click(screen.findViewById(R.id.sign_in_date_integral_2));
        assertEquals("分享给好友即可补签", dialogText(screen, R.id.popup_message));
        click(dialogView(screen, R.id.popup_confirm));
        click(latestPopup().findViewById(R.id.iv_wx));
        assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());
        idle(500);
        assertFalse(server.store.signIns.get(user.id).contains(LocalDate.now().minusDays(1).toString()));
        assertFalse(screen.findViewById(R.id.sign_in_date_dot_2).isSelected());
    }

    /** The Sell tab's and the Home grid's welfare open the replacement's page; Home "more" lists the hot info, whose rows open their pages. */
    @Test
    public void welfareAndHotInfoPages() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        String gift = "http://api.service.example/views/act/dealerGift.html";
        click(main.findViewById(R.id.ll_home_2));
        click(main.findViewById(R.id.rl_fuLi));
        assertEquals(gift, nextWebPage(main));
        click(main.findViewById(R.id.ll_home_1));
        click(row((RecyclerView) main.findViewById(R.id.rcy_car_dealers), "车商福利"));
        assertEquals(gift, nextWebPage(main));

        click(main.findViewById(R.id.ll_more_popular));
        HotInfoActivity hot = open(main, HotInfoActivity.class);
        RecyclerView list = (RecyclerView) hot.findViewById(R.id.rcy_content);
        waitUntil(() -> visibleTexts(list).contains("过户流程全解析"));
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("买二手车如何看车况？五个要点要记牢", "新能源二手车保值率排行")));
        click(row(list, "过户流程全解析"));
        assertEquals("http://api.service.example/views/hot/3.html", nextWebPage(hot));
    }

    /** The sign-in screen's invitation task -> this user's invitation; sharing fails here, and without data the share says so. */
    @Test
    public void inviteFriends() throws Exception {
        ActivityController<? extends Activity> controller = AppHost.launch();
        FragmentActivity main = (FragmentActivity) controller.get();
        Store.User user = AppHost.logIn(main);
        SignInActivity signIn = openSignIn(controller);
        RecyclerView tasks = waitFor(signIn, R.id.rc);
        tasks.scrollToPosition(3);
        waitUntil(() -> visibleTexts(tasks).contains("邀请好友"));
        assertTrue(visibleTexts(row(tasks, "邀请好友")).contains("完成进度 0/3"));
        click(row(tasks, "邀请好友").findViewById(R.id.task_to_finish));
        InvitationGiftActivity invitation = open(signIn, InvitationGiftActivity.class);
        waitUntil(() -> "0".equals(text(invitation, R.id.tv_people_num)));
        assertEquals("0", text(invitation, R.id.tv_conpon_num));
        click(invitation.findViewById(R.id.tv_share));
        click(latestPopup().findViewById(R.id.iv_wx));
        assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());

        // The account was closed elsewhere: the invitation data cannot load, and sharing says so.
        server.store.removeUser(user);
        InvitationGiftActivity again = Robolectric.buildActivity(InvitationGiftActivity.class, new Intent(signIn, InvitationGiftActivity.class)).setup().get();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        click(again.findViewById(R.id.tv_share));
        click(latestPopup().findViewById(R.id.iv_wx));
        assertTrue(ShadowToast.showedToast("分享数据加载出错"));
    }

    /** Each task's "去完成" opens its screen; the points and sign-in rules open in the page popup. */
    @Test
    public void taskJumpsAndRulePages() throws Exception {
        ActivityController<? extends Activity> controller = AppHost.launch();
        AppHost.logIn((FragmentActivity) controller.get());
        SignInActivity signIn = openSignIn(controller);
        RecyclerView tasks = waitFor(signIn, R.id.rc);
        Class<?>[] screens = {UserInfoActivity.class, InfoAuthActivity.class, InvitationGiftActivity.class, ReleaseCarActivity.class, NeedsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tasks.scrollToPosition(i + 1);
            idle(100);
            click(tasks.findViewHolderForAdapterPosition(i + 1).itemView.findViewById(R.id.task_to_finish));
            assertEquals(screens[i].getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        }
        tasks.scrollToPosition(0);
        idle(100);
        click(signIn.findViewById(R.id.integral_instructions));
        assertEquals(RequestManager.BASE_URL + "views/introduce/Integral.html", shadowOf((WebView) dialogView(signIn, R.id.web_view)).getLastLoadedUrl());
        click(dialogView(signIn, R.id.ok));
        click(signIn.findViewById(R.id.sign_in_rule));
        assertEquals(RequestManager.BASE_URL + "views/introduce/signIn.html", shadowOf((WebView) dialogView(signIn, R.id.web_view)).getLastLoadedUrl());
    }

    /** Me tab -> wallet -> recharge with a plan and Alipay: the pay gateway leaves it unpaid, so the balance stays. */
    @Test
    public void rechargeUnpaid() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        click(main.findViewById(R.id.me_wallet));
        MyWalletActivity wallet = open(main, MyWalletActivity.class);
        waitUntil(() -> "0.00".equals(text(wallet, R.id.tv_money)));
        click(wallet.findViewById(R.id.btn_recharge));
        RechargeActivity recharge = open(wallet, RechargeActivity.class);
        waitFor(recharge, R.id.content);
        RecyclerView plans = (RecyclerView) recharge.findViewById(R.id.rc_youhui);
        waitUntil(() -> visibleTexts(plans).contains("充500元送20元"));

        click(row(plans, "充500元送20元").findViewById(R.id.ll_item));
        assertEquals("500", text(recharge, R.id.edit_amount));
        // A plan and a coupon cannot be combined.
        click(recharge.findViewById(R.id.discount_coupon));
        assertEquals("优惠充值和卡券优惠只能二选一", ShadowToast.getTextOfLatestToast());
        click(recharge.findViewById(R.id.rl_alipay));
        click(recharge.findViewById(R.id.btn_confirm));
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        pay(recharge);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.balance);
    }

    /** Recharge paid in a test: a typed amount takes the welcome recharge coupon; once paid, the wallet shows the balance and the record. */
    @Test
    public void rechargePaidInTest() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        click(main.findViewById(R.id.me_wallet));
        MyWalletActivity wallet = open(main, MyWalletActivity.class);
        click(wallet.findViewById(R.id.btn_recharge));
        RechargeActivity recharge = open(wallet, RechargeActivity.class);
        waitFor(recharge, R.id.content);
        ((EditText) recharge.findViewById(R.id.edit_amount)).setText("100");
        assertEquals("充值满100元减10元", text(recharge, R.id.discount_coupon_desc));
        click(recharge.findViewById(R.id.rl_alipay));
        click(recharge.findViewById(R.id.btn_confirm));
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        payPaid(recharge);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());
        assertEquals(10000, user.balance);

        click(main.findViewById(R.id.me_wallet));
        MyWalletActivity after = open(main, MyWalletActivity.class);
        waitUntil(() -> "100.00".equals(text(after, R.id.tv_money)));
        RecyclerView records = (RecyclerView) after.findViewById(R.id.list);
        waitUntil(() -> visibleTexts(records).contains("+100.00"));
        assertTrue(visibleTexts(records).containsAll(Arrays.asList("余额充值", "充值成功")));

        // The coupon is under "已使用" in my card coupons.
        click(main.findViewById(R.id.me_card_coupons));
        CardCouponsActivity cards = open(main, CardCouponsActivity.class);
        click(viewWithText(cards.getWindow().getDecorView(), "已使用"));
        waitUntil(() -> visibleTexts(cards.findViewById(R.id.vp)).containsAll(Arrays.asList("充值券", "(充值满100元减10元)", "已使用")));
    }

    /** The home banner that the replacement hands out (jumpType 6) -> coupon packages; Alipay stays unpaid, the balance is short. */
    @Test
    public void buyCouponsUnpaid() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        CouponGoodsActivity goods = openCouponGoodsFromBanner(main);
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.rc);
        assertTrue(visibleTexts(grid).containsAll(Arrays.asList("5张\u00a0\u00a0¥ 99", "10张\u00a0\u00a0¥ 180")));
        click(row(grid, "10张\u00a0\u00a0¥ 180"));
        waitUntil(() -> row(grid, "10张\u00a0\u00a0¥ 180").isSelected());
        scrollToPay(goods);
        assertEquals("(共0积分，满100积分可用)", text(goods, R.id.total_integral));
        // No points to take off.
        click(goods.findViewById(R.id.integral_deduction));
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());

        click(goods.findViewById(R.id.ali_pay));
        click(goods.findViewById(R.id.pay));
        waitUntil(() -> shadowOf(goods).peekNextStartedActivityForResult() != null);
        pay(goods);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // From a balance of 0: the recharge popup.
        idle(1000);
        click(goods.findViewById(R.id.balance_pay));
        click(goods.findViewById(R.id.pay));
        assertEquals("账户余额不足，请先充值或选择其他支付方式", dialogText(goods, R.id.popup_message));
        click(dialogView(goods, R.id.popup_confirm));
        assertEquals(RechargeActivity.class.getName(), shadowOf(goods).getNextStartedActivityForResult().intent.getComponent().getClassName());

        assertTrue(user.couponOrders.isEmpty());
        click(goods.findViewById(R.id.img_right));
        open(goods, CouponGoodsHistoriesActivity.class);
        waitUntil(() -> "暂无订单".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Coupon packages paid in a test, then card coupons: the order is in the history and the package's coupons in my card coupons. */
    @Test
    public void buyCouponsPaidInTestThenCardCoupons() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        CouponGoodsActivity goods = openCouponGoodsFromBanner(main);
        scrollToPay(goods);
        click(goods.findViewById(R.id.ali_pay));
        click(goods.findViewById(R.id.pay));
        waitUntil(() -> shadowOf(goods).peekNextStartedActivityForResult() != null);
        payPaid(goods);
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
        AlertDialog done = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).reduce((a, b) -> b).get();
        assertEquals("购买成功", ((TextView) done.findViewById(R.id.alertTitle)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        assertTrue(goods.isFinishing());

        // The history, from a new coupon screen.
        CouponGoodsActivity again = openCouponGoodsFromBanner(main);
        click(again.findViewById(R.id.img_right));
        CouponGoodsHistoriesActivity history = open(again, CouponGoodsHistoriesActivity.class);
        waitUntil(() -> visibleTexts(history.getWindow().getDecorView()).contains("-99.00"));
        assertTrue(visibleTexts(history.getWindow().getDecorView()).contains("4S查询券购买"));

        // Me tab -> card coupons: the 5 bought coupons on top, the welcome coupons below.
        AppHost.showMeTab(main);
        click(main.findViewById(R.id.me_card_coupons));
        CardCouponsActivity cards = open(main, CardCouponsActivity.class);
        waitUntil(() -> "5".equals(text(cards, R.id.number)));
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.vp).findViewById(R.id.rc_list);
        list.scrollToPosition(2);
        idle(300);
        List<String> usable = visibleTexts(list);
        assertTrue(usable.toString(), usable.containsAll(Arrays.asList("充值券", "车型查询", "(车型查询立减5元)")));
        click(row(list, "车型查询"));
        assertEquals(CarShiBieActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }

    /** Points and coupon-package rules: points come from tasks; 100 points take 1 yuan off a package that allows it. */
    @Test
    public void pointsTakeMoneyOffCoupons() throws Exception {
        ActivityController<? extends Activity> controller = AppHost.launch();
        FragmentActivity main = (FragmentActivity) controller.get();
        Store.User user = AppHost.logIn(main);
        // A verified dealer with a filled-in profile: two tasks done, worth 100 points.
        user.gender = 1;
        user.age = 40;
        user.userType = 3;
        SignInActivity signIn = openSignIn(controller);
        waitUntil(() -> "100".equals(text(signIn, R.id.integral_num)));

        CouponGoodsActivity goods = openCouponGoodsFromBanner(main);
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.rc);
        // The single coupon allows no points.
        click(row(grid, "1张\u00a0\u00a0¥ 19.9"));
        waitUntil(() -> row(grid, "1张\u00a0\u00a0¥ 19.9").isSelected());
        scrollToPay(goods);
        assertEquals("(共100积分，满100积分可用)", text(goods, R.id.total_integral));
        click(goods.findViewById(R.id.integral_deduction));
        assertEquals("该金额不能抵扣", ShadowToast.getTextOfLatestToast());

        grid.scrollToPosition(0);
        idle(100);
        click(row(grid, "5张\u00a0\u00a0¥ 99"));
        waitUntil(() -> row(grid, "5张\u00a0\u00a0¥ 99").isSelected());
        scrollToPay(goods);
        assertEquals("-1.00元", text(goods, R.id.integral_deduction_money));
        click(goods.findViewById(R.id.integral_deduction));
        assertTrue(goods.findViewById(R.id.integral_deduction_sel).isSelected());
        click(goods.findViewById(R.id.ali_pay));
        click(goods.findViewById(R.id.pay));
        waitUntil(() -> shadowOf(goods).peekNextStartedActivityForResult() != null);
        assertEquals(9800, ((PayMiddlewareActivity.PayParam) shadowOf(goods).peekNextStartedActivityForResult().intent
                .getSerializableExtra(PayMiddlewareActivity.PAY_PARAM)).getOrderAmount());
        payPaid(goods);
        assertEquals(0, user.points);
        assertEquals(5, user.coupons.stream().filter(c -> c.has("configId")).count());
        assertEquals("购买4S查询券抵扣", user.pointsLog.get(user.pointsLog.size() - 1).get("integralRemark").getAsString());
    }

    private static CouponGoodsActivity openCouponGoodsFromBanner(FragmentActivity main) {
        // Home tab: the banner's fourth page.
        click(main.findViewById(R.id.ll_home_1));
        ConvenientBanner<?> banner = (ConvenientBanner<?>) main.findViewById(R.id.convenientBanner);
        waitUntil(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 4);
        banner.stopTurning(); // as a finger on it does
        banner.getViewPager().setCurrentItem(3, false);
        idle(100);
        ViewPager pager = banner.getViewPager();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        click(page);
        CouponGoodsActivity goods = open(main, CouponGoodsActivity.class);
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.rc);
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        return goods;
    }

    /** Scrolls the coupon screen down to its payment row. */
    private static void scrollToPay(CouponGoodsActivity goods) {
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.rc);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitFor(goods, R.id.pay);
    }

    /** The first shown text view under root with this text, or null. */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Pays the order of the payment screen that the screen started: the pay gateway is routed to a
     * handler that marks the order paid (Store.onPaid), and the screen gets the payment page's
     * "success" (the pay SDK cannot complete a payment here).
     */
    private static void payPaid(Activity screen) {
        server.route(ApiServer.PAY, "/orderpay.php", req -> {
            JsonObject order = server.store.payOrders.get(req.need("orderno"));
            order.addProperty("status", "paid");
            server.store.onPaid.forEach(paid -> paid.accept(order));
            return ApiServer.Reply.ok("paid");
        });
        try {
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            PayMiddlewareActivity pay = Robolectric.buildActivity(PayMiddlewareActivity.class, started.intent).setup().get();
            waitUntil(pay::isFinishing);
            shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK,
                    new Intent().putExtra(PayMiddlewareActivity.PAY_RESULT, PayMiddlewareActivity.PAY_RESULT_SUCCESS));
            idle(200);
        } finally {
            PayGateway.register(server);
        }
    }

    /** Runs the payment screen that the screen started and hands its result back. */
    private static void pay(Activity screen) {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PayMiddlewareActivity.class.getName(), started.intent.getComponent().getClassName());
        PayMiddlewareActivity pay = Robolectric.buildActivity(PayMiddlewareActivity.class, started.intent).setup().get();
        waitUntil(pay::isFinishing);
        shadowOf(screen).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        idle(200);
    }

    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The page address of the web screen that this screen starts next. */
    private static String nextWebPage(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ActivityWebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("Web_Url");
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + visibleTexts(list));
    }

    /** Back on the main screen after logging in, taps the floating sign-in entrance. */
    private static SignInActivity openSignIn(ActivityController<? extends Activity> controller) {
        Activity main = controller.pause().resume().get();
        waitUntil(() -> main.findViewById(R.id.sign_in_entrance).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.sign_in_entrance));
        return open(main, SignInActivity.class);
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle(200);
        return screen;
    }

    private static <V extends View> V waitFor(Activity screen, int id) {
        waitUntil(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown());
        return screen.findViewById(id);
    }

    private static String text(Activity screen, int id) {
        View v = screen.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The text of a view in the dialog that the screen shows last, or null. */
    private static String dialogText(FragmentActivity screen, int id) {
        View v = dialogView(screen, id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static View dialogView(FragmentActivity screen, int id) {
        View found = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                found = f.getView().findViewById(id);
            }
        }
        return found;
    }
}
