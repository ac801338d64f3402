package com.sydelia.wifix.data;

public class AppConstants {
    /** Query type sent to the password server by the screen-on background query. */
    public static final String QUERY_TYPE = "screen";
}
