package com.yahoo.iris.sdk.utils;

/**
 * Empty type created by {@code EmptyValueProvider}.
 */
public final class EmptyValue {}
