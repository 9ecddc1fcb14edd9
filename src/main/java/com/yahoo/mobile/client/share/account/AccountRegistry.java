package com.yahoo.mobile.client.share.account;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the map of Account objects.
 * Secondarily, also allow search of accounts by crumb or guid. 
 */
final class AccountRegistry {

    /**
     * Concurrent map, but the lookup-then-put in putAccount is not atomic as a whole.
     */
    Map<String, Account2> accounts = new ConcurrentHashMap<String, Account2>();

    final Account2 findAccount(String id) {
        if (id == null) {
            return null;
        }

        // Find by key
        Account2 account = accounts.get(id);
        if (account != null) {
            return account;
        }

        // Find by crumb or guid, linear search
        for (Account2 a : accounts.values()) {
            if (a != null) {
                if (id.equals(a.getCrumb())) {
                    return a;
                }
                if (id.equals(a.getGuid())) {
                    return a;
                }
            }
        }

        return null;
    }

    /**
     * Replaces the entry whose key, crumb or guid matches id, keeping the original key; only with
     * no match is id added as a new key.
     */
    final void putAccount(String id, Account2 account) {
        // Sanity checks.
        if (id == null) {
            return;
        }

        // Fast way, per key
        Account2 existent = accounts.get(id);
        if (existent != null) {
            accounts.put(id, account);
            return;
        }

        // Try to find in crumbs and guids
        for (Map.Entry<String, Account2> entry : accounts.entrySet()) {
            Account2 a = entry.getValue();
            if (a != null) {
                if (id.equals(a.getCrumb())) {
                    accounts.put(entry.getKey(), account);
                    return;
                }
                if (id.equals(a.getGuid())) {
                    accounts.put(entry.getKey(), account);
                    return;
                }
            }
        }

        // if not there, then add
        accounts.put(id, account);
    }

}
