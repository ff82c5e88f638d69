/*
 * Binds coupon purchase-history rows on top of BaseLoadMoreAdapter, which supplies get(position)
 * and the normal-row create and bind hooks. Each row shows a fixed goods name, the price as a
 * negative amount in yuan, and the creation time.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.CouponGoodsHistoriesInfo;
import cn.elvenia.ustcar.R;

/**
 * 卡券购买记录
 */
public class CouponGoodsHistoriesAdapter extends BaseLoadMoreAdapter<CouponGoodsHistoriesInfo.Item> {
    public CouponGoodsHistoriesAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_goods_histories, parent,
                                                                 false));
    }

    /**
     * Other holder types from the base class are ignored here.
     */
    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).run(position);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView goodsName, money, time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            money = (TextView) itemView.findViewById(R.id.money);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        /**
         * The price is divided by 100 and shown with two decimals after a minus sign, so 3000
         * shows as -30.00 if Tools.reservedDecimal pads. Any exception during formatting leaves
         * the amount blank.
         */
        public void run(int position) {
            CouponGoodsHistoriesInfo.Item item = get(position);
            String moneyTem = "";
            try {
                moneyTem = "-" + Tools.reservedDecimal(item.getConfigPrice() / 100d, 2);
            } catch (Exception e) {
            }
            money.setText(moneyTem);
            // Every row uses the same name, whatever the item.
            goodsName.setText("4S查询券购买");
            time.setText(item.getGmtCreate());
        }
    }
}
