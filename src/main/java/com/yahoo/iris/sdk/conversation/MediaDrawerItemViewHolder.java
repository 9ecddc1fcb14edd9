/*
 * Recycler view holder for a media drawer row with two sections that inflate lazily, a photo or
 * video section and a file section, each behind its own ViewStub. create inflates the row layout,
 * and the private constructor injects dependencies before it builds the two section holders. Each
 * section holder's stub listener fills that section's views when the stub inflates.
 * MediaItemBindings groups the two view models for one media item, and the visibility actions use
 * it to show a section and subscribe its views. Every subscription made through either
 * bindVariable goes into the one subscriptions list.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * ViewHolder for an item in the conversation media drawer.
 */

public final class MediaDrawerItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled by MediaDrawerItemMembersInjectorFactory during the constructor; these fields are
     * null until component.inject returns.
     */
    Lazy<EventBus2> eventBus;
    Lazy<ConversationItemHelper> resourceUtils;

    /**
     * Collects every observer subscription for this row made by both bindVariable methods; the
     * shown code only adds to it.
     */
    final ScopedObjectList subscriptions = new ScopedObjectList();

    final MediaItemHolder mediaHolder;
    final FileItemHolder fileHolder;

    ToastUtils mediaUtils;
    AccessibilityAnnouncer cacheUtils;

    private MediaDrawerItemViewHolder(View itemView, ActivityComponent component) {
        super(itemView);
        // Injection comes first, so cacheUtils and eventBus are in place before any section
        // listener created below can read them.
        component.inject(this);
        mediaHolder = new MediaItemHolder(itemView);
        fileHolder = new FileItemHolder(itemView);
    }

    public static MediaDrawerItemViewHolder create(ViewGroup container, IrisActivity activity) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the container
        // only supplies layout parameters.
        final View view = LayoutInflater.from(activity).inflate(R.layout.mischief_conversation_row_media_drawer_item, container, false);
        return new MediaDrawerItemViewHolder(view, activity.getActivityComponent());
    }

    final class MediaItemHolder {
        // enclosing view holder, reached by the listeners of this item
        final MediaDrawerItemViewHolder outer = MediaDrawerItemViewHolder.this;

        final ViewStub stub;

        /**
         * These three views stay null until the stub inflates and MediaItemInflateListener assigns
         * them.
         */
        IrisView photoView;
        PhotoSentStateView sentStateView;
        ImageView videoIndicator;

        MediaItemHolder(View view) {
            // The row layout must contain this stub; a missing id yields null, and the next call
            // throws.
            stub = (ViewStub) view.findViewById(R.id.stub_media_item);
            stub.setOnInflateListener(new MediaItemInflateListener(this));
        }

        /**
         * Adds the subscription to the enclosing holder's list, the same as the outer
         * bindVariable; a null variable binds nothing.
         */
        final <V> void bindVariable(Variable<V> variable, Action1<V> action1) {
            if (variable != null) {
                MediaDrawerItemViewHolder.this.subscriptions.add(variable.observe(action1));
            }
        }
    }

    final class FileItemHolder {
        // enclosing view holder, reached by the listeners of this item
        final MediaDrawerItemViewHolder outer = MediaDrawerItemViewHolder.this;

        final ViewStub stub;

        /**
         * These fields stay null until FileItemInflateListener runs on stub inflation.
         */
        ViewGroup fileWrapper;
        IrisView iconView;
        TextView nameView;
        PhotoSentStateView sentStateView;

        FileItemHolder(View view) {
            stub = (ViewStub) view.findViewById(R.id.stub_file_item);
            stub.setOnInflateListener(new FileItemInflateListener(this));
        }

    }

    /**
     * Built per media item: both view models receive this Scope, the same item and the activity,
     * and the visibility actions pick which one to bind.
     */
    public static final class MediaItemBindings extends Scope {

        public final MediaDrawerItemViewModel mediaViewModel;
        public final ConversationMediaState fileViewModel;

        public MediaItemBindings(ItemMedia item, IrisActivity activity) {
            mediaViewModel = new MediaDrawerItemViewModel(this, item, activity);
            fileViewModel = new ConversationMediaState(this, item, activity);
        }

    }

    /**
     * Observes the variable with the action and keeps the returned subscription; a null variable
     * adds nothing.
     */
    final <V> void bindVariable(Variable<V> variable, Action1<V> action1) {
        if (variable != null) {
            this.subscriptions.add(variable.observe(action1));
        }
    }
}
