/*
 * Fragment for the new-channel form: it shows the team name from its arguments, tracks the trimmed
 * channel name, and lets the user pick a private or public type. It posts ChannelNameChangedEvent
 * on eventBus15 only when the name flips between empty and non-empty. It posts
 * ChannelTypeChangedEvent on every type selection, including the initial one in onViewCreated.
 * setComponent must have run before onViewCreated, because that path uses the lazy fields.
 */
package com.yahoo.iris.sdk.new_channel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_channel.events.ChannelNameChangedEvent;
import com.yahoo.iris.sdk.new_channel.events.ChannelTypeChangedEvent;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.TextWatcherAdapter;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ChannelTypeBinding;

/**
 * Fragment holding the name and type form for a new channel
 */
public final class NewChannelFragment extends BaseFragment {
  /**
   * Bus that receives the name and type change events.
   */
  dagger.Lazy<EventBus2> eventBus15;
  /**
   * Supplies the tinted lock or hashtag icon shown at the start of the name field.
   */
  dagger.Lazy<ErrorDrawableResolver> iconProvider;
  /**
   * Supplies the tinted drawables for the two radio states.
   */
  dagger.Lazy<ToastUtils> styleProvider;

  private ChannelTypeBinding binding;

  /**
   * Trimmed text of the name field, starting empty; it has package visibility.
   */
  String channelName = "";
  /**
   * Starts true to match the empty initial name, so typing the first non-blank character causes
   * one post.
   */
  private boolean nameWasEmpty = true;
  /**
   * Current type choice; false selects the public radio until a row is clicked or saved state is
   * restored.
   */
  private boolean isPrivate;

  @Override
  public final void setComponent(ActivityComponent component) {
    component.inject(this);
  }

  /**
   * Creates the fragment for the given team name.
   */
  public static NewChannelFragment newInstance(String teamName) {
    NewChannelFragment fragment = new NewChannelFragment();
    Bundle arguments = new Bundle();
    // Arguments survive fragment recreation, so onViewCreated can always read the team name back
    // from them.
    arguments.putString("teamName", teamName);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    binding = (ChannelTypeBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_new_channel);
    return binding.getRoot();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under roomTypeSelectionState and read back in onViewCreated.
    outState.putBoolean("roomTypeSelectionState", isPrivate);
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final boolean roomTypeSelectionState = savedInstanceState != null && savedInstanceState.getBoolean("roomTypeSelectionState");
    // A fresh fragment has no saved state and uses the field, false by default; a recreated one
    // uses the saved choice.
    setRoomTypeSelected(savedInstanceState == null ? isPrivate : roomTypeSelectionState);
    binding.teamNameText.setText(getArguments().getString("teamName"));

    binding.channelNameEdit.addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public final void afterTextChanged(final Editable s) {
        super.afterTextChanged(s);
        // Trimming makes spaces-only input count as empty: two spaces give an empty name and cause
        // no flip from the initial state.
        channelName = binding.channelNameEdit.getText().toString().trim();
        // Post only when the name switches between empty and non-empty
        if (nameWasEmpty != channelName.isEmpty()) {
          nameWasEmpty = channelName.isEmpty();
          // The event carries no name; the current value is in channelName.
          eventBus15.get().post(new ChannelNameChangedEvent());
        }
      }
    });

    // The private row selects true and the public row false through setRoomTypeSelected, matching
    // the radio selection below.
    binding.privateChannelRow.setOnClickListener(new PrivateChannelClickListener(this));
    binding.publicChannelRow.setOnClickListener(new PublicChannelClickListener(this));
    binding.publicChannelRadio.setImageDrawable(createRadioDrawable());
    binding.privateChannelRadio.setImageDrawable(createRadioDrawable());
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Both row listeners were built with this fragment, and clearing them here drops those
    // references along with the view.
    binding.privateChannelRow.setOnClickListener(null);
    binding.publicChannelRow.setOnClickListener(null);
  }

  private Drawable createRadioDrawable() {
    final Context context = binding.getRoot().getContext();

    StateListDrawable drawable = new StateListDrawable();
    // The selected entry is added first because StateListDrawable uses the first matching state
    // set, and the empty set added below matches every state.
    drawable.addState(new int[]{android.R.attr.state_selected}, styleProvider.get().getTintedDrawableFromAttr(context, R.drawable.mischief_ic_select_radio_on, R.attr.colorAccent));
    drawable.addState(new int[0], styleProvider.get().getTintedDrawableFromAttr(context, R.drawable.mischief_ic_empty_circle,  R.attr.mischief_style_tint_icon_color_2));
    return drawable;
  }

  final void setRoomTypeSelected(boolean isPrivate) {
    this.isPrivate = isPrivate;
    // Private radio selected when isPrivate is true, matching the row listeners.
    binding.publicChannelRadio.setSelected(!isPrivate);
    binding.privateChannelRadio.setSelected(isPrivate);
    // Posted on every call, even when the value is unchanged, including the restore done in
    // onViewCreated.
    eventBus15.get().post(new ChannelTypeChangedEvent(isPrivate));

    final int roomIcon = isPrivate ?
        R.drawable.mischief_ic_lock_24 :
        R.drawable.mischief_ic_hashtag_24;

    // Holds the current left, top, right and bottom drawables, so only the left one is replaced
    // below.
    final Drawable[] existing = binding.channelNameEdit.getCompoundDrawables();
    // Lock icon for private and hashtag icon for public, both tinted by the resolver.
    Drawable icon = iconProvider.get().getErrorDrawable(getContext(), roomIcon, R.attr.mischief_style_new_channel_icon_tint_color);
    binding.channelNameEdit.setCompoundDrawablesWithIntrinsicBounds(icon, existing[1], existing[2], existing[3]);
  }

  @Override
  public final String getScreenName() {
    return "create_room";
  }
}
