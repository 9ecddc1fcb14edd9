/*
 * Builds and keeps the ordered list of conversation settings rows, and creates a row holder for
 * each row type. The starting list comes from buildItems, which places each section through a
 * chain of locator functions. The hasPhotos observer and the links and files sequence sinks use
 * the same locators when they add or remove rows, so live changes land where a fresh build would
 * put them. Subscriptions made in the constructor stay live until close, and after close the
 * adapter throws if it is attached again.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func2;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.BlockRow;
import com.yahoo.iris.sdk.home.teamlist.settings.ClearDirectMessageRow;
import com.yahoo.iris.sdk.home.teamlist.settings.ConversationDetailsHeader;
import com.yahoo.iris.sdk.home.teamlist.settings.FilePreviewRow;
import com.yahoo.iris.sdk.home.teamlist.settings.LeaveChannelRow;
import com.yahoo.iris.sdk.home.teamlist.settings.LinkPreviewRow;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersRow;
import com.yahoo.iris.sdk.home.teamlist.settings.PhotosRow;
import com.yahoo.iris.sdk.home.teamlist.settings.SettingsRowViewHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ObservableRecyclerAdapter;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

import dagger.Lazy;

import java.util.ArrayList;

/**
 * Adapter for all of the items we show in the conversation settings page.
 */
public final class ConversationSettingsAdapter extends ObservableRecyclerAdapter implements Releasable {

    /**
     * Filled by Dagger field injection in the constructor, which is why it is not private; the
     * Lazy defers building the helper until the first holder is created.
     */
    Lazy<DataBindingHelper2> utilsHolder;

    /**
     * Set once by close; a second close, or any later attach, throws.
     */
    private boolean closed;
    /**
     * Holds the constructor's observer and both sinks so that close can end them together.
     */
    private final ScopedObjectList subscriptions = new ScopedObjectList();
    private final IrisActivity component;
    /**
     * Reads the adapter's current rows for the locator functions. The locators take an accessor
     * rather than a list so that buildItems can run them over its own ArrayList before the adapter
     * exists.
     */
    final Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt = new Function1<Integer, SettingsRowViewHolder.SettingsRowState>() {
        @Override
        public final SettingsRowViewHolder.SettingsRowState call(Integer i) {
            return (SettingsRowViewHolder.SettingsRowState) getItem(i);
        }
    };

