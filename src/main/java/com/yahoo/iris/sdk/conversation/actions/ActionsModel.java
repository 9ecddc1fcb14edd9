/*
 * Parcelable snapshot of a conversation item for the actions sheet. The public constructor reads
 * an Item and its optional ItemMedia into final fields, and the Parcel constructor and
 * writeToParcel carry those fields through the fragment arguments. The injected fields component,
 * mediaFactory and application are not parcelled, so they are null in a copy built from a Parcel.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.UnusedHolder;

import dagger.Lazy;

public class ActionsModel implements Parcelable {
    /**
     * Standard Parcelable creator; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<ActionsModel> CREATOR = new Creator<ActionsModel>() {
        public ActionsModel createFromParcel(Parcel in) {
            return new ActionsModel(in);
        }

        public ActionsModel[] newArray(int size) {
            return new ActionsModel[size];
        }
    };
    public final boolean isFromMe;
    public final int totalMediaCount;
    public final boolean hasText;
    public final String gifPageUrl;
    public final boolean hasGif;
    /**
     * The media kind of the item.
     */
    public final String mediaKind;
    public final boolean isOneOnOne;
    public final String message;
    public final ConversationItemHelper.KeyModel teamKey;

    UnusedHolder component;
    Lazy<DocsPadStarter> mediaFactory;
    public final ConversationItemHelper.MediaModel itemKey;
    public final ConversationItemHelper.MediaItemModel mediaKey;
    public final boolean otherUserIsMe;
    Application application;

    /**
     * The metadata about the current item's media.
     */
    public final DocsPadStarter.DocsPadActionData mediaInfo;

    /**
     * component and item must not be null. itemMedia may be null, which leaves mediaKey null and
     * passes null to DocsPadStarter.fromItemMedia.
     */
    public ActionsModel(ActivityComponent component,
                        Item item,
                        ItemMedia itemMedia) {
        PreconditionUtils.checkAllNonNullOfTwo(component, item, "neither applicationComponent nor item can be null");
        // Injection runs before mediaFactory is read further down.
        component.inject(this);

        this.itemKey = ConversationItemHelper.MediaModel.fromKey(item.getKey());
        this.mediaKey = itemMedia != null ? ConversationItemHelper.MediaItemModel.fromKey(itemMedia.getKey()) : null;
        this.teamKey = ConversationItemHelper.KeyModel.fromKey(item.getGroup().getTeam().getKey());

        User user = item.getUser();
        // An item with no user counts as not from me.
        this.isFromMe = user != null && user.getIsMe();

        this.totalMediaCount = item.getTotalMediaCount();
        // TextUtils.isEmpty treats null and "" alike, so a null message gives hasText false. The
        // same rule sets hasGif.
        this.hasText = !TextUtils.isEmpty(item.getMessage());

        this.gifPageUrl = item.getGifPageUrl();
        this.hasGif = !TextUtils.isEmpty(gifPageUrl);

        this.mediaKind = item.getMediaKind();

        Group group = item.getGroup();
        this.isOneOnOne = group != null && group.getOneOnOne();

        // The other user is looked up only for one-on-one groups, so otherUserIsMe is false
        // otherwise.
        User otherUser = (group == null || !isOneOnOne) ? null : group.getDefaultGroupOtherUser();
        this.otherUserIsMe = otherUser != null && otherUser.getIsMe();

        this.message = item.getMessage();

        mediaFactory.get();
        this.mediaInfo = DocsPadStarter.fromItemMedia(itemMedia);
    }

    protected ActionsModel(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Adding or moving a field
        // means changing both methods, or every later field is read from the wrong bytes.
        itemKey = in.readParcelable(ConversationItemHelper.MediaModel.class.getClassLoader());
        mediaKey = in.readParcelable(ConversationItemHelper.MediaItemModel.class.getClassLoader());
        teamKey = in.readParcelable(ConversationItemHelper.KeyModel.class.getClassLoader());
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        isFromMe = in.readByte() != 0;
        totalMediaCount = in.readInt();
        hasText = in.readByte() != 0;
        gifPageUrl = in.readString();
        hasGif = in.readByte() != 0;

        mediaKind = in.readString();
        isOneOnOne = in.readByte() != 0;
        otherUserIsMe = in.readByte() != 0;
        message = in.readString();
        mediaInfo = in.readParcelable(DocsPadStarter.DocsPadActionData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(itemKey, flags);
        dest.writeParcelable(mediaKey, flags);
        dest.writeParcelable(teamKey, flags);
        dest.writeByte((byte) (isFromMe ? 1 : 0));
        dest.writeInt(totalMediaCount);
        dest.writeByte((byte) (hasText ? 1 : 0));
        dest.writeString(gifPageUrl);
        dest.writeByte((byte) (hasGif ? 1 : 0));

        dest.writeString(mediaKind);
        dest.writeByte((byte) (isOneOnOne ? 1 : 0));
        dest.writeByte((byte) (otherUserIsMe ? 1 : 0));
        dest.writeString(message);
        dest.writeParcelable(mediaInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
