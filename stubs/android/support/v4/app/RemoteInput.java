// Stand-in for android.support.v4.app.RemoteInput (support library 26): the free-text reply
// input of a notification action.
package android.support.v4.app;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class RemoteInput {
    private final String mResultKey;
    private final CharSequence mLabel;
    private final CharSequence[] mChoices;
    private final boolean mAllowFreeFormTextInput;
    private final Bundle mExtras;
    private final Set<String> mAllowedDataTypes;

    public RemoteInput(String resultKey, CharSequence label, CharSequence[] choices,
            boolean allowFreeFormTextInput, Bundle extras, Set<String> allowedDataTypes) {
        mResultKey = resultKey;
        mLabel = label;
        mChoices = choices;
        mAllowFreeFormTextInput = allowFreeFormTextInput;
        mExtras = extras;
        mAllowedDataTypes = allowedDataTypes;
    }

    public String getResultKey() {
        return mResultKey;
    }

    android.app.RemoteInput toFramework() {
        android.app.RemoteInput.Builder b = new android.app.RemoteInput.Builder(mResultKey)
                .setLabel(mLabel).setChoices(mChoices)
                .setAllowFreeFormInput(mAllowFreeFormTextInput).addExtras(mExtras);
        for (String type : mAllowedDataTypes) {
            b.setAllowDataType(type, true);
        }
        return b.build();
    }

    public static final class Builder {
        public final String mResultKey;
        public CharSequence mLabel;
        public CharSequence[] mChoices;
        public boolean mAllowFreeFormTextInput = true;
        public Bundle mExtras = new Bundle();
        public final Set<String> mAllowedDataTypes = new HashSet<>();

        /**
         * This stub's Builder has only public fields and no build method. The library builder
         * offers setters and a build method that returns a RemoteInput.
         */
        public Builder(String resultKey) {
            mResultKey = resultKey;
        }
    }
}
