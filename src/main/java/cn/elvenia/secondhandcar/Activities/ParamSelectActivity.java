/*
 * Shows a one-column list of choices and returns the tapped one to the caller. The SELECT_PARAM
 * extra picks the mode: SELECT_COLOR lists the release_color array with a color icon for each
 * entry, and anything else lists the release_pailiang array. The adapter sets the title when it is
 * built. A tap puts the chosen string under SELECT_COLOR or SELECT_PAILIANG in a result intent
 * sent with RESULT_OK.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;

public class ParamSelectActivity extends BaseActivity {
    /**
     * These keys double as values: SELECT_COLOR is both a mode passed under SELECT_PARAM and the
     * result key for a chosen color.
     */
    public static final String SELECT_PARAM = "SELECT_PARAM";
    public static final String SELECT_COLOR = "SELECT_COLOR";
    public static final String SELECT_PAILIANG = "SELECT_PAILIANG";
    @Bind(R.id.txt_cancel)
    TextView txtCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.release_param)
    RecyclerView rcReleaseParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_color_select;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives null, which TextUtils.equals treats as not equal to SELECT_COLOR,
        // so the list falls back to the release_pailiang mode.
        String selectparam = intent.getStringExtra(SELECT_PARAM);
        rcReleaseParam.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcReleaseParam.setAdapter(new releaseAdapter(TextUtils.equals(selectparam, SELECT_COLOR)));

    }

    @OnClick(R.id.txt_cancel)
    void cancelOnClick(View view) {
        finish();
    }

    /**
     * Holds the chosen string array and the mode; the constructor also writes the title, so
     * tvTitle must already be bound when setupView builds the adapter.
     */
    class releaseAdapter extends RecyclerView.Adapter<releaseAdapter.ViewHolder> {
        String[] releaseParams;
        boolean isSelectColor;

        releaseAdapter(boolean isSelectColor) {
            this.isSelectColor = isSelectColor;
            if (isSelectColor) {
                tvTitle.setText("颜色");
                releaseParams = getResources().getStringArray(R.array.release_color);
            } else {
                tvTitle.setText("排量");
                releaseParams = getResources().getStringArray(R.array.release_pailiang);

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_release_param, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isSelectColor) {
                // Zero means no icon: an entry that matches no case in the switch shows text only
                // in this bind.
                int drawble = 0;
                switch (releaseParams[position]) {
                    case "黑色":
                        drawble = R.drawable.black;
                        break;
                    case "白色":
                        drawble = R.drawable.baise;
                        break;
                    case "灰色":
                        drawble = R.drawable.huise;
                        break;
                    case "银色":
                        drawble = R.drawable.yinse;
                        break;
                    case "红色":
                        drawble = R.drawable.hongse;
                        break;
                    case "蓝色":
                        drawble = R.drawable.lanse;
                        break;
                    case "绿色":
                        drawble = R.drawable.lvse;
                        break;
                    case "黄色":
                        drawble = R.drawable.huangse;
                        break;
                    case "香槟色":
                        drawble = R.drawable.xiangbinse;
                        break;
                    case "紫色":
                        drawble = R.drawable.zise;
                        break;
                    case "其他":
                        drawble = R.drawable.qita;
                        break;
                }
                if (drawble != 0) {
                    Drawable drawableleft = getResources().getDrawable(drawble);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first; the icon goes on the right side.
                    drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
                    holder.txtReleaseItem.setCompoundDrawables(null, null, drawableleft, null);
                }
            }
            holder.txtReleaseItem.setText(releaseParams[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // Each listener owns one intent, filled only with the key for the current mode.
                Intent intent = new Intent();

                @Override
                public void onClick(View v) {
                    if (isSelectColor) {
                        intent.putExtra(SELECT_COLOR, releaseParams[position]);
                    } else {
                        intent.putExtra(SELECT_PAILIANG, releaseParams[position]);

                    }
                    // popActivity receives RESULT_OK and the intent; the cancel button instead
                    // finishes without setting a result here.
                    popActivity(Activity.RESULT_OK, intent);

                }
            });

        }

        @Override
        public int getItemCount() {
            // One row per array entry; the array is fixed at construction, so the count never
            // changes.
            return releaseParams.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtReleaseItem;
            /**
             * Keeps its own reference to the row view, which the click listener is attached to.
             */
            View itemView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtReleaseItem = (TextView) itemView.findViewById(R.id.txt_release_item);
                this.itemView = itemView;
            }
        }
    }
}
