/*
 * The customer's address inside an order's details. Gson maps JSON keys to these field names
 * verbatim, so raodNo and loation must be spelt exactly that way in the reply.
 */
package com.mivorix.jameelasp.Networks.OrderDetailsNetwork;

public class CustomerAddress {

    private String flatNo;
    private String buildingNo;
    private String raodNo;
    private String blockNo;
    private String loation;

    public String getFlatNo() {
        return flatNo;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public String getRaodNo() {
        return raodNo;
    }

    public String getBlockNo() {
        return blockNo;
    }

    public String getLoation() {
        return loation;
    }
}
