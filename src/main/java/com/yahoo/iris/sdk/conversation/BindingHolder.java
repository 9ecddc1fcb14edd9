/*
 * Holds one PictureBinding, set once by the constructor and final afterwards.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.mobile.client.android.databinding.PictureBinding;

final class BindingHolder {

    final PictureBinding binding;

    BindingHolder(PictureBinding binding) {
        this.binding = binding;
    }
}
