/*
 * Body for the login POST: email and password plus deviceType and deviceId. Any setter left
 * uncalled leaves its field null, and Gson then omits it from the JSON.
 */
package com.mivorix.jameelasp.Networks.LoginNetwork;

public class LoginBody {

    private String email;
    private String password;
    private String deviceType;
    private String deviceId;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
