/*
 * Body for blocks/edit. Leaving blockId unset keeps it null, and default Gson drops null fields,
 * so the request carries no blockId and adds a block instead of updating one.
 */
package com.mivorix.jameelasp.Networks.BlockListingNetwork.EditBlockNetwork;

public class EditBlockBody {

    private String blockId;
    private String title;
    private String fromDate;
    private String toDate;

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
