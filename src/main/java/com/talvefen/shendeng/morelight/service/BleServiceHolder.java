package com.talvefen.shendeng.morelight.service;

import com.talvefen.sdk.service.IRemoteService;

/**
 * Holds the remote service while BoundServiceConnection is connected; null otherwise.
 */
class BleServiceHolder {
    IRemoteService service;
}
