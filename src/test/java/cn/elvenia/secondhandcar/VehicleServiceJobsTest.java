package cn.elvenia.secondhandcar;

import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.ViolationsInquiryActivity;
import cn.elvenia.secondhandcar.Activities.ViolationsInquiryDetailActivity;
import cn.elvenia.secondhandcar.Activities.ViolationsInquiryHistoriesActivity;
import cn.elvenia.ustcar.R;

/** The car services on the Home grid: violation inquiry, paying fines, annual inspection booking, the residual-value ranking. */
@RunWith(RobolectricTestRunner.class)
public class VehicleServiceJobsTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    @Test
    public void violationInquiryListsThePlatesViolationsAndItsHistory() throws Exception {
        FragmentActivity main = loggedInHome();
        ViolationsInquiryActivity form = open(main, gridItem(main, 3), ViolationsInquiryActivity.class);
        fillViolationForm(form, form.findViewById(android.R.id.content), "小型汽车", "浙", "A12345", "LHGCR2650J8012345", "E5812");
        click(form.findViewById(R.id.inquire));
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        ViolationsInquiryDetailActivity detail = open(form, shadowOf(form).getNextStartedActivity(), ViolationsInquiryDetailActivity.class);
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.rc);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        List<String> texts = rowTexts(rows);
        assertEquals("浙A12345", text(rows, R.id.car_license_number));
        assertEquals("2", text(rows, R.id.violation_number));
        assertEquals("300", text(rows, R.id.fine));
        assertTrue(texts.toString(), texts.contains("驾驶机动车违反道路交通信号灯通行"));
        assertTrue(texts.toString(), texts.contains("机动车违反规定停放"));

        // "dispose" opens the inquiry's page for paying its fines.
        click(rows.findViewById(R.id.dispose));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("Web_Url").contains("views/violation/dispose.html?orderNo=WZ"));

        click(form.findViewById(R.id.histories));
        ViolationsInquiryHistoriesActivity histories = open(form, shadowOf(form).getNextStartedActivity(), ViolationsInquiryHistoriesActivity.class);
        RecyclerView list = (RecyclerView) histories.findViewById(R.id.rcy_content);
        waitUntil(() -> rowTexts(list).contains("浙A12345"));
        assertTrue(rowTexts(list).contains("VIN码：LHGCR2650J8012345"));
    }

    // ---- helpers ----

    /** A freshly launched main screen with a new user logged in, showing the Home tab. */
    private static FragmentActivity loggedInHome() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        click(main.findViewById(R.id.ll_home_1));
        return main;
    }

    /** Taps the Home grid's item at this position and returns the intent it started. */
    private static Intent gridItem(FragmentActivity main, int position) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rcy_car_dealers);
        click(grid.findViewHolderForAdapterPosition(position).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static <T extends Activity> T open(Activity from, Intent intent, Class<T> type) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        AppHost.idle(300);
        return screen;
    }

    /** Picks the entry with this text in the list of the bottom popup shown last. */
    private static void pick(FragmentActivity screen, String entry) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        DialogFragment popup = null;
        for (Fragment f : shown) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                popup = child instanceof DialogFragment ? (DialogFragment) child : popup;
            }
            popup = f instanceof DialogFragment ? (DialogFragment) f : popup;
        }
        assertNotNull("a popup is shown", popup);
        View root = popup.getView();
        AdapterView<?> list = (AdapterView<?>) (root.findViewById(R.id.popup_list).getVisibility() == View.VISIBLE
                ? root.findViewById(R.id.popup_list) : root.findViewById(R.id.popup_grid));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppHost.idle(100);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Fills the violation form (the screen's or the Home tab's) through its popups; null leaves a field as it is. */
    private static void fillViolationForm(FragmentActivity screen, View form, String type, String region, String plate,
                                          String frame, String engine) {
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
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.addAll(AppHost.visibleTexts(holder.itemView));
        }
        return texts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
