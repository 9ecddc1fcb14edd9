package com.yahoo.iris.sdk.utils;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.iris.lib.FileMeta;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.sdk.conversation.docspad.MischiefDocsPadActivity;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;

/**
 * Provides an easy way to launch DocsPad, given a file URL to load.
 */
public final class DocsPadStarter {

    /**
     * Meant to represent essential data for mischief-docspad
     */
    public static class DocsPadActionData implements Parcelable {

        /**
         * All string fields may be null; writeString and readString carry null through the parcel
         * unchanged.
         */
        public final String filePreviewUrl;         // actual preview url to load into DocsPad
        public final String resourceId;             // resource id of the file
        public final String filePreviewTitle;       // raw title for preview
        public final String downloadUrl;            // actual file download url
        public final String mimeType;               // mime type for the file
        public final long fileSize;                 // file size

        public DocsPadActionData(String filePreviewUrl,
                                 String resourceId,
                                 String filePreviewTitle,
                                 String downloadUrl,
                                 String mimeType,
                                 long fileSize) {
            this.filePreviewUrl = filePreviewUrl;
            this.resourceId = resourceId;
            this.filePreviewTitle = filePreviewTitle;
            this.downloadUrl = downloadUrl;
            this.mimeType = mimeType;
            this.fileSize = fileSize;
        }

        @Override
        public String toString() {
            return "DocsPadActionData{" +
                    "mpFilePreviewUrl='" + filePreviewUrl + '\'' +
                    ", mpResourceId='" + resourceId + '\'' +
                    ", mpFilePreviewTitle='" + filePreviewTitle + '\'' +
                    ", mpDownloadUrl='" + downloadUrl + '\'' +
                    ", mpMimeType='" + mimeType + '\'' +
                    ", mpFileSize=" + fileSize +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order, title first, and the Parcel constructor must
            // read them back in exactly this order; reordering either side silently swaps the
            // strings.
            dest.writeString(this.filePreviewTitle);
            dest.writeString(this.filePreviewUrl);
            dest.writeString(this.resourceId);
            dest.writeString(this.downloadUrl);
            dest.writeString(this.mimeType);
            dest.writeLong(this.fileSize);
        }

        /**
         * Mirrors writeToParcel field for field; any field added there must be read here at the
         * same position.
         */
        protected DocsPadActionData(Parcel in) {
            this.filePreviewTitle = in.readString();
            this.filePreviewUrl = in.readString();
            this.resourceId = in.readString();
            this.downloadUrl = in.readString();
            this.mimeType = in.readString();
            this.fileSize = in.readLong();
        }

        /**
         * Required by Parcelable so the platform can rebuild instances from a Parcel.
         */
        public static final Creator<DocsPadActionData> CREATOR = new Creator<DocsPadActionData>() {
            public DocsPadActionData createFromParcel(Parcel source) {
                return new DocsPadActionData(source);
            }

            public DocsPadActionData[] newArray(int size) {
                return new DocsPadActionData[size];
            }
        };
    }

    // region private members
    private final dagger.Lazy<AccountCredentialsManager.AccountHolder> accountHolder;
    // endregion

    /**
     * Default public constructor.
     * @param accountHolder holds app information regarding the current user
     */
    public DocsPadStarter(dagger.Lazy<AccountCredentialsManager.AccountHolder> accountHolder) {
        this.accountHolder = accountHolder;
    }

    /**
     * Starts an Activity to display a document via DocsPad.
     * @param sourceActivity The Activity the user is currently in, so we may feed an intent to it.
     * */
    public final void startDocsPad(Activity sourceActivity, DocsPadActionData actionData) {
        // Fails fast with an exception rather than passing a null Activity on to the launch.
        if (sourceActivity == null) {
            // Can't start an activity with a null Context.
            throw new IllegalStateException("MischiefDocsPadActivity cannot be started with a null activity");
        }

        // Launch MischiefDocsPadActivity.
        MischiefDocsPadActivity.start(sourceActivity, accountHolder.get().getUserId(), actionData);
    }

    /**
     * Processes ItemMedia info and creates docspad action data necessary to launch docspad
     */
    public static DocsPadActionData fromItemMedia(ItemMedia itemMedia){
        // Each step of the chain tolerates null, so a missing item, media or file meta yields null
        // instead of throwing.
        Media media = itemMedia != null ? itemMedia.getMedia() : null;
        FileMeta fileMeta = media != null ? media.getFileMeta() : null;
        // Callers must handle a null result whenever the media carries no file meta.
        return fileMeta == null ? null : new DocsPadActionData(media.getFilePreviewUrl(),
                media.getResourceId(),
                fileMeta.name,
                media.getDownloadUrl(),
                media.getDownloadMediaType(),
                fileMeta.size);
    }
}
