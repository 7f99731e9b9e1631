/*
 * Holds shared string keys and labels, plus mutable static flags that the state classes, the
 * receiver and the download service read and write.
 */
package com.lorrerio.helper.networkstate;

public class StateConstants {

    public static final String NOT_CONNECTED_TO_NTERNET = "Not connected to Internet";
    public static final String WIFI_ENABLED = "Wifi enabled";
    public static final String MOBILE_DATA_ENABLED = "Mobile data enabled";
    public static final String LOCAL = "Local";
    public static final String CLOUD = "cloud";

    /**
     * The state classes overwrite this with LOCAL or CLOUD each time they start the download
     * service.
     */
    public static String SERVER_TYPE_CONST = LOCAL;
    public static final String SERVER = "server";
    public static final String SERVER_TYPE = "server_type";
    public static Boolean isServiceStillRunningForLocal = false;
    public static Boolean isServiceStillRunningForCloud = false;

    public static final String OK = "OK";
    public static final String NETWORK_ERROR = "Video cannot be played at this time. Please check network connectivity";
}
