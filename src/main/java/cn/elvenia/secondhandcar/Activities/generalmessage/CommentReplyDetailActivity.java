/*
 * Shows one comment with a paged list of its replies and lets a logged-in user post a reply to the
 * comment or to one reply. setupView wires pull-to-refresh and load-more to loadComment, then
 * triggers a refresh 100 ms later. loadComment fetches a page, fills the adapter and updates the
 * header and the reply counts. A tap on send goes through onViewClicked to replyComment, which
 * posts the text and reloads from the first page. The replyComment field carries the reply target
 * between a tap on a reply item, the focus handling of the input box and the send.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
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
import cn.elvenia.secondhandcar.Activities.generalmessage.adapter.CommentReplyDetailAdapter;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.CommentDetailInfo;
import cn.elvenia.secondhandcar.model.result.CommentReplyDetailInfo;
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

import java.io.Serializable;
import java.lang.reflect.Type;

public class CommentReplyDetailActivity extends BaseActivity {
  private static final int TYPE_CAR_SOURCE = 1;//汽车资源
  private static final int TYPE_CAR_ANXIOUS = 2;
  @Bind(R.id.refresh_layout)
  PtrClassicFrameLayout mPtrLayout;
  @Bind(R.id.list)
  RecyclerView mRecyclerView;
  @Bind(R.id.nav_back)
  View navBack;
  @Bind(R.id.reply_num)
  TextView reply_num;
  @Bind(R.id.input_comment)
  EditText inputComment;
  @Bind(R.id.add_comment)
  View addComment;
  @Bind(R.id.listener_layout)
  LinearLayoutListener listenerLayout;

  /**
   * The comment on show, read from the intent. Its id keys every page request, and its nums are
   * overwritten with the server's total after each successful load.
   */
  private CommentDetailInfo.Item detailInfo;
  private String type;
  /**
   * Reply that the next send answers; null means the reply goes to the comment itself. onItemReply
   * sets it and any loss of focus on the input clears it.
   */
  private CommentDetailInfo.ItemReply replyComment;

  private CommentReplyDetailAdapter mAdapter;
  /**
   * Inflated on the first successful refresh and reused afterwards, so the header is added to the
   * adapter only once.
   */
  private View headView;

  private final int FIRST_PAGE_NO = 1;
  /**
   * Next page to request. It is reset to 1 on refresh and advanced only after a successful page
   * when the server reports more pages.
   */
  private int pageNo = FIRST_PAGE_NO;//页码
  private final int pageSize = 20;//每页的数量

  public static void startAcCarSource(Context context, CommentDetailInfo.Item data) {
    startAc(context, data, TYPE_CAR_SOURCE);
  }

  public static void startAcCarAnxious(Context context, CommentDetailInfo.Item data) {
    startAc(context, data, TYPE_CAR_ANXIOUS);
  }

  /**
   * The type travels as an int extra and is read back in setupView as its decimal string, or null
   * when the extra is absent.
   */
  private static void startAc(Context context, Serializable data, int type) {
    Intent intent = new Intent(context, CommentReplyDetailActivity.class);
    intent.putExtra("data", data);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout id is assigned before super.onCreate so that it is already in place when the base
    // class runs.
    mLayoutId = R.layout.activity_comment_reply_detail;
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setupView(Bundle savedInstanceState) {
    super.setupView(savedInstanceState);
    // A restored instance closes itself instead of rebuilding, so the screen never runs with state
    // restored from a bundle.
    if (null != savedInstanceState) {
      finish();
      return;
    }
    detailInfo = (CommentDetailInfo.Item) getIntent().getSerializableExtra("data");
    type = getIntent().hasExtra("type") ? String.valueOf(getIntent().getIntExtra("type", 0)) : null;
    navBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popActivity();
      }
    });
    mPtrLayout.setPtrHandler(new PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        loadComment(true);
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh may start only when the list can no longer scroll up, that is, when it is at its
        // top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }
    });

    mPtrLayout.setLastUpdateTimeRelateObject(this);
    mPtrLayout.setResistance(2.5f);
    mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
    mPtrLayout.setDurationToClose(200);
    mPtrLayout.setDurationToCloseHeader(1000);
    mPtrLayout.getHeader();
    // With pull-to-refresh off, the refresh starts when the finger is released past the threshold,
    // not as soon as the threshold is crossed.
    mPtrLayout.setPullToRefresh(false);
    mPtrLayout.setKeepHeaderWhenRefresh(true);
    mPtrLayout.disableWhenHorizontalMove(true);

    mAdapter = new CommentReplyDetailAdapter();
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadComment(false);
      }
    }, mRecyclerView);
    mAdapter.setOnAllClickListener(new CommentReplyDetailAdapter.OnAllClickListener() {
      @Override
      public void onItemUserInfo(int position, String userId) {
        showUserInfo(userId);
      }

      @Override
      public void onItemReply(int position, CommentDetailInfo.ItemReply replyInfo) {
        // A logged-out user is sent to the login screen, and the reply target stays unchanged.
        if (!MainLogic.instance().getDataManager().isLogin()) {
          Intent intent = new Intent(getActivity(), NewLoginActivity.class);
          startActivity(intent);
          return;
        }
        replyComment = replyInfo;
        // The hint names the author of the chosen reply, so the user can see whom the send will
        // answer.
        inputComment.setHint("对 " + replyInfo.getFromNickName() + "说:");
        inputComment.setFocusable(true);
        inputComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputComment, 0);
      }
    });
    inputComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus drops the reply target, so the next send answers the top comment and the
        // hint returns to the general prompt.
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
      public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
          View v = getCurrentFocus();
          // A tap on send keeps the focus, and with it the reply target, for the send itself.
          Rect send = new Rect();
          findViewById(R.id.send_comment).getGlobalVisibleRect(send);
          // The keyboard is hidden and focus cleared only for a down event outside the focused
          // view that also misses the send button.
          if (Tools.isShouldHideInput(v, ev) && !send.contains((int) ev.getRawX(), (int) ev.getRawY())) {

            IBinder token = v.getWindowToken();
            if (token != null) {
              InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
              im.hideSoftInputFromWindow(token, 0);
            }
            v.clearFocus();
          }
        }
        return false;
      }
    });
    // Posting stays hidden until the first successful load makes it visible again.
    addComment.setVisibility(View.GONE);
    // autoRefresh fires onRefreshBegin, which calls loadComment(true). The 100 ms delay lets the
    // layout settle first.
    mPtrLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        mPtrLayout.autoRefresh();
      }
    }, 100);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The state is re-checked on every resume, so input disabled while logged out becomes usable
    // after returning from the login screen.
    if (!MainLogic.instance().getDataManager().isLogin()) {
      if (inputComment.isEnabled()) {
        inputComment.setEnabled(false);
      }
    } else {
      if (!inputComment.isEnabled()) {
        inputComment.setEnabled(true);
      }
    }
  }

  @OnClick({R.id.send_comment})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.send_comment:
        if (!MainLogic.instance().getDataManager().isLogin()) {
          Intent intent = new Intent(getActivity(), NewLoginActivity.class);
          startActivity(intent);
          return;
        }
        // Input is trimmed first, so text of only whitespace counts as empty and sends nothing.
        String content = inputComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
          Tools.showToast(getActivity(), "请输入内容");
          return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // Passes the current target, or null to answer the top comment.
        replyComment(content, replyComment);
        break;
    }
  }

  /**
   * 显示 头部信息
   */
  private void refreshHeadView(CommentDetailInfo.Item data) {
    View viewHead;
    // The first call inflates the header and adds it to the adapter. Later calls only refresh its
    // texts and listeners.
    if (null == headView) {
      viewHead = getLayoutInflater().inflate(R.layout.item_comment_reply_detail_top, (ViewGroup) mRecyclerView.getParent(), false);
      headView = viewHead;
      mAdapter.addHeaderView(viewHead);
    } else {
      viewHead = headView;
    }
    SimpleDraweeView head = (SimpleDraweeView) viewHead.findViewById(R.id.head);
    TextView nickname = (TextView) viewHead.findViewById(R.id.nickname);
    TextView comment = (TextView) viewHead.findViewById(R.id.comment);
    TextView time = (TextView) viewHead.findViewById(R.id.time);

    FrescoUtil.displayImg(head, Uri.parse(TextUtils.isEmpty(data.getHeadUrl()) ? "" : data.getHeadUrl()), Tools.dip2px(head.getContext(), 40), Tools.dip2px(head.getContext(), 40));
    nickname.setText(data.getNickName());
    comment.setText(data.getReplyContent());
    time.setText(data.getUseTime());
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
  }

  /**
   * 显示讨论
   */
  private void refreshReplyNum(CommentDetailInfo.Item data) {
    View viewHead;
    if (null != headView) {
      viewHead = headView;
      TextView num = (TextView) viewHead.findViewById(R.id.reply_num);
      View numParent = viewHead.findViewById(R.id.reply_num_parent);
      num.setText("回复 " + data.getNums());
      // The count row in the header is shown only while the adapter holds at least one reply.
      numParent.setVisibility(mAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }
    reply_num.setText("回复 " + data.getNums());
  }

  private void loadComment(final boolean isRefresh) {
    // A refresh always restarts at page 1. A load-more request while still on page 1 also takes
    // the branch below.
    if (isRefresh) {
      pageNo = FIRST_PAGE_NO;
    }
    if (pageNo == FIRST_PAGE_NO) {
      // Load-more is disabled while the first page loads, so scrolling cannot start a second
      // request at the same time. A successful refresh enables it again.
      mAdapter.setEnableLoadMore(false);
    }
    RequestManager.instance().allCommentReply(pageNo, pageSize, detailInfo.getId(), new RequestManager.NetRequestHandler() {
      @Override
      public void onEnd(Object responseObject, NetException exception) {
        // Responses arriving after the activity has started finishing are ignored, so views are
        // not touched.
        if (isFinishing()) return;
        if (isRefresh) {
          mPtrLayout.refreshComplete();
        }

        if (responseObject != null && exception == null) {
          try {
            Type type = new TypeToken<BaseResult<CommentReplyDetailInfo>>() {
            }.getType();
            BaseResult<CommentReplyDetailInfo> result = Tools.gson.fromJson(responseObject.toString(), type);
            CommentReplyDetailInfo userCourseList = result.data;
            if (isRefresh) {
              mAdapter.setNewData(userCourseList.getList());
              mAdapter.setEnableLoadMore(true);
              mRecyclerView.scrollToPosition(0);
            } else {
              if (userCourseList.getList() != null)
                mAdapter.addData(userCourseList.getList());
            }

            // With pages = 3: after page 1 or page 2, pageNo advances and more can be loaded.
            // After page 3, loadMoreEnd stops further requests.
            if (pageNo < userCourseList.getPaginginator().getPages()) {
              pageNo++;
              mAdapter.loadMoreComplete();
            } else {
              mAdapter.loadMoreEnd();
            }
            // The count shown comes from the server total, not from the number of replies loaded
            // so far.
            detailInfo.setNums(userCourseList.getPaginginator().getTotal());
            if (isRefresh) {
              refreshHeadView(detailInfo);
            }
            refreshReplyNum(detailInfo);
            addComment.setVisibility(View.VISIBLE);
            return;
          } catch (Exception e) {
            Tools.showToast(getActivity(), "加载评论失败");
            mAdapter.loadMoreComplete();
          }
        } else {
          Tools.showErrorToast(getActivity(), exception);
          mAdapter.loadMoreComplete();
        }
        // A failed refresh empties the list and redraws the counts with the last known total.
        if (isRefresh) {
          mAdapter.setNewData(null);
          refreshReplyNum(detailInfo);
        }
      }
    });
  }

  /**
   * 回复评论
   */
  private void replyComment(final String content, @Nullable CommentDetailInfo.ItemReply replyComment) {
    final KProgressHUD hud = Tools.createHUD(this);
    hud.show();
    // Sends "0" as fromUid when answering the top comment. Otherwise it sends the uid of the
    // chosen reply's author.
    String fromUid = replyComment == null ? "0":String.valueOf(replyComment.getFromUid());
    String parentId = replyComment == null ? detailInfo.getId():detailInfo.getId();
    // infoId identifies the item the comment belongs to. The comment's own id goes as parentId.
    RequestManager.instance().addReplyComment(detailInfo.getInfoId(), content, fromUid, parentId, new RequestManager.NetRequestHandler() {
      @Override
      public void onEnd(Object responseObject, NetException exception) {
        if (isFinishing()) return;
        hud.dismiss();
        if (responseObject != null && exception == null) {
          String EditComment = inputComment.getText().toString().trim();
          // The input is cleared only if it still holds the sent text, so anything typed while the
          // request ran is kept.
          if (TextUtils.equals(content, EditComment)) {
            inputComment.setText("");
          }
          // Reloads from the first page so the new reply and the updated total appear.
          loadComment(true);// 回复成功 刷新
          Tools.showToast(getActivity(), "回复成功");
        } else {
          Tools.showErrorToast(getActivity(), exception);
        }
      }
    });
  }

  /**
   * 显示用户信息
   */
  private void showUserInfo(String userId) {
    UserInfoShowPopup newInstance = UserInfoShowPopup.newInstance(userId);
    try {
      // Any exception from showing the popup is caught and dropped, so the screen stays as it was.
      newInstance.show(getSupportFragmentManager(), null);
    } catch (Exception e) {
    }
  }
}
