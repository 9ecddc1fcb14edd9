/*
 * Holds a large-icon resolver and a scaled-icon resolver, plus the Application used as their
 * Context, and derives MIME types from file extensions.
 */
package com.yahoo.iris.sdk.utils.filetype;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.webkit.MimeTypeMap;

public final class ImageLoaderHolder {

    public final FileIconResolver largeIconResolver;

    /**
     * Set by the members injector after construction; until then getIcon passes null as the
     * context.
     */
    public Application application;

    private final FileIconResolver iconResolver;

    public ImageLoaderHolder() {
        largeIconResolver = new FileIconResolver(new LargeFileIconSet());
        iconResolver = new FileIconResolver(new ScaledFileIconSet());
    }

    public final Drawable getIcon(String mimeType, int size) {
        return iconResolver.getIcon(application, mimeType, size);
    }

    public static String getMimeType(String fileName) {
        if (fileName == null) {
            return null;
        }

        String mimeType = null;
        // With no dot, lastIndexOf gives -1, the increment makes it 0, and the whole name is
        // looked up as an extension. A trailing dot makes the index equal the length and returns
        // null.
        int delimIndex = fileName.lastIndexOf('.');
        delimIndex++;
        if (delimIndex < fileName.length()) {
            String ext = fileName.substring(delimIndex);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return mimeType;
    }
}
