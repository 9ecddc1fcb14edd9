/*
 * Binds the push notification controls to the user preferences. The constructor injects the lazy
 * preferences and fills the spinner with its two choices. Each bind first copies the stored values
 * into the switches and spinner, then attaches listeners that write every change straight back.
 * recycle detaches those listeners. bind needs the injected field, so component.inject in the
 * constructor must run before any bind.
 */
package com.yahoo.iris.sdk.settings.notifications;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;
import com.yahoo.mobile.client.android.databinding.NotificationSettingsBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * The first row of the notification settings list: the push settings of this user (vibrate,
 * light, sound, heads-up and which messages notify). Each change is stored in the user
 * preferences at once, and binding reads them back.
 */
public final class PushSettingsViewHolder extends NotificationRowViewHolder<NotificationSettingsBinding, NotificationRowViewHolder.NotificationRowModel> {

    /**
     * Filled by PushSettingsViewHolderMembersInjector as a lazy, so the preferences are resolved
     * on the first get() and that instance is reused for this holder.
     */
    Lazy<UserPreferences> userPreferences;

    public PushSettingsViewHolder(ActivityComponent component, DataBindingHelper2 dataSource, ViewGroup viewGroup) {
        super(dataSource, viewGroup, R.layout.mischief_notification_settings_push_viewholder);
        // Must run before bind, which reads userPreferences; without it the field stays null.
        component.inject(this);
        // Position 0 notifies for all messages, position 1 only for mentions and reminders.
        final ArrayAdapter<CharSequence> countAdapter = new ArrayAdapter<>(viewGroup.getContext(), android.R.layout.simple_spinner_item,
                new CharSequence[]{
                        viewGroup.getContext().getText(R.string.mischief_channel_notification_settings_all_messages),
                        viewGroup.getContext().getText(R.string.mischief_channel_notification_settings_mentions_reminders_only)});
        countAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.countSpinner.setAdapter(countAdapter);
    }

    /**
     * The model is always null for this row; the values come from the user preferences.
     */
    @Override
    public final void bind(NotificationRowViewHolder.NotificationRowModel model) {
        // Fetched once for the reads below. The listeners call get() again when a change happens,
        // so they write to the same lazily held preferences.
        final UserPreferences preferences = userPreferences.get();
        binding.vibrateSwitch.setChecked(preferences.shouldVibrate());
        binding.lightsSwitch.setChecked(preferences.shouldBlinkLed());
        binding.soundSwitch.setChecked(preferences.shouldPlaySound());
        binding.headsUpSwitch.setChecked(preferences.showHeadsUp());
        // True selects position 0 (all messages) and false selects position 1 (mentions and
        // reminders only), matching the order of the adapter's entries.
        binding.countSpinner.setSelection(preferences.forAllMessages() ? 0 : 1);

        // Listeners are attached only after the values are set, so the setChecked calls above do
        // not reach these new listeners and write nothing back.
        binding.vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                userPreferences.get().setShouldVibrate(checked);
            }
        });
        binding.lightsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                userPreferences.get().setShouldBlinkLed(checked);
            }
        });
        binding.soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                userPreferences.get().setShouldPlaySound(checked);
            }
        });
        binding.headsUpSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                userPreferences.get().setShowHeadsUp(checked);
            }
        });
        binding.countSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores true; the only other position, 1, stores false.
                userPreferences.get().setForAllMessages(position == 0);
            }

            // Nothing selected leaves the stored preference as it is.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public final void recycle() {
        // Clearing the listeners keeps the setChecked and setSelection calls of the next bind from
        // reaching listeners left over from this binding.
        binding.vibrateSwitch.setOnCheckedChangeListener(null);
        binding.lightsSwitch.setOnCheckedChangeListener(null);
        binding.soundSwitch.setOnCheckedChangeListener(null);
        binding.headsUpSwitch.setOnCheckedChangeListener(null);
        binding.countSpinner.setOnItemSelectedListener(null);
    }
}
