/*
 * Lists error codes, each paired with a readable message that is held in a private field set by
 * the constructor, e.g. SNOOPY_ERR_NETWORK carries "network not available".
 */
package com.yahoo.mobile.client.android.snoopy;

/**
 * Snoopy error codes with their messages.
 */
@Deprecated
public enum SnoopyError {
    SNOOPY_ERR_NETWORK("network not available"), SNOOPY_ERR_YI13N_NOT_INITIALIZED(
            "yi13n not initialized"), SNOOPY_ERR_BC_INVALID_FORMAT("bcookie not valid"), SNOOPY_ERR_BC_MATCH_NOTFOUND(
            "bcookie doesn't match the bcookie we have cached"), SNOOPY_ERR_BC_NOT_AVAILABLE(
            "bcookie can not be retrieved from YQL"), SNOOPY_ERR_UNKNOWN("unknown error"), SNOOPY_ERR_UNKNOWN_YI13N_ERROR(
            "unknown yi13n error");

    private String message;

    private SnoopyError(String msg) {

        message = msg;
    }
}
