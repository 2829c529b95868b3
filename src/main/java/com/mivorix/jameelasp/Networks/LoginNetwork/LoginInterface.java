/*
 * Posts a LoginBody to login and reads back a LoginResponse.
 */
package com.mivorix.jameelasp.Networks.LoginNetwork;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginInterface {

    @POST("login")
    Call<LoginResponse> performLogin(@Body LoginBody body);
}
