package com.yahoo.mobile.client.share.account.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Linked account lists by type.
 */
public final class TypedObjectLists {

    /** Lists of linked accounts, indexed by type */
    private List<List<LinkedAccount>> lists;

    public TypedObjectLists() {
        // Index 0 and index 1 always exist, matching the only types getList accepts.
        lists = new ArrayList<>(2);
        lists.add(0, new ArrayList<LinkedAccount>());
        lists.add(1, new ArrayList<LinkedAccount>());
    }

    /**
     * Get list by list type
     *
     * @param type list type
     * @return linked account list
     */
    public List<LinkedAccount> getList(final int type) {
        boolean validType = false;
        if (type == 0 || type == 1) {
            validType = true;
        }

        if (!validType) {
            throw new IllegalArgumentException("Invalid type");
        }

        // The list itself is returned, so changes the caller makes show up in this holder.
        return lists.get(type);
    }
}
