package cn.elvenia.ustcar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.elvenia.secondhandcar.Activities.PayMiddlewareActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the outcome of a payment. The outcome goes to the waiting
 * PayMiddlewareActivity through handler as a WX_PAY message carrying a WXPayEvent, and the
 * screen closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set by PayMiddlewareActivity before it sends the pay request.
     */
    public static Handler handler;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id PayMiddlewareActivity registers for the request.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && handler != null) {
            PayMiddlewareActivity.WXPayEvent event = new PayMiddlewareActivity.WXPayEvent();
            event.setCode(resp.errCode);
            event.setMessgae(resp.errStr);
            handler.sendMessage(handler.obtainMessage(PayMiddlewareActivity.WX_PAY, event));
        }
        finish();
    }
}
