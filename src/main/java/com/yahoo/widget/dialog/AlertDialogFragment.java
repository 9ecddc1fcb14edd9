package com.yahoo.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

/**
 * A simple, non-interface alert dialog for displaying some informational text
 * and providing a single button to dismiss.
 * 
 */
public class AlertDialogFragment extends OrientationFragment {
	private DismissListener listener;

	public interface DismissListener {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedStateInstance) {
		AlertDialog.Builder alertBuilder = createBuilder();

		DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					DismissListener currentListener = listener;
				}
				dismissAllowingStateLoss();
			}
		};
		// Sets the single positive button's label and click handler, so the dialog has exactly one button.
		alertBuilder.setPositiveButton(alertBuilder.getContext().getText(android.R.string.ok), buttonListener);

		Dialog d = alertBuilder.create();

		return d;
	}

	/**
	 * Constructs a builder for this dialog with the title and message taken
	 * from the arguments
	 * 
	 * @return Builder for this dialog with title and text populated
	 */
	final AlertDialog.Builder createBuilder() {
		// The title comes from "argsTitle" and the message from "argsMessage" in the fragment
		// arguments. Both may be null if absent.
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(),
				com.yahoo.mobile.client.android.fuji.R.style.fuji_AlertDialogStyle);

		// Set title and text
		alertBuilder.setTitle(getArguments().getString("argsTitle"));
		alertBuilder.setMessage(getArguments().getString("argsMessage"));

		return alertBuilder;
	}
}
