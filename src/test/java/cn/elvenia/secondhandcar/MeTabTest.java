/*
 * After a login through AppHost, checks that the Me tab shows the user's name and phone and that
 * each row starts its screen. Each entry in the rows table pairs a view id with a target class and
 * an expected list-type extra. The loop clicks each row, takes the started intent, and compares
 * its class and KEY_CAR_TYPE extra. It then builds that activity and checks that it is still open
 * after idling.
 */
package cn.elvenia.secondhandcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.Store;
import cn.elvenia.secondhandcar.Activities.CardCouponsActivity;
import cn.elvenia.secondhandcar.Activities.HistoryActivity;
import cn.elvenia.secondhandcar.Activities.MyWalletActivity;
import cn.elvenia.secondhandcar.Activities.PurchasedFinanceCarActivity;
import cn.elvenia.secondhandcar.Activities.SimpleCarListActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.MyMessageActivity;
import cn.elvenia.secondhandcar.Activities.info.SettingActivity;
import cn.elvenia.secondhandcar.Activities.info.SuggestionActivity;
import cn.elvenia.secondhandcar.Activities.info.UserInfoActivity;
import cn.elvenia.ustcar.R;

/** The Me tab of a signed-in user shows the user, and each of its rows opens the screen it lists. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called for its effect of starting the server; the returned server is not kept.
        AppHost.server();
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        // The returned store record gives the name and phone the tab must display.
        Store.User user = AppHost.logIn(main);
        assertEquals(user.name, ((TextView) main.findViewById(R.id.me_name)).getText().toString());
        assertEquals(user.phone, ((TextView) main.findViewById(R.id.me_phone)).getText().toString());

        // row, the screen it opens, the list type that SimpleCarListActivity reads (null: no extra)
        Object[][] rows = {
                {R.id.me_head_layout, UserInfoActivity.class, null},
                {R.id.me_message, MyMessageActivity.class, null},
                {R.id.me_wallet, MyWalletActivity.class, null},
                {R.id.me_card_coupons, CardCouponsActivity.class, null},
                {R.id.me_collect, SimpleCarListActivity.class, SimpleCarListActivity.KEY_COLLECT},
                {R.id.me_browse, SimpleCarListActivity.class, SimpleCarListActivity.KEY_BROWSE},
                {R.id.me_query_history, HistoryActivity.class, null},
                {R.id.me_finance_car, PurchasedFinanceCarActivity.class, null},
                {R.id.me_setting, SettingActivity.class, null},
                {R.id.me_suggestion, SuggestionActivity.class, null},
        };
        for (Object[] row : rows) {
            // The row's resource entry name becomes the assertion message, so a failure names the
            // row.
            String name = main.getResources().getResourceEntryName((Integer) row[0]);
            AppHost.click(main.findViewById((Integer) row[0]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(name, ((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            // For rows marked null, this requires that the intent carries no KEY_CAR_TYPE string,
            // since getStringExtra returns null when the extra is absent.
            assertEquals(name, row[2], intent.getStringExtra(SimpleCarListActivity.KEY_CAR_TYPE));
            // asSubclass turns the Object taken from the table into the Class<? extends Activity>
            // that buildActivity needs.
            Activity screen = Robolectric.buildActivity(((Class<?>) row[1]).asSubclass(Activity.class), intent).setup().get();
            AppHost.idle(300);
            // Fails if the screen closed itself during setup or the following 300 ms idle.
            assertFalse(name, screen.isFinishing());
        }
    }
}
