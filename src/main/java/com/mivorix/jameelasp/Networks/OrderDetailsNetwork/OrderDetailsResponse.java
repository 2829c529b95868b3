/*
 * Details reply; the order sits under the key orderDeatils, spelt as the field.
 */
package com.mivorix.jameelasp.Networks.OrderDetailsNetwork;

public class OrderDetailsResponse {

    private boolean status;
    private OrderDeatils orderDeatils;

    public boolean getStatus() {
        return status;
    }

    public OrderDeatils getOrderDeatils() {
        return orderDeatils;
    }
}
