/*
 * One row of the orders list. Its name arrives split into firstname and lastname. Its id is a
 * string of the kind OrderDetailsBody.setOrderId takes to fetch the full order.
 */
package com.mivorix.jameelasp.Networks.OrdersNetworks;

public class OrderModel {

    private String id;
    private String firstname;
    private String lastname;
    private String paymentMethod;
    private String bookingDate;
    private String paymentStatus;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }
}
