/*
 * Abstract BroadcastReceiver base with no members; subclasses supply onReceive.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.content.BroadcastReceiver;

public abstract class BaseAccountServicesReceiver extends BroadcastReceiver {

}
