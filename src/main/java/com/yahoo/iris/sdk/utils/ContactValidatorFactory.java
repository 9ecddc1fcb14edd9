package com.yahoo.iris.sdk.utils;

public final class ContactValidatorFactory implements a.a.c_2<ContactValidator> {

    /**
     * Shared stateless factory; every call to a() builds a new validator.
     */
    public static a.a.c_2<ContactValidator> create() {
        return INSTANCE;
    }

    @Override
    public final ContactValidator a() {
        return new ContactValidator();
    }

    private static final ContactValidatorFactory INSTANCE = new ContactValidatorFactory();

}
