/*
 * Lists card coupons for one status tab and turns a tap into the screen that redeems that coupon.
 * setData stores an optional free-coupon offer and a copy of the coupon list, then refreshes. On
 * the available tab (status 0) a TopHolder header takes position 0 and every coupon shifts down by
 * one. onBindViewHolder picks title, background and money-block visibility from the coupon type
 * and dims colours and the use label by status, while TopHolder shows a promotional image and the
 * free-coupon block. Both holders launch activities through the BaseActivity passed to the
 * constructor.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.Car4SActivity;
import cn.elvenia.secondhandcar.Activities.CarShiBieActivity;
import cn.elvenia.secondhandcar.Activities.CouponGoodsActivity;
import cn.elvenia.secondhandcar.Activities.RechargeActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.DensityUtils;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.CardCouponInfo;
import cn.elvenia.secondhandcar.model.result.CouponSelectorInfo;
import cn.elvenia.ustcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券 数据适配器
 */
public class CardCouponsAdapter extends RecyclerView.Adapter {

    /**
     * Owned list refilled by setData; when the header is shown, an index into it is the adapter
     * position minus one.
     */
    private List<CardCouponInfo.CardCoupon> data = new ArrayList<>();
    /**
     * 0 可用，1 已过期，2 已使用
     */
    private int status = 0;
    /**
     * Free-coupon offer shown by the header; may be null, which hides that block.
     */
    private CardCouponInfo.FreeCouponInfo freeCouponInfo;
    private BaseActivity activity;

    /**
     * status is set only here, so the header choice and the styling stay fixed for the adapter's
     * life.
     */
    public CardCouponsAdapter(BaseActivity activity, int status) {
        this.status = status;
        this.activity = activity;
    }

    /**
     * The header row exists only on the available tab; getItemViewType, getItemCount and the index
     * offset in onBindViewHolder all depend on this.
     */
    public boolean isNeedTop() {
        return status == 0;
    }

