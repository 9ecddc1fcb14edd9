/*
 * Holds small helpers for conversation items. Item, ItemMedia, Media and other objects are wrapped
 * as Parcelable models that carry only their Key. Alpha values come from the send state. Static
 * checks cover blast count and ownership. Each model subclass supplies its own CREATOR, so a
 * Parcel rebuilds the same subclass that was written, while KeyParcelable does the actual key read
 * and write.
 */
package com.yahoo.iris.sdk.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * The constructor stores both dependencies; none of the methods shown read them.
 */
public final class ConversationItemHelper {
    private final ResourceUtils sizes;
    private final ThreadUtils attrs;

    /**
     * Constructible only through fromKey or CREATOR, because both constructors are private.
     */
    public static final class ItemModel extends KeyParcelable {
        /**
         * Returning ItemModel here is what lets an unparcelled value be cast back to ItemModel;
         * reusing another subclass's CREATOR would produce the wrong type.
         */
        public static final Creator<ItemModel> CREATOR = new Creator<ItemModel>() {
            public final ItemModel createFromParcel(Parcel source) {
                return new ItemModel(source);
            }

            public final ItemModel[] newArray(int size) {
                return new ItemModel[size];
            }
        };

        /**
         * A null key gives a null model, so a wrapper never holds a null key unless it was
         * unparcelled from one.
         */
        public static ItemModel fromKey(Key key) {
            if (key != null) {
                return new ItemModel(key);
            } else {
                return null;
            }
        }

        private ItemModel(Key key) {
            super(key);
        }

        private ItemModel(Parcel src) {
            super(src);
        }
    }

    /**
     * Same pattern as ItemModel, typed separately so the kind of wrapped key travels with the
     * Parcelable.
     */
    public static final class ItemMediaModel extends KeyParcelable {
        public static final Creator<ItemMediaModel> CREATOR = new Creator<ItemMediaModel>() {
            public final ItemMediaModel createFromParcel(Parcel source) {
                return new ItemMediaModel(source);
            }

            public final ItemMediaModel[] newArray(int size) {
                return new ItemMediaModel[size];
            }
        };

        public static ItemMediaModel fromKey(Key key) {
            if (key != null) {
                return new ItemMediaModel(key);
            } else {
                return null;
            }
        }

        private ItemMediaModel(Key key) {
            super(key);
        }

        private ItemMediaModel(Parcel src) {
            super(src);
        }
    }

    /**
     * Unlike ItemModel and ItemMediaModel this class is not final, but its private constructors
     * still limit creation to fromKey and CREATOR.
     */
    public static class MediaModel extends KeyParcelable {
        public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
            public final MediaModel createFromParcel(Parcel source) {
                return new MediaModel(source);
            }

            public final MediaModel[] newArray(int size) {
                return new MediaModel[size];
            }
        };

        public static MediaModel fromKey(Key key) {
            if (key != null) {
                return new MediaModel(key);
            } else {
                return null;
            }
        }

        private MediaModel(Key key) {
            super(key);
        }

        private MediaModel(Parcel src) {
            super(src);
        }
    }

    /**
     * Same key-only wrapper, typed for media items.
     */
    public static class MediaItemModel extends KeyParcelable {
        public static final Creator<MediaItemModel> CREATOR = new Creator<MediaItemModel>() {
            public final MediaItemModel createFromParcel(Parcel source) {
                return new MediaItemModel(source);
            }

            public final MediaItemModel[] newArray(int size) {
                return new MediaItemModel[size];
            }
        };

        public static MediaItemModel fromKey(Key key) {
            if (key != null) {
                return new MediaItemModel(key);
            } else {
                return null;
            }
        }

        private MediaItemModel(Key key) {
            super(key);
        }

        private MediaItemModel(Parcel src) {
            super(src);
        }
    }

    /**
     * General-purpose key wrapper for keys that need no specific model type.
     */
    public static class KeyModel extends KeyParcelable {

        public static final Creator<KeyModel> CREATOR = new Creator<KeyModel>() {
            public final KeyModel createFromParcel(Parcel source) {
                return new KeyModel(source);
            }

            public final KeyModel[] newArray(int size) {
                return new KeyModel[size];
            }
        };

        public static KeyModel fromKey(Key key) {
            if (key != null) {
                return new KeyModel(key);
            } else {
                return null;
            }
        }

        private KeyModel(Key key) {
            super(key);
        }

        private KeyModel(Parcel src) {
            super(src);
        }
    }

    /**
     * Parcelable wrapper around a Key
     */
    public static abstract class KeyParcelable implements Parcelable {
        /**
         * The only state written to a Parcel; anything else about the wrapped object must be
         * looked up again from this key after unparcelling.
         */
        public final Key key;

        private KeyParcelable(Key key) {
            this.key = key;
        }

        private KeyParcelable(Parcel parcel) {
            // Reads with Key's class loader so the Key parcelable can be resolved when the Parcel
            // is read; it must stay in step with writeToParcel.
            key = parcel.readParcelable(Key.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are carried.
            return 0;
        }

        /**
         * Writes the key as a nested parcelable, passing the flags through to it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(key, flags);
        }
    }

    public ConversationItemHelper(ResourceUtils sizes, ThreadUtils attrs) {
        this.sizes = sizes;
        this.attrs = attrs;
    }

    /**
     * A null item, or a blast count of zero or less, both give false.
     */
    public static boolean hasBlasts(Item item) {
        return item != null && item.getBlastCount() > 0;
    }

    // Alpha based on the send state of the item
    public static float sendStateAlpha(Context context, Item item) {
        return alphaForSendState(context, item != null ? item.getSendState() : null);
    }

    public static float sendStateAlpha(Context context, ItemMedia media) {
        return alphaForSendState(context, media != null ? media.getSendState() : null);
    }

    /**
     * Null, empty and "complete" all map to the send-state alpha; any other string maps to the
     * unsend alpha. For example, a state of "pending" returns the unsend value. Both values are
     * dimensions read as floats from resources.
     */
    private static float alphaForSendState(Context context, String state) {
        if (TextUtils.isEmpty(state)) {
            return ResourceUtils.getDimensionFloat(context, R.dimen.mischief_conversation_item_send_state_alpha);
        }
        if (TextUtils.equals("complete", state)) {
            return ResourceUtils.getDimensionFloat(context, R.dimen.mischief_conversation_item_send_state_alpha);
        }
        return ResourceUtils.getDimensionFloat(context, R.dimen.mischief_conversation_item_unsend_state_alpha);
    }

    /**
     * True when the item was posted by the signed-in user.
     */
    public final boolean isOwnItem(Item item) {
        // The item must be non-null. An item with no user counts as not own.
        return item.getUser() != null && item.getUser().getIsMe();
    }
}
