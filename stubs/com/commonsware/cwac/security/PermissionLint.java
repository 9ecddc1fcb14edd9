// Stand-in for com.commonsware.cwac.security.PermissionLint (CWAC-Security, not on Maven
// Central): what differs between this app's definition of a custom permission and another
// installed app's definition of the same permission.
package com.commonsware.cwac.security;

import android.content.pm.PermissionInfo;

public class PermissionLint {
    /** The other app's definition of the permission. */
    public final PermissionInfo perm;
    /** The other app defines it with a lower protection level than this app does. */
    public boolean wasDowngraded = false;
    /** The other app is signed with a different key than this app. */
    public boolean signaturesDiffer = false;

    PermissionLint(PermissionInfo perm) {
        this.perm = perm;
    }
}
