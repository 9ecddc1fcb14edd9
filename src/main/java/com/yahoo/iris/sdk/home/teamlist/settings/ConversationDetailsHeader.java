/*
 * Renders one header row in a conversation details list, such as photos, links, files or members,
 * with an icon, a title, a count, an empty-state placeholder and a row click. Each SectionItem
 * subclass supplies a SectionItemSource. SectionItem copies the source's fixed resource ids once
 * and wraps the count and click listener in Variables computed by SubtitleCountFunc,
 * EmptyVisibilityFunc and ClickListenerFunc. bind() writes the fixed ids straight into the binding
 * and connects each Variable to its view through the small Action1 classes. unbind() removes the
 * row click listener and clears the empty-state image.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ConversationDetailsSectionHeaderBinding;

public final class ConversationDetailsHeader extends SettingsRowViewHolder {
    /**
     * bind() reads toastUtilsProvider and appComponent, which inject() fills through the activity
     * component, so injection must happen before the first bind.
     */
    public ConversationDetailsHeader(ActivityComponent c, DataBindingHelper2 bindingHelper, ViewGroup parent) {
        super(c, bindingHelper, parent, R.layout.mischief_row_conversation_details_section_header);
    }

    /**
     * Passes this holder to the activity component, which sets the package-private fields
     * toastUtilsProvider and appComponent.
     */
    @Override
    final void inject(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Row state for one section. The icon, title and empty-state ids are read from the source
     * once, at construction. The count text, empty visibility and click listener are Variables
     * computed from the same source.
     */
    public static class SectionItem extends SettingsRowState {
        /**
         * Supplies one section's resources and data. An empty title id of 0 means the section has
         * no empty text, and bind() then skips setText.
         */
        protected interface SectionItemSource {
            int getIconRes();
            int getTitleRes();
            int getEmptyIconAttr();
            int getEmptyTitleRes();
            /**
             * Feeds both the count text and the empty visibility. A count of 0 or below shows the
             * placeholder, and any positive count hides it.
             */
            int getCount();
            /**
             * Runs each time the clickListener Variable is evaluated, so implementations may
             * return a new listener on every call.
             */
            View.OnClickListener getClickListener();
        }

        public final int iconRes;
        public final int titleRes;
        public final int emptyIconAttr;
        public final int emptyTitleRes;
        public final Variable<String> countText;
        public final Variable<Integer> emptyVisibility;
        public final Variable<View.OnClickListener> clickListener;

        /**
         * All three Variables share the one source. For example, a count of 3 yields the count
         * text "3" and an empty visibility of View.GONE.
         */
        public SectionItem(SectionItemSource s) {
            super(0);
            this.iconRes = s.getIconRes();
            this.titleRes = s.getTitleRes();
            this.emptyIconAttr = s.getEmptyIconAttr();
            this.emptyTitleRes = s.getEmptyTitleRes();
            this.countText = newVariable(new SubtitleCountFunc(s));
            this.emptyVisibility = newVariable(new EmptyVisibilityFunc(s));
            this.clickListener = newVariable(ClickListenerFunc.create(s));
        }
    }

    /**
     * Photos section. The count comes from group.getAllMediaCount(), and the row click posts a
     * ViewAllPhotosClickedEvent for the group's key.
     */
    public static class PhotosSectionItem extends SectionItem {
        public PhotosSectionItem(Group group, dagger.Lazy<EventBus2> bus, AnalyticsTracker analytics, final String convType) {
            super(new SectionItemSource() {
                @Override
                public int getCount() {
                    return group.getAllMediaCount();
                }

                @Override
                public View.OnClickListener getClickListener() {
                    return new ViewAllPhotosClickListener(analytics, convType, bus, group.getKey());
                }

                @Override
                public int getIconRes() {
                    return R.drawable.mischief_ic_camera_roll_24;
                }

                @Override
                public int getTitleRes() {
                    return R.string.mischief_conversation_details_photos;
                }

                @Override
                public int getEmptyIconAttr() {
                    return R.attr.mischief_drawable_empty_photos;
                }

                @Override
                public int getEmptyTitleRes() {
                    return R.string.mischief_conversation_details_empty_photos;
                }
            });
        }
    }

    /**
     * Links section. The count comes from group.getAllLinksCount(), and the row click posts a
     * ViewAllLinksClickedEvent for the group's key.
     */
    public static class LinksSectionItem extends SectionItem {
        public LinksSectionItem(Group group, dagger.Lazy<EventBus2> bus, AnalyticsTracker analytics, final String convType) {
            super(new SectionItemSource() {
                @Override
                public int getCount() {
                    return group.getAllLinksCount();
                }

                @Override
                public View.OnClickListener getClickListener() {
                    return new ViewAllLinksClickListener(analytics, convType, bus, group.getKey());
                }

                @Override
                public int getIconRes() {
                    return R.drawable.mischief_ic_link_24;
                }

                @Override
                public int getTitleRes() {
                    return R.string.mischief_conversation_details_links;
                }

                @Override
                public int getEmptyIconAttr() {
                    return R.attr.mischief_drawable_empty_links;
                }

                @Override
                public int getEmptyTitleRes() {
                    return R.string.mischief_conversation_details_empty_links;
                }
            });
        }

    }

    /**
     * Files section. The count comes from group.getAllFilesCount(), and the row click posts a
     * ViewAllFilesClickedEvent for the group's key.
     */
    public static class FilesSectionItem extends SectionItem {
        public FilesSectionItem(Group group, dagger.Lazy<EventBus2> bus, AnalyticsTracker analytics, final String convType) {
            super(new SectionItemSource() {
                @Override
                public int getCount() {
                    return group.getAllFilesCount();
                }

                @Override
                public View.OnClickListener getClickListener() {
                    return new ViewAllFilesClickListener(analytics, convType, bus, group.getKey());
                }

                @Override
                public int getIconRes() {
                    return R.drawable.mischief_ic_tos;
                }

                @Override
                public int getTitleRes() {
                    return R.string.mischief_conversation_details_files;
                }

                @Override
                public int getEmptyIconAttr() {
                    return R.attr.mischief_drawable_empty_files;
                }

                @Override
                public int getEmptyTitleRes() {
                    return R.string.mischief_conversation_details_empty_files;
                }
            });
        }

    }

    /**
     * Members section, built from plain values rather than a Group. Its count is the memberCount
     * captured at construction, so it does not follow later membership changes.
     */
    public static final class SecretMembersSectionItem extends SectionItem {

        public SecretMembersSectionItem(Key groupKey, String name, int memberCount, boolean adminOnly, String convType,
                                        dagger.Lazy<EventBus2> bus, AnalyticsTracker analytics) {
            super(new SectionItemSource() {
                @Override
                public int getCount() {
                    return memberCount;
                }

                @Override
                public View.OnClickListener getClickListener() {
                    analytics.trackTap("conversation_settings_secret_members", "conversation_settings",
                            new GroupUtils.PropertiesBuilder().put("convType", convType).properties);
                    return new ManageGroupMembersClickListener(bus, groupKey, name, adminOnly);
                }

                @Override
                public int getIconRes() {
                    return R.drawable.mischief_ic_group;
                }

                @Override
                public int getTitleRes() {
                    return R.string.mischief_conversation_details_manage_members;
                }

                // Both empty ids are 0 because this section has no empty-state icon or text;
                // bind() skips the title for 0.
                @Override
                public int getEmptyIconAttr() {
                    return 0;
                }

                @Override
                public int getEmptyTitleRes() {
                    return 0;
                }
            });
        }

    }

    /**
     * The passed state must be a SectionItem; any other SettingsRowState fails the cast with
     * ClassCastException.
     */
    @Override
    public final void bind(SettingsRowState s) {
        SectionItem section = (SectionItem) s;
        // The divider is shown only when getAdapterPosition() is nonzero.
        int visibility = toastUtilsProvider.get().visibilityFromBoolean(getAdapterPosition() != 0);
        ((ConversationDetailsSectionHeaderBinding) binding).divConversationDetails.setVisibility(visibility);
        ((ConversationDetailsSectionHeaderBinding) binding).tvSectionName.setText(section.titleRes);
        ((ConversationDetailsSectionHeaderBinding) binding).ivSectionIcon.setImageResource(section.iconRes);
        ImageView emptyIcon = ((ConversationDetailsSectionHeaderBinding) binding).ivEmptyList;
        TextView emptyText = ((ConversationDetailsSectionHeaderBinding) binding).tvEmptyList;
        // The empty icon is resolved from a theme attribute through the activity, not from a
        // drawable id, so it follows the activity's theme.
        emptyIcon.setImageDrawable(toastUtilsProvider.get().getDrawableFromAttr(appComponent, section.emptyIconAttr));
        toastUtilsProvider.get();
        // A 0 id marks a section with no empty text, as in the members section. Passing 0 to
        // setText would throw Resources.NotFoundException, so the text is left unchanged.
        if (section.emptyTitleRes != 0) {
            emptyText.setText(section.emptyTitleRes);
        }
        // The icon and text are bound to the same Variable, so they always share one visibility:
        // VISIBLE when the count is 0 or below, and GONE otherwise.
        bindVariable(section.emptyVisibility, TextViewVisibilityAction.create(emptyText));
        bindVariable(section.emptyVisibility, ImageViewVisibilityAction.create(emptyIcon));
        bindVariable(section.countText, TextViewTextAction.create(((ConversationDetailsSectionHeaderBinding) binding).tvSectionCount));
        // The whole row is the click target. Its listener comes from the Variable, which is why
        // unbind() has to clear it.
        bindVariable(section.clickListener, ViewClickListenerAction.create(((ConversationDetailsSectionHeaderBinding) binding).getRoot()));
    }

    /**
     * Removes the row's click listener so a recycled view cannot fire a previous section's action,
     * and clears the empty icon through ImageLoader.
     */
    @Override
    public final void unbind() {
        ((ConversationDetailsSectionHeaderBinding) binding).getRoot().setOnClickListener(null);
        ImageLoader.clearGifDrawable(((ConversationDetailsSectionHeaderBinding) binding).ivEmptyList, null);
    }

    /**
     * Lazily resolved helper that bind() uses to map a boolean to a visibility and to load
     * attribute drawables; it is set by injection.
     */
    dagger.Lazy<ToastUtils> toastUtilsProvider;

    /**
     * Activity used to resolve the empty icon's theme attribute; it is set by injection.
     */
    IrisActivity appComponent;
}
