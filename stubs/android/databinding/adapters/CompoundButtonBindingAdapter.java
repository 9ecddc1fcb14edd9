// Stand-in for android.databinding.adapters.CompoundButtonBindingAdapter of the data-binding
// runtime library (com.android.databinding:library), which no registry serves.
package android.databinding.adapters;

import android.widget.CompoundButton;

/**
 * Binding adapters for CompoundButton attributes.
 */
public class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
