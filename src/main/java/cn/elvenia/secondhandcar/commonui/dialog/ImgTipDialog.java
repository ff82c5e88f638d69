/*
 * Shows a non-cancelable dialog whose content is a single image in a Fresco SimpleDraweeView;
 * tapping the image calls the listener's onConfirm and closes the dialog. Builder stores a remote
 * image URL and/or a local resource id in the argument bundle. After ButterKnife binds the image
 * field in onCreateView, initView reads those values back from the bundle. onDestroyView unbinds
 * the field again.
 */
package cn.elvenia.secondhandcar.commonui.dialog;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImgTipDialog extends DialogFragment
{
    private static final String IMG_URL = "img_url";
    private View view;
    @Bind(R.id.img_dialog_tip)
    SimpleDraweeView imgDialogTip;

    private TipDialogListener mListener;
    private static final String IMG_LOCAL_URL = "img_local_url";

    public ImgTipDialog()
    {

    }

    public interface TipDialogListener
    {
        void onCancel();

        void onConfirm();

    }

    /**
     * The arguments survive system re-creation but the listener does not, so a tap on a re-created
     * instance only dismisses it.
     */
    @SuppressLint("ValidFragment")
    public ImgTipDialog(Bundle bundle, TipDialogListener listener)
    {
        this.setArguments(bundle);
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_img_tip, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // This nulls the bound image field once the view is gone, so the destroyed view is not
        // kept alive.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }


    @OnClick(R.id.img_dialog_tip)
    public void onViewClicked()
    {
        if (mListener != null)
        {
            mListener.onConfirm();
        }
        dismiss();
    }

    private void initView()
    {
        // getString returns null when no URL was set, and TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(getImgUrl()))
        {
            imgDialogTip.setImageURI(Uri.parse(getImgUrl()));
        }
        // getInt yields 0 when no id was stored, so 0 means no local image. When both values are
        // set, this runs second and the local image replaces the URL.
        if (getLocalImgUrl() > 0)
        {
            imgDialogTip.setImageURI(Uri.parse("res://cn.elvenia.ustcar/" + getLocalImgUrl()));
        }

    }

    private String getImgUrl()
    {
        return getArguments().getString(IMG_URL);
    }

    private int getLocalImgUrl()
    {
        return getArguments().getInt(IMG_LOCAL_URL);
    }

    public static class Builder
    {
        private Bundle bundle = new Bundle();
        private TipDialogListener listener;
        private ImgTipDialog tipDialog;

        public Builder()
        {

        }


        /**
         * Each call creates a new dialog that shares the builder's bundle and listener.
         */
        public ImgTipDialog show(FragmentManager fragmentManager, String tag)
        {
            tipDialog = new ImgTipDialog(bundle, listener);
            tipDialog.show(fragmentManager, tag);
            return tipDialog;
        }

        public Builder setTipDialogListener(TipDialogListener listener)
        {
            this.listener = listener;
            return this;
        }

        public Builder setImgUrl(String url)
        {
            bundle.putString(IMG_URL, url);
            return this;
        }

        public Builder setLocalImgUrl(int localImgUrl)
        {
            bundle.putInt(IMG_LOCAL_URL, localImgUrl);
            return this;
        }

    }

}
