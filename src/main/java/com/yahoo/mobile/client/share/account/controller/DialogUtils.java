package com.yahoo.mobile.client.share.account.controller;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.yahoo.mobile.client.android.libs.account.R;

/**
 * Builds the custom one and two button dialogs.
 * 
 */
public final class DialogUtils {

	/**
	 * Shows one button dialog with message and button
	 * 
	 * @param dialog
	 *            - dialog to build
	 * @param msg
	 *            - message to show in dialog
	 * @param btnText
	 *            - text to show on button
	 * @param listener
	 *            - listener that waits for click event on button
	 */
	public static void showOneButtonDialog(Dialog dialog, String msg,
			String btnText, View.OnClickListener listener) {
		// The title feature must be requested before setContentView, or the platform throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.account_custom_dialog_one_button);

		// hide title
		dialog.findViewById(R.id.account_custom_dialog_title)
				.setVisibility(View.GONE);

		// make the background transparent
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		TextView message = (TextView) dialog
				.findViewById(R.id.account_custom_dialog_message);
		message.setText(msg);

		Button btn = (Button) dialog.findViewById(R.id.account_custom_dialog_button);
		btn.setText(btnText);
		// The listener is only attached; dismissing the dialog is left to it.
		btn.setOnClickListener(listener);
	}



	/**
	 * Shows two button dialog with message and two buttons
	 * 
	 * @param dialog
	 *            - dialog to build
	 * @param msg
	 *            - message to show in dialog
	 * @param btnOneText
	 *            - text to show on button 1
	 * @param listenerOne
	 *            - listener that waits for click event on button 1
	 * @param btnTwoText
	 *            - text to show on button 2
	 * @param listenerTwo
	 *            - listener that waits for click event on button 2
	 */
	public static void showTwoButtonDialog(Dialog dialog, String msg,
			String btnOneText, View.OnClickListener listenerOne,
			String btnTwoText, View.OnClickListener listenerTwo) {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.account_custom_dialog_two_button);

		// hide title
		dialog.findViewById(R.id.account_custom_dialog_title)
				.setVisibility(View.GONE);

		// make the background transparent
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		TextView message = (TextView) dialog
				.findViewById(R.id.account_custom_dialog_message);
		message.setText(msg);

		Button btnOne = (Button) dialog.findViewById(R.id.account_custom_dialog_button_one);
		btnOne.setText(btnOneText);
		btnOne.setOnClickListener(listenerOne);

		Button btnTwo = (Button) dialog.findViewById(R.id.account_custom_dialog_button_two);
		btnTwo.setText(btnTwoText);
		btnTwo.setOnClickListener(listenerTwo);
	}

	/**
	 * Shows two button dialog with message and two buttons
	 * 
	 * @param dialog
	 *            - dialog to build
	 * @param titleStr
	 *            - title of the dialog
	 * @param msg
	 *            - message to show in dialog
	 * @param btnOneText
	 *            - text to show on button 1
	 * @param listenerOne
	 *            - listener that waits for click event on button 1
	 * @param btnTwoText
	 *            - text to show on button 2
	 * @param listenerTwo
	 *            - listener that waits for click event on button 2
	 */
	public static void showTwoButtonDialogWithTitle(Dialog dialog,
			String titleStr, CharSequence msg, String btnOneText,
			View.OnClickListener listenerOne, String btnTwoText,
			View.OnClickListener listenerTwo) {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both two button variants share this layout, so its title, message and two button ids
		// must stay in step with all of them.
		dialog.setContentView(R.layout.account_custom_dialog_two_button);


		// make the background transparent
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView title = (TextView) dialog
				.findViewById(R.id.account_custom_dialog_title);
		title.setText(titleStr);
		// The title is shown explicitly because showTwoButtonDialog hides it in the same layout.
		title.setVisibility(View.VISIBLE);

		TextView message = (TextView) dialog
				.findViewById(R.id.account_custom_dialog_message);
		message.setText(msg);

		Button btnOne = (Button) dialog.findViewById(R.id.account_custom_dialog_button_one);
		btnOne.setText(btnOneText);
		btnOne.setOnClickListener(listenerOne);

		Button btnTwo = (Button) dialog.findViewById(R.id.account_custom_dialog_button_two);
		btnTwo.setText(btnTwoText);
		btnTwo.setOnClickListener(listenerTwo);
	}
}
