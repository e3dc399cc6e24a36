package com.sogou.singlegame.sdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for Sogou's float menu: a small labelled view laid over the activity, hidden at first. */
public class FloatMenu extends TextView {

	public FloatMenu(Activity activity) {
		super(activity);
		setText("搜狗");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0xE0, 0x60, 0x20));
		setVisibility(View.GONE);
		activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
