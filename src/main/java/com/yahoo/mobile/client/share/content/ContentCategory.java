/*
 * Holds one category parsed from JSON (name, id, items URL, query string, thumbnails and a GIF
 * item list) and makes it Parcelable so it can pass between Android components. fromJson fills the
 * fields and picks the widest thumbnail while it reads the array. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order.
 */
package com.yahoo.mobile.client.share.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentCategory implements Parcelable {
    public String categoryName;
    public String categoryId;
    public String itemsUrl;
    public String queryString;
    public List<ContentThumbnail> thumbnails;
    public ContentThumbnail largestThumbnail;

    public ContentItemsList gifs;

    private ContentCategory() {
    }

    /**
     * Absent or null keys leave their fields null.
     */
    public static ContentCategory fromJson(JSONObject json) throws JSONException {
        ContentCategory content = new ContentCategory();

        if (!json.isNull("categoryName")) {
            content.categoryName = json.getString("categoryName");
        }
        if (!json.isNull("categoryId")) {
            content.categoryId = json.getString("categoryId");
        }
        if (!json.isNull("itemsUrl")) {
            content.itemsUrl = json.getString("itemsUrl");
        }
        if (!json.isNull("queryString")) {
            content.queryString = json.getString("queryString");
        }
        if (!json.isNull("thumbnails")) {
            JSONArray items = json.getJSONArray("thumbnails");
            List<ContentThumbnail> thumbnails = new ArrayList<ContentThumbnail>(items.length());
            for (int i = 0; i < items.length(); i++) {
                ContentThumbnail thumbnail = ContentThumbnail.fromJson(items.optJSONObject(i));
                // The first thumbnail seeds the running maximum, and a later one replaces it only
                // when strictly wider, so a tie keeps the earlier one. For example, widths 120,
                // 240, 240 keep the first 240-wide entry.
                if (content.largestThumbnail == null) {
                    content.largestThumbnail = thumbnail;
                }
                if (thumbnail.width > content.largestThumbnail.width) {
                    content.largestThumbnail = thumbnail;
                }

                thumbnails.add(thumbnail);
            }
            content.thumbnails = thumbnails;
        }
        if (!json.isNull("gifs")) {
            content.gifs = ContentItemsList.fromJson(json.getJSONObject("gifs"));
        }
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This field order is the wire format: categoryName, categoryId, itemsUrl, queryString,
        // thumbnails, largestThumbnail. The Parcel constructor reads in exactly this order, so
        // both sides must change together.
        out.writeString(categoryName);
        out.writeString(categoryId);
        out.writeString(itemsUrl);
        out.writeString(queryString);
        out.writeTypedList(thumbnails);
        out.writeParcelable(largestThumbnail, flags);
    }

    public static final Creator<ContentCategory> CREATOR = new Creator<ContentCategory>() {
        public ContentCategory createFromParcel(Parcel in) {
            return new ContentCategory(in);
        }

        public ContentCategory[] newArray(int size) {
            return new ContentCategory[size];
        }
    };

    protected ContentCategory(Parcel in) {
        this.categoryName = in.readString();
        this.categoryId = in.readString();
        this.itemsUrl = in.readString();
        this.queryString = in.readString();
        this.thumbnails = in.createTypedArrayList(ContentThumbnail.CREATOR);
        // Read back as its own ContentThumbnail, so after unparceling it matches a list entry in
        // content but is not the same object.
        this.largestThumbnail = in.readParcelable(ContentThumbnail.class.getClassLoader());
    }

}
