// Stand-in for the Facebook SDK's FacebookSdk; it logs the logging behaviours it is given.
package com.facebook;

public class FacebookSdk {

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        System.out.println("FacebookSdk addLoggingBehavior " + behavior);
    }
}
