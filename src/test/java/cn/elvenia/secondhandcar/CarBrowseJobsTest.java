package cn.elvenia.secondhandcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.elvenia.secondhandcar.fragment.BottomBarFragment;
import cn.elvenia.ustcar.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CarBrowseJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    @Test
    public void browseAndFilter() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.click(main.findViewById(R.id.ll_home_3));
        AppHost.idle(2000);
        View buy = main.getSupportFragmentManager().findFragmentByTag(BottomBarFragment.HOME_TAG_3).getView();
        System.out.println("TEXTS " + AppHost.visibleTexts(buy));
        RecyclerView list = buy.findViewById(R.id.list);
        System.out.println("ROWS " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
        AppHost.click(buy.findViewById(R.id.button_all_brand));
        RecyclerView brands = buy.findViewById(R.id.brand_list);
        AppHost.idle(300);
        System.out.println("BRANDS " + brands.getAdapter().getItemCount() + " children " + brands.getChildCount() + " " + AppHost.visibleTexts(brands));
    }
}
