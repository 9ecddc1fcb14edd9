// Stand-in for com.commonsware.cwac.security.PermissionUtils (CWAC-Security, not on Maven
// Central): finds other installed apps that define the same custom permissions as this app.
package com.commonsware.cwac.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionUtils {
    /**
     * For every other installed package that defines a permission this app defines, lists how
     * that definition differs from this app's one.
     */
    public static HashMap<PackageInfo, ArrayList<PermissionLint>> checkCustomPermissions(Context context) {
        HashMap<PackageInfo, ArrayList<PermissionLint>> result = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        String ownPackage = context.getPackageName();
        PermissionInfo[] own;
        try {
            own = pm.getPackageInfo(ownPackage, PackageManager.GET_PERMISSIONS).permissions;
        } catch (PackageManager.NameNotFoundException e) {
            return result;
        }
        if (own == null || own.length == 0) {
            return result;
        }
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for (PackageInfo other : packages) {
            if (ownPackage.equals(other.packageName) || other.permissions == null) {
                continue;
            }
            for (PermissionInfo theirs : other.permissions) {
                for (PermissionInfo mine : own) {
                    if (!mine.name.equals(theirs.name)) {
                        continue;
                    }
                    PermissionLint lint = new PermissionLint(theirs);
                    lint.wasDowngraded = (theirs.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                            < (mine.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE);
                    lint.signaturesDiffer = pm.checkSignatures(ownPackage, other.packageName)
                            != PackageManager.SIGNATURE_MATCH;
                    ArrayList<PermissionLint> list = result.get(other);
                    if (list == null) {
                        list = new ArrayList<>();
                        result.put(other, list);
                    }
                    list.add(lint);
                }
            }
        }
        return result;
    }
}
