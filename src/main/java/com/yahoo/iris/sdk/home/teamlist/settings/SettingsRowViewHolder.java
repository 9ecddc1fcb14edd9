/*
 * Abstract base for data-bound settings rows whose state is a Scope carrying a row type. The
 * constructor calls the subclass's inject while still inside this constructor, so subclass field
 * initializers have not yet run at that point. bindVariable adds each observation to subscriptions
 * and skips null variables, whose handlers are then never called.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;

public abstract class SettingsRowViewHolder<DB extends ViewDataBinding, T extends SettingsRowViewHolder.SettingsRowState> extends DataBindingViewHolder<DB, T> {
    public final ScopedObjectList subscriptions = new ScopedObjectList();

    abstract void inject(ActivityComponent activityComponent);

    public abstract void bind(T t);

    public abstract void unbind();

    SettingsRowViewHolder(ActivityComponent injector, DataBindingHelper2 currentDataBindingHelper, ViewGroup parent, int layoutId) {
        super(currentDataBindingHelper, parent, layoutId);
        inject(injector);
    }

    protected final <V> void bindVariable(Variable<V> variable, Action1<V> handler) {
        if (variable != null) {
            this.subscriptions.add(variable.observe(handler));
        }
    }

    /**
     * Scope subclass tagging a row's state with its type number.
     */
    public static class SettingsRowState extends Scope {
        public final int rowType;

        protected SettingsRowState(int rowType) {
            this.rowType = rowType;
        }
    }
}
