package com.yahoo.iris.sdk.utils;

public final class OpaqueHolderFactory implements a.a.c_2<ItemStateHelper> {

    /**
     * Returns one shared factory; each call to a() yields a new ItemStateHelper.
     */
    public static a.a.c_2<ItemStateHelper> create() {
        return INSTANCE;
    }

    @Override
    public final ItemStateHelper a() {
        return new ItemStateHelper();
    }

    private static final OpaqueHolderFactory INSTANCE = new OpaqueHolderFactory();

}
