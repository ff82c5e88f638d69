package cn.elvenia.secondhandcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import apiserver.ApiServer;
import apiserver.Store;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.ustcar.R;

/** Runs the app the way its host does: the launcher that the manifest names, against the API replacement. */
public final class AppHost {
    private static ApiServer server;

    private AppHost() {
    }

    /**
     * The API replacement for this JVM, started once on the port that the build set in http.proxyPort
     * (NetUtil reads the proxy properties when the application builds it), else on a free port.
     */
    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            String port = System.getProperty("http.proxyPort");
            server = port == null ? ApiServer.startAsProxy() : new ApiServer().start(Integer.parseInt(port));
        }
        return server;
    }

    /** Builds the activity that the manifest names as MAIN/LAUNCHER, as the launcher would start it. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        server();
        // Screens of earlier tests stay subscribed to the app's EventBus (a static) and would answer
        // this run's events (a Me tab refetching its user logs it back in): start with a fresh bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider keeps its root folders for the process too, and they lie in each test's own temporary folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The app's MainLogic outlives each test's Application, and a login with it: start logged out.
        if (MainLogic.instance().getDataManager().isLogin()) {
            MainLogic.instance().getDataManager().loginOut();
        }
        // A device's storage has room; Robolectric reports 0 free bytes for every folder unless told.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // Android creates the manifest's content providers as the app starts; Robolectric only on first use.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        for (ProviderInfo provider : pm.getPackageInfo(app, PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Intent intent = pm.getLaunchIntentForPackage(app);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        idle(1500);
        return controller;
    }

    /** Lets the main looper run, its clock moving with real time, while the API replacement answers on its own threads. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the screen shows: every shown TextView's text, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Lays the window out at 360x640dp (xhdpi) and saves a PNG of it. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Clicks and lets the main looper run (ButterKnife drops a second click until it has). */
    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle(100);
    }

    /** Lets the main looper run until the condition holds, at most 15 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A phone number that the API replacement does not know yet. */
    public static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Taps the Me tab of a main screen with nobody logged in and builds the login screen that it starts. */
    public static NewLoginActivity openLoginFromMeTab(FragmentActivity main) {
        click(main.findViewById(R.id.ll_home_5));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the Me tab opens the login screen", intent);
        assertEquals(NewLoginActivity.class.getName(), intent.getComponent().getClassName());
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, intent).setup().get();
        idle(200);
        return login;
    }

    /** Shows the Me tab afresh, so it reads the stored user again. */
    public static void showMeTab(FragmentActivity main) {
        click(main.findViewById(R.id.ll_home_1));
        click(main.findViewById(R.id.ll_home_5));
        idle(300);
    }

    /** The view of the login screen's page with this tag, which must be the page shown. */
    public static View page(Activity login, String tag) {
        Fragment fragment = ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        assertTrue(tag + " shown", fragment.isVisible());
        return fragment.getView();
    }

    public static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Logs a new user of the API replacement in as a person does: the Me tab of the launched main
     * screen opens the login screen, whose password page logs in. Leaves the Me tab showing.
     */
    public static Store.User logIn(FragmentActivity main) throws IOException {
        String phone = "139" + String.format("%08d", new Random().nextInt(100000000));
        server().store.addUser(phone, "secret66");
        return logIn(main, phone, "secret66");
    }

    /** Logs the account of this phone in by its password, as logIn(main) does. */
    public static Store.User logIn(FragmentActivity main, String phone, String password) throws IOException {
        click(main.findViewById(R.id.ll_home_5));
        Intent intent = shadowOf(main).getNextStartedActivity();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, intent).setup().get();
        idle(200);
        click(login.getSupportFragmentManager().findFragmentByTag(NewLoginActivity.TAG_2).getView().findViewById(R.id.tv_pwd_login));
        View page = login.getSupportFragmentManager().findFragmentByTag(NewLoginActivity.TAG_1).getView();
        ((EditText) page.findViewById(R.id.edit_mobile)).setText(phone);
        ((EditText) page.findViewById(R.id.edit_password)).setText(password);
        ((CheckBox) page.findViewById(R.id.radio)).setChecked(true);
        click(page.findViewById(R.id.button_login));
        waitUntil(login::isFinishing);
        click(main.findViewById(R.id.ll_home_1));
        click(main.findViewById(R.id.ll_home_5));
        idle(300);
        return server().store.userByPhone(phone);
    }
}
