/*
 * Shows a vertically flipping ticker of notices inside a LinearLayout. Each constructor inflates a
 * layout holding a ViewFlipper, gives it the in_from_bottom and hold_place animations, and starts
 * flipping at once. setHomeClickListener replaces the flipper's children with one styled row per
 * notice: official entries first, then custom entries of type 1 or 2, each with its own images and
 * title color. Every row shares one click listener. startFlipping and stopFlipping change the
 * cycle only when its state differs.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.elvenia.secondhandcar.model.result.NoticeInfo;
import cn.elvenia.ustcar.R;

public class MarqueeTextView extends LinearLayout {
    private MarqueeTextClickListener marqueeClickListener;
    private ViewFlipper viewFlipper;
    private View marqueeTextView;
    private Context context;
    private String[] textArrays;
    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBasicView();
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initBasicView();
    }

    public MarqueeTextView(Context context) {
        super(context);
        this.context = context;
        initBasicView();
    }

    private void initBasicView(){

        // The layout is inflated with a null parent, so its root layout params are dropped; the
        // MATCH_PARENT params added below make it fill this view.
        marqueeTextView = LayoutInflater.from(context).inflate(R.layout.marquee_textview_layout,null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        addView(marqueeTextView,params);

        viewFlipper = (ViewFlipper) marqueeTextView.findViewById(R.id.viewFlipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.in_from_bottom));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.hold_place));
        // Flipping is started at construction; stopFlipping and startFlipping later pause and
        // resume it.
        viewFlipper.startFlipping();

    }

    public void startFlipping(){
        // Calling this while already flipping does nothing, and the null check covers a flipper
        // that was never found.
        if (viewFlipper != null){
            if (!viewFlipper.isFlipping()){
                viewFlipper.startFlipping();
            }
        }
    }

    public void stopFlipping(){
        if (viewFlipper != null){
            if (viewFlipper.isFlipping()){
                viewFlipper.stopFlipping();
            }
        }
    }

    /**
     * Adds nothing to View.OnClickListener; it lets rows take a listener of this type directly.
     */
    public interface MarqueeTextClickListener extends View.OnClickListener{
        public void onClick(View v);
    }

    public void setHomeClickListener(NoticeInfo info, MarqueeTextClickListener listener){
        marqueeClickListener = listener;
        // Old rows are removed before the null check, so passing null info or null data leaves the
        // ticker empty.
        viewFlipper.removeAllViews();

        if (info == null || info.data == null){
            return;
        }

        //官方列表
        for (int i = 0; i < info.data.officiallist.size(); i++){
            // Each row is inflated without a parent, and addView later attaches it with the
            // flipper's default params.
            View tvMarquee = LayoutInflater.from(context).inflate(R.layout.view_home_marquee, null);
            TextView tvTitle = (TextView) tvMarquee.findViewById(R.id.tv_marquee_title);
            ImageView imgMarqueeRight = (ImageView) tvMarquee.findViewById(R.id.img_marquee_right);
            ImageView imgTypeTip = (ImageView) tvMarquee.findViewById(R.id.img_type_tip);
            ImageView imgMarqueeBg = (ImageView) tvMarquee.findViewById(R.id.img_marquee_bg);

            imgMarqueeBg.setImageResource(R.drawable.ic_marquee_official_bg);
            imgTypeTip.setImageResource(R.drawable.ic_marquee_official_tip);
            imgMarqueeRight.setImageResource(R.drawable.ic_marquee_official_right);
            tvTitle.setTextColor(ContextCompat.getColor(context,R.color.marquee_blue));

            tvTitle.setText(info.data.officiallist.get(i).title);
            // The same listener goes on every row and no tag is set, so the callback can tell rows
            // apart only by the View it receives.
            tvMarquee.setOnClickListener(listener);
            viewFlipper.addView(tvMarquee);
        }

        //自定义列表：类型 1 与 类型 2
        for (int i = 0; i < info.data.customizelist.size(); i++){
            // Type 1 rows use the shangxin images with a marquee_red title.
            if (info.data.customizelist.get(i).type == 1){
                View tvMarquee = LayoutInflater.from(context).inflate(R.layout.view_home_marquee, null);
                TextView tvTitle = (TextView) tvMarquee.findViewById(R.id.tv_marquee_title);
                ImageView imgMarqueeRight = (ImageView) tvMarquee.findViewById(R.id.img_marquee_right);
                ImageView imgTypeTip = (ImageView) tvMarquee.findViewById(R.id.img_type_tip);
                ImageView imgMarqueeBg = (ImageView) tvMarquee.findViewById(R.id.img_marquee_bg);

                imgMarqueeBg.setImageResource(R.drawable.ic_marquee_shangxin_bg);
                imgTypeTip.setImageResource(R.drawable.ic_marquee_shangxin_tip);
                imgMarqueeRight.setImageResource(R.drawable.ic_marquee_shangxin_right);
                tvTitle.setTextColor(ContextCompat.getColor(context,R.color.marquee_red));

                tvTitle.setText(info.data.customizelist.get(i).title);
                tvMarquee.setOnClickListener(listener);
                viewFlipper.addView(tvMarquee);

            } else if (info.data.customizelist.get(i).type == 2){
                View tvMarquee = LayoutInflater.from(context).inflate(R.layout.view_home_marquee, null);
                TextView tvTitle = (TextView) tvMarquee.findViewById(R.id.tv_marquee_title);
                ImageView imgMarqueeRight = (ImageView) tvMarquee.findViewById(R.id.img_marquee_right);
                ImageView imgTypeTip = (ImageView) tvMarquee.findViewById(R.id.img_type_tip);
                ImageView imgMarqueeBg = (ImageView) tvMarquee.findViewById(R.id.img_marquee_bg);

                imgMarqueeBg.setImageResource(R.drawable.ic_marquee_jiqiu_bg);
                imgTypeTip.setImageResource(R.drawable.ic_marquee_jiqiu_tip);
                imgMarqueeRight.setImageResource(R.drawable.ic_marquee_jiqiu_right);
                tvTitle.setTextColor(ContextCompat.getColor(context,R.color.marquee_orange));

                tvTitle.setText(info.data.customizelist.get(i).title);
                tvMarquee.setOnClickListener(listener);
                viewFlipper.addView(tvMarquee);
            }

        }

    }

    /**
     * Replaces the rows with plain black, 11.5 sp, center-vertical TextViews, one per string. An
     * empty array returns before clearing, so the existing rows stay.
     */
    private void initMarqueeTextView(String[] textArrays,MarqueeTextClickListener listener){
        if (textArrays.length == 0) return;

        viewFlipper.removeAllViews();
        for (int i = 0; i < textArrays.length; i++){
            TextView text = new TextView(context);

            text.setTextColor(Color.BLACK);
            text.setText(textArrays[i]);
            text.setOnClickListener(listener);
            text.setTextSize(11.5f);
            text.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            viewFlipper.addView(text,params);
        }

    }

}
