/*
 * Looks up the controller's three views once and keeps them as public fields. The binding's only
 * state is one dirty bit: invalidateAll sets it and executeBindings clears it without pushing
 * anything to the views.
 */
package com.yahoo.mobile.client.android.iris.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binding of mischief_media_controller: the play/pause button, seek bar and time label of
 * IrisMediaController, with no bindable variables.
 */
public final class MischiefMediaControllerBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Ids 1 to 3 put the button, seek bar and label in those slots; slot 0 is the LinearLayout root.
   */
  private static final SparseIntArray sViewsWithIds;

  public final ImageButton playPauseButton;
  public final SeekBar seekBar;
  public final TextView timeText;
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.play_pause_button, 1);
    sViewsWithIds.put(R.id.seek_bar, 2);
    sViewsWithIds.put(R.id.time_text, 3);
  }

  public MischiefMediaControllerBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observer slots: nothing in this layout is observed.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag on the root that mapBindings consumed.
    this.mboundView0.setTag(null);
    this.playPauseButton = (ImageButton) bindings[1];
    this.seekBar = (SeekBar) bindings[2];
    this.timeText = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 exists; it replaces the initial all-ones value of -1.
      mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted.
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
