/*
 * Body for orders/status: the order id, the new orderStatus and a reason. A reason left unset is
 * omitted from the JSON.
 */
package com.mivorix.jameelasp.Networks.OrderDetailsNetwork;

public class ChangeStatusBody {

    private String orderId;
    private String orderStatus;
    private String reason;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
