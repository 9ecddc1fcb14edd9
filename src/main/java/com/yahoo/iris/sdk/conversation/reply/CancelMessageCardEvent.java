/*
 * Empty event class that carries no data, so whoever receives it learns only that it was posted.
 */
package com.yahoo.iris.sdk.conversation.reply;

public class CancelMessageCardEvent {
}
