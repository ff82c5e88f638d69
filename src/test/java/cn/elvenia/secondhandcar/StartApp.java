package cn.elvenia.secondhandcar;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app from its launcher under Robolectric against the API
 * replacement, prints the texts that the screen shows and saves target/start.png.
 * Not part of the test suite (its name does not end in Test); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launch().get();
        AppHost.idle(3000);
        System.out.println("== " + activity.getClass().getName() + " shows:");
        for (String text : AppHost.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        AppHost.screenshot(activity, png.getPath());
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
