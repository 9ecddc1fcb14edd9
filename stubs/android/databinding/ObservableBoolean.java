// Stand-in for android.databinding.ObservableBoolean of the data-binding runtime library
// (com.android.databinding:library), which no registry serves.
package android.databinding;

import java.io.Serializable;

/**
 * Holds one boolean value and notifies its callbacks when {@link #set} changes it.
 */
public class ObservableBoolean extends BaseObservable implements Serializable {
    /**
     * Unlike the library class, this isn't Parcelable.
     */
    static final long serialVersionUID = 1L;
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
