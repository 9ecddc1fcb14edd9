package com.yahoo.mobile.client.share.account.model;

/**
 * Account linked to a Yahoo account (mailbox or social).
 */
public final class LinkedAccount {

    /** User name of the Yahoo account that owns this linked account */
    public String userName;

    /** Email of the linked account */
    public String email;

    /** Name shown for the linked account */
    public String name;

    /** Credential id (spid) of the linked account */
    public String credentialId;

    /** Account type: 0 mailbox, 1 social, the indexes of TypedObjectLists */
    public int type;

    /**
     * Constructor
     *
     * @param userName     user name that owns this linked account
     * @param email        email of the linked account
     * @param credentialId credential id (spid)
     * @param type         0 for mailbox, 1 for social
     */
    public LinkedAccount(final String userName, final String email, final String credentialId,
                         final int type) {
        // The fields are public and can be changed after construction. The constructor does not
        // validate the type, so any int is stored.
        this.userName = userName;
        this.email = email;
        // The linked account is shown by its email.
        this.name = email;
        this.credentialId = credentialId;
        // Stored as given; only 0 and 1 have a meaning.
        this.type = type;
    }
}
