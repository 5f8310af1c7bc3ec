/*
 * Custom title bar. The constructor reads the left text, title and right text from layout
 * attributes and adds the left button, the title and the right button as children in that order,
 * so children 0 and 2 are the buttons. Clicks go to the registered TopbarClickListener, which
 * tells the buttons apart by comparing the view with leftButton.
 */
package com.valdezo.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.guizhou.app.R;

/**
 * 标题栏：左按钮（返回）、标题、右按钮，文字取自布局属性；没有文字的按钮不显示
 *
 */
public class Topbar extends LinearLayout implements View.OnClickListener {

	private Button leftButton;
	private Button rightButton;
	private TopbarClickListener listener;

	public interface TopbarClickListener {
		void leftClick();

		void rightClick();
	}

	public Topbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Topbar);
		leftButton = addButton(ta.getString(R.styleable.Topbar_leftText));
		TextView title = new TextView(context);
		title.setText(ta.getString(R.styleable.Topbar_titleText));
		title.setGravity(Gravity.CENTER);
		// Width 0 with weight 1 lets the title take all the space between the buttons and centre
		// its text there.
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		rightButton = addButton(ta.getString(R.styleable.Topbar_rightText));
		// Recycled only after all three attributes are read, because a TypedArray must not be used
		// after recycle.
		ta.recycle();
	}

	private Button addButton(String text) {
		Button button = new Button(getContext());
		button.setText(text);
		// INVISIBLE rather than GONE keeps the button's space, so the title stays centred when one
		// side has no text.
		button.setVisibility(text == null ? INVISIBLE : VISIBLE);
		button.setOnClickListener(this);
		addView(button);
		return button;
	}

	public void setOnTopbarClickListener(TopbarClickListener listener) {
		this.listener = listener;
	}

	public void setRightIsVisable(boolean visable) {
		rightButton.setVisibility(visable ? VISIBLE : INVISIBLE);
	}

	/** 未设置监听时，左按钮关闭当前界面 */
	@Override
	public void onClick(View v) {
		if (listener == null) {
			((Activity) getContext()).finish();
		} else if (v == leftButton) {
			listener.leftClick();
		} else {
			listener.rightClick();
		}
	}
}
