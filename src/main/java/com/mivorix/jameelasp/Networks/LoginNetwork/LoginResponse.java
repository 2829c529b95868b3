/*
 * Login reply: status, the token to store, and the signed-in user; a missing user reads as null.
 */
package com.mivorix.jameelasp.Networks.LoginNetwork;

public class LoginResponse {

    private boolean status;
    private String token;
    private UserModel user;

    public boolean getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public UserModel getUser() {
        return user;
    }
}
