/*
 * Shows one "want to buy" car request, loaded over the network by the id passed in the launching
 * intent. A boolean extra picks the mode. A visitor gets call and SMS buttons for the poster's
 * phone. The owner sees the same two buttons relabelled as delete and edit. getDetailData parses
 * the response into carInfo and phone and fills the views. The click handler then reads those two
 * fields. The activity listens on EventBus from onCreate to onDestroy, so a refresh event loads
 * the data again.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.event.RefreshEvent;
import cn.elvenia.secondhandcar.model.result.UrgentCarInfoDetail;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.wefika.flowlayout.FlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeedsDetailActivity extends BaseActivity {
    @Bind(R.id.sd_dealer)
    SimpleDraweeView sdDealer;
    @Bind(R.id.tv_dealer_name)
    TextView tvDealerName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_needs_datils)
    TextView tvNeedsDatils;
    @Bind(R.id.tv_needs_price)
    TextView tvNeedsPrice;
    @Bind(R.id.tv_needs_location)
    TextView tvNeedsLocation;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sms)
    TextView tvSms;
    @Bind(R.id.tv_callPhone)
    TextView tvCallPhone;
    @Bind(R.id.tv_needs_mieage)
    TextView tvNeedsMieage;
    @Bind(R.id.tv_needs_brandTime)
    TextView tvNeedsBrandTime;
    @Bind(R.id.tv_needs_carColor)
    TextView tvNeedsCarColor;
    @Bind(R.id.tv_needs_otherDesc)
    TextView tvNeedsOtherDesc;
    @Bind(R.id.fl_needs_label_content)
    FlowLayout labelContentLayout;
    /**
     * Intent extra keys: ID holds the request id as a String, KEY_MYNEED a boolean marking the
     * owner's own request.
     */
    public final static String ID = "id";
    public final static String KEY_MYNEED = "key_myNeed";
    /**
     * Filled from the loaded detail; until a load succeeds it is null, and the call and SMS
     * actions then do nothing.
     */
    private String phone;
    /**
     * Latest parsed response. It is null before the first successful load and is handed to the
     * editing screen.
     */
    private UrgentCarInfoDetail carInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the layout id is already in place when the base class's
        // onCreate runs.
        mLayoutId = R.layout.activity_needs_detail;
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Without it this object would keep receiving
        // events after the screen is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers on the UI thread, so the reload's view updates are made there. Only the
     * "refresh_my_needs" tag triggers a reload; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (event.refreshTag.equals("refresh_my_needs")) {
            getDetailData();
        }
    }

    private String getId() {
        // Returns null when the intent carries no id.
        return getIntent().getStringExtra(ID);
    }

    private boolean getIsMyNeed() {
        // Defaults to false, so a missing extra means visitor mode.
        return getIntent().getBooleanExtra(KEY_MYNEED, false);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        // First load; later loads come only from refresh events.
        getDetailData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume but changes labels only in owner mode: the title becomes "My urgent
        // request" and the buttons read "Delete" and "Edit".
        if (getIsMyNeed()) {
            tvTitle.setText("我的急求");
            tvSms.setText("删除");
            tvCallPhone.setText("编辑");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_callPhone,R.id.tv_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                popActivity();
                break;
            case R.id.tv_callPhone:
                // Owner: opens NeedsActivity with the last loaded carInfo, which is null if no
                // load has finished yet. Visitor: ACTION_DIAL opens the dialer with the number
                // filled in but does not place the call.
                if (getIsMyNeed()) {
                    Intent intent = new Intent(this, NeedsActivity.class);
                    intent.putExtra(NeedsActivity.KEY_INFO, carInfo);
                    pushActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(phone)) {
                        Uri uri = Uri.parse("tel:" + phone);
                        startActivity(new Intent(Intent.ACTION_DIAL, uri));
                    }
                }
                break;
            case R.id.tv_sms:
                // Owner: deletes the request on the server. Visitor: the smsto: URI opens a
                // message editor addressed to the poster.
                if (getIsMyNeed()) {
                    deleteMyDetail();
                } else {
                    if (!TextUtils.isEmpty(phone)) {
                        Uri uri = Uri.parse("smsto:" + phone);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
                break;
        }
    }

    /*删除我的急求*/
    private void deleteMyDetail() {
        // Closes the screen when the request ends without an error; otherwise tells the user.
        RequestManager.instance().deleteWanToBy(getId(), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException error) {
                if (error != null) {
                    Tools.showErrorToast(NeedsDetailActivity.this, error);
                    return;
                }
                popActivity();
            }
        });
    }

    private void getDetailData() {
        // The response arrives as an Object and is parsed as JSON from its toString(). Every view
        // update happens inside this callback.
        RequestManager.instance().wantToBuyCarDetail(getId(), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException error) {
                // A failed or empty response leaves the screen exactly as it was, with no message
                // to the user.
                if (error != null || result == null) {
                    return;
                }

                Gson gson = new Gson();

                carInfo = gson.fromJson(result.toString(), UrgentCarInfoDetail.class);
                // carInfo is already replaced at this point even though nothing is shown; phone
                // keeps its earlier value.
                if (carInfo.data == null) {
                    return;
                }
                phone = carInfo.data.getcarTel;

                sdDealer.setImageURI(Uri.parse(carInfo.data.headicon));
                //2：个人认证，3：车商认证
                if (carInfo.data.type == 2) {
                    tvDealerName.setText("个人认证:"+carInfo.data.name);
                } else if (carInfo.data.type == 3) {
                    tvDealerName.setText("车商认证:"+carInfo.data.name);
                } else {
                    // Any type other than 2 or 3 shows the name with no prefix.
                    tvDealerName.setText(carInfo.data.name);
                }
                tvTime.setText("发布时间 : " + carInfo.data.gmtCreate);
                tvNeedsDatils.setText("急求车型 : " + carInfo.data.carType);
                // Example: startPrice 5 and endPrice 10 give "价格范围 : 5-10万".
                tvNeedsPrice.setText("价格范围 : " + carInfo.data.startPrice + "-" + carInfo.data.endPrice + "万");
                tvNeedsLocation.setText("收车地区 : " + carInfo.data.location);

                // Each optional row is hidden when empty and set back to visible otherwise. A
                // reload can therefore show a row an earlier load had hidden.
                if (TextUtils.isEmpty(carInfo.data.bandTime)) {
                    tvNeedsBrandTime.setVisibility(View.GONE);
                } else {
                    tvNeedsBrandTime.setVisibility(View.VISIBLE);
                    tvNeedsBrandTime.setText("上牌时间 ："+carInfo.data.bandTime);
                }
                // Only endMileage decides whether the row shows; startMileage is printed as it is.
                // Example: 1 and 3 give "表显里程:1-3万公里".
                if (TextUtils.isEmpty(carInfo.data.endMileage)) {
                    tvNeedsMieage.setVisibility(View.GONE);
                } else {
                    tvNeedsMieage.setVisibility(View.VISIBLE);
                    tvNeedsMieage.setText("表显里程:"+carInfo.data.startMileage+"-"+carInfo.data.endMileage+"万公里");
                }
                if (TextUtils.isEmpty(carInfo.data.carColor)) {
                    tvNeedsCarColor.setVisibility(View.GONE);
                } else {
                    tvNeedsCarColor.setVisibility(View.VISIBLE);
                    tvNeedsCarColor.setText("颜色限定:"+carInfo.data.carColor);
                }
                if (TextUtils.isEmpty(carInfo.data.description)) {
                    tvNeedsOtherDesc.setVisibility(View.GONE);
                } else {
                    tvNeedsOtherDesc.setVisibility(View.VISIBLE);
                    tvNeedsOtherDesc.setText("其它说明:"+carInfo.data.description);
                }
                if (TextUtils.isEmpty(carInfo.data.label)) {
                    labelContentLayout.setVisibility(View.GONE);
                } else {
                    // Clearing first keeps a reload from adding the labels a second time.
                    labelContentLayout.removeAllViews();
                    for (String s :
                            CarImgUrlUtils.stringToList(carInfo.data.label)) {
                        addLabelView(s);
                    }
                    labelContentLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void addLabelView(String content) {
        // Inflating with the flow layout as parent but without attaching lets the item resolve its
        // attributes; addView below does the attaching.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_label, labelContentLayout,false);
        // Replaces the inflated params with wrap-content params that carry a margin of
        // Tools.dip2px(…, 6) on all four sides, so the chips are spaced apart.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        int margin = Tools.dip2px(getApplicationContext(),6);
        params.setMargins(margin,margin,margin,margin);
        textView.setLayoutParams(params);
        textView.setText(content);
        labelContentLayout.addView(textView);
    }
}
