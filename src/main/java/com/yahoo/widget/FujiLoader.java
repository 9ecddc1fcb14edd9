/*
 * An ImageView that plays an animated GIF from a raw resource through GifDrawable. The constructor
 * reads the FujiLoader style attributes and picks either the external_drawable resource or one of
 * four built-in GIFs. The lifecycle and visibility overrides start the GIF when the view is
 * attached or shown, and stop it when the view is detached or hidden.
 */
package com.yahoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.fuji.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class FujiLoader extends ImageView {
	private GifDrawable gifDrawable;

	public FujiLoader(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FujiLoader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray attributes = null;

		try {
			attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FujiLoader, defStyle, 0);

			int mainColor = attributes.getInt(R.styleable.FujiLoader_main_color, 0);
			int circleSize = attributes.getInt(R.styleable.FujiLoader_circle_size, 2);
			int externalDrawable = attributes.getResourceId(R.styleable.FujiLoader_external_drawable, 0);
			int resource = R.raw.blue;

			// A non-zero external_drawable overrides colour and size. Otherwise main_color and
			// circle_size are OR-ed: main_color 1 with the default circle_size 2 gives 3, white,
			// and main_color 1 with circle_size 4 gives 5, white_small. Any result outside 2 to 5
			// falls back to blue.
			if (externalDrawable != 0) {
				resource = externalDrawable;
			} else {
				switch (mainColor | circleSize) {
				case 2: // blue
					resource = R.raw.blue;
					break;
				case 3: // white
					resource = R.raw.white;
					break;
				case 4: // blue_small
					resource = R.raw.blue_small;
					break;
				case 5: // white_small
					resource = R.raw.white_small;
					break;
				default:
					resource = R.raw.blue;
				}
			}
			
			try {
				gifDrawable = new GifDrawable(getResources(), resource);
				setImageDrawable(gifDrawable);
			} catch (IOException e) {
				e.printStackTrace();  
			}
		} finally {
			if (attributes != null) {
				attributes.recycle();
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (gifDrawable != null) {
			gifDrawable.start();
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (gifDrawable != null) {
			gifDrawable.stop();
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (gifDrawable != null) {
			if (visibility == View.GONE || visibility == View.INVISIBLE) {
				gifDrawable.stop();
			} else {
				gifDrawable.start();
			}
			postInvalidate();
		}
	}

	@Override
	public void setVisibility(int visibility) {
		if (getVisibility() != visibility) {
			super.setVisibility(visibility);
			if (gifDrawable != null) {
				if (visibility == View.GONE || visibility == View.INVISIBLE) {
					gifDrawable.stop();
				} else {
					gifDrawable.start();
				}
				postInvalidate();
			}
		}
	}

}
