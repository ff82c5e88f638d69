/*
 * Wires UserInfoActivity to its layout. bind looks up each view by its resource id, casts it to
 * the field's type and stores it on the target. It also gives each clickable id a listener that
 * passes the clicked View to target.onViewClicked. All six listeners share that one method, so the
 * activity tells the rows apart by view.getId(). unbind clears the view fields so the target no
 * longer refers to them; it leaves the listeners on the views.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.info.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with a message naming the quoted field when the layout has no view
    // with that id. A renamed or missing id therefore shows up at bind time, not later as a null
    // field.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.sdvAvar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.sdv_avar, "field 'sdvAvar'"), R.id.sdv_avar, "field 'sdvAvar'");
    target.imgAvarRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_avar_right, "field 'imgAvarRight'"), R.id.img_avar_right, "field 'imgAvarRight'");
    // view is reused for every id that has both a field and a click handler. The view is found
    // once, cast into its field, and then given its listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_avar, "field 'rlAvar' and method 'onViewClicked'");
    target.rlAvar = (RelativeLayout) finder.castView(view, R.id.rl_avar, "field 'rlAvar'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // DebouncingOnClickListener drops a click that arrives before the previous one has been
          // handled on the main thread. A quick double tap on a row therefore reaches
          // onViewClicked once.
          target.onViewClicked(p0);
        }
      });
    target.tvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'"), R.id.tv_nick_name, "field 'tvNickName'");
    target.imgNickRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_nick_right, "field 'imgNickRight'"), R.id.img_nick_right, "field 'imgNickRight'");
    view = (View) finder.findRequiredView(source, R.id.rl_nick, "field 'rlNick' and method 'onViewClicked'");
    target.rlNick = (RelativeLayout) finder.castView(view, R.id.rl_nick, "field 'rlNick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The two CheckBoxes get fields but no listener. Of the gender views, only the llLady and
    // llSir containers carry click handlers.
    target.cbSexWoman = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_sex_woman, "field 'cbSexWoman'"), R.id.cb_sex_woman, "field 'cbSexWoman'");
    view = (View) finder.findRequiredView(source, R.id.ll_lady, "field 'llLady' and method 'onViewClicked'");
    target.llLady = (LinearLayout) finder.castView(view, R.id.ll_lady, "field 'llLady'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.cbSexMan = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_sex_man, "field 'cbSexMan'"), R.id.cb_sex_man, "field 'cbSexMan'");
    view = (View) finder.findRequiredView(source, R.id.ll_sir, "field 'llSir' and method 'onViewClicked'");
    target.llSir = (LinearLayout) finder.castView(view, R.id.ll_sir, "field 'llSir'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // rlSex is bound as a field only, with no listener, so gender changes reach the activity
    // through llSir and llLady alone.
    target.rlSex = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex'"), R.id.rl_sex, "field 'rlSex'");
    target.tvAgeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_age_name, "field 'tvAgeName'"), R.id.tv_age_name, "field 'tvAgeName'");
    target.imgAgeRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_age_right, "field 'imgAgeRight'"), R.id.img_age_right, "field 'imgAgeRight'");
    view = (View) finder.findRequiredView(source, R.id.rl_age, "field 'rlAge' and method 'onViewClicked'");
    target.rlAge = (RelativeLayout) finder.castView(view, R.id.rl_age, "field 'rlAge'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // nav_back gets a listener but no field, so unbind has nothing to clear for it. onViewClicked
    // handles it by closing the activity.
    view = (View) finder.findRequiredView(source, R.id.nav_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.sdvAvar = null;
    target.imgAvarRight = null;
    target.rlAvar = null;
    target.tvNickName = null;
    target.imgNickRight = null;
    target.rlNick = null;
    target.cbSexWoman = null;
    target.llLady = null;
    target.cbSexMan = null;
    target.llSir = null;
    target.rlSex = null;
    target.tvAgeName = null;
    target.imgAgeRight = null;
    target.rlAge = null;
  }
}
