/*
 * Fills MainActivity2's three bound view fields from the layout by id and sends clicks on the
 * sign-in entrance to onViewClicked; unbind nulls the same three fields.
 */
package cn.elvenia.secondhandcar;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class MainActivity2$$ViewBinder<T extends MainActivity2>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        // findRequiredView throws if the id is missing from the layout, and the quoted field
        // description goes into that error message.
        target.contentFrame = (FrameLayout)finder.castView((View)finder.findRequiredView(obj, R.id.content_frame, "field 'contentFrame'"), R.id.content_frame, "field 'contentFrame'");
        target.baseExtraLayout = (FrameLayout)finder.castView((View)finder.findRequiredView(obj, R.id.base_extra_layout, "field 'baseExtraLayout'"), R.id.base_extra_layout, "field 'baseExtraLayout'");
        View view = (View)finder.findRequiredView(obj, R.id.sign_in_entrance, "field 'signInEntrance' and method 'onViewClicked'");
        target.signInEntrance = view;
        // The debouncing listener ignores further clicks until the main thread has processed the
        // first one, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                target.onViewClicked(view1);
            }
        });
    }

    @Override
    public void unbind(T mainactivity2)
    {
        mainactivity2.contentFrame = null;
        mainactivity2.baseExtraLayout = null;
        mainactivity2.signInEntrance = null;
    }
}
