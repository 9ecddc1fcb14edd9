/*
 * Holds one inflated contact row for a RecyclerView: the static create method inflates the row
 * layout through the data binding helper, and the private constructor wraps the binding's root
 * view and then has the activity component inject the event bus and analytics lazies that
 * ContactClickListener reads when a row is tapped.
 */
package com.yahoo.iris.sdk.new_team;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.UserRowBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * Model for a single item in the chooser of users for a direct message
 */
public final class ContactViewHolder extends RecyclerView.ViewHolder {

    // Managed subscriptions
    final ScopedObjectList subscriptions = new ScopedObjectList();

    // Injected deps
    Lazy<EventBus2> busProvider;
    Lazy<AnalyticsTracker> analytics;

    // Data binding
    final UserRowBinding binding;

    private ContactViewHolder(UserRowBinding binding, ActivityComponent activityComponent) {
        // The binding's root view goes to the superclass, so the holder's itemView is the inflated
        // row.
        super(binding.getRoot());
        this.binding = binding;
        // Injection runs after the binding is stored; it sets the two lazy fields that click
        // handling uses later.
        activityComponent.inject(this);
    }

    public static ContactViewHolder create(
            Lazy<DataBindingHelper2> bindingHelperProvider,
            ViewGroup parent,
            ActivityComponent activityComponent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        UserRowBinding binding = (UserRowBinding) bindingHelperProvider.get().inflate(
                inflater,
                R.layout.mischief_row_new_direct_message_contact,
                parent,
                false);
        return new ContactViewHolder(binding, activityComponent);
    }
}
