/*
 * Holds references to a video playback layout: a root FrameLayout, a container, the video view, a
 * play button and a progress bar. Nothing is bound to data. The dirty flags only record whether
 * the rebind requested by invalidateAll() is still pending, and executeBindings() clears them
 * without touching any view.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar;
import com.yahoo.iris.sdk.widget.video.IrisVideoView;
import com.yahoo.mobile.client.android.mischief.R;

public final class VideoPlaybackBinding extends ViewDataBinding {
 private static final IncludedLayouts sIncludes = null;
 private static final SparseIntArray sViewsWithIds;
 public final ImageButton btnPlay;
 public final FrameLayout layoutVideoContainer;
 public final SimpleFujiProgressBar progressBar;
 private long mDirtyFlags;
 public final FrameLayout rootLayout;
 public final IrisVideoView vvPlayback;

 static {
 sViewsWithIds = new SparseIntArray();
 sViewsWithIds.put(R.id.layout_video_container, 1);
 sViewsWithIds.put(R.id.vv_playback, 2);
 sViewsWithIds.put(R.id.btn_play, 3);
 sViewsWithIds.put(R.id.progress_bar, 4);
 }

 public VideoPlaybackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
 super(bindingComponent, root, 0);
 this.mDirtyFlags = -1;
 // The root is at 0 through its tag; container, video view, play button and progress bar are at 1
 // to 4 from the id table.
 Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
 this.btnPlay = (ImageButton) bindings[3];
 this.layoutVideoContainer = (FrameLayout) bindings[1];
 this.progressBar = (SimpleFujiProgressBar) bindings[4];
 this.rootLayout = (FrameLayout) bindings[0];
 this.rootLayout.setTag(null);
 // The cast fails with ClassCastException if the view with the playback id is not an
 // IrisVideoView.
 this.vvPlayback = (IrisVideoView) bindings[2];
 setRootTag(root);
 invalidateAll();
 }

 @Override
 public final void invalidateAll() {
 synchronized (this) {
 this.mDirtyFlags = 1;
 }
 requestRebind();
 }

 @Override
 public final boolean hasPendingBindings() {
 synchronized (this) {
 if (this.mDirtyFlags != 0) {
 return true;
 }
 return false;
 }
 }

 @Override
 protected final boolean onFieldChange(int localFieldId, int fieldId) {
 return false;
 }

 @Override
 public final boolean setVariable(int variableId, Object variable) {
 // Returns true for every id and keeps nothing.
 return true;
 }

 @Override
 protected final void executeBindings() {
 synchronized (this) {
 // Clearing the flags makes hasPendingBindings() false after the first pass.
 this.mDirtyFlags = 0;
 }
 }
}
