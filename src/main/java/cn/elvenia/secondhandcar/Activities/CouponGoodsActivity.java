/*
 * Lists the coupon goods on sale in a two-column grid and runs their purchase. loadData fetches
 * the goods list, then fetches the points deduction for the first item, and hands both to the
 * adapter together. When the user picks another buy option, the adapter asks for that option's
 * deduction through selBuyConfig. Pay requests from the adapter go either straight to a balance
 * payment or, for other pay types, to a server order that is completed in PayMiddlewareActivity,
 * whose result comes back through onActivityResult. Each network callback first checks
 * isFinishing, so a closed screen ignores late responses.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.DensityUtils;
import cn.elvenia.secondhandcar.Tools.IpAdressUtils;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.CouponGoodsAdapter;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.BuyCouponPointsDeductionInfo;
import cn.elvenia.secondhandcar.model.result.CouponGoodsInfo;
import cn.elvenia.secondhandcar.model.result.PayQxInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.reflect.Type;
import java.util.List;

public class CouponGoodsActivity extends BaseActivity {
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.rc)
    RecyclerView recyclerView;
    @Bind(R.id.reload)
    TextView reload;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.img_right)
    ImageView imgRight;
    /**
     * Created once in setupView and shared by the load, deduction and pay paths; it holds both the
     * goods list and the current deduction info.
     */
    private CouponGoodsAdapter couponGoodsAdapter;

    /**
     * There are two launchers: the BaseActivity overload goes through pushActivity, and the plain
     * Activity overload calls startActivity directly.
     */
    public static void startAc(BaseActivity activity) {
        Intent intent = new Intent(activity, CouponGoodsActivity.class);
        activity.pushActivity(intent);
    }

    public static void startAc(Activity activity) {
        Intent intent = new Intent(activity, CouponGoodsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id is stored before super.onCreate runs, so it is already set for whatever
        // the base class does during creation.
        mLayoutId = R.layout.activity_coupon_goods;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("购买");
        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });

        // Resizes the right toolbar icon into a square the height of the title bar with no right
        // margin. It is then padded by DensityUtils.dip2px of 12 on the left and 16 on the right,
        // so the image sits inside a full-height touch area.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imgRight.getLayoutParams();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        lp.height = lp.width;
        lp.rightMargin = 0;
        imgRight.setLayoutParams(lp);
        imgRight.setPadding(DensityUtils.dip2px(this, 12), 0, DensityUtils.dip2px(this, 16), 0);

        imgRight.setImageResource(R.drawable.coupon_goods_histories);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponGoodsHistoriesActivity.startAc(CouponGoodsActivity.this);
            }
        });

        couponGoodsAdapter = new CouponGoodsAdapter(this);
        couponGoodsAdapter.setPayCallBack(new CouponGoodsAdapter.PayCallBack() {
            @Override
            public void pay(String goodsId, String payType, int couponCount) {
                // Only the literal pay type "balance" takes the balance path; every other value,
                // including "wx", creates an order through payGoods.
                if (TextUtils.equals("balance", payType)) {
                    payBalanceForCoupon(goodsId, couponCount);
                } else {
                    payGoods(goodsId, payType, couponCount);
                }
            }

            @Override
            public void selBuyConfig(String buyCouponConfigId, int oldSelPos) {
                getBuyCouponPointsDeduction(buyCouponConfigId, oldSelPos);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position just past the data rows spans both columns. With 4 goods, positions
                // 0 to 3 take one column each and position 4 takes the whole row.
                if (couponGoodsAdapter.dataSize() == position) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(couponGoodsAdapter);

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The first load runs as soon as the views are set up; the reload button reruns the same
        // request after a failure.
        loadData();
    }


    /**
     * Request code for PayMiddlewareActivity; onActivityResult matches on it to read the payment
     * outcome.
     */
    public static final int REQUEST_CODE_PAYMENT = 100;
    /**
     * On this request code, an OK result triggers loadData to refresh the goods and deduction
     * data.
     */
    public static final int REQUEST_CODE_BALANCE_DEFICIENT = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAYMENT) {
            //支付中间页回调
            if (resultCode == Activity.RESULT_OK) {
                // An OK result is read as carrying a pay_result string in its extras. "success"
                // shows a non-cancellable dialog that finishes the screen once dismissed,
                // "invalid" reports that the WeChat client is not installed, and any other value
                // reports failure.
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")) {
                    // Any exception while building or showing the dialog is discarded; the screen
                    // then simply stays open, because finish is only called from onDismiss.
                    try {

                        new AlertDialog.Builder(this).setCancelable(false)
                                .setTitle("购买成功")
                                .setPositiveButton("确定", null)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        finish();
                                    }
                                })
                                .show();
                    } catch (Exception e) {

                    }
                } else if (result.equals("invalid")) {
                    Tools.showToast(CouponGoodsActivity.this, "未安装微信客户端");
                } else {
                    Tools.showToast(CouponGoodsActivity.this, "支付失败");
                }
            } else {
                // A cancelled or otherwise non-OK return from the payment screen is reported as a
                // payment failure.
                Tools.showToast(CouponGoodsActivity.this, "支付失败");
            }
        } else if (REQUEST_CODE_BALANCE_DEFICIENT == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                loadData();
            }
        }
    }


    private void loadData() {
        // Hides the reload button and shows the spinner. The spinner stays up across both chained
        // requests and is hidden only when the second one finishes or the first one fails.
        reload.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        RequestManager.instance().couponGoods(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object o, NetException error) {
                if (isFinishing()) {
                    return;
                }
                if (error == null) {
                    try {
                        Type type = new TypeToken<BaseResult<List<CouponGoodsInfo>>>() {
                        }.getType();
                        final List<CouponGoodsInfo> couponGoodsInfoList = ((BaseResult<List<CouponGoodsInfo>>) Tools.gson.fromJson(o.toString(), type)).data;
                        // The deduction request is made only after the list parses, using the
                        // first good's id. An empty list makes get(0) throw, which lands in the
                        // outer catch as a load failure.
                        RequestManager.instance().getBuyCouponPointsDeduction(couponGoodsInfoList.get(0).getId(), new RequestManager.NetRequestHandler() {
                            @Override
                            public void onEnd(Object o, NetException error) {
                                if (isFinishing()) {
                                    return;
                                }
                                progressBar.setVisibility(View.GONE);
                                if (error == null) {
                                    try {
                                        Type type = new TypeToken<BaseResult<BuyCouponPointsDeductionInfo>>() {
                                        }.getType();
                                        BuyCouponPointsDeductionInfo buyCouponPointsDeductionInfo = ((BaseResult<BuyCouponPointsDeductionInfo>) Tools.gson.fromJson(o.toString(), type)).data;
                                        // Goods and deduction info reach the adapter together in
                                        // one call.
                                        couponGoodsAdapter.setData(couponGoodsInfoList, buyCouponPointsDeductionInfo);
                                    } catch (Exception e) {
                                        ToastSet.showText(CouponGoodsActivity.this, "加载失败");
                                        reload.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Tools.showErrorToast(CouponGoodsActivity.this, error);
                                    reload.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Every failure path, in either request, hides the spinner and shows the
                        // reload button so loadData can be retried.
                        progressBar.setVisibility(View.GONE);
                        ToastSet.showText(CouponGoodsActivity.this, "加载失败");
                        reload.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Tools.showErrorToast(CouponGoodsActivity.this, error);
                    reload.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void payGoods(String goodsId, String payType, int couponCount) {
        // A non-cancellable HUD blocks further taps until the order request returns; it is
        // dismissed only if the activity is not finishing.
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();
        String payChannels = "";
        // Maps the pay type to a channel code passed on to PayMiddlewareActivity: "wx" gives "2",
        // and anything else gives "1".
        if (TextUtils.equals("wx", payType)) {
            payChannels = "2";
        } else {
            payChannels = "1";
        }
        // Copied into a final local because payChannels is reassigned above, and the anonymous
        // handler can only capture a final variable.
        final String finalPayChannels = payChannels;
        RequestManager.instance().couponGoodsPay(payType, IpAdressUtils.getIpAdress(this), goodsId, couponCount, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object o, NetException error) {
                if (isFinishing()) {
                    return;
                }
                hud.dismiss();
                if (error == null) {
                    try {
                        Type type = new TypeToken<BaseResult<PayQxInfo>>() {
                        }.getType();
                        PayQxInfo payQxInfo = ((BaseResult<PayQxInfo>) Tools.gson.fromJson(o.toString(), type)).data;
                        // The server order's number, final fee and body go to the payment screen,
                        // which is started with REQUEST_CODE_PAYMENT so its outcome arrives in
                        // onActivityResult.
                        PayMiddlewareActivity.PayParam payParam = new PayMiddlewareActivity.PayParam(finalPayChannels, payQxInfo.getOrderNo(),
                                payQxInfo.getFinalFee(), payQxInfo.getBody());
                        PayMiddlewareActivity.startAc(CouponGoodsActivity.this, payParam, REQUEST_CODE_PAYMENT);
                    } catch (Exception e) {
                        // A response that fails to parse or lacks data is reported as a payment
                        // failure, and the payment screen is not started.
                        ToastSet.showText(CouponGoodsActivity.this, "支付失败");
                    }
                } else {
                    Tools.showErrorToast(CouponGoodsActivity.this, error);
                }
            }
        });
    }

    private void getBuyCouponPointsDeduction(String buyCouponConfigId, final int oldSelPos) {
        // Blocks input with a HUD while the deduction for the chosen buy config loads.
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();
        RequestManager.instance().getBuyCouponPointsDeduction(buyCouponConfigId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object o, NetException error) {
                if (isFinishing()) {
                    return;
                }
                hud.dismiss();
                if (error == null) {
                    try {
                        Type type = new TypeToken<BaseResult<BuyCouponPointsDeductionInfo>>() {
                        }.getType();
                        BuyCouponPointsDeductionInfo buyCouponPointsDeductionInfo = ((BaseResult<BuyCouponPointsDeductionInfo>) Tools.gson.fromJson(o.toString(), type)).data;
                        // On success only the deduction info is replaced and the method returns,
                        // leaving the adapter's new selection in place.
                        couponGoodsAdapter.setData(buyCouponPointsDeductionInfo);
                        return;
                    } catch (Exception e) {
                        ToastSet.showText(CouponGoodsActivity.this, "加载失败");
                    }
                } else {
                    Tools.showErrorToast(CouponGoodsActivity.this, error);
                }
                // Reached on any error or parse failure: the adapter's selection goes back to
                // oldSelPos, so the shown option matches the deduction data the adapter still
                // holds.
                couponGoodsAdapter.setSelPos(oldSelPos);
            }
        });
    }

    private void payBalanceForCoupon(String goodsId, int couponCount) {
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();
        // Pays from the balance in a single request with no payment screen; on success the
        // confirmation dialog finishes this activity once it is dismissed.
        RequestManager.instance().payBalanceForCoupon(goodsId, couponCount, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object o, NetException error) {
                if (isFinishing()) {
                    return;
                }
                hud.dismiss();
                if (error == null) {
                    new AlertDialog.Builder(CouponGoodsActivity.this).setCancelable(false)
                            .setTitle("购买成功")
                            .setPositiveButton("确定", null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            })
                            .show();
                } else {
                    // Failures only show the error toast; the goods list is not reloaded.
                    Tools.showErrorToast(CouponGoodsActivity.this, error);
                }
            }
        });
    }
}
