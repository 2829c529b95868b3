/*
 * Two POSTs for one order: fetch its details by id, and change its status with a reason.
 */
package com.mivorix.jameelasp.Networks.OrderDetailsNetwork;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderDetailsInterface {

    @POST("orders/details")
    Call<OrderDetailsResponse> getOrderDetails(@Body OrderDetailsBody body);

    @POST("orders/status")
    Call<ChangeStatusResponse> changeOrderStatus(@Body ChangeStatusBody body);
}
