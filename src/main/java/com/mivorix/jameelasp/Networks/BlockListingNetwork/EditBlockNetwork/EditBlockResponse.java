/*
 * Reply to blocks/edit; status defaults to false when absent.
 */
package com.mivorix.jameelasp.Networks.BlockListingNetwork.EditBlockNetwork;

public class EditBlockResponse {

    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