    /**
     * Copies entries into the owned list instead of keeping the caller's list; a null list leaves
     * it empty, and freeCouponInfo is replaced even when null.
     */
    public void setData(CardCouponInfo.FreeCouponInfo freeCouponInfo, List<CardCouponInfo.CardCoupon> data) {
        this.freeCouponInfo = freeCouponInfo;
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and 2 a coupon: with status 0, position 0 is 1 and position 1 is 2,
        // while with status 1 every position is 2.
        if (position == 0 && isNeedTop()) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        // Three coupons give 4 rows on the available tab and 3 on the others; with no coupons the
        // available tab still shows the header.
        return data.size() + (isNeedTop() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new TopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_card_coupons, parent, false));
        }
        return new CouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_card_coupons_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponHolder) {
            // Removes the header offset: on the available tab adapter position 1 reads data index
            // 0.
            final CardCouponInfo.CardCoupon bean = data.get(isNeedTop() ? position - 1 : position);
            CouponHolder couponHolder = (CouponHolder) holder;

            String title = "";
            int bg = 0;
            String remark = "";
            // A blank remark leaves desc empty; otherwise it is wrapped in brackets, e.g. remark
            // abc becomes (abc).
            if (!TextUtils.isEmpty(bean.remark)) {
                remark = "(" + bean.remark + ")";
            }
            // Types "0" and "1" share one title; "3" and "4" to "7" each get their own title and
            // background, and only "0", "1" and "3" show the money block. A type outside these
            // leaves title empty and bg 0.
            if (TextUtils.equals("0", bean.type) || TextUtils.equals("1", bean.type)) {
                title = "车况查询";
                couponHolder.moneyLayout.setVisibility(View.VISIBLE);
                bg = R.drawable.coupons_bg_4s;
            } else if (TextUtils.equals("3", bean.type)) {
                title = "车型查询";
                couponHolder.moneyLayout.setVisibility(View.VISIBLE);
                bg = R.drawable.coupons_bg_4s;
            } else if (TextUtils.equals("4", bean.type)) {
                title = "充值券";
                bg = R.drawable.coupons_bg_chongzhi;
                couponHolder.moneyLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals("5", bean.type)) {
                title = "礼品兑换券";
                bg = R.drawable.coupons_bg_liwu;
                couponHolder.moneyLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals("6", bean.type)) {
                title = "红酒兑换券";
                bg = R.drawable.coupons_bg_hongjiu;
                couponHolder.moneyLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals("7", bean.type)) {
                title = "自行车兑换券";
                bg = R.drawable.coupons_bg_zixinche;
                couponHolder.moneyLayout.setVisibility(View.GONE);
            }

            int color = 0;
            // Status 0 keeps the type background with white text and an unselected use label; 1
            // and 2 share the used background, grey text and a selected label, differing only in
            // the label text.
            if (status == 0) {
                color = Color.parseColor("#ffffff");
                couponHolder.bg.setBackgroundResource(bg);
                couponHolder.use.setSelected(false);
                couponHolder.use.setText("立即使用");
                couponHolder.use.setTextColor(Color.parseColor("#ffb903"));
            } else if (status == 2) {
                color = Color.parseColor("#bcbcbc");
                couponHolder.bg.setBackgroundResource(R.drawable.card_coupons_used);
                couponHolder.use.setSelected(true);
                couponHolder.use.setText("已使用");
                couponHolder.use.setTextColor(Color.parseColor("#dfdfdf"));
            } else if (status == 1) {
                color = Color.parseColor("#bcbcbc");
                couponHolder.bg.setBackgroundResource(R.drawable.card_coupons_used);
                couponHolder.use.setSelected(true);
                couponHolder.use.setText("已过期");
                couponHolder.use.setTextColor(Color.parseColor("#dfdfdf"));
            }

            // Applied on every bind so a recycled holder does not keep another row's colours.
            couponHolder.money.setTextColor(color);
            couponHolder.moneyUnit.setTextColor(color);
            couponHolder.desc.setTextColor(color);
            couponHolder.validTime.setTextColor(color);
            couponHolder.couponName.setTextColor(color);


            couponHolder.couponName.setText(title);
            couponHolder.desc.setText(remark);
            couponHolder.validTime.setText("有效期：" + bean.validTime);
            // money is filled even when the money block is hidden.
            couponHolder.money.setText(Tools.subZeroAndDot(bean.fee));


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing on the expired and used tabs.
                    if (status == 0) {
                        if (TextUtils.equals("0", bean.type) || TextUtils.equals("1", bean.type)) { //车况查询
                            Intent intent = new Intent(activity, Car4SActivity.class);
                            activity.pushActivity(intent);
                        } else if (TextUtils.equals("3", bean.type)) { //车型查询
                            Intent intent = new Intent(activity, CarShiBieActivity.class);
                            activity.pushActivity(intent);
                        } else if (TextUtils.equals("4", bean.type)) { //充值券
                            // A recharge coupon is handed on as a CouponSelectorInfo.Item built
                            // from the coupon's id, remark, validTime, fee and value.
                            CouponSelectorInfo.Item item = new CouponSelectorInfo.Item();
                            item.id = bean.id;
                            item.remark = bean.remark;
                            item.validTime = bean.validTime;
                            item.fee = bean.fee;
                            item.value =  bean.value;
                            RechargeActivity.startAc(activity, item);
                        } else if (TextUtils.equals("5", bean.type) || TextUtils.equals("6", bean.type) || TextUtils.equals("7", bean.type)) { //兑换券
                            // Exchange coupons open a web page at jumpUrl under the Web_Url extra.
                            Intent intent = new Intent(activity, ActivityWebActivity.class);
                            intent.putExtra("Web_Url", bean.jumpUrl);
                            activity.pushActivity(intent);
                        }
                    }
                }
            });
        }

        if (holder instanceof TopHolder) {
            TopHolder topHolder = (TopHolder) holder;
            // Refreshes the free-coupon block from the current freeCouponInfo on each bind, since
            // setData may have replaced it.
            topHolder.run();
        }
    }

    class CouponHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.coupon_layout)
        View bg;
        @Bind(R.id.coupon_name)
        TextView couponName;
        @Bind(R.id.desc)
        TextView desc;
        @Bind(R.id.valid_time)
        TextView validTime;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.use)
        TextView use;
        @Bind(R.id.money_layout)
        View moneyLayout;
        @Bind(R.id.money_unit)
        TextView moneyUnit;

        CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Non-static because its listeners and run read the adapter's activity and freeCouponInfo;
     * views are found by id in the constructor instead of through ButterKnife.
     */
    class TopHolder extends RecyclerView.ViewHolder {

        ImageView snappedUpImmediately; //立即抢购
        View couponLayout;
        TextView couponName;
        TextView desc;
        TextView validTime;
        TextView number;
        TextView use;
        TextView money;

        TopHolder(View itemView) {
            super(itemView);

            snappedUpImmediately = (ImageView) itemView.findViewById(R.id.snapped_up_immediately);
            couponLayout = itemView.findViewById(R.id.coupon_layout);
            couponName = (TextView) itemView.findViewById(R.id.coupon_name);
            desc = (TextView) itemView.findViewById(R.id.desc);
            validTime = (TextView) itemView.findViewById(R.id.valid_time);
            number = (TextView) itemView.findViewById(R.id.number);
            use = (TextView) itemView.findViewById(R.id.use);
            money = (TextView) itemView.findViewById(R.id.money);
            // The header's use button always opens Car4SActivity, whatever the free-coupon
            // content.
            use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Car4SActivity.class);
                    activity.pushActivity(intent);
                }
            });

            // The promo image's height follows screen width: a 1080 px wide screen gives 1080 /
            // 3.69 = 292.68, cast down to 292 px, with 5 dp above and 6 dp below.
            int screenWidth = DensityUtils.getScreenMetrics(itemView.getContext()).x;
            int h = (int) (screenWidth / 3.69);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, h);
            params.topMargin = DensityUtils.dip2px(itemView.getContext(), 5);
            params.bottomMargin = DensityUtils.dip2px(itemView.getContext(), 6);
            snappedUpImmediately.setLayoutParams(params);
            snappedUpImmediately.setImageResource(R.drawable.snapped_up_immediately);
            snappedUpImmediately.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponGoodsActivity.startAc(activity);
                }
            });
        }

        public void run() {
            // The free-coupon block is hidden when there is no offer or its count is zero or
            // below.
            if (null == freeCouponInfo || freeCouponInfo.count <= 0) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                couponName.setText(freeCouponInfo.desc);
                desc.setText("(以实际购买情况为准)");
                validTime.setText("有效期：" + freeCouponInfo.time);
                number.setText(String.valueOf(freeCouponInfo.count));
                // fee is divided by 100.0 before formatting, so a fee of 1500 is passed as 15.0.
                money.setText(Tools.subZeroAndDot(freeCouponInfo.fee / 100.0));
            }
        }
    }
}
