/*
 * Keeps every loaded private message in one map keyed by message id and rebuilds the whole row
 * list from it after each reply. loadPage fetches a page, merges it into the map and moves
 * mNextPage on. showMessages then sorts the map's values by time, adds time-line rows, marks each
 * message as mine or the other user's and hands the list to the adapter. setupView loads the first
 * page, each pull-down loads an older page until mNextPage passes mPages, and sending reloads page
 * 1, which also drops the older pages already loaded.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Activities.generalmessage.adapter.LeavingMessageConversationAdapter;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.TimeUtils;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.MyLeavingMessageInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.UserInfoShowPopup;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Private messages with one user, oldest at the top. Page 1 holds the newest messages; pulling
 * down fetches the next older page. My own messages sit on the right, the other user's on the
 * left, with a time line before a message that follows a gap of more than five minutes.
 */
public class LeavingMessageConversationActivity extends BaseActivity {
    public static final String KEY_TO_UID = "key_to_uid";
    public static final String KEY_NICK_NAME = "key_nick_name";

    private static final int PAGE_SIZE = 20;
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final long TIME_LINE_GAP = 5 * 60 * 1000L;

    private PtrClassicFrameLayout mPtrLayout;
    private RecyclerView mListView;
    private EditText mEditText;
    private LeavingMessageConversationAdapter mAdapter;
    private String mToUid;
    /**
     * Loaded messages by id, so a message met again on another page is kept once.
     */
    private final Map<String, MyLeavingMessageInfo.Item> mMessages = new LinkedHashMap<>();
    /**
     * mNextPage is the page the next pull-down asks for and mPages is the page count from the last
     * reply; after a first load without paging data, mPages stays 1, so the first pull stops at
     * once.
     */
    private int mNextPage = 1;
    private int mPages = 1;

