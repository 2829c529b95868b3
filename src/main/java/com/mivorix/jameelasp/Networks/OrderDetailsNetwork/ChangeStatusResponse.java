/*
 * Reply to orders/status; status reads false if the key is missing.
 */
package com.mivorix.jameelasp.Networks.OrderDetailsNetwork;

public class ChangeStatusResponse {

    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
