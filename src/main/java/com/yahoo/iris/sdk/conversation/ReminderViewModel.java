/*
 * Supplies the reminder summary for an item row as a SummaryProvider: a count variable, a tinted
 * alarm-clock icon and a text variable. The count and text are reactive variables created from
 * HasReminderFunc and ReminderTextFunc. The icon is resolved once, at construction. Injection has
 * to run first, because the constructor reads the styles field directly.
 */
package com.yahoo.iris.sdk.conversation;

import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

public final class ReminderViewModel implements ItemRowViewModel.SummaryProvider {
    // Text for one, two and more reminder setters; larger counts use the last entry.
    static final int[] reminderTextIds = {
            R.string.mischief_reminder_set_by_one,
            R.string.mischief_reminder_set_by_two,
            R.string.mischief_reminder_set_by_many
    };
    Lazy<ErrorDrawableResolver> styles;
    Lazy<ToastUtils> bindings;
    /**
     * Filled from HasReminderFunc, so it holds the visibility value derived from reminderCount >
     * 0.
     */
    private final Variable<Integer> reminderCount;
    private final Variable<Spannable> reminderText;
    private final Drawable reminderIcon;

    @Override
    public final Variable<Integer> getCountVariable() {
        return reminderCount;
    }

    @Override
    public final Drawable getIcon() {
        return reminderIcon;
    }

    @Override
    public final Variable<Spannable> getText() {
        return reminderText;
    }

    public ReminderViewModel(ReactiveBuilder<?> viewModel, IrisActivity parent, Item item) {
        parent.getActivityComponent().inject(this);
        this.reminderCount = viewModel.createVariable(new HasReminderFunc(this, item));
        // styles is read here, which is why injection has to run on the constructor's first line.
        ErrorDrawableResolver colorResolver = styles.get();
        // The icon is tinted through the icon-color theme attribute and resolved once per view
        // model.
        this.reminderIcon = colorResolver.getErrorDrawable(parent, R.drawable.mischief_ic_alarmclock_14, R.attr.mischief_style_tint_icon_color_2);
        this.reminderText = viewModel.createVariable(new ReminderTextFunc(this, parent, item));
    }
}
