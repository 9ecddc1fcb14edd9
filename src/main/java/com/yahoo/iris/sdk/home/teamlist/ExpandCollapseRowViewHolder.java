/*
 * Shows the expand/collapse row of the team list. create inflates the row layout, and the
 * constructor injects the event bus lazy. bindItem sends the row's label resource, icon resource
 * and background to the label, the icon and the root layout, and installs a
 * TeamListExpandClickListener for the row; onUnbind removes that listener.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.IconLabelRowBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

public final class ExpandCollapseRowViewHolder extends BaseTeamViewHolder {
  private final IconLabelRowBinding binding;

  /**
   * Filled by component.inject in the constructor.
   */
  Lazy<EventBus2> eventBusProvider;

  @Override
  public final void bindItem(final RowState rowState) {
    // The RowState must be a TeamListRow with expandRow set; any other type fails on the cast.
    final TeamListRow item = (TeamListRow) rowState;
    final TeamListRow.ExpandRow row = item.expandRow;

    final Variable<Integer> sectionNameVariable = row.labelRes;
    final TextView sectionNameTextView = binding.tvLabel;
    // the getClass() calls fail fast when a view is missing
    sectionNameTextView.getClass();
    // labelRes holds a string resource id, which SectionTitleBinder passes to setText as an int.
    bindVariable(sectionNameVariable, SectionTitleBinder.create(sectionNameTextView));
    final Variable<Integer> iconVariable = row.iconRes;
    final ImageView iconImageView = binding.ivIcon;
    iconImageView.getClass();
    // iconRes holds a drawable resource id, applied through setImageResource.
    bindVariable(iconVariable, AvatarImageBinder.create(iconImageView));
    final Variable<Drawable> backgroundVariable = row.expandBackground;
    final LinearLayout linearLayoutBackground = binding.rootLayout;
    linearLayoutBackground.getClass();
    bindVariable(backgroundVariable, ExpandCollapseBackgroundBinder.create(linearLayoutBackground));
    binding.rootLayout.setOnClickListener(new TeamListExpandClickListener(this, row));
  }

  @Override
  public final void onUnbind() {
    super.onUnbind();
    // Clears the listener after the base unbind, so the view drops its reference to this row's
    // click handler.
    binding.rootLayout.setOnClickListener(null);
  }

  public static ExpandCollapseRowViewHolder create(Lazy<DataBindingHelper2> helper,
      ViewGroup parent, ActivityComponent component) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final IconLabelRowBinding binding =
        helper.get()
            .inflate(
                inflater, R.layout.mischief_row_team_list_expand_collapse, parent, false);
    return new ExpandCollapseRowViewHolder(binding, component);
  }

  private ExpandCollapseRowViewHolder(final IconLabelRowBinding binding,
      ActivityComponent component) {
    super(binding.getRoot());
    this.binding = binding;
    component.inject(this);
  }
}
