/*
 * One block-off period as Gson reads it from the blocks list. It is Serializable so a screen can
 * pass it whole in an Intent extra, which is how the edit screen receives it.
 */
package com.mivorix.jameelasp.Networks.BlockListingNetwork;

import java.io.Serializable;

public class BlockModel implements Serializable {

    private String blockId;
    private String title;
    private String fromDate;
    private String toDate;
    private String status;

    public String getBlockId() {
        return blockId;
    }

    public String getTitle() {
        return title;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getStatus() {
        return status;
    }
}
