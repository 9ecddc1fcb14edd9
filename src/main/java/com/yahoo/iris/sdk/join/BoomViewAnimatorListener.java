/*
 * Copies each animation frame's value into the view's rotation field. The animator must produce
 * Float values, or the cast throws.
 */
package com.yahoo.iris.sdk.join;

import android.animation.ValueAnimator;

final class BoomViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  private final BoomView view;

  BoomViewAnimatorListener(BoomView view) {
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    view.rotation = (Float) animation.getAnimatedValue();
  }
}
