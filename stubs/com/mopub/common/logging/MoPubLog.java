// Stand-in for the MoPub SDK's logger (com.mopub.common.logging.MoPubLog): prints what it is handed.
package com.mopub.common.logging;

public class MoPubLog {

    public static void d(String message) {
        System.out.println("MoPubLog " + message);
    }
}
