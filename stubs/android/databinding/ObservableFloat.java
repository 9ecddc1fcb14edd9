// Stand-in for android.databinding.ObservableFloat of the data-binding runtime library
// (com.android.databinding:library), which no registry serves.
package android.databinding;

import java.io.Serializable;

/**
 * Holds one float value and notifies its callbacks when {@link #set} changes it.
 */
public class ObservableFloat extends BaseObservable implements Serializable {
    /**
     * Unlike the library class, this isn't Parcelable.
     */
    static final long serialVersionUID = 1L;
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public ObservableFloat() {
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
