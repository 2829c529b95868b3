/*
 * Body for schedules/update. It holds the same four keys as ScheduleModel, so a listed entry's
 * values can be sent back after its status or times change.
 */
package com.mivorix.jameelasp.Networks.ScheduleNetwork;

public class UpdateScheduleBody {

    private String weekdayId;
    private String status;
    private String fromTime;
    private String toTime;

    public void setWeekdayId(String weekdayId) {
        this.weekdayId = weekdayId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
