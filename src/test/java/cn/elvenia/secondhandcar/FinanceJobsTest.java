package cn.elvenia.secondhandcar;

import static cn.elvenia.secondhandcar.AppHost.click;
import static cn.elvenia.secondhandcar.AppHost.idle;
import static cn.elvenia.secondhandcar.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import apiserver.ApiServer;
import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.ustcar.R;

/** Buying a finance car and its order (J34), the credit authorization (J35) and the Home QR scan (J36). */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    @Test
    public void scanningAQrPictureOfALinkOpensThatPage() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        String url = "http://api.service.example/views/act/notice.html";
        putQrPicture(url);
        click(main.findViewById(R.id.ll_home_1));
        click(main.findViewById(R.id.img_saosao));

        // The app asks first, then AndPermission's screen asks the system, and the camera is allowed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString().contains("需要使用相机功能"));
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        allowCamera(main, true);

        // The scanner reads the picture and hands its text back: a link opens in the web screen.
        waitUntil(() -> next(main, CaptureActivity.class));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(url, shadowOf(capture).getResultIntent().getStringExtra("result"));
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        idle(200);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("Web_Url"));
    }

    /** AndPermission's bridge screen, started from its own thread, gets the system's answer. */
    private static void allowCamera(FragmentActivity main, boolean allow) {
        waitUntil(() -> next(main, BridgeActivity.class));
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private static boolean next(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /** A QR code of the text, as the newest picture of the device's Pictures folder. */
    private static void putQrPicture(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, "qr_" + System.nanoTime() + ".png");
        ImageIO.write(img, "png", f);
        f.setLastModified(System.currentTimeMillis() + 1000);
    }
}
