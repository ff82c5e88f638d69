package cn.elvenia.secondhandcar.Activities.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.PayMiddlewareActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.IpAdressUtils;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.PayQxInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.reflect.Type;

public class NewPayActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.img_alipay)
    ImageView imgAlipay;
    @Bind(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @Bind(R.id.img_receiver)
    ImageView imgReceiver;
    @Bind(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @Bind(R.id.pay_confirm)
    Button payConfirm;

    /**
     * Holds the amount read from the intent; it stays 0 when no amount extra was supplied.
     */
    private double payAmount = 0;
    private String orderNo;

    /**
     * These keys are written by goActivity and read back in setupView, so both sides must use the
     * same constants.
     */
    public final static String KEY_PAY_AMOUNT = "key_pay_amount";
    public final static String KEY_ORDER_NO = "key_order_no";

    /**
     * Sent with the PayMiddlewareActivity launch and checked again in onActivityResult to tell its
     * result apart from any other.
     */
    public final static int REQUEST_CODE_PAYMENT = 100;

    public NewPayActivity() {

    }

    public static void goActivity(BaseActivity baseActivity, String orderNo, double payAmount) {
        Intent intent = new Intent(baseActivity, NewPayActivity.class);
        intent.putExtra(KEY_PAY_AMOUNT, payAmount);
        intent.putExtra(KEY_ORDER_NO, orderNo);
        baseActivity.pushActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate, so it is already in place when the base
        // class's creation code runs.
        mLayoutId = R.layout.activity_new_pay;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        tvToolbarTitle.setText("支付费用");

        // A missing amount extra falls back to 0, and a missing order number leaves orderNo null.
        payAmount = getIntent().getDoubleExtra(KEY_PAY_AMOUNT, 0);
        orderNo = getIntent().getStringExtra(KEY_ORDER_NO);
        tvPayAmount.setText(getString(R.string.format_yuan_2, payAmount));
    }

    @OnClick({R.id.nav_back, R.id.pay_confirm})
    public void onViewClicked(View view) {
        // Only the two ids bound with the click annotation reach this switch, so there is no
        // default case.
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.pay_confirm:
                goPay();
                break;
        }
    }


    private void goPay() {
        // The progress HUD is shown before the request and dismissed first thing in onEnd,
        // whatever the outcome.
        final KProgressHUD hud = Tools.showHUD(NewPayActivity.this);

        // The amount is sent as String.valueOf of the double, so 12.5 is sent as "12.5" and 100 is
        // sent as "100.0".
        RequestManager.instance().toDownPay(orderNo, "alipay", String.valueOf(payAmount),IpAdressUtils.getIpAdress(this),
                new RequestManager.NetRequestHandler() {

         @Override
         public void onEnd(Object object, NetException netException) {
             hud.dismiss();
             // The reply is parsed only when no network exception was reported and a result object
             // came back.
             if (netException == null && object != null) {
                 try {
                     // The anonymous TypeToken subclass keeps the full generic type, so Gson fills
                     // data as a PayQxInfo and not as a generic map.
                     Type type = new TypeToken<BaseResult<PayQxInfo>>() {
                     }.getType();
                     BaseResult<PayQxInfo> info = Tools.gson.fromJson(object.toString(), type);

                     // If the reply has no data, the getter calls below throw, and the catch turns
                     // that into the failure toast.
                     PayQxInfo qxInfo = info.data;
                     // The request code lets onActivityResult pick out this launch; the first
                     // PayParam argument is passed as the fixed string "1".
                     PayMiddlewareActivity.startAc(NewPayActivity.this, new PayMiddlewareActivity.PayParam(
                             "1", qxInfo.getOrderNo(), qxInfo.getFinalFee(), qxInfo.getBody()
                     ),REQUEST_CODE_PAYMENT);
                 } catch (Exception e) {
                     ToastSet.showText(NewPayActivity.this, "支付失败");
                 }
             } else {
                 Tools.showErrorToast(NewPayActivity.this, netException);
             }
         }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are left to the base class.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            // A result other than RESULT_OK, such as a cancel, changes nothing and leaves the
            // screen open.
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK the returned intent is read directly, so it has to carry extras
                // that include pay_result.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");// 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                // Only "success" closes the screen; "invalid" reports a missing client app, and
                // any other value is shown as a failed payment.
                if (result.equals("success")) {
                    Tools.showToast(this, "支付成功,查看报告");
                    popActivity();
                } else if (result.equals("invalid")) {
                    Tools.showToast(this, "未安装微信客户端");
                } else {
                    Tools.showToast(this, "支付失败");
                }
            }
        }
    }
}
