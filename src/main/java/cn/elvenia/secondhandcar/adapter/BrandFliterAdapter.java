/*
 * Renders a brand picker list with three kinds of row. Position 0 is a header of fixed hot-brand
 * buttons, items marked as heads become section titles, and all other items are brand cells.
 * getItemViewType chooses the kind, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills it. Both click paths end in the BrandFliterClickListener. A cell
 * passes its item's id and name. The shared HotBrandClick looks up the pressed button's view id in
 * brandMap to get a brand id and passes the button text. The item stored at position 0 is never
 * displayed.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elvenia.ustcar.R;

import java.util.HashMap;

import mcxtzhang.itemdecorationdemo.model.BrandBean;

public class BrandFliterAdapter extends BaseRecyclerViewAdapter<BrandBean> {
    private BrandFliterClickListener listener;
    /**
     * Maps each hot-brand button's view id to the brand id string sent to the listener.
     */
    private HashMap<Integer, String> brandMap = new HashMap<>();
    private HotBrandClick hotBrandClick;

    public BrandFliterAdapter(Context mContext) {
        super(mContext);
        // Ten entries, one for each button that FunctionViewHolder finds and onBindViewHolder
        // wires up.
        brandMap.put(R.id.home_btn_audi, "1");
        brandMap.put(R.id.home_btn_bmw, "10");
        brandMap.put(R.id.home_btn_vw, "36");
        brandMap.put(R.id.home_btn_honda, "7");
        brandMap.put(R.id.home_btn_benz, "9");
        brandMap.put(R.id.home_btn_hyndai, "187");
        brandMap.put(R.id.home_btn_nissan, "154");
        brandMap.put(R.id.home_btn_toyota, "51");
        brandMap.put(R.id.home_btn_all, "0");
        brandMap.put(R.id.home_btn_buick, "8");
        hotBrandClick = new HotBrandClick();
    }

    public void setBrandFliterListener(BrandFliterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The type values come from getItemViewType: 1 is the header, 2 is a section title and any
        // other value is a cell.
        if (type == 1) {
            View onCreateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_brand_function, parent, false);
            FunctionViewHolder viewHolder = new FunctionViewHolder(onCreateView);
            return viewHolder;
        } else if (type == 2) {
            View onCreateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_brand_section, parent, false);
            SectionViewHolder viewHolder = new SectionViewHolder(onCreateView);
            return viewHolder;
        } else {
            View onCreateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_brand_cell, parent, false);
            CellViewHolder viewHolder = new CellViewHolder(onCreateView);
            return viewHolder;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whatever item sits there. Every other position asks its item
        // whether it is a section head.
        if (position == 0) {
            return 1;
        } else if (get(position).isHead()) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Plays the base class entry animation before binding.
        super.onBindViewHolder(holder, position);
        if (holder instanceof FunctionViewHolder) {
            FunctionViewHolder functionViewHolder = (FunctionViewHolder) holder;
            // One shared HotBrandClick serves every button and tells them apart by view id.
            functionViewHolder.mHomeBtnAudi.setOnClickListener(hotBrandClick);
            functionViewHolder.mHomeBtnBmw.setOnClickListener(hotBrandClick);
            functionViewHolder.mHomeBtnBenz.setOnClickListener(hotBrandClick);

            functionViewHolder.mHomeBtnHonda.setOnClickListener(hotBrandClick);
            functionViewHolder.mHomeBtnBuick.setOnClickListener(hotBrandClick);
            functionViewHolder.mHomeBtnVw.setOnClickListener(hotBrandClick);

            functionViewHolder.mHomeBtnToyota.setOnClickListener(hotBrandClick);
            functionViewHolder.mHomeBtnAll.setOnClickListener(hotBrandClick);
            functionViewHolder.mHomeBtnNissan.setOnClickListener(hotBrandClick);
            functionViewHolder.mHomeBtnHyndai.setOnClickListener(hotBrandClick);
        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            // The section title shows the item's spell field converted to text.
            sectionViewHolder.mBrandSection.setText(String.valueOf(get(position).getNewBrandInfo().spell));
        } else if (holder instanceof CellViewHolder) {
            CellViewHolder cellViewHolder = (CellViewHolder) holder;
            cellViewHolder.mBrand.setText(get(position).getNewBrandInfo().name);
            // The click calls get(position) when tapped, not at bind time, so it reports whatever
            // item occupies that index at that moment.
            cellViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.brandFliter(String.valueOf(get(position).getNewBrandInfo().id), get(position).getNewBrandInfo().name);
                    }
                }
            });
        }
    }


    private class CellViewHolder extends RecyclerView.ViewHolder {
        private TextView mBrand;

        private CellViewHolder(View itemView) {
            super(itemView);
            mBrand = (TextView) itemView.findViewById(R.id.brandcell);
        }
    }

    private class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView mBrandSection;

        private SectionViewHolder(View itemView) {
            super(itemView);
            mBrandSection = (TextView) itemView.findViewById(R.id.brandsection);
        }
    }

    /**
     * Holds the ten hot-brand buttons of the header row; each of their ids has an entry in
     * brandMap.
     */
    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        private TextView mHomeBtnAudi, mHomeBtnBmw, mHomeBtnBenz;
        private TextView mHomeBtnHonda, mHomeBtnBuick, mHomeBtnVw;
        private TextView mHomeBtnToyota, mHomeBtnAll, mHomeBtnNissan, mHomeBtnHyndai;

        private FunctionViewHolder(View itemView) {
            super(itemView);
            mHomeBtnAudi = (TextView) itemView.findViewById(R.id.home_btn_audi);
            mHomeBtnBmw = (TextView) itemView.findViewById(R.id.home_btn_bmw);
            mHomeBtnBenz = (TextView) itemView.findViewById(R.id.home_btn_benz);
            mHomeBtnHonda = (TextView) itemView.findViewById(R.id.home_btn_honda);
            mHomeBtnBuick = (TextView) itemView.findViewById(R.id.home_btn_buick);
            mHomeBtnVw = (TextView) itemView.findViewById(R.id.home_btn_vw);
            mHomeBtnToyota = (TextView) itemView.findViewById(R.id.home_btn_toyota);
            mHomeBtnAll = (TextView) itemView.findViewById(R.id.home_btn_all);
            mHomeBtnNissan = (TextView) itemView.findViewById(R.id.home_btn_nissan);
            mHomeBtnHyndai = (TextView) itemView.findViewById(R.id.home_btn_hyndai);
        }
    }


    /**
     * Receives the chosen brand id as a string, together with its display name.
     */
    public interface BrandFliterClickListener {
        void brandFliter(String brandId, String brandName);
    }

    public class HotBrandClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // A view id that is not in brandMap gives a null brand id.
                String brandId = brandMap.get(view.getId());
                // Only TextViews report, because the name is taken from the button text; clicks on
                // any other view are ignored.
                if (view instanceof TextView) {
                    listener.brandFliter(brandId, ((TextView) view).getText().toString());
                }
            }
        }
    }
}
