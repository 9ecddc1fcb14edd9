/*
 * View model for one reminder row: it binds the sender's name, avatar, two date texts and a
 * visibility flag, each computed by a Func0 from this package given the reminder, its user and the
 * activity.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.databinding.ObservableField;

import com.yahoo.iris.lib.ItemReminder;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.IrisView;

import dagger.Lazy;

public final class ReminderViewModel extends BaseMessageDetailsViewHolder.BaseMessageDetailsViewModel<ReminderViewModel> {
    Lazy<AvatarFactory> presenceFactory;
    Lazy<ToastUtils> toastUtils;
    public final ObservableField<String> name;
    public final ObservableField<IrisView.IrisViewState> avatarImage;
    public final ObservableField<CharSequence> dateText;
    public final ObservableField<CharSequence> dateTimeText;
    public final android.databinding.ObservableInt visibility;

    public ReminderViewModel(IrisActivity activity, ItemReminder reminder, boolean isMe) {
        // Injection comes first because ReminderAvatarFunc and ReminderVisibilityFunc read
        // presenceFactory and toastUtils.
        activity.getActivityComponent().inject(this);
        User user;
        // A null reminder yields a null user, so the name falls back to the system string and the
        // avatar is null.
        if (reminder != null) {
            user = reminder.getUser();
        } else {
            user = null;
        }
        this.name = bindValue(new ReminderNameFunc(user, activity));
        this.avatarImage = bindValue(new ReminderAvatarFunc(this, user, activity));
        // dateText comes from ReminderTimeFunc and dateTimeText from ReminderDateFunc, which
        // returns null for a null reminder.
        this.dateText = bindValue(new ReminderTimeFunc(this, reminder, activity));
        this.dateTimeText = bindValue(new ReminderDateFunc(this, reminder, activity));
        this.visibility = bindInt(new ReminderVisibilityFunc(this, isMe));
    }
}
