/*
 * Binds a media-drawer row (root RelativeLayout, title TextView, horizontal RecyclerView, action
 * TextView) to two variables. A ConversationPostHolder.MediaDrawerScrollListener drives the action
 * text's visibility and alpha. A MediaItemViewModel supplies the texts, visibilities, click
 * callbacks and list adapter. Each observable read in executeBindings is registered under its own
 * local slot 0 to 5; a later change to it calls onFieldChange, sets one low bit and rebinds only
 * the views that depend on that field. executeBindings derives extra bits from whether the section
 * model is null and hides the whole row when it is, keeping the last installed scroll listener so
 * the next pass can swap it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.MediaDrawerAdapter;
import com.yahoo.iris.sdk.conversation.ConversationPostHolder;
import com.yahoo.iris.sdk.conversation.MediaItemViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.mobile.client.android.mischief.R;

public final class MediaDrawerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // Bit flags of bindings that still have to be executed.
    private long dirtyFlags = -1;
    /**
     * Variable id 6, dirty bit 64. Its visibility and titleAlpha observables are watched in local
     * slots 2 and 3.
     */
    private ConversationPostHolder.MediaDrawerScrollListener mediaItemData;
    /**
     * Variable id 7, dirty bit 128. Its primaryText, visibility, hintVisibility and secondaryText
     * observables are watched in local slots 0, 1, 4 and 5.
     */
    private MediaItemViewModel mediaSection;
    /**
     * The scroll listener installed on recyclerView by the previous pass, passed back so that
     * replaceScrollListener can swap it out.
     */
    private ConversationPostHolder.PostItemState.ReactionsPickerTrigger mediaListener;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    private final RelativeLayout rootLayout;
    private final TextView actionText;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 6 and 7 are stored with their own dirty bits, and other ids return false. A null
        // value is stored too and clears the dependent views on the next pass.
        if (6 == variableId) {
            this.mediaItemData = (ConversationPostHolder.MediaDrawerScrollListener) variable;
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else if (7 == variableId) {
            this.mediaSection = (MediaItemViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            notifyPropertyChanged(7);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets changes made during this pass wait
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConversationPostHolder.MediaDrawerScrollListener mediaDrawerScrollListener = this.mediaItemData;
        MediaItemViewModel mediaItemViewModel = this.mediaSection;
        int actionVisibility;
        float actionAlpha;
        // Mask 332 is bits 4, 8, 64 and 256: either scroll-listener observable, the listener
        // variable itself, or invalidateAll.
        if ((332 & dirtyFlags) != 0) {
            if ((dirtyFlags & 324) != 0) {
                android.databinding.ObservableInt actionVisibilityField = mediaDrawerScrollListener != null ? mediaDrawerScrollListener.visibility : null;
                // Registering again on each pass points slot 2 at the current listener's field, or
                // drops the watch when there is no field.
                updateRegistration(2, actionVisibilityField);
                if (actionVisibilityField != null) {
                    // A missing listener or field gives 0, which is View.VISIBLE.
                    actionVisibility = actionVisibilityField.get();
                } else {
                    actionVisibility = 0;
                }
            } else {
                actionVisibility = 0;
            }
            if ((328 & dirtyFlags) != 0) {
                android.databinding.ObservableFloat titleAlphaField = mediaDrawerScrollListener != null ? mediaDrawerScrollListener.titleAlpha : null;
                updateRegistration(3, titleAlphaField);
                if (titleAlphaField != null) {
                    // Example: if only titleAlpha changed, dirty is 8. Both 332 & 8 and 328 & 8
                    // pass, but 324 & 8 = 0, so only the alpha is read and applied.
                    actionAlpha = titleAlphaField.get();
                } else {
                    actionAlpha = 0.0F;
                }
            } else {
                actionAlpha = 0.0F;
            }
        } else {
            actionVisibility = 0;
            actionAlpha = 0.0F;
        }
        String actionLabel;
        String title;
        int titleVisibility;
        ConversationPostHolder.PostItemState.ReactionsPickerTrigger clickListener;
        boolean hasSection;
        // Mask 435 is bits 1, 2, 16, 32, 128 and 256: any section observable, the section
        // variable, or invalidateAll.
        if ((435 & dirtyFlags) != 0) {
            if ((385 & dirtyFlags) != 0) {
                android.databinding.ObservableField primaryTextField = mediaItemViewModel != null ? mediaItemViewModel.primaryText : null;
                updateRegistration(0, primaryTextField);
                if (primaryTextField != null) {
                    actionLabel = (String) primaryTextField.get();
                } else {
                    actionLabel = null;
                }
            } else {
                actionLabel = null;
            }
            if ((386 & dirtyFlags) != 0) {
                // Whether the section is present sets derived bits: 1024 and 4096, or 512 and
                // 2048, under mask 384, and 16384 or 8192 under mask 386. Below, 4096 gates
                // reading the adapter and 16384 gates reading the visibility observable.
                hasSection = mediaItemViewModel != null;
                if ((dirtyFlags & 384) != 0) {
                    if (hasSection) {
                        dirtyFlags = dirtyFlags | 1024 | 4096;
                    } else {
                        dirtyFlags = dirtyFlags | 512 | 2048;
                    }
                }
                if ((dirtyFlags & 386) != 0) {
                    if (hasSection) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
            } else {
                hasSection = false;
            }
            // callbacks is a plain field, not an observable, so it is re-read only when the
            // section variable changes or everything is invalidated (mask 384).
            if ((dirtyFlags & 384) != 0 && mediaItemViewModel != null) {
                clickListener = mediaItemViewModel.callbacks;
            } else {
                clickListener = null;
            }
            if ((400 & dirtyFlags) != 0) {
                android.databinding.ObservableInt hintVisibilityField = mediaItemViewModel != null ? mediaItemViewModel.hintVisibility : null;
                updateRegistration(4, hintVisibilityField);
                if (hintVisibilityField != null) {
                    titleVisibility = hintVisibilityField.get();
                } else {
                    titleVisibility = 0;
                }
            } else {
                titleVisibility = 0;
            }
            if ((416 & dirtyFlags) != 0) {
                android.databinding.ObservableField secondaryTextField = mediaItemViewModel != null ? mediaItemViewModel.secondaryText : null;
                updateRegistration(5, secondaryTextField);
                if (secondaryTextField != null) {
                    title = (String) secondaryTextField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            actionLabel = null;
            title = null;
            titleVisibility = 0;
            clickListener = null;
            hasSection = false;
        }
        // Mask 384 is bits 128 and 256: the section variable was replaced or everything was
        // invalidated.
        long sectionFlags = dirtyFlags & 384;
        ConversationPostHolder.PostItemState.ReactionsPickerTrigger scrollListener;
        if (sectionFlags != 0 && hasSection) {
            scrollListener = clickListener;
        } else {
            scrollListener = null;
        }
        int mediaVisibility;
        // Bit 16384 was set above only for a non-null section, so the visibility observable is
        // read and registered in slot 1 only then.
        if ((dirtyFlags & 16384) != 0) {
            android.databinding.ObservableInt visibilityField = mediaItemViewModel != null ? mediaItemViewModel.visibility : null;
            updateRegistration(1, visibilityField);
            if (visibilityField != null) {
                mediaVisibility = visibilityField.get();
            } else {
                mediaVisibility = 0;
            }
        } else {
            mediaVisibility = 0;
        }
        MediaDrawerAdapter mediaRow = (dirtyFlags & 4096) != 0 && mediaItemViewModel != null ? mediaItemViewModel.mediaRow : null;
        // The adapter stays null unless the section is present and mask 384 applies.
        if (sectionFlags == 0 || !hasSection) {
            mediaRow = null;
        }
        long visibilityFlags = dirtyFlags & 386;
        // Example: setVariable(7, null) gives dirty 128. Since 386 & 128 passes and the section is
        // absent, rootLayout becomes GONE and the adapter and listeners become null.
        if (visibilityFlags != 0) {
            if (!hasSection) {
                // No section hides the whole row.
                mediaVisibility = View.GONE;
            }
        } else {
            mediaVisibility = 0;
        }
        if (visibilityFlags != 0) {
            this.rootLayout.setVisibility(mediaVisibility);
        }
        // View.setAlpha exists only from API 11, so earlier platforms skip the alpha.
        if ((dirtyFlags & 328) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.actionText.setAlpha(actionAlpha);
        }
        if (sectionFlags != 0) {
            // The same callbacks object is the click listener on actionText and, when the section
            // is present, the recyclerView scroll listener.
            this.actionText.setOnClickListener(clickListener);
            // The component getter is evaluated before each static adapter call.
            mBindingComponent.getViewBindings();
            ViewBindings.setAdapter(this.recyclerView, mediaRow);
            mBindingComponent.getViewBindings();
            // replaceScrollListener gets the previous listener because mediaListener is updated
            // only at the end of the pass.
            ViewBindings.replaceScrollListener(this.recyclerView, this.mediaListener, scrollListener);
        }
        if ((dirtyFlags & 385) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, actionLabel);
        }
        if ((dirtyFlags & 324) != 0) {
            this.actionText.setVisibility(actionVisibility);
        }
        // Bit 256 is set only by invalidateAll, so the item spacing from the dimension resource
        // and the horizontal layout manager are applied once per full invalidation, not on each
        // data change.
        if ((dirtyFlags & 256) != 0) {
            mBindingComponent.getViewBindings();
            ViewBindings.setItemSpacing(this.recyclerView, this.recyclerView.getResources().getDimension(R.dimen.mischief_conversation_item_media_drawer_item_spacing));
            mBindingComponent.getViewBindings();
            ViewBindings.setHorizontalLayoutManager(this.recyclerView);
        }
        if ((dirtyFlags & 416) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 400) != 0) {
            this.titleText.setVisibility(titleVisibility);
        }
        if (sectionFlags != 0) {
            // Stored last so that the next pass hands this listener over as the one to replace.
            this.mediaListener = scrollListener;
        }
    }

    public MediaDrawerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the count of local observable slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 6);
        // There are four slots: root 0, titleText 1, recyclerView 2 and actionText 3.
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.rootLayout = (RelativeLayout) views[0];
        this.rootLayout.setTag(null);
        this.actionText = (TextView) views[3];
        this.actionText.setTag(null);
        this.recyclerView = (RecyclerView) views[2];
        this.recyclerView.setTag(null);
        this.titleText = (TextView) views[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 256 alone falls in every mask that executeBindings tests, so the next pass
            // refreshes every view and registers every observable again.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }
}
