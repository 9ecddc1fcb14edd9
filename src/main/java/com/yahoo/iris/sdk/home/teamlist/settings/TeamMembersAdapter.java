/*
 * Recycler adapter for the team members screen, built on SequenceAdapter. Position 0 holds the
 * invite row and position 1 holds the member count row, each backed by a fixed model passed to the
 * constructor. Every other position is a member row backed by the sequence. View type selects
 * which holder createRow builds, and bindItem picks the matching model. Recycling calls refresh,
 * which unbinds the holder's model.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import dagger.Lazy;

import java.util.UUID;

public final class TeamMembersAdapter extends SequenceAdapter<TeamMemberRowHolder.TeamMemberRowModel, TeamRowHolder> {

      @Override
  public final void onViewRecycled(TeamRowHolder holder) {
    // The base recycling step runs first, then the holder's own updateRow clears its bindings and
    // view state.
    super.onViewRecycled(holder);
    holder.refresh();
  }

      @Override
  public final SectionedAdapterCalls createScrollMapper() {
    return new ItemPositionMapper();
  }

  public TeamMembersAdapter(ActivityComponent sdkComponent, Sequence<TeamMemberRowHolder.TeamMemberRowModel> items,
      int count, MembersCountRowHolder.MembersCountRowModel countRowModel, InviteTeamMembersRow.InviteTeamMembersData inviteData) {
    // The sequence and the count go straight to SequenceAdapter.
    super(items, count);
    // Injection sets itemsSource, which createRow needs; the adapter must therefore be constructed
    // before any row is created.
    sdkComponent.inject(this);
    this.sdkComponent = sdkComponent;
    this.countRowModel = countRowModel;
    this.firstRowModel = inviteData;
  }

  private TeamRowHolder createRow(ViewGroup parent, int viewType) {
    // The view types match getItemViewType(): 0 is invite, 1 is count and 2 is a member. Any other value throws.
    switch (viewType) {
      case 0:
        // itemsSource is a Lazy, so every row created by this adapter shares one
        // DataBindingHelper2 instance.
        return new InviteTeamMembersRow(itemsSource.get(), parent, sdkComponent);
      case 1:
        return new MembersCountRowHolder(itemsSource.get(), parent);
      case 2:
        return new TeamMemberRowHolder(itemsSource.get(), parent, sdkComponent);
      default:
        throw new IllegalStateException("Unknown item type in ViewTeamMembersAdapter");
    }
  }

  private void bindItem(TeamRowHolder target, int position) {
    // Position 1 takes the count model, position 0 takes the invite data, and any other position
    // is fetched from the sequence with getItem(position) and cast to a row model.
    TeamRowHolder.TeamRowModel teamRowModel =
        position == 1 ? countRowModel : position == 0 ? firstRowModel :
            (TeamRowHolder.TeamRowModel) getItem(position);
    target.bindModel(teamRowModel);
  }

  public static int measureHeight(Context context) {
    // Returns ten times the value from measureRowHeight; for example, a value of 3 gives 30.
    return TeamMemberRowHolder.measureRowHeight(context) * 10;
  }

  private final ActivityComponent sdkComponent;

  private final MembersCountRowHolder.MembersCountRowModel countRowModel;

  private final InviteTeamMembersRow.InviteTeamMembersData firstRowModel;

  /**
   * Generated once when the class loads, so the id stays the same for the whole process but
   * differs between runs.
   */
  private static final int countRowId = UUID.randomUUID().hashCode();

  private static final int firstRowId = UUID.randomUUID().hashCode();

  @Override
  public final void onBindViewHolder(TeamRowHolder target, int position) {
    // The base binding runs before this adapter picks and binds the row model for the position.
    super.onBindViewHolder(target, position);
    bindItem(target, position);
  }

  @Override
  public final TeamRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createRow(parent, viewType);
  }

  @Override
  public final int getItemViewType(int position) {
    // For example, position 0 gives 0, position 1 gives 1, and position 5 gives 2.
    return position == 1 ? 1 : position == 0  ? 0 :  2;
  }

  Lazy<DataBindingHelper2> itemsSource;

  private final class ItemPositionMapper implements SectionedAdapterCalls {
    
    @Override
    public final int getSectionCount() {
      return 0;
    }

    @Override
    public final int getSectionItemCount(int section) {
      // For example, section 3 gives 5.
      return section + 2;
    }

    @Override
    public final int getSectionForPosition(int position) {
      // For example, position 7 gives 5.
      return position - 2;
    }

    @Override
    public final long getSectionHeaderId(int section, ItemIdProvider delegate_) {
      // Section 1 uses the count row id and section 0 uses the invite row id; any other section
      // asks the delegate for the item id at section minus 2, so section 4 reads item 2.
      return
          section == 1 ? TeamMembersAdapter.countRowId : section == 0 ? firstRowId : delegate_.getItemId(section - 2);
    }
  }
}
