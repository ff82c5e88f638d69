/*
 * Drives the app's publishing, editing and listing screens end to end under Robolectric, with a
 * server obtained once through AppHost.server() before any test. Each test launches the main
 * screen, logs in and reaches the other screens from the Sell tab. Every started screen is built
 * through build(), which records its controller in built so destroyScreens and backTo can reach
 * it. Picker and gallery screens are played by answer and pickPhotos, which hand their results
 * back to the form with receiveResult. Cars are seeded straight into the server's store by addCar
 * and addFinanceCar, and the tests check toasts, shown texts and the stored JSON objects.
 */
package cn.elvenia.secondhandcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import apiserver.Store;
import cn.elvenia.secondhandcar.Activities.CarDetailActivity;
import cn.elvenia.secondhandcar.Activities.CarManagerActivity;
import cn.elvenia.secondhandcar.Activities.FinancePlanActivity;
import cn.elvenia.secondhandcar.Activities.ReleaseCarActivity;
import cn.elvenia.secondhandcar.Activities.UploadCarActivity;
import cn.elvenia.secondhandcar.commonui.ReleaseItemCell;
import cn.elvenia.secondhandcar.widge.KeyboardChangeListener;
import cn.elvenia.ustcar.R;

/** Publish and edit a car, my car sources, a finance car's edit and plan, with their input checks. */
@RunWith(RobolectricTestRunner.class)
public class CarPublishJobsTest {
    /**
     * The brand, series and model that fillForm picks, joined by spaces; the form's brand cell and
     * the list's row title both show this string.
     */
    private static final String TITLE = "本田 雅阁 2018款 260TURBO 精英版";
    /**
     * Every controller made by build(), in creation order. JUnit makes a fresh instance for each
     * test method, so the list only ever holds one test's screens.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once for the whole class; the tests below reach the same server again through
        // AppHost.server() to read and seed its store.
        AppHost.server();
    }

    /** Screens keep their EventBus registrations until destroyed. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> c : built) {
            // The calls follow the lifecycle order, so each screen reaches destroy from a paused
            // and stopped state.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void publishACarThenEditItsPrice() throws Exception {
        // Six of the seven pictures are ticked, then the VIN photo, the pickers and both prices
        // are filled before confirming; the price is then edited from My car sources.
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        pictures(7);
        Activity form = openFromSellTab(main, R.id.btn_release_car);
        assertTrue(form instanceof ReleaseCarActivity);
        pickPhotos(form, 6);
        // No texts are given, so answer only waits for the VIN camera screen to finish by itself
        // before passing its result on.
        answer(form, R.id.fl_vin_take_photo);
        AppHost.waitUntil(() -> "vin图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        type(form.findViewById(R.id.edt_vin_input), "LHGCR2650J8000123");
        fillForm(form);
        type(cell(form, R.id.ric_retailPrice), "15.80");
        type(cell(form, R.id.ric_wholePrice), "14.90");
        type(form.findViewById(R.id.edit_remark), "一手车，无事故");
        AppHost.click(form.findViewById(R.id.btn_confirm));
        AppHost.waitUntil(form::isFinishing);
        assertEquals("上传车辆成功", ShadowToast.getTextOfLatestToast());

        Activity mine = openFromSellTab(main, R.id.rl_car_manager);
        assertTrue(mine instanceof CarManagerActivity);
        AppHost.waitUntil(() -> shows(mine, TITLE));
        // The row label has two spaces between its word and the price, with the figure as typed
        // plus "万".
        assertTrue(shows(mine, "零售价  15.80万"));
        AppHost.click(mine.findViewById(R.id.ll_car_content));
        // The detail screen is only checked by class, not built, so this intent leaves the queue
        // and the next started activity is the edit screen.
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());

        AppHost.click(mine.findViewById(R.id.btnEdit));
        Activity edit = build(shadowOf(mine).getNextStartedActivity());
        EditText price = cell(edit, R.id.ric_retailPrice);
        // The edit screen fills its cells after it opens, so the test waits for the price before
        // reading the other cells.
        AppHost.waitUntil(() -> "15.80".equals(price.getText().toString()));
        assertEquals(TITLE, cell(edit, R.id.ric_brand).getText().toString());
        assertEquals("杭州市", cell(edit, R.id.ric_kance).getText().toString());
        assertEquals("LHGCR2650J8000123", ((TextView) edit.findViewById(R.id.edt_vin_input)).getText().toString());
        type(price, "14.60");
        AppHost.click(edit.findViewById(R.id.btn_confirm));
        AppHost.waitUntil(edit::isFinishing);
        assertEquals("更新车辆成功", ShadowToast.getTextOfLatestToast());
        // After the update the list screen is expected to refresh by itself and show the new
        // price.
        AppHost.waitUntil(() -> shows(mine, "零售价  14.60万"));
    }

    @Test
    public void myCarSourcesListAndDeleteEachKind() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        Store store = AppHost.server().store;
        String kept = addCar(user, 0).get("carTitle").getAsString();
        JsonObject newest = addCar(user, 1);
        String used = addFinanceCar(user, 0).get("carTitle").getAsString();
        String fresh = addFinanceCar(user, 1).get("carTitle").getAsString();

        Activity mine = openFromSellTab(main, R.id.rl_car_manager);
        String title = newest.get("carTitle").getAsString();
        AppHost.waitUntil(() -> shows(mine, title) && shows(mine, kept));
        // The newly added car is expected in the first visible row, so deleting that row must
        // remove it and leave the older one.
        AppHost.click(visibleRow(mine).findViewById(R.id.btnDelete));
        AppHost.waitUntil(() -> !shows(mine, title));
        assertTrue(shows(mine, kept));
        // Checks that the JSON object which addCar returned is no longer in the store's car list.
        assertFalse(store.cars.contains(newest));

        AppHost.click(mine.findViewById(R.id.tv_new_car));
        AppHost.waitUntil(() -> shows(mine, fresh));
        AppHost.click(mine.findViewById(R.id.ll_second_car));
        AppHost.waitUntil(() -> shows(mine, used));
        // Each pass deletes the first visible row, waits for its title to go, then switches to the
        // new-car tab. The first pass removes the second-hand car from the second-car tab, and the
        // second removes the new one.
        for (String t : new String[]{used, fresh}) {
            AppHost.click(visibleRow(mine).findViewById(R.id.btnDelete));
            AppHost.waitUntil(() -> !shows(mine, t));
            AppHost.click(mine.findViewById(R.id.ll_new_car));
        }
    }

    /** A finance car's edit refuses a mileage that is not a number, then goes through with 3.1 and its plan is confirmed. */
    @Test
    public void editAFinanceCarAndConfirmItsPlan() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        // The sample dealer (README) owns the data file's finance cars.
        Store.User dealer = AppHost.logIn(main, "15800000001", "dealer88");
        // Takes the first car in the store that has a flag field and belongs to the dealer; the
        // same object is read again at the end.
        JsonObject car = AppHost.server().store.cars.stream().filter(c -> c.has("flag") && c.get("userId").getAsInt() == dealer.id).findFirst().get();
        Activity mine = openFromSellTab(main, R.id.rl_car_manager);
        AppHost.click(mine.findViewById(R.id.tv_new_car));
        AppHost.waitUntil(() -> shows(mine, "比亚迪 汉 2020款 EV 超长续航版豪华型"));
        AppHost.click(mine.findViewById(R.id.ll_second_car));
        AppHost.waitUntil(() -> shows(mine, car.get("carTitle").getAsString()));
        AppHost.click(visibleRow(mine).findViewById(R.id.btnEdit));
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(UploadCarActivity.class.getName(), intent.getComponent().getClassName());
        Activity upload = build(intent);
        EditText mileage = cell(upload, R.id.ric_licheng);
        AppHost.waitUntil(() -> "2.6".equals(mileage.getText().toString()));
        // A comma instead of a point must be refused: the toast shows and the screen stays open.
        type(mileage, "3,1");
        AppHost.click(upload.findViewById(R.id.btn_confirm));
        assertEquals("车辆里程数信息有误,请修改后上传", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
        type(mileage, "3.1");
        AppHost.click(upload.findViewById(R.id.btn_confirm));
        AppHost.waitUntil(upload::isFinishing);
        assertEquals("上传车辆成功", ShadowToast.getTextOfLatestToast());

        Activity plan = build(shadowOf(upload).getNextStartedActivity());
        assertTrue(plan instanceof FinancePlanActivity);
        AppHost.waitUntil(() -> shows(plan, car.get("carTitle").getAsString()));
        assertTrue(shows(plan, "新车指导价13.99万"));
        sellPrice(plan, "10");
        // For a sell price of 10 the screen is expected to offer a buy-back range of 4.00 to 6.00,
        // so 7 lies above it and 5 inside it.
        AppHost.waitUntil(() -> shows(plan, "参考回购价4.00万 - 6.00万"));
        type(plan.findViewById(R.id.edt_buy_back_price), "7");
        AppHost.click(plan.findViewById(R.id.tv_refresh));
        AppHost.waitUntil(() -> "您的回购价不在合理区间，请重新填写！".equals(ShadowToast.getTextOfLatestToast()));
        type(plan.findViewById(R.id.edt_buy_back_price), "5");
        AppHost.click(plan.findViewById(R.id.tv_refresh));
        // The figures after a valid refresh are the plan's expected results for a sell price of 10
        // and a buy-back of 5.
        AppHost.waitUntil(() -> shows(plan, "3.00万"));
        assertTrue(shows(plan, "919元"));
        assertTrue(shows(plan, "50000元"));
        AppHost.click(plan.findViewById(R.id.btn_confirm));
        AppHost.waitUntil(plan::isFinishing);
        assertEquals("确认金融方案成功", ShadowToast.getTextOfLatestToast());
        // This reads the object found in store.cars at the start, so it passes only if the saved
        // mileage is written into that same object.
        assertEquals("3.1", car.get("carMileage").getAsString());
        // The list is resumed so that it shows the confirmed plan's monthly payment.
        backTo(mine);
        AppHost.waitUntil(() -> shows(mine, "月供919.00元"));
    }

