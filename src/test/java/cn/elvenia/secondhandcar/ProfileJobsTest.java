/*
 * Drives the signed-in user's own screens end to end and checks both the UI and the server's
 * store. Each test launches the app, logs in through AppHost and taps into a screen. It then
 * builds the activity that screen recorded as started, since Robolectric does not run started
 * activities by itself. Pickers are handled the same way: pickFromGallery and pickRegion build the
 * picker from the host's recorded intent and hand its result back with receiveResult. A picture
 * has to be put in the Pictures folder with putPicture before pickFromGallery can choose it.
 */
package cn.elvenia.secondhandcar;

import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.idle;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static cn.elvenia.secondhandcar.AppJobsTest.started;
import static cn.elvenia.secondhandcar.AppJobsTest.toastAfterClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import apiserver.Store;
import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.InfoAuthActivity;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.NewSelectCityActivity;
import cn.elvenia.secondhandcar.Activities.info.SettingActivity;
import cn.elvenia.secondhandcar.Activities.info.SuggestionActivity;
import cn.elvenia.secondhandcar.Activities.info.UserInfoActivity;
import cn.elvenia.secondhandcar.Activities.info.UserInfoEditActivity;
import cn.elvenia.ustcar.R;
import com.yancy.gallerypick.activity.GalleryPickActivity;

