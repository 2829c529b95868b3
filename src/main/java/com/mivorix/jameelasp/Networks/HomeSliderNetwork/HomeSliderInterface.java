/*
 * Fetches the home screen data with a single GET on home.
 */
package com.mivorix.jameelasp.Networks.HomeSliderNetwork;

import retrofit2.Call;
import retrofit2.http.GET;

public interface HomeSliderInterface {

    @GET("home")
    Call<HomeSliderResponse> getHomeSliderData();
}
