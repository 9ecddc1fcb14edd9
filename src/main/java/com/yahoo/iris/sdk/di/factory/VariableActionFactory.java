/*
 * Dagger factory that asks the static AppModule.provideMutableConfigVariable for a Variable
 * holding an action on a FragmentActivity, built from the ConfigManager the provider returns.
 * Because that method is static, no module instance is kept; each get() resolves the ConfigManager
 * again and calls it anew, and a null result makes checkNotNull throw NullPointerException.
 */
package com.yahoo.iris.sdk.di.factory;

import android.support.v4.app.FragmentActivity;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.config.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VariableActionFactory implements Factory<Variable<Action1<FragmentActivity>>> {
    /**
     * Constant true, so configProvider is stored without a null check.
     */
    @SuppressWarnings("unused")
    private static final boolean assertionsOff = true;
    private final Provider<ConfigManager> configProvider;

    private VariableActionFactory(final Provider<ConfigManager> configProvider) {
        if (!assertionsOff) {
            if (configProvider == null) {
                throw new AssertionError();
            }
        }
        this.configProvider = configProvider;
    }

    public static Factory<Variable<Action1<FragmentActivity>>> create(final Provider<ConfigManager> configProvider) {
        return new VariableActionFactory(configProvider);
    }

    @Override
    public final Variable<Action1<FragmentActivity>> get() {
        return Preconditions.checkNotNull(AppModule.provideMutableConfigVariable(configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
