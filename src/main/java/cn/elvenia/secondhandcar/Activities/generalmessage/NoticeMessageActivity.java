/*
 * Shows one notice. startAc launches it with an id extra, setupView reads that id and calls
 * getDetail, and getDetail asks RequestManager for the notice and fills the screen from the reply.
 * While the request runs, the progress view is shown and the content is hidden. The callback
 * parses the JSON into a BaseResult of GeneralMessageDetailInfo, sets the title and text, and
 * builds an image carousel from a comma-separated URL string. Arrow buttons step through the
 * carousel with wrap-around, and a text indicator tracks the current page.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.DensityUtils;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.GeneralMessageDetailInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 公告详情
 */
public class NoticeMessageActivity extends BaseActivity {

    /**
     * Callers pass the notice id, which setupView reads back under the same "id" key.
     */
    public static void startAc(Context context, String id) {
        Intent intent = new Intent(context, NoticeMessageActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Bind(R.id.nav_back)
    View navBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    View content;
    @Bind(R.id.banner)
    ConvenientBanner banner;
    @Bind(R.id.indicator)
    TextView indicator;
    @Bind(R.id.left_sroll)
    ImageView leftSroll;
    @Bind(R.id.right_sroll)
    ImageView rightSroll;
    @Bind(R.id.progress_bar)
    View progressBar;
    @Bind(R.id.text_content)
    TextView textContent;

    /**
     * Notice id from the launching intent. It is null if the extra was absent and is passed to the
     * request unchanged.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_notice_message;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        // When the activity is recreated with saved state it closes instead of rebuilding, so the
        // notice is only loaded from a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        id = getIntent().getStringExtra("id");

        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });

        getDetail();
    }


    /**
     * Shows the progress view and hides the content, then requests the notice by id. The reply
     * handler hides the progress view and shows the content only after filling it has fully
     * succeeded.
     */
    private void getDetail() {
        progressBar.setVisibility(View.VISIBLE);
        content.setVisibility(View.INVISIBLE);
        RequestManager.instance().getGeneralMessageDetail(id, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException exception) {
                // The reply can arrive after the user has left; the views are left alone in that
                // case.
                if (isFinishing()) return;
                progressBar.setVisibility(View.GONE);
                if (response != null && exception == null) {


                    try {
                        // An anonymous TypeToken subclass keeps the generic argument, so Gson
                        // fills data as GeneralMessageDetailInfo.
                        Type type = new TypeToken<BaseResult<GeneralMessageDetailInfo>>() {
                        }.getType();
                        BaseResult<GeneralMessageDetailInfo> result = Tools.gson.fromJson(response.toString(), type);

                        // A missing data object makes the following lines throw. That lands in the
                        // catch below, which shows the parse-failure toast with the content still
                        // hidden.
                        GeneralMessageDetailInfo info = result.data;


                        // An empty or missing title falls back to the literal 公告.
                        title.setText(TextUtils.isEmpty(info.getTitle()) ? "公告" : info.getTitle());

                        textContent.setText(info.getContents());

                        int screenwidth = DensityUtils.getScreenMetrics(getActivity()).x;
                        ViewGroup.LayoutParams params = banner.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        // Banner height is 0.56 of the screen width, truncated: a 1080 px wide
                        // screen gives 604 px.
                        params.height = (int) (screenwidth * 0.56);
                        banner.setLayoutParams(params);

                        String[] urlList = null;

                        // Images arrive as one comma-separated string, and an empty string leaves
                        // urlList null. Splitting drops trailing empty pieces, so a value like ","
                        // gives a zero-length array and is treated the same as no images.
                        if (!TextUtils.isEmpty(info.getImgUrl())) {
                            urlList = info.getImgUrl().split(",");
                        }


                        // With at least one URL, the banner's parent container is shown and the
                        // indicator starts at page one; three URLs give "1/3". Otherwise the whole
                        // container is hidden.
                        if (urlList != null && urlList.length > 0) {
                            ((View) banner.getParent()).setVisibility(View.VISIBLE);
                            indicator.setText("1/" + urlList.length);
                            final String[] finalUrlList = urlList;
                            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // The indicator is one-based: selecting position 2 of three
                                    // shows "3/3".
                                    indicator.setText((position + 1) + "/" + finalUrlList.length);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                            banner.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                }
                            });
                            // The holder creates a SimpleDraweeView for each page. UpdateUI loads
                            // the URL for that position and turns an empty or null entry into an
                            // empty Uri.
                            banner.setPages(new CBViewHolderCreator() {
                                @Override
                                public Object createHolder() {
                                    return new Holder<String>() {
                                        private SimpleDraweeView imageView;

                                        @Override
                                        public View createView(Context context) {
                                            imageView = new SimpleDraweeView(context);
                                            return imageView;
                                        }

                                        @Override
                                        public void UpdateUI(Context context, int position, String data) {

                                            Uri uri = Uri.parse(TextUtils.isEmpty(data)?"":data);
                                            imageView.setImageURI(uri);

                                        }
                                    };
                                }
                            }, new ArrayList<String>(Arrays.asList(urlList)));


                            // A single image cannot be swiped by hand; two or more can.
                            banner.setManualPageable(urlList.length != 1);

                        } else {
                            ((View) banner.getParent()).setVisibility(View.GONE);
                        }


                        // The arrow buttons are only useful with two or more images, so they stay
                        // hidden for none or one.
                        if (urlList == null || urlList.length <= 1) {
                            leftSroll.setVisibility(View.GONE);
                            rightSroll.setVisibility(View.GONE);
                        } else {

                            final String[] finalUrlList1 = urlList;
                            leftSroll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Steps back one page and wraps from the first page to the
                                    // last. With three images, current 0 moves to 2 and current 2
                                    // moves to 1. The move has no animation, and nothing happens
                                    // if the banner has no view pager.
                                    int current = banner.getCurrentItem();
                                    CBLoopViewPager viewPager = banner.getViewPager();
                                    if (null != viewPager) {
                                        if (current <= 0) {
                                            viewPager.setCurrentItem(finalUrlList1.length - 1, false);
                                        } else {
                                            viewPager.setCurrentItem(current - 1, false);
                                        }

                                    }
                                }
                            });

                            rightSroll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Mirrors the left arrow: with three images, current 0 moves
                                    // to 1 and current 2 wraps to 0, also without animation.
                                    int current = banner.getCurrentItem();
                                    CBLoopViewPager viewPager = banner.getViewPager();
                                    if (null != viewPager) {
                                        if (current < finalUrlList1.length - 1) {
                                            viewPager.setCurrentItem(current + 1, false);
                                        } else {
                                            viewPager.setCurrentItem(0, false);
                                        }
                                    }
                                }
                            });

                            leftSroll.setVisibility(View.VISIBLE);
                            rightSroll.setVisibility(View.VISIBLE);
                        }

                        // Reached only when every step above succeeded.
                        content.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Tools.showToast(getActivity(), "解析数据失败");
                    }
                } else {
                    // A failed request or a null response shows an error toast built from the
                    // exception. The exception is null when only the response was missing.
                    Tools.showErrorToast(getActivity(), exception);
                }
            }
        });
    }
}