    public static void startAc(Context context, String toUid, String nickName) {
        Intent intent = new Intent(context, LeavingMessageConversationActivity.class);
        intent.putExtra(KEY_TO_UID, toUid);
        intent.putExtra(KEY_NICK_NAME, nickName);
        // On Android, starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; started from an Activity, the new screen joins the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_leaving_message_conversation;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        mToUid = getIntent().getStringExtra(KEY_TO_UID);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getIntent().getStringExtra(KEY_NICK_NAME));
        mPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
        mListView = (RecyclerView) findViewById(R.id.list);
        mEditText = (EditText) findViewById(R.id.edt_leaving_message);

        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });
        findViewById(R.id.btn_send_leaving_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        mListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LeavingMessageConversationAdapter();
        mListView.setAdapter(mAdapter);
        mAdapter.setOnAllClickListener(new LeavingMessageConversationAdapter.OnAllClickListener() {
            @Override
            public void onItemUserInfo(int position, String uid) {
                // Any exception from showing the popup is swallowed, so a tap on a user never ends
                // the screen.
                try {
                    UserInfoShowPopup.newInstance(uid).show(getSupportFragmentManager(), null);
                } catch (Exception ex) {
                }
            }
        });

        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Example: with mPages 3, pulls load pages 2 and 3; mNextPage is then 4, so the
                // next pull only ends the refresh and shows the no-more toast.
                if (mNextPage > mPages) {
                    mPtrLayout.refreshComplete();
                    Tools.showToast(LeavingMessageConversationActivity.this, "没有更早的消息了");
                    return;
                }
                loadPage(mNextPage);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        loadPage(1);
    }

    /**
     * Page 1 starts the list again (first load and after sending); a later page adds older
     * messages above.
     */
    private void loadPage(final int page) {
        RequestManager.instance().leavingMessageConversation(page, PAGE_SIZE, mToUid, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException ex) {
                // A reply that comes after the activity began finishing is dropped; otherwise the
                // refresh header is closed first, even on error.
                if (isFinishing()) {
                    return;
                }
                mPtrLayout.refreshComplete();
                if (obj == null || ex != null) {
                    Tools.showErrorToast(LeavingMessageConversationActivity.this, ex);
                    return;
                }
                try {
                    Type type = new TypeToken<BaseResult<MyLeavingMessageInfo>>() {
                    }.getType();
                    BaseResult<MyLeavingMessageInfo> result = Tools.gson.fromJson(obj.toString(), type);
                    // Only a page 1 reply clears the map, and only after it has been parsed, so a
                    // failed reload keeps the messages already shown.
                    if (page == 1) {
                        mMessages.clear();
                    }
                    if (result.data != null) {
                        // Without a paginator the current page is taken as the last one, so
                        // pulling down stops there.
                        mPages = result.data.getPaginginator() == null ? page : result.data.getPaginginator().getPages();
                        if (result.data.getList() != null) {
                            for (MyLeavingMessageInfo.Item item : result.data.getList()) {
                                // put replaces an entry with the same id, so a message that shifts
                                // onto the next page as new ones arrive is kept once, in its
                                // latest form.
                                mMessages.put(item.getId(), item);
                            }
                        }
                    }
                    // mNextPage advances even when a page brings no messages, so the same page is
                    // not asked for twice.
                    mNextPage = page + 1;
                    // before counts adapter rows, time lines included, so the scroll below is
                    // measured in rows.
                    int before = mAdapter.getData().size();
                    showMessages();
                    if (page == 1) {
                        mListView.scrollToPosition(Math.max(mAdapter.getData().size() - 1, 0));
                    } else {
                        // Older rows are added above, so the list scrolls to about the last of the
                        // new rows. Example: 10 rows before and 25 after give position 14, just
                        // above the row that was on top.
                        mListView.scrollToPosition(Math.max(mAdapter.getData().size() - before - 1, 0));
                    }
                } catch (Exception e) {
                    // Any exception while parsing or rebuilding ends in this toast; mNextPage has
                    // moved only if the failure came after it was set.
                    Tools.showToast(LeavingMessageConversationActivity.this, "解析数据失败");
                }
            }
        });
    }

    /**
     * Rebuilds the rows from all loaded messages in time order.
     */
    private void showMessages() {
        List<MyLeavingMessageInfo.Item> messages = new ArrayList<>(mMessages.values());
        for (MyLeavingMessageInfo.Item item : messages) {
            // Each rebuild parses the time of every message again and caches it on the item for
            // the sort and the gaps.
            item.setSetCreateTime(parseTime(item.getGmtCreate()));
        }
        // Collections.sort is stable, so messages with equal times keep their order in the map.
        Collections.sort(messages, new Comparator<MyLeavingMessageInfo.Item>() {
            @Override
            public int compare(MyLeavingMessageInfo.Item a, MyLeavingMessageInfo.Item b) {
                return a.getSetCreateTime().compareTo(b.getSetCreateTime());
            }
        });
        String myUid = MainLogic.instance().getDataManager().getUserId();
        Date now = new Date();
        Date last = null;
        List<MyLeavingMessageInfo.Item> rows = new ArrayList<>();
        for (MyLeavingMessageInfo.Item item : messages) {
            Date time = item.getSetCreateTime();
            // The gap is measured from the previous message, not from the last time line. Example:
            // messages at 10:00, 10:03 and 10:09 get a time line before 10:00 (the first) and
            // before 10:09 (six minutes after 10:03), and none before 10:03.
            if (last == null || time.getTime() - last.getTime() > TIME_LINE_GAP) {
                // A time line is a blank item with layout type 0 and only the time tag set; it has
                // no id and never enters the map.
                MyLeavingMessageInfo.Item timeline = new MyLeavingMessageInfo.Item();
                timeline.setSetLayoutType(0);
                // One now serves the whole rebuild, so every tag is worked out against the same
                // moment.
                timeline.setSetTimeTag(TimeUtils.getShowTimeDetail_2(now, time, true));
                rows.add(timeline);
            }
            last = time;
            // Layout type 2 marks a message whose fromUid equals my user id and is shown on the
            // right; 1 marks the other user's messages.
            item.setSetLayoutType(TextUtils.equals(item.getFromUid(), myUid) ? 2 : 1);
            rows.add(item);
        }
        mAdapter.setNewData(rows);
    }

    /**
     * An unreadable time sorts first.
     */
    private static Date parseTime(String time) {
        Date date = Tools.ConverToDate(time);
        // Returning the epoch start instead of null keeps the sort and the gap arithmetic from
        // failing on such a message.
        return date == null ? new Date(0) : date;
    }

    /**
     * Nothing is sent for an empty box. After sending, the newest page is loaded again so the
     * message shows as the server stored it.
     */
    private void sendMessage() {
        final String content = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        RequestManager.instance().sendLeavingMessage(mToUid, content, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException ex) {
                if (isFinishing()) {
                    return;
                }
                if (obj == null || ex != null) {
                    Tools.showErrorToast(LeavingMessageConversationActivity.this, ex);
                    return;
                }
                // The box is cleared only after the server accepted the message; on failure the
                // text stays for another try.
                mEditText.setText("");
                // This resets the list to page 1, so older pages loaded earlier must be pulled
                // again, starting from page 2.
                loadPage(1);
            }
        });
    }
}
