// Stand-in for android.databinding.ObservableField of the data-binding runtime library
// (com.android.databinding:library), which no registry serves.
package android.databinding;

import java.io.Serializable;

/**
 * Holds one T value and notifies its callbacks when {@link #set} changes it.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
