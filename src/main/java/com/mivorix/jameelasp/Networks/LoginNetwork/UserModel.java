/*
 * The user inside the login reply; its businessId is the value saved with saveBusinessId after
 * logging in.
 */
package com.mivorix.jameelasp.Networks.LoginNetwork;

public class UserModel {

    private String firstname;
    private String lastname;
    private String businessId;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getBusinessId() {
        return businessId;
    }
}
