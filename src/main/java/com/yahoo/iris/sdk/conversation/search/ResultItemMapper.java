/*
 * Wraps the ResultItem constructor as a Func1 so that parseObjectList can map each JSON result.
 * Every call shares one references map and never returns null, so every object element is kept.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Func1;

import java.util.Map;

import org.json.JSONObject;

final class ResultItemMapper implements Func1<JSONObject, SearchParser.ResultItem> {
  private final Map<String, SearchParser.Reference> references;
  ResultItemMapper(final Map<String, SearchParser.Reference> references) {
    this.references = references;
  }
  @Override
  public final SearchParser.ResultItem call(final JSONObject jsonResult) {
    return new SearchParser.ResultItem(jsonResult, references);
  }
}
