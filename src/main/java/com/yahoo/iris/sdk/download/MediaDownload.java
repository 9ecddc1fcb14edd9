/*
 * Describes one download for MediaDownloader: a lookup key, the source uri, the file name to save
 * under and a media kind. One constructor takes these as plain strings for files. The other
 * derives them from a Media item, taking the file name from its file metadata or else from the
 * download URL and media type. All fields are final and are set once in the constructors.
 */
package com.yahoo.iris.sdk.download;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.yahoo.iris.lib.FileMeta;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.sdk.utils.PreconditionUtils;

import java.io.File;

/**
 * POJO holding the data about a single download request.
 */
public final class MediaDownload {
    final public String key;
    final public Uri uri;
    /**
     * Serves both as the title of the download notification and as the file name under the public
     * Downloads directory.
     */
    final public String fileName;
    final public String mediaKind;

    /**
     * Used for plain files: mediaKind is always "file", which selects the file-specific failure
     * toast.
     */
    public MediaDownload(String mediaKey, String mediaUri, String mediaFileName) {
        PreconditionUtils.checkAllNonNullOfThree(
                mediaKey, mediaUri, mediaFileName,
                "Arguments to MediaDownload ctr cannot be null");

        key = mediaKey;
        // Uri.parse does not validate its input, so any non-null string is accepted here.
        uri = Uri.parse(mediaUri);
        fileName = mediaFileName;
        mediaKind = "file";
    }

    public MediaDownload(Media mediaItem) {
        PreconditionUtils.checkNotNull(mediaItem,
                "Arguments to MediaDownload ctr cannot be null");

        // This key is what isDownloading and setCallback look up.
        key = mediaItem.getKey().toString();

        // This URL feeds both the uri and, in the fallback branch below, the extension check.
        String downloadUrl = mediaItem.getDownloadUrl();
        uri = Uri.parse(downloadUrl);

        FileMeta fileMeta = mediaItem.getFileMeta();
        if (null != fileMeta) {
            // Only the last path component of the metadata name is kept, so "docs/report.pdf"
            // becomes "report.pdf" and no subdirectory reaches the download destination.
            fileName = new File(fileMeta.name).getName();
        } else {
            String downloadMediaType = mediaItem.getDownloadMediaType();
            String baseName = uri.getLastPathSegment();
            boolean hasExtension = !TextUtils
                    .isEmpty(MimeTypeMap.getFileExtensionFromUrl(downloadUrl));
            // With no extension in the URL, one comes from the media type: last segment "abc" with
            // "image/jpeg" gives "abc.jpeg". A type without a slash adds nothing.
            if (!hasExtension) {
                // Only the last slash counts, and everything after it becomes the extension with
                // no further mapping; "video/mp4" gives ".mp4".
                int lastSlash = downloadMediaType.lastIndexOf('/');
                final String extension;
                if (lastSlash == -1) {
                    extension = "";
                } else {
                    // Extract extension.
                    extension = "." + downloadMediaType.substring(lastSlash + 1);
                }
                fileName = baseName + extension;
            } else {
                fileName = baseName;
            }
        }

        // Stored as the item reports it; on an enqueue failure, MediaDownloader only compares it
        // with "file".
        mediaKind = mediaItem.getKind();
    }

    @Override
    public final String toString() {
        // The labels mpId, mpUri, mpFileName and mpMediaKind differ from the field names. This
        // text is what MediaDownloader leaves as a crash breadcrumb when building or enqueuing a
        // request throws.
        return "MediaDownload{"
                + "mpId='" + key + '\''
                + ", mpUri=" + uri
                + ", mpFileName='" + fileName + '\''
                + ", mpMediaKind='" + mediaKind + '\''
                + '}';
    }
}
