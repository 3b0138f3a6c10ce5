/*
 * Stand-in for the maker's SDK callback com.talvefen.sdk.service.PushListener, which no registry
 * serves: gets the cloud's push messages from PushService, on the main thread.
 */
package com.talvefen.sdk.service;

public interface PushListener {
    void onMessageReceived(String message);
}
