/*
 * Shows a toast whose view is inflated from R.layout.toast, with the text placed in its textView1,
 * in place of the platform's default look. Callers use makeText and then show, just as with Toast.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.elvenia.ustcar.R;

public class MyToast
{
	private Toast mToast;
	private MyToast(Context context, CharSequence text, int duration)
	{
		View v = LayoutInflater.from(context).inflate(
				R.layout.toast, null);
		TextView tv = (TextView) v.findViewById(R.id.textView1);
		tv.setText(text);
		mToast = new Toast(context);
		mToast.setDuration(duration);
		mToast.setView(v);
	}

	/**
	 * Each call inflates a fresh view and builds a new Toast; nothing is cached or reused.
	 */
	public static MyToast makeText(Context context, CharSequence text, int duration)
	{
		MyToast t = new MyToast(context,text,duration);
		return t;
	}
	public void show()
	{
		if(mToast != null)
			mToast.show();
	}
	public void setGravity(int gravity, int xOffset, int yOffset)
	{
		if(mToast != null)
			mToast.setGravity(gravity, xOffset, yOffset);
	}
}