    final ConversationDetailsFragment.ConversationDetailsViewModel settings;

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Runs the base hook first, then unbinds the row and closes the holder's own
        // subscriptions, so a reused holder keeps nothing from its previous row.
        SettingsRowViewHolder vh = (SettingsRowViewHolder) holder;
        super.onViewRecycled(vh);
        vh.unbind();
        vh.subscriptions.close();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SettingsRowViewHolder) holder).bind((SettingsRowViewHolder.SettingsRowState) getItem(position));
    }

    ConversationSettingsAdapter(IrisActivity component, ConversationDetailsFragment.ConversationDetailsViewModel settings) {
        // The rows must exist before super runs, so they come from the static buildItems, which
        // cannot use the itemAt field.
        super(buildItems(settings));
        this.settings = settings;
        this.component = component;

        // Injection has to happen before any holder is created, because onCreateViewHolder reads
        // utilsHolder.
        ComponentHolder.getComponent(component)
                .injectConversationSettingsAdapter(this);

        subscriptions.add(
                settings.mediaListSection.hasPhotos.observe(enabled -> {
                    boolean b = (boolean) enabled;
                    int mediaListToggleIndex = indexOfInstance(PhotosRow.PhotosItem.class, itemAt, getItemCount());
                    // Does nothing when the presence of the PhotosItem row already matches the
                    // flag, so repeated values never add a second photos row or remove at index
                    // -1.
                    if ((b && mediaListToggleIndex != -1) || (!b && mediaListToggleIndex == -1)) {
                        return;
                    }
                    if (b) {
                        // Uses the same locator as buildItems, so the photos row goes back to the
                        // position a fresh build would give it.
                        insertItem(findToggleIndex(itemAt, getItemCount()), settings.mediaListSection);
                    } else {
                        removeItem(mediaListToggleIndex);
                    }
                }));

        subscriptions.add(settings.linksSequence.createSink(
                new Sequence.ChangeListener<LinkPreviewRow.LinkPreviewItem>() {
                    @Override
                    public final void onItemInserted(int position) {
                        // Sequence positions are offsets from the first links slot; for example,
                        // with that slot at 5, link 2 goes to adapter index 7.
                        insertItem(findPeopleIndex(itemAt, getItemCount()) + position, settings.linksSequence.get(position));
                    }

                    @Override
                    public final void onItemRemoved(int position) {
                        removeItem(findPeopleIndex(itemAt, getItemCount()) + position);
                    }

                    @Override
                    public final void onRangeChanged(int position, int count) {
                        // Each step removes one row and inserts one, so the count and startIndex
                        // stay valid. For example, startIndex 5, position 1 and count 2 replace
                        // rows 6 and 7 with links 1 and 2.
                        int startIndex = findPeopleIndex(itemAt, getItemCount());
                        for (int i = position; i < position + count; i++) {
                            removeItem(startIndex + i);
                            insertItem(startIndex + i, settings.linksSequence.get(i));
                        }
                    }

                    @Override
                    public final void onChangesComplete() {
                    }
                }));

        subscriptions.add(settings.filesSequence.createSink(
                new Sequence.ChangeListener<FilePreviewRow.FilePreviewItem>() {
                    @Override
                    public final void onItemInserted(int position) {
                        // Uses the same offset scheme as the links sink, measured from the files
                        // slot that findMediaIndex returns.
                        insertItem(findMediaIndex(itemAt, getItemCount()) + position, settings.filesSequence.get(position));
                    }

                    @Override
                    public final void onItemRemoved(int position) {
                        removeItem(findMediaIndex(itemAt, getItemCount()) + position);
                    }

                    @Override
                    public final void onRangeChanged(int position, int count) {
                        int startIndex = findMediaIndex(itemAt, getItemCount());
                        for (int i = position; i < position + count; i++) {
                            removeItem(startIndex + i);
                            insertItem(startIndex + i, settings.filesSequence.get(i));
                        }
                    }

                    @Override
                    public final void onChangesComplete() {
                    }
                }));
    }

    @Override
    public final void close() {
        if (closed) {
            throw new IllegalStateException("Trying to close an already closed adapter");
        }
        closed = true;
        // Ends the observer and sinks so that later changes no longer modify this adapter's rows.
        subscriptions.close();
    }

    private static SettingsRowViewHolder.SettingsRowState[] buildItems(ConversationDetailsFragment.ConversationDetailsViewModel settings) {
        ArrayList<SettingsRowViewHolder.SettingsRowState> items = new ArrayList<>();
        final Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt = new Function1<Integer, SettingsRowViewHolder.SettingsRowState>() {
            @Override
            public final SettingsRowViewHolder.SettingsRowState call(Integer integer) {
                return items.get(integer);
            }
        };
        // Both rows are added only as a pair, at the top of the list.
        if(settings.memberSection != null && settings.leaveSection != null) {
            items.add(0, settings.memberSection);
            items.add(1, settings.leaveSection);
        }
        // Order matters here: each locator scans the rows already added, so moving an add shifts
        // where every later row lands.
        items.add(findSectionEnd(itemAt, items.size()), settings.mediaSection);
        // The photos row is added only when photos exist at build time; the constructor's observer
        // adds or removes it later.
        if (settings.mediaListSection.hasPhotos.get()) {
            items.add(findToggleIndex(itemAt, items.size()), settings.mediaListSection);
        }
        items.add(findSettingsIndex(itemAt, items.size()), settings.settingsSection);
        items.add(findTrailingIndex(itemAt, items.size()), settings.adminSection);
        int linksCount = settings.linksSequence.size();
        if (linksCount > 0) {
            int start = findPeopleIndex(itemAt, items.size());
            int i = 0;
            while (i < linksCount) {
                // Keeps links in sequence order starting from the first links slot, which matches
                // the offsets the links sink uses.
                items.add(start + i, settings.linksSequence.get(i));
                i++;
            }
        }
        int filesCount = settings.filesSequence.size();
        if (filesCount > 0) {
            int start = findMediaIndex(itemAt, items.size());
            for (int j = 0; j < filesCount; j++) {
                items.add(start + j, settings.filesSequence.get(j));
            }
        }
        if (settings.privacySection != null) {
            // Each footer row's slot is recomputed against the list as it stands, so the
            // notification row is placed after the privacy row is already in.
            items.add(findFooterIndex(itemAt, items.size()), settings.privacySection);
        }
        if (settings.notificationSection != null) {
            items.add(findFooterIndex(itemAt, items.size()), settings.notificationSection);
        }
        if(settings.otherUserSection != null) {
            // Goes after the row that FindSettingsItemFunc finds, or at the footer slot when that
            // finds nothing.
            items.add(resolveIndex(itemAt, items.size(), FindSettingsItemFunc.INSTANCE, ConversationSettingsAdapter::findFooterIndex), settings.otherUserSection);
        }
        return items.toArray(new SettingsRowViewHolder.SettingsRowState[items.size()]);
    }

    /**
     * Each findXIndex falls back to the slot of the section before it, so a missing anchor still
     * gives an ordered position. The fallbacks run toggle to section end, settings to toggle,
     * people to settings, media to trailing, and footer to media.
     */
    static int findToggleIndex(Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt, int itemCount) {
        return resolveIndex(itemAt, itemCount, FindPhotosSectionItemFunc.INSTANCE, ConversationSettingsAdapter::findSectionEnd);
    }

    static int findSettingsIndex(Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt, int itemCount) {
        return resolveIndex(itemAt, itemCount, FindPhotosItemFunc.INSTANCE, ConversationSettingsAdapter::findToggleIndex);
    }

    static int findPeopleIndex(Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt, int itemCount) {
        return resolveIndex(itemAt, itemCount, FindLinksSectionItemFunc.INSTANCE, ConversationSettingsAdapter::findSettingsIndex);
    }

    static int findTrailingIndex(Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt, int itemCount) {
        // Gives the slot after the last link row; when there are no link rows, SectionFunction
        // supplies the position.
        return resolveIndex(itemAt, itemCount, ConversationSettingsAdapter::findLastPeopleIndex, (Func2) SectionFunction.instance);
    }

    static int findMediaIndex(Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt, int itemCount) {
        return resolveIndex(itemAt, itemCount, SettingsItemFunc.INSTANCE, ConversationSettingsAdapter::findTrailingIndex);
    }

    static int findFooterIndex(Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt, int itemCount) {
        return resolveIndex(itemAt, itemCount, LastSpecialItemIndexFunc.INSTANCE, ConversationSettingsAdapter::findMediaIndex);
    }

    static int resolveIndex(Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt, int itemCount, Func2<Function1<Integer, SettingsRowViewHolder.SettingsRowState>, Integer, Integer> first, Func2<Function1<Integer, SettingsRowViewHolder.SettingsRowState>, Integer, Integer> second) {
        int index = first.call(itemAt, itemCount).intValue();
        // Returns the slot just after the index that first finds, or the result of second
        // unchanged when first returns -1. For example, 3 gives 4, while -1 gives whatever second
        // returns, with no +1.
        return index == -1 ? second.call(itemAt, itemCount).intValue() : index + 1;
    }

    static int indexOfInstance(Class<?> clazz, Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt, int itemCount) {
        // Scans linearly for the first row of the class and returns -1 when none matches,
        // including when itemCount is 0.
        for (int i = 0; i < itemCount; i++) {
            if (clazz.isInstance(itemAt.call(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Passes rowType through unchanged. The same numbers choose the holder class in
        // onCreateViewHolder, so the two switches must change together; any other value throws.
        switch (((SettingsRowViewHolder.SettingsRowState) getItem(position)).rowType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                throw new IllegalArgumentException("Unsupported row");
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Checked after super, so a closed adapter fails as soon as it is attached and a new
        // adapter must be built.
        if (closed) {
            throw new IllegalStateException("Attached a closed adapter");
        }
    }

    static int findSectionEnd(Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt, int itemCount) {
        int index = indexOfInstance(ManageMembersRow.ManageMembersItem.class, itemAt, itemCount);
        // Gives the slot after the first ManageMembersItem, or 0 when there is none; for example,
        // that row at index 0 gives 1.
        return index != -1 ? index + 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityComponent component = this.component.getActivityComponent();
        // Gets the helper from the injected Lazy, so injection must already have run; for example,
        // view type 2 builds a LinkPreviewRow.
        DataBindingHelper2 helper = utilsHolder.get();
        switch (viewType) {
            case 0:
                return new ConversationDetailsHeader(component, helper, parent);
            case 1:
                return new PhotosRow(component, helper, parent);
            case 2:
                return new LinkPreviewRow(component, helper, parent);
            case 3:
                return new FilePreviewRow(component, helper, parent);
            case 4:
                return new ManageMembersRow(component, helper, parent);
            case 5:
                return new LeaveChannelRow(component, helper, parent);
            case 6:
                return new ClearDirectMessageRow(component, helper, parent);
            case 7:
                return new BlockRow(component, helper, parent);
            default:
                throw new IllegalArgumentException("Unsupported viewType");
        }
    }

    static final int findLastPeopleIndex(Function1<Integer, SettingsRowViewHolder.SettingsRowState> itemAt, int itemCount) {
        int ret = -1;
        // Scans the whole list so it keeps the last LinkPreviewItem, not the first; for example,
        // link rows at 4 to 6 give 6, and no link rows give -1.
        for (int i = 0; i < itemCount; i++) {
            if (itemAt.call(i) instanceof LinkPreviewRow.LinkPreviewItem) {
                ret = i;
            }
        }
        return ret;
    }
}
