/*
 * One thumbnail image parsed from JSON (URL, pixel width and height, and file type) that can also
 * travel in an Android Parcel. Missing keys leave width and height at 0 and the strings null.
 */
package com.yahoo.mobile.client.share.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentThumbnail implements Parcelable {
    public String filetype;
    public String url;
    public int width;
    public int height;

    private ContentThumbnail() {
    }

    public static ContentThumbnail fromJson(JSONObject json) throws JSONException {
        ContentThumbnail thumbnail = new ContentThumbnail();

        if (!json.isNull("url")) {
            thumbnail.url = json.getString("url");
        }
        if (!json.isNull("width")) {
            thumbnail.width = json.getInt("width");
        }
        if (!json.isNull("height")) {
            thumbnail.height = json.getInt("height");
        }
        if (!json.isNull("filetype")) {
            thumbnail.filetype = json.getString("filetype");
        }

        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Wire order is width, height, url, filetype. The Parcel constructor must read in the same
        // order, or values land in the wrong fields.
        out.writeInt(width);
        out.writeInt(height);
        out.writeString(url);
        out.writeString(filetype);
    }

    public static final Parcelable.Creator<ContentThumbnail> CREATOR = new Parcelable.Creator<ContentThumbnail>() {
        public ContentThumbnail createFromParcel(Parcel in) {
            return new ContentThumbnail(in);
        }

        public ContentThumbnail[] newArray(int size) {
            return new ContentThumbnail[size];
        }
    };

    /**
     * Private, so instances built from a Parcel come only through CREATOR.
     */
    private ContentThumbnail(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        url = in.readString();
        filetype = in.readString();
    }

}
