/*
 * Robolectric tests that launch the app through AppHost and drive NewLoginActivity's pages, found
 * by fragment tag, against one ApiServer replacement shared by the class. Each test starts from
 * AppHost.launch, which logs out and resets shared state, and works on a fresh phone from
 * newPhone. Replies arrive from server threads, so the tests poll the server or the activity with
 * waitUntil and let the main looper idle before they read toasts. TAG_2 is the SMS page shown
 * first, TAG_1 the password page, TAG_3 the page behind the title's right button, and TAG_4 the
 * reset page.
 */
package cn.elvenia.secondhandcar;

import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.newPhone;
import static cn.elvenia.secondhandcar.AppHost.openLoginFromMeTab;
import static cn.elvenia.secondhandcar.AppHost.page;
import static cn.elvenia.secondhandcar.AppHost.showMeTab;
import static cn.elvenia.secondhandcar.AppHost.type;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.ustcar.R;

/** The login screen's other ways in: logging in by SMS code, resetting a forgotten password, and the checks made before sending. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Static, so every test talks to the same server; random phones keep their accounts apart.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // AppHost.server starts the server once per JVM and returns that instance afterwards.
        server = AppHost.server();
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        String phone = newPhone();
        // The account exists beforehand; its password plays no part in an SMS login.
        server.store.addUser(phone, "secret66");
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();

        // The login screen opens on its SMS page.
        NewLoginActivity login = openLoginFromMeTab(main);
        View sms = page(login, NewLoginActivity.TAG_2);
        type(sms, R.id.edit_mobile, phone);
        click(sms.findViewById(R.id.text_code));
        // The server's record of the issued code shows that the request arrived; idle(300) then
        // lets the reply's toast post on the main looper.
        waitUntil(() -> server.lastSmsCode(phone) != null);
        AppHost.idle(300);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        type(sms, R.id.edit_code, server.lastSmsCode(phone));
        ((CheckBox) sms.findViewById(R.id.radio)).setChecked(true);
        click(sms.findViewById(R.id.button_login));
        // The screen finishing marks a successful login.
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        showMeTab(main);
        // The Me tab shows the phone only if the login was stored.
        assertEquals(phone, ((TextView) main.findViewById(R.id.me_phone)).getText().toString());
    }

    /** A code that arrives after the login screen closed does not crash the SMS or the register page. */
    @Test
    public void codeArrivingAfterTheScreenClosed() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        // The SMS page and the page behind the title's right button both send codes, so the same
        // scenario runs on each, with its own phone.
        for (String tag : new String[] {NewLoginActivity.TAG_2, NewLoginActivity.TAG_3}) {
            String phone = newPhone();
            click(main.findViewById(R.id.ll_home_5));
            ActivityController<NewLoginActivity> screen =
                    Robolectric.buildActivity(NewLoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            AppHost.idle(200);
            if (tag.equals(NewLoginActivity.TAG_3)) {
                click(screen.get().findViewById(R.id.tv_title_right));
            }
            View page = page(screen.get(), tag);
            type(page, R.id.edit_mobile, phone);
            // Tapped, then the screen is closed before the reply comes.
            page.findViewById(R.id.text_code).performClick();
            // Unlike click, performClick does not idle the looper, so the request is still in
            // flight when the screen is destroyed.
            screen.pause().stop().destroy();
            waitUntil(() -> server.lastSmsCode(phone) != null);
            AppHost.idle(300);
            // Passing means the late reply was delivered without throwing and the screen stayed
            // destroyed.
            assertTrue(tag, screen.get().isDestroyed());
        }
    }

    @Test
    public void resetForgottenPasswordThenLoggedInWithIt() throws Exception {
        String phone = newPhone();
        // The old password is checked again at the end to prove the reset replaced it.
        server.store.addUser(phone, "old666");
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();

        // SMS page -> password page -> "forgot password".
        NewLoginActivity login = openLoginFromMeTab(main);
        click(page(login, NewLoginActivity.TAG_2).findViewById(R.id.tv_pwd_login));
        click(page(login, NewLoginActivity.TAG_1).findViewById(R.id.tv_forget_pwd));
        View reset = page(login, NewLoginActivity.TAG_4);
        type(reset, R.id.edit_mobile, phone);
        click(reset.findViewById(R.id.text_code));
        waitUntil(() -> server.lastSmsCode(phone) != null);

        type(reset, R.id.edit_code, server.lastSmsCode(phone));
        type(reset, R.id.edit_password, "new888");
        click(reset.findViewById(R.id.button_login));
        // The screen logs in with the new password by itself; the replacement refuses any other.
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MainLogic.instance().getDataManager().isLogin());
        // The server no longer accepts the old password, so the reset reached the stored account.
        assertFalse(server.store.userByPhone(phone).passwordIs("old666"));

        showMeTab(main);
        assertEquals(phone, ((TextView) main.findViewById(R.id.me_phone)).getText().toString());
    }

    @Test
    public void inputChecksStopTheRequest() throws Exception {
        String phone = newPhone();
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        NewLoginActivity login = openLoginFromMeTab(main);
        View sms = page(login, NewLoginActivity.TAG_2);
        // Marks where this test's requests begin in the shared server log.
        int logStart = server.log().size();

        // Getting a code needs a phone number.
        click(sms.findViewById(R.id.text_code));
        // With the phone field empty, tapping for a code only shows a toast.
        assertEquals(login.getString(R.string.input_mobile), ShadowToast.getTextOfLatestToast());

        // Logging in needs both a phone and a code before the button can be tapped.
        type(sms, R.id.edit_mobile, phone);
        assertFalse("login disabled without a code", sms.findViewById(R.id.button_login).isEnabled());
        type(sms, R.id.edit_code, "123456");
        assertTrue("login enabled with phone and code", sms.findViewById(R.id.button_login).isEnabled());

        // ... and the agreement ticked.
        click(sms.findViewById(R.id.button_login));
        assertEquals("须先同意隐私协议", ShadowToast.getTextOfLatestToast());

        // A new password must have 6-12 characters.
        click(sms.findViewById(R.id.tv_pwd_login));
        click(page(login, NewLoginActivity.TAG_1).findViewById(R.id.tv_forget_pwd));
        View reset = page(login, NewLoginActivity.TAG_4);
        type(reset, R.id.edit_mobile, phone);
        type(reset, R.id.edit_code, "123456");
        // Five characters, one fewer than the minimum.
        type(reset, R.id.edit_password, "12345");
        click(reset.findViewById(R.id.button_login));
        assertEquals("输入6-12位密码", ShadowToast.getTextOfLatestToast());

        // Gives any stray request time to reach the server before the log is checked.
        AppHost.idle(500);
        assertNull(server.lastSmsCode(phone));
        List<String> sent = server.log().subList(logStart, server.log().size());
        // None of the send-code, login or registration requests may appear among this test's
        // requests.
        for (String line : sent) {
            assertFalse(line, line.contains("sendMsg") || line.contains("appLogin") || line.contains("registedUser"));
        }
        // Every check failed before any request, so the screen stays open.
        assertFalse(login.isFinishing());
    }
}
