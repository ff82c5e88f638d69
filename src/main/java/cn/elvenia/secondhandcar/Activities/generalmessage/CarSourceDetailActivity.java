/*
 * Shows one car-source post above a paged, pull-to-refresh list of comments. setupView wires the
 * views and starts an automatic refresh, whose handler loadData requests the post detail and the
 * first comment page at the same time. The detail fills the title bar and a header view inserted
 * into the adapter (image banner, arrows, text). loadComment pages comments into the adapter and
 * keeps only the latest response by sequence number. Sending text posts either a new comment or a
 * reply; replyComment decides which, a reply tap sets it, and the input losing focus clears it.
 * Each network callback returns early once the activity is finishing.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.adapter.CommentListAdapter;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.DensityUtils;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.CommentDetailInfo;
import cn.elvenia.secondhandcar.model.result.GeneralMessageDetailInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.LinearLayoutListener;
import cn.elvenia.secondhandcar.widge.UserInfoShowPopup;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 车源详情
 */
public class CarSourceDetailActivity extends BaseActivity {

    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;

    private View headView;
    @Bind(R.id.nav_back)
    View navBack;
    @Bind(R.id.title_info)
    View titleInfo;
    @Bind(R.id.head)
    SimpleDraweeView head;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.call_phone)
    TextView callPhone;
    @Bind(R.id.input_comment)
    EditText inputComment;
    @Bind(R.id.add_comment)
    View addComment;
    @Bind(R.id.listener_layout)
    LinearLayoutListener listenerLayout;


    //页数
    private final int FIRST_PAGE_NO = 1;
    /**
     * Next comment page to request. It is reset to FIRST_PAGE_NO on refresh and advanced only
     * after a parsed page that is below the server's page count.
     */
    private int pageNo = FIRST_PAGE_NO;
    private final int pageSize = 20;

    /**
     * id is the post id from the intent. replyId is passed unchanged into every comment-list
     * request and may be null.
     */
    private String id, replyId;
    /**
     * Assigned by loadData after the detail parses. The send, reply and call paths and the header
     * click listeners read it at the moment they run.
     */
    private GeneralMessageDetailInfo detailInfo;

    private CommentListAdapter mAdapter;
    /**
     * Set on each comment request and cleared by the response that is still current. loadData
     * reads it to leave the empty-comment marker to a comment response that is still pending.
     */
    private boolean inLoadComment = false;
    /**
     * Bumped for every comment request. A response whose captured number no longer matches is
     * dropped, so a refresh issued during a load-more is the one that takes effect.
     */
    private int commentRequestSeq = 0;

    /**
     * The comment being replied to, or null for a new top-level comment. onViewClicked uses it to
     * choose the send path.
     */
    private CommentDetailInfo.Item replyComment;
    private int replyPos;


    public static void startAc(Context context, String id) {
        // Opens the post with no reply id.
        startAc(context, id, null);
    }

    /**
     * Both extras are read back in setupView.
     */
    public static void startAc(Context context, String id, String replyId) {
        Intent intent = new Intent(context, CarSourceDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("replyId", replyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_car_source_detail;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        // A restored instance closes itself instead of rebuilding, so id and the loaded detail
        // never need to be restored from a bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        id = getIntent().getStringExtra("id");
        replyId = getIntent().getStringExtra("replyId");


        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });


        // A pull calls loadData. checkCanDoRefresh allows the pull only when the content cannot
        // scroll further up.
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.setResistance(2.5f);
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrLayout.setDurationToClose(200);
        mPtrLayout.setDurationToCloseHeader(1000);
        mPtrLayout.getHeader();
        // With pull-to-refresh off, the refresh starts when the header is released past 1.2 times
        // its height, not as soon as that point is reached.
        mPtrLayout.setPullToRefresh(false);
        mPtrLayout.setKeepHeaderWhenRefresh(true);
        // Horizontal drags, such as swiping the banner, do not start a refresh.
        mPtrLayout.disableWhenHorizontalMove(true);


        mAdapter = new CommentListAdapter();
        // Load-more keeps the current pageNo, which the previous successful page already advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadComment(false);
            }
        }, mRecyclerView);

        mAdapter.setOnAllClickListener(new CommentListAdapter.OnAllClickListener() {
            @Override
            public void onItemUserInfo(int pos, String userId) {
                showUserInfo(userId);
            }

            @Override
            public void onItemReply(int pos, CommentDetailInfo.Item item) {
                // A user who is not logged in is sent to the login screen, and the reply state
                // stays as it was.
                if (!MainLogic.instance().getDataManager().isLogin()) {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    CarSourceDetailActivity.this.startActivity(intent);
                    return;
                }

                // pos counts the header view, so subtracting one gives the index into the
                // adapter's data list.
                replyPos = pos - 1;  //header view
                replyComment = item;
                // The hint names the comment being replied to. Requesting focus and showing the
                // keyboard lets the user type the reply straight away.
                inputComment.setHint("回复 " + item.getNickName());
                inputComment.setFocusable(true);
                inputComment.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputComment, 0);
            }

            @Override
            public void onItemAllComment(int currentItem, CommentDetailInfo.Item item) {
                CommentReplyDetailActivity.startAcCarSource(getActivity(), item);
            }
        });

        // Losing focus cancels reply mode, so the next send becomes a top-level comment.
        inputComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    replyComment = null;
                    inputComment.setHint("发表讨论...");
                }
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);


        //点击隐藏键盘
        listenerLayout.setDispatchTouchEventListenner(new LinearLayoutListener.DispatchTouchEventListenner() {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only ACTION_DOWN is checked. The keyboard is hidden and focus cleared only when
                // Tools.isShouldHideInput accepts the touch and the touch falls outside the send
                // button's visible rectangle.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    View v = getCurrentFocus();
                    // A tap on send keeps the focus, and with it the reply target, for the send itself.
                    Rect send = new Rect();
                    findViewById(R.id.send_comment).getGlobalVisibleRect(send);
                    if (Tools.isShouldHideInput(v, ev) && !send.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        // The keyboard is hidden only if the focused view still has a window
                        // token. Focus is cleared either way, which also triggers the reply reset
                        // above.
                        IBinder token = v.getWindowToken();
                        if (token != null) {
                            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            im.hideSoftInputFromWindow(token, 0);
                        }
                        v.clearFocus();
                    }
                }
                // Returning false leaves the touch to normal dispatch, so taps still reach their
                // views.
                return false;
            }
        });


        // The title bar and the comment bar stay hidden until the first detail response fills
        // them.
        titleInfo.setVisibility(View.INVISIBLE);
        addComment.setVisibility(View.GONE);

        // After 100 ms, autoRefresh runs onRefreshBegin, which starts the first loadData and shows
        // the refresh header while it loads.
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 100);
    }


    /**
     * Shared handler for both bound ids, reached through the binder's click listeners.
     */
    @OnClick({R.id.send_comment, R.id.call_phone})
    public void onViewClicked(final View view) {

        switch (view.getId()) {
            case R.id.send_comment:
                if (!MainLogic.instance().getDataManager().isLogin()) {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    CarSourceDetailActivity.this.startActivity(intent);
                    return;
                }


                // The text is trimmed, so whitespace-only input counts as empty and only shows a
                // toast.
                final String content = inputComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Tools.showToast(getActivity(), "请输入内容");
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // A null replyComment sends a top-level comment; otherwise the text goes out
                    // as a reply to that comment.
                    if (replyComment == null) {
                        addComment(content);
                    } else {
                        replyComment(content, replyComment);
                    }
                }
                break;

            case R.id.call_phone:
                //拨打电话
                try {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailInfo.getTelNum()));
                    startActivity(intent);
                } catch (Exception ex) {
                }
                break;
        }
    }

    /**
     * 刷新列表头部视图
     */
    private void refreshHeadView(GeneralMessageDetailInfo detailInfo) {
        // The header is inflated and added to the adapter only once. Later refreshes reuse it and
        // refill its views. The list's parent is passed only for layout params, and the view is
        // not attached to it.
        if (headView == null) {
            headView = getLayoutInflater().inflate(R.layout.item_car_source_detail_top, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.addHeaderView(headView);
        }


        final View headView = this.headView;
        final ConvenientBanner convenientBanner = (ConvenientBanner) headView.findViewById(R.id.banner);
        final TextView indicator = (TextView) headView.findViewById(R.id.indicator);     //角标
        final TextView content = (TextView) headView.findViewById(R.id.text_content);
        final ImageView leftArrow = (ImageView) headView.findViewById(R.id.left_sroll);
        final ImageView rightArrow = (ImageView) headView.findViewById(R.id.right_sroll);


        int windowWidth = DensityUtils.getScreenMetrics(this).x;

        ViewGroup.LayoutParams lp = convenientBanner.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The banner height is 56% of the screen width. For example, a width of 1080 px gives
        // (int) 604.8 = 604 px.
        lp.height = (int) (windowWidth * 0.56);
        convenientBanner.setLayoutParams(lp);


        final String[] urls;
        // imgUrl is a comma-separated list. "a.jpg,b.jpg" gives two pages, while "a.jpg," gives
        // one because String.split drops trailing empty strings.
        if (!TextUtils.isEmpty(detailInfo.getImgUrl())) {
            urls = detailInfo.getImgUrl().split(",");
        } else {
            urls = null;
        }


        // With no images, the banner's whole parent container is hidden.
        if (urls != null && urls.length > 0) {
            ((View) convenientBanner.getParent()).setVisibility(View.VISIBLE);
            // The indicator counts from one. With three images it starts at "1/3", and page index
            // 2 shows "3/3".
            indicator.setText("1/" + urls.length);
            convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    indicator.setText((position + 1) + "/" + urls.length);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new com.bigkoo.convenientbanner.holder.Holder<String>() {
                        private SimpleDraweeView imageView;

                        @Override
                        public View createView(Context context) {
                            imageView = new SimpleDraweeView(context);
                            return imageView;
                        }

                        @Override
                        public void UpdateUI(Context context, int position, String resUrl) {
                            // An empty URL is turned into an empty Uri instead of being passed to
                            // Uri.parse as null.
                            Uri uri = Uri.parse(TextUtils.isEmpty(resUrl) ? "" : resUrl);
                            imageView.setImageURI(uri);
                        }
                    };
                }
            }, new ArrayList<>(Arrays.asList(urls)));
            // With a single image, swiping is turned off so the one page cannot be dragged.
            convenientBanner.setManualPageable(urls.length != 1);  //只有一张图时禁用手势滑动


        } else {
            ((View) convenientBanner.getParent()).setVisibility(View.GONE);
        }


        // The arrows appear only when there are at least two images.
        if (urls != null && urls.length > 1) {
            leftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentIndex = convenientBanner.getCurrentItem();
                    CBLoopViewPager viewPager = convenientBanner.getViewPager();
                    if (viewPager != null) {
                        // Left wraps around: at index 0 with three images it jumps to index 2,
                        // without animation.
                        if (currentIndex <= 0) {
                            viewPager.setCurrentItem(urls.length - 1, false);
                        } else {
                            viewPager.setCurrentItem(--currentIndex, false);
                        }
                    }

                }
            });

            rightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentIndex = convenientBanner.getCurrentItem();
                    CBLoopViewPager viewPager = convenientBanner.getViewPager();
                    if (viewPager != null) {
                        // Right wraps around: at index 2 with three images it jumps back to index
                        // 0.
                        if (currentIndex < urls.length - 1) {
                            viewPager.setCurrentItem(++currentIndex, false);
                        } else {
                            viewPager.setCurrentItem(0, false);
                        }
                    }

                }
            });
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        }


        // The text view is hidden when the post has no text.
        content.setVisibility(TextUtils.isEmpty(detailInfo.getContents()) ? View.GONE : View.VISIBLE);
        content.setText(detailInfo.getContents());
    }


    /**
     * The comment refresh starts first and the detail request second, and both are in flight
     * together. The header exists only after the detail parses, so whichever response arrives
     * last, with the header present, sets the no-comment marker.
     */
    private void loadData() {
        loadComment(true);

        RequestManager.instance().getGeneralMessageDetail(id, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException e) {
                if (isFinishing()) return;
                // The refresh header is tied only to the detail request. It is closed before
                // parsing, so it also closes on error.
                mPtrLayout.refreshComplete();

                if (obj != null && e == null) {
                    try {
                        Type type = new TypeToken<BaseResult<GeneralMessageDetailInfo>>() {
                        }.getType();
                        // Any failure while parsing or filling the views ends in the same "parse
                        // failed" toast.
                        BaseResult<GeneralMessageDetailInfo> result = Tools.gson.fromJson(obj.toString(), type);
                        final GeneralMessageDetailInfo info = result.data;

                        detailInfo = info;
                        titleInfo.setVisibility(View.VISIBLE);
                        FrescoUtil.displayImg(head,
                                Uri.parse(TextUtils.isEmpty(info.getHeadIcon()) ? "" : info.getHeadIcon()),
                                Tools.dip2px(head.getContext(), 40),
                                Tools.dip2px(head.getContext(), 40));

                        nickname.setText(info.getNickName());
                        address.setText(info.getCity());
                        time.setText(info.getUseTime());

                        // The call button is shown only when the post has a phone number.
                        callPhone.setVisibility(TextUtils.isEmpty(info.getTelNum()) ? View.GONE : View.VISIBLE);


                        // The click listeners read the detailInfo field when tapped, so they
                        // follow the most recent detail.
                        head.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showUserInfo(detailInfo.getUserId());
                            }
                        });
                        nickname.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showUserInfo(detailInfo.getUserId());
                            }
                        });

                        // Before the first header exists, refreshHeadView creates it and adds it
                        // to the adapter.
                        refreshHeadView(detailInfo);
                        addComment.setVisibility(View.VISIBLE);

                        // While a comment request is pending, the marker is left for its callback,
                        // which sees the final data.
                        if (!inLoadComment) {
                            headView.findViewById(R.id.no_comment).setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        Tools.showToast(getActivity(), "解析数据失败");
                    }
                } else {
                    Tools.showErrorToast(getActivity(), e);
                }
            }
        });
    }


    private void loadComment(final boolean isRefresh) {
        inLoadComment = true;
        // The sequence number is captured here and checked again in the callback.
        final int seq = ++commentRequestSeq;
        if (isRefresh) {
            pageNo = FIRST_PAGE_NO;
        }
        // Load-more is turned off during a first-page request, so the list footer cannot start a
        // second request at the same time. A successful refresh turns it back on.
        if (pageNo == FIRST_PAGE_NO) {
            mAdapter.setEnableLoadMore(false);
        }

        RequestManager.instance().getCommentList(pageNo, pageSize, id, replyId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException e) {
                if (isFinishing()) return;
                // A stale response is dropped without touching inLoadComment or the adapter. The
                // newer request settles both.
                if (seq != commentRequestSeq) return;
                inLoadComment = false;

                if (obj != null && e == null) {
                    try {
                        Type type = new TypeToken<BaseResult<CommentDetailInfo>>() {
                        }.getType();
                        BaseResult<CommentDetailInfo> result = Tools.gson.fromJson(obj.toString(), type);
                        CommentDetailInfo listInfo = result.data;

                        if (isRefresh) {
                            // A refresh replaces the whole list and scrolls back to the top.
                            mAdapter.setNewData(listInfo.getList());
                            mAdapter.setEnableLoadMore(true);
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            // Load-more appends only a non-null page.
                            if (listInfo.getList() != null) {
                                mAdapter.addData(listInfo.getList());
                            }
                        }

                        // For example, with 3 pages and pageNo 1, pageNo becomes 2 and the footer
                        // can ask again. When pageNo is 3, loadMoreEnd stops further load-more
                        // calls.
                        if (pageNo < listInfo.getPaginginator().getPages()) {
                            pageNo++;
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }


                        // The header may not exist yet if the comments arrive before the detail.
                        if (headView != null) {
                            headView.findViewById(R.id.no_comment).setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                        }


                        // On success this returns early, so the failure handling below runs only
                        // after an error.
                        return;
                    } catch (Exception ex) {
                        Tools.showToast(getActivity(), "加载评论失败");
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    Tools.showErrorToast(getActivity(), e);
                    mAdapter.loadMoreComplete();
                }

                // After a failed refresh the list is emptied, and the marker then shows no
                // comments.
                if (isRefresh) {
                    mAdapter.setNewData(null);
                    if (headView != null) {
                        headView.findViewById(R.id.no_comment).setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 添加评论
     */
    private void addComment(final String content) {
        // The progress HUD covers the request and is dismissed in the callback unless the activity
        // is finishing.
        final KProgressHUD hud = Tools.createHUD(this);
        hud.show();

        RequestManager.instance().addComment(detailInfo.getId(), content, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException e) {
                if (isFinishing()) return;
                hud.dismiss();
                if (obj != null && e == null) {
                    // The input is cleared only if it still holds the sent text, so anything typed
                    // during the request is kept.
                    String currentInfo = inputComment.getText().toString().trim();
                    if (TextUtils.equals(content, currentInfo)) {
                        inputComment.setText("");
                    }
                    // The new comment appears by reloading from page 1, not by a local insert.
                    loadComment(true);
                    Tools.showToast(getActivity(), "评论成功");
                } else {
                    Tools.showErrorToast(getActivity(), e);
                }
            }
        });
    }

    private void replyComment(final String content, final CommentDetailInfo.Item item) {
        final KProgressHUD hud = Tools.createHUD(this);
        hud.show();

        // On success the returned reply is inserted into the loaded comment locally instead of
        // reloading the list.
        RequestManager.instance().addReplyComment(detailInfo.getId(), content, "0", item.getId(), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException e) {
                if (isFinishing()) return;
                hud.dismiss();
                if (obj != null && e == null) {
                    String currentInfo = inputComment.getText().toString().trim();
                    if (TextUtils.equals(content, currentInfo)) {
                        inputComment.setText("");
                    }

                    try {
                        Type type = new TypeToken<BaseResult<CommentDetailInfo.ItemReply>>() {
                        }.getType();
                        BaseResult<CommentDetailInfo.ItemReply> result = Tools.gson.fromJson(obj.toString(), type);
                        // This local detailInfo is the parsed reply and hides the post field of
                        // the same name inside this block.
                        CommentDetailInfo.ItemReply detailInfo = result.data;

                        // If the comment is no longer in the adapter data, indexOf returns -1 and
                        // the local update is skipped, though the success toast still shows.
                        int pos = mAdapter.getData().indexOf(item);
                        if (pos >= 0) {
                            CommentDetailInfo.Item listData = mAdapter.getData().get(pos);
                            List<CommentDetailInfo.ItemReply> list = listData.getReplyDOS();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // The new reply goes to the front of the comment's reply list, and the
                            // comment's count goes up by one.
                            list.add(0, detailInfo);
                            listData.setReplyDOS(list);
                            listData.setNums(listData.getNums() + 1);
                            mAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception ex) {
                    }


                    Tools.showToast(getActivity(), "回复成功");
                } else {
                    Tools.showErrorToast(getActivity(), e);
                }
            }
        });
    }


    private void showUserInfo(String userId) {
        // The popup for the given user is shown through the support fragment manager. If show
        // throws, the exception is caught and no popup appears.
        final UserInfoShowPopup popup = UserInfoShowPopup.newInstance(userId);
        try {
            popup.show(getSupportFragmentManager(), null);
        } catch (Exception ex) {
        }
    }


}
