/*
 * Shows an action sheet anchored to the bottom edge at full width, with rows supplied by
 * subclasses. onCreateView injects the subclass through the host activity's component and fetches
 * the view and row helpers from the application component. It then inflates the sheet, sets or
 * hides the title from getTitle, picks a divider based on hasImages, and finally calls
 * populateRows. Subclasses build each row with createRow or addRow, which rely on the helpers set
 * earlier in onCreateView.
 */
package com.yahoo.iris.sdk.utils.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ApplicationComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.LabelBinding;
import com.yahoo.mobile.client.android.databinding.MischiefActionSheetBinding;

public abstract class BaseActionSheetFragment extends DialogFragment {
    /**
     * Both helpers are assigned in onCreateView before populateRows runs. addRow uses rowFactory,
     * so it must not be called before then.
     */
    protected ToastUtils viewFactory;
    protected DataBindingHelper2 rowFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.mischief_ActionSheetDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an IrisActivity; otherwise this cast throws ClassCastException.
        IrisActivity activity = (IrisActivity) getActivity();
        inject(activity.getActivityComponent());

        // Place the dialog fragment at the bottom of the screen and stretch it across the whole width
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ApplicationComponent appComponent = ComponentHolder.getComponent(activity.getApplication());
        viewFactory = appComponent.getToastUtils();
        rowFactory = appComponent.getDataBindingHelper();

        MischiefActionSheetBinding binding = (MischiefActionSheetBinding) viewFactory.inflateBinding(getActivity(),
                R.layout.mischief_fragment_actionsheet);
        TextView titleView = binding.dialogTitle.textView;
        String title = getTitle();
        // An empty or null title hides the title view rather than showing blank text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        ToastUtils.setVisibleOrGone(titleView, !TextUtils.isEmpty(title));
        // Dividers go only between rows, never before the first or after the last; sheets with
        // images use a separate divider drawable.
        binding.layoutActions.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        binding.layoutActions.setDividerDrawable(ToastUtils.getDrawable(inflater.getContext(),
                hasImages() ?
                        R.drawable.mischief_actionsheet_row_with_image_divider :
                        R.drawable.mischief_actionsheet_row_divider));

        populateRows(binding.layoutActions, inflater);

        return binding.getRoot();
    }

    public abstract void populateRows(ViewGroup container, LayoutInflater inflater);

    /**
     * Resolves the text and image resource ids through the container's context, then delegates to
     * addRow; a tintColor of 0 leaves the image untinted.
     */
    public final View createRow(ViewGroup container, LayoutInflater inflater, int rowId, int textId,
            int imageId, int tintColor) {
        Context context = container.getContext();
        return addRow(container, inflater, rowId, context.getText(textId),
                ToastUtils.getDrawable(context, imageId), tintColor);
    }

    public final View addRow(ViewGroup container, LayoutInflater inflater, int rowId,
            CharSequence text, Drawable drawable, int tintColor) {
        // The row is inflated without attaching it to the container and is then added explicitly.
        // The returned view is the label rather than the row root, and it carries rowId as its id
        // so callers can match it later.
        LabelBinding binding = (LabelBinding) rowFactory.inflate(inflater,
                R.layout.mischief_actionsheet_dialog_row, container, false);
        TextView label = binding.tvLabel;
        label.setId(rowId);
        label.setText(text);

        if (tintColor != 0) {
            // wrap the drawable so it can be tinted
            drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
            // The tint applies to the wrapper returned by wrap, and that wrapper is what the label
            // then shows.
            ToastUtils.tintDrawableWithColor(inflater.getContext(), drawable, tintColor);
        }
        label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        container.addView(binding.getRoot());
        return label;
    }

    public abstract String getTitle();

    public abstract boolean hasImages();

    public abstract void inject(ActivityComponent component);
}
