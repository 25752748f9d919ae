package com.tl.calendar.retrofit;

/**
 * The "data" of the login response: {"token": "..."}.
 */
public class UserInfo {
    private String token;

    public String getToken() {
        return token;
    }
}
