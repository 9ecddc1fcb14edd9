/*
 * Shows a tapped search result inside its conversation. start packs the group and item keys and
 * the group labels into intent extras. onCreate unpacks them into a bound header state, an
 * open-button listener and a conversation fragment for that group and item. onCreate uses binding
 * right after super.onCreate, so onBindingInflated must have run by then. After requesting the
 * fragment, onCreate posts a highlight event for the posted item on the injected search bus.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.ConversationFragment;
import com.yahoo.iris.sdk.conversation.HighlightMessageEvent;
import com.yahoo.iris.sdk.home.ToolbarOwner;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.SearchPreviewBinding;

import dagger.Lazy;

import javax.inject.Inject;

public class SearchPreviewActivity extends IrisActivity implements ToolbarOwner {
    /**
     * The search bus is injected directly rather than through Lazy, so it exists as soon as
     * injection runs.
     */
    @Inject EventBus searchEventBus;
    @Inject Lazy<GroupHelper> groupHelperProvider;
    @Inject Lazy<ToastUtils> toastUtilsProvider;

    private SearchPreviewBinding binding;

    /**
     * Starts a new instance from the given activity.
     */
    public static void start(Activity activity, Key groupKey, Key postedItemKey, String team, String group, int groupType) {
        // Null guards
        if (!PreconditionUtils.checkNotNull(activity, "activity should not be null")) {
            return;
        }

        Intent intent = new Intent(activity, SearchPreviewActivity.class);
        Bundle bundle = new Bundle();
        // These extra names must match the ones onCreate reads. Both keys are stored as
        // Parcelables.
        bundle.putParcelable("groupKey", groupKey);
        bundle.putParcelable("postedItemKey", postedItemKey);
        bundle.putString("team", team);
        bundle.putString("group", group);
        bundle.putInt("groupType", groupType);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    @Override
    public final void setComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_search_preview;
    }

    @Override
    public final <T extends ViewDataBinding> void onBindingInflated(T viewBinding) {
        super.onBindingInflated(viewBinding);
        binding = (SearchPreviewBinding) viewBinding;
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    @Override
    public final void setToolbar(Toolbar toolbar) {
        // The toolbar handed to this owner is hidden, so this screen shows none.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public final IrisActivity.ActivityConfig createActionBarConfig() {
        IrisActivity.ActivityConfig.ActivityConfigBuilder builder = new IrisActivity.ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // When groupType is absent from the intent, 3 is used.
        binding.setViewModel(new SearchPreviewState(groupHelperProvider, toastUtilsProvider, intent.getStringExtra("team"),
                intent.getStringExtra("group"),
                intent.getIntExtra("groupType", 3)));

        Key groupKey = (Key) intent.getParcelableExtra("groupKey");
        Key postedItemKey = (Key) intent.getParcelableExtra("postedItemKey");
        binding.openFileButton.setOnClickListener(new HomeLaunchClickListener(this, groupKey, postedItemKey));

        ActivityUtils.FragmentAdder fragmentAdder = new ActivityUtils.FragmentAdder<>();
        fragmentAdder.fragmentCreator = () -> ConversationFragment.newInstance(groupKey, postedItemKey, true, false);
        fragmentAdder.activity = this;
        fragmentAdder.containerId = R.id.fragment_holder;
        fragmentAdder.build();

        // The highlight event carries the same posted-item key that the fragment was created with,
        // read from the intent again.
        searchEventBus.post(new HighlightMessageEvent((Key) getIntent().getParcelableExtra("postedItemKey")));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the activity directly instead of going through back handling.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Header state for data binding, computed once. hasTeam is a visibility int derived from
     * whether team is non-empty. groupType holds the icon resource the helper maps the raw type
     * to, not the raw type itself.
     */
    public static final class SearchPreviewState {
        public final String team;
        public final String group;
        public final int groupType;
        public final int hasTeam;

        SearchPreviewState(Lazy<GroupHelper> groupHelperProvider, Lazy<ToastUtils> toastUtilsProvider, String team, String group, int groupType) {
            // For a null or empty team, TextUtils.isEmpty returns true, so visibilityFromBoolean
            // receives false.
            this.hasTeam = toastUtilsProvider.get().visibilityFromBoolean(!TextUtils.isEmpty(team));
            this.team = team;
            this.group = group;
            this.groupType = groupHelperProvider.get().getTypeIconRes(groupType);
        }
    }
}
