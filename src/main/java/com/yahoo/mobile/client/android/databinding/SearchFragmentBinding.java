/*
 * Binds the search screen layout to two view models: a search model whose five observable fields
 * drive the results adapter, the progress bar and the empty-state icon, message and visibility,
 * and a connectivity model passed straight to the connectivity view. Setters and onFieldChange
 * only OR a bit into dirtyFlags; a setter then asks for a rebind, and a true return from
 * onFieldChange leads to one. executeBindings later reads the bits once and touches only the views
 * whose masks they hit. Bits 0x1 to 0x10 are the five observed fields, 0x20 the connectivity
 * model, 0x40 the search model and 0x80 a full rebind.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.search.SearchAdapter;
import com.yahoo.iris.sdk.conversation.search.SearchFragment.SearchViewModel;
import com.yahoo.iris.sdk.home.ConnectivityStateView;
import com.yahoo.iris.sdk.home.ConnectivityStateView.ConnectivityViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.edittext.ClearableEditText;
import com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class SearchFragmentBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * The search input has an id but no bound attributes, so it is placed by id at index 6; the
     * bound views are placed by their binding tags at indices 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_search, 6);
    }

    // views
    private final LinearLayout root;

    public final ConnectivityStateView connectivityView;

    public final ClearableEditText searchInput;

    public final ThemedFujiProgressBar progressBar;

    public final RecyclerView recycler;

    public final Toolbar toolbar;

    public final TextView emptyText;

    /**
     * Not observable, so it is marked dirty only through setConnectivityViewModel and is handed
     * over whole to the connectivity view.
     */
    private ConnectivityViewModel connectivityViewModel;
    /**
     * Its five observable fields are re-registered in slots 0 to 4 whenever the matching bits are
     * dirty.
     */
    private SearchViewModel searchViewModel;
    // runtime

    private long dirtyFlags = -1;

    public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {

        // Five observed slots, one for each observable field of the search model registered in
        // executeBindings.
        super(bindingComponent, root, 5);

        // Seven views in all: six tagged views at indices 0 to 5 and the search input at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        // Throws if no binding component was given, because executeBindings needs one for the
        // ViewBindings progress adapter.
        ensureBindingComponentIsNotNull(ViewBindings.class);

        connectivityView = (ConnectivityStateView) bindings[2];
        this.connectivityView.setTag(null);

        // Its tag is not cleared, since it was found by id rather than by a binding tag.
        searchInput = (ClearableEditText) bindings[6];

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        progressBar = (ThemedFujiProgressBar) bindings[5];
        this.progressBar.setTag(null);

        recycler = (RecyclerView) bindings[4];
        this.recycler.setTag(null);

        toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);

        emptyText = (TextView) bindings[3];
        this.emptyText.setTag(null);

        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);

        // Replaces the initial -1 with the full-rebind bit so the first executeBindings fills
        // every bound view.
        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is kept. It lies in every mask in executeBindings(), and it alone sets
            // the toolbar title.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from any set bit, including the full-rebind bit set in the constructor, until
            // executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 selects the connectivity model and id 7 the search model; any other id changes
        // nothing and returns false.
        if (1 == variableId) {

            setConnectivityViewModel((ConnectivityViewModel) variable);

        } else if (7 == variableId) {

            setSearchViewModel((SearchViewModel) variable);

        } else {

            variableSet = false;
        }

        return variableSet;
    }



    public final void setConnectivityViewModel(ConnectivityViewModel connectivityViewModel) {

        this.connectivityViewModel = connectivityViewModel;
        synchronized (this) {
            // Bit 0x20 is only in the 0xa0 mask, so a new connectivity model rebinds the
            // connectivity view and skips every search-field read.
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();

    }

    public final void setSearchViewModel(SearchViewModel searchViewModel) {

        this.searchViewModel = searchViewModel;
        synchronized (this) {
            // Bit 0x40 is in all five search masks (0xc1, 0xc2, 0xc4, 0xc8, 0xd0) but not in 0xa0,
            // so every search field is read and re-registered while the connectivity view is left
            // alone.
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();

    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slot ids 0 to 4 match the updateRegistration(n, ...) calls in executeBindings() and the bits 0x1 to 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchQuery(fieldId);
            case 1 :
                // Slot 1 holds the search model's emptyIcon field, so bit 0x2 drives the empty
                // text's top drawable.
                return onChangeConnectivityState(fieldId);
            case 2 :
                return onChangeSearchHint(fieldId);
            case 3 :
                return onChangeProgress(fieldId);
            case 4 :
                return onChangeEmptyText(fieldId);
        }
        return false;
    }

    private boolean onChangeSearchQuery(int fieldId) {

        // Field id 0 is the whole-value change these observable fields report from set(); any
        // other id is ignored and returns false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    private boolean onChangeConnectivityState(int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;

    }

    private boolean onChangeSearchHint(int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;

    }

    private boolean onChangeProgress(int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;

    }

    private boolean onChangeEmptyText(int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;

    }

    @Override
    protected final void executeBindings() {

        // Flags are taken and cleared under the lock, so a change flagged during executeBindings() is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ConnectivityViewModel connectivityViewModel = this.connectivityViewModel;
        final SearchViewModel searchViewModel = this.searchViewModel;
        ObservableField results = null;
        ObservableField emptyIcon = null;
        ObservableField emptyMessage = null;
        ObservableBoolean loading = null;
        ObservableInt emptyVisibility = null;
        SearchAdapter resultsGet = null;
        Drawable emptyIconGet = null;
        String emptyMessageGet = null;
        boolean loadingGet = false;
        int emptyVisibilityGet = 0;

        // 0xdf is every bit except 0x20, so a change to the connectivity model alone skips all
        // search-model reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                // With no search model the field is null, so the views get a null adapter, no
                // progress, null text, no icon and visibility 0 (View.VISIBLE).
                results = searchViewModel != null ? searchViewModel.results : null;

                // Moves slot 0's listener to the current field; a null field drops the earlier
                // listener, so a replaced model no longer triggers rebinds.
                updateRegistration(0, results);

                resultsGet = (SearchAdapter) (results != null ? results.get() : null);

            }
            if ((dirtyFlags & 0xc2L) != 0) {

                emptyIcon = searchViewModel != null ? searchViewModel.emptyIcon : null;

                updateRegistration(1, emptyIcon);

                emptyIconGet = (Drawable) (emptyIcon != null ? emptyIcon.get() : null);

            }
            // Example: set() on the emptyText field reports slot 2, bit 0x4; 0x4 & 0xc4 is nonzero
            // while 0x4 & 0xc1, 0xc2, 0xc8 and 0xd0 are all zero, so only the message is read and
            // set.
            if ((dirtyFlags & 0xc4L) != 0) {

                emptyMessage = searchViewModel != null ? searchViewModel.emptyText : null;

                updateRegistration(2, emptyMessage);

                emptyMessageGet = (String) (emptyMessage != null ? emptyMessage.get() : null);

            }
            if ((dirtyFlags & 0xc8L) != 0) {

                loading = searchViewModel != null ? searchViewModel.loading : null;

                updateRegistration(3, loading);

                loadingGet = loading != null ? loading.get() : false;

            }
            if ((dirtyFlags & 0xd0L) != 0) {

                emptyVisibility = searchViewModel != null ? searchViewModel.emptyVisibility : null;

                updateRegistration(4, emptyVisibility);

                emptyVisibilityGet = emptyVisibility != null ? emptyVisibility.get() : 0;

            }
        }
        // 0xa0 is the connectivity bit plus the full-rebind bit.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.connectivityView.setConnectivityViewModel(connectivityViewModel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.mBindingComponent.getViewBindings();
            // The ViewBindings adapter starts or stops the progress bar from the loading value.
            ViewBindings.setProgressActive(this.progressBar, loadingGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // A null adapter empties the list.
            this.recycler.setAdapter(resultsGet);
        }
        // Runs only on a full rebind and sets the toolbar title to null.
        if ((dirtyFlags & 0x80L) != 0) {

            this.toolbar.setTitle(null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // replaces only the top compound drawable, keeping the others
            TextView emptyTextView = this.emptyText;
            // setCompoundDrawables uses drawable bounds as given, so the icon is sized to its
            // intrinsic bounds first.
            android.databinding.adapters.TextViewBindingAdapter.setIntrinsicBounds(emptyIconGet);
            Drawable[] compoundDrawables = emptyTextView.getCompoundDrawables();
            // Indices 0, 2 and 3 are the left, right and bottom drawables; the icon goes in the
            // top slot.
            emptyTextView.setCompoundDrawables(compoundDrawables[0], emptyIconGet, compoundDrawables[2], compoundDrawables[3]);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, emptyMessageGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The int goes straight to setVisibility, so the field must hold VISIBLE, INVISIBLE or
            // GONE.
            this.emptyText.setVisibility(emptyVisibilityGet);
        }
    }

}
