/*
 * Shows contact rows in a RecyclerView, backed by a sequence of ContactItemViewModel items. Each
 * holder is built through ContactViewHolder.create. Binding subscribes the row's name text and
 * photo to the item's displayName and avatar and sets a ContactClickListener. Recycling closes
 * those subscriptions and clears the photo and click listener, so a reused row keeps nothing from
 * its old item.
 */
package com.yahoo.iris.sdk.new_team;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import dagger.Lazy;

/**
 * An adapter that presents contacts.
 */
public final class ContactsAdapter extends SequenceAdapter {

    /**
     * Filled by component.inject in the constructor and passed to every view holder this adapter
     * creates.
     */
    Lazy<DataBindingHelper2> contactsProvider;
    private final ActivityComponent component;
    
    public ContactsAdapter(ActivityComponent component, Sequence<ContactItemViewModel> sequence) {
        super(sequence, 50);
        this.component = component;
        // Runs after component is stored, and fills contactsProvider before any holder can be
        // created.
        component.inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ContactViewHolder.create(contactsProvider, parent, component);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        super.onViewRecycled(viewHolder);
        // Closing drops the name and avatar observers added in onBindViewHolder, so the previous
        // item can no longer write into a row that now shows another contact.
        viewHolder.subscriptions.close();
        viewHolder.binding.userPhoto.clear();
        viewHolder.binding.rootLayout.setOnClickListener(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        super.onBindViewHolder(viewHolder, position);
        ContactItemViewModel viewModel =
                (ContactItemViewModel) getItem(position);
        viewHolder.subscriptions.add(viewModel.displayName.observe(TextViewSetter.create(viewHolder.binding.nameText)));
        viewHolder.subscriptions.add(viewModel.avatar.observe(IrisViewSetter.create(viewHolder.binding.userPhoto)));
        viewHolder.binding.rootLayout.setOnClickListener(new ContactClickListener(viewHolder,viewModel));

    }
}
