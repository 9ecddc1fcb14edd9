package com.yahoo.iris.sdk.conversation.search;

/**
 * Returns a new SearchParser on every call; only the factory itself is a singleton.
 */
public final class SearchParserFactory implements a.a.c_2<SearchParser> {

  private final static SearchParserFactory INSTANCE = new SearchParserFactory();

  public static a.a.c_2<SearchParser> getInstance() { return INSTANCE; }

  @Override
  public final SearchParser a() {
    return new SearchParser();
  }
}
