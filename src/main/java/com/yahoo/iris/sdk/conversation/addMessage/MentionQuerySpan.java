/*
 * A stateless marker object shared as INSTANCE. Parcelling writes nothing and unparcelling returns
 * INSTANCE, so any copy read from a parcel is the same object.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.iris.sdk.utils.PreconditionUtils;

class MentionQuerySpan implements Parcelable, SelectableMedia {
  public static final MentionQuerySpan INSTANCE = new MentionQuerySpan();

  public static final Creator<MentionQuerySpan> CREATOR = new Creator<MentionQuerySpan>() {
    @Override
    public final MentionQuerySpan createFromParcel(Parcel in) {
      return INSTANCE;
    }

    @Override
    public final MentionQuerySpan[] newArray(int size) {
      // Array creation passes this check only for size one.
      PreconditionUtils.checkCondition(size == 1, "MentionQuerySpan should be a singleton");
      return new MentionQuerySpan[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

  }

  @Override
  public final int getMediaKind() {
    // Returns 0, where the two span classes return 1 and 2.
    return 0;
  }
}
