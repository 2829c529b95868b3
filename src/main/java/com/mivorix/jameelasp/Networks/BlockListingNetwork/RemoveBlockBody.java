/*
 * Body for blocks/remove, carrying only the id of the block.
 */
package com.mivorix.jameelasp.Networks.BlockListingNetwork;

public class RemoveBlockBody {

    private String blockId;

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }
}
