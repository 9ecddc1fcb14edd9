package com.yahoo.analytics.util;

/**
 * This class contains the info of a file that needs to be transferred.
 * 
 */
public final class TransferTask {
    private String filePath;

    public final String name;

    public TransferState state;

    public int retries;

    public int failures;

    /**
     * A new task starts with zero retries and zero failures; the path is kept private and only set
     * here.
     */
    public TransferTask(String name, String path, TransferState transferState) {
        this.name = name;
        this.filePath = path;
        this.state = transferState;

        // retry set to 0
        retries = 0;
        failures = 0;
    }

    /**
     * Possible states of a transfer task.
     */
    public static enum TransferState {
        Waiting, InProgress, Suspend, Done, Remove, Error
    }
}
