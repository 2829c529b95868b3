/*
 * Reply to GET home: status, maintenanceMode and businessName as sent, plus orders as SliderModel
 * rows. maintenanceMode is kept as a string, not a flag, and orders is null if absent.
 */
package com.mivorix.jameelasp.Networks.HomeSliderNetwork;

import java.util.List;

public class HomeSliderResponse {

    private boolean status;
    private String maintenanceMode;
    private String businessName;
    private List<SliderModel> orders;

    public boolean getStatus() {
        return status;
    }

    public String getMaintenanceMode() {
        return maintenanceMode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public List<SliderModel> getOrders() {
        return orders;
    }
}