    @Test
    public void publishChecksInTheirOrder() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        pictures(6);
        Activity form = openFromSellTab(main, R.id.btn_release_car);
        AppHost.click(form.findViewById(R.id.btn_confirm));
        assertEquals("上传至少6张车辆照片", ShadowToast.getTextOfLatestToast());
        pickPhotos(form, 6);
        // This VIN has 15 characters, one short of the 16 the message asks for.
        type(form.findViewById(R.id.edt_vin_input), "LHGCR2650J80001");
        AppHost.click(form.findViewById(R.id.btn_confirm));
        assertEquals("VIN码少于16位,请补全信息后上传", ShadowToast.getTextOfLatestToast());
        type(form.findViewById(R.id.edt_vin_input), "LHGCR2650J8000123");
        fillForm(form);
        AppHost.click(form.findViewById(R.id.btn_confirm));
        // Photos, a 17-character VIN and every picker are filled; only the VIN camera step was
        // skipped.
        assertEquals("请点击VIN码输入框后的相机按钮录入真实的VIN码照片", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void newFinanceCarPlanNeedsASellPriceAndABuyBackInRange() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        JsonObject car = addFinanceCar(user, 1);
        String title = car.get("carTitle").getAsString();
        Activity mine = openFromSellTab(main, R.id.rl_car_manager);
        AppHost.click(mine.findViewById(R.id.tv_new_car));
        AppHost.waitUntil(() -> shows(mine, title));
        AppHost.click(visibleRow(mine).findViewById(R.id.btnEdit));
        Activity upload = build(shadowOf(mine).getNextStartedActivity());
        AppHost.waitUntil(() -> title.equals(cell(upload, R.id.ric_brand).getText().toString()));
        AppHost.click(upload.findViewById(R.id.btn_confirm));
        AppHost.waitUntil(upload::isFinishing);
        assertEquals("上传车辆成功", ShadowToast.getTextOfLatestToast());

        Activity plan = build(shadowOf(upload).getNextStartedActivity());
        AppHost.waitUntil(() -> shows(plan, title));
        AppHost.click(plan.findViewById(R.id.btn_confirm));
        assertEquals("请输入出售价格", ShadowToast.getTextOfLatestToast());
        sellPrice(plan, "26");
        // For a sell price of 26 the expected range is 13.00 to 18.20, so a buy-back of 20 lies
        // above it.
        AppHost.waitUntil(() -> shows(plan, "参考回购价13.00万 - 18.20万"));
        type(plan.findViewById(R.id.edt_buy_back_price), "20");
        AppHost.click(plan.findViewById(R.id.btn_confirm));
        assertEquals("您的回购价不在合理区间，请重新填写！", ShadowToast.getTextOfLatestToast());
        assertFalse(plan.isFinishing());
        // Checks the monthly figure on the object addFinanceCar returned, once both confirms have
        // been refused.
        assertEquals("1795", car.get("sellMonth").getAsString());
    }

