/*
 * Connects ItemStateHelper to the Dagger graph with no caching and no dependencies. INSTANCE is
 * built when the class is initialized, so create() never returns null, even though the field is
 * declared after the methods.
 */
package com.yahoo.iris.sdk.utils;

public final class ItemStateHelperFactory implements dagger.internal.Factory<ItemStateHelper> {

    /**
     * Returns one shared factory; each call to get() yields a new ItemStateHelper.
     */
    public static dagger.internal.Factory<ItemStateHelper> create() {
        return INSTANCE;
    }

    @Override
    public final ItemStateHelper get() {
        return new ItemStateHelper();
    }

    private static final ItemStateHelperFactory INSTANCE = new ItemStateHelperFactory();

}
