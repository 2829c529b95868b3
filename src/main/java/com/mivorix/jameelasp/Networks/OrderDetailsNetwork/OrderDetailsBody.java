/*
 * Body for orders/details, naming the order by its id.
 */
package com.mivorix.jameelasp.Networks.OrderDetailsNetwork;

public class OrderDetailsBody {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
