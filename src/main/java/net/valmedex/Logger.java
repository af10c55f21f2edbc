package net.valmedex;

public interface Logger {

    void log(String message);

    /**
     * Unless overridden, a warning is gated exactly like log.
     */
    default void warn(String message) {
        log(message);
    }

    boolean isEnabled();
}
