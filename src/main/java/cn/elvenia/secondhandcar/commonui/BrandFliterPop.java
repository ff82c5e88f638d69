/*
 * A full-width popup that lists car brands grouped under initial-letter headers, with a side index
 * bar for jumping between letters. The constructor inflates and binds the layout, wires the list
 * and the index bar to one layout manager, and then requests the brand data. The request callback
 * flattens the response into header and brand rows and gives the same list to both the index bar
 * and the adapter. Tapping a brand forwards its name and spell to the registered listener, if
 * there is one, and closes the popup.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.adapter.BrandFliterAdapter;
import cn.elvenia.secondhandcar.model.result.NewBrandInfo;
import cn.elvenia.secondhandcar.model.result.NewCarBrand;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

import mcxtzhang.itemdecorationdemo.model.BrandBean;

public class BrandFliterPop extends PopupWindow {

    @Bind(R.id.brand_list)
    RecyclerView brandList;
    private Activity mActivity;
    @Bind(R.id.indexBar)
    IndexBar indexBar;
    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    private List<BrandBean> mBrandArray;
    private BrandFliterAdapter brandFliterAdapter;
    private FliterClickListener fliterClickListener;


	@Override
	public void showAsDropDown(View anchor) {
		// From API 24 on, the height is the distance from the anchor's visible bottom edge to the
		// bottom of the display, e.g. a 1920-pixel-high display with the anchor ending at 400
		// gives 1520; on older versions the WRAP_CONTENT height set at construction stays.
		if(Build.VERSION.SDK_INT >= 24){ //兼容7.0
			Rect r = new Rect();
			anchor.getGlobalVisibleRect(r);
			int h = anchor.getResources().getDisplayMetrics().heightPixels - r.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}

	/**
	 * Order matters: initPopuWindow binds the view fields that initView uses, and updateBrand
	 * comes last because its callback writes into the index bar and adapter that initView set up.
	 */
	public BrandFliterPop(Activity activity) {
        super(activity);
        mActivity = activity;
        initPopuWindow(activity);
        initView(activity);
        updateBrand();
    }

    private void initPopuWindow(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.panel_brand_fliter, null);
        // This fills brandList, indexBar and tvSideBarHint through the generated binder; every
        // later use of those fields relies on this having run.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        setClippingEnabled(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView(Activity activity) {
        // The index bar gets this same manager, so that touching a letter can scroll the list to
        // that letter's rows.
        LinearLayoutManager mManager = new LinearLayoutManager(activity);
        brandList.setLayoutManager(mManager);
        brandFliterAdapter = new BrandFliterAdapter(activity);
        brandList.setAdapter(brandFliterAdapter);
            indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // The popup closes after every pick, whether or not an outer listener has been set.
        brandFliterAdapter.setBrandFliterListener(new BrandFliterAdapter.BrandFliterClickListener() {
            @Override
            public void brandFliter(String brand,String spell) {
                if (fliterClickListener!=null){
                    fliterClickListener.click(brand,spell);
                }
                dismiss();
            }
        });
    }

    /**
     * 通过首字母获取所有品牌
     */
    private void updateBrand() {
        if (mBrandArray == null) {
            mBrandArray = new ArrayList<>();
        }
        // The list is only filled when the request ends with no error and a non-null result; on
        // failure, nothing is shown and nothing is retried.
        RequestManager.instance().getBrandBySpell(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                if (e == null && result != null) {
                    NewCarBrand newCarBrand = new Gson().fromJson(result.toString(),NewCarBrand.class);
                    List<NewBrandInfo> search = new ArrayList<>();
                    // Concatenates each group's listone entries into one list, keeping the order
                    // of the response.
                    for (int i = 0;i<newCarBrand.data.list.size();i++){
                        search.addAll(newCarBrand.data.list.get(i).listone);
                    }

                    List<BrandBean> mSourceDatas = new ArrayList<>();
                    String tempSpell = "";
                    for (int i = 0; i < search.size(); i++) {
                        NewBrandInfo brandInfo = search.get(i);
                        // A header row is inserted whenever an item's spell differs, ignoring
                        // case, from the previous item's, e.g. spells A, a, B give rows A-header,
                        // A, a, B-header, B.
                        if (!brandInfo.spell.equalsIgnoreCase(tempSpell)) {
                            //首字母变化时先加入一个标题项
                            mSourceDatas.add(new BrandBean(brandInfo, true));
                            tempSpell = brandInfo.spell;
                        }
                        mSourceDatas.add(new BrandBean(brandInfo, false));
                    }
                    indexBar.setSourceDatasAlreadySorted(false);
                    // The index bar and the adapter get the same row list, so the positions the
                    // bar scrolls to match the adapter's positions, headers included.
                    indexBar.setmSourceDatas(mSourceDatas)
                            .invalidate();
                    brandFliterAdapter.reset(mSourceDatas);
                }
            }
        });
    }

    /**
     * The listener may be set or replaced at any time; while it is null, a pick only closes the
     * popup.
     */
    public void setFliterClickListener(FliterClickListener fliterClickListener) {
        this.fliterClickListener = fliterClickListener;
    }

    /**
     * Receives the name and spell of the brand that was tapped.
     */
    public interface FliterClickListener{
        void click(String brand,String spell);
    }
}
