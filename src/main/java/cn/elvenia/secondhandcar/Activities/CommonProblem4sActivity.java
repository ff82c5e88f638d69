/*
 * Shows a fixed list of frequently asked questions in an expandable list, where tapping a question
 * opens its answer beneath it. The answers come from two parallel string arrays through an inner
 * adapter. The back arrow pops the screen. The service button opens a tip dialog whose dial
 * callback starts the phone dialer.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.widge.NestedExpandaleListView;
import cn.elvenia.ustcar.R;

/**
 * 4s店用户常见问题
 */
public class CommonProblem4sActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.elv_problem)
    NestedExpandaleListView elvProblem;

    private ExpandableListViewAdapter adapter;

    /**
     * groupStrings and childStrings are parallel arrays: childStrings[i] answers groupStrings[i].
     * The adapter counts groups from groupStrings but reads answers from childStrings by the same
     * index, so both arrays must keep the same length (seven each).
     */
    public String[] groupStrings = {"查询时间一般要过多久？",
            "为什么我晚上查询的时候超过30分钟还没有结果?",
            "什么是VIN码?",
            "VIN码在哪? ",
            "如何获取汽车维保报告?",
            "所有品牌都能查吗? ",
            "每日使用量大，我想对接接口，怎么联系?"};

    public String[] childStrings = {"查询时间平时在10分钟以内,一般不会超过30分钟。",
            "我们的工作时间是每天上午9点-下午8点, 5点之后有少量品牌的结果不能及时返回。如果您在其它时间段查询的话,查询结果要到查询工作时间开始才能返回。",
            "VIN(Vehicle ldentification Number)，中文名叫车辆识别代码，俗称车架号，是车辆铭牌,上一个由字母和数字组成的17位编码，这就是车辆的VIN,又称17位车辆识别代码。车辆识别代码中含有车辆的制造厂家、生产年代、车型、车身型式、发动机以及其它装备的信息，车辆识别代码具有许多重要的用途。",
            "VIN标牌应固定在门铰链柱、门锁柱或与门锁柱接合的门边的柱子上，接近驾驶员座位;我国轿车的VIN码大多可以在仪表板左则或风挡玻璃下面找到。",
            "登录“斯考客”帐号，在“维保查询”页输入车辆VIN码，或者拍照上传VIN码的照片，点击“提交按钮”。提交后核实车辆基本信息无误后，点击“确认购买”按钮，完成付款后即可获得汽车维保报告。",
            "“斯考客”目前支持现有市场上98%以上汽车品牌的维保记录查询，如有部分品牌因为系统维护等原因无法查询，我们会通过消息中心告知您，或在查询过程中给您提示，您也可以通过在线客服进行咨询。",
            "请联系客服人员"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate, so whatever the base class does with
        // mLayoutId during that call already sees this screen's layout.
        mLayoutId = R.layout.activity_4s_common_pro;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        adapter = new ExpandableListViewAdapter();
        //　设置适配器
        elvProblem.setAdapter(adapter);

        // Returning false leaves the list's default handling in place, so tapping a question
        // expands or collapses its answer.
        elvProblem.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // groupPosition 被点击的组索引
                return false;
            }
        });
        // Returning true marks a tap on an answer as handled, so nothing further happens.
        elvProblem.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // groupPosition 第几个分标签下面的孩子
                // childPosition 第几个条目被点击
                return true;
            }
        });
    }


    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        popActivity();
    }

    @OnClick(R.id.btn_service)
    public void onServiceClicked() {
        // The number in the message is hard-coded again in the tel URI below, so the two must be
        // changed together.
        TipDialog.Builder builder = new TipDialog.Builder();
        builder.setMessage("12345678900").setConfirm("取消").setCancel("呼叫").setTipDialogListener(new TipDialog.TipDialogListener() {
            @Override
            public void onConfirm() {

            }

            // onConfirm is left empty, so this callback is the only one that does anything.
            @Override
            public void onCancel() {
                Uri uri = Uri.parse("tel:12345678900");
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        }).show(getSupportFragmentManager(), "tipDialog");
    }

    /**
     * Treats each question as a group with exactly one child, which is its answer. All data is
     * read straight from the activity's two arrays.
     */
    public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

        class GroupViewHolder {
            TextView tvTitle;
        }

        class ChildViewHolder {
            TextView tvContent;
        }

        /**
         * 获得分组的数量
         */
        @Override
        public int getGroupCount() {
            return groupStrings.length;
        }

        /**
         * 获得子类的数量
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // Fixed at one, so each question shows exactly one answer row and childPosition is
            // always 0.
            return 1;
        }

        /**
         * 获得分组的数据
         */
        @Override
        public Object getGroup(int groupPosition) {
            return groupStrings[groupPosition];
        }

        /**
         * 获得子类数据
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // childPosition is ignored; the answer is picked only by the question's index.
            return childStrings[groupPosition];
        }

        /**
         * 获取分组的id
         */
        @Override
        public long getGroupId(int groupPosition) {
            // Positions act as ids. Because the arrays are never reordered here, the ids stay
            // stable, which is what hasStableIds promises.
            return groupPosition;
        }

        /**
         * 获取子类的id
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Since each group has one child, this id is always 0. That is still unique within its
            // group.
            return childPosition;
        }

        /**
         * id是否有稳定的id. (id不能变)
         */
        @Override
        public boolean hasStableIds() {
            // 不能变. true
            return true;
        }

        /**
         * 获取分组显示的view对象
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // A new row is inflated only when the list has no recycled view to offer. The holder
            // is stored in the view's tag so later reuse skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_cp, null);
                holder = new GroupViewHolder();
                holder.tvTitle = (TextView) convertView.findViewById(R.id.label_group);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            // Text is set on every call because a recycled view may still show another question.
            holder.tvTitle.setText(groupStrings[groupPosition]);
            return convertView;
        }

        /**
         * 获取子类显示的view对象
         */
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_cp, null);
                holder = new ChildViewHolder();
                holder.tvContent = (TextView) convertView.findViewById(R.id.label_child);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            // As with groups, the text is reset every time, because the recycled view may hold a
            // different answer.
            holder.tvContent.setText(childStrings[groupPosition]);
            return convertView;
        }

        /**
         * 子类是否可选中
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Answers must be selectable, or the list would never deliver child taps to the
            // OnChildClickListener.
            return true;
        }

    }
}
