/*
 * Shows a list of strings in a full-width dialog pinned to the bottom of the screen, and reports
 * the tapped row's position and text to a listener. Builder puts the list into the argument bundle
 * and constructs the fragment with the listener. onCreateDialog inflates and binds the views,
 * styles the window and calls initView, which reads the list back and hands it to a
 * SelectDialogAdapter. A row tap calls onConfirm and the close button calls onCancel; each then
 * dismisses the dialog.
 */
package cn.elvenia.secondhandcar.commonui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.adapter.BaseLoadMoreAdapter;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.ustcar.R;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ListSelectDialog extends DialogFragment
{
    private View view;
    private static final String CONTENT_LIST = "content_list";
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.fl_close)
    FrameLayout flClose;
    @Bind(R.id.rcy_content)
    RecyclerView rcyContent;

    private TipDialogListener mListener;
    private SelectDialogAdapter selectDialogAdapter;
    private List<String> contentList;


    public ListSelectDialog()
    {

    }


    /**
     * The arguments survive re-creation through the empty constructor, but mListener does not, so
     * taps on a re-created instance only dismiss it.
     */
    @SuppressLint("ValidFragment")
    public ListSelectDialog(Bundle bundle, TipDialogListener listener)
    {
        this.setArguments(bundle);
        mListener = listener;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The content is set on the Dialog built here, so inflation happens without a parent and
        // onCreateView is not used.
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_general_select_list, null);
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Bottom gravity with MATCH_PARENT width makes the window span the screen along its bottom
        // edge; the changed attributes take effect only once they are written back with
        // setAttributes.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // initView needs the fields bound above, so it must come after ButterKnife.bind.
        initView();
        return dialog;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The back key and outside taps both close the dialog, but neither one calls the listener;
        // only the close button reports onCancel.
        setCancelable(true);
    }


    private List<String> getContentList()
    {
        // This returns null when the Builder's setStringList was never called.
        return getArguments().getStringArrayList(CONTENT_LIST);
    }


    @OnClick(R.id.fl_close)
    public void onViewClicked()
    {
        if (mListener != null)
        {
            mListener.onCancel();
        }
        dismiss();
    }


    private void initView()
    {
        // With no list, contentList stays null and the adapter receives no items.
        if (getContentList() != null)
        {
            contentList = getContentList();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcyContent.setLayoutManager(layoutManager);
        selectDialogAdapter = new SelectDialogAdapter(getActivity(), rcyContent);
        rcyContent.setAdapter(selectDialogAdapter);
        // A divider in the gray_line color is drawn below every row, including the last one.
        rcyContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.gray_line).showLastDivider
                ().build());

        // This receives the tapped row's position and string, passes them to the caller through
        // onConfirm, then closes the dialog.
        selectDialogAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<String>()
        {
            @Override
            public void onItemClick(View v, int position, String data)
            {
                if (mListener != null)
                {
                    mListener.onConfirm(position, data);
                }
                dismiss();
            }
        });

        if (contentList != null)
        {

            selectDialogAdapter.clear();
            selectDialogAdapter.addAll(contentList);
        }

    }

    public static class Builder
    {
        private Bundle bundle = new Bundle();
        private TipDialogListener listener;
        private ListSelectDialog tipDialog;

        public Builder()
        {

        }

        /**
         * Each call constructs a new dialog from the same bundle and listener and returns it.
         */
        public ListSelectDialog show(FragmentManager fragmentManager, String tag)
        {
            tipDialog = new ListSelectDialog(bundle, listener);
            tipDialog.show(fragmentManager, tag);
            return tipDialog;
        }

        public Builder setTipDialogListener(TipDialogListener listener)
        {
            this.listener = listener;
            return this;
        }

        /**
         * The list goes into the bundle so it survives re-creation; a null list leaves the dialog
         * empty.
         */
        public Builder setStringList(ArrayList<String> stringList)
        {
            bundle.putStringArrayList(CONTENT_LIST, stringList);
            return this;
        }

    }

    public interface TipDialogListener
    {
        void onConfirm(int position, String string);

        void onCancel();
    }

    /**
     * Each row shows one string through SelectHolder. A tap on a row forwards the row view, its
     * position and its string to the base class's mOnItemClickListener.
     */
    public class SelectDialogAdapter extends BaseLoadMoreAdapter<String>
    {
        public SelectDialogAdapter(Context context, RecyclerView recyclerView)
        {
            super(context, recyclerView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType)
        {
            return new SelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_dialog, parent, false));
        }

        @Override
        public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            // position is captured when the row is bound, and the click passes that same value
            // along with this string.
            final String info = get(position);
            // Holder kinds that the base adapter may create itself are left untouched.
            if (holder instanceof SelectHolder)
            {
                final SelectHolder ch = (SelectHolder) holder;
                ch.tvName.setText(info);
                ch.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (mOnItemClickListener != null)
                        {
                            mOnItemClickListener.onItemClick(ch.itemView, position, info);
                        }
                    }
                });
            }
        }

        class SelectHolder extends RecyclerView.ViewHolder
        {
            @Bind(R.id.tv_name)
            TextView tvName;

            SelectHolder(View itemView)
            {
                super(itemView);
                // Looks up tvName through the SelectHolder view binder.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
