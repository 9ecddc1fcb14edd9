/*
 * Row view model for an item that shows either a reminder or a blast summary. It builds both
 * providers and binds ItemRowStateFunc to choose between them. VisibilityFunc, IconFunc and
 * TextFunc then derive the observable visibility, icon and text from that single choice.
 */
package com.yahoo.iris.sdk.conversation;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;

import dagger.Lazy;

/**
 * ViewModel for item post rows
 */
public final class ItemRowViewModel {

    Lazy<ErrorDrawableResolver> errorDrawableResolver;

    public final ObservableField<Drawable> icon;

    public final ObservableField<Spannable> text;

    public final ObservableInt visibility;

    final BlastSummaryViewModel blastSummary;

    final ReminderViewModel reminderView;

    public ItemRowViewModel(ReactiveBuilder<?> rb, IrisActivity context, Item item) {
        context.getActivityComponent().inject(this);
        this.blastSummary = new BlastSummaryViewModel(rb, context, item);
        this.reminderView = new ReminderViewModel(rb, context, item);
        // Both providers are assigned above this line, because ItemRowStateFunc returns these
        // fields of its owner.
        Variable<SummaryProvider> itemData = rb.bindVariable(new ItemRowStateFunc(this, item));
        visibility = rb.bindInt(new VisibilityFunc(itemData));
        icon = rb.bindValue(new IconFunc(itemData));
        text = rb.bindValue(new TextFunc(itemData));
    }

    /**
     * Contract for a summary: a fixed icon, a text variable, and an integer variable that
     * VisibilityFunc uses as the row's visibility value.
     */
    public interface SummaryProvider {

        Drawable getIcon();

        Variable<Spannable> getText();

        Variable<Integer> getCountVariable();
    }
}
