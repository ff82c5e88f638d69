/*
 * Drives the app's browsing screens under Robolectric against an in-process API server, which is
 * started once for the whole class, and checks what the screens show against that server's store
 * of cars. Each test launches the main activity through AppHost, reaches a tab or screen, and acts
 * through clicks, typed text, raw touch events or editor actions. It then polls until the lists
 * settle before asserting. Activities the app starts do not run by themselves: the helpers read
 * the next started intent from the shadow and build that activity, handing results back where
 * needed. Expected counts come from the store through cars(), while rows(), labels() and
 * rowWithText() read the laid-out view tree.
 */
package cn.elvenia.secondhandcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import apiserver.Store;
import cn.elvenia.secondhandcar.Activities.CarDetailActivity;
import cn.elvenia.secondhandcar.Activities.CarlistActivity;
import cn.elvenia.secondhandcar.Activities.CheshangInfoActivity;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.NewSelectCityActivity;
import cn.elvenia.secondhandcar.Activities.RecommendDealerActivity;
import cn.elvenia.secondhandcar.Activities.SearchActivity;
import cn.elvenia.secondhandcar.Activities.SimpleCarListActivity;
import cn.elvenia.secondhandcar.fragment.BottomBarFragment;
import cn.elvenia.ustcar.R;

/** Browse, filter and search cars, car detail, favourites and history, dealers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CarBrowseJobsTest {

    /**
     * Runs once before every test; store() reaches the car data through the same AppHost.server()
     * call, so the data the tests count and change lives here for the whole class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    /** The Buy tab lists every car; a brand from the A-Z list and a price preset narrow it, a city from the picker resets the filters. */
    @Test
    public void browseAndFilter() throws Exception {
        // The cast is needed because buyTab() finds the Buy fragment through
        // getSupportFragmentManager().
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        View buy = buyTab(main);
        // The expected number is every normal car in the store, because cars() drops finance cars
        // before the predicate runs; with 12 such cars the button must read 已为您找到12辆车.
        assertEquals("已为您找到" + cars(car -> true) + "辆车", text(buy, R.id.bt_show_num));
        // rows() counts only laid-out children, so this equality holds only while the whole list
        // fits on screen, which the tall h2400dp qualifier on the class makes room for.
        assertEquals(cars(car -> true), rows(buy, R.id.list).size());

        AppHost.click(buy.findViewById(R.id.button_all_brand));
        RecyclerView brands = buy.findViewById(R.id.brand_list);
        // brandCell() searches only children that are currently laid out, so the list is scrolled
        // to its end first to bring the wanted cell into view.
        brands.scrollToPosition(brands.getAdapter().getItemCount() - 1);
        // Scrolling lays out children on a later frame, hence the poll rather than an immediate
        // lookup.
        AppHost.waitUntil(() -> brandCell(brands, "丰田") != null);
        AppHost.click(brandCell(brands, "丰田"));
        // The expected count is the store's normal cars with brandId 51, the id this test pairs
        // with the brand cell it tapped.
        AppHost.waitUntil(() -> rows(buy, R.id.list).size() == cars(car -> car.get("brandId").getAsInt() == 51));
        assertTrue(rows(buy, R.id.list).containsAll(List.of("丰田 凯美瑞 2018款 2.0G 豪华版", "丰田 卡罗拉 2019款 1.2T S-CVT GL-i")));

        AppHost.click(buy.findViewById(R.id.button_all_price));
        AppHost.click(buy.findViewById(R.id.home_btn_p15));
        // Both ends of the preset are inclusive in the expected count: a car priced 15 counts, one
        // priced 15.1 does not, and the brand filter from before still applies.
        AppHost.waitUntil(() -> rows(buy, R.id.list).size() == cars(car -> car.get("brandId").getAsInt() == 51 && price(car) >= 10 && price(car) <= 15));
        assertTrue(rows(buy, R.id.list).contains("丰田 凯美瑞 2018款 2.0G 豪华版"));
        // Labels come back in chip order, brand first because it was chosen first.
        assertEquals(List.of("丰田", "价格10-15万"), labels(buy));

        // After a city is chosen, only the lookCity predicate is used for the expected count, so
        // the brand and price filters must have been dropped.
        pickCity(main, buy.findViewById(R.id.ll_address_parent), "浙江省", "杭州市");
        AppHost.waitUntil(() -> rows(buy, R.id.list).size() == cars(car -> car.get("lookCity").getAsString().equals("杭州市")));
        assertTrue(rows(buy, R.id.list).containsAll(List.of("本田 雅阁 2018款 260TURBO 精英版", "大众 帕萨特 2019款 330TSI 精英版")));
        assertEquals("杭州市", text(buy, R.id.tv_address));
        assertEquals(View.GONE, buy.findViewById(R.id.ll_reset_payment_fliter).getVisibility());
    }

    /** Dragging the car-age and mileage bars of the filter panel adds their labels and the reset bar; reopened, the panel keeps the mileage thumbs. */
    @Test
    public void ageAndMileageBars() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        View buy = buyTab(main);
        AppHost.click(buy.findViewById(R.id.button_all_model));
        // Moves the lower thumb from the first tick to the third and leaves the upper thumb at its
        // end.
        drag(buy.findViewById(R.id.rangebar_car_year), 0, 2);
        assertEquals(List.of("车龄2-20"), labels(buy));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_reset_payment_fliter).getVisibility());

        // The first drag moves the lower mileage thumb 0→3; the second starts on the last tick
        // (10) and so grabs the upper thumb, moving it to 8, which gives 3-8.
        drag(buy.findViewById(R.id.rangebar_distance), 0, 3);
        drag(buy.findViewById(R.id.rangebar_distance), 10, 8);
        assertEquals(List.of("车龄2-20", "3-8万公里"), labels(buy));
        // Confirming closes the panel; reopening it shows whether the thumbs were kept.
        AppHost.click(buy.findViewById(R.id.bt_show_num));
        AppHost.click(buy.findViewById(R.id.button_all_model));
        assertEquals(List.of("3", "8"), List.of(text(buy, R.id.tv_distance_small), text(buy, R.id.tv_distance_big)));
    }

    /** Buy-list rules: a custom price needs both sides and a reversed one is swapped; no match empties the list; a city without cars gets code 2; page 2 loads on scrolling. */
    @Test
    public void priceCityAndPagingRules() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        View buy = buyTab(main);
        AppHost.click(buy.findViewById(R.id.button_all_price));
        // Only the left side is filled, so confirming must give a toast and no list change.
        AppHost.type(buy, R.id.edt_price_left, "20");
        AppHost.click(buy.findViewById(R.id.bt_price_confirm));
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());

        // Left 20 and right 5 are reversed; the expected predicate 5..20 and the label 价格5-20万
        // check that the two sides were swapped.
        AppHost.type(buy, R.id.edt_price_right, "5");
        AppHost.click(buy.findViewById(R.id.bt_price_confirm));
        AppHost.waitUntil(() -> rows(buy, R.id.list).size() == cars(car -> price(car) >= 5 && price(car) <= 20));
        assertEquals(List.of("价格5-20万"), labels(buy));
        AppHost.click(buy.findViewById(R.id.button_all_price));
        // The test expects no store car to lie within 300-400, so the list empties and the count
        // button switches to its not-found text.
        AppHost.type(buy, R.id.edt_price_left, "300");
        AppHost.type(buy, R.id.edt_price_right, "400");
        AppHost.click(buy.findViewById(R.id.bt_price_confirm));
        AppHost.waitUntil(() -> rows(buy, R.id.list).isEmpty());
        assertEquals("暂时未找到该车型", text(buy, R.id.bt_show_num));

        pickCity(main, buy.findViewById(R.id.ll_address_parent), "浙江省", "宁波市");
        AppHost.waitUntil(() -> buy.findViewById(R.id.rl_empty_no_city_car).getVisibility() == View.VISIBLE);

        // 21 copies of the first car: one more than the 20 rows that fill page 1, so exactly one
        // car has to come from page 2.
        List<JsonObject> seeded = new ArrayList<>();
        for (int i = 1; i <= 21; i++) {
            JsonObject car = store().cars.get(0).deepCopy();
            // Dropping the id lets addCar assign a new one, so each copy is a separate car.
            car.remove("id");
            car.addProperty("carTitle", "广州车源 " + i);
            car.addProperty("lookCity", "广州市");
            car.addProperty("cardCity", "广州市");
            // Seconds 01..21 give each copy a distinct creation time; car 1 is the earliest,
            // 10:00:01, and is the one expected to arrive on page 2.
            car.addProperty("gmtCreate", String.format("2026-11-01 10:00:%02d", i));
            car.addProperty("userId", 0);
            seeded.add(store().addCar(car));
        }
        // The seeded cars are removed in finally because the store is shared by every test, and
        // cars() in later tests would otherwise count them.
        try {
            pickCity(main, buy.findViewById(R.id.ll_address_parent), "广东省", "广州市");
            RecyclerView list = buy.findViewById(R.id.list);
            // Waits for a full first page and for the list to be on screen before scrolling, or
            // the load-more would not trigger.
            AppHost.waitUntil(() -> list.getAdapter().getItemCount() >= 20 && list.isShown());
            assertEquals("已为您找到21辆车", text(buy, R.id.bt_show_num));
            List<String> inserted = new ArrayList<>();
            // Records each insertion as start+count, so the second page must show up as a single
            // insertion of one item at position 20.
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int start, int count) {
                    inserted.add(start + "+" + count);
                }
            });
            // The smooth scroll to the end is what asks for the next page; the idle gives that
            // request time to run.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            AppHost.idle(1000);
            AppHost.waitUntil(() -> {
                // Scrolling again on each poll lays out the newly appended row, since
                // rowWithText() sees only laid-out children.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return rowWithText(list, "广州车源 1") != null;
            });
            assertEquals("page 2's car is inserted after page 1's 20", Arrays.asList("20+1"), inserted);
        } finally {
            store().cars.removeAll(seeded);
        }
    }

    /** The Home search icon opens the search; a keyword lists its cars and joins this user's history, which can be cleared. */
    @Test
    public void keywordSearchAndHistory() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        // The returned user's id keys the search history checked at the end.
        Store.User user = AppHost.logIn(main);
        AppHost.click(main.findViewById(R.id.ll_home_1));
        AppHost.click(main.findViewById(R.id.img_click_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity search = controller.get();
        AppHost.idle(500);
        // Before any search this user has no history, so the history panel starts hidden.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());

        EditText box = search.findViewById(R.id.edit_search);
        // A keyword of only spaces must start no activity.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());

        box.setText("丰田");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Pausing and stopping the search screen while the result list is up, then restarting it,
        // makes it reload the history as on a return.
        controller.pause().stop();
        Activity carList = Robolectric.buildActivity(CarlistActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        View list = carList.findViewById(R.id.list);
        // The expected count is the normal cars whose title contains the keyword.
        AppHost.waitUntil(() -> rows(list.getRootView(), R.id.list).size() == cars(car -> car.get("carTitle").getAsString().contains("丰田")));
        assertTrue(rows(list.getRootView(), R.id.list).containsAll(List.of("丰田 凯美瑞 2018款 2.0G 豪华版", "丰田 卡罗拉 2019款 1.2T S-CVT GL-i")));
        assertEquals(List.of("丰田"), labels(list.getRootView()));

        controller.restart().resume();
        AppHost.waitUntil(() -> search.findViewById(R.id.ll_history).getVisibility() == View.VISIBLE);
        assertEquals(List.of("丰田"), AppHost.visibleTexts(search.findViewById(R.id.flow_history)));
        AppHost.click(search.findViewById(R.id.ll_history_delete));
        AppHost.waitUntil(() -> "清除完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        // The history must be gone on the server side as well, not just hidden.
        assertTrue(store().searchWords(user.id).isEmpty());
    }

    /** A car row opens its detail; favourite (login first), dial and SMS the seller, copy the link, share to an app, unfavourite. */
    @Test
    public void carDetailFavouriteContactShare() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        CarDetailActivity detail = openDetail(main, buyTab(main), "丰田 凯美瑞 2018款 2.0G 豪华版");
        // The detail page is the WebView placed as first child of rl_content.
        WebView page = (WebView) ((ViewGroup) detail.findViewById(R.id.rl_content)).getChildAt(0);
        AppHost.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The userId parameter is empty at this point, before any login.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/views/VehicleDetails/car.html?id=6&userId="));
        AppHost.click(detail.findViewById(R.id.iv_favorite));
        // Favouriting while logged out starts the login screen instead.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppHost.logIn(main);
        // The detail is opened again after logging in so the new screen is built with the
        // logged-in user.
        detail = openDetail(main, buyTab(main), "丰田 凯美瑞 2018款 2.0G 豪华版");
        assertFalse(detail.findViewById(R.id.iv_favorite).isSelected());
        AppHost.click(detail.findViewById(R.id.iv_favorite));
        AppHost.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.findViewById(R.id.iv_favorite).isSelected());

        assertEquals("电话咨询", ((TextView) detail.findViewById(R.id.tv_btn_right)).getText().toString());
        assertEquals("短信咨询", ((TextView) detail.findViewById(R.id.tv_btn_left)).getText().toString());
        AppHost.click(detail.findViewById(R.id.tv_btn_right));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01066660006", dial.getDataString());
        AppHost.click(detail.findViewById(R.id.tv_btn_left));
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals("smsto:01066660006", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("丰田 凯美瑞"));

        AppHost.click(detail.findViewById(R.id.iv_share));
        // The share button opens a popup window; its copy-link icon is reached through the latest
        // popup.
        AppHost.click(shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_copy_link));
        assertEquals("复制完成", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends at the car id, with no userId parameter.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/views/VehicleDetails/car.html?id=6"));
        AppHost.click(shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_wx));
        // Sharing to that app is expected to end in the failure toast here.
        AppHost.waitUntil(() -> "分享失败!".equals(ShadowToast.getTextOfLatestToast()));

        AppHost.click(detail.findViewById(R.id.iv_favorite));
        AppHost.waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.findViewById(R.id.iv_favorite).isSelected());
    }

    /** Cars favourited and viewed show in the Me tab's favourites and history, newest first; deleting a favourite removes it. */
    @Test
    public void favouritesAndHistory() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        String camry = "丰田 凯美瑞 2018款 2.0G 豪华版";
        String passat = "大众 帕萨特 2019款 330TSI 精英版";
        for (String title : List.of(camry, passat)) {
            CarDetailActivity detail = openDetail(main, buyTab(main), title);
            AppHost.click(detail.findViewById(R.id.iv_favorite));
            // Waiting for the selected state before the next car keeps the favourite order fixed,
            // which the newest-first check relies on.
            AppHost.waitUntil(() -> detail.findViewById(R.id.iv_favorite).isSelected());
        }
        AppHost.click(main.findViewById(R.id.ll_home_5));
        View favourites = openMeList(main, R.id.me_collect);
        // Passat was favourited last, so newest first puts it on top.
        assertEquals(List.of(passat, camry), rows(favourites, R.id.rc_list));
        AppHost.click(rowWithText(favourites.findViewById(R.id.rc_list), passat).findViewById(R.id.btnDelete));
        AppHost.waitUntil(() -> rows(favourites, R.id.rc_list).equals(List.of(camry)));

        // Opening both details in that loop also recorded them as viewed, in the same order, so
        // the history shows passat first as well.
        assertEquals(List.of(passat, camry), rows(openMeList(main, R.id.me_browse), R.id.rc_list));
    }

    /** Taps a row of the Me tab and builds the car list screen it starts, once its list has loaded. */
    private static View openMeList(FragmentActivity main, int row) {
        // The Me-tab row starts the list screen through an intent, which is then built by hand.
        AppHost.click(main.findViewById(row));
        View screen = Robolectric.buildActivity(SimpleCarListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
        AppHost.waitUntil(() -> !rows(screen, R.id.rc_list).isEmpty());
        return screen;
    }

    /** The dealer directory (started by its intent) finds star dealers by keyword; a dealer's row shows that dealer's cars. */
    @Test
    public void dealerDirectory() throws Exception {
        Activity main = AppHost.launch().get();
        // The dealer screen is built straight from an explicit intent rather than reached through
        // the UI.
        Activity dealers = Robolectric.buildActivity(RecommendDealerActivity.class, new Intent(main, RecommendDealerActivity.class)).setup().get();
        RecyclerView list = dealers.findViewById(R.id.rc_dealer_list);
        // Three laid-out rows are expected before any keyword; the first is checked by name.
        AppHost.waitUntil(() -> list.getChildCount() == 3);
        assertEquals("杭州诚信车行", text(list.getChildAt(0), R.id.tv_dealer_name));
        EditText box = dealers.findViewById(R.id.edit_search);
        box.setText("杭州");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword narrows the directory to one dealer, with two cars on sale.
        AppHost.waitUntil(() -> list.getChildCount() == 1);
        assertEquals("2辆", text(list.getChildAt(0), R.id.tv_car_num));

        AppHost.click(list.getChildAt(0));
        Activity dealer = Robolectric.buildActivity(CheshangInfoActivity.class, shadowOf(dealers).getNextStartedActivity()).setup().get();
        View screen = dealer.getWindow().getDecorView();
        AppHost.waitUntil(() -> rows(screen, R.id.rc_car_list).size() == 2);
        assertTrue(rows(screen, R.id.rc_car_list).containsAll(List.of("本田 雅阁 2018款 260TURBO 精英版", "大众 帕萨特 2019款 330TSI 精英版")));
        assertEquals("在售 (2)", text(screen, R.id.tv_sale_num_tip));
    }

    /** Taps the car's row in a list and builds the detail screen it starts, once it has loaded. */
    private static CarDetailActivity openDetail(Activity from, View root, String title) {
        // The title must be laid out in the list, or row is null and the click step fails.
        View row = rowWithText(root.findViewById(R.id.list), title);
        AppHost.click(row.findViewById(R.id.ll_car_content));
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Both toolbar icons being visible is taken as the sign that the detail has loaded.
        AppHost.waitUntil(() -> detail.findViewById(R.id.iv_share).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.iv_favorite).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static View buyTab(FragmentActivity main) {
        AppHost.click(main.findViewById(R.id.ll_home_3));
        // The Buy fragment is found by its tag after the tab is tapped; the wait then lets its
        // first list load.
        View buy = main.getSupportFragmentManager().findFragmentByTag(BottomBarFragment.HOME_TAG_3).getView();
        AppHost.waitUntil(() -> !rows(buy, R.id.list).isEmpty());
        return buy;
    }

    /** Drags a thumb of an 11-tick range bar from one tick to another with the finger, and lets go. */
    private static void drag(View bar, int fromTick, int toTick) {
        float y = bar.getHeight() / 2f;
        // Ticks sit at the centres of 11 equal slots: on a 1100-pixel bar, tick 0 is at x=50, tick
        // 2 at 250 and tick 10 at 1050.
        float from = bar.getWidth() * (fromTick + 0.5f) / 11;
        float to = bar.getWidth() * (toTick + 0.5f) / 11;
        // One down time t is shared by all three events, with later event times, so the bar reads
        // them as one gesture.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        // Gives the bar and the filter labels time to update after the release.
        AppHost.idle(300);
    }

    /** Taps the city row, picks the province and city in the picker that it opens, and hands its result back. */
    private static void pickCity(FragmentActivity main, View cityRow, String province, String city) {
        AppHost.click(cityRow);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSelectCityActivity.class.getName(), intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(NewSelectCityActivity.class, intent).setup().get();
        RecyclerView provinces = picker.findViewById(R.id.rv);
        // The province list loads on a later frame, hence the wait before its row is tapped.
        AppHost.waitUntil(() -> rowWithText(provinces, province) != null);
        AppHost.click(rowWithText(provinces, province));
        ListView cities = picker.findViewById(R.id.lv_city);
        AppHost.waitUntil(() -> cities.getAdapter() != null);
        // Linear search for the adapter item equal to the city name; its position is used both for
        // the view and for the item click.
        int position = 0;
        while (!city.equals(cities.getAdapter().getItem(position))) {
            position++;
        }
        // The click is given a freshly built view of that position, so the row does not have to be
        // laid out.
        cities.performItemClick(cities.getAdapter().getView(position, null, cities), position, position);
        // Picking a city must finish the picker.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the picker's result by itself, so its result intent is
        // handed to the main activity here.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AppHost.idle(300);
    }

    private static Store store() {
        // The IOException is turned into an unchecked one so store() can be called inside lambdas
        // such as the waitUntil conditions and cars().
        try {
            return AppHost.server().store;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(View root, int id) {
        // The id must belong to a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The filter labels that the Buy list shows. */
    private static List<String> labels(View buy) {
        List<String> labels = new ArrayList<>();
        // Each filter chip is a direct child holding tv_condition_name; labels follow child order.
        ViewGroup flow = buy.findViewById(R.id.flowLayout_all_fliter_items);
        for (int i = 0; i < flow.getChildCount(); i++) {
            labels.add(text(flow.getChildAt(i), R.id.tv_condition_name));
        }
        return labels;
    }

    /** The car titles that a list shows. */
    private static List<String> rows(View root, int listId) {
        List<String> titles = new ArrayList<>();
        ViewGroup list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_car_name);
            // Children without a tv_car_name, or not shown, are skipped; titles are trimmed before
            // comparison.
            if (title != null && list.getChildAt(i).isShown()) {
                titles.add(title.getText().toString().trim());
            }
        }
        return titles;
    }

    /** The brand list's cell of this brand (the hot-brand panel above it may show the same name), or null. */
    private static View brandCell(ViewGroup brands, String name) {
        for (int i = 0; i < brands.getChildCount(); i++) {
            // Only children holding a brandcell view are checked, and the first one whose text
            // matches is returned.
            TextView cell = brands.getChildAt(i).findViewById(R.id.brandcell);
            if (cell != null && cell.getText().toString().equals(name)) {
                return brands.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of a list that shows this text, or null. */
    private static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row whose visible texts include this text wins; rows not laid out are
            // never seen.
            if (AppHost.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** How many normal cars (not finance cars) of the API replacement pass the test. */
    private static int cars(Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject car : store().cars) {
            // A car counts only if flag is missing or 0 and the test passes; for a car with flag 1
            // the test is never called, thanks to the short-circuit.
            n += (!car.has("flag") || car.get("flag").getAsInt() == 0) && test.test(car) ? 1 : 0;
        }
        return n;
    }

    private static double price(JsonObject car) {
        // The retail price is stored as a string and parsed; 12.5 falls inside the 10-15 preset.
        return Double.parseDouble(car.get("carRetailprice").getAsString());
    }

}
