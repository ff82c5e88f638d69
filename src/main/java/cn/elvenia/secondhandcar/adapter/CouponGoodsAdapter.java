/*
 * Shows coupon packages as a two-column list with one extra bottom row for points deduction and
 * the choice of payment method. The adapter's fields hold the state that both row types share: the
 * chosen package index, whether deduction is on, and the payment type (0 not yet chosen, 1
 * balance, 2 Alipay, 3 WeChat). Tapping a package updates the chosen index and reports it through
 * PayCallBack.selBuyConfig. The bottom row's pay button works out the deduction, picks a method,
 * checks the balance and then calls PayCallBack.pay. Amounts are in hundredths of a yuan and are
 * divided by 100 only for display.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Activities.CouponGoodsActivity;
import cn.elvenia.secondhandcar.Activities.RechargeActivity;
import cn.elvenia.secondhandcar.Tools.DensityUtils;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.BuyCouponPointsDeductionInfo;
import cn.elvenia.secondhandcar.model.result.CouponGoodsInfo;
import cn.elvenia.secondhandcar.widge.BalanceDeficientPopup;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券商品列表
 */
public class CouponGoodsAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's items by copying them in on setData, so the caller's list object itself
     * is never kept.
     */
    private List<CouponGoodsInfo> couponGoods = new ArrayList<>();
    /**
     * Supplies toMoney (largest possible deduction), integral (points) and account (balance), all
     * read by the bottom row without a null check. It must therefore be set whenever the list is
     * non-empty.
     */
    private BuyCouponPointsDeductionInfo deductionInfo;
    /**
     * Index into couponGoods of the highlighted package. It is reset to 0 by setData and
     * range-checked by setSelPos.
     */
    private int                          selPos     = 0;
    private boolean                      selDeduction;
    /**
     * 0 means not chosen yet. BottomViewHolder.run turns 0 into 1 or 2 the first time it binds.
     */
    private int                          selPayType = 0;
    private CouponGoodsActivity          context;
    /**
     * Created on the thread that builds the adapter and used only to re-enable the pay button
     * after a delay.
     */
    private Handler handler = new Handler();

    /**
     * pay receives the package id, a method of "balance", "alipay" or "wx", and the deduction in
     * hundredths. selBuyConfig receives the newly tapped package id and the index that was
     * selected before the tap.
     */
    public interface PayCallBack {
        void pay(String configId, String method, int deduction);

        void selBuyConfig(String configId, int oldSelPos);
    }

    private PayCallBack payCallBack;

    public CouponGoodsAdapter(CouponGoodsActivity context) {
        this.context = context;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    /**
     * Replaces all items and resets the selection, the payment type and the deduction flag, so a
     * reload always starts on the first package with no method chosen.
     */
    public void setData(List<CouponGoodsInfo> data, BuyCouponPointsDeductionInfo deductionInfo) {
        couponGoods.clear();
        if (data != null) {
            couponGoods.addAll(data);
        }
        selPos = 0;
        selPayType = 0;
        selDeduction = false;
        this.deductionInfo = deductionInfo;
        notifyDataSetChanged();
    }

    /**
     * Swaps only the deduction info and keeps the current package, method and deduction choices.
     * An example use is refreshing the balance after a recharge.
     */
    public void setData(BuyCouponPointsDeductionInfo deductionInfo) {
        this.deductionInfo = deductionInfo;
        notifyDataSetChanged();
    }

    public int dataSize() {
        return couponGoods.size();
    }

    /**
     * Returns null instead of throwing when selPos is out of range, for example when the list is
     * empty.
     */
    public CouponGoodsInfo getSelPos() {
        try {
            return couponGoods.get(selPos);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Leaves the state unchanged and returns false for an index outside 0..size-1.
     */
    public boolean setSelPos(int selPos) {
        if (selPos < 0 || selPos >= couponGoods.size()) return false;
        this.selPos = selPos;
        notifyDataSetChanged();
        return true;
    }

    /**
     * The position equal to the item count is the trailing bottom row. With 4 packages, positions
     * 0–3 are items (type 2) and position 4 is the bottom row (type 1).
     */
    @Override
    public int getItemViewType(int position) {
        if (couponGoods.size() == position) return 1;
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 1:
                return new BottomViewHolder(
                        inflater.inflate(R.layout.item_bottom_coupon_goods, parent, false));
            default:
                return new ItemViewHolder(
                        inflater.inflate(R.layout.item_coupon_goods, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BottomViewHolder) {
            ((BottomViewHolder) viewHolder).run(position);
        } else if (viewHolder instanceof ItemViewHolder) {
            ((ItemViewHolder) viewHolder).run(position);
        }
    }

    @Override
    public int getItemCount() {
        // With no packages, nothing is shown at all. This keeps the bottom row from binding,
        // because it reads the selected package's price.
        if (couponGoods.size() == 0) return 0;
        return couponGoods.size() + 1;
    }

    /**
     * Bottom row: controls for the deduction toggle, the three payment methods and the pay button.
     * It writes to the adapter's shared selection fields.
     */
    private class BottomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View     balancePay;
        private View     aliPay;
        private View     wechatPay;
        private View     pay;
        private View     integralDeduction;
        private View     integralDeductionSel;
        private View     balancePaySel;
        private View     aliPaySel;
        private View     wechatPaySel;
        private TextView totalIntegral;
        private TextView integralDeductionMoney;
        private TextView balanceNum;

        public BottomViewHolder(View itemView) {
            super(itemView);
            totalIntegral = (TextView) itemView.findViewById(R.id.total_integral);
            integralDeductionMoney =
                    (TextView) itemView.findViewById(R.id.integral_deduction_money);
            integralDeduction = itemView.findViewById(R.id.integral_deduction);
            integralDeductionSel = itemView.findViewById(R.id.integral_deduction_sel);
            balancePay = itemView.findViewById(R.id.balance_pay);
            balancePaySel = itemView.findViewById(R.id.balance_pay_sel);
            balanceNum = (TextView) itemView.findViewById(R.id.balance_num);
            aliPay = itemView.findViewById(R.id.ali_pay);
            aliPaySel = itemView.findViewById(R.id.ali_pay_sel);
            wechatPay = itemView.findViewById(R.id.wechat_pay);
            wechatPaySel = itemView.findViewById(R.id.wechat_pay_sel);
            pay = itemView.findViewById(R.id.pay);
            integralDeduction.setOnClickListener(BottomViewHolder.this);
            balancePay.setOnClickListener(BottomViewHolder.this);
            aliPay.setOnClickListener(BottomViewHolder.this);
            wechatPay.setOnClickListener(BottomViewHolder.this);
            pay.setOnClickListener(BottomViewHolder.this);
            // Alipay is marked by default at inflation, but run() immediately applies the real
            // choice through paySel.
            aliPaySel.setSelected(true);
        }

        /**
         * Stores the choice in the adapter and lights exactly one of the three indicators. For 0,
         * none are lit.
         */
        private void paySel(int selPayType) {
            CouponGoodsAdapter.this.selPayType = selPayType;
            balancePaySel.setSelected(selPayType == 1);
            aliPaySel.setSelected(selPayType == 2);
            wechatPaySel.setSelected(selPayType == 3);
        }

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                // Turning deduction on needs a positive toMoney. If it is not positive, 100 or
                // more points means this amount cannot be deducted; fewer points means there are
                // not enough points.
                case R.id.integral_deduction:
                    if (selDeduction) {
                        selDeduction = false;
                        integralDeductionSel.setSelected(false);
                    } else {
                        if (deductionInfo.toMoney > 0) {
                            selDeduction = true;
                            integralDeductionSel.setSelected(true);
                        } else {
                            if (deductionInfo.integral >= 100) {
                                ToastSet.showText(context, "该金额不能抵扣");
                            } else {
                                ToastSet.showText(context, "积分不足");
                            }
                        }
                    }
                    break;
                case R.id.balance_pay:
                    paySel(1);
                    break;
                case R.id.ali_pay:
                    paySel(2);
                    break;
                case R.id.wechat_pay:
                    paySel(3);
                    break;
                case R.id.pay:
                    if (CouponGoodsAdapter.this.payCallBack == null) return;
                    // Gives up quietly when no callback is set or no package is selected.
                    CouponGoodsInfo selPos = getSelPos();
                    if (selPos == null) return;
                    int deductionMoneyTem = 0;
                    // The deduction is capped at the price. With price 5000 and toMoney 300 it is
                    // 300; with price 200 and toMoney 300 it is 200, which covers the whole price.
                    if (selDeduction) {
                        //页面上显示抵扣价格
                        if (selPos.getPrice() >= deductionInfo.toMoney) {
                            deductionMoneyTem = deductionInfo.toMoney;
                        } else {
                            deductionMoneyTem = selPos.getPrice();
                        }
                    }
                    String method = "alipay";//alipay:支付宝;balance:余额;wx:微信支付
                    // Balance is used when the user chose it or when the deduction covers the full
                    // price. Balance plus deduction must reach the price: with price 5000,
                    // deduction 300 and balance 4000, 4300 < 5000, so the recharge popup opens
                    // with request code 1001 and no payment is made.
                    if (1 == selPayType || deductionMoneyTem >= selPos.getPrice()) {//余额支付
                        method = "balance";
                        if (deductionInfo.account + deductionMoneyTem < selPos.getPrice()) {
                            try {
                                BalanceDeficientPopup.newInstance(new BalanceDeficientPopup.CallBack() {
                                    @Override
                                    public void goRecharge() {
                                        RechargeActivity.startAcBalanceDeficient(
                                                context, 1001);
                                    }
                                }).show(context.getSupportFragmentManager(), null);
                            } catch (Exception e) {
                            }
                            return;
                        }
                    } else if (3 == CouponGoodsAdapter.this.selPayType) {
                        method = "wx";
                    }
                    // Disables the button for one second so rapid taps cannot send duplicate pay
                    // calls. The re-enable is wrapped in try because it runs later, possibly after
                    // the view has gone.
                    v.setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try { v.setEnabled(true); } catch (Exception e) {
                            }
                        }
                    }, 1000);
                    CouponGoodsAdapter.this.payCallBack.pay(
                            selPos.getId(), method, deductionMoneyTem);
                    break;
            }
        }

        /**
         * Before drawing, turns deduction off if toMoney has dropped to zero or below. It also
         * resolves an unset method to balance when the balance covers the selected price,
         * otherwise to Alipay. The position argument is not used.
         */
        public void run(int position) {
            if (selDeduction && deductionInfo.toMoney <= 0) {
                selDeduction = false;
            }
            if (selPayType == 0) {
                if (deductionInfo.account >= getSelPos().getPrice()) {
                    selPayType = 1;
                } else {
                    selPayType = 2;
                }
            }
            integralDeductionSel.setSelected(selDeduction);
            totalIntegral.setText("(共" + deductionInfo.integral + "积分，满100积分可用)");
            CouponGoodsInfo selPos = getSelPos();
            // The deduction shown is the capped amount whether or not the toggle is on, so users
            // see what they would save. A toMoney of 0 shows "-0元".
            int deductionMoneyTem = 0;
            if (selPos != null) {
                if (selPos.getPrice() >= deductionInfo.toMoney) {
                    deductionMoneyTem = deductionInfo.toMoney;
                } else {
                    deductionMoneyTem = selPos.getPrice();
                }
            }
            String deductionMoney = "0";
            if (deductionMoneyTem > 0) {
                // Converts hundredths to yuan with two decimal places. Non-positive values skip
                // formatting and show "0".
                deductionMoney = Tools.reservedDecimal(deductionMoneyTem / 100d, 2);
            }
            integralDeductionMoney.setText("-" + deductionMoney + "元");
            balanceNum.setText("(可用余额" + Tools.reservedDecimal(deductionInfo.account / 100d, 2) + "元)");
            paySel(selPayType);
        }
    }

    /**
     * One package cell. Its highlight and margins depend on the adapter's selPos and on the cell's
     * column.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView label;
        private TextView         count;
        private TextView         time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            label = (SimpleDraweeView) itemView.findViewById(R.id.label);
            count = (TextView) itemView.findViewById(R.id.count);
            time = (TextView) itemView.findViewById(R.id.time);
            // Records the old index, updates selPos before notifying the callback, then redraws
            // every row so the highlight and bottom-row deduction follow. Any exception, such as a
            // stale layout position, is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (payCallBack == null) return;
                        int oldSelPos = selPos;
                        // Layout position is used because it matches couponGoods indices; the
                        // bottom row is always last.
                        int newSelPos = getLayoutPosition();
                        String configId = couponGoods.get(newSelPos).getId();
                        selPos = newSelPos;
                        payCallBack.selBuyConfig(configId, oldSelPos);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            });
        }

        /**
         * Selected cells get white text on the selected background; the others use dark grey and
         * light grey text.
         */
        public void run(int position) {
            try {
                if (selPos == position) {
                    itemView.setSelected(true);
                    count.setTextColor(0xffffffff);
                    time.setTextColor(0xffffffff);
                } else {
                    itemView.setSelected(false);
                    count.setTextColor(Color.parseColor("#333333"));
                    time.setTextColor(Color.parseColor("#999999"));
                }
                RecyclerView.LayoutParams layoutParams =
                        (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // Two-column spacing: even positions sit on the left with a full outer margin and
                // half an inner margin, odd positions the reverse. Only positions 0 and 1 (the
                // first row) get a top margin. With dp15 = 45px, position 3 gets left 22, right 45
                // and top 0; dp15/2 rounds down.
                int dp15 = DensityUtils.dip2px(itemView.getContext(), 15);
                layoutParams.bottomMargin = dp15;
                layoutParams.topMargin = 0;
                if (position < 2) {
                    layoutParams.topMargin = dp15;
                }
                if (position % 2 == 0) {
                    layoutParams.leftMargin = dp15;
                    layoutParams.rightMargin = dp15 / 2;
                } else {
                    layoutParams.leftMargin = dp15 / 2;
                    layoutParams.rightMargin = dp15;
                }
                itemView.setLayoutParams(layoutParams);
                CouponGoodsInfo couponGoodsInfo = couponGoods.get(position);
                // Shows the count, "张", two non-breaking spaces and the price in yuan formatted by
                // Tools.subZeroAndDot.
                count.setText(couponGoodsInfo.getCount() + "张\u00a0\u00a0¥ " + Tools.subZeroAndDot(
                        couponGoodsInfo.getPrice() / 100D));
                time.setText(couponGoodsInfo.getValidChn());
                // An empty label clears the image so a recycled cell does not keep another
                // package's label.
                if (TextUtils.isEmpty(couponGoodsInfo.getLabel())) {
                    label.setImageURI(null);
                } else {
                    label.setImageURI(Uri.parse(couponGoodsInfo.getLabel()));
                }
            } catch (Exception e) {
            }
        }
    }
}
