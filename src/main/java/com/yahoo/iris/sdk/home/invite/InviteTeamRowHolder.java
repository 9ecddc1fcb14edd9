/*
 * View holder for a selectable team row in the invite list, plus its model TeamRowItem. The model
 * takes a Team, keeps its key and builds three observables from small Func0 objects: the icon from
 * TeamRowIconFunc, the name from TeamNameFunc and a pluralised member count from
 * TeamMemberCountFunc. bindModel binds a TeamRowItem and sets a TeamRowClickListener on the row
 * root, which posts that model's team key. updateViews unbinds the model, clears any GIF drawable
 * on the icon view and removes the listener. getRowHeight measures the row layout for a given
 * activity.
 */
package com.yahoo.iris.sdk.home.invite;

import android.content.res.Resources;
import android.databinding.ObservableField;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ViewUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.GroupHeaderBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * View holder for rows containing a team to select.
 */
public final class InviteTeamRowHolder extends InviteViewHolder {

    public static final class TeamRowItem extends InviteViewHolderModel<TeamRowItem> {
        /**
         * PhotoLoader wrapper that TeamRowIconFunc reads to seed each icon builder; it is set by
         * TeamRowItemInjector.
         */
        Lazy<PhotoLoader> dataProvider;

        public final Key teamKey;
        public final ObservableField<IrisView.IrisViewState> icon;
        public final ObservableField<String> name;
        public final ObservableField<String> memberCountText;

        public TeamRowItem(ActivityComponent activityComponent, Team team) {
            // Comes before the observables below, so dataProvider is already set when
            // TeamRowIconFunc may read it.
            activityComponent.inject(this);

            final Resources resources = activityComponent.getActivity().getResources();

            // Read by TeamRowClickListener as the payload of AddMembersToTeamEvent.
            teamKey = team.getKey();
            // The same Resources object feeds both the icon size and the member-count string.
            icon = createObservable(new TeamRowIconFunc(this, team, resources));
            name = createObservable(TeamNameFunc.of(team));
            memberCountText = createObservable(new TeamMemberCountFunc(this, resources, team));
        }
    }

    Lazy<AnalyticsTracker> analytics;

    Lazy<EventBus2> eventBus;

    public InviteTeamRowHolder(ActivityComponent activityComponent, DataBindingHelper2 dataBindingHelper2, ViewGroup parent) {
        super(dataBindingHelper2, parent, R.layout.mischief_invite_to_team_team_row);

        // Injects analytics and eventBus, which every tap on a bound row reads.
        activityComponent.inject(this);
    }

    @Override
    protected final void bindModel(InviteViewHolderModel model) {
        // Throws ClassCastException for any model that is not a TeamRowItem.
        TeamRowItem teamRowItem = (TeamRowItem) model;
        super.bindViewModel(teamRowItem);

        ((GroupHeaderBinding) binding).getRoot().setOnClickListener(new TeamRowClickListener(this, teamRowItem));
    }

    @Override
    protected final void updateViews() {
        unbindViewModel();

        // Along with unbinding, the icon view's GIF drawable is cleared so nothing from the
        // previous model stays on the view.
        ImageLoader.clearGifDrawable(((GroupHeaderBinding) binding).irisView, null);
        ((GroupHeaderBinding) binding).getRoot().setOnClickListener(null);
    }

    /**
     * Returns the lines-per-screen value of the team row layout for the given activity.
     *
     * @param activity the activity used to measure the team row layout.
     */
    public static int getRowHeight(IrisActivity activity) {
        ComponentHolder.getComponent(activity).getViewUtils();
        // The row layout resource is measured against the given activity through
        // ViewUtils.getLinesPerScreen.
        return ViewUtils.getLinesPerScreen(activity, R.layout.mischief_invite_to_team_team_row);
    }
}
