package com.yahoo.iris.sdk.utils;

/**
 * Factory that returns a new empty value whenever it is asked for one.
 */
public final class EmptyValueProvider implements a.a.c_2 {

  /**
   * One stateless factory is shared, because every call builds its own value anyway.
   */
  private static final EmptyValueProvider INSTANCE = new EmptyValueProvider();

  @Override
  public final Object a() {
    // A new object is returned on each call, so no two callers ever share one.
    return new EmptyValue();
  }

  /**
   * Returns the shared factory that creates a new empty value on every request.
   */
  public static a.a.c_2<EmptyValue> create() {
    return INSTANCE;
  }

}
