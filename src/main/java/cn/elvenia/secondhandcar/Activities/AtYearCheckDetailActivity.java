/*
 * Shows one order's details. Callers open it through startAc with an order number in the intent
 * extra "orderNo". setupView wires the toolbar, hides the content area and calls getDetail.
 * getDetail asks RequestManager for the order, parses the JSON reply into
 * BaseResult<AtYearCheckOrderDetailRes>, fills the text fields and only then shows the content.
 * The call-service link opens a TipDialog, and its confirm button hands a tel: URI to the dialer.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.model.result.AtYearCheckOrderDetailRes;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AtYearCheckDetailActivity extends BaseActivity{
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.content)
    View contentLayout;
    @Bind(R.id.order_no)
    TextView orderNo;
    @Bind(R.id.create_time)
    TextView createTime;
    @Bind(R.id.pay_time)
    TextView payTime;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.order_status)
    TextView orderStatus;
    @Bind(R.id.call_service)
    TextView callService;

    /**
     * Holds the order number read from the intent, which is then passed to getDetail.
     */
    private String orderNoStr;

    /**
     * The order number travels under the key "orderNo", which setupView reads back, so the two
     * keys must match.
     */
    public static void startAc(Context context, String orderNo){
        Intent intent = new Intent(context, AtYearCheckDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The layout id is stored before super.onCreate, so the field already holds it when the
        // base class's creation code runs.
        mLayoutId = R.layout.activity_at_year_check_detail;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // When the activity is recreated from saved state, it finishes at once instead of
        // rebuilding. Nothing below runs and no request is sent.
        if(savedInstanceState != null){
            this.finish();
            return;
        }

        tvToolbarTitle.setText("订单详情");
        navBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                popActivity();
            }
        });

        orderNoStr = getIntent().getStringExtra("orderNo");

        // The content stays hidden until a detail response parses successfully. On any failure it
        // never becomes visible.
        contentLayout.setVisibility(View.GONE);
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing, so
        // anti-aliasing has to be switched back on afterwards.
        callService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        callService.getPaint().setAntiAlias(true);

        getDetail(orderNoStr);
    }

    @OnClick({R.id.call_service})
    void onViewClick(View view) {
        // Only the call-service view is handled here. The same number string shown as the dialog
        // message is the one onConfirm dials.
        if(view.getId() == R.id.call_service){
            new TipDialog.Builder()
                    .setTitle("客服").setMessage("12345678900")
                    .setMessageCorlor(ContextCompat.getColor(this, R.color.orange_tip))
                    .setConfirm("呼叫").setCancel("取消")
                    .setConfirmCorlor(ContextCompat.getColor(this, R.color.blue_1)).setCancelCorlor(ContextCompat.getColor(this, R.color.blue_1))
                    .setTipDialogListener(new TipDialog.TipDialogListener(){
                        @Override
                        public void onConfirm() {
                            // ACTION_DIAL opens the dialer with the number filled in rather than
                            // placing the call.
                            Uri dialUri = Uri.parse("tel:" + "12345678900");
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, dialUri);
                            startActivity(dialIntent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager(), "tipDialog");
        }
    }

    /**
     * The parameter shadows the orderNo TextView field, which is why the callback below qualifies
     * the field with AtYearCheckDetailActivity.this.
     */
    private void getDetail(String orderNo) {
        RequestManager.instance().getAtYearCheckOrderDetail(orderNo, new RequestManager.NetRequestHandler(){
            @Override
            public void onEnd(Object response, NetException exception) {
                if(exception == null){
                    try {
                        // The TypeToken keeps the generic argument, so Gson builds an
                        // AtYearCheckOrderDetailRes for data instead of a generic map.
                        Type type = new TypeToken<BaseResult<AtYearCheckOrderDetailRes>>(){}.getType();
                        BaseResult<AtYearCheckOrderDetailRes> result = Tools.gson.fromJson(response.toString(), type);
                        // If data is missing, res is null and the first getter throws. The catch
                        // turns that into the load-failed toast, and the content stays hidden.
                        AtYearCheckOrderDetailRes res = result.data;

                        AtYearCheckDetailActivity.this.orderNo.setText(res.getOrderNo());
                        createTime.setText(res.getCreateTime());
                        payTime.setText(res.getPayTime());
                        name.setText(res.getName());
                        phone.setText(res.getPhone());
                        address.setText(res.getAddress());

                        // Only status 1 changes this text; any other value leaves whatever the
                        // layout already shows.
                        if(res.getOrderStatus() == 1){
                            orderStatus.setText("已支付");
                        }

                        contentLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        ToastSet.showText(AtYearCheckDetailActivity.this, "加载失败");
                    }
                }else {
                    // Transport or server errors go to the shared error toast instead of the
                    // parse-failure one.
                    Tools.showErrorToast(AtYearCheckDetailActivity.this, exception);
                }
            }
        });
    }
}
