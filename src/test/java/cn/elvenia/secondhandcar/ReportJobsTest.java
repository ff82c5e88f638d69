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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.Store;
import cn.elvenia.secondhandcar.Activities.Car4SActivity;
import cn.elvenia.secondhandcar.Activities.MayiInquiryFragment;
import cn.elvenia.secondhandcar.Activities.PayCommonActivity;
import cn.elvenia.secondhandcar.Activities.PayMiddlewareActivity;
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
        Car4SActivity car4s = grid(main, "车况查询", Car4SActivity.class);
        View text = inquiry(car4s);
        ((EditText) text.findViewById(R.id.bargin_price)).setText(VIN);
        click(text.findViewById(R.id.button_confirm));
        PayCommonActivity pay = next(car4s, PayCommonActivity.class);
        waitUntil(() -> pay.findViewById(R.id.content).getVisibility() == View.VISIBLE);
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

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
