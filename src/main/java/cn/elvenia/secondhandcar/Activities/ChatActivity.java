/*
 * Runs a one-to-one chat with a service contact whose ID and name arrive as intent extras.
 * setupView builds the message list, the emoji pager and the input detector, then loads the
 * history from the server, replacing whatever the adapter holds. Sending reads the text field and
 * posts it with the service ID; only after a successful reply does it append a local bubble and
 * clear the field. The sending flag blocks a second send until the first request ends. The inner
 * ChatAdapter picks a sent or received row layout from each message's pushby value.
 */
package cn.elvenia.secondhandcar.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.chat.ChatEmotionFragment;
import cn.elvenia.secondhandcar.chat.ChatUtils;
import cn.elvenia.secondhandcar.chat.CommonFragmentPagerAdapter;
import cn.elvenia.secondhandcar.chat.EmotionInputDetector;
import cn.elvenia.secondhandcar.chat.GlobalOnItemClickManagerUtils;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.ChatMessage;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.NoScrollViewPager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {

    /**
     * Intent extra keys, read back by getServiceId and getServiceName, which return null when the
     * caller did not set them.
     */
    public static final String KEY_SERIVICE_NAME = "key_service_name";
    public static final String KEY_SERIVICE_ID = "key_service_id";

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.emotion_voice)
    ImageView emotionVoice;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.emotion_button)
    ImageView emotionButton;
    @Bind(R.id.emotion_send)
    TextView emotionSend;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    /**
     * Created in setupView; shown while the history loads and dismissed on both success and
     * failure.
     */
    private KProgressHUD progressHUD;

    /**
     * Read from the intent on each call rather than cached; it is used both to load the history
     * and to send.
     */
    public String getServiceId() {
        return getIntent().getStringExtra(KEY_SERIVICE_ID);
    }

    public String getServiceName() {
        return getIntent().getStringExtra(KEY_SERIVICE_NAME);
    }

    /**
     * Holds the emoji container, pager, list, text field and buttons together; the scroll listener
     * uses it to close the emoji panel and the keyboard when the user drags the list.
     */
    private EmotionInputDetector mDetector;
    private ArrayList<BaseFragment> fragments;
    private ChatEmotionFragment chatEmotionFragment;
    private CommonFragmentPagerAdapter fragmentPagerAdapter;
    private ChatAdapter adapter;
    /**
     * True while a send request is in flight; sendMessage returns early while it is set, and the
     * callback clears it before anything else so that an error does not leave it stuck.
     */
    private boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_chat;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // The HUD must exist before getCustomMessageList, at the end of this method, shows it.
        progressHUD = Tools.createHUD(this);

        // A missing name extra leaves the title empty.
        tvTitle.setText(getServiceName());

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        // The adapter is attached before any data arrives; the history request below fills it
        // asynchronously.
        adapter = new ChatAdapter();
        recyclerView.setAdapter(adapter);

        // The pager holds a single page, the emoji fragment, and starts on it.
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        fragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);


        viewpager.setAdapter(fragmentPagerAdapter);
        viewpager.setCurrentItem(0);


        // The builder ties the emoji container, pager, list, text field and the emoji, send and
        // voice buttons into one detector, kept in mDetector for later calls.
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToContent(recyclerView)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .build();

        // The shared item-click manager is attached to this screen's text field.
        GlobalOnItemClickManagerUtils globalOnItemClickListener = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickListener.attachToEditText(editText);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a user drag closes the panels. Settling and idle states do
                // nothing, so the programmatic scrolls after loading or sending leave the input
                // open.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                }
            }
        });
        // Runs last, so the adapter and the HUD above are ready when the response arrives.
        getCustomMessageList(getServiceId());
    }

    /**
     * Loads the conversation for id, replaces the adapter's list through addAll, then jumps to the
     * newest message. The HUD is dismissed in both branches; on an error or a null response the
     * list stays as it was and no message is shown.
     */
    private void getCustomMessageList(String id) {
        progressHUD.show();
        RequestManager.instance().getChatInfo(id, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException e) {
                if (e == null && response != null) {
                    // Gson builds the ChatMessage from the response's toString form, and data.list
                    // feeds addAll, which clears the old list before copying.
                    ChatMessage chatMessage = new Gson().fromJson(response.toString(), ChatMessage.class);
                    adapter.addAll(chatMessage.data.list);
                    // Jumps without animation to the last index, e.g. 19 for 20 messages.
                    recyclerView.scrollToPosition(adapter.getList().size() - 1);
                    progressHUD.dismiss();
                } else {
                    progressHUD.dismiss();
                }
            }
        });
    }

    private void sendMessage(String id) {
        // The text is captured once as a final local, so the success callback appends exactly what
        // was sent even if the field changes meanwhile.
        final String message = editText.getText().toString();
        // Empty text, or a send still in flight, makes a tap do nothing.
        if (TextUtils.isEmpty(message) || sending) {
            return;
        }
        sending = true;
        RequestManager.instance().sendChatMessage(id, message, "0", new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException e) {
                // Cleared first in both outcomes so that the next tap can send again.
                sending = false;
                if (e != null) {
                    // On failure the typed text stays in the field for another try.
                    Tools.showErrorToast(ChatActivity.this, e);
                    return;
                }
                // The local bubble is appended only when the request succeeded.
                ChatMessage.DataBean.ListBean listBean = new ChatMessage.DataBean.ListBean();
                listBean.content = message;
                // pushby 0 makes getItemViewType choose SendHolder for this bubble.
                listBean.pushby = 0;
                // The avatar comes from the cached user info when there is any; otherwise
                // userheaIcon keeps the bean's default, and onBindViewHolder loads an image only
                // for a non-empty value.
                UserInfoResult userInfoResult = MainLogic.instance().getDataManager().getUserInfoResult();
                if (userInfoResult != null) {
                    listBean.userheaIcon = userInfoResult.data.headicon;
                }
                // insert appends at the end and scrolls there, so the new message is the last row.
                adapter.insert(listBean);
                editText.setText("");
            }
        });
    }

    /**
     * Target of the binder's debounced listeners for the back icon and the send button; the switch
     * tells them apart by view ID.
     */
    @OnClick({R.id.nav_back, R.id.emotion_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.emotion_send:
                //点击发送消息按钮时触发
                sendMessage(getServiceId());
                break;
        }
    }


    /**
     * Keeps the messages in display order in infoList. getItemViewType returns each message's
     * pushby, and onCreateViewHolder maps 0 to a sent row and every other value to a received row.
     * As an inner class it reads the activity's recyclerView and adapter fields.
     */
    class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ChatMessage.DataBean.ListBean> infoList = new ArrayList<>();

        /**
         * Replaces rather than appends: the list is cleared first and the whole view is redrawn.
         */
        public void addAll(List<ChatMessage.DataBean.ListBean> list) {
            infoList.clear();
            infoList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Appends to the end and redraws every row.
         */
        public void addLast(List<ChatMessage.DataBean.ListBean> list) {
            infoList.addAll(list);
            notifyDataSetChanged();
        }

        public void removeAll() {
            infoList.clear();
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy, so changes made through it are not announced to the
         * RecyclerView.
         */
        public List<ChatMessage.DataBean.ListBean> getList() {
            return infoList;
        }

        /**
         * Notifies through the activity's adapter field, which is this same instance once
         * setupView has run. The index is the size minus one after adding, e.g. 5 for the sixth
         * message; any exception from the smooth scroll is only printed.
         */
        public void insert(ChatMessage.DataBean.ListBean listBean) {
            infoList.add(listBean);
            adapter.notifyItemInserted(infoList.size() - 1);
            try {
                recyclerView.smoothScrollToPosition(infoList.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemViewType(int position) {
            // pushby is used directly as the view type: 0 gives SendHolder, while 1 or any other
            // value gives ReceiveHolder.
            return infoList.get(position).pushby;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new SendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_send, parent, false));
            } else {
                return new ReceiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_receive, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final ChatMessage.DataBean.ListBean listBean = infoList.get(position);

            // Dispatch is by holder class, which matches the type chosen in onCreateViewHolder.
            if (holder instanceof SendHolder) {
                SendHolder sendHolder = (SendHolder) holder;
                // The icon string is parsed as a URI only when it is non-empty.
                if (!TextUtils.isEmpty(listBean.userheaIcon)) {
                    sendHolder.sdvIcon.setImageURI(Uri.parse(listBean.userheaIcon));
                }
                // The content goes through ChatUtils.getEmotionContent, given the target TextView,
                // before display; both row types handle it the same way.
                sendHolder.tvChatContent.setText(ChatUtils.getEmotionContent(ChatActivity.this, sendHolder.tvChatContent, listBean.content));
            } else if (holder instanceof ReceiveHolder) {
                ReceiveHolder receiveHolder = (ReceiveHolder) holder;
                if (!TextUtils.isEmpty(listBean.userheaIcon)) {
                    receiveHolder.sdvIcon.setImageURI(Uri.parse(listBean.userheaIcon));
                }
                receiveHolder.tvChatContent.setText(ChatUtils.getEmotionContent(ChatActivity.this, receiveHolder.tvChatContent, listBean.content));
                // Only received rows show a sender name, taken from serviceName.
                receiveHolder.tvName.setText(listBean.serviceName);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }

        @Override
        public int getItemCount() {
            return infoList.size();
        }

        /**
         * Sent-message row inflated from item_chat_send; ButterKnife.bind in the constructor fills
         * its two fields.
         */
        class SendHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_chat_content)
            TextView tvChatContent;
            @Bind(R.id.sdv_icon)
            SimpleDraweeView sdvIcon;

            SendHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Received-message row inflated from item_chat_receive; it also carries the sender-name
         * view.
         */
        class ReceiveHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.sdv_icon)
            SimpleDraweeView sdvIcon;
            @Bind(R.id.tv_chat_content)
            TextView tvChatContent;
            @Bind(R.id.tv_name)
            TextView tvName;


            ReceiveHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

}
