package com.cytaza.binding.view;

import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import com.cytaza.binding.internal.Unit;

/**
 * Emits Unit.INSTANCE for each click on view. Subscribing replaces any click listener already set
 * on the view.
 */
public final class ViewClickObservable extends Observable<Object> {
  private final View view;

  public ViewClickObservable(View view) {
    this.view = view;
  }

  @Override protected final void subscribeActual(Observer<? super Object> observer) {
    // Off the main thread, the observer is sent an IllegalStateException and no listener is
    // attached.
    if (!checkMainThread(observer)) {
      return;
    }
    ViewClickListener listener = new ViewClickListener(view, observer);
    observer.onSubscribe(listener);
    view.setOnClickListener(listener);
  }

    /**
     * Reports an error to the observer when not called on the main thread.
     *
     * @param observer the observer to terminate.
     * @return whether the execution can continue.
     */
  private boolean checkMainThread(Observer<?> observer) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      return true;
    }
    observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
    return false;
  }

  static final class ViewClickListener extends io.reactivex.android.MainThreadDisposable implements View.OnClickListener {
    private final View view;
    private final Observer<? super Object> observer;

    ViewClickListener(View view, Observer<? super Object> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public final void onClick(View v) {
      // Clicks reach the observer only while isDisposed() is false.
      if (!isDisposed()) {
        observer.onNext(Unit.INSTANCE);
      }
    }

    /**
     * This sets the listener to null, which removes whatever click listener the view holds at that
     * moment.
     */
    @Override protected final void onDispose() {
      view.setOnClickListener(null);
    }
  }
}
