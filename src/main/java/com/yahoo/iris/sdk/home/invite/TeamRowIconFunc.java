/*
 * Builds the icon view state for a team row from the team's picture. The target is a square sized
 * from the row-icon dimension, and the image passes through a no-op transform followed by a circle
 * crop. The builder is seeded from the row item's lazy photo loader, so that item must be injected
 * before call runs.
 */
package com.yahoo.iris.sdk.home.invite;

import android.content.res.Resources;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class TeamRowIconFunc implements Func0<IrisView.IrisViewState> {

    private final InviteTeamRowHolder.TeamRowItem rowItem;
    private final Team team;
    private final Resources resources;

    TeamRowIconFunc(InviteTeamRowHolder.TeamRowItem rowItem, Team team, Resources resources) {
        this.rowItem = rowItem;
        this.team = team;
        this.resources = resources;

    }

    @Override
    public final IrisView.IrisViewState call() {
        // One pixel size is used for both width and height, so a dimension of 40px gives a 40 by
        // 40 target.
        final int dimen = resources.getDimensionPixelSize(R.dimen.mischief_invite_to_team_team_row_icon_size);
        // Capacity 2 matches the two transforms, which are added in order: the no-op first, then
        // the circle crop.
        List<Transforms.Transform> transforms = new ArrayList<>(2);
        transforms.add(Transforms.getNoopTransform());
        transforms.add(Transforms.getCircleCropTransform());
        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(rowItem.dataProvider.get());
        // media is assigned directly on the builder before the chained setters run.
        builder.media = team.getPicture();
        return builder
                .setTargetSize(dimen, dimen)
                .addTransformations(transforms)
                .build();

    }
}
