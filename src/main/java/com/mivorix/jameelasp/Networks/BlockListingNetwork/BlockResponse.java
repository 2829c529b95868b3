/*
 * Reply to blocks/remove; status reads false if the key is missing.
 */
package com.mivorix.jameelasp.Networks.BlockListingNetwork;

public class BlockResponse {

    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
