package com.yahoo.iris.sdk.home.teamlist;

import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.SpaceBinding;
import dagger.Lazy;

/**
 * Footer row whose only job is a spacer whose height follows an observable value.
 */
public final class TeamListFooterViewHolder extends BaseTeamViewHolder {

  /**
   * Creates a new instance of {@link TeamListFooterViewHolder}.
   *
   * @param component               Provides the helper used to inflate the row's binding.
   * @param parent                  The parent view group into which this view holder will be inserted.
   * @param spacingHeightObservable The height of the spacing row added below the last team list row.
   */
  public static TeamListFooterViewHolder create(
      Lazy<DataBindingHelper2> component, ViewGroup parent, ObservableInt spacingHeightObservable) {
    return new TeamListFooterViewHolder(
        (SpaceBinding) component.get().inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.mischief_row_team_list_footer_spacing, parent, false),
        spacingHeightObservable);
  }

  private final SpaceBinding binding;
  private final ObservableInt spacingHeight;
  private final Observable.OnPropertyChangedCallback spacingHeightCallback;

  /**
   * The callback is built once here so that the same instance can be both added in bindItem and
   * removed in onUnbind.
   */
  private TeamListFooterViewHolder(SpaceBinding itemBinding, ObservableInt spacingHeight) {
    super(itemBinding.getRoot());
    binding = itemBinding;
    this.spacingHeight = spacingHeight;
    spacingHeightCallback = new Observable.OnPropertyChangedCallback() {
      @Override
      public final void onPropertyChanged(Observable sender, int propertyId) {
        updateSpacingHeight();
      }
    };
  }

  /**
   * Reads the observable height and writes it to the Space's layout params.
   */
  private void updateSpacingHeight() {
    // Only update the spacer height if it has changed.
    Space space = binding.space;
    ViewGroup.LayoutParams spacingLayoutParams = space.getLayoutParams();
    // Layout params are reset only when the height differs, so an unchanged value does not trigger
    // another layout pass.
    if (spacingLayoutParams.height != spacingHeight.get()) {
      spacingLayoutParams.height = spacingHeight.get();
      space.setLayoutParams(spacingLayoutParams);
    }
  }

  @Override
  public final void onUnbind() {
    super.onUnbind();
    // Detaches the callback added in bindItem, so a holder that is no longer bound stops resizing
    // its spacer.
    spacingHeight.removeOnPropertyChangedCallback(spacingHeightCallback);
  }

  @Override
  protected final void bindItem(RowState item) {
    // The height is applied first so the row is correct at once; later changes reach it through
    // the callback registered next.
    updateSpacingHeight();
    spacingHeight.addOnPropertyChangedCallback(spacingHeightCallback);
  }

  public static final class TeamListFooterViewHolderState extends RowState {
    public TeamListFooterViewHolderState() {
      // The value 8 is this row's type as given to RowState.
      super(8);
    }
  }
}
