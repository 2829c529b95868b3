/*
 * One booked service line within an order's details: staff, serviceTitle, start and end times and
 * serviceRate. All are strings as sent, so any time or price arithmetic needs parsing first.
 */
package com.mivorix.jameelasp.Networks.OrderDetailsNetwork;

public class BookingDatum {

    private String staff;
    private String serviceTitle;
    private String bookingStartTime;
    private String bookingEndTime;
    private String serviceRate;

    public String getStaff() {
        return staff;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getBookingStartTime() {
        return bookingStartTime;
    }

    public String getBookingEndTime() {
        return bookingEndTime;
    }

    public String getServiceRate() {
        return serviceRate;
    }
}
