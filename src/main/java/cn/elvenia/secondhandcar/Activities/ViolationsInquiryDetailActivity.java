/*
 * Shows the result of one traffic-violation inquiry as a list in a RecyclerView. A caller opens it
 * either with an order number through startAc or in demo mode through startAcDemo. setupView wires
 * the toolbar and the reload text, then picks one data source: loadDemo parses an embedded JSON
 * sample, and loadData asks the server for the order's details. Both paths turn a
 * ViolationsInquiryDetail2Info into a ViolationsInquiryDetailInfo through
 * getViolationsInquiryDetailInfo and hand it to the adapter. On failure they show a toast, and the
 * network path also shows the reload text so the user can retry.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.ViolationsInquiryDetailAdapter;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.ViolationsInquiryDetail2Info;
import cn.elvenia.secondhandcar.model.result.ViolationsInquiryDetailInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ViolationsInquiryDetailActivity extends BaseActivity
{
    /**
     * Intent extra that sends setupView to loadDemo instead of the network request; it defaults to
     * false when absent.
     */
    private static final String IS_DEMO   = "IsDemo";
    @Bind(R.id.nav_back)
    ImageView                    navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView                     tvToolbarTitle;
    @Bind(R.id.progress_bar)
    ProgressBar                  progressBar;
    @Bind(R.id.rc)
    RecyclerView                 recyclerView;
    @Bind(R.id.reload)
    TextView                     reload;
    /**
     * Read from the "DetailOrderNo" extra in setupView; in demo mode it stays null, and the demo
     * path never reads it.
     */
    private   String                     detailOrderNo;
    private   ViolationsInquiryDetailAdapter adapter;

    public static void startAc(BaseActivity activity, String orderNo)
    {
        Intent intent = new Intent(activity, ViolationsInquiryDetailActivity.class);
        // The extra key here must match the one setupView reads, or the request runs with a null
        // order number.
        intent.putExtra("DetailOrderNo", orderNo);
        activity.pushActivity(intent);
    }

    /**
     * 示例页面，不由网络请求
     *
     * @param activity 当前页面
     */
    public static void startAcDemo(BaseActivity activity)
    {
        Intent intent = new Intent(activity, ViolationsInquiryDetailActivity.class);
        intent.putExtra(IS_DEMO, true);
        activity.pushActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Assigned before super.onCreate, so the base activity's onCreate already sees this
        // screen's layout id.
        mLayoutId = R.layout.activity_violations_inquiry_detail;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState)
    {
        super.setupView(savedInstanceState);
        // A recreated instance, after a configuration change or process restore for example,
        // closes at once instead of rebuilding, and the return skips all the wiring below.
        if (savedInstanceState != null)
        {
            this.finish();
            return;
        }
        detailOrderNo = getIntent().getStringExtra("DetailOrderNo");
        adapter = new ViolationsInquiryDetailAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Reload starts hidden; only a failed load in loadData makes it visible.
        reload.setVisibility(View.GONE);
        reload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button hides itself before retrying; loadData shows the progress bar and
                // shows reload again if the retry also fails.
                v.setVisibility(View.GONE);
                loadData();
            }
        });
        tvToolbarTitle.setText("违章查询");
        navBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popActivity();
            }
        });

        if (getIntent().getBooleanExtra(IS_DEMO, false))
        {
            loadDemo();
        }
        else
        {
            loadData();
        }
    }

    private void loadData()
    {
        // The progress bar is shown here and hidden in the callback before the success or error
        // branch, so it clears on every outcome.
        progressBar.setVisibility(View.VISIBLE);
        RequestManager.instance().violationsInquiryDetail(detailOrderNo, new RequestManager.NetRequestHandler()
        {
            @Override
            public void onEnd(Object obj, NetException e)
            {
                // A response that arrives while the activity is finishing returns here, before any
                // view is touched.
                if (isFinishing()) return;
                progressBar.setVisibility(View.GONE);
                if (e == null)
                {
                    try
                    {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // fills BaseResult.data as ViolationsInquiryDetail2Info; a plain class
                        // literal would lose the type argument to erasure.
                        Type type = new TypeToken<BaseResult<ViolationsInquiryDetail2Info>>()
                        {
                        }.getType();
                        // A malformed body, a null data field or a null inner info all end in the
                        // catch below, whether through a Gson error, a NullPointerException or the
                        // explicit throw.
                        BaseResult<ViolationsInquiryDetail2Info> result = Tools.gson.fromJson(obj.toString(), type);
                        ViolationsInquiryDetail2Info info2 = result.data;
                        ViolationsInquiryDetailInfo info = info2.getViolationsInquiryDetailInfo();
                        // A missing info takes the same failure path as a parse error, so the user
                        // always gets the toast and the reload button.
                        if (info == null) throw new Exception();

                        adapter.setData(info);

                    }
                    catch (Exception ex)
                    {
                        ToastSet.showText(ViolationsInquiryDetailActivity.this, "加载失败");
                        reload.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // A network error uses the shared error toast instead of the generic
                    // load-failure text, but it still offers reload.
                    Tools.showErrorToast(ViolationsInquiryDetailActivity.this, e);
                    reload.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void loadDemo()
    {
        // No request is made, so the progress bar is hidden at once.
        progressBar.setVisibility(View.GONE);
        try
        {
            // The sample is a bare ViolationsInquiryDetail2Info, not wrapped in BaseResult, which
            // is why it is parsed with the plain class below. Its resultJson field holds a nested
            // JSON document as an escaped string, and that document lists two violation entries.
            String s = "{\"carType\":\"02\",\"engine\":\"\",\"gmtCreate\":\"2019-05-07 16:34:15\",\"gmtModify\":null,\"id\":1,\"numberPlate\":\"浙A****\",\"orderNo\":\"\",\"queryType\":\"0\",\"resultJson\":\"{\\\"status\\\":\\\"0\\\",\\\"msg\\\":\\\"success\\\",\\\"update_time\\\":\\\"2019-05-07 16:39:05\\\",\\\"log_id\\\":1557218345680113691,\\\"lists\\\":[{\\\"item_id\\\":\\\"64335774\\\",\\\"time\\\":\\\"2019-02-09 20:49:28\\\",\\\"address\\\":\\\"XX区XX路交叉口\\\",\\\"fine\\\":\\\"200\\\",\\\"point\\\":\\\"6\\\",\\\"handled\\\":\\\"false\\\",\\\"agency\\\":\\\"\\\",\\\"violation_type\\\":\\\"驾驶机动车违反道路交通信号灯通行\\\",\\\"longitude\\\":\\\"\\\",\\\"latitude\\\":\\\"\\\",\\\"city_code\\\":\\\"0\\\"},{\\\"item_id\\\":\\\"66857363\\\",\\\"time\\\":\\\"2018-05-01 17:49:06\\\",\\\"address\\\":\\\"XX高速 199公里 900米 方向 下行\\\",\\\"fine\\\":\\\"200\\\",\\\"point\\\":\\\"0\\\",\\\"handled\\\":\\\"false\\\",\\\"agency\\\":\\\"\\\",\\\"violation_type\\\":\\\"在高速公路的路肩上行驶的\\\",\\\"longitude\\\":\\\"\\\",\\\"latitude\\\":\\\"\\\",\\\"city_code\\\":\\\"0\\\"}]}\",\"userId\":\"\",\"vin\":\"\"}";
            ViolationsInquiryDetail2Info info2 = Tools.gson.fromJson(s, ViolationsInquiryDetail2Info.class);
            ViolationsInquiryDetailInfo info = info2.getViolationsInquiryDetailInfo();
            if (info == null) throw new Exception();
            adapter.setData(info);
        }
        catch (Exception ex)
        {
            // In demo mode a failure only shows the toast; reload stays hidden because there is no
            // request to retry.
            ToastSet.showText(ViolationsInquiryDetailActivity.this, "加载失败");
        }
    }
}
