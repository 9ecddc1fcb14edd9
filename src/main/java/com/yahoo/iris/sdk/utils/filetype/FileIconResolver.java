/*
 * Maps MIME type strings to arrays of drawable resource ids and loads the chosen id as a Drawable.
 * The constructor fetches each category's array from a FileIconSet once and registers it under
 * every listed full or top-level type, then keeps the set for plain-icon fallbacks. getIcon tries
 * the exact type, then the part before the first slash, then the plain icons, and in each case
 * indexes the chosen array with the caller's index. The map is written only during construction.
 */
package com.yahoo.iris.sdk.utils.filetype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.ArrayMap;

public final class FileIconResolver {
    /**
     * Keys are full MIME types such as "application/zip" or bare top-level types such as "audio"
     * and "video". Matching is exact and case-sensitive, so "Image/PNG" finds neither form.
     */
    private final ArrayMap<String, Integer[]> iconsByMimeType;
    private final FileIconSet iconSet;

    FileIconResolver(FileIconSet iconSet) {
        iconsByMimeType = new ArrayMap<>();

        // Each category method is called once, and that array instance is shared by all types
        // registered after it. Repeating any key in this list makes the constructor throw.
        Integer[] s = iconSet.audioIcons();
        register("application/ogg", s);
        register("application/x-flac", s);
        // Bare top-level keys serve subtypes without their own entry: "audio/mpeg" misses the
        // exact lookup and then matches here.
        register("audio", s);

        {
            Integer[] iconSet2 = iconSet.zipIcons();
            register("application/mac-binhex40", iconSet2);
            register("application/rar", iconSet2);
            register("application/zip", iconSet2);
            register("application/x-apple-diskimage", iconSet2);
            register("application/x-debian-package", iconSet2);
            register("application/x-gtar", iconSet2);
            register("application/x-iso9660-image", iconSet2);
            register("application/x-lha", iconSet2);
            register("application/x-lzh", iconSet2);
            register("application/x-lzx", iconSet2);
            register("application/x-stuffit", iconSet2);
            register("application/x-tar", iconSet2);
            register("application/x-webarchive", iconSet2);
            register("application/x-webarchive-xml", iconSet2);
            register("application/gzip", iconSet2);
            register("application/x-7z-compressed", iconSet2);
            register("application/x-deb", iconSet2);
            register("application/x-rar-compressed", iconSet2);
        }

        Integer[] c = iconSet.calendarIcons();
        register("text/calendar", c);
        register("text/x-vcalendar", c);

        Integer[] i = iconSet.imageIcons();
        register("application/vnd.oasis.opendocument.graphics", i);
        register("application/vnd.oasis.opendocument.graphics-template", i);
        register("application/vnd.oasis.opendocument.image", i);
        register("application/vnd.stardivision.draw", i);
        register("application/vnd.sun.xml.draw", i);
        register("application/vnd.sun.xml.draw.template", i);
        register("image", i);

        // Covers text/plain, text/html and similar types, while text/calendar and text/x-vcalendar
        // keep the calendar icons because exact matches are tried first.
        register("text", iconSet.textIcons());
        register("application/pdf", iconSet.pdfIcons());
        {
            Integer[] iconSet2 = iconSet.presentationIcons();
            register("application/vnd.stardivision.impress", iconSet2);
            register("application/vnd.sun.xml.impress", iconSet2);
            register("application/vnd.sun.xml.impress.template", iconSet2);
            register("application/x-kpresenter", iconSet2);
            register("application/vnd.oasis.opendocument.presentation", iconSet2);
        }
        {
            Integer[] iconSet2 = iconSet.spreadsheetIcons();
            register("application/vnd.oasis.opendocument.spreadsheet", iconSet2);
            register("application/vnd.oasis.opendocument.spreadsheet-template", iconSet2);
            register("application/vnd.stardivision.calc", iconSet2);
            register("application/vnd.sun.xml.calc", iconSet2);
            register("application/vnd.sun.xml.calc.template", iconSet2);
            register("application/x-kspread", iconSet2);
        }
        {
            Integer[] iconSet2 = iconSet.driveDocIcons();
            register("application/vnd.oasis.opendocument.text", iconSet2);
            register("application/vnd.oasis.opendocument.text-master", iconSet2);
            register("application/vnd.oasis.opendocument.text-template", iconSet2);
            register("application/vnd.oasis.opendocument.text-web", iconSet2);
            register("application/vnd.stardivision.writer", iconSet2);
            register("application/vnd.stardivision.writer-global", iconSet2);
            register("application/vnd.sun.xml.writer", iconSet2);
            register("application/vnd.sun.xml.writer.global", iconSet2);
            register("application/vnd.sun.xml.writer.template", iconSet2);
            register("application/x-abiword", iconSet2);
            register("application/x-kword", iconSet2);
        }
        {
            Integer[] iconSet2 = iconSet.videoIcons();
            register("application/x-quicktimeplayer", iconSet2);
            register("application/x-shockwave-flash", iconSet2);
            register("video", iconSet2);
        }
        {
            Integer[] iconSet2 = iconSet.wordIcons();
            register("application/msword", iconSet2);
            register("application/vnd.openxmlformats-officedocument.wordprocessingml.document", iconSet2);
            register("application/vnd.openxmlformats-officedocument.wordprocessingml.template", iconSet2);
        }
        {
            Integer[] iconSet2 = iconSet.excelIcons();
            register("application/vnd.ms-excel", iconSet2);
            register("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", iconSet2);
            register("application/vnd.openxmlformats-officedocument.spreadsheetml.template", iconSet2);
        }
        {
            Integer[] iconSet2 = iconSet.powerpointIcons();
            register("application/vnd.ms-powerpoint", iconSet2);
            register("application/vnd.openxmlformats-officedocument.presentationml.presentation", iconSet2);
            register("application/vnd.openxmlformats-officedocument.presentationml.template", iconSet2);
            register("application/vnd.openxmlformats-officedocument.presentationml.slideshow", iconSet2);
        }
        // Only this exact string reaches the folder icons; "vnd.android.document" itself has no
        // entry, so its other subtypes get the plain icon.
        register("vnd.android.document/directory", iconSet.folderIcons());

        this.iconSet = iconSet;
    }

