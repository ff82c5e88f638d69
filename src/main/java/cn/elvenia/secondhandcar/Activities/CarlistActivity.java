/*
 * Shows the car list screen: a title bar with a back icon and a city selector, above a fragment
 * placed in the layout. Tapping the city row opens the city picker for a result. When the picker
 * returns OK, the chosen name is shown in the title bar and passed to the fragment through
 * updateCity. The fragment is looked up once in setupView, so a result is applied only if that
 * lookup found a BuyerNewFragment.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;

public class CarlistActivity extends BaseActivity {


    @Bind(R.id.img_carList_back)
    ImageView imgCarListBack;
    @Bind(R.id.img_carList_title)
    TextView imgCarListTitle;
    @Bind(R.id.tv_carList_address)
    TextView tvCarListAddress;
    @Bind(R.id.ll_carList_address_parent)
    LinearLayout llCarListAddressParent;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    /**
     * Request code for the city picker; onActivityResult switches on it, so it must stay a
     * compile-time constant to be usable as a case label.
     */
    public final int goSelectCity = 0xff04;

    private BuyerNewFragment buyerNewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout ID goes into the inherited mLayoutId before super.onCreate runs.
        mLayoutId = R.layout.activity_carlist;
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // findFragmentById returns null if the layout has no fragment with that ID, and the
        // instanceof check also leaves buyerNewFragment null for any other fragment type.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment != null && fragment instanceof BuyerNewFragment) {
            buyerNewFragment = (BuyerNewFragment)fragment;
        }
    }

    @OnClick({R.id.img_carList_back, R.id.ll_carList_address_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_carList_back:
                popActivity();
                break;
            case R.id.ll_carList_address_parent:
                //定位地址点击
                NewSelectCityActivity.goActivity(this, goSelectCity, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case goSelectCity:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Without the fragment the address label is not updated either, so the label
                    // and the fragment stay in step.
                    if(buyerNewFragment != null) {
                        String address = data.getStringExtra("CITYNAME");
                        tvCarListAddress.setText(address);
                        buyerNewFragment.updateCity(address);
                    }
                }
                break;
        }
    }

}
