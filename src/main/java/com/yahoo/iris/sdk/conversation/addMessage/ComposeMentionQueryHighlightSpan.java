/*
 * A stateless bold style span used as one shared instance. It writes nothing when parcelled and
 * comes back from a parcel as INSTANCE, so the span survives parcelling by identity alone.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.StyleSpan;

import com.yahoo.iris.sdk.utils.PreconditionUtils;

final class ComposeMentionQueryHighlightSpan extends StyleSpan implements Parcelable, SelectableMedia {
  private ComposeMentionQueryHighlightSpan() {
    super(Typeface.BOLD);
  }

  public static ComposeMentionQueryHighlightSpan INSTANCE = new ComposeMentionQueryHighlightSpan();

  public static final Parcelable.Creator<ComposeMentionQueryHighlightSpan> CREATOR = new Parcelable.Creator<ComposeMentionQueryHighlightSpan>() {
    @Override
    public final ComposeMentionQueryHighlightSpan createFromParcel(Parcel in) {
      // The parcel contents are ignored, since writeToParcel, which overrides StyleSpan's, writes
      // nothing, not even the bold style.
      return INSTANCE;
    }

    @Override
    public final ComposeMentionQueryHighlightSpan[] newArray(int size) {
      // Only arrays of size one pass this singleton check.
      PreconditionUtils.checkCondition(size == 1, "ComposeMentionQueryHighlightSpan should be a singleton");
      return new ComposeMentionQueryHighlightSpan[size];
    }
  };

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public final int getMediaKind() {
    return 1;
  }
}
