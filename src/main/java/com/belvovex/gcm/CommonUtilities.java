package com.belvovex.gcm;

/**
 * Constants shared by other classes in the app.
 */
public final class CommonUtilities {


    /**
     * URL of the server that registration ids are sent to.
     */
    public static final String SERVER_URL = "http://203.0.113.10/gcm/omhreghindi.jsp";

    /**
     * Google API project ID registered to use GCM.
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

}
