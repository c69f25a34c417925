package com.taltavik.cache;

/**
 * Receives text messages.
 */
public interface MessageListener {

    /**
     * Called with the text of each received message.
     */
    void onMessage(String aMessageText);

}
