/*
 * One weekday's schedule as listed: weekdayId, status and the from and to times. All are strings,
 * so the id must be parsed before any numeric use.
 */
package com.mivorix.jameelasp.Networks.ScheduleNetwork;

public class ScheduleModel {

    private String weekdayId;
    private String status;
    private String fromTime;
    private String toTime;

    public String getWeekdayId() {
        return weekdayId;
    }

    public String getStatus() {
        return status;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }
}
