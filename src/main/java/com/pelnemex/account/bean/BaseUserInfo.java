package com.pelnemex.account.bean;

import json.JsonName;

import java.io.Serializable;

public class BaseUserInfo implements Serializable {

    @JsonName(value = "identity_token")
    private String identity_token;

    @JsonName(value = "api_token")
    private String api_token;


    @JsonName(value = "user")
    private BaseUser user;

    @Override
    public String toString() {
        return "BaseUserInfo{" +
                "identity_token='" + identity_token + '\'' +
                ", api_token='" + api_token + '\'' +
                ", user=" + (user == null ? "null" : user.toString()) +
                '}';
    }

    public String getApi_token() {
        return api_token;
    }

    public String getIdentity_token() {
        return identity_token;
    }

    public BaseUser getUser() {
        return user;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public void setIdentity_token(String identity_token) {
        this.identity_token = identity_token;
    }

    public void setUser(BaseUser user) {
        this.user = user;
    }
}
