package com.raltedex.constant;

/**
 * Where the app's server is. The host and port are settings, set by the start and the tests to
 * the server on this machine.
 */
public class ApkConstant {

    public static String SERVER_HOST = "127.0.0.1";

    /**
     * Read from the system property server.port. Falls back to 18080 if it is unset or not a
     * number.
     */
    public static int SERVER_PORT = Integer.getInteger("server.port", 18080);

    public static final String SERVER_API_PATH = "/mapi/index.php";

    public static String getNetStation() {
        return "http://" + SERVER_HOST + ":" + SERVER_PORT;
    }

    public static String getServerApiUrl() {
        return getNetStation() + SERVER_API_PATH;
    }
}
