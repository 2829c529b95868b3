/*
 * Request body for blocks/state, naming one block and its new status, both sent as strings.
 */
package com.mivorix.jameelasp.Networks.BlockListingNetwork.BlcokUpdate;

public class UpdateSwitchBody {

    private String blockId;
    private String status;

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
