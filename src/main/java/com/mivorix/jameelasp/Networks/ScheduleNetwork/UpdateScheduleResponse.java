/*
 * Reply to schedules/update; status reads false when absent.
 */
package com.mivorix.jameelasp.Networks.ScheduleNetwork;

public class UpdateScheduleResponse {

    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
