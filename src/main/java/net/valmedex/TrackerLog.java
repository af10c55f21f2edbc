package net.valmedex;

/** The analytics debug switch: turns on the debug lines of the loggers LoggerFactory hands out. */
public class TrackerLog {

    public static void setDebug(boolean debug) {
        // One static flag, so this switches debug lines for every logger LoggerFactory hands out.
        LoggerFactory.enabled = debug;
    }
}