/** The signed-in user's own screens: profile, verification, settings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Shared by all tests: set in startServer and read for SMS codes, the request log and the
     * stored users, feedback and dealer forms.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** A picture in the device's Pictures folder (what the gallery shows) and the storage permission granted. */
    static void putPicture(String name, int color) throws Exception {
        // Both storage permissions are granted on the application's shadow, so any screen that
        // checks them finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // mkdirs creates the public Pictures folder if the sandbox lacks it; when the folder
        // already exists its false result is ignored.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Writes a 40 by 30 bitmap filled with one colour as PNG (the quality argument does not
        // apply to PNG). try-with-resources closes the stream even if compress throws.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks the gallery's first (newest) picture for the screen that opened the gallery. */
    static void pickFromGallery(Activity from) {
        // The same gallery intent is passed to receiveResult later, so the result matches the
        // request the screen made.
        Intent gallery = started(from, GalleryPickActivity.class);
        ActivityController<GalleryPickActivity> pick = Robolectric.buildActivity(GalleryPickActivity.class, gallery).setup();
        // Walks the gallery layout by position: the content frame's first child, then that child's
        // second child as the grid. The first child of the grid's first cell is what gets tapped.
        // A change to the gallery's view tree breaks this path.
        android.view.ViewGroup grid = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup)
                pick.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        click(((android.view.ViewGroup) grid.getChildAt(0)).getChildAt(0));
        // Choosing a picture must finish the gallery; otherwise the test stops before any result
        // is handed back.
        assertTrue(pick.get().isFinishing());
        shadowOf(from).receiveResult(gallery, shadowOf(pick.get()).getResultCode(), shadowOf(pick.get()).getResultIntent());
    }

    /** Edits one value on UserInfoEditActivity, which the profile screen started. */
    static UserInfoEditActivity edit(Activity info, String text) {
        // Builds the edit screen from the intent the profile screen recorded. The text is set but
        // not submitted, so the caller decides when to tap tv_right.
        UserInfoEditActivity edit = AppJobsTest.open(UserInfoEditActivity.class, started(info, UserInfoEditActivity.class));
        ((EditText) edit.findViewById(R.id.edit_text_content)).setText(text);
        return edit;
    }

    @Test
    public void editProfile() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        click(main.findViewById(R.id.me_head_layout));
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class,
                started(main, UserInfoActivity.class)).setup();
        UserInfoActivity info = controller.get();
        TextView nick = (TextView) info.findViewById(R.id.tv_nick_name);
        // The profile loads asynchronously; editing waits until the nickname shown equals the
        // stored user's name.
        waitUntil(() -> user.name.equals(nick.getText().toString()));

        click(info.findViewById(R.id.rl_nick));
        // Whitespace only is expected to be refused by toast, which leaves the same edit screen
        // open for the real value.
        UserInfoEditActivity edit = edit(info, "   ");
        assertEquals("请输入昵称", toastAfterClick(edit.findViewById(R.id.tv_right)));
        ((EditText) edit.findViewById(R.id.edit_text_content)).setText("老王");
        click(edit.findViewById(R.id.tv_right));
        waitUntil(edit::isFinishing);

        click(info.findViewById(R.id.rl_age));
        edit = edit(info, "35");
        click(edit.findViewById(R.id.tv_right));
        waitUntil(edit::isFinishing);

        // The edits are expected to show only after the profile screen resumes, so the controller
        // drives pause then resume before the checks.
        controller.pause().resume();
        waitUntil(() -> "老王".equals(nick.getText().toString()));
        assertEquals("35", ((TextView) info.findViewById(R.id.tv_age_name)).getText().toString());
        click(info.findViewById(R.id.rl_age));
        edit = AppJobsTest.open(UserInfoEditActivity.class, started(info, UserInfoEditActivity.class));
        EditText age = (EditText) edit.findViewById(R.id.edit_text_content);
        assertEquals("35", age.getText().toString());
        // An age of 0 is refused by toast, and the stored age staying 35 shows that no request
        // changed it.
        age.setText("0");
        assertEquals("请输入正确的年龄", toastAfterClick(edit.findViewById(R.id.tv_right)));
        assertEquals(35, user.age);
        // Tapping the lady row is expected to check the woman box and to update the stored gender.
        click(info.findViewById(R.id.ll_lady));
        waitUntil(() -> ((CheckBox) info.findViewById(R.id.cb_sex_woman)).isChecked());
        assertEquals(2, user.gender);

        // The picture has to be in the gallery before the avatar row is tapped. The upload counts
        // as done once the stored head icon URL starts with the host the assertion names.
        putPicture("head.png", Color.BLUE);
        click(info.findViewById(R.id.rl_avar));
        pickFromGallery(info);
        waitUntil(() -> user.headicon.startsWith("http://oss.service.example/"));

        // Switching main back to its Me tab lets the name view be read after the other screens
        // have run.
        AppHost.showMeTab(main);
        assertEquals("老王", ((TextView) main.findViewById(R.id.me_name)).getText().toString());
        // A short idle lets pending work run before the test ends.
        idle(100);
    }

    @Test
    public void settings() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        click(main.findViewById(R.id.me_setting));
        SettingActivity setting = AppJobsTest.open(SettingActivity.class, started(main, SettingActivity.class));
        // visibleTexts collects the texts shown under the version row.
        assertTrue(AppHost.visibleTexts(setting.findViewById(R.id.setting_version)).contains("2.12"));
        assertEquals("清理缓存成功", toastAfterClick(setting.findViewById(R.id.setting_cache)));

        // The service number: a dialog, then the dialer with the number.
        click(setting.findViewById(R.id.setting_link));
        // The service dialog is found by its fragment tag tipDialog, not by a view id.
        android.support.v4.app.DialogFragment tip = (android.support.v4.app.DialogFragment)
                setting.getSupportFragmentManager().findFragmentByTag("tipDialog");
        assertTrue(AppHost.visibleTexts(tip.getView()).contains("13000000000"));
        click(tip.getView().findViewById(R.id.btn_confim));
        // Confirming only records a dial intent on the settings shadow, and that intent is read
        // back here.
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
        // Turned while the dialog is up: the dialog, whose answers went with the old screen, closes.
        ActivityController<SettingActivity> turned = Robolectric.buildActivity(SettingActivity.class).setup();
        click(turned.get().findViewById(R.id.setting_link));
        turned.recreate();
        idle(100);
        // Looked up on the recreated instance, the tag is gone: the dialog is not restored.
        assertEquals(null, turned.get().getSupportFragmentManager().findFragmentByTag("tipDialog"));

        // The agreements open their pages.
        click(setting.findViewById(R.id.user_agreement));
        AppJobsTest.webPage(setting, "用户协议");
        click(setting.findViewById(R.id.privacy_agreement));
        AppJobsTest.webPage(setting, "隐私政策");

        // Change password: the reset page by SMS code; it logs in with the new password.
        click(setting.findViewById(R.id.setting_pwd));
        NewLoginActivity login = AppJobsTest.open(NewLoginActivity.class, started(setting, NewLoginActivity.class));
        // AppHost.page returns the view for NewLoginActivity.TAG_4, which is used here as the
        // reset-by-code form.
        android.view.View reset = AppHost.page(login, NewLoginActivity.TAG_4);
        AppHost.type(reset, R.id.edit_mobile, user.phone);
        click(reset.findViewById(R.id.text_code));
        // The code is read back from the server, so typing it waits until the server has one for
        // this phone.
        waitUntil(() -> server.lastSmsCode(user.phone) != null);
        AppHost.type(reset, R.id.edit_code, server.lastSmsCode(user.phone));
        AppHost.type(reset, R.id.edit_password, "change99");
        click(reset.findViewById(R.id.button_login));
        waitUntil(login::isFinishing);
        // passwordIs checks the stored user, showing the reset reached the server and not just the
        // screen.
        assertTrue(user.passwordIs("change99"));

        // Delete the account: the popup asks, the replacement closes the account, home opens as a guest.
        click(deleteAccount(setting).findViewById(R.id.popup_confirm));
        // The logged-out state is read from MainLogic's data manager; polling covers the
        // asynchronous delete request.
        waitUntil(() -> !cn.elvenia.secondhandcar.logic.MainLogic.instance().getDataManager().isLogin());
        assertEquals(null, server.store.userByPhone(user.phone));
        // After deletion the settings screen is expected to start MainActivity2 as home.
        assertEquals(MainActivity2.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps 删除账号 on the settings screen: the popup that asks. */
    private static android.view.View deleteAccount(FragmentActivity setting) {
        // Searches the fragments on the settings screen for a DeleteAccountPopup and returns its
        // view, or null if the tap added none.
        click(setting.findViewById(R.id.delete_account));
        for (android.support.v4.app.Fragment f : setting.getSupportFragmentManager().getFragments()) {
            if (f instanceof cn.elvenia.secondhandcar.widge.DeleteAccountPopup) {
                return f.getView();
            }
        }
        return null;
    }

    /** The account deleted while its popup is closed, or while the app is in the background: the session ends all the same. */
    @Test
    public void deletedAccountEndsTheSessionWhateverTheScreenDoes() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User first = AppHost.logIn(main);
        // A separate settings screen hosts the popup. Confirm is performed directly and cancel
        // right after, so the deletion must finish although the popup is dismissed at once.
        android.view.View popup = deleteAccount(Robolectric.buildActivity(SettingActivity.class).setup().get());
        popup.findViewById(R.id.popup_confirm).performClick();
        click(popup.findViewById(R.id.popup_cancel));
        waitUntil(() -> !cn.elvenia.secondhandcar.logic.MainLogic.instance().getDataManager().isLogin());
        assertEquals(null, server.store.userByPhone(first.phone));

        // Logs in again so the second case starts with a session.
        AppHost.logIn(main);
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        deleteAccount(setting.get()).findViewById(R.id.popup_confirm).performClick();
        // The screen goes to the background straight after confirming (pause, save state, stop);
        // the session must still end and home must still start.
        setting.pause().saveInstanceState(new android.os.Bundle()).stop();
        waitUntil(() -> !cn.elvenia.secondhandcar.logic.MainLogic.instance().getDataManager().isLogin());
        assertEquals(MainActivity2.class.getName(), shadowOf(setting.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsKeptForTheUser() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        click(main.findViewById(R.id.me_suggestion));
        SuggestionActivity suggest = AppJobsTest.open(SuggestionActivity.class, started(main, SuggestionActivity.class));
        android.view.View page = suggest.findViewById(R.id.tv_commit).getRootView();
        AppHost.type(page, R.id.suggestion_content, "搜索结果希望能按里程排序");
        // The log size before the tap lets the next check prove that the tap without a phone sent
        // no request.
        int requests = server.log().size();
        click(suggest.findViewById(R.id.tv_commit));
        idle(300);
        assertTrue("no phone: nothing happens", !suggest.isFinishing() && server.log().size() == requests);

        AppHost.type(page, R.id.edt_suggest_phone, user.phone);
        click(suggest.findViewById(R.id.tv_commit));
        waitUntil(suggest::isFinishing);
        // Feedback is stored per user id; the first entry holds the content and the phone that
        // were sent.
        assertEquals("搜索结果希望能按里程排序", server.store.feedback.get(user.id).get(0).get("content").getAsString());
        assertEquals(user.phone, server.store.feedback.get(user.id).get(0).get("phone").getAsString());
    }

    /** Picks a province and city on the city picker that the fragment's screen started. */
    static void pickRegion(FragmentActivity host, String province, String city) {
        // The picker is built from the intent the host recorded, and the same intent is used at
        // receiveResult below.
        Intent intent = started(host, NewSelectCityActivity.class);
        NewSelectCityActivity picker = AppJobsTest.open(NewSelectCityActivity.class, intent);
        android.support.v7.widget.RecyclerView provinces = (android.support.v7.widget.RecyclerView) picker.findViewById(R.id.rv);
        // The province list fills asynchronously; more than three items is taken as loaded.
        waitUntil(() -> provinces.getAdapter().getItemCount() > 3);
        for (int i = 0; i < provinces.getAdapter().getItemCount(); i++) {
            // AppJobsTest.row gives the row view at position i. The first province whose texts
            // include the name is tapped, and the loop stops there.
            if (AppHost.visibleTexts(AppJobsTest.row(provinces, i)).contains(province)) {
                click(AppJobsTest.row(provinces, i));
                break;
            }
        }
        android.widget.ListView cities = (android.widget.ListView) picker.findViewById(R.id.lv_city);
        waitUntil(() -> cities.getAdapter() != null);
        // Cities are matched on the adapter's items themselves, which must equal the name, not on
        // the row's text.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (city.equals(cities.getAdapter().getItem(i))) {
                cities.performItemClick(null, i, i);
            }
        }
        // Choosing a city must finish the picker before its result is delivered to the host.
        assertTrue(picker.isFinishing());
        shadowOf(host).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void dealerVerification() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        Store.User user = AppHost.logIn(main);
        // The welcome page (the start popup's) links to the verification through the bridge.
        ActivityWebActivity web = AppJobsTest.open(ActivityWebActivity.class, new Intent(main, ActivityWebActivity.class)
                .putExtra("Web_Url", "http://api.service.example/views/act/welcome.html"));
        AppJobsTest.runScript(web, "OpenAppPage('auth_manage')");
        InfoAuthActivity auth = AppJobsTest.open(InfoAuthActivity.class, started(web, InfoAuthActivity.class));
        // The individual form is added asynchronously under the tag authIndividualInfo. Submitting
        // it empty gives the first missing-field toast.
        waitUntil(() -> auth.getSupportFragmentManager().findFragmentByTag("authIndividualInfo") != null);
        android.view.View individual = auth.getSupportFragmentManager().findFragmentByTag("authIndividualInfo").getView();
        assertEquals("请输入真实姓名", toastAfterClick(individual.findViewById(R.id.submit)));

        // The enterprise form: every field but the licence, then the licence from the gallery.
        click(AppJobsTest.withText(auth.findViewById(R.id.magic_indicator), "企业车商(有店)"));
        android.view.View dealer = auth.getSupportFragmentManager().findFragmentByTag("authCarDealerInfo").getView();
        // The checks come in the form's order, each naming the first field still missing.
        AppHost.type(dealer, R.id.real_name, "王建国");
        assertEquals("请输入车行名称", toastAfterClick(dealer.findViewById(R.id.submit)));
        AppHost.type(dealer, R.id.car_shop, "建国二手车行");
        assertEquals("请选择车行所在地区", toastAfterClick(dealer.findViewById(R.id.submit)));
        click(dealer.findViewById(R.id.region));
        // auth is the host because the region picker is started from the verification screen. The
        // chosen text is province and city joined by one space.
        pickRegion(auth, "广东省", "深圳市");
        assertEquals("广东省 深圳市", ((TextView) dealer.findViewById(R.id.region)).getText().toString());
        assertEquals("请输入车行详细地址", toastAfterClick(dealer.findViewById(R.id.submit)));
        AppHost.type(dealer, R.id.street, "南山区科技园1号");
        assertEquals("请选择身份证照片", toastAfterClick(dealer.findViewById(R.id.submit)));
        putPicture("id_card.png", Color.GRAY);
        click(dealer.findViewById(R.id.id_card));
        pickFromGallery(auth);
        assertEquals("请选择营业执照照片", toastAfterClick(dealer.findViewById(R.id.submit)));
        putPicture("license.png", Color.GREEN);
        click(dealer.findViewById(R.id.license));
        pickFromGallery(auth);
        // Submission is complete once the server stores the form under the user id; the idle lets
        // the confirmation dialog show.
        click(dealer.findViewById(R.id.submit));
        waitUntil(() -> server.store.dealerAuth.containsKey(user.id));
        idle(300);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("认证资料已提交，我们将在1-3个工作日内完成审核", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The stored JSON is checked field by field: the type, the area text, and the licence
        // uploaded as a URL.
        com.google.gson.JsonObject sent = server.store.dealerAuth.get(user.id);
        assertEquals("1", sent.get("storeType").getAsString());
        assertEquals("广东省 深圳市", sent.get("storeArea").getAsString());
        assertTrue(sent.get("licenseImg").getAsString().startsWith("http://oss.service.example/"));

        // Opened again: under review.
        InfoAuthActivity again = AppJobsTest.open(InfoAuthActivity.class, new Intent(main, InfoAuthActivity.class));
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != dialog);
        android.app.Dialog review = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(((TextView) review.findViewById(android.R.id.message)).getText().toString().contains("正在审核中"));
        assertTrue(again.getSupportFragmentManager().getFragments().isEmpty());
    }
}
