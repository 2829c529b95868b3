/*
 * Filter for the orders list: a type and a search text; unset ones are omitted from the JSON.
 */
package com.mivorix.jameelasp.Networks.OrdersNetworks;

public class OrdersBody {

    private String type;
    private String search;

    public void setType(String type) {
        this.type = type;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
