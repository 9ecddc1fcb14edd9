/*
 * Computes the team picture state bound into the share sheet view model's picture field. Each call
 * builds an IrisViewState from the team's current picture, sized to a square dimension resource
 * and circle-cropped after a no-op transform.
 */
package com.yahoo.iris.sdk.new_team;

import android.content.Context;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class TeamPictureProvider implements Func0<IrisView.IrisViewState> {
    private final TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel holder;
    private final ActivityComponent component;
    private final Team team;

    @Override
    public IrisView.IrisViewState call() {
        Context context = component.getContext();
        List<Transforms.Transform> transforms = new ArrayList<>(2);
        transforms.add(Transforms.getNoopTransform());
        transforms.add(Transforms.getCircleCropTransform());
        // Reads the holder's injected contextProvider at call time, so the holder must have been
        // injected before the first call.
        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(holder.contextProvider.get());
        builder.media = team.getPicture();
        // The same pixel size is used for both width and height.
        int photoSize = context.getResources().getDimensionPixelSize(R.dimen.mischief_new_team_invite_friends_photo_size);
        return builder.setTargetSize(photoSize, photoSize).addTransformations(transforms).build();
    }

    TeamPictureProvider(TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel holder, ActivityComponent component, Team team) {
        this.holder = holder;
        this.component = component;
        this.team = team;
    }
}
