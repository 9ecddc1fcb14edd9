/*
 * A DialogFragment base that keeps the attaching activity and its application context, and carries
 * an orientation value across instance-state saves. onAttach stores appContext for subclasses.
 * onCreate restores "orientation" or defaults to portrait. onResume records the configuration's
 * orientation, and onSaveInstanceState writes that reading under the same key so the next
 * recreation reads it back.
 */
package com.yahoo.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Generic fragment for handling orientation changes
 * 
 */
public class OrientationFragment extends DialogFragment {

	private Activity activity;

	private int orientation;

	// The orientation read on resume, written to the saved instance state
	private int currentOrientation;

	public Context appContext = null;

	public OrientationFragment() {
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		appContext = this.activity.getApplicationContext();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// First creation has no saved state, so this falls back to portrait, as does a bundle
		// lacking the key.
		if (savedInstanceState == null
				|| !savedInstanceState.containsKey("orientation")) {
			orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		} else {
			orientation = savedInstanceState.getInt("orientation");
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		currentOrientation = getResources().getConfiguration().orientation;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// If onResume never ran, currentOrientation still holds its default of 0, and 0 is saved.
		outState.putInt("orientation", currentOrientation);
	}
}
