// Stand-in for the Facebook SDK's LoggingBehavior (the kinds of SDK debug logging).
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
