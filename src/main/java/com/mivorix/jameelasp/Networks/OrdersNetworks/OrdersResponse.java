/*
 * Reply to orders; orders is null rather than empty when the key is absent.
 */
package com.mivorix.jameelasp.Networks.OrdersNetworks;

import java.util.List;

public class OrdersResponse {

    private boolean status;
    private List<OrderModel> orders;

    public boolean getStatus() {
        return status;
    }

    public List<OrderModel> getOrders() {
        return orders;
    }
}
