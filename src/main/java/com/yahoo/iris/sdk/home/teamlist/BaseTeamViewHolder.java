/*
 * Binds a RowState to its row views through observed variables. bind forwards the state to the
 * subclass's bindItem. bindVariable collects each observation handle in the shared subscriptions
 * list. release runs the onUnbind hook and then closes that list. Each RowState carries its
 * position and a selected flag that it exposes read-only.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;

public abstract class BaseTeamViewHolder<T extends BaseTeamViewHolder.RowState> extends RecyclerView.ViewHolder {

    private final ScopedObjectList subscriptions = new ScopedObjectList();

    /**
     * The cast to T is unchecked, so a state of the wrong RowState subclass only fails when the
     * subclass's bindItem receives it.
     */
    public final void bind(final RowState state) {
        bindItem((T) state);
    }

    protected abstract void bindItem(T state);

    public void onUnbind() {

    }

    public BaseTeamViewHolder(View itemView) {
        super(itemView);
    }

    public static abstract class RowState extends Scope {

        public final int position;

        volatile int selectedIndex = -1;

        final MutableVariable<Boolean> selectedState;
        public final Variable<Boolean> selected;
        public RowState(final int position) {
            this.position = position;
            selectedState = add(new MutableVariable<Boolean>(new ReferenceHolder(), false), false);
            selected = addVariable(selectedState);
        }

        public final void setSelected(final boolean selected) {
            selectedState.setValue(selected);
        }
    }

    public final void release() {
        // onUnbind runs first so subclass cleanup happens while the subscriptions are still open.
        onUnbind();
        subscriptions.close();
    }

    protected final <U> void bindVariable(final Variable<U> variable, final Action1<U> binder) {
        subscriptions.add(variable.observe(binder, true));
    }
}
