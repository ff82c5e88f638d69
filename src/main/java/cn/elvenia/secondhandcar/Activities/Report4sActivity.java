/*
 * Screen with a toolbar titled for the vehicle-condition query records, a back arrow and a
 * highlighted right-hand text entry for the subsidy. The back arrow pops this activity and the
 * right-hand text opens SubsidyActivity. The views are bound and their clicks wired by the
 * matching ViewBinder.
 */
package cn.elvenia.secondhandcar.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.Record4sAdapter;
import cn.elvenia.secondhandcar.model.result.ReportListInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;

public class Report4sActivity extends BaseActivity {

    private Record4sAdapter adapter;
    private int currentPage = 1;

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the layout id is already in place when the base class's
        // onCreate runs.
        mLayoutId = R.layout.activity_4s_report_list;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The base setup runs first, and the toolbar text below is set only after it.
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("车况查询记录");
        tvRight.setText("补贴金");
        // The colour is parsed from a hex RGB string.
        tvRight.setTextColor(Color.parseColor("#fda41a"));
        // The right-hand text is made visible explicitly here, so the subsidy entry shows whatever
        // state the layout gives it.
        tvRight.setVisibility(View.VISIBLE);
    }

    private void loadData(){
        RequestManager.instance().historyRecordList(1, currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object tag, NetException error) {
                if (tag != null && error == null){
                    Gson gson = new Gson();
                    ReportListInfo info = gson.fromJson(tag.toString(), ReportListInfo.class);
                    if (info != null && info.data != null && info.data.list != null){
                        if (currentPage == 1){
                            adapter.reset(info.data.list);
                        }else {
                            adapter.addAll(info.data.list);
                        }
                        if (currentPage < info.data.paginginator.pages){
                            ++currentPage;
                            adapter.setHaveMoreData(true);
                        }else {
                            adapter.setHaveMoreData(false);
                        }
                    }
                }else {
                    Tools.showErrorToast(Report4sActivity.this, error);
                }
            }
        });
    }

    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        // Reached through the back arrow's listener in the ViewBinder.
        popActivity();
    }

    @OnClick(R.id.tv_right)
    public void onSubsidy() {
        // Reached through the right-hand text's listener, and opens the subsidy screen on top of
        // this one.
        SubsidyActivity.startAc(this);
    }
}