    // Helpers

    /** Puts n pictures into the device's Pictures folder, a second apart. */
    private static void pictures(int n) throws Exception {
        // Files go to the public Pictures folder, which is created if absent.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            File f = new File(dir, "car" + i + ".png");
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            // Each image gets one differently placed orange pixel, so the files differ. The pixel
            // sits at (i, i) in a 48-pixel-high image, so n above 48 throws.
            img.setRGB(i, i, 0xFF8800);
            ImageIO.write(img, "png", f);
            // Modification times step by 1000 ms from a fixed base, so no two pictures share a
            // timestamp.
            f.setLastModified(1_700_000_000_000L + i * 1000L);
        }
        // Both storage permissions are granted so the gallery can read the folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps a row of the Sell tab and builds the screen that it opens. */
    private Activity openFromSellTab(FragmentActivity main, int row) {
        // The Sell tab is opened first so the row asked for is the one the tap reaches.
        AppHost.click(main.findViewById(R.id.ll_home_2));
        AppHost.click(main.findViewById(row));
        return build(shadowOf(main).getNextStartedActivity());
    }

    /** The screen shows again once the screens above it have closed. */
    private void backTo(Activity screen) {
        // Only the matching screen is paused and resumed, which runs its resume steps again; other
        // screens are left as they are.
        for (ActivityController<?> c : built) {
            if (c.get() == screen) {
                c.pause().resume();
            }
        }
        AppHost.idle(200);
    }

