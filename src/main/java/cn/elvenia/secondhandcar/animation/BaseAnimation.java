package cn.elvenia.secondhandcar.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Entry animation of a list row: the animators to play on the row's view.
 */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
