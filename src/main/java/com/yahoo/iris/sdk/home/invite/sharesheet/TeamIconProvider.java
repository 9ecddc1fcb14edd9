/*
 * Produces the team picture's view state for the share sheet header, bound by ShareSheetViewModel
 * as teamIcon. A builder backed by the view model's injected image loader gets the team's picture,
 * a square target size from a dimension resource and a transform list. Because it reads the loader
 * from the view model, it relies on that model having been injected.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import android.content.Context;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class TeamIconProvider implements Func0 {

    private final TeamInviteShareSheetFragment.ShareSheetViewModel viewModel;
    private final ActivityComponent component;
    private final Team team;

    TeamIconProvider(TeamInviteShareSheetFragment.ShareSheetViewModel viewModel,
                            ActivityComponent component, Team team) {
        this.viewModel = viewModel;
        this.component = component;
        this.team = team;
    }

    @Override
    public final Object call() {
        Context context = component.getContext();
        List<Transforms.Transform> transform = new ArrayList<>(2);
        // The list holds two transforms, a no-op first and then a circle crop, so the picture is
        // cropped round.
        transform.add(Transforms.getNoopTransform());
        transform.add(Transforms.getCircleCropTransform());
        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(viewModel.imageLoaderProvider.get());
        builder.media = team.getPicture();
        // Width and height take the same pixel size, giving the square target the circle crop
        // works on.
        int size = context.getResources()
                .getDimensionPixelSize(R.dimen.mischief_invite_to_team_share_sheet_team_icon_size);
        return builder.setTargetSize(size, size)
                .addTransformations(transform)
                .build();
    }
}
