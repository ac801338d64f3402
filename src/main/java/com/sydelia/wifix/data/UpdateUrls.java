package com.sydelia.wifix.data;

public class UpdateUrls {
    /** The update-check server (answered by the stand-in server in stubs/standin). */
    public static final String UPDATE_URL = "http://update.wifix.example/wifix/version.json";
}
