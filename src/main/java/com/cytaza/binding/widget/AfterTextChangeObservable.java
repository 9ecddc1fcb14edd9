/*
 * Emits an AfterTextChangeEvent for each afterTextChanged callback of a TextView, preceded at
 * subscribe time by one event built from the view's current editable text. Subscribing hands the
 * observer a listener that is both the TextWatcher and the Disposable. Disposing it removes the
 * watcher from the view.
 */
package com.cytaza.binding.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import com.cytaza.binding.InitialValueObservable;

public final class AfterTextChangeObservable extends InitialValueObservable {
  private final TextView view;

  public AfterTextChangeObservable(TextView view) {
    this.view = view;
  }

  @Override public final void subscribeSource(Observer observer) {
    AfterTextChangeListener listener = new AfterTextChangeListener(view, observer);
    // onSubscribe comes before the watcher is added, so the observer holds the Disposable before
    // any event reaches it.
    observer.onSubscribe(listener);
    view.addTextChangedListener(listener);
  }

  @Override public final Object getInitialValue() {
    return AfterTextChangeEvent.create(view, view.getEditableText());
  }

  static final class AfterTextChangeListener extends io.reactivex.android.MainThreadDisposable implements TextWatcher {
    private final TextView view;
    private final Observer<? super AfterTextChangeEvent> observer;

    AfterTextChangeListener(TextView view, Observer<? super AfterTextChangeEvent> observer) {
      this.view = view;
      this.observer = observer;
    }

    /**
     * Only afterTextChanged emits; the other two TextWatcher callbacks are empty.
     */
    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public final void afterTextChanged(Editable s) {
      observer.onNext(AfterTextChangeEvent.create(view, s));
    }

    @Override protected final void onDispose() {
      view.removeTextChangedListener(this);
    }
  }
}
