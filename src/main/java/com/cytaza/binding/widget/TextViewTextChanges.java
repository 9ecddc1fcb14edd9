package com.cytaza.binding.widget;

import android.widget.TextView;

import com.cytaza.binding.InitialValueObservable;
import com.cytaza.binding.internal.Preconditions;

/**
 * Static factory holder only.
 */
public final class TextViewTextChanges {

  /**
   * Creates an observable of text change events for {@code view}, using a {@link android.text.TextWatcher}.
   *
   * @param view the view to observe
   * @return an {@link InitialValueObservable} of text change events with the semantics of {@link android.text.TextWatcher}
   */
  public static InitialValueObservable<TextChangeEvent> textChanges(TextView view) {
    // The null check happens here, because TextChangesObservable stores view without checking it.
    Preconditions.checkNotNull(view, "view == null");
    return new TextChangesObservable(view);
  }
}
