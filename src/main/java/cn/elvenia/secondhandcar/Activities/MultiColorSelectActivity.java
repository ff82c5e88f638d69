/*
 * Shows a vertical list of car colors from a string array, lets the user tick any number of them
 * and returns the choice to the caller. setupView creates an empty selection list and the adapter.
 * Each row shows a swatch, the name and a check mark that is visible only when the name is in the
 * selection, and a tap toggles both the mark and the list. The confirm action joins the selection
 * into one string and finishes with RESULT_OK under SELECT_COLOR, while the back arrow calls
 * popActivity with no intent.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import java.util.ArrayList;
import java.util.List;

/*** 颜色多选**/
public class MultiColorSelectActivity extends BaseActivity {
    /**
     * Extra key under which confirm stores the joined color string in the result intent.
     */
    public final static String SELECT_COLOR ="SELECT_COLOR";
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_all_color)
    TextView tvAllColor;
    @Bind(R.id.img_all_right)
    ImageView imgAllRight;
    @Bind(R.id.ll_all_color)
    LinearLayout llAllColor;
    @Bind(R.id.tv_rcy_tip)
    TextView tvRcyTip;
    @Bind(R.id.rcy_param)
    RecyclerView rcyParam;
    private ReleaseAdapter adapter;
    /**
     * Selected color names in the order they were ticked; the adapter reads and edits it directly.
     */
    private List< String > paramList;

    @Override
    protected void onCreate(final Bundle savedInstanceState){
        // Assigned before super.onCreate so the value is already set when BaseActivity's onCreate
        // runs.
        mLayoutId=R.layout.activity_multi_color_select;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState){
        super.setupView(savedInstanceState);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        // paramList must exist before any row binds, because onBindViewHolder calls contains on
        // it.
        paramList=new ArrayList<>( );
        // Building the adapter loads releaseParams through the activity's resources, so this must
        // run on a created activity.
        adapter=new ReleaseAdapter( );
        rcyParam.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rcyParam.setAdapter(adapter);
    }

    @OnClick({R.id.tv_right, R.id.nav_back, R.id.ll_all_color})
    public void onViewClicked(View view){
        switch(view.getId( )){
            case R.id.tv_right:
                confirm( );
                break;
            case R.id.nav_back:
                popActivity();
                break;
        }
    }

    private void confirm() {
        // Ticking 红色 and then 黑色 passes a list in that order; an empty selection still returns
        // RESULT_OK with whatever listToString makes of an empty list.
        String s=CarImgUrlUtils.listToString(paramList);
        Intent intent=new Intent();
        intent.putExtra(SELECT_COLOR,s);
        popActivity(Activity.RESULT_OK,intent);
    }

    class ReleaseAdapter extends RecyclerView.Adapter< ReleaseAdapter.ViewHolder > {
        /**
         * Row labels come from the release_color array; its order and length decide the rows.
         */
        String[] releaseParams=getResources( ).getStringArray(R.array.release_color);

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
            return new ViewHolder(LayoutInflater.from(parent.getContext( )).inflate(R.layout.item_multi_color,parent,false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder,final int position){
            // A label that matches no case leaves rId at 0, and the image is then set with
            // resource id 0.
            int rId=0;
            switch(releaseParams[position]){
                case "黑色":
                    rId=R.drawable.black;
                    break;
                case "白色":
                    rId=R.drawable.baise;
                    break;
                case "灰色":
                    rId=R.drawable.huise;
                    break;
                case "银色":
                    rId=R.drawable.yinse;
                    break;
                case "红色":
                    rId=R.drawable.hongse;
                    break;
                case "蓝色":
                    rId=R.drawable.lanse;
                    break;
                case "绿色":
                    rId=R.drawable.lvse;
                    break;
                case "黄色":
                    rId=R.drawable.huangse;
                    break;
                case "香槟色":
                    rId=R.drawable.xiangbinse;
                    break;
                case "紫色":
                    rId=R.drawable.zise;
                    break;
                case "其他":
                    rId=R.drawable.qita;
                    break;
            }
            holder.imgColor.setImageResource(rId);
            holder.tvColor.setText(releaseParams[position]);
            // The mark is recomputed from paramList on every bind, so a recycled holder does not
            // keep the previous row's mark.
            holder.imgAllRight.setVisibility(paramList.contains(releaseParams[position])?View.VISIBLE:View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener( ){
                @Override
                public void onClick(View v){
                    // The mark's visibility serves as the row's selection state: when it is hidden
                    // the row is unselected, so the tap adds the name.
                    if(holder.imgAllRight.getVisibility( )==View.GONE){
                        // Removing before adding keeps each name in paramList at most once. For
                        // example, with [蓝色] and 蓝色's mark hidden, a tap still leaves [蓝色].
                        paramList.remove(releaseParams[position]);
                        paramList.add(releaseParams[position]);
                        holder.imgAllRight.setVisibility(View.VISIBLE);
                    }else{
                        paramList.remove(releaseParams[position]);
                        holder.imgAllRight.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public int getItemCount(){
            return releaseParams.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.img_color)
            ImageView imgColor;
            @Bind(R.id.tv_color)
            TextView tvColor;
            @Bind(R.id.img_all_right)
            ImageView imgAllRight;

            ViewHolder(View view){
                super(view);
                // Fills the three fields through the matching ViewBinder so onBindViewHolder can
                // use them.
                ButterKnife.bind(this,view);
            }
        }
    }
}
