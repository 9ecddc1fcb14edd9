/*
 * Binds one member row of the list. MemberViewModel exposes name, photo and contact variables
 * computed from a ProfileResult's user. bind observes them into the row's views, and the contact
 * variable drives OnContactSelectedAction, which sets the contact field and subscribes
 * contactListener to that contact's entry in the shared ContactEventListener, so the selection
 * check follows the entry's active state. A click posts a MemberSelectedEvent for the current
 * contact. unbind undoes all of this.
 */
package com.yahoo.iris.sdk.new_channel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.ProfileResult;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.new_channel.events.MemberSelectedEvent;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.ViewUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.listeners.ChipTextSource;
import com.yahoo.iris.sdk.utils.listeners.ContactEventListener;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.MemberItemBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/** ViewHolder for a team member row in the add members list */
public final class MemberViewHolder
    extends DataBindingViewHolder<MemberItemBinding, MemberViewHolder.MemberViewModel>
    implements View.OnClickListener {
    /**
     * View model for a team member row
     */
    public static final class MemberViewModel extends Scope {
        /**
         * Filled by the activity component's inject.
         */
        Lazy<AvatarFactory> photoFactoryProvider;

        public final Variable<String> displayName;

        public final Variable<Contact> selectedContact;

        public final Variable<IrisView.IrisViewState> photo;

        MemberViewModel(IrisActivity activity, ProfileResult member) {
            // Injection runs first because ProfilePhotoFunc reads photoFactoryProvider when the
            // photo variable is evaluated.
            activity.getActivityComponent().inject(this);

            final User user = member.getUser();

            // Each variable is derived from the same user; for a null user the name and photo
            // functions yield null.
            this.displayName = newSharedVariable(new DisplayNameFunc(this, user));
            this.photo = newSharedVariable(new ProfilePhotoFunc(this, activity, user));
            this.selectedContact = newSharedVariable(new UserToMemberFunc(this, user));
        }
    }

    /**
     * Creates a new MemberViewHolder for the given parent ViewGroup.
     * @param bindingFactory the binding factory
     * @param component the respective activity component
     * @param parent the ViewGroup parent of the inflated item
     * @return the holder
     */
    protected static MemberViewHolder create(Lazy<DataBindingHelper2> bindingFactory,
                                             ActivityComponent component,
                                             ViewGroup parent) {
        return new MemberViewHolder(component, bindingFactory, parent);
    }

    /**
     * Returns {@link ViewUtils#getLinesPerScreen} for this item's layout.
     *
     * @param context A context for the measurement
     * @return The value computed for this item's layout
     */
    public static int measureItemHeight(Context context) {
        ComponentHolder.getComponent(context).getViewUtils();
        // The result is the lines-per-screen value that ViewUtils computes for the row layout.
        return ViewUtils.getLinesPerScreen(context, R.layout.mischief_add_members_to_private_channel_holder);
    }

    public final void bind(MemberViewModel viewModel) {
        // The click listener is set on each bind and cleared in unbind, so a recycled row never
        // posts for a stale item.
        binding.getRoot().setOnClickListener(this);
        bindVariable(viewModel.displayName, TextViewTextAction.create(binding.memberName));
        bindVariable(viewModel.photo, IrisViewStateAction.create(binding.memberPhoto));
        // Changes to the contact variable move the holder's subscription from the old contact to
        // the new one.
        bindVariable(viewModel.selectedContact, new OnContactSelectedAction(this));
    }

    /**
     * The key is built from toUriString, the same key the fragment's handler and
     * OnContactSelectedAction use, so all three reach one entry. getEntry with false does not
     * create a missing entry, and then nothing is removed.
     */
    final void unsubscribeContact(Contact previous) {
        ChipTextSource source = new ChipTextSource() {
            @Override
            public String getKey() {
                return previous.toUriString();
            }
        };
        ContactEventListener contactStore = contactStoreProvider.get();
        contactStore.provider.get().assertMainThread();
        ContactEventListener.Entry entry = contactStore.getEntry(source, false);
        if (entry != null) {
            entry.listeners.remove(contactListener);
        }
    }

    /**
     * Updates the enabled state of the selection check.
     * @param enabled whether the check is enabled
     */
    public final void setSelectable(boolean enabled) {
        binding.selectedCheck.setEnabled(enabled);
    }

    public final void unbind() {
        // The contact subscription is removed before the observations close, so the shared entry
        // keeps no listener pointing at this row.
        if (contact != null) {
            unsubscribeContact(contact);
        }
        binding.getRoot().setOnClickListener(null);
        binding.memberPhoto.clear();
        subscriptions.close();
    }

    private MemberViewHolder(
        ActivityComponent component,
        Lazy<DataBindingHelper2> dataBindingHelper2Factory,
        ViewGroup parent) {
        super(dataBindingHelper2Factory.get(), parent, R.layout.mischief_add_members_to_private_channel_holder);
        component.inject(this);
        // The listener is created once per holder, so the same instance that was added can later
        // be removed by unsubscribeContact.
        contactListener = new ContactEventListener.Listener() {
            @Override
            public void onActiveChanged(boolean subscribed) {
                setSelectable(subscribed);
            }
        };
    }

    /**
     * A null variable is skipped, so it is never observed or tracked.
     */
    private <V> void bindVariable(Variable<V> v, Action1<V> action) {
        if (v != null) {
            subscriptions.add(v.observe(action));
        }
    }

    @Override
    public void onClick(View v) {
        // The posted contact is whatever OnContactSelectedAction last stored; it stays null until
        // the contact variable has emitted.
        eventPosterProvider.get().post(new MemberSelectedEvent(contact));
    }

    /**
     * Holds every observation made in bind; unbind closes them all together.
     */
    private final ScopedObjectList subscriptions = new ScopedObjectList();

    final ContactEventListener.Listener contactListener;

    Contact contact;

    Lazy<EventBus2> eventPosterProvider;

    Lazy<ContactEventListener> contactStoreProvider;
}
