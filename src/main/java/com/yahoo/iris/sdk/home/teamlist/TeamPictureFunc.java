/*
 * Produces the IrisViewState for a team's picture: a square target of the given size, a no-op
 * transform followed by a circle crop, loaded through the view model's PhotoLoader.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;

import java.util.ArrayList;
import java.util.List;

final class TeamPictureFunc implements Func0 {
  private final RolodexTeamRow.RolodexTeamViewModel viewModel;

  private final Team team;

  private final int size;

  @Override
  public final Object call() {
    // Transforms are added in this order, the no-op first and the circle crop second; the capacity
    // of two matches them.
    List<Transforms.Transform> transforms = new ArrayList<>(2);
    transforms.add(Transforms.getNoopTransform());
    transforms.add(Transforms.getCircleCropTransform());
    IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(viewModel.headerProvider.get());
    builder.media = team.getPicture();
    // Width and height both take size, so a size of 48 requests a 48×48 target before the crop.
    return builder.setTargetSize(size, size).addTransformations(transforms).build();
  }

  TeamPictureFunc(RolodexTeamRow.RolodexTeamViewModel viewModel, Team team, int size) {
    this.viewModel = viewModel;
    this.team = team;
    this.size = size;
  }
}
