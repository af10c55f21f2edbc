package net.valmedex;

public class SharedConstants {

    /** Handed to new String and readStream as a charset name. */
    public static final String CHARSET = "UTF-8";
}
