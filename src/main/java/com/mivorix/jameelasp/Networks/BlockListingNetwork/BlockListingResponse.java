/*
 * Reply to GET blocks; blocks is null, not empty, when the reply has no blocks key.
 */
package com.mivorix.jameelasp.Networks.BlockListingNetwork;

import java.util.List;

public class BlockListingResponse {

    private boolean status;
    private List<BlockModel> blocks;

    public boolean getStatus() {
        return status;
    }

    public List<BlockModel> getBlocks() {
        return blocks;
    }
}
