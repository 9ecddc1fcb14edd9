/*
 * Immutable value holder behind AfterTextChangeEvent.create, with value equality over view and
 * editable.
 */
package com.cytaza.binding.widget;

import android.text.Editable;
import android.widget.TextView;

final class AfterTextChangeEventValue extends AfterTextChangeEvent {
    private final TextView view;
    private final Editable editable;

    AfterTextChangeEventValue(TextView view, Editable editable) {
        // The view must be non-null, while editable may be null; equals and hashCode dereference
        // view without a check and rely on this.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.editable = editable;
    }

    @Override
    public final TextView view() {
        return view;
    }

    @Override
    public final Editable editable() {
        return editable;
    }

    @Override
    public final String toString() {
        return "TextViewAfterTextChangeEvent{"
                + "view=" + view + ", "
                + "editable=" + editable
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any AfterTextChangeEvent subtype and compares through its accessors.
        if (o instanceof AfterTextChangeEvent) {
            AfterTextChangeEvent that = (AfterTextChangeEvent) o;
            return (this.view.equals(that.view()))
                    && (this.editable == null ? that.editable() == null : this.editable.equals(that.editable()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Field hashes are folded in by multiplying by 1000003 and then xoring, as in
        // TextChangeEventValue; a null editable contributes 0, which matches the null-tolerant
        // equals.
        int h = 1;
        h *= 1000003;
        h ^= this.view.hashCode();
        h *= 1000003;
        h ^= (editable == null) ? 0 : this.editable.hashCode();
        return h;
    }
}
