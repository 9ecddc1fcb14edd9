/*
 * Carries no data. The search activity responds to its type alone by showing recent messages.
 */
package com.yahoo.iris.sdk.conversation.search;

public class ShowAllResultsTappedEvent {
}
