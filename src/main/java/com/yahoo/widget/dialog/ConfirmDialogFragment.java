/*
 * Builds a two-button confirm dialog on top of the parent's builder, which already carries the
 * title and message from the arguments, and adds a positive and a negative button. Their labels
 * come from the "posBtnTxt" and "negBtnTxt" arguments, and each falls back to the platform OK or
 * Cancel string when missing or blank. Either button closes the dialog with state loss allowed.
 */
package com.yahoo.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.yahoo.mobile.client.share.util.Utils;

/**
 * Generic fragment for supporting a confirm dialog
 * 
 */
public final class ConfirmDialogFragment extends AlertDialogFragment {

	public ConfirmListener listener;

	public interface ConfirmListener {
	}

	public ConfirmDialogFragment() {
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedStateInstance) {
		final Bundle args = getArguments();

		String positiveButtonText = args.getString("posBtnTxt");
		if (Utils.isNullOrBlankText(positiveButtonText)) {
			// appContext is set in the parent's onAttach, which the fragment lifecycle runs before
			// onCreateDialog.
			positiveButtonText = appContext.getString(android.R.string.ok);
		}
		String negativeButtonText = args.getString("negBtnTxt");
		if (Utils.isNullOrBlankText(negativeButtonText)) {
			negativeButtonText = appContext.getString(android.R.string.cancel);
		}

		// Setting both buttons here replaces the single OK button from the parent's
		// onCreateDialog; only the title and message from createBuilder are reused.
		return createBuilder()
				.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							ConfirmListener currentListener = listener;
						}
						// dismissAllowingStateLoss lets a click close the dialog even after the
						// host has saved its state, where a plain dismiss would throw.
						dismissAllowingStateLoss();
					}
				})
				.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							ConfirmListener currentListener = listener;
						}
						dismissAllowingStateLoss();
					}
				}).create();
	}
}
