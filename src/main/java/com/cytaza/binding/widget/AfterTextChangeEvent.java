package com.cytaza.binding.widget;

import android.text.Editable;
import android.widget.TextView;

public abstract class AfterTextChangeEvent {

  public static AfterTextChangeEvent create(TextView view, Editable editable) {
    return new AfterTextChangeEventValue(view, editable);
  }

  /**
   * The package-private constructor keeps subclasses inside this package.
   */
  AfterTextChangeEvent() {
  }

    /**
     * The view from which this event occurred.
     */
  public abstract TextView view();

    /**
     * The new content.
     */
  public abstract Editable editable();
}
