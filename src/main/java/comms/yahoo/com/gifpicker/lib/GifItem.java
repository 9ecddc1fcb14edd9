/*
 * Holds one gif result: its provider category, source, title, content and feedback links, and
 * thumbnails, plus a preview Uri fixed at construction from the thumbnail getPreviewThumbnail
 * picks. Items move between Android components as Parcelables, with the parcel constructor reading
 * fields back in the exact order writeToParcel writes them. Equality and hashing decide
 * de-duplication in hash-based sets such as the gif cache.
 */
package comms.yahoo.com.gifpicker.lib;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.mobile.client.share.content.ContentCategory;
import com.yahoo.mobile.client.share.content.ContentThumbnail;

import java.util.List;

/**
 * Raw data for each GIF.
 */
public final class GifItem implements Parcelable {
    public final ContentCategory provider;
    public final String source;
    public final String title;
    public final String contentUrl;
    public final String feedbackUrl;
    public final List<ContentThumbnail> thumbnails;
    public final Uri previewUri;

    public GifItem(ContentCategory provider, String source, String title, String contentUrl,
                   String feedbackUrl, List<ContentThumbnail> thumbnails) {
        this.provider = provider;
        this.source = source;
        this.title = title;
        this.contentUrl = contentUrl;
        this.feedbackUrl = feedbackUrl;
        this.thumbnails = thumbnails;
        // With a single thumbnail getPreviewThumbnail returns that thumbnail.
        this.previewUri = Uri.parse(getPreviewThumbnail().url);
    }

    /**
     * Pick the thumbnail whose width comes next after the smallest one.
     */
    public final ContentThumbnail getPreviewThumbnail() {
        // The list must be non-empty, since get(0) throws on an empty list. Trace for widths 50,
        // 200, 100: medium first takes 200 because it is null, then 100 replaces it as it lies
        // strictly between 50 and 200, so the 100-wide thumbnail is returned.
        ContentThumbnail smallest = thumbnails.get(0);
        ContentThumbnail medium = null;
        int size = thumbnails.size();

        for (int i = 1; i < size; i++) {
            ContentThumbnail thumbnail = thumbnails.get(i);
            if (thumbnail.width < smallest.width) {
                // When a new smallest appears, the old smallest becomes the candidate; with widths
                // 100 then 50 alone, the 100-wide thumbnail is returned.
                medium = smallest;
                smallest = thumbnail;
            } else if (medium == null || thumbnail.width > smallest.width && thumbnail.width < medium.width) {
                medium = thumbnail;
            }
        }

        return medium != null ? medium : smallest;
    }

    /**
     * Pick the smallest available thumbnail.
     */
    public final ContentThumbnail getSmallestThumbnail() {
        // Ties keep the earlier thumbnail, since only a strictly smaller width replaces the
        // result.
        ContentThumbnail result = thumbnails.get(0);
        int size = thumbnails.size();

        for (int i = 1; i < size; i++) {
            ContentThumbnail thumbnail = thumbnails.get(i);
            if (thumbnail.width < result.width) {
                result = thumbnail;
            }
        }

        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor field for field;
        // reordering either side shifts every later field.
        dest.writeParcelable(provider, flags);
        dest.writeString(source);
        dest.writeString(title);
        dest.writeString(contentUrl);
        dest.writeString(feedbackUrl);
        dest.writeTypedList(thumbnails);
        // The preview Uri travels as its string rather than being recomputed from the thumbnails
        // on the other side.
        dest.writeString(previewUri.toString());
    }

    protected GifItem(Parcel in) {
        provider = in.readParcelable(ContentCategory.class.getClassLoader());
        source = in.readString();
        title = in.readString();
        contentUrl = in.readString();
        feedbackUrl = in.readString();
        thumbnails = in.createTypedArrayList(ContentThumbnail.CREATOR);
        previewUri = Uri.parse(in.readString());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GifItem otherObj = (GifItem) o;

        if (this.provider == null) {
            if (otherObj.provider != null) {
                return false;
            }
        } else if (!this.provider.equals(otherObj.provider)) {
            return false;
        }

        boolean result = this.source.equals(otherObj.source);
        if (!result) {
            return false;
        }

        result = this.title.equals(otherObj.title);
        if (!result) {
            return false;
        }

        result = this.feedbackUrl.equals(otherObj.feedbackUrl);
        if (!result) {
            return false;
        }

        return this.contentUrl.equals(otherObj.contentUrl);
    }

    @Override
    public final int hashCode() {
        // provider is left out of the hash; equal items still hash alike because equals requires
        // all four strings to match.
        int result = source.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + contentUrl.hashCode();
        result = 31 * result + feedbackUrl.hashCode();
        return result;
    }

    public static final Creator<GifItem> CREATOR = new Creator() {
        public GifItem createFromParcel(Parcel in) {
            return new GifItem(in);
        }

        public GifItem[] newArray(int size) {
            return new GifItem[size];
        }
    };
}
