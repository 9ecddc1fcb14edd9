package com.yahoo.iris.sdk.providers;

import android.content.Context;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's file provider: shares files kept under its cache roots through the app's authority.
 */
public class IrisFileProvider extends FileProvider {

    /**
     * Resolves the named cache roots, in the order given: "iris_internal_cache" is the app's cache
     * directory and "iris_external_cache" its external one. Roots that are not available, such as
     * external storage that is not mounted, are left out.
     *
     * @param context   the context whose directories are used
     * @param authority the authority the files are shared under
     * @param names     the root names
     * @return the available roots
     */
    public static File[] getRootDirectories(Context context, String authority, String[] names) {
        List<File> roots = new ArrayList<>(names.length);
        for (String name : names) {
            // Any name other than the two known ones leaves root null and is skipped, as is a
            // directory that is not available, so the result may be shorter than names, or empty.
            File root = null;
            if ("iris_internal_cache".equals(name)) {
                root = context.getCacheDir();
            } else if ("iris_external_cache".equals(name)) {
                root = context.getExternalCacheDir();
            }
            if (root != null) {
                roots.add(root);
            }
        }
        // Roots keep the order of names, so a name given twice yields the same root twice.
        return roots.toArray(new File[0]);
    }
}
