/*
 * Callback through which broadcast receivers pass a push intent's action and extras to a push
 * service.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.os.Bundle;

interface PushMessageListener {
    public void onMessage(String action, Bundle payload);
}
