/*
 * Removes accounts from a collection in place when their crumb or guid equals any string in a
 * fixed set of filter values.
 */
package com.yahoo.mobile.client.share.account.controller;

import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CredentialFilter {
    /** Values to ignore. */
    public final Set<String> filterValues = new HashSet<>();

    //-------------------------------------------------------------------------

    public CredentialFilter(final Collection<String> values) {
        // A null collection leaves the filter empty, and an empty filter makes removeMatching do
        // nothing.
        if (values != null) {
            filterValues.addAll(values);
        }
    }

    //-------------------------------------------------------------------------

    /** Removes items matching the filter. */
    public final void removeMatching(final Collection<Account2> accounts) {
        // The collection must support Iterator.remove, because it is changed directly rather than
        // copied.
        if (filterValues.isEmpty() || Utils.isEmptyCollection(accounts)) {
            return;
        }
        final Iterator<Account2> iterator = accounts.iterator();
        while (iterator.hasNext()) {
            final Account2 current = iterator.next();
            for (final String unwanted : filterValues) {
                if (unwanted.equals(current.getCrumb())
                        || unwanted.equals(current.getGuid())) {
                    iterator.remove();
                    // Breaking after a removal stops the same element from being removed twice
                    // when both its crumb and its guid match.
                    break;
                }
            }
        }
    }
}
