/*
 * Assigns PremiumCarTypePop's rcyPremiumCar from the view with id rcy_premium_car in the bound
 * source, failing if that view is missing, and sets the field back to null on unbind. There are no
 * click bindings.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class PremiumCarTypePop$$ViewBinder<T extends PremiumCarTypePop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_premium_car, "field 'rcyPremiumCar'");
    target.rcyPremiumCar = finder.castView(view, R.id.rcy_premium_car, "field 'rcyPremiumCar'");
  }

  @Override public void unbind(T target) {
    target.rcyPremiumCar = null;
  }
}
