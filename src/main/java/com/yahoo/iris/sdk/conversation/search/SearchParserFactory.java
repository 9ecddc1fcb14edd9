/*
 * Dagger factory held as one shared instance. Each get() returns a new, separate SearchParser.
 */
package com.yahoo.iris.sdk.conversation.search;

public final class SearchParserFactory implements dagger.internal.Factory<SearchParser> {

  private final static SearchParserFactory INSTANCE = new SearchParserFactory();

  public static dagger.internal.Factory<SearchParser> getInstance() { return INSTANCE; }

  @Override
  public final SearchParser get() {
    return new SearchParser();
  }
}
