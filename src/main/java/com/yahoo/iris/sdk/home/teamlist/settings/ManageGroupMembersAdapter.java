/*
 * Drives a RecyclerView that shows two fixed rows ahead of a paged list of group members.
 * Positions 0 and 1 are reserved: getItemViewType maps position 0 to the add-members row and
 * position 1 to the member-count row, createRow builds the matching holder, and bindItem hands it
 * either a model the adapter holds or a sequence item. SectionCalls gives the fixed rows their own
 * ids and shifts other positions down by two. Recycled holders are told to unbind through recycle.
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

/** Adapter that populates the list of members for a {@link ManageGroupMembersFragment}. */
public final class ManageGroupMembersAdapter extends SequenceAdapter<MemberPresenceRow.MemberPresenceData, BaseSettingsRow> {
  /** Data binding helper. */
  Lazy<DataBindingHelper2> helper;

  /** Members count data for the count row. */
  private final MembersCountRow.MembersCountData membersCountData;

  /** Add members row holder data. */
  private final AddGroupMembersRowHolder.AddGroupMembersRowModel addGroupMembersRowModel;

  /** A Component that be passed to configure ViewHolder's Injections. */
  private final ActivityComponent component;

  /** Count header id. */
  private static final int membersCountId = UUID.randomUUID().hashCode();

  /** Add header id. */
  private static final int addMembersId = UUID.randomUUID().hashCode();

  /** Returns the suggested page size to use for this adapter. */
  public static int getPageSize(Context context) {
    // The page size is ten screens of member rows; for example, 8 lines per screen gives a page of
    // 80 items.
    return
        MemberPresenceRow.getLinesPerScreen(context)
            * 10;
  }

  /** Constructor. */
  ManageGroupMembersAdapter(ActivityComponent c, Sequence<MemberPresenceRow.MemberPresenceData> memberPresences, int pageSize,
      MembersCountRow.MembersCountData membersCountData,
      AddGroupMembersRowHolder.AddGroupMembersRowModel addGroupMembersRowModel) {
    super(memberPresences, pageSize);
    // This fills helper before any holder can exist. createRow calls helper.get() and would throw
    // a NullPointerException if injection had not run.
    c.inject(this);
    component = c;
    this.membersCountData = membersCountData;
    this.addGroupMembersRowModel = addGroupMembersRowModel;
  }

  @Override
  public SectionedAdapterCalls createScrollMapper() {
    return new SectionCalls();
  }

  private BaseSettingsRow createRow(ViewGroup parent, int viewType) {
    // View types are 0 for a member row, 1 for the count row and 2 for the add-members row,
    // matching getItemViewType. Any other value throws.
    switch (viewType) {
      case 0:
        return new MemberPresenceRow(helper.get(), parent, component);
      case 1:
        return new MembersCountRow(helper.get(), parent);
      case 2:
        return new AddGroupMembersRowHolder(helper.get(), parent, component);
      default:
        throw new IllegalStateException("Unknown item type in ManageGroupMembersAdapter");
    }
  }

  private void bindItem(BaseSettingsRow holder, int position) {
    // Position 1 gets the count data and position 0 gets the add-row model. Any other position,
    // for example 4, binds getItem(4) cast to a RowModel.
    BaseSettingsRow.RowModel rowModel =
        position == 1 ? membersCountData :
            position == 0 ? addGroupMembersRowModel :
                (BaseSettingsRow.RowModel)getItem(position);
    holder.setModel(rowModel);
  }

  @Override
  public final int getItemViewType(int position) {
    return  position == 1 ? 1 :
        position == 0 ? 2
            : 0;
  }

  @Override
  public final BaseSettingsRow onCreateViewHolder(ViewGroup parent, int viewType) {
    return createRow(parent, viewType);
  }

  @Override
  public final void onBindViewHolder(BaseSettingsRow holder, int position) {
    // The superclass binding runs before the row receives its model.
    super.onBindViewHolder(holder, position);
    bindItem(holder, position);
  }

  /** Lets the row release its bindings when its view is recycled. */
  @Override
  public final void onViewRecycled(BaseSettingsRow holder) {
    super.onViewRecycled(holder);
    // recycle calls the subclass unbind after the superclass has handled the holder.
    holder.recycle();
  }

  /** Creates a section calls with two headers. */
  private final class SectionCalls implements SectionedAdapterCalls {
    @Override
    public final int getSectionForPosition(int position) {
      // Subtracts the two fixed rows; for example, position 5 maps to 3, and positions 0 and 1
      // give negative values.
      return position - 2;
    }

    @Override
    public final int getSectionItemCount(int section) {
      // Adds two to the section index; for example, section 3 gives 5.
      return section + 2;
    }

    @Override
    public final int getSectionCount() {
      return 0;
    }

    @Override
    public final long getSectionHeaderId(int position, ItemIdProvider itemIdProvider) {
      // The fixed rows use the static random ids, which stay the same while the class is loaded
      // but differ between runs. Other positions are shifted down by two, so position 5 asks the
      // provider for item 3.
      return  position == 1 ? membersCountId
          : position == 0 ? addMembersId
              : itemIdProvider.getItemId(position - 2);
    }
  }
}
