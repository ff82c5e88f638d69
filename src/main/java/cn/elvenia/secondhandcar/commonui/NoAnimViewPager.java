/*
 * A ViewPager whose swipe paging can be switched off. While scroll is true, onTouchEvent and
 * onInterceptTouchEvent return false, so drags neither turn the page nor are taken from child
 * views, and pages change only through setCurrentItem. Everything else passes straight to
 * ViewPager.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoAnimViewPager extends ViewPager {
	// 为true时不响应触摸滑动
	private boolean scroll = true;

	public NoAnimViewPager(Context paramContext) {
		super(paramContext);
	}

	public NoAnimViewPager(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}
	/**
	 * Pass false to restore normal swiping.
	 */
	public void setScroll(boolean scroll) {
		this.scroll = scroll;
	}
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scroll) {
			return false;
		}
		return super.onTouchEvent(event);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scroll) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	/**
	 * 设置跳转视图时是否展示平滑移动效果。
	 */
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
}
