/*
 * Value object for decoded image bounds (width, height and MIME type), with equals and hashCode
 * covering all three fields.
 */
package com.yahoo.iris.sdk.utils.bitmap;

public final class ImageInfo {
    final int width;
    final int height;
    private final String mimeType;

    public ImageInfo(int width, int height, String mimeType) {
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageInfo imageInfo = (ImageInfo) o;

        if (width != imageInfo.width) return false;
        if (height != imageInfo.height) return false;
        // Null-safe comparison of mimeType: two null types count as equal, and a null type never
        // equals a non-null one.
        return !(mimeType != null ? !mimeType.equals(imageInfo.mimeType) : imageInfo.mimeType != null);

    }

    @Override
    public final int hashCode() {
        // Folds the fields in order; for example, width 2, height 3 and a null type give
        // 31*(31*2+3)+0 = 2015.
        int result = 0;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        return result;
    }
}
