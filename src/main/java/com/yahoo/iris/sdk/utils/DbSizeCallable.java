/*
 * Gives the total size in whole megabytes of files under the app's database directory whose names
 * start with "smart_contacts", for MediaUtils.checkDatabaseSize.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.sdk.utils.functions.function.Function0;

final class DbSizeCallable implements Function0<Long> {

    private final MediaUtils mediaUtils;
    private final Application application;

    @Override
    public final Long call() {
        // The directory comes from the parent of a placeholder database path.
        long directorySize = mediaUtils.calculateDirectorySize(application.getDatabasePath("fakeDbName").getParentFile(), "smart_contacts");
        PreconditionUtils.checkCondition(directorySize >= 0l, "size should not be negative");
        // Integer division truncates, so 209,715,199 bytes gives 199.
        return directorySize / 1048576l;
    }

    DbSizeCallable(MediaUtils mediaUtils, Application application) {
        this.mediaUtils = mediaUtils;
        this.application = application;
    }

}
