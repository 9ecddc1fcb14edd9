/*
 * Binds a connectivity view model to a small indicator: a container whose background, clickability
 * and visibility follow the model, plus an icon, a progress bar and a text switcher. setState
 * stores the model and marks it dirty. During executeBindings each of the model's eight observable
 * fields is registered under its own local id, 0 to 7, and a later change to any of them comes
 * back through onFieldChange, which sets one dirty bit. executeBindings takes and clears the bits
 * under the object lock, then recomputes and applies only the values whose mask has a set bit, so
 * one changed field touches only its own view.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import com.yahoo.iris.sdk.home.ConnectivityStateView;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class ConnectivityIndicatorBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit map of pending work. Bits 0x1 to 0x80 stand for the observables registered under ids 0
     * to 7 (showAlert, showIcon, statusBackground, statusIcon, statusText, showRetry,
     * showProgress, showAnimation), 0x100 for a replaced state and 0x200 for a full invalidate.
     * Starting at -1 keeps hasPendingBindings true until the first pass; the constructor's
     * invalidateAll then narrows it to 0x200.
     */
    private long dirtyFlags = -1L;
    /**
     * May be null; executeBindings then treats every field as absent: not clickable, icon,
     * progress bar and container GONE, null background, icon and text, and no transition.
     */
    private ConnectivityStateView.ConnectivityViewModel state;
    public final ImageView indicatorImage;
    public final LinearLayout indicatorContainer;
    public final SimpleFujiProgressBar progressBar;
    public final TextSwitcher statusSwitcher;

    public ConnectivityIndicatorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable slots, matching local ids 0 to 7 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 8);
        // Collects the root and its three children into a four-slot array by index: 0 container, 1
        // image, 2 progress bar, 3 switcher. No view here is looked up by id, so sViewsWithIds can
        // stay null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // executeBindings dereferences mBindingComponent to reach ViewBindings, so a missing
        // component is reported here at construction instead of at the first rebind.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.indicatorImage = (ImageView) bindings[1];
        // Each view was located through its layout tag; the tag is cleared once the reference is
        // held.
        this.indicatorImage.setTag(null);
        this.indicatorContainer = (LinearLayout) bindings[0];
        this.indicatorContainer.setTag(null);
        this.progressBar = (SimpleFujiProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.statusSwitcher = (TextSwitcher) bindings[3];
        this.statusSwitcher.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass; no view shows model data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x200 is included in every mask used in executeBindings(), so this one bit forces every view
                // to refresh.
                this.dirtyFlags = 0x200L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock every writer uses, so a bit set by a field callback is
            // never missed here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 7 is the state variable; any other id returns false and nothing is stored.
            if (7 == variableId) {
                setState((ConnectivityStateView.ConnectivityViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public final void setState(ConnectivityStateView.ConnectivityViewModel state) {
        this.state = state;
        synchronized(this) {
            // 0x100 is part of every per-field mask, so a new state re-reads all eight fields and
            // moves every registration to the new state's observables.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler accepts only fieldId
        // 0, a change to the whole observable, and sets bit 1 << slot, for example 0x20 for slot 5
        // (showRetry). It returns true so a rebind is scheduled; any other id returns false and
        // nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeStateShowAlert(fieldId);
            case 1 :
                return onChangeStateShowIcon(fieldId);
            case 2 :
                return onChangeStateStatusBackground(fieldId);
            case 3 :
                return onChangeStateStatusIcon(fieldId);
            case 4 :
                return onChangeStateStatusText(fieldId);
            case 5 :
                return onChangeStateShowRetry(fieldId);
            case 6 :
                return onChangeStateShowProgress(fieldId);
            case 7 :
                return onChangeStateShowAnimation(fieldId);
        }
        return false;
    }
    private boolean onChangeStateShowAlert(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateShowIcon(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateStatusBackground(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateStatusIcon(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateStatusText(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateShowRetry(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateShowProgress(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStateShowAnimation(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a field change that lands during this pass
            // sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so every block below works from the same state object.
        ConnectivityStateView.ConnectivityViewModel state = this.state;
        int containerVisibility;
        boolean showAlert;
        Drawable statusBackground;
        int iconVisibility;
        Drawable statusIcon;
        String statusText;
        boolean showRetry;
        int progressBarVisibility;
        boolean showTransitionBoolean;
        // 0x3ff covers all ten input bits. When none is set every local keeps a neutral default,
        // and because each apply step below tests a subset of 0x3ff, no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Example: after only showAlert fires, the bits are 0x1. 0x1 & 0x301 is non-zero, so
            // this block reads the value, while 0x1 & 0x302 is 0 and the icon block falls to its
            // else branch.
            if ((dirtyFlags & 0x301L) != 0) {
                android.databinding.ObservableBoolean showAlertField;
                if (state != null) {
                    showAlertField = state.showAlert;
                } else {
                    showAlertField = null;
                }
                // Registering the observable under id 0 makes later changes to it call back
                // through onChangeStateShowAlert, and rebinds the listener when the state is
                // replaced.
                updateRegistration(0, showAlertField);
                if (showAlertField != null) {
                    showAlert = showAlertField.get();
                } else {
                    showAlert = false;
                }
            } else {
                showAlert = false;
            }
            // Kept in a local because the same mask later decides whether indicatorImage's
            // visibility is applied.
            long showIconFlags = dirtyFlags & 0x302L;
            if (showIconFlags != 0) {
                android.databinding.ObservableBoolean showIconField;
                if (state != null) {
                    showIconField = state.showIcon;
                } else {
                    showIconField = null;
                }
                updateRegistration(1, showIconField);
                boolean showIcon;
                if (showIconField != null) {
                    showIcon = showIconField.get();
                } else {
                    showIcon = false;
                }
                if (showIconFlags != 0) {
                    if (showIcon) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // A false or missing showIcon uses View.GONE rather than INVISIBLE, so the image
                // also gives up its space in the container.
                if (!showIcon) {
                    iconVisibility = View.GONE;
                } else {
                    iconVisibility = View.VISIBLE;
                }
            } else {
                // This 0 is never applied, since the visibility is only set when 0x302 matches.
                iconVisibility = 0;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                android.databinding.ObservableField statusBackgroundField;
                if (state != null) {
                    statusBackgroundField = state.statusBackground;
                } else {
                    statusBackgroundField = null;
                }
                updateRegistration(2, statusBackgroundField);
                // The raw field's value is cast to Drawable, so the model must hold a Drawable
                // here; a null state or null field gives a null background, which clears the
                // container's background when applied.
                if (statusBackgroundField != null) {
                    statusBackground = (Drawable) statusBackgroundField.get();
                } else {
                    statusBackground = null;
                }
            } else {
                statusBackground = null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                android.databinding.ObservableField statusIconField;
                if (state != null) {
                    statusIconField = state.statusIcon;
                } else {
                    statusIconField = null;
                }
                updateRegistration(3, statusIconField);
                if (statusIconField != null) {
                    statusIcon = (Drawable) statusIconField.get();
                } else {
                    statusIcon = null;
                }
            } else {
                statusIcon = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                android.databinding.ObservableField statusTextField;
                if (state != null) {
                    statusTextField = state.statusText;
                } else {
                    statusTextField = null;
                }
                updateRegistration(4, statusTextField);
                if (statusTextField != null) {
                    // The value is cast to String; any other type in this field throws
                    // ClassCastException.
                    statusText = (String) statusTextField.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            // showRetry drives the progress bar twice: true gives View.VISIBLE and is passed to
            // setProgressRunning as true; false gives View.GONE and passes false.
            long showRetryFlags = dirtyFlags & 0x320L;
            if (showRetryFlags != 0) {
                android.databinding.ObservableBoolean showRetryField;
                if (state != null) {
                    showRetryField = state.showRetry;
                } else {
                    showRetryField = null;
                }
                updateRegistration(5, showRetryField);
                if (showRetryField != null) {
                    showRetry = showRetryField.get();
                } else {
                    showRetry = false;
                }
                if (showRetryFlags != 0) {
                    if (showRetry) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if (!showRetry) {
                    progressBarVisibility = View.GONE;
                } else {
                    progressBarVisibility = View.VISIBLE;
                }
            } else {
                showRetry = false;
                progressBarVisibility = 0;
            }
            // showProgress is held as showTransitionBoolean because its only use is to decide
            // whether the background cross-fade below starts.
            if ((dirtyFlags & 0x340L) != 0) {
                android.databinding.ObservableBoolean showProgressField;
                if (state != null) {
                    showProgressField = state.showProgress;
                } else {
                    showProgressField = null;
                }
                // showProgress is observed under id 6, so changes to it reach this block through
                // onChangeStateShowProgress.
                updateRegistration(6, showProgressField);
                if (showProgressField != null) {
                    showTransitionBoolean = showProgressField.get();
                } else {
                    showTransitionBoolean = false;
                }
            } else {
                showTransitionBoolean = false;
            }
            // showAnimation controls the whole container: true shows it, while false or a missing
            // field hides it with View.GONE.
            long showAnimationFlags = dirtyFlags & 0x380L;
            if (showAnimationFlags != 0) {
                android.databinding.ObservableBoolean showAnimationField;
                if (state != null) {
                    showAnimationField = state.showAnimation;
                } else {
                    showAnimationField = null;
                }
                updateRegistration(7, showAnimationField);
                boolean showAnimation;
                if (showAnimationField != null) {
                    showAnimation = showAnimationField.get();
                } else {
                    showAnimation = false;
                }
                if (showAnimationFlags != 0) {
                    if (showAnimation) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                containerVisibility = showAnimation ? View.VISIBLE : View.GONE;
            } else {
                containerVisibility = 0;
            }
        } else {
            containerVisibility = 0;
            showAlert = false;
            statusBackground = null;
            iconVisibility = 0;
            statusIcon = null;
            statusText = null;
            showRetry = false;
            progressBarVisibility = 0;
            showTransitionBoolean = false;
        }
        // Each apply step tests the same mask that produced its value, so a view is written only
        // when its input was re-read in this pass.
        if ((dirtyFlags & 0x308L) != 0) {
            this.indicatorImage.setImageDrawable(statusIcon);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.indicatorImage.setVisibility(iconVisibility);
        }
        // Runs before the showProgress step below. When both masks match with showProgress true,
        // as on a full rebind, the transition drawable set there replaces this background.
        if ((dirtyFlags & 0x304L) != 0) {
            View container = this.indicatorContainer;
            // setBackground is only available from API 16
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                container.setBackground(statusBackground);
            } else {
                container.setBackgroundDrawable(statusBackground);
            }
        }
        // showAlert only toggles clickability; no click listener is set here.
        if ((dirtyFlags & 0x301L) != 0) {
            this.indicatorContainer.setClickable(showAlert);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.indicatorContainer.setVisibility(containerVisibility);
        }
        // Only a true showProgress has an effect: it loads the transition drawable from the
        // application's resources, enables cross-fade and starts it over
        // ViewBindings.longAnimDuration. False leaves whatever background is already set.
        if ((dirtyFlags & 0x340L) != 0) {
            ViewBindings viewBindings = this.mBindingComponent.getViewBindings();
            View rootView = this.indicatorContainer;
            if (showTransitionBoolean) {
                viewBindings.tinter.get();
                // The cast requires that drawable resource to inflate as a TransitionDrawable.
                TransitionDrawable transitionBgConnectivityTransition = (TransitionDrawable) ToastUtils.getDrawable(viewBindings.application.get(),
                        R.drawable.mischief_bg_connectivity_indicator_transition);
                // With cross-fade on, the first layer fades out while the second fades in, instead
                // of the first staying opaque underneath.
                transitionBgConnectivityTransition.setCrossFadeEnabled(true);
                rootView.setBackground(transitionBgConnectivityTransition);
                transitionBgConnectivityTransition.startTransition(ViewBindings.longAnimDuration);
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Visibility is applied before setProgressRunning, both taken from showRetry.
            this.progressBar.setVisibility(progressBarVisibility);
            this.mBindingComponent.getViewBindings();
            ViewBindings.setProgressRunning(this.progressBar, showRetry);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.mBindingComponent.getViewBindings();
            // A null statusText, from no state or no value, is passed through as is.
            ViewBindings.setSwitcherText(this.statusSwitcher, statusText);
        }
    }
}
