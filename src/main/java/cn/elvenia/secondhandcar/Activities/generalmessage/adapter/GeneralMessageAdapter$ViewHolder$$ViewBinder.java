/*
 * Connects a GeneralMessageAdapter.ViewHolder to the views of its row: bind looks up each of the
 * eight view ids in the source view and assigns the cast result to the matching holder field, and
 * unbind sets the same eight fields back to null. bind must run before the holder's fields are
 * read, and after unbind they are null again.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class GeneralMessageAdapter$ViewHolder$$ViewBinder<T extends GeneralMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the given field description if the id is
        // absent from the layout; castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
        view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
        target.tag = finder.castView(view, R.id.tag, "field 'tag'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.check_detail, "field 'checkDetail'");
        target.checkDetail = finder.castView(view, R.id.check_detail, "field 'checkDetail'");
    }

    @Override
    public void unbind(T target) {
        target.head = null;
        target.nickname = null;
        target.tag = null;
        target.time = null;
        target.address = null;
        target.title = null;
        target.content = null;
        target.checkDetail = null;
    }
}