    /**
     * Fails the test on a null intent; otherwise builds the named activity with that intent and
     * runs setup to bring it to a resumed, visible state.
     */
    private Activity build(Intent intent) {
        assertNotNull(intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            built.add(c);
            // Gives the new screen 300 ms to run its loads before the caller looks at it.
            AppHost.idle(300);
            return c.get();
        } catch (ClassNotFoundException e) {
            // A missing class is turned into a test failure, so callers need not declare the
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the view that opens a screen for a result, lets a person use that screen (tapping the
     * texts given, in turn, each once it shows) and hands its result back to the form.
     */
    private void answer(Activity form, int tap, String... texts) {
        // The same started intent is reused in receiveResult, so the form gets the result for its
        // own request.
        AppHost.click(form.findViewById(tap));
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity screen = build(intent);
        for (String text : texts) {
            // Each text is waited for because the picker may fill its lists only after each
            // earlier tap.
            AppHost.waitUntil(() -> find(screen.getWindow().getDecorView(), text) != null);
            tap(find(screen.getWindow().getDecorView(), text));
        }
        AppHost.waitUntil(screen::isFinishing);
        // The screen must have finished before its result code and data are read and handed back.
        shadowOf(form).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppHost.idle(200);
    }

    /** Taps the photo grid's add slot, ticks n pictures in the gallery and taps "完成". */
    private void pickPhotos(Activity form, int n) {
        // The grid's last child is taken as its add slot.
        ViewGroup grid = form.findViewById(R.id.rc_photo);
        AppHost.click(grid.getChildAt(grid.getChildCount() - 1));
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity gallery = build(intent);
        View page = gallery.getWindow().getDecorView();
        ArrayList<View> pictures = new ArrayList<>();
        // Pictures are matched by content descriptions containing "Pictures"; subList throws if
        // fewer than n are found.
        page.findViewsWithText(pictures, "Pictures", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View picture : pictures.subList(0, n)) {
            AppHost.click(picture);
        }
        tap(find(page, "完成"));
        // Like answer, the gallery's result goes back under the intent the form started it with.
        shadowOf(form).receiveResult(intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        AppHost.idle(300);
    }

    /** Brand, cities, colour, emission, first registration date, mileage and use, from their pickers. */
    private void fillForm(Activity form) {
        answer(form, R.id.ric_brand, "本田", "雅阁", "2018款 260TURBO 精英版");
        answer(form, R.id.ric_kance, "浙江省", "杭州市");
        answer(form, R.id.ric_shangpai, "浙江省", "杭州市");
        answer(form, R.id.ric_color, "白色");
        answer(form, R.id.ric_pailiang, "2.0L");
        // The first-registration date picker lies in the form's own window, so its confirm is
        // looked up on the form and accepts the date it first shows.
        AppHost.click(form.findViewById(R.id.ric_cucishangpai));
        AppHost.click(form.findViewById(R.id.tv_confirm));
        type(cell(form, R.id.ric_licheng), "3.5");
        // Picks the non-commercial use option by its own click.
        AppHost.click(form.findViewById(R.id.txt_no_yingyun));
    }

    /** Types the sell price, then the soft keyboard closes (what asks for the buy-back range). */
    private static void sellPrice(Activity plan, String price) {
        type(plan.findViewById(R.id.edt_sell_price), price);
        ((KeyboardChangeListener.KeyBoardListener) plan).onKeyboardChange(false, 0);
        AppHost.idle(100);
    }

    /** A copy of one of the data file's cars for sale, owned by the user. */
    private static JsonObject addCar(Store.User user, int which) throws Exception {
        // A deep copy keeps the data file's own entry untouched; dropping id stops the copy
        // carrying the source car's id.
        JsonObject car = AppHost.server().store.data.getAsJsonArray("cars").get(which).getAsJsonObject().deepCopy();
        car.remove("id");
        car.addProperty("userId", user.id);
        return AppHost.server().store.addCar(car);
    }

    /** A copy of the data file's first (second-hand) or second (new) finance car, owned by the user. */
    private static JsonObject addFinanceCar(Store.User user, int which) throws Exception {
        // Unlike addCar, the source entry's fields, id included, are kept apart from the owner.
        JsonObject car = AppHost.server().store.data.getAsJsonArray("financeCars").get(which).getAsJsonObject().deepCopy();
        car.addProperty("userId", user.id);
        return AppHost.server().store.addCar(car);
    }

    private static EditText cell(Activity a, int id) {
        // Each release cell wraps an EditText, which getItemContent returns for reading or typing.
        return ((ReleaseItemCell) a.findViewById(id)).getItemContent();
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    private static boolean shows(Activity a, String text) {
        // Looks for the text among the texts AppHost.visibleTexts collects from the screen's whole
        // view tree.
        return AppHost.visibleTexts(a.getWindow().getDecorView()).contains(text);
    }

    /** The first car row on screen. */
    private static View visibleRow(Activity a) {
        List<View> rows = new ArrayList<>();
        collect(a.getWindow().getDecorView(), rows);
        // Rows come in depth-first order; with no row on screen get(0) throws.
        return rows.get(0);
    }

    private static void collect(View v, List<View> rows) {
        // Hidden subtrees are skipped, so rows of a tab not shown are not collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A row is collected whole, without looking inside it for further rows.
        if (v.getId() == R.id.swipeMenu) {
            rows.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), rows);
            }
        }
    }

    /** The shown TextView with exactly this text, or null. */
    private static View find(View v, String text) {
        // Both GONE and INVISIBLE views are skipped with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only exact whole-text matches count, and the first in depth-first order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps a view as a finger does: its nearest clickable ancestor, or its row of a list. */
    private static void tap(View v) {
        // Climbs from the view towards the root until one has a click listener.
        while (!v.hasOnClickListeners()) {
            // An item of an AdapterView is clicked through the list, with its position and item
            // id, as a finger tap on that row would.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                AppHost.idle(100);
                return;
            }
            v = (View) v.getParent();
        }
        AppHost.click(v);
    }
}
