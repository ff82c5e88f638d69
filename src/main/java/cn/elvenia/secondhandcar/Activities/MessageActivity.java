/*
 * Builds the message centre from two requests, sent on every resume while logged in: hasNewMessage
 * sets the two dots and getCustomMessageList fills the service list. ServiceAdapter keeps its own
 * copy of the conversations and replaces it whole on each load. Each row opens ChatActivity with
 * that conversation's service id and name. The login check is in setupView and the loading is in
 * onResume, so the resume after the login screen closes loads both lists with no further step.
 * Each reply is dropped once the activity is finishing.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Activities.generalmessage.GeneralMessageActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.MyMessageActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.chat.ChatUtils;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.HasNewMessageInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Message centre, opened by a "new_message" push: my messages (comments and private messages) and
 * the board's news, each with a dot when something is new, and the customer-service
 * conversations, each opening its chat. It needs a login; without one the login screen opens
 * first and the lists load on return.
 */
public class MessageActivity extends BaseActivity {

    private View mMyMessageDot;
    private View mGeneralDot;
    private TextView mServiceEmpty;
    /**
     * Created once in setupView and refilled by each loadServiceList reply.
     */
    private ServiceAdapter mServiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_message;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("消息中心");
        mMyMessageDot = findViewById(R.id.msg_my_message_dot);
        mGeneralDot = findViewById(R.id.msg_general_dot);
        mServiceEmpty = (TextView) findViewById(R.id.msg_service_empty);
        RecyclerView serviceList = (RecyclerView) findViewById(R.id.msg_service_list);
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        mServiceAdapter = new ServiceAdapter();
        serviceList.setAdapter(mServiceAdapter);

        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });
        findViewById(R.id.msg_my_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushActivity(new Intent(MessageActivity.this, MyMessageActivity.class));
            }
        });
        findViewById(R.id.msg_general).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralMessageActivity.startAc(MessageActivity.this);
            }
        });

        // Loading is left to onResume, which sends nothing while there is no login; once the login
        // screen closes and this activity resumes logged in, both lists load.
        if (!MainLogic.instance().getDataManager().isLogin()) {
            NewLoginActivity.goLogin(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the dots and the list reflect what was read in
        // the screens it opened.
        if (MainLogic.instance().getDataManager().isLogin()) {
            loadNewFlags();
            loadServiceList();
        }
    }

    /**
     * remark or ifRead flags my messages, chat flags the board.
     */
    private void loadNewFlags() {
        RequestManager.instance().hasNewMessage(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException e) {
                HasNewMessageInfo info = MyMessageActivity.parseNewFlags(response, e);
                // Unlike the service list, an error or an unreadable flags reply shows no toast
                // and leaves both dots as they were.
                if (isFinishing() || info == null) {
                    return;
                }
                // Only the value 1 counts: the my-messages dot is on when either remark or ifRead
                // is 1, and the board dot follows chat alone.
                mMyMessageDot.setVisibility(info.getRemark() == 1 || info.getIfRead() == 1 ? View.VISIBLE : View.GONE);
                mGeneralDot.setVisibility(info.getChat() == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * data is the list of conversations, one per service contact: serviceId, serviceName and the
     * latest content.
     */
    private void loadServiceList() {
        RequestManager.instance().getCustomMessageList(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException e) {
                // A reply that arrives while the activity is finishing is dropped before any toast
                // or view change.
                if (isFinishing()) {
                    return;
                }
                if (e != null || response == null) {
                    Tools.showErrorToast(MessageActivity.this, e);
                    return;
                }
                List<ServiceItem> items = null;
                try {
                    // The TypeToken keeps the generic element type, so Gson builds ServiceItem
                    // objects rather than maps.
                    Type type = new TypeToken<BaseResult<ArrayList<ServiceItem>>>() {
                    }.getType();
                    BaseResult<ArrayList<ServiceItem>> result = Tools.gson.fromJson(response.toString(), type);
                    items = result.data;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Tools.showErrorToast(MessageActivity.this, new NetException(NetException.NET_ERROR_JSON));
                    return;
                }
                // A missing data field arrives here as null; setItems treats it as an empty list,
                // so the empty text shows.
                mServiceAdapter.setItems(items);
                mServiceEmpty.setVisibility(mServiceAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Gson fills these fields from each conversation object in the reply.
     */
    private static class ServiceItem {
        String serviceId;
        String serviceName;
        String content;
    }

    private class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.Holder> {
        private final List<ServiceItem> items = new ArrayList<>();

        /**
         * The entries are copied into the adapter's own list, so later changes to the passed list
         * do not reach the rows; null clears them.
         */
        void setItems(List<ServiceItem> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_service, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final ServiceItem item = items.get(position);
            holder.name.setText(item.serviceName);
            // The latest content goes through ChatUtils.getEmotionContent with the target view,
            // and its result is what the row shows.
            holder.content.setText(ChatUtils.getEmotionContent(MessageActivity.this, holder.content, item.content));
            // Holders are reused, so the listener is set again on each bind; item is final, so a
            // click opens the conversation bound last, not the first one the holder showed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MessageActivity.this, ChatActivity.class);
                    intent.putExtra(ChatActivity.KEY_SERIVICE_ID, item.serviceId);
                    intent.putExtra(ChatActivity.KEY_SERIVICE_NAME, item.serviceName);
                    pushActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView content;

            Holder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.tv_service_name);
                content = (TextView) view.findViewById(R.id.tv_service_content);
            }
        }
    }
}
