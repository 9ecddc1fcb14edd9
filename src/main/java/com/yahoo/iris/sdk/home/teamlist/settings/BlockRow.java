/*
 * Defines a settings row with an icon and text for blocking a person, together with the model that
 * feeds it. The row gets its dependencies from the activity component through inject.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Block row
 */
public final class BlockRow extends SettingsIconTextRow {

    public static final class BlockRowModel
            extends SettingsIconTextItem {

        public BlockRowModel(final Key key, final String name) {
            // Each time the supplier runs it builds a new BlockEvent from the key and name
            // captured here, so every event carries this row's member.
            super(7, R.drawable.mischief_ic_block_person, R.string.mischief_conversation_details_block,
                    "conversation_settings_block", () -> new BlockEvent(key, name));
        }
    }

    @Override
    final void inject(ActivityComponent sdkComponent) {
        sdkComponent.inject(this);
    }

    public BlockRow(ActivityComponent sdkComponent, DataBindingHelper2 bindingFactory, ViewGroup parent) {
        super(sdkComponent, bindingFactory, parent);
    }
}
