/*
 * Casts its argument to Actions and sets the team picture to the value wrapped in the given
 * ParcelableValue, keyed by the fragment's team key at call time; the fragment builds this only
 * after checking that the value is present.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ParcelableValue;

final class SetPhotoAction implements Action1 {

  private final TeamSettingsFragment fragment;

  private final ParcelableValue mediaSource;

  @Override
  public final void call(Object actions) {
    ((Actions) actions).setTeamPicture(fragment.teamKey, this.mediaSource.value);
  }

  SetPhotoAction(TeamSettingsFragment fragment, ParcelableValue mediaSource) {
    this.fragment = fragment;
    this.mediaSource = mediaSource;
  }
}
