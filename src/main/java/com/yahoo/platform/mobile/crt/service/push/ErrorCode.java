/*
 * Result codes for push operations, each carrying a short readable message in its public message
 * field.
 */
package com.yahoo.platform.mobile.crt.service.push;

public enum ErrorCode {
    ERR_OK("ok"),
    ERR_NETWORK("network not available"),
    ERR_HTTP("http exception"),
    ERR_SERVER_INTERNAL("server internal error"),
    ERR_APP_TOKEN("get appToken failure"),
    ERR_LIST_TOPICS("list topics failure"),
    ERR_EXCLUSIVE_SUBSCRIBE("exclusive subscribe failure");

    ErrorCode(String str) {
        message = str;
    }

    public String message;
}
