/*
 * A ProgressBar subclass that adds no behaviour. Its three constructors pass their arguments
 * straight to ProgressBar.
 */
package com.yahoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class FujiSuperToastProgressBar extends ProgressBar {
	public FujiSuperToastProgressBar(Context context) {
		super(context);
	}

	public FujiSuperToastProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FujiSuperToastProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
