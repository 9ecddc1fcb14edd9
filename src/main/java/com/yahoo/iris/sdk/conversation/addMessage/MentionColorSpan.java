/*
 * A foreground color span that also carries a Key and two strings, and can be rebuilt from a
 * parcel with all of them.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.ForegroundColorSpan;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;

public class MentionColorSpan extends ForegroundColorSpan implements Parcelable, Actions.Identifiable, SelectableMedia {
  private final Key key;
  private final String text;
  final String name;

  MentionColorSpan(int color, String text, Key key, String name) {
    super(color);
    this.key = key;
    this.name = name;
    this.text = text;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order is color (through super), then key, name, text. The parcel constructor reads in
    // exactly this order, so the two must change together.
    super.writeToParcel(dest, flags);
    dest.writeParcelable(key, flags);
    dest.writeString(name);
    dest.writeString(text);
  }

  public static final Creator<MentionColorSpan> CREATOR = new Creator<MentionColorSpan>() {
    @Override
    public final MentionColorSpan createFromParcel(Parcel source) {
      return new MentionColorSpan(source);
    }

    @Override
    public final MentionColorSpan[] newArray(int size) {
      return new MentionColorSpan[size];
    }
  };

  private MentionColorSpan(Parcel source) {
    super(source);
    // Key's own class loader is passed so the Key parcelable can be unmarshalled.
    key = source.readParcelable(Key.class.getClassLoader());
    name = source.readString();
    text = source.readString();
  }

  /**
   * Returns the text field, not name; name is read directly through its package-visible field.
   */
  @Override
  public final String getName() {
    return text;
  }

  @Override
  public final Key getKey() {
    return key;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public final int getMediaKind() {
    return 2;
  }

}
