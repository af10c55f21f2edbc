package net.valmedex;

import java.util.UUID;

/** Gives each stored event its own id. */
public class IdGenerator {

    public static String next() {
        return UUID.randomUUID().toString();
    }
}
