package com.talvefen.shendeng.morelight.bean;

import java.io.Serializable;

/**
 * A smart-socket device handed between screens as a Serializable extra; its id selects the
 * device's history on the cloud.
 */
public class SocketDevice implements Serializable {
    String id;

    public String getId() {
        return id;
    }
}
