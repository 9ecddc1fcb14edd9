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

/**
 * Binds a media drawer row: title, action text, and a horizontal RecyclerView with adapter and
 * scroll listener.
 */
public final class MediaDrawerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // Bit flags of bindings that still have to be executed.
    private long dirtyFlags = -1;
    private ConversationPostHolder.MediaDrawerScrollListener mediaItemData;
    private MediaItemViewModel mediaSection;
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
        // Id 6 sets the scroll-listener source (bit 64), id 7 the section model (bit 128); others
        // return false.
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
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConversationPostHolder.MediaDrawerScrollListener mediaDrawerScrollListener = this.mediaItemData;
        MediaItemViewModel mediaItemViewModel = this.mediaSection;
        int actionVisibility;
        float actionAlpha;
        // 332 = 4+8+64+256: the listener's visibility and alpha fields, the listener itself, and
        // the first pass.
        if ((332 & j) != 0) {
            if ((j & 324) != 0) {
                android.databinding.ObservableInt mVar = mediaDrawerScrollListener != null ? mediaDrawerScrollListener.visibility : null;
                updateRegistration(2, mVar);
                if (mVar != null) {
                    actionVisibility = mVar.get();
                } else {
                    actionVisibility = 0;
                }
            } else {
                actionVisibility = 0;
            }
            if ((328 & j) != 0) {
                android.databinding.ObservableFloat lVar = mediaDrawerScrollListener != null ? mediaDrawerScrollListener.titleAlpha : null;
                updateRegistration(3, lVar);
                if (lVar != null) {
                    actionAlpha = lVar.get();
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
        int badgeCount;
        ConversationPostHolder.PostItemState.ReactionsPickerTrigger clickListener;
        boolean z;
        // 435 gathers the section fields (bits 1, 2, 16, 32) with 128 and 256.
        if ((435 & j) != 0) {
            if ((385 & j) != 0) {
                android.databinding.ObservableField kVar = mediaItemViewModel != null ? mediaItemViewModel.primaryText : null;
                updateRegistration(0, kVar);
                if (kVar != null) {
                    actionLabel = (String) kVar.get();
                } else {
                    actionLabel = null;
                }
            } else {
                actionLabel = null;
            }
            if ((386 & j) != 0) {
                z = mediaItemViewModel != null;
                if ((j & 384) != 0) {
                    if (z) {
                        // A non-null section enables reading the adapter (4096) and the visibility
                        // field (16384).
                        j = j | 1024 | 4096;
                    } else {
                        j = j | 512 | 2048;
                    }
                }
                if ((j & 386) != 0) {
                    if (z) {
                        j |= 16384;
                    } else {
                        j |= 8192;
                    }
                }
            } else {
                z = false;
            }
            // The click listener is read only when the section itself or the first pass changed.
            if ((j & 384) != 0 && mediaItemViewModel != null) {
                clickListener = mediaItemViewModel.callbacks;
            } else {
                clickListener = null;
            }
            if ((400 & j) != 0) {
                android.databinding.ObservableInt mVar2 = mediaItemViewModel != null ? mediaItemViewModel.hintVisibility : null;
                updateRegistration(4, mVar2);
                if (mVar2 != null) {
                    badgeCount = mVar2.get();
                } else {
                    badgeCount = 0;
                }
            } else {
                badgeCount = 0;
            }
            if ((416 & j) != 0) {
                android.databinding.ObservableField kVar2 = mediaItemViewModel != null ? mediaItemViewModel.secondaryText : null;
                updateRegistration(5, kVar2);
                if (kVar2 != null) {
                    title = (String) kVar2.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            actionLabel = null;
            title = null;
            badgeCount = 0;
            clickListener = null;
            z = false;
        }
        long sectionFlags = j & 384;
        ConversationPostHolder.PostItemState.ReactionsPickerTrigger scrollListener;
        // Listener is null when there is no section, so the old scroll listener gets removed.
        if (sectionFlags != 0 && z) {
            scrollListener = clickListener;
        } else {
            scrollListener = null;
        }
        int mediaVisibility;
        if ((j & 16384) != 0) {
            android.databinding.ObservableInt mVar3 = mediaItemViewModel != null ? mediaItemViewModel.visibility : null;
            updateRegistration(1, mVar3);
            if (mVar3 != null) {
                mediaVisibility = mVar3.get();
            } else {
                mediaVisibility = 0;
            }
        } else {
            mediaVisibility = 0;
        }
        MediaDrawerAdapter mediaRow = (j & 4096) != 0 && mediaItemViewModel != null ? mediaItemViewModel.mediaRow : null;
        // No section means no adapter, clearing the RecyclerView.
        if (sectionFlags == 0 || !z) {
            mediaRow = null;
        }
        long visibilityFlags = j & 386;
        if (visibilityFlags != 0) {
            if (!z) {
                // No section hides the whole row.
                mediaVisibility = View.GONE;
            }
        } else {
            mediaVisibility = 0;
        }
        if (visibilityFlags != 0) {
            this.rootLayout.setVisibility(mediaVisibility);
        }
        // Alpha is only set on API 11 and up, where View.setAlpha exists.
        if ((j & 328) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.actionText.setAlpha(actionAlpha);
        }
        if (sectionFlags != 0) {
            this.actionText.setOnClickListener(clickListener);
            // The component getter is evaluated before each static adapter call.
            mBindingComponent.getViewBindings();
            ViewBindings.setAdapter(this.recyclerView, mediaRow);
            mBindingComponent.getViewBindings();
            // Passes the previous listener so it can be swapped out; the previous one is recorded
            // after this call.
            ViewBindings.replaceScrollListener(this.recyclerView, this.mediaListener, scrollListener);
        }
        if ((j & 385) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, actionLabel);
        }
        if ((j & 324) != 0) {
            this.actionText.setVisibility(actionVisibility);
        }
        // Spacing and layout manager are set once, on the first pass only (bit 256).
        if ((j & 256) != 0) {
            mBindingComponent.getViewBindings();
            ViewBindings.setItemSpacing(this.recyclerView, this.recyclerView.getResources().getDimension(R.dimen.mischief_conversation_item_media_drawer_item_spacing));
            mBindingComponent.getViewBindings();
            ViewBindings.setHorizontalLayoutManager(this.recyclerView);
        }
        if ((j & 416) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((j & 400) != 0) {
            this.titleText.setVisibility(badgeCount);
        }
        if (sectionFlags != 0) {
            // Stores the listener just applied so the next replacement removes the right one.
            this.mediaListener = scrollListener;
        }
    }

    public MediaDrawerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six observed fields, ids 0 to 5, matching the cases of the field-change handler.
        super(bindingComponent, root, 6);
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
            this.dirtyFlags = 256;
        }
        requestRebind();
    }
}
