/*
 * Extends AbsoluteLayout only to make the protected detachViewFromParent callable from outside.
 * The three constructors pass straight to the superclass.
 */
package com.calvator.xxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;

public class MyAbsoluteLayout extends AbsoluteLayout {

	public MyAbsoluteLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyAbsoluteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyAbsoluteLayout(Context context) {
		super(context);
	}

	/**
	 * 对外公开detachViewFromParent
	 * 
	 * @param view
	 */
	public void myDetachViewFromParent(View view) {
		// Takes the child out of this layout's child list without the usual removal steps, so the
		// caller has to reattach it or fully remove it afterwards.
		detachViewFromParent(view);
	}
}
