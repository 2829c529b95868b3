/*
 * Lists orders by POST, with the filter carried in the JSON body.
 */
package com.mivorix.jameelasp.Networks.OrdersNetworks;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrdersInterface {

    @POST("orders")
    Call<OrdersResponse> getListOfOrders(@Body OrdersBody body);
}
