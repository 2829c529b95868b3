/*
 * Weekly schedule endpoints: a GET for all weekdays and a POST that updates one weekday's entry.
 */
package com.mivorix.jameelasp.Networks.ScheduleNetwork;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ScheduleInterface {

    @GET("schedules")
    Call<ScheduleResponse> getListOfSchedulers();

    @POST("schedules/update")
    Call<UpdateScheduleResponse> updateSchedule(@Body UpdateScheduleBody body);
}
