package com.yahoo.iris.sdk.utils;

/**
 * Factory that returns a new empty value whenever it is asked for one.
 */
public final class EmptyValueProvider implements dagger.internal.Factory {

  /**
   * One stateless factory is shared, because every call builds its own value anyway.
   */
  private static final EmptyValueProvider INSTANCE = new EmptyValueProvider();

  @Override
  public final Object get() {
    // A new object is returned on each call, so no two callers ever share one.
    return new EmptyValue();
  }

  /**
   * Returns the shared factory that creates a new empty value on every request.
   */
  public static dagger.internal.Factory<EmptyValue> create() {
    return INSTANCE;
  }

}
