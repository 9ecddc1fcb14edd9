/*
 * Turns parsed search-response JSON into immutable value objects. The Reference subclasses hold
 * team, group and user entries that results point at by key. ResultItem and the separate mappers
 * look those keys up in one shared map of Reference objects, so the map must already be filled
 * before any result is built. Most fields are read with opt calls, which give empty strings, false
 * or zero instead of throwing. The static helpers accept null JSON and back parseObjectList, which
 * turns an array of objects into a list through a mapper.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.text.TextUtils;

import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.utils.PreconditionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchParser {

  // JSON Models

  static class Reference {
    /**
     * The key this entry is stored under in the references map. SearchResultMapper reports it back
     * as the key of a summary row.
     */
    final String key;
    Reference(final String key) { this.key = key; }
  }

  final static class TeamReference extends Reference {
    final String name;
    TeamReference(final String key, final JSONObject jsonTeam) {
      super(key);
      name = jsonTeam.optString("name");
    }
  }

  final static class GroupReference extends Reference {
    final String name;
    final boolean isPrivate, isDefaultGroup, isLounge;
    final String otherUserKey;
    GroupReference(final String key, final JSONObject jsonGroup) {
      super(key);
      this.name = jsonGroup.optString("name");
      this.isPrivate = jsonGroup.optBoolean("isPrivate");
      // Only the element at index 1 of the otherUserKey array is used. optString(1, null) yields
      // null when the array is shorter, unlike the one-argument form.
      final JSONArray otherUserKey = jsonGroup.optJSONArray("otherUserKey");
      final String lastMemberKey = otherUserKey != null ? otherUserKey.optString(1, null) : null;
      // A group counts as default only when the flag is set and a member key was found, so code
      // that checks isDefaultGroup can always look up the other user. For example, defaultGroup
      // true with otherUserKey missing gives false.
      this.isDefaultGroup = jsonGroup.optBoolean("defaultGroup") && lastMemberKey != null;
      // Stored as an empty string rather than null, and lookupReference treats that as no key.
      this.otherUserKey = lastMemberKey != null ? lastMemberKey : "";
      this.isLounge = jsonGroup.optBoolean("isLounge");
    }
  }

  final static class UserReference extends Reference {
    final String fullName, shortName, initials;
    final List<MediaResource> resources;
    UserReference(final String key, final JSONObject jsonUser) {
      super(key);
      fullName = jsonUser.optString("fullName");
      shortName = jsonUser.optString("shortName");
      initials = jsonUser.optString("initials");
      // picture may be absent. In that case parseObjectList gets null and returns an empty list,
      // so resources is never null.
      resources = parseObjectList(jsonUser.optJSONObject("picture"), "resources", MediaResource::new);
    }
  }

  /**
   * One picture rendition. width and height are 0 when the JSON lacks them.
   */
  final static class MediaResource {
    final String url;
    final int width, height;
    final String mediaType;
    MediaResource(final JSONObject jsonMedia) {
      url = jsonMedia.optString("url");
      width = jsonMedia.optInt("width");
      height = jsonMedia.optInt("height");
      mediaType = jsonMedia.optString("mediaType");
    }
  }

  /**
   * Marks length characters starting at offset in displayMessage or displayName. Both values are
   * taken unchanged from the tag.
   */
  final static class TextHighlight {
    final int offset, length;
    TextHighlight(final int offset, final int length) {
      this.offset = offset;
      this.length = length;
    }
  }

  final static class FileMetadata {
    final String name, type;
    final long size;
    FileMetadata(final JSONObject jsonFileMeta) {
      // The name arrives URL-encoded and is decoded here. type and size are stored as given, and
      // size is 0 when missing.
      name = urlDecode(jsonFileMeta.optString("name"));
      type = jsonFileMeta.optString("type");
      size = jsonFileMeta.optLong("size");
    }
  }

  final static class ResultItem {
    final String resultType;
    final String userFullName, userShortName, userInitials;
    final List<MediaResource> media;
    final String displayMessage;
    final String displayName;
    final String teamName;
    final boolean isPrivate, isDefaultGroup, isLounge;
    final String createdTime;
    final FileMetadata fileMeta;
    final String itemKey, itemMediaKey, groupKey;
    final List<TextHighlight> displayMessageTags, displayNameTags;
    /**
     * Each key field is a JSON array read at a fixed index: 1 for user, team and group, 3 for the
     * item and 5 for the item media. The one-argument optString gives an empty string for a
     * missing index, and lookupReference turns that into null.
     */
    ResultItem(final JSONObject jsonResult, final Map<String, Reference> references) {
      final JSONArray userKey = jsonResult.optJSONArray("userKey");
      final Reference userRef = lookupReference(userKey != null ? userKey.optString(1) : null, references);
      // A key that maps to a different Reference subclass is treated like a missing one.
      final UserReference userRefFromResult = (userRef instanceof UserReference) ? (UserReference)userRef : null;
      // Only the exact string file makes a file result; any other value, or a missing one, becomes
      // message.
      resultType = ("file".equals(jsonResult.optString("resultType"))) ? "file" : "message";
      userFullName = (userRefFromResult != null) ? userRefFromResult.fullName : "";
      userShortName = (userRefFromResult != null) ? userRefFromResult.shortName : "";
      // When the author reference is missing, media and userInitials stay null while the name
      // fields become empty strings, so readers must null-check these two.
      media = (userRefFromResult != null) ? userRefFromResult.resources : null;
      userInitials = (userRefFromResult != null) ? userRefFromResult.initials : null;
      createdTime = jsonResult.optString("createdTime");
      // File results carry no displayMessage and take their metadata from media.fileMeta. Message
      // results have neither file metadata nor a media key.
      if (isFile()) {
        displayMessage = null;
        fileMeta = new FileMetadata(jsonResult.optJSONObject("media").optJSONObject("fileMeta"));
        final JSONArray itemMediaKey = jsonResult.optJSONArray("itemMediaKey");
        this.itemMediaKey = (itemMediaKey != null) ? itemMediaKey.optString(5) : null;
      } else {
        fileMeta = null;
        itemMediaKey = null;
        displayMessage = urlDecode(jsonResult.optString("displayMessage"));
      }
      final JSONArray teamKey = jsonResult.optJSONArray("teamKey");
      final Reference teamRef = lookupReference(teamKey != null ? teamKey.optString(1) : null, references);
      final TeamReference teamRefFromResult = teamRef instanceof TeamReference ? (TeamReference)teamRef : null;
      teamName = (teamRefFromResult != null) ? teamRefFromResult.name : "";
      final JSONArray groupKey = jsonResult.optJSONArray("groupKey");
      // Kept as read (null when the array is absent) and also used as the group lookup key below.
      this.groupKey = (groupKey != null) ? groupKey.optString(1) : null;
      final JSONArray itemKey = jsonResult.optJSONArray("itemKey");
      this.itemKey = (itemKey != null) ? itemKey.optString(3) : null;
      final Reference groupRef = lookupReference(this.groupKey, references);
      final GroupReference groupRefFromResult = groupRef instanceof GroupReference ? (GroupReference)groupRef : null;
      isPrivate = groupRefFromResult != null && groupRefFromResult.isPrivate;
      isLounge = groupRefFromResult != null && groupRefFromResult.isLounge;
      isDefaultGroup = (groupRefFromResult != null) && groupRefFromResult.isDefaultGroup;
      // For a default group the title is the other user's full name rather than the group name.
      // For example, a group whose otherUserKey is u1 shows u1's fullName, and an unknown u1 gives
      // an empty string.
      if (isDefaultGroup) {
        final Reference otherRef = lookupReference(groupRefFromResult.otherUserKey, references);
        final UserReference otherRefFromResult = otherRef instanceof UserReference ? (UserReference)otherRef : null;
        displayName = (otherRefFromResult != null) ? otherRefFromResult.fullName : "";
      } else {
        displayName = (groupRefFromResult != null) ? groupRefFromResult.name : "";
      }
      // Both tag lists are always non-null, possibly empty.
      displayMessageTags = parseTags(jsonResult, "displayMessageTags");
      displayNameTags = parseTags(jsonResult, "displayNameTags");
    }
    /**
     * The constructor sets resultType before calling this, and resultType is only ever file or
     * message.
     */
    public final boolean isFile() { return resultType.equals("file"); }
    private static List<TextHighlight> parseTags(final JSONObject jsonResult, final String tagsKey) {
      final JSONArray tags = jsonResult.optJSONArray(tagsKey);
      final List<TextHighlight> highlights = new ArrayList<>();
      if (tags == null) return highlights;
      for (int i = 0, length = tags.length(); i < length; ++i) {
        final JSONObject jsonTag = tags.optJSONObject(i);
        // A non-object entry gives a null jsonTag, which optStringValue maps to null. Such entries
        // are skipped along with tags of any other type.
        if ("highlight".equals(optStringValue(jsonTag, "type"))) {
          // optIntegerValue returns null, not 0, for a missing or non-numeric value, so an
          // incomplete tag is dropped instead of highlighting from offset 0. For example, a
          // highlight with offset 3 and no length is skipped, and one with offset 3 and length 4
          // becomes TextHighlight(3, 4).
          final Integer offset = optIntegerValue(jsonTag, "offset");
          final Integer highlightLength = optIntegerValue(jsonTag, "length");
          if (offset != null && highlightLength != null) {
            highlights.add(new TextHighlight(offset, highlightLength));
          }
        }
      }
      return highlights;
    }
  }

  /**
   * Summary row for a team or a one-on-one conversation. Only the detailed constructor sets
   * hasDetails.
   */
  final static class SearchResult {
    final String key;
    final int count;
    final String name;
    final List<MediaResource> media;
    final String subtitle;
    final boolean hasDetails;
    /**
     * Team form: no media or subtitle, and hasDetails false.
     */
    SearchResult(final String key, final int count, final String name) {
      this(key, count, name, null, null, false);
    }
    /**
     * Detailed form: hasDetails is true even if media or subtitle is null.
     */
    SearchResult(final String key, final int count, final String name, final List<MediaResource> media, final String subtitle) {
      this(key, count, name, media, subtitle, true);
    }
    private SearchResult(final String key, final int count, final String name, final List<MediaResource> media, final String subtitle, final boolean hasDetails) {
      this.count = count;
      this.name = name;
      // Null media and subtitle become an empty list and an empty string, so readers need no null
      // checks.
      this.media = media != null ? media : new ArrayList<>();
      this.subtitle = subtitle != null ? subtitle : "";
      this.hasDetails = hasDetails;
      this.key = key;
    }
  }

  final static class MessageResultBucket {
    final String key;
    final List<ResultItem> results;
    final List<SearchResult> items;
    /**
     * Null lists become new empty lists. Non-null lists are stored by reference, so later changes
     * made through the caller's list show up here.
     */
    MessageResultBucket(final String key, final List<ResultItem> results, final List<SearchResult> items) {
      this.key = key;
      this.results = results != null ? results : new ArrayList<>();
      this.items = items != null ? items : new ArrayList<>();
    }
  }

  final static class FileResultBucket {
    final String query;
    final List<ResultItem> messages;
    final List<SearchResult> summaries;
    /**
     * Same null-to-empty rule as MessageResultBucket.
     */
    FileResultBucket(final String query, final List<ResultItem> messages, final List<SearchResult> summaries) {
      this.query = query;
      this.messages = messages != null ? messages : new ArrayList<>();
      this.summaries = summaries != null ? summaries : new ArrayList<>();
    }
  }

  /**
   * Aims a search either at free text or at an existing bucket. Each of the two package-level
   * constructors passes null for the other field.
   */
  final class SearchTarget {
    final MessageResultBucket reference;
    final String text;
    private SearchTarget(final MessageResultBucket reference, final String text) {
      // Requires exactly one of reference and text to be non-null. What happens on a violation is
      // decided inside PreconditionUtils.
      PreconditionUtils.checkExactlyOneNull(reference, text, "exactly one argument should be non-null");
      this.reference = reference;
      this.text = text;
    }
    SearchTarget(final String text) {
      this(null, text);
    }
    SearchTarget(final MessageResultBucket reference) {
      this(reference, null);
    }
  }

  // Helper Methods

  static JSONArray optJsonArray(final JSONObject jsonObject, final String key) {
    // Null-tolerant form of optJSONArray, used by parseObjectList when a nested object such as
    // picture is absent.
    return (jsonObject != null) ? jsonObject.optJSONArray(key) : null;
  }

  /**
   * Returns null, not an empty string, for a null array or a missing index.
   */
  static String optStringAt(final JSONArray jsonArray, final int index) {
    return (jsonArray != null) ? jsonArray.optString(index, null) : null;
  }

  /**
   * Null only when the object itself is null; a missing key gives an empty string from optString.
   */
  static String optStringValue(final JSONObject jsonObject, final String key) {
    return (jsonObject != null) ? jsonObject.optString(key) : null;
  }

  /**
   * Tells an absent value apart from zero. getInt throws JSONException for a missing or
   * non-numeric value, and that exception becomes null.
   */
  static Integer optIntegerValue(final JSONObject jsonObject, final String key) {
    try {
      return (jsonObject != null) ? jsonObject.getInt(key) : null;
    } catch (final JSONException ignored) {
      return null;
    }
  }

  /**
   * Decodes percent escapes and turns plus signs into spaces, so a+b%21 becomes a b!. The input
   * must be non-null; the callers pass optString results, which are never null.
   */
  static String urlDecode(final String string) {
    try {
      return URLDecoder.decode(string, "UTF-8");
    } catch (final UnsupportedEncodingException e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Null and empty keys return null without reading the map, so the map may be empty but must be
   * non-null whenever a non-empty key is looked up. An unknown key also gives null.
   */
  static Reference lookupReference(final String key, final Map<String, Reference> references) {
    return !TextUtils.isEmpty(key) ? references.get(key) : null;
  }

  /**
   * Null jsonObject or a missing array yields an empty list. Elements that are not objects, and
   * elements the mapper turns into null, are skipped, so the list can be shorter than the array
   * but keeps its order.
   */
  static <T> List<T> parseObjectList(final JSONObject jsonObject, final String key, final Func1<JSONObject, T> mapper) {
    final List<T> out = new ArrayList<>();
    final JSONArray jsonObjects = optJsonArray(jsonObject, key);
    if (jsonObjects == null) return out;
    for (int i = 0, size = jsonObjects.length(); i < size; ++i) {
      final JSONObject itemJson = jsonObjects.optJSONObject(i);
      if (itemJson != null && mapper.call(itemJson) != null) {
        out.add(mapper.call(itemJson));
      }
    }
    return out;
  }
}
