/*
 * Shows one urgent car request with its poster, its details and a paged comment list, and lets a
 * logged-in user post comments or reply to one. startAc passes the request id and an optional
 * reply id as extras; setupView reads them, wires the views and starts a pull-to-refresh, whose
 * handler runs loadData. loadData reloads page one of the comments and fetches the detail at the
 * same time, and the two callbacks share inLoadComment to decide which one sets the no-comment
 * marker in the header. Send routes to addComment or replyComment depending on whether a reply
 * target is set.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.adapter.CommentListAdapter;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.CarUrgentNeedInfo;
import cn.elvenia.secondhandcar.model.result.CommentDetailInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.LinearLayoutListener;
import cn.elvenia.secondhandcar.widge.UserInfoShowPopup;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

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
import java.util.List;

public class CarUrgentNeedActivity extends BaseActivity {

    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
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

    private View headView;
    private CommentListAdapter mAdapter;

    private final int FIRST_PAGE_NO = 1;
    /**
     * Page to request next. It moves past a page only after that page loads and more pages remain.
     */
    private int pageNo = FIRST_PAGE_NO;
    private final int pageSize = 20;
    /**
     * True from the start of a comment request until its current callback runs. While it is true,
     * the detail callback leaves the no-comment marker to the comment callback.
     */
    private boolean inLoadComment = false;
    /**
     * Raised on each comment request; a callback whose captured value no longer matches belongs to
     * a superseded request and is dropped.
     */
    private int commentRequestSeq = 0;

    private String id;
    private CarUrgentNeedInfo detailInfo;
    /**
     * Comment the next send replies to; null means the next send posts a new top-level comment.
     */
    private CommentDetailInfo.Item replyComment;
    private int replyPos;
    /**
     * Read from the intent and passed unchanged with every comment-list request; it may be null.
     */
    private String replyId;

    public static void startAc(Context context, String id) {
        startAc(context, id, null);
    }

    /**
     * Both extras are always written; with the two-argument form replyId is null.
     */
    public static void startAc(Context context, String id, String replyId) {
        Intent intent = new Intent(context, CarUrgentNeedActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("replyId", replyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is in place when the base class's onCreate
        // runs.
        mLayoutId = R.layout.activity_car_urgent_need;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        // A restored instance closes at once instead of rebuilding its state from the bundle.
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
        // Each refresh, including the automatic one posted at the end of setup, runs loadData.
        // checkCanDoRefresh allows a pull only when the content is already at its top.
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
        // Pull resistance 2.5, and a refresh fires once the header is pulled to 1.2 times its
        // height.
        mPtrLayout.setResistance(2.5f);
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrLayout.setDurationToClose(200);
        mPtrLayout.setDurationToCloseHeader(1000);
        mPtrLayout.getHeader();
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the
        // threshold is crossed; the header stays visible while it runs.
        mPtrLayout.setPullToRefresh(false);
        mPtrLayout.setKeepHeaderWhenRefresh(true);
        mPtrLayout.disableWhenHorizontalMove(true);

        mAdapter = new CommentListAdapter();
        // Load-more passes reset false, so it requests whatever pageNo currently holds.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadComment(false);
            }
        }, mRecyclerView);

        mAdapter.setOnAllClickListener(new CommentListAdapter.OnAllClickListener() {
            @Override
            public void onItemUserInfo(int position, String rankUserId) {
                showUserInfo(rankUserId);
            }

            @Override
            public void onItemReply(int position, CommentDetailInfo.Item itemComment) {
                // A user who is not logged in is sent to the login screen and the reply target
                // stays unchanged.
                if (!MainLogic.instance().getDataManager().isLogin()) {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    startActivity(intent);
                    return;
                }

                replyPos = position - 1;
                replyComment = itemComment;
                inputComment.setHint("回复 " + itemComment.getNickName());
                // The field takes focus and the keyboard opens; replyComment remains set until the
                // field loses focus.
                inputComment.setFocusable(true);
                inputComment.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputComment, 0);
            }

            @Override
            public void onItemAllComment(int position, CommentDetailInfo.Item itemComment) {
                CommentReplyDetailActivity.startAcCarAnxious(getActivity(), itemComment);
            }

        });

        // Losing focus drops the reply target and restores the plain hint, returning the field to
        // new-comment mode.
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

        listenerLayout.setDispatchTouchEventListenner(new LinearLayoutListener.DispatchTouchEventListenner() {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // On each touch-down, if Tools.isShouldHideInput says so and the touch is not on
                // send (which keeps the reply target for the send), the keyboard is hidden and the
                // focused view loses focus.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View v = getCurrentFocus();
                    Rect send = new Rect();
                    findViewById(R.id.send_comment).getGlobalVisibleRect(send);
                    if (Tools.isShouldHideInput(v, event) && !send.contains((int) event.getRawX(), (int) event.getRawY())) {

                        IBinder token = v.getWindowToken();
                        if (token != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(token, 0);
                        }

                        v.clearFocus();
                    }
                }
                return false;
            }
        });

        // The title bar stays invisible and the comment bar gone until the detail callback fills
        // them.
        titleInfo.setVisibility(View.INVISIBLE);
        addComment.setVisibility(View.GONE);

        // Starts the first load through the refresh handler 100 ms after setup, so loadData runs
        // via onRefreshBegin.
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 100);
    }

    @OnClick({
            R.id.call_phone,
            R.id.send_comment
    })
    public void onViewClicked(View view) {
        // For call_phone, any exception from building or starting the dial intent is printed and
        // the click does nothing.
        switch (view.getId()) {
            case R.id.call_phone:
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailInfo.getGetCarTel())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.send_comment:
                // Sending requires login; an input that is empty after trimming only shows a toast
                // and sends nothing.
                if (!MainLogic.instance().getDataManager().isLogin()) {
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                    return;
                }

                final String content = inputComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Tools.showToast(getActivity(), "请输入内容");
                    return;
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // The choice is made at click time, so a reply target cleared by losing focus
                // turns the send into a new comment.
                if (replyComment == null) {
                    addComment(content);
                } else {
                    replyComment(content, replyComment);
                }
                break;
        }
    }

    /**
     * The header is inflated once, on the first detail result, and added to the adapter; later
     * calls reuse it and only refill its texts.
     */
    private void refreshHeadView(CarUrgentNeedInfo detailInfo) {
        if (headView == null) {
            headView = getLayoutInflater().inflate(R.layout.item_car_urgent_need_top,
                    (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.addHeaderView(headView);
        }

        TextView model = (TextView) headView.findViewById(R.id.model);
        TextView price = (TextView) headView.findViewById(R.id.price);
        TextView city = (TextView) headView.findViewById(R.id.city);
        TextView mileage = (TextView) headView.findViewById(R.id.mileage);
        TextView license_time = (TextView) headView.findViewById(R.id.license_time);
        TextView color = (TextView) headView.findViewById(R.id.color);
        TextView other = (TextView) headView.findViewById(R.id.other);

        model.setText(detailInfo.getCarType());
        // Ranges are joined with a dash and a unit suffix; for example, a start price of 5 and an
        // end of 10 give "5-10" followed by the unit.
        price.setText(detailInfo.getStartPrice() + "-" + detailInfo.getEndPrice() + "万元");
        city.setText(detailInfo.getLocation());
        mileage.setText(detailInfo.getStartMileage() + "-" + detailInfo.getEndMileage() + "万公里");
        license_time.setText(detailInfo.getBandTime());
        color.setText(detailInfo.getCarColor());
        other.setText(detailInfo.getDescription());
    }

    private void loadData() {
        // Comments are requested before the detail so that inLoadComment is already true when the
        // detail callback checks it.
        loadComment(true);

        RequestManager.instance().carUrgentNeedDetail(id, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object jsonObj, NetException e) {
                if (isFinishing()) {
                    return;
                }
                // The refresh header closes whether the detail request succeeds or fails.
                mPtrLayout.refreshComplete();

                if (jsonObj == null || e != null) {
                    Tools.showErrorToast(getActivity(), e);
                    return;
                }

                try {
                    Type type = new TypeToken<BaseResult<CarUrgentNeedInfo>>() {
                    }.getType();
                    BaseResult<CarUrgentNeedInfo> result = Tools.gson.fromJson(jsonObj.toString(), type);
                    CarUrgentNeedInfo info = result.data;
                    detailInfo = info;

                    // 初始化标题
                    titleInfo.setVisibility(View.VISIBLE);
                    // The avatar is shown at 40 dp in both directions, converted to pixels for
                    // this device.
                    FrescoUtil.displayImg(head, Uri.parse(TextUtils.isEmpty(info.getHeadIcon()) ? "" : info.getHeadIcon()),
                            Tools.dip2px(head.getContext(), 40), Tools.dip2px(head.getContext(), 40));
                    nickname.setText(info.getName());
                    address.setText(info.getLocation());
                    // The call button is hidden when the request has no phone number.
                    callPhone.setVisibility(TextUtils.isEmpty(info.getGetCarTel()) ? View.GONE : View.VISIBLE);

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

                    // Builds or refills the list header; headView is non-null after this call.
                    refreshHeadView(detailInfo);

                    addComment.setVisibility(View.VISIBLE);

                    // Sets the no-comment marker only if the comment request has already finished;
                    // otherwise the comment callback sets it, which covers either order of
                    // arrival.
                    if (!inLoadComment) {
                        headView.findViewById(R.id.no_comment).setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                    }

                } catch (Exception e2) {
                    Tools.showToast(getActivity(), "解析数据失败");
                }
            }
        });
    }

    private void loadComment(boolean reset) {
        inLoadComment = true;
        final int seq = ++commentRequestSeq;
        // When pageNo is still the first page, such as after a failed first load, a load-more also
        // counts as a refresh.
        if (reset) {
            pageNo = FIRST_PAGE_NO;
        }
        final boolean isRefresh = pageNo == FIRST_PAGE_NO;
        if (isRefresh) {
            // Load-more is switched off while page one reloads, so the adapter does not ask for a
            // later page during the reset.
            mAdapter.setEnableLoadMore(false);
        }

        RequestManager.instance().getCommentList(pageNo, pageSize, id,replyId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object jsonObj, NetException e) {
                if (isFinishing()) {
                    return;
                }
                // A stale callback leaves inLoadComment as it is, and the newer request's callback
                // clears it.
                if (seq != commentRequestSeq) {
                    return;
                }

                inLoadComment = false;
                if (jsonObj == null || e != null) {
                    Tools.showErrorToast(getActivity(), e);
                    // A network failure ends the load-more spinner but keeps the data already
                    // shown; only a refresh clears the list below.
                    mAdapter.loadMoreComplete();
                } else {
                    try {
                        Type type = new TypeToken<BaseResult<CommentDetailInfo>>() {
                        }.getType();
                        BaseResult<CommentDetailInfo> result = Tools.gson.fromJson(jsonObj.toString(), type);
                        CommentDetailInfo data = result.data;

                        // A refresh replaces the list, turns load-more back on and scrolls to the
                        // top; a later page is appended unless its list is null.
                        if (isRefresh) {
                            mAdapter.setNewData(data.getList());
                            mAdapter.setEnableLoadMore(true);
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            if (data.getList() != null) {
                                mAdapter.addData(data.getList());
                            }
                        }

                        // For example, with 3 pages in total, loading page 1 sets pageNo to 2;
                        // after page 3 loads, loadMoreEnd tells the adapter that no pages remain.
                        if (pageNo < data.getPaginginator().getPages()) {
                            ++pageNo;
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }

                        if (headView != null) {
                            headView.findViewById(R.id.no_comment).setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                        }
                        // Returning here skips the clearing step below, which runs only after a
                        // failure.
                        return;
                    } catch (Exception e2) {
                        Tools.showToast(getActivity(), "加载评论失败");
                        mAdapter.loadMoreComplete();
                    }
                }

                // A failed refresh empties the list, so comments from an earlier load are not left
                // showing.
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
     * A progress indicator covers the request. On success the list reloads from page one so the
     * new comment appears, since it is not inserted locally.
     */
    private void addComment(final String content) {
        final KProgressHUD hud = Tools.createHUD(this);
        hud.show();
        RequestManager.instance().addComment(id, content, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object jsonObj, NetException e) {
                if (isFinishing()) {
                    return;
                }

                hud.dismiss();
                if (jsonObj == null || e != null) {
                    Tools.showErrorToast(getActivity(), e);
                    return;
                }

                // The input is cleared only if it still holds the text that was sent, so anything
                // typed while the request ran is kept.
                String c = inputComment.getText().toString().trim();
                if (TextUtils.equals(content, c)) {
                    inputComment.setText("");
                }
                loadComment(true);
                Tools.showToast(getActivity(), "评论成功");
            }
        });
    }

    private void replyComment(final String content, final CommentDetailInfo.Item comment) {
        final KProgressHUD hud = Tools.createHUD(this);
        hud.show();

        // Posts a reply to the given comment under this request's id, shown behind a progress
        // indicator.
        RequestManager.instance().addReplyComment(id, content, "0", comment.getId(), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object jsonObj, NetException e) {
                if (isFinishing()) {
                    return;
                }
                hud.dismiss();
                if (jsonObj == null || e != null) {
                    Tools.showErrorToast(getActivity(), e);
                    return;
                }

                String c = inputComment.getText().toString().trim();
                if (TextUtils.equals(content, c)) {
                    inputComment.setText("");
                }

                try {
                    Type type = new TypeToken<BaseResult<CommentDetailInfo.ItemReply>>() {
                    }.getType();
                    BaseResult<CommentDetailInfo.ItemReply> result = Tools.gson.fromJson(jsonObj.toString(), type);
                    CommentDetailInfo.ItemReply backData = result.data;

                    // The reply is added to the front of the target comment locally, with no
                    // reload. The target is looked up in the current data because the list may
                    // have been refreshed meanwhile; if it is no longer there, nothing is added.
                    int pos = mAdapter.getData().indexOf(comment);
                    // The reply list is created if missing, and the comment's reply count goes up
                    // by one to match.
                    if (pos >= 0) {
                        CommentDetailInfo.Item item = mAdapter.getData().get(pos);
                        List<CommentDetailInfo.ItemReply> replys = item.getReplyDOS();
                        if (replys == null) {
                            replys = new ArrayList<>();
                        }
                        replys.add(0, backData);
                        item.setReplyDOS(replys);
                        item.setNums(item.getNums() + 1);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e2) {
                }

                Tools.showToast(getActivity(), "回复成功");
            }
        });
    }

    /**
     * Opens the user-info popup for the given user id; any exception from showing it is ignored.
     */
    private void showUserInfo(String userId) {
        UserInfoShowPopup popup = UserInfoShowPopup.newInstance(userId);
        try {
            popup.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
        }
    }
}
