/*
 * Registers a hand-written ViewDataBinding subclass under a layout name with DataBinderMapper,
 * inflates that layout through DataBindingUtil, and checks that the root is tagged with the
 * binding. TextBinding keeps a word of dirty bits: setText, invalidateAll and onFieldChange set
 * bits, and executeBindings clears them. The view's text changes only when executePendingBindings
 * runs executeBindings. The test follows that path twice, once for the first field value and once
 * for a later ObservableField.set.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates a binding layout through DataBindingUtil and checks that an ObservableField change
 * reaches the bound view.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilTest {

    private static final String LAYOUT = "mischief_actionsheet_dialog_row";

    /** Binds the layout's root TextView to an observable text. */
    public static final class TextBinding extends ViewDataBinding {
        final TextView label;
        private ObservableField<String> text;
        private long dirtyFlags = -1L;

        public TextBinding(DataBindingComponent bindingComponent, View root) {
            // The 1 passed to super is the number of observed local fields. It matches the single
            // registration slot 0 that executeBindings fills and onFieldChange checks.
            super(bindingComponent, root, 1);
            // bindings has one slot, and it is read as the label TextView, so the layout must give
            // a TextView there.
            final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
            label = (TextView) bindings[0];
            // Clears the binding tag the layout put on the view, after mapBindings has read it.
            label.setTag(null);
            // Tags the root with this binding; DataBindingUtil.getBinding finds the binding
            // through this tag in the test.
            setRootTag(root);
            invalidateAll();
        }

        void setText(ObservableField<String> text) {
            this.text = text;
            synchronized (this) {
                // Bit 0x2 marks the variable as replaced, and requestRebind then schedules
                // executeBindings.
                dirtyFlags |= 0x2L;
            }
            requestRebind();
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                // This assigns rather than ORs, so any bits set earlier are replaced by 0x4. The
                // binding still counts as pending either way.
                dirtyFlags = 0x4L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                // Any set bit counts as pending. The flags start at -1, so a new binding is
                // already pending before invalidateAll runs.
                return dirtyFlags != 0;
            }
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            // No variable ids are known, so generic setVariable calls are refused. The field can
            // only be set through setText.
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, int fieldId) {
            // Slot 0 is the one that updateRegistration(0, text) attaches. A change to the
            // ObservableField arrives here with localFieldId 0 and sets bit 0x1. Returning true
            // asks the base class to schedule a rebind.
            if (localFieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized (this) {
                // The flags are cleared before text is read, so a change that arrives during
                // binding sets them again instead of being lost.
                dirtyFlags = 0;
            }
            // Registers slot 0 on the current field on every pass, so an ObservableField passed
            // later through setText takes the place of the old one.
            updateRegistration(0, text);
            TextViewBindingAdapter.setText(label, text != null ? text.get() : null);
        }
    }

    @Test
    public void fieldChangeReachesViewAfterExecutePendingBindings() {
        // Registers TextBinding's class name for LAYOUT, so the inflate call below produces a
        // TextBinding.
        DataBinderMapper.add(LAYOUT, TextBinding.class.getName());
        final Application app = RuntimeEnvironment.getApplication();
        // Looks up the layout's resource id by its name at run time.
        final int layoutId = app.getResources().getIdentifier(LAYOUT, "layout", app.getPackageName());

        final TextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), layoutId, null, false);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        final ObservableField<String> text = new ObservableField<>("first");
        binding.setText(text);
        binding.executePendingBindings();
        assertEquals("first", binding.label.getText().toString());

        text.set("second");
        // set alone does not touch the view; it only marks the binding dirty. The label keeps
        // showing "first" until executePendingBindings runs.
        assertEquals("first", binding.label.getText().toString());
        binding.executePendingBindings();
        assertEquals("second", binding.label.getText().toString());
    }
}
