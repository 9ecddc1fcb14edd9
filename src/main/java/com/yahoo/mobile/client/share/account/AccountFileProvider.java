package com.yahoo.mobile.client.share.account;

/**
 * A simple content provider for sharing files.
 */
public class AccountFileProvider extends android.support.v4.content.FileProvider {

}
