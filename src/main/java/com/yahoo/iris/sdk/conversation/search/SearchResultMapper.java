/*
 * Builds a SearchParser.SearchResult summary row from one JSON result by resolving its keys
 * against the shared references map. If the group key resolves to no GroupReference but the team
 * key resolves to a TeamReference, the result is a plain team row. If the group is a default group
 * whose other user is known, the result is a detailed row with that user's name, pictures and
 * initials. Every other shape is logged, reported as a handled exception and mapped to null.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchResultMapper implements Func1<JSONObject, SearchParser.SearchResult> {
  private final Map<String, SearchParser.Reference> references;
  SearchResultMapper(final Map<String, SearchParser.Reference> references) {
    this.references = references;
  }
  @Override
  public final SearchParser.SearchResult call(final JSONObject jsonResult) {
    final int count = jsonResult.optInt("count");
    final JSONArray groupKey = jsonResult.optJSONArray("groupKey");
    final SearchParser.Reference groupRefFromResult = SearchParser.lookupReference((groupKey != null) ? groupKey.optString(1) : null, references);
    final SearchParser.GroupReference groupRef = (groupRefFromResult instanceof SearchParser.GroupReference) ? (SearchParser.GroupReference)groupRefFromResult : null;
    if (groupRef == null) {
      final JSONArray teamKey = jsonResult.optJSONArray("teamKey");
      final SearchParser.Reference teamRefFromResult = SearchParser.lookupReference((teamKey != null) ? teamKey.optString(1) : null, references);
      final SearchParser.TeamReference teamRef = (teamRefFromResult instanceof SearchParser.TeamReference) ? (SearchParser.TeamReference)teamRefFromResult : null;
      // The row is built only when checkNotNull reports true. Otherwise control falls through to
      // the error reporting below and then to the final return of null.
      if (PreconditionUtils.checkNotNull(teamRef, "team or group reference must be non-null")) {
        return new SearchParser.SearchResult(teamRef.key, count, teamRef.name);
      }
      if (Log.logLevel <= android.util.Log.ERROR) {
        Log.error("SearchParser", "team or group reference must be non-null");
      }
      // The JSONException is created only as a report for the crash manager and is never thrown.
      YCrashManager.logHandledException(new JSONException("team or group reference must be non-null"));
    } else if (PreconditionUtils.checkCondition(groupRef.isDefaultGroup, "summary result must be team or one-on-one")) {
      final SearchParser.Reference userRefFromResult = SearchParser.lookupReference(groupRef.otherUserKey, references);
      final SearchParser.UserReference userRef = (userRefFromResult instanceof SearchParser.UserReference) ? (SearchParser.UserReference)userRefFromResult : null;
      if (PreconditionUtils.checkNotNull(userRef, "user reference for one-on-one must be non-null")) {
        // The group key, not the user key, identifies the row, and the initials become the
        // subtitle. For example, default group g1 with otherUserKey u1 gives SearchResult(g1,
        // count, u1's fullName, u1's resources, u1's initials) with hasDetails true.
        return new SearchParser.SearchResult(groupRef.key, count, userRef.fullName, userRef.resources, userRef.initials);
      }
      if (Log.logLevel <= android.util.Log.ERROR) {
        Log.error("SearchParser", "user reference for one-on-one must be non-null");
      }
      YCrashManager.logHandledException(new JSONException("user reference for one-on-one must be non-null"));
    } else {
      if (Log.logLevel <= android.util.Log.ERROR) {
        Log.error("SearchParser", "summary result must be team or one-on-one");
      }
      YCrashManager.logHandledException(new JSONException("summary result must be team or one-on-one"));
    }
    // Reached by all three failure paths. SearchParser.parseObjectList drops null results when
    // this mapper is passed to it.
    return null;
  }
}
