/*
 * Starts the app through AppHost the way its launcher would, and checks the first screen. That
 * screen must be MainActivity2 running in SCApplication, with the home tab fragment and the bottom
 * bar both visible.
 */
package cn.elvenia.secondhandcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elvenia.secondhandcar.fragment.BottomBarFragment;
import cn.elvenia.secondhandcar.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomeTabAndBottomBar() throws Exception {
        Activity activity = AppHost.launch().get();
        assertEquals(MainActivity2.class, activity.getClass());
        assertTrue(activity.getApplication() instanceof SCApplication);

        FragmentActivity main = (FragmentActivity) activity;
        // The home tab is found only under the tag BottomBarFragment.HOME_TAG_1, so the activity
        // must add it with that tag.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(BottomBarFragment.HOME_TAG_1);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());

        BottomBarFragment bottomBar = null;
        // The bottom bar is found by type, not by tag; if several match, the last one wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomBarFragment) {
                bottomBar = (BottomBarFragment) fragment;
            }
        }
        assertNotNull(bottomBar);
        assertTrue(bottomBar.isVisible());
        // isShown also requires every ancestor view to be visible, which fragment visibility alone
        // does not check.
        assertTrue(bottomBar.getView().isShown());
    }
}
