/*
 * Stand-in for the maker's SDK callback com.talvefen.sdk.callback.UploadCallback, which no
 * registry serves: the answer to UserAgent.uploadAvatar, on the main thread.
 */
package com.talvefen.sdk.callback;

public interface UploadCallback {
    void onSuccess();

    /** msg is the cloud's error envelope. */
    void onFailure(String msg);
}
