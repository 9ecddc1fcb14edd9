// Stand-in for android.support.v4.app.NotificationCompat (support library 25/26): a builder that
// keeps its settings in fields and builds a framework Notification, with the styles and actions
// the app uses.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NotificationCompat {

    public static Bundle getExtras(Notification notification) {
        return notification.extras;
    }

    public static class Builder {
        public Context mContext;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public CharSequence mSubText;
        public PendingIntent mContentIntent;
        public Bitmap mLargeIcon;
        public int mPriority;
        public String mCategory;
        public int mColor;
        public String mChannelId;
        public Style mStyle;
        public ArrayList<Action> mActions = new ArrayList<>();
        public ArrayList<String> mPeople = new ArrayList<>();
        public Notification mNotification = new Notification();

        public Builder(Context context) {
            this(context, null);
        }

        public Builder(Context context, String channelId) {
            mContext = context;
            mChannelId = channelId;
            mNotification.when = System.currentTimeMillis();
            mNotification.audioStreamType = Notification.STREAM_DEFAULT;
        }

        public Builder setWhen(long when) {
            mNotification.when = when;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            mNotification.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            // Stored at full length. The library trims title, text, sub text, ticker and big text
            // to 5120 characters.
            mContentTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mContentText = text;
            return this;
        }

        public Builder setSubText(CharSequence text) {
            mSubText = text;
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            mNotification.tickerText = tickerText;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            mContentIntent = intent;
            return this;
        }

        public Builder setSound(Uri sound) {
            mNotification.sound = sound;
            mNotification.audioStreamType = Notification.STREAM_DEFAULT;
            return this;
        }

        public Builder setDefaults(int defaults) {
            mNotification.defaults = defaults;
            if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
                mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
            }
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            return setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
        }

        public Builder setFlag(int mask, boolean value) {
            if (value) {
                mNotification.flags |= mask;
            } else {
                mNotification.flags &= ~mask;
            }
            return this;
        }

        public Builder setStyle(Style style) {
            if (mStyle != style) {
                mStyle = style;
                if (style != null) {
                    style.mBuilder = this;
                }
            }
            return this;
        }

        public Builder addAction(Action action) {
            mActions.add(action);
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            mActions.add(new Action(icon, title, intent, new Bundle(), null));
            return this;
        }

        public Notification build() {
            // Only the auto-cancel and only-alert-once bits of the flags reach the built
            // notification. Other bits set through setFlag or setDefaults, such as ongoing or
            // show-lights, are lost here, while the library carries them over.
            Notification.Builder b = new Notification.Builder(mContext, mChannelId)
                    .setWhen(mNotification.when)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setSubText(mSubText)
                    .setTicker(mNotification.tickerText)
                    .setContentIntent(mContentIntent)
                    .setDeleteIntent(mNotification.deleteIntent)
                    .setLargeIcon(mLargeIcon)
                    .setPriority(mPriority)
                    .setCategory(mCategory)
                    .setColor(mColor)
                    .setDefaults(mNotification.defaults)
                    .setAutoCancel((mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setOnlyAlertOnce((mNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
            if (mNotification.sound != null) {
                b.setSound(mNotification.sound);
            }
            for (String person : mPeople) {
                b.addPerson(person);
            }
            for (Action action : mActions) {
                b.addAction(action.toFramework());
            }
            if (mStyle != null) {
                mStyle.apply(b);
            }
            Bundle extras = new Bundle();
            for (WearableExtender ext : mExtenders) {
                ext.apply(extras);
            }
            b.addExtras(extras);
            return b.build();
        }

        final ArrayList<WearableExtender> mExtenders = new ArrayList<>();
    }

    public abstract static class Style {
        Builder mBuilder;
        CharSequence mBigContentTitle;
        CharSequence mSummaryText;

        abstract void apply(Notification.Builder builder);
    }

    public static class BigTextStyle extends Style {
        CharSequence mBigText;

        public BigTextStyle setBigContentTitle(CharSequence title) {
            mBigContentTitle = title;
            return this;
        }

        public BigTextStyle setSummaryText(CharSequence cs) {
            mSummaryText = cs;
            return this;
        }

        public BigTextStyle bigText(CharSequence cs) {
            mBigText = cs;
            return this;
        }

        @Override
        void apply(Notification.Builder builder) {
            builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(mBigContentTitle)
                    .setSummaryText(mSummaryText).bigText(mBigText));
        }
    }

    public static class InboxStyle extends Style {
        final ArrayList<CharSequence> mTexts = new ArrayList<>();

        public InboxStyle setBigContentTitle(CharSequence title) {
            mBigContentTitle = title;
            return this;
        }

        public InboxStyle setSummaryText(CharSequence cs) {
            mSummaryText = cs;
            return this;
        }

        public InboxStyle addLine(CharSequence cs) {
            mTexts.add(cs);
            return this;
        }

        @Override
        void apply(Notification.Builder builder) {
            Notification.InboxStyle style = new Notification.InboxStyle()
                    .setBigContentTitle(mBigContentTitle).setSummaryText(mSummaryText);
            for (CharSequence text : mTexts) {
                style.addLine(text);
            }
            builder.setStyle(style);
        }
    }

    public static class MessagingStyle extends Style {
        public CharSequence mUserDisplayName;
        public CharSequence mConversationTitle;
        public List<Message> mMessages = new ArrayList<>();

        public MessagingStyle(CharSequence userDisplayName) {
            mUserDisplayName = userDisplayName;
        }

        @Override
        @SuppressWarnings("deprecation")
        void apply(Notification.Builder builder) {
            Notification.MessagingStyle style = new Notification.MessagingStyle(mUserDisplayName)
                    .setConversationTitle(mConversationTitle);
            for (Message m : mMessages) {
                style.addMessage(m.mText, m.mTimestamp, m.mSender);
            }
            builder.setStyle(style);
        }

        public static final class Message {
            final CharSequence mText;
            final long mTimestamp;
            final CharSequence mSender;

            public Message(CharSequence text, long timestamp, CharSequence sender) {
                mText = text;
                mTimestamp = timestamp;
                mSender = sender;
            }
        }
    }

    public static class Action {
        public int icon;
        public CharSequence title;
        public PendingIntent actionIntent;
        final Bundle mExtras;
        final RemoteInput[] mRemoteInputs;

        Action(int icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInput[] remoteInputs) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = intent;
            mExtras = extras;
            mRemoteInputs = remoteInputs;
        }

        Notification.Action toFramework() {
            Notification.Action.Builder b = new Notification.Action.Builder(icon, title, actionIntent)
                    .addExtras(mExtras);
            if (mRemoteInputs != null) {
                for (RemoteInput r : mRemoteInputs) {
                    b.addRemoteInput(r.toFramework());
                }
            }
            return b.build();
        }

        public static final class Builder {
            final int mIcon;
            final CharSequence mTitle;
            final PendingIntent mIntent;
            final Bundle mExtras = new Bundle();
            public ArrayList<RemoteInput> mRemoteInputs;

            public Builder(int icon, CharSequence title, PendingIntent intent) {
                mIcon = icon;
                mTitle = title;
                mIntent = intent;
            }

            public Action build() {
                RemoteInput[] inputs = mRemoteInputs == null ? null
                        : mRemoteInputs.toArray(new RemoteInput[mRemoteInputs.size()]);
                return new Action(mIcon, mTitle, mIntent, mExtras, inputs);
            }
        }

        public static final class WearableExtender {
            public int mFlags = 1;

            public Builder extend(Builder builder) {
                Bundle wearable = new Bundle();
                wearable.putInt("flags", mFlags);
                builder.mExtras.putBundle("android.wearable.EXTENSIONS", wearable);
                return builder;
            }
        }
    }

    public static final class WearableExtender {
        final ArrayList<Action> mActions = new ArrayList<>();

        public WearableExtender addAction(Action action) {
            mActions.add(action);
            return this;
        }

        public Builder extend(Builder builder) {
            // Keeps the extender and writes its bundle only in build, so actions added to it
            // afterwards still appear. The library writes the bundle into the builder's extras
            // when extend is called.
            builder.mExtenders.add(this);
            return builder;
        }

        void apply(Bundle extras) {
            Bundle wearable = new Bundle();
            ArrayList<Notification.Action> actions = new ArrayList<>();
            for (Action a : mActions) {
                actions.add(a.toFramework());
            }
            wearable.putParcelableArrayList("actions", actions);
            extras.putBundle("android.wearable.EXTENSIONS", wearable);
        }
    }
}
