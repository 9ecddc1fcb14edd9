package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.FileMeta;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

/**
 * Extracts the name of a {@link com.yahoo.iris.lib.FileMeta} object.
 */
final class FileNameExtractor implements Function1<FileMeta, String> {

    /**
     * Shared singleton; the private constructor keeps this the only instance.
     */
    static final Function1<FileMeta, String> INSTANCE = new FileNameExtractor();

    @Override
    public final String call(FileMeta fileMeta) {
        // A null fileMeta throws NullPointerException here; a null name is returned unchanged.
        return fileMeta.name;
    }

    private FileNameExtractor() {
        // No instances
    }
}
