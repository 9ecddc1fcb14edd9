/*
 * Renders one message search result as a list row. SearchMessageItem turns a parsed ResultItem
 * into ready-to-bind fields, all computed once in its constructor. These include highlighted text,
 * visibility flags that switch between a message layout and a file layout, a group type icon, an
 * avatar and the event fired on tap. The view holder binds such an item through its superclass and
 * attaches a tap listener to the row. On unbind it clears the avatar and the listener.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.app.Application;
import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.search.SearchParser.ResultItem;
import com.yahoo.iris.sdk.conversation.search.SearchParser.TextHighlight;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.MischiefRowSearchMessageBinding;

import dagger.Lazy;

public final class SearchMessageViewHolder extends SearchViewHolder {

    Lazy<EventBus2> eventBusProvider;

    /**
     * Injection runs only after the superclass constructor has finished, so injected fields are
     * still unset inside that constructor.
     */
    SearchMessageViewHolder(ActivityComponent component, DataBindingHelper2 bindingHelper, ViewGroup container) {
        super(bindingHelper, container, R.layout.mischief_row_search_message);
        component.inject(this);
    }

    @Override
    protected final void bindRowModel(Object viewModel) {
        SearchMessageItem item = (SearchMessageItem) viewModel;
        // Each bind installs a fresh ResultTapListener for this item, which replaces the listener
        // left by the row's previous item.
        super.bindRowModel(item);

        ((MischiefRowSearchMessageBinding) this.binding).row.setOnClickListener(new ResultTapListener(this, item));
    }

    @Override
    protected final void unbind() {
        // With the listener set to null, a tap on an unbound row does nothing.
        super.unbind();

        ((MischiefRowSearchMessageBinding) this.binding).avatar.clear();
        ((MischiefRowSearchMessageBinding) this.binding).row.setOnClickListener(null);
    }

    /**
     * Row model for one result. Every public field is final and is set in the constructor from the
     * ResultItem and the message type.
     */
    public static final class SearchMessageItem extends SearchRowItem<SearchMessageItem> {

        /**
         * These fields are filled by component.inject in the constructor, and each Lazy resolves
         * its instance on the first get.
         */
        Lazy<GroupHelper> groupHelperProvider;
        Lazy<ImageLoaderHolder> imageLoaderHolderProvider;
        Lazy<SearchRowBuilder> viewFactoryProvider;
        Lazy<ErrorDrawableResolver> errorDrawableResolverProvider;
        Lazy<ToastUtils> visibilityHelperProvider;
        Application application;

        public final ObservableField<CharSequence> observableText;
        public final int primaryVisibility;
        public final int secondaryVisibility;
        public final int tertiaryVisibility;
        public final int teamVisibility;
        public final int listVisibility;
        public final String groupName;
        public final String displayName;
        public final int statusResId;
        public final SearchResultMessageTappedEvent tapEvent;
        public final CharSequence highlightedText;
        public final Drawable thumbnail;
        public final IrisView.IrisViewState avatar;
        public final String messageKey;

        /**
         * After construction, these three fields are read only by hasItemMedia.
         */
        private final ItemMedia media;
        private final Item item;
        private final ConversationItemHelper.MediaItemModel mediaKey;

        SearchMessageItem(ActivityComponent component, ResultItem result, int messageType) {
            super(0);
            // Injection has to come first, because every Lazy field is dereferenced further down
            // in this constructor.
            component.inject(this);

            IrisActivity irisActivity = component.getActivity();

            this.messageKey = result.userFullName;
            visibilityHelperProvider.get();
            // Primary and secondary visibility get !isFile and tertiary gets isFile, so the
            // message-only parts and the file-only parts always take opposite values.
            this.primaryVisibility = ToastUtils.visibilityFromBoolean(!result.isFile());
            // The live timestamp is tracked by this item, and observableText is built from it
            // through CreatedTimeFunc rather than set once as a fixed string.
            TimeStampHelper.LiveTimeStamp timestamp = track(ComponentHolder.getComponent(application).getLiveTimeStamp(), false);
            this.observableText = createObservable(new CreatedTimeFunc(timestamp, result));
            Context context = component.getContext();
            {
                boolean isFile = result.isFile();
                // File results show the file name highlighted with displayNameTags, and other
                // results show displayMessage with displayMessageTags. Each tag's offsets index
                // into the string chosen here.
                SpannableString spanString = new SpannableString(isFile ? result.fileMeta.name : result.displayMessage);
                int styleForeGroundColor = errorDrawableResolverProvider.get().getErrorColor(context, R.attr.mischief_style_search_highlight);

                for (TextHighlight highlightStruct : (isFile ? result.displayNameTags : result.displayMessageTags)) {
                    // Each tag covers offset up to offset plus length, end exclusive. For example,
                    // offset 4 and length 3 highlight characters 4 to 6. setSpan throws if a tag
                    // runs past the end of the text.
                    final int start = highlightStruct.offset;
                    final int end = highlightStruct.offset + highlightStruct.length;
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match outside
                    // the bold and colored spans.
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new ForegroundColorSpan(styleForeGroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                this.highlightedText = spanString;
            }
            this.avatar = viewFactoryProvider.get().buildIconView(irisActivity, result.media, result.userInitials);
            visibilityHelperProvider.get();
            this.secondaryVisibility = ToastUtils.visibilityFromBoolean(!result.isFile());
            visibilityHelperProvider.get();
            this.tertiaryVisibility = ToastUtils.visibilityFromBoolean(result.isFile());
            // Only file results get a thumbnail, which is looked up by file type. Message results
            // leave it null.
            this.thumbnail = result.isFile() ? imageLoaderHolderProvider.get().getIcon(result.fileMeta.type, 0) : null;

            visibilityHelperProvider.get();
            // The team name shows only for RECENT rows that have a non-empty team name.
            this.teamVisibility = ToastUtils.visibilityFromBoolean(messageType == SearchMessageType.RECENT && !TextUtils.isEmpty(result.teamName));
            this.groupName = result.teamName;

            {
                // For the default group, the name becomes a formatted string built around the
                // other user's displayName. Any other group uses displayName as it is.
                final String name = result.isDefaultGroup ? component.getActivity().getString(R.string.mischief_search_you_and_other_user, result.displayName) : result.displayName;
                this.displayName = name;
            }

            int statusRes;
            {
                String groupKey = result.groupKey;
                String itemKey = result.itemKey;
                int type;

                // Group type code used both for the status icon and for the tap event: default
                // group 0, lounge 1, private 2, anything else 3. The checks run in this order, so
                // a default group that is also private still gets 0.
                if (result.isDefaultGroup) {
                    type = 0;
                } else if (result.isLounge) {
                    type = 1;
                } else if (result.isPrivate) {
                    type = 2;
                } else {
                    type = 3;
                }

                statusRes = groupHelperProvider.get().getTypeIconRes(type);

                // An empty groupKey leaves the container key null. The item lookup needs both
                // groupKey and itemKey, and postedItemKey is null whenever the item is null.
                Key itemContainerKey = TextUtils.isEmpty(groupKey) ? null : Key.forGroupId(result.groupKey);
                this.item = TextUtils.isEmpty(groupKey) || TextUtils.isEmpty(itemKey) ? null : Item.get(Key.forItem(groupKey, itemKey));
                Key postedItemKey = item != null ? item.getPostedItemKey() : null;
                // The media model exists only when itemMediaKey is non-empty, and the ItemMedia
                // lookup runs only when that model exists.
                this.mediaKey = TextUtils.isEmpty(result.itemMediaKey) ? null : ConversationItemHelper.MediaItemModel.fromKey(Key.forItemMedia(result.groupKey, result.itemKey, result.itemMediaKey));
                this.media = mediaKey != null ? ItemMedia.get(mediaKey.key) : null;

                // The event carries the same type code that picked statusRes, along with the
                // display name already resolved above.
                this.tapEvent = new SearchResultMessageTappedEvent(itemContainerKey, postedItemKey, groupName, displayName, type, mediaKey);
                visibilityHelperProvider.get();
                // The list part is hidden only for ONE_ON_ONE rows.
                this.listVisibility = ToastUtils.visibilityFromBoolean(!(messageType == SearchMessageType.ONE_ON_ONE));
                this.statusResId = statusRes;
            }
        }

        /**
         * True only when the conversation item was found and the media state agrees: either no
         * media key and no media, or a media key whose lookup returned media. For example, an item
         * with a media key whose lookup returned null gives false, and an item with no media key
         * gives true.
         */
        public final boolean hasItemMedia() {
            return this.item != null && (mediaKey != null) == (this.media != null);
        }

        /**
         * Values for the messageType argument. RECENT shows the team name when it is present,
         * ONE_ON_ONE hides the list part, and TEAM leaves the team name hidden and the list part
         * shown.
         */
        public static final class SearchMessageType {
            public static final int RECENT = 1;
            public static final int TEAM = 2;
            public static final int ONE_ON_ONE = 3;

            private static final int[] values = new int[]{RECENT, TEAM, ONE_ON_ONE};

            protected SearchMessageType() {

            }
        }
    }
}
