// Stand-in for android.databinding.ObservableInt of the data-binding runtime library
// (com.android.databinding:library), which no registry serves.
package android.databinding;

import java.io.Serializable;

/**
 * Holds one int value and notifies its callbacks when {@link #set} changes it.
 */
public class ObservableInt extends BaseObservable implements Serializable {
    /**
     * Unlike the library class, this isn't Parcelable.
     */
    static final long serialVersionUID = 1L;
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
