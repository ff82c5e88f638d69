/*
 * Drives the app's login flows under Robolectric against the API server that AppHost supplies once
 * for the class, and checks toasts, views and the login flag held by MainLogic's data manager. The
 * first test registers a new phone with the SMS code the server recorded, logs out through
 * settings, rebuilds the main screen from the intent that settings started, and logs in again by
 * password. The second test seeds a user and checks that a wrong password leaves the login screen
 * open. Started activities are not run on their own: each test takes the next started intent and
 * builds that activity itself.
 */
package cn.elvenia.secondhandcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.newPhone;
import static cn.elvenia.secondhandcar.AppHost.openLoginFromMeTab;
import static cn.elvenia.secondhandcar.AppHost.page;
import static cn.elvenia.secondhandcar.AppHost.showMeTab;
import static cn.elvenia.secondhandcar.AppHost.type;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import apiserver.ApiServer;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.info.SettingActivity;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.ustcar.R;

/** The login job as a new user meets it: the Me tab asks to log in, register with an SMS code, log out, log in by password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    @Test
    public void registerWithSmsCodeThenLogInByPassword() throws Exception {
        String phone = newPhone();
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();

        // The Me tab needs a login: the login screen opens on its SMS page; "注册账号" leads to registering.
        NewLoginActivity login = openLoginFromMeTab(main);
        click(login.findViewById(R.id.tv_title_right));
        View register = page(login, NewLoginActivity.TAG_3);
        type(register, R.id.edit_mobile, phone);
        click(register.findViewById(R.id.text_code));
        waitUntil(() -> server.lastSmsCode(phone) != null);
        AppHost.idle(300);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        type(register, R.id.edit_code, server.lastSmsCode(phone));
        type(register, R.id.edit_password, "secret66");
        ((CheckBox) register.findViewById(R.id.radio)).setChecked(true);
        // Both login paths tick the radio checkbox before submitting.
        click(register.findViewById(R.id.button_login));
        // Success is detected by the login activity finishing; the toast and the login flag are
        // checked only after that.
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MainLogic.instance().getDataManager().isLogin());

        // Log out from the Me tab's settings.
        showMeTab(main);
        assertEquals(phone, ((TextView) main.findViewById(R.id.me_phone)).getText().toString());
        click(main.findViewById(R.id.me_setting));
        // Robolectric records the intent instead of starting the activity, so the settings screen
        // is built by hand from it.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        click(setting.findViewById(R.id.setting_logout));
        assertTrue(!MainLogic.instance().getDataManager().isLogin());
        Intent home = shadowOf(setting).getNextStartedActivity();
        // From here on, main refers to the MainActivity2 built from the intent that logout
        // started, not the first activity.
        main = (FragmentActivity) Robolectric.buildActivity(MainActivity2.class, home).setup().get();
        AppHost.idle(500);

        // Log in again by password: the phone is filled in from last time.
        login = openLoginFromMeTab(main);
        // The login screen opens on the TAG_2 page, and tv_pwd_login switches it to the TAG_1
        // password page.
        click(page(login, NewLoginActivity.TAG_2).findViewById(R.id.tv_pwd_login));
        View byPassword = page(login, NewLoginActivity.TAG_1);
        // A prefilled number shows that the phone survived the logout.
        assertEquals(phone, ((EditText) byPassword.findViewById(R.id.edit_mobile)).getText().toString());
        type(byPassword, R.id.edit_password, "secret66");
        ((CheckBox) byPassword.findViewById(R.id.radio)).setChecked(true);
        click(byPassword.findViewById(R.id.button_login));
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // The Me tab shows the user's info as the replacement keeps it.
        showMeTab(main);
        // For the phone 12345678901, substring(7) is "8901", so the expected name is "车友8901".
        assertEquals("车友" + phone.substring(7), ((TextView) main.findViewById(R.id.me_name)).getText().toString());
        assertEquals(phone, ((TextView) main.findViewById(R.id.me_phone)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        String phone = newPhone();
        server.store.addUser(phone, "right66");
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();

        NewLoginActivity login = openLoginFromMeTab(main);
        click(page(login, NewLoginActivity.TAG_2).findViewById(R.id.tv_pwd_login));
        View byPassword = page(login, NewLoginActivity.TAG_1);
        type(byPassword, R.id.edit_mobile, phone);
        type(byPassword, R.id.edit_password, "wrong66");
        ((CheckBox) byPassword.findViewById(R.id.radio)).setChecked(true);
        // Clears earlier toasts so that the wait below ends only on a toast from this attempt.
        ShadowToast.reset();
        click(byPassword.findViewById(R.id.button_login));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A rejected login keeps the screen open and the user logged out.
        assertTrue(!login.isFinishing());
        assertTrue(!MainLogic.instance().getDataManager().isLogin());
    }
}
