/*
 * Reply to blocks/state; status reads false when the key is absent.
 */
package com.mivorix.jameelasp.Networks.BlockListingNetwork.BlcokUpdate;

public class UpdateBlockResponse {

    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