    /**
     * ArrayMap.put returns the previous mapping, so a non-null result means the key was already
     * registered. The exception then aborts construction, so no resolver with a duplicate key is
     * ever handed out.
     */
    private void register(String mimeType, Integer[] drawables) {
        if (iconsByMimeType.put(mimeType, drawables) != null) {
            throw new IllegalArgumentException(mimeType + " already registered!");
        }
    }

    /**
     * Looks up the exact MIME type first, then its top-level type, then falls back to the plain icon.
     *
     * @param index position in the icon set's drawable array
     */
    public final Drawable getIcon(Context context, String mimeType, int index) {
        // A null type skips both map lookups and uses the plain icon.
        if (mimeType == null) {
            return getDefaultIcon(context, index);
        }
        Integer[] iconIds = iconsByMimeType.get(mimeType);
        if (iconIds != null) {
            // The index is unchecked: with a one-element set only 0 works, and anything past the
            // end of the array throws ArrayIndexOutOfBoundsException.
            return ContextCompat.getDrawable(context, iconIds[index]);
        } else {
            // Keeps the text before the first slash, so "audio/x-wav" gives "audio". A type
            // without a slash yields itself and misses again.
            String type = mimeType.split("/")[0];
            Integer[] fallbackIcons = iconsByMimeType.get(type);
            if (fallbackIcons != null) {
                return ContextCompat.getDrawable(context, fallbackIcons[index]);
            } else {
                // "application/x-unknown" ends here because "application" alone has no entry.
                return getDefaultIcon(context, index);
            }
        }
    }

    /**
     * Same index rule as getIcon, applied to the plain array.
     */
    private Drawable getDefaultIcon(Context context, int i) {
        return ContextCompat.getDrawable(context, iconSet.plainIcons()[i]);
    }
}
