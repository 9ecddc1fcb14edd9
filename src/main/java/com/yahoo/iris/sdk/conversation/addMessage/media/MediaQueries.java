/*
 * Builds and runs the gallery query against the external MediaStore files table. buildQueryArgs
 * packs the projection, selection, optional selection arguments and sort order into a Bundle under
 * fixed string keys. createCursorLoader reads the same keys back to create a CursorLoader, so the
 * two methods must be used together and a renamed key must change in both.
 */
package com.yahoo.iris.sdk.conversation.addMessage.media;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.webkit.MimeTypeMap;

public final class MediaQueries {

    /**
     * Columns requested for every row; "duration" is given as a raw column name beside the image
     * and file column constants.
     */
    private static final String[] projectionColumns = {
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns.DISPLAY_NAME,
        MediaStore.Images.ImageColumns.DESCRIPTION,
        MediaStore.Images.ImageColumns.ORIENTATION,
        MediaStore.Images.ImageColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.Files.FileColumns.MIME_TYPE,
        "duration"
    };

    /**
     * Example: showVideo true and showGif false gives MEDIA_TYPE in (IMAGE, VIDEO) AND MIME_TYPE
     * != ? with the GIF MIME type as its one argument. With both false it selects images minus
     * GIFs, and showGif true drops the MIME clause.
     */
    public static Bundle buildQueryArgs(boolean showVideo, boolean showGif) {
        Bundle queryArgs = new Bundle();
        queryArgs.putStringArray("projection", projectionColumns);
        final StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MEDIA_TYPE + " in (" +
                                                          MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        if (showVideo) {
            selection.append(", ").append(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        }
        // Both branches append the closing parenthesis, so the in list is always closed before any
        // AND clause.
        if (!showGif) {
            selection.append(") AND ");
            selection.append(MediaStore.Files.FileColumns.MIME_TYPE)
                     .append(" != ?");
        } else {
            selection.append(')');
        }
        queryArgs.putString("selection", selection.toString());
        queryArgs.putString("sortOrder", MediaStore.MediaColumns.DATE_MODIFIED + " ASC ");
        // Selection arguments are added only when the selection holds the placeholder, so the
        // count of "?" marks and arguments stays equal.
        if (!showGif) {
            queryArgs.putStringArray("selectionArgs",
                                     new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif")});
        }
        return queryArgs;
    }

    public static CursorLoader createCursorLoader(Context context, Bundle queryArgs) {
        // A null bundle is rejected up front; keys missing from a non-null bundle come back null
        // and go to the loader as they are.
        if (queryArgs == null) {
            throw new IllegalStateException("Bundle cannot be null");
        }
        String[] projection = queryArgs.getStringArray("projection");
        String selection = queryArgs.getString("selection");
        String[] selectionArgs = queryArgs.getStringArray("selectionArgs");
        String sortOrder = queryArgs.getString("sortOrder");
        // Adds distinct=true as a query parameter on the external files content URI.
        Uri queryUri = MediaStore.Files.getContentUri("external")
                                       .buildUpon()
                                       .appendQueryParameter("distinct", "true")
                                       .build();

        return new CursorLoader(context, queryUri, projection, selection, selectionArgs, sortOrder);
    }
}
