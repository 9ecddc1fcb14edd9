/*
 * Shows a themed alert dialog whose title, icon, message, buttons and cancel behavior come from a
 * Builder. newInstance copies the Builder's values into the fragment's arguments Bundle, and
 * onCreateDialog reads them back, so the dialog can be rebuilt from the arguments when the
 * fragment is recreated. onCreate injects utilsProvider, which onCreateDialog and onStart use to
 * inflate the title view and color the buttons. Button presses, and cancels when enabled, are
 * reported through the public buttonListener field, which is not stored in the arguments.
 */
package com.yahoo.iris.sdk.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.MessageTitleBinding;

import dagger.Lazy;

public final class AlertDialogFragment extends DialogFragment {
    private boolean dismissOnRotate;
    private boolean treatCancelAsNegativeButton;
    Lazy<ToastUtils> utilsProvider;

    /**
     * Only plain values go into the Bundle, not the Builder or its Context; the Builder's setters
     * have already resolved resource ids to strings.
     */
    public static AlertDialogFragment newInstance(Builder b) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", b.title);
        args.putInt("icon", b.icon);
        args.putCharSequence("message", b.message);
        args.putString("neutralButtonText", b.neutralButtonText);
        args.putString("positiveButtonText", b.positiveButtonText);
        args.putString("negativeButtonText", b.negativeButtonText);
        args.putBoolean("isDialogCancelable", b.isDialogCancelable);
        args.putBoolean("isDialogCanceledOnTouchOutside", b.isDialogCanceledOnTouchOutside);
        args.putBoolean("dismissOnRotate", b.dismissOnRotate);
        args.putBoolean("treatCancelAsNegativeButton", b.treatCancelAsNegativeButton);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog in the fragment lifecycle, so utilsProvider is set
        // by the time the dialog is built.
        ComponentHolder.getComponent(getContext()).injectAlertDialogFragment(this);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String title = args.getString("title");
        int icon = args.getInt("icon");
        CharSequence message = args.getCharSequence("message");
        String neutralButtonText = args.getString("neutralButtonText");
        String positiveButtonText = args.getString("positiveButtonText");
        String negativeButtonText = args.getString("negativeButtonText");
        boolean isDialogCancelable = args.getBoolean("isDialogCancelable");
        boolean isDialogCanceledOnTouchOutside = args.getBoolean("isDialogCanceledOnTouchOutside");
        // Both flags are cached in fields because onPause and onCancel run later and do not read
        // the arguments.
        dismissOnRotate = args.getBoolean("dismissOnRotate");
        treatCancelAsNegativeButton = args.getBoolean("treatCancelAsNegativeButton");

        FragmentActivity activity = getActivity();
        MessageTitleBinding binding =
                (MessageTitleBinding) utilsProvider.get().inflateBinding(activity, R.layout.mischief_themed_dialog);
        binding.icon.setImageResource(icon);
        // An icon id of 0 means no icon, so the view is hidden; an empty or null title hides the
        // title view the same way.
        utilsProvider.get().setVisibleOrGone(binding.icon, icon != 0);
        binding.title.setText(title);
        utilsProvider.get().setVisibleOrGone(binding.title, !TextUtils.isEmpty(title));
        binding.message.setText(message);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setCustomTitle(binding.getRoot());
        // One listener serves every button, and the which value it forwards tells them apart. Only
        // buttons with non-empty text are added, so a Builder with only positive text yields a
        // single button.
        AlertDialogClickListener listener = new AlertDialogClickListener(this);
        if (!TextUtils.isEmpty(neutralButtonText)) {
            // neutral button text and listener
            builder.setNeutralButton(neutralButtonText, listener);
        }
        if (!TextUtils.isEmpty(positiveButtonText)) {
            builder.setPositiveButton(positiveButtonText, listener);
        }
        if (!TextUtils.isEmpty(negativeButtonText)) {
            builder.setNegativeButton(negativeButtonText, listener);
        }
        setCancelable(isDialogCancelable);

        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(isDialogCanceledOnTouchOutside);
        return dialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // super.onStart shows the dialog, which creates its buttons, so they can only be fetched
        // after that call.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) getDialog();
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

        Context context = getContext();
        int okTextColor = utilsProvider.get().getColorFromAttr(context,
                R.attr.mischief_style_dialog_positive_btn_color);
        int defaultTextColor = utilsProvider.get().getColorFromAttr(context,
                R.attr.mischief_style_dialog_negative_btn_color);
        // The positive button gets the highlight color only when the negative button has text. For
        // example, an OK-only dialog shows OK in the default color, while OK plus Cancel shows OK
        // highlighted.
        int colorToBeUsed = TextUtils.isEmpty(negativeButton.getText()) ?
                defaultTextColor : okTextColor;
        positiveButton.setTextColor(colorToBeUsed);
        negativeButton.setTextColor(defaultTextColor);
        neutralButton.setTextColor(defaultTextColor);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The dialog is dismissed on every pause while this flag is set, not only on a pause
        // caused by rotation.
        if (dismissOnRotate) {
            dismiss();
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel from a back press or an outside touch is reported as a negative click. A button
        // press dismisses rather than cancels, so it is not reported a second time here.
        if (treatCancelAsNegativeButton && buttonListener != null) {
            buttonListener.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
        }
    }

    public interface ButtonClickListener {
        void onButtonClick(int which);
    }

    /**
     * This listener is held only in memory, not in the arguments, so a fragment recreated by the
     * system has none until a caller sets it again.
     */
    public ButtonClickListener buttonListener;

    /**
     * Holds the values that newInstance copies. By default the dialog is cancelable, cancels on an
     * outside touch, reports a cancel as a negative click, and stays open on pause.
     */
    public static final class Builder {
        public String title;
        int icon;
        public CharSequence message;
        String neutralButtonText;
        public String positiveButtonText;
        public String negativeButtonText;
        public boolean isDialogCancelable = true;
        public boolean isDialogCanceledOnTouchOutside = true;
        boolean dismissOnRotate;
        boolean treatCancelAsNegativeButton = true;
        /**
         * Used only to resolve string resources in the setters; it is never passed on to the
         * fragment.
         */
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setTitle(int titleId) {
            title = context.getString(titleId);
            return this;
        }

        public final Builder setMessage(int messageId) {
            message = context.getString(messageId);
            return this;
        }

        public final Builder setPositiveButton(int textId) {
            positiveButtonText = context.getString(textId);
            return this;
        }

        public final Builder setCancelButton() {
            negativeButtonText = context.getString(R.string.mischief_cancel);
            return this;
        }
    }
}
