/*
 * One order row inside the home reply. It carries a single name instead of the firstname and
 * lastname that OrderModel has, and every value, the date included, stays the backend's string.
 */
package com.mivorix.jameelasp.Networks.HomeSliderNetwork;

public class SliderModel {

    private String id;
    private String name;
    private String paymentMethod;
    private String bookingDate;
    private String paymentStatus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
