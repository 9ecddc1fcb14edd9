/*
 * Holds direct references to the views of the general notification settings screen. These are the
 * header texts and switches for vibrate, lights, sound and heads-up, plus the heads-up holder and
 * a count spinner. No variables or observables are bound, so executeBindings only clears the dirty
 * flag; the fields are public so callers can read and set the views themselves.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

public final class NotificationSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Each id listed below maps a view to its slot in the eleven-entry array; slot 0 is the root,
     * which is not listed.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    private long dirtyFlags;

    private final LinearLayout rootLayout;

    public final LinearLayout headsUpHolder;

    public final Spinner countSpinner;

    public final SwitchCompat headsUpSwitch;

    public final SwitchCompat lightsSwitch;

    public final SwitchCompat soundSwitch;

    public final SwitchCompat vibrateSwitch;

    public final TextView headsUpHeader;

    public final TextView lightsHeader;

    public final TextView soundHeader;

    public final TextView vibrateHeader;

    static {
        viewIdToIndex.put(R.id.tv_notifications_vibrate_header, 1);
        viewIdToIndex.put(R.id.sw_notifications_vibrate, 2);
        viewIdToIndex.put(R.id.tv_notifications_lights_header, 3);
        viewIdToIndex.put(R.id.sw_notifications_lights, 4);
        viewIdToIndex.put(R.id.tv_notifications_sound_header, 5);
        viewIdToIndex.put(R.id.sw_notifications_sound, 6);
        viewIdToIndex.put(R.id.notifications_heads_up_holder, 7);
        viewIdToIndex.put(R.id.tv_notifications_heads_up_header, 8);
        viewIdToIndex.put(R.id.sw_notifications_heads_up, 9);
        viewIdToIndex.put(R.id.sp_notify_count, 10);
    }

    public NotificationSettingsBinding(DataBindingComponent bindingComponent, View view) {
        // 0 means no observable fields are registered, so onFieldChange never has a field to
        // report.
        super(bindingComponent, view, 0);
        // 11 is the root plus the ten ids mapped in the static block.
        Object[] bindings = mapBindings(
            bindingComponent,
            view,
            11,
            includes,
            viewIdToIndex
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the ten id-mapped views are left as found.
        this.rootLayout.setTag(null);
        this.headsUpHolder = (LinearLayout) bindings[7];
        this.countSpinner = (Spinner) bindings[10];
        this.headsUpSwitch = (SwitchCompat) bindings[9];
        this.lightsSwitch = (SwitchCompat) bindings[4];
        this.soundSwitch = (SwitchCompat) bindings[6];
        this.vibrateSwitch = (SwitchCompat) bindings[2];
        this.headsUpHeader = (TextView) bindings[8];
        this.lightsHeader = (TextView) bindings[3];
        this.soundHeader = (TextView) bindings[5];
        this.vibrateHeader = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there is nothing to bind; it only keeps hasPendingBindings
            // true until the first pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is written.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
