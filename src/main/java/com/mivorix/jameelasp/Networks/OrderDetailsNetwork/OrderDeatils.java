/*
 * The order's full details as read from the orderDeatils key of the details reply. They cover the
 * dates, payment and status texts, and the customer name, phone and address. They also hold the
 * coupon, the currency symbol, the amounts and the booked service lines. The amounts orderTotal,
 * discount and subTotal are strings and need parsing before any arithmetic. updateStatus and
 * bookingStatus are separate keys, each read on its own.
 */
package com.mivorix.jameelasp.Networks.OrderDetailsNetwork;

import java.util.List;

public class OrderDeatils {

    private String bookingDateFull;
    private String orderReceivedDate;
    private String paymentMethod;
    private String updateStatus;
    private String bookingStatus;
    private String extraInfo;
    private String name;
    private String phone;
    /**
     * Null when the reply has no customerAddress, so callers check it before reading flatNo or the
     * other parts.
     */
    private CustomerAddress customerAddress;
    private String couponCode;
    private String currencySmbl;
    private String orderTotal;
    private String discount;
    private String subTotal;
    private List<BookingDatum> bookingData;

    public String getBookingDateFull() {
        return bookingDateFull;
    }

    public String getOrderReceivedDate() {
        return orderReceivedDate;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public CustomerAddress getCustomerAddress() {
        return customerAddress;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCurrencySmbl() {
        return currencySmbl;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getDiscount() {
        return discount;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public List<BookingDatum> getBookingData() {
        return bookingData;
    }
}
