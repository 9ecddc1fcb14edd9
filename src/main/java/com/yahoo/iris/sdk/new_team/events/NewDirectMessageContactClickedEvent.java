/*
 * Event carrying the contact picked when starting a new direct message.
 */
package com.yahoo.iris.sdk.new_team.events;

import com.yahoo.iris.lib.Contact;

public class NewDirectMessageContactClickedEvent {

    public final Contact contact;

    public NewDirectMessageContactClickedEvent(Contact contact) {
        this.contact = contact;
    }

}
