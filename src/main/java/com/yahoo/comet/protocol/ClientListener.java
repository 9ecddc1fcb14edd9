package com.yahoo.comet.protocol;

public interface ClientListener {
    /**
     * The client has connected to the server
     */
    void onConnected();

    /**
     * The client has disconnected from the server
     */
    void onDisconnected();


    /**
     * Called when the server assigns a new client id.
     */
    void onClientIdChanged(String newId);

    /**
     * Notify that a retry is scheduled
     */
    void onRetry();

}
