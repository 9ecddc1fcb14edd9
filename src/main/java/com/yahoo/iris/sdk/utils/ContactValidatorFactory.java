package com.yahoo.iris.sdk.utils;

public final class ContactValidatorFactory implements dagger.internal.Factory<ContactValidator> {

    /**
     * Shared stateless factory; every call to get() builds a new validator.
     */
    public static dagger.internal.Factory<ContactValidator> create() {
        return INSTANCE;
    }

    @Override
    public final ContactValidator get() {
        return new ContactValidator();
    }

    private static final ContactValidatorFactory INSTANCE = new ContactValidatorFactory();

}
