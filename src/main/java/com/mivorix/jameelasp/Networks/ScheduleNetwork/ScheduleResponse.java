/*
 * Reply to GET schedules; schedules is null when the reply lacks the key.
 */
package com.mivorix.jameelasp.Networks.ScheduleNetwork;

import java.util.List;

public class ScheduleResponse {

    private boolean status;
    private List<ScheduleModel> schedules;

    public boolean getStatus() {
        return status;
    }

    public List<ScheduleModel> getSchedules() {
        return schedules;
    }
}
