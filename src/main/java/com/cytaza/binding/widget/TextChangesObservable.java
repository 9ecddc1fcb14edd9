/*
 * Emits a TextChangeEvent for each onTextChanged callback of a TextView, after one initial event
 * carrying the current text with start, before and count all 0. Subscribing builds a listener that
 * serves as both the TextWatcher and the observer's Disposable. Disposing it removes the watcher
 * from the view, and the isDisposed check drops any callback that arrives after disposal.
 */
package com.cytaza.binding.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import com.cytaza.binding.InitialValueObservable;

final class TextChangesObservable extends InitialValueObservable {
  private final TextView view;

  TextChangesObservable(TextView view) {
    this.view = view;
  }

  @Override public final void subscribeSource(Observer observer) {
    TextChangeListener listener = new TextChangeListener(view, observer);
    observer.onSubscribe(listener);
    view.addTextChangedListener(listener);
  }

  @Override public final Object getInitialValue() {
    // The zeros mark the initial event as a snapshot rather than an edit; create throws
    // NullPointerException if getText() returns null.
    return TextChangeEvent.create(view, view.getText(), 0, 0, 0);
  }

  static final class TextChangeListener extends io.reactivex.android.MainThreadDisposable implements TextWatcher {
    private final TextView view;
    private final Observer<? super TextChangeEvent> observer;

    TextChangeListener(TextView view, Observer<? super TextChangeEvent> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public final void afterTextChanged(Editable s) {
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // Nothing reaches the observer while isDisposed() is true.
      if (!isDisposed()) {
        observer.onNext(TextChangeEvent.create(view, s, start, before, count));
      }
    }

    @Override protected final void onDispose() {
      view.removeTextChangedListener(this);
    }
  }
}
